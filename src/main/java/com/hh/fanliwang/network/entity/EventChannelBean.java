/*
 * Describes one serializable news channel column: its id, column id, name and image, channel and
 * mark type, and an original article link.
 */
package com.hh.fanliwang.network.entity;

import java.io.Serializable;

public class EventChannelBean implements Serializable {
    public int id;
    public Integer markType;
//                        "columnId": 2,
//                "columnName": "头条",
//                "columnImage": "/asdasda/asda.jpg",

    public Integer channel;
    /**
     * 	最上面的选项编号（号或百家）
     */
    public String columnId;
    /**
     * 	所在栏目名称
     */
    public String columnName;
    /**
     * 栏目链接
     */
    public String columnImage;

    public String originalUrl;//原文链接
}
