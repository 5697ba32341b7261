// Stand-in for the silent sign-in call of Google's sign-in library. With no server to refresh a
// sign-in, it resolves to status 4 (sign-in required) when run.
package signinimpl;

import android.content.Context;

import api.ApiClient;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import signin.SignInOutcome;

public final class SilentSignInCall extends BasePendingResult implements Runnable {
    public SilentSignInCall(ApiClient client, Context context, GoogleSignInOptions options) {
    }

    @Override
    public final void run() {
        setResult(new SignInOutcome(null, new Status(4, "Sign-in required", null, null)));
    }
}
