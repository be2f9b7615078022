/*
 * Wrapper holding a list of PregnancyListModel weeks, which is null until setList is called.
 */
package com.lanmerix.bluetoothmeasure.model;

import java.util.List;

public class PregnancyModel {

    private List<PregnancyListModel> list;

    public List<PregnancyListModel> getList() {
        return list;
    }

    public void setList(List<PregnancyListModel> list) {
        this.list = list;
    }
}
