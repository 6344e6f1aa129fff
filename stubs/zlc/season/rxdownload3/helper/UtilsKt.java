// Stand-in for zlc.season:rxdownload3 helper/Utils.kt (its Java facade UtilsKt): the helper the
// app calls.
package zlc.season.rxdownload3.helper;

import io.reactivex.disposables.Disposable;

public final class UtilsKt {

    private UtilsKt() {
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
