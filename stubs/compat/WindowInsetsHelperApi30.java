// Stand-in for the system bars controller of the Android support library, from API 30.
package compat;

import android.view.Window;
import android.view.WindowInsetsController;

import bars.SystemBarsHelper;

/**
 * Turns off the light appearance of each bar, unlike the support library's setters, which take a
 * flag and can also turn it on.
 */
public final class WindowInsetsHelperApi30 extends SystemBarsHelper {
    private final Window window;

    public WindowInsetsHelperApi30(Window window) {
        this.window = window;
    }

    @Override
    public final void applyStatusBars() {
        window.getInsetsController().setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    @Override
    public final void applyNavigationBars() {
        window.getInsetsController().setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
