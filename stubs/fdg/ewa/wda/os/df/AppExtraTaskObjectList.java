// Stand-in for the offer-wall SDK's AppExtraTaskObjectList (fdg.ewa.wda, not served).
package fdg.ewa.wda.os.df;

import java.util.ArrayList;

public class AppExtraTaskObjectList extends ArrayList<AppExtraTaskObject> {
}
