// Stand-in for the system bars controller of the Android support library, from API 26.
package compat;

import android.view.View;
import android.view.Window;

public final class WindowInsetsHelperApi26 extends WindowInsetsHelper {
    public WindowInsetsHelperApi26(Window window, View decorView) {
        super(window, decorView);
    }

    @Override
    public final void applyNavigationBars() {
        clearFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
}
