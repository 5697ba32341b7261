// Stand-in for a callback of Google's ads library.
package adtools;

public interface AdCallback {
    void invoke();
}
