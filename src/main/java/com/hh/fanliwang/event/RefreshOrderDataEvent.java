/*
 * Event whose only data is a public type string, null until a sender assigns it.
 */
package com.hh.fanliwang.event;

public class RefreshOrderDataEvent {
    public String type;
}
