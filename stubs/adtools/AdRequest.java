// Stand-in for an ad request of Google's ads library that a dialog listener is built from.
package adtools;

public final class AdRequest {
}
