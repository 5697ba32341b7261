// Stand-in for the system bars controller of the Android support library: light bar icons over the
// dark board.
package bars;

public abstract class SystemBarsHelper {
    public abstract void applyStatusBars();

    public abstract void applyNavigationBars();
}
