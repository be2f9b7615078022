/*
 * Parses a paged reply. ok and message report the outcome, and getData().getData() yields the
 * BloodFatModel records.
 */
package com.lanmerix.bluetoothmeasure.model;

import java.util.List;

/**
 * Reply of target/list; the records sit in data.data.
 */
public class BloodFatNetModel {
    /**
     * Read the records only after checking this flag.
     */
    private boolean ok;
    private String message;
    private Page data;

    public boolean isOk() {
        return ok;
    }

    public String getMessage() {
        return message;
    }

    public Page getData() {
        return data;
    }

    public static class Page {
        private List<BloodFatModel> data;

        public List<BloodFatModel> getData() {
            return data;
        }
    }
}
