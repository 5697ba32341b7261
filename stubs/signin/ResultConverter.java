// Stand-in for the converter of Google's sign-in client from a sign-in result to its account.
package signin;

public final class ResultConverter {
    public final Object convert(SignInOutcome outcome) {
        return outcome.account;
    }
}
