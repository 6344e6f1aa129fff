/*
 * Holds the Taobao authorisation flags and nickname for the user.
 */
package com.hh.fanliwang.network.entity.map;

public class TaoBaoAuthInfo {

    /**
     * tbAuth : true
     * tbAdzone : false
     */

    public boolean tbAuth;
    public String tbNick;
    public boolean tbAdzone;


}
