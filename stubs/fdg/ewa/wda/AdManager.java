// Stand-in for the offer-wall SDK's AdManager (fdg.ewa.wda, a vendor SDK that is not served). The
// offer wall is an ad service that is not rebuilt; init has nothing to set up.
package fdg.ewa.wda;

import android.content.Context;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance(Context context) {
        return INSTANCE;
    }

    public void init(String appId, String appSecret, boolean testMode) {
    }
}
