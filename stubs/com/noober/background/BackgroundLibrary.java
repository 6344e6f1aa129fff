// Stand-in for com.noober.background:core BackgroundLibrary, which builds view backgrounds from
// bl_* layout attributes: the app's layouts use no bl_* attribute, so there is nothing to build,
// and AppCompat keeps its own inflater factory.
package com.noober.background;

import android.app.Activity;

public final class BackgroundLibrary {

    private BackgroundLibrary() {
    }

    public static void inject2(Activity activity) {
    }
}
