// Stand-in for com.google.android:flexbox FlexDirection: the main-axis direction the app names.
package com.google.android.flexbox;

public final class FlexDirection {
    public static final int ROW = 0;

    private FlexDirection() {
    }
}
