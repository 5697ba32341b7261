// Stand-in for the sign-in options of Google's sign-in library: the scopes, the account, and
// whether an ID token or a server auth code is requested, with the server client id, as a saved
// sign-in is compared with them.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import games.ClientOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleSignInOptions implements ClientOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(List.of("games"), null, false, false, null);
    public final ArrayList<String> scopes;
    public final Account account;
    public final boolean idTokenRequested;
    public final boolean serverAuthCodeRequested;
    public final String serverClientId;

    public GoogleSignInOptions(List<String> scopes, Account account, boolean idTokenRequested, boolean serverAuthCodeRequested,
                               String serverClientId) {
        this.scopes = new ArrayList<>(scopes);
        this.account = account;
        this.idTokenRequested = idTokenRequested;
        this.serverAuthCodeRequested = serverAuthCodeRequested;
        this.serverClientId = serverClientId;
    }
}
