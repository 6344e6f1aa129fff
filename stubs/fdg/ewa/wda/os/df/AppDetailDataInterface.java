// Stand-in for the offer-wall SDK's AppDetailDataInterface (fdg.ewa.wda, not served).
package fdg.ewa.wda.os.df;

import android.content.Context;

public interface AppDetailDataInterface {
    void onLoadAppDetailDataSuccess(Context context, AppDetailObject detail);

    void onLoadAppDetailDataFailed();

    void onLoadAppDetailDataFailedWithErrorCode(int errorCode);
}
