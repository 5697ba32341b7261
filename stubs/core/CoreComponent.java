// Stand-in for the component of Google's consent library, one per application: its provider of the
// consent helper and its background executor.
package core;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CoreComponent {
    private static CoreComponent instance;
    public final Context context;
    public final LazyProvider provider = new LazyProvider(this);
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "consent");
        thread.setDaemon(true);
        return thread;
    });

    private CoreComponent(Context context) {
        this.context = context;
    }

    public static synchronized CoreComponent from(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new CoreComponent(application);
        }
        return instance;
    }
}
