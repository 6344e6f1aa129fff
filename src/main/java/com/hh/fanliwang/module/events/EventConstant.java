/*
 * Constants for the events module; share codes 1 and 2 become the share type that the detail
 * screen sends and later reads back.
 */
package com.hh.fanliwang.module.events;

public class EventConstant {
    public static final String APP_Id = "YOUR_APP_ID";
    public static final String CHANNEL_CACHE_KEY = "channel";
    public static final int SHARE_WE_CHAT = 1;
    public static final int SHARE_CIRCLE = 2;
    public static final int SHARE_OTHER = 3;
}
