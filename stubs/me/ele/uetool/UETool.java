// Stand-in for me.ele:uetool UETool, a debug overlay for inspecting views: no overlay is drawn;
// the menu position the app hands in is kept and handed back on dismiss, as the app expects.
package me.ele.uetool;

public final class UETool {
    private static int sMenuY;

    private UETool() {
    }

    public static void showUETMenu(int y) {
        sMenuY = y;
    }

    /**
     * Returns the position the menu was shown at.
     */
    public static int dismissUETMenu() {
        return sMenuY;
    }
}
