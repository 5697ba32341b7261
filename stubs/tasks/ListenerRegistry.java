// Stand-in for the activity-scoped listener registry of Google's task library: the listeners added
// for an activity are cancelled once that activity stops.
package tasks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public final class ListenerRegistry implements Application.ActivityLifecycleCallbacks {
    private static final Map<Activity, ListenerRegistry> REGISTRIES = new WeakHashMap<>();
    private final Activity activity;
    private final ArrayList<TaskListener> listeners = new ArrayList<>();

    private ListenerRegistry(Activity activity) {
        this.activity = activity;
    }

    public static synchronized ListenerRegistry of(Activity activity) {
        ListenerRegistry registry = REGISTRIES.get(activity);
        if (registry == null) {
            registry = new ListenerRegistry(activity);
            REGISTRIES.put(activity, registry);
            activity.getApplication().registerActivityLifecycleCallbacks(registry);
        }
        return registry;
    }

    public final synchronized void add(TaskListener listener) {
        listeners.add(listener);
    }

    @Override
    public final synchronized void onActivityStopped(Activity stopped) {
        if (stopped == activity) {
            for (TaskListener listener : listeners) {
                listener.cancel();
            }
            listeners.clear();
        }
    }

    @Override
    public final void onActivityCreated(Activity a, Bundle state) {
    }

    @Override
    public final void onActivityStarted(Activity a) {
    }

    @Override
    public final void onActivityResumed(Activity a) {
    }

    @Override
    public final void onActivityPaused(Activity a) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity a, Bundle state) {
    }

    @Override
    public final void onActivityDestroyed(Activity a) {
    }
}
