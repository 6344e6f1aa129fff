// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle (com.scwang.smartrefresh), written from this app's callers.
package com.scwang.smartrefresh.layout.constant;

/** How a footer moves: Translate, the only style the app asks for, slides it in with the content. */
public enum SpinnerStyle {
    Translate
}
