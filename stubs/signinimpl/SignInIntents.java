// Stand-in for the sign-in intents of Google's sign-in library: the intent for Google's sign-in screen.
package signinimpl;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import core.DebugLog;

public final class SignInIntents {
    public static final DebugLog LOG = new DebugLog("SignInIntents");

    public static Intent createIntent(Context context, GoogleSignInOptions options) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").putExtra("scopes", options.scopes);
    }
}
