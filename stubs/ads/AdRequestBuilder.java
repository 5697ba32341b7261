// Stand-in for the ad request builder of Google's ads library.
package ads;

public final class AdRequestBuilder {
    public AdRequestBuilder(int flags) {
    }
}
