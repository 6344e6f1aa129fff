/*
 * Carries no data; its arrival alone is the signal.
 */
package com.hh.fanliwang.event;

public class RefreshUserEvent {


    public RefreshUserEvent() {
    }
}
