package app.bootstrap;

import java.io.IOException;

import bolts.TaskCompletionSource;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Completes a connection test's task with the HTTP code of its request, or with the failure,
 * unless the test's result handler completed it first.
 */
public class TestRequestCallback implements Callback {
    public final TestSessionFactory factory;
    public final TaskCompletionSource completion;

    public TestRequestCallback(TestSessionFactory factory, TaskCompletionSource completion) {
        this.factory = factory;
        this.completion = completion;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // trySetError rather than setError: the result handler may already have completed the
        // task, and a second set would throw.
        completion.trySetError(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Only the code is kept, so the body is closed at once to free the connection.
        response.close();
        // trySetResult: if the task was already completed, this code is dropped.
        completion.trySetResult(response.code());
    }
}
