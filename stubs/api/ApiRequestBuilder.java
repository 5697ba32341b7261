// Stand-in for the request builder of Google's games client: names the call to run.
package api;

public final class ApiRequestBuilder {
    public ApiCall call;
    public int methodKey;

    public static ApiRequestBuilder builder() {
        return new ApiRequestBuilder();
    }

    public final ApiRequestBuilder build() {
        if (call == null) {
            throw new IllegalStateException("A request needs a call");
        }
        return this;
    }
}
