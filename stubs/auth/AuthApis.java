// Stand-in for the entry points of Google's auth library.
package auth;

public final class AuthApis {
    public static final AuthApis signInApi = new AuthApis();
}
