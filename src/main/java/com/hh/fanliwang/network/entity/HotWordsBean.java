/*
 * Holds one hot search word with its flag, goods type, heat value and goods id. The only
 * constructor needs a name, so there is no no-argument constructor.
 */
package com.hh.fanliwang.network.entity;

import java.io.Serializable;

public class HotWordsBean implements Serializable {

    /**
     * name : 啦啦啦
     * hotFlag : 1
     * type : 0
     * hotValue : 3
     */
    private String name;
    private int hotFlag;
    private int type; //商品类型 0:普通 1:天猫 2:京东 5:拼多多
    /**
     * hotValue is a string, for example "3" in the sample above, so compare or sort it only after
     * parsing.
     */
    private String hotValue;
    //商品id
    private long goodsId;
    /**
     * Returns 0 when no goods id was set.
     */
    public long getGoodsId() {
        return goodsId;
    }

    public HotWordsBean(String name) {
        this.name = name;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHotFlag() {
        return hotFlag;
    }

    public void setHotFlag(int hotFlag) {
        this.hotFlag = hotFlag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHotValue() {
        return hotValue;
    }

    public void setHotValue(String hotValue) {
        this.hotValue = hotValue;
    }

}
