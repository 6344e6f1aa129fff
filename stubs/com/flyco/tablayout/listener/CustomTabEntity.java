// Stand-in for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout), written from this app's callers.
package com.flyco.tablayout.listener;

/** One tab of a CommonTabLayout: its title and its icons (drawable ids) when selected and not. */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
