// Stand-in for the lazy provider of Google's consent library: makes one consent helper.
package core;

public final class LazyProvider {
    private final CoreComponent component;
    private SignInHelper helper;

    LazyProvider(CoreComponent component) {
        this.component = component;
    }

    public final synchronized SignInHelper get() {
        if (helper == null) {
            helper = new SignInHelper(component);
        }
        return helper;
    }
}
