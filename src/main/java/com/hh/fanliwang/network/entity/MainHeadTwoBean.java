/*
 * Holds a home header tile. It has server fields, several untyped as Object, plus ui* display
 * fields with defaults: empty strings, and uiType 5.
 */
package com.hh.fanliwang.network.entity;

public class MainHeadTwoBean {

    /**
     * bigImg : 1
     * id : 5
     * isShow : 1
     * logo : null
     * name : null
     * smallImg : null
     * sort : null
     * type : null
     * url : null
     */

    public String bigImg;
    public String id;
    public int isShow;
    public Object logo;
    public Object name;
    public String smallImg;
    public Object sort;
    public Object type;
    public Object url;
    public String iconText = "";
    public String uiTitle = "";
    public String uiScendTitle = "";
    public int uiType = 5;
    public String uiPlateId;
    public String uiPath;

    public MainHeadTwoBean() {
    }

    public MainHeadTwoBean(String iconText, String uiTitle, String uiScendTitle, String uiPlateId, String uiPath) {
        this.iconText = iconText;
        this.uiTitle = uiTitle;
        this.uiScendTitle = uiScendTitle;
        this.uiPlateId = uiPlateId;
        this.uiPath = uiPath;
    }

    /**
     * Copies only the five display fields from bean, overwriting this tile's values. id, the
     * images, uiType and the Object fields stay unchanged, and a null bean throws
     * NullPointerException.
     */
    public void addBean(MainHeadTwoBean bean) {
        iconText = bean.iconText;
        uiTitle = bean.uiTitle;
        uiScendTitle = bean.uiScendTitle;
        uiPlateId = bean.uiPlateId;
        uiPath = bean.uiPath;
    }

}
