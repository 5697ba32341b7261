// Stand-in for the system bars controller of the Android support library, before API 26: the
// decor view's status bar flag; the navigation bar has no light flag yet.
package compat;

import android.view.View;
import android.view.Window;

import bars.SystemBarsHelper;

public class WindowInsetsHelper extends SystemBarsHelper {
    protected final View decorView;

    public WindowInsetsHelper(Window window, View decorView) {
        this.decorView = decorView;
    }

    protected final void clearFlag(int flag) {
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flag);
    }

    @Override
    public final void applyStatusBars() {
        clearFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void applyNavigationBars() {
    }
}
