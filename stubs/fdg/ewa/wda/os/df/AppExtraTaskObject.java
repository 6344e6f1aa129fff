// Stand-in for the offer-wall SDK's AppExtraTaskObject (fdg.ewa.wda, not served): one extra step
// of an offer.
package fdg.ewa.wda.os.df;

import java.io.Serializable;

public class AppExtraTaskObject implements Serializable {
    private String adText;
    private int points;
    private int status;

    public String getAdText() {
        return adText;
    }

    public int getPoints() {
        return points;
    }

    public int getStatus() {
        return status;
    }
}
