// Stand-in for the pending result of Google's API clients: resolved once, and telling each bridge
// of its result once it is resolved.
package com.google.android.gms.common.api.internal;

import common.ResultTaskBridge;

import java.util.ArrayList;

public class BasePendingResult {
    private final ArrayList<ResultTaskBridge> bridges = new ArrayList<>();
    private boolean resolved;
    private Object result;

    public final void setResult(Object result) {
        ArrayList<ResultTaskBridge> waiting;
        synchronized (this) {
            if (resolved) {
                throw new IllegalStateException("Result is already resolved");
            }
            resolved = true;
            this.result = result;
            waiting = new ArrayList<>(bridges);
            bridges.clear();
        }
        for (ResultTaskBridge bridge : waiting) {
            bridge.onResolved(result);
        }
    }

    // The bridge is told once the result is resolved, at once if it already is.
    public final void addStatusListener(ResultTaskBridge bridge) {
        synchronized (this) {
            if (!resolved) {
                bridges.add(bridge);
                return;
            }
        }
        bridge.onResolved(result);
    }
}
