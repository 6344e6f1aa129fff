/*
 * Pairs a short share link with the poster background images.
 */
package com.hh.fanliwang.network.entity.mine;

import java.util.List;

public class SharePosterInfo {
    public String shortUrl;
    public List<String> bgLists; //海报图片url集合
}
