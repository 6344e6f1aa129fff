// Stand-in for the offer-wall SDK's AppSummaryObjectList (fdg.ewa.wda, not served): a page of
// offers with the user's install count and limit.
package fdg.ewa.wda.os.df;

import java.util.ArrayList;

public class AppSummaryObjectList extends ArrayList<AppSummaryObject> {
    private int installTimes;
    private int installLimit;

    public int getInstallTimes() {
        return installTimes;
    }

    public int getInstallLimit() {
        return installLimit;
    }
}
