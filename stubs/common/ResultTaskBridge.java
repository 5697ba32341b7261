// Stand-in for the bridge of Google's API clients from a pending result to a task: completes the
// task with the converter's account, or with a failure for a status above 0.
package common;

import api.OptionalResult;

import signin.ResultConverter;
import signin.SignInOutcome;

import tasks.TaskSource;

public final class ResultTaskBridge {
    private final TaskSource source;
    private final ResultConverter converter;

    public ResultTaskBridge(OptionalResult pending, TaskSource source, ResultConverter converter) {
        this.source = source;
        this.converter = converter;
    }

    public final void onResolved(Object result) {
        SignInOutcome outcome = (SignInOutcome) result;
        if (outcome.status.statusCode > 0) {
            source.setException(new IllegalStateException("Sign-in failed with status " + outcome.status.statusCode));
        } else {
            source.setResult(converter.convert(outcome));
        }
    }
}
