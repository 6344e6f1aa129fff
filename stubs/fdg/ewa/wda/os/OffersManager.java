// Stand-in for the offer-wall SDK's OffersManager (fdg.ewa.wda, not served). No offers are served,
// so no points are ever reported and these settings change nothing.
package fdg.ewa.wda.os;

import android.content.Context;

public class OffersManager {
    private static final OffersManager INSTANCE = new OffersManager();

    public static OffersManager getInstance(Context context) {
        return INSTANCE;
    }

    public void setCustomUserId(String userId) {
    }

    public void setUsingServerCallBack(boolean using) {
    }
}
