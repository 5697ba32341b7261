// Stand-in for Google's sign-in client. Its mode is 4 where the device has Google's services
// package installed, else 3 (the fallback).
package signin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import api.ApiClient;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import games.ClientOptions;

public final class SignInClient {
    public static final ResultConverter resultConverter = new ResultConverter();
    public final ClientOptions options;
    public final Context context;
    public final ApiClient apiClient = new ApiClient();

    public SignInClient(Activity activity, GoogleSignInOptions options) {
        this.context = activity;
        this.options = options;
    }

    public final int signInMode() {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 4;
        } catch (PackageManager.NameNotFoundException e) {
            return 3;
        }
    }
}
