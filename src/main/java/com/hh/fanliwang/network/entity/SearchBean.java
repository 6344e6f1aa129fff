/*
 * Holds one search word with its URL and type; it is serializable so it can travel inside a
 * serialized News.
 */
package com.hh.fanliwang.network.entity;

import java.io.Serializable;

public class SearchBean implements Serializable {
    public String url;
    public String word;
    public int type;

}
