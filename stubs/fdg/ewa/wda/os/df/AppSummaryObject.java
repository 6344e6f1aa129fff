// Stand-in for the offer-wall SDK's AppSummaryObject (fdg.ewa.wda, not served): one offer in a list.
package fdg.ewa.wda.os.df;

import java.io.Serializable;

/**
 * Holds one offer's fields for reading only; nothing in this stub sets them, so every getter gives
 * 0 or null.
 */
public class AppSummaryObject implements Serializable {
    private int adId;
    private String appName;
    private String packageName;
    private String iconUrl;
    private String appSize;
    private String taskSteps;
    private int points;
    private AppExtraTaskObjectList extraTaskList;

    public int getAdId() {
        return adId;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAppSize() {
        return appSize;
    }

    public String getTaskSteps() {
        return taskSteps;
    }

    public int getPoints() {
        return points;
    }

    public AppExtraTaskObjectList getExtraTaskList() {
        return extraTaskList;
    }
}
