/*
 * Holds share card content: text, images, URLs and money strings, plus a nullable Boolean
 * isSharePic that must be null-checked before unboxing.
 */
package com.hh.fanliwang.network.entity;

public class ShareBankBean {

    /**
     * info : 3466.88元生活费就不多给你了！愿望达成！
     * cardId : 1000
     */

    public String title;
    public String remark;
    public String pic_url;
    public String info;
    public String kdfHomeUrl;
    public String cardId;
    public String qrPic;
    public String share_money;
    public String earn_money;
    public String openUserID;
    public Boolean isSharePic;
    public String click_url;

}
