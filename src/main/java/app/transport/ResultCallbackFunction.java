package app.transport;

import callbacks.Callback;

import app.connection.ServerConfig;

import errors.ApiError;

import java.util.Objects;

public final class ResultCallbackFunction implements o2.i_2 {

    public final Callback callback;

    public ResultCallbackFunction(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final Object a(o2.k_2 task) {
        // Calls exactly one of onError or onSuccess; a null success value throws instead of
        // calling back.
        if (task.o()) {
            callback.onError(ApiError.cast(task.k()));
        } else {
            callback.onSuccess((ServerConfig) Objects.requireNonNull(task.l()));
        }
        return null;
    }
}
