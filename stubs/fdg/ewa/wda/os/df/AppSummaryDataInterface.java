// Stand-in for the offer-wall SDK's AppSummaryDataInterface (fdg.ewa.wda, not served).
package fdg.ewa.wda.os.df;

import android.content.Context;

public interface AppSummaryDataInterface {
    void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList list);

    void onLoadAppSumDataFailed();

    void onLoadAppSumDataFailedWithErrorCode(int errorCode);
}
