// Stand-in for the offer-wall SDK's DiyOfferWallManager (fdg.ewa.wda, a vendor SDK that is not
// served). The offer wall is an ad service that is not rebuilt: it has no offers, so every list
// load fails (nothing to list) and every detail load answers "no offers" through the error-code
// callback, on the main thread. Nothing is downloaded, so no progress is reported, and no points
// are given.
package fdg.ewa.wda.os.df;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class DiyOfferWallManager {
    public static final int NO_OFFERS = -1;
    private static final DiyOfferWallManager INSTANCE = new DiyOfferWallManager();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static DiyOfferWallManager getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppLaunch() {
    }

    public void onAppExit() {
    }

    public void loadOfferWallAdList(int listType, int page, int size, AppSummaryDataInterface listener) {
        main.post(listener::onLoadAppSumDataFailed);
    }

    public void loadAppDetailData(AppSummaryObject app, AppDetailDataInterface listener) {
        main.post(() -> listener.onLoadAppDetailDataFailedWithErrorCode(NO_OFFERS));
    }

    public void openOrDownloadApp(Activity activity, AppSummaryObject app) {
    }

    public void registerListener(DiyAppNotify listener) {
    }

    public void removeListener(DiyAppNotify listener) {
    }
}
