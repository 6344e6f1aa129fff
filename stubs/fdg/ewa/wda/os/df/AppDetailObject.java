// Stand-in for the offer-wall SDK's AppDetailObject (fdg.ewa.wda, not served): one offer in detail.
package fdg.ewa.wda.os.df;

public class AppDetailObject extends AppSummaryObject {
    private String description;
    private int adTaskStatus;

    public String getDescription() {
        return description;
    }

    public int getAdTaskStatus() {
        return adTaskStatus;
    }
}
