// Stand-in for the window compat helper of the Android support library, from API 30.
package compat;

import android.view.Window;

public final class WindowCompatApi30 {
    public static void setFitsSystemWindows(Window window, boolean fits) {
        window.setDecorFitsSystemWindows(fits);
    }
}
