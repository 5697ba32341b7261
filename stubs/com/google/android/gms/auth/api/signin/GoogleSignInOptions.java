// Stand-in for the sign-in options of Google's sign-in library: n the scopes, o the account, and
// the flags p and q with s, as a saved sign-in is compared with them.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import games.ClientOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleSignInOptions implements ClientOptions {
    public static final GoogleSignInOptions x = new GoogleSignInOptions(List.of("games"), null, false, false, null);
    public final ArrayList<String> n;
    public final Account o;
    public final boolean p;
    public final boolean q;
    public final String s;

    public GoogleSignInOptions(List<String> n, Account o, boolean p, boolean q, String s) {
        this.n = new ArrayList<>(n);
        this.o = o;
        this.p = p;
        this.q = q;
        this.s = s;
    }
}
