// Stand-in for the base banner view of Google's ads library. No ad server is reached here: it
// counts the requests it is given.
package ads;

import android.content.Context;
import android.view.View;

import adconfig.AdUnitConfig;

public class AdViewBase extends View {
    public final AdUnitConfig adUnitConfig = new AdUnitConfig();
    public AdBannerSize size;
    public int requests;
    public boolean destroyed;

    public AdViewBase(Context context) {
        super(context);
    }

    public final void setAdSize(AdBannerSize size) {
        this.size = size;
    }

    public final void loadAd(AdLoadRequest request) {
        requests++;
    }

    public final void destroy() {
        destroyed = true;
    }
}
