// Stand-in for the ads library's singleton that holds its helpers.
package ads;

import adtools.AdHelper;

public enum AdsManager {
    INSTANCE;

    public final AdHelper adHelper = new AdHelper();
}
