/*
 * Describes a window block with type, color, header image and jump, plus image tiles that each
 * carry their own jump.
 */
package com.hh.fanliwang.network.entity;

import java.util.List;

public class MainTaoWindowBean {
    /**
     * bgColor : #000000
     * headImgUrl : www.baidu.com
     * jumpTypeCommon : {}
     * type : 0
     * windowList : [{"imgUrl":"www.baidu.com","jumpTypeCommon":{}}]
     */

    public int type;
    public String bgColor;
    public String headImgUrl;
    public JumpTypeCommon jumpTypeCommon;
    public List<MainWindowBeans> windowList;

    /**
     * MainWindowBeans is non-static, so it can only be created with an enclosing
     * MainTaoWindowBean.
     */
    public class MainWindowBeans{
        /**
         * imgUrl : www.baidu.com
         * jumpTypeCommon : {}
         */

        public String imgUrl;
        public JumpTypeCommon jumpTypeCommon;

    }
}
