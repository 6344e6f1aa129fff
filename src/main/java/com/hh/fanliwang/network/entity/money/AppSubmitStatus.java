/*
 * Holds a submit flag and its description text.
 */
package com.hh.fanliwang.network.entity.money;

public class AppSubmitStatus {
    public boolean submit;
    public String submitDesc;
}
