package com.hh.fanliwang.bean;

/**
 * A province on the address picker's first wheel, shown by its name.
 */
public class ProvinceBean {
    private String name;

    /** Only the name is shown; the picker's caller gives the rest as well. */
    public ProvinceBean(long id, String name, String description, String others) {
        this.name = name;
    }

    public String getPickerViewText() {
        return name;
    }
}
