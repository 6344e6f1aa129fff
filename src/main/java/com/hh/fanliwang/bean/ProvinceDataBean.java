/*
 * Describes the province tree for the address picker. A province holds its cities, and each city
 * holds its areas as plain names. The setters let fastjson fill the fields while it reads the
 * assets file.
 */
package com.hh.fanliwang.bean;

import java.util.List;

/**
 * A province of the address picker with its cities and their areas (assets/province.json, read by fastjson).
 */
public class ProvinceDataBean {
    private String name;
    /**
     * This is null when a province in the file has no city key.
     */
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    public static class CityBean {
        private String name;
        /**
         * Areas are plain strings with no further level, so the tree ends at this depth.
         */
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
