// Stand-in for the wrapper of a pending result in Google's API clients.
package api;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class OptionalResult {
    public final BasePendingResult result;

    public OptionalResult(BasePendingResult result) {
        this.result = result;
    }
}
