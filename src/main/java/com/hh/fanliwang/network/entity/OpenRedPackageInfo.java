/*
 * Pairs a dialog with a uuid and a key string for an opened red packet.
 */
package com.hh.fanliwang.network.entity;

public class OpenRedPackageInfo {
    public UserDialogBean object;
    public String uuid;
    public String key;
}
