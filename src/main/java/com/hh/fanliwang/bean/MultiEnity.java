package com.hh.fanliwang.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An entry of the home product list: type 0 holds a product, type 1 an advertisement, as model.
 */
public class MultiEnity implements MultiItemEntity {
    public Object model;
    public int type;

    @Override
    public int getItemType() {
        return type;
    }
}
