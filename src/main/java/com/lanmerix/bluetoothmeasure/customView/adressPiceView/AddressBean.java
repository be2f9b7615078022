/*
 * Plain mutable holder for a three-level region tree, filled through its setters. AreaPickerView
 * reads the names by list index at each level, so a list's order is both the order shown and the
 * index reported back.
 */
package com.lanmerix.bluetoothmeasure.customView.adressPiceView;

import java.util.List;

/**
 * Region tree for AreaPickerView: province → city → area. Children are null until attached.
 */
public class AddressBean {
    /**
     * AreaPickerView never reads id; it works by list position only.
     */
    private int id;
    private String name;
    /**
     * AreaPickerView treats a null city list and an empty one alike: the province then offers no
     * next level, and a pick cannot end on it.
     */
    private List<CityBean> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getChildren() {
        return children;
    }

    public void setChildren(List<CityBean> children) {
        this.children = children;
    }

    public static class CityBean {
        private int id;
        private String name;
        /**
         * A null or empty area list makes this city the last level, so picking it finishes with
         * two indices.
         */
        private List<AreaBean> children;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AreaBean> getChildren() {
            return children;
        }

        public void setChildren(List<AreaBean> children) {
            this.children = children;
        }

        public static class AreaBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
