// Stand-in for the window compat helper of the Android support library, before API 30: the decor
// view's layout flags.
package compat;

import android.view.View;
import android.view.Window;

public final class WindowCompatLegacy {
    public static void setFitsSystemWindows(Window window, boolean fits) {
        View decorView = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int visibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(fits ? visibility & ~flags : visibility | flags);
    }
}
