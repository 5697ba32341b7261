// Stand-in for the entry points of Google's sign-in library.
package accounts;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import signin.SignInClient;

import signinimpl.SavedSignInCache;

public final class GoogleAccounts {
    public static GoogleSignInAccount getSignedInAccount(Context context) {
        return SavedSignInCache.getInstance(context).getSavedAccount();
    }

    public static SignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new SignInClient(activity, options);
    }
}
