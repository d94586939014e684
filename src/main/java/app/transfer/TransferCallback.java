/*
 * Callback for transfer events. The two onData overloads differ only by argument type, so a caller
 * picks one through the static type.
 */
package app.transfer;

import android.os.Parcelable;

import errors.DataPayload;
import status.StatusUpdate;

public interface TransferCallback {
    void onData(Parcelable state);

    void onProgress(long received, long sent);

    void onStatus(StatusUpdate status);

    void onFinished();

    void onData(DataPayload error);

    void onResult(Parcelable event);

    void onComplete();
}
