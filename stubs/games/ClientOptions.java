// Stand-in for the client options type of Google's API clients.
package games;

public interface ClientOptions {
}
