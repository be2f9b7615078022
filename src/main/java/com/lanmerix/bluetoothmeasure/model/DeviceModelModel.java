/*
 * Holds the rent device types, each an id and a type name as sent.
 */
package com.lanmerix.bluetoothmeasure.model;

import java.util.List;

/**
 * Rent device types; the reply holds them under "list".
 */
public class DeviceModelModel {
    /**
     * Null when the reply has no "list".
     */
    private List<Data> list;

    public List<Data> getList() {
        return list;
    }

    public static class Data {
        private String id;
        private String renttypename;

        public String getId() {
            return id;
        }

        public String getRenttypename() {
            return renttypename;
        }
    }
}
