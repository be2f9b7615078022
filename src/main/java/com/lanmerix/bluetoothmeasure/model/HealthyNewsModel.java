package com.lanmerix.bluetoothmeasure.model;

/**
 * One news article. inputtime is epoch seconds as text; thumb and url are absolute URLs.
 */
public class HealthyNewsModel {
    private String thumb;
    private String shytitle;
    private String inputtime;
    private String url;

    public String getThumb() {
        return thumb;
    }

    public String getShytitle() {
        return shytitle;
    }

    public String getInputtime() {
        return inputtime;
    }

    public String getUrl() {
        return url;
    }
}
