// Stand-in for the saved sign-in of Google's sign-in library, one per application. Only Google's
// sign-in screen fills it (a test plays that screen); nothing here signs anybody in.
package signinimpl;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SavedSignInCache {
    private static SavedSignInCache instance;
    private final Context context;
    public GoogleSignInOptions savedOptions;
    private GoogleSignInAccount savedAccount;

    private SavedSignInCache(Context context) {
        this.context = context;
    }

    public static synchronized SavedSignInCache getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new SavedSignInCache(application);
        }
        return instance;
    }

    public final synchronized GoogleSignInAccount getSavedAccount() {
        return savedAccount;
    }

    // Keeps the account of a sign-in and the options it was made with.
    public final synchronized void save(GoogleSignInAccount account, GoogleSignInOptions options) {
        savedAccount = account;
        savedOptions = options;
    }
}
