// Stand-in for a pending result of Google's API clients that is resolved at once by its caller.
package games;

import api.ApiClient;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ResolvedResult extends BasePendingResult {
    public ResolvedResult(ApiClient client, int unused) {
    }
}
