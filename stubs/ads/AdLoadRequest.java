// Stand-in for the ad request of Google's ads library.
package ads;

public final class AdLoadRequest {
    public AdLoadRequest(AdRequestBuilder builder) {
    }
}
