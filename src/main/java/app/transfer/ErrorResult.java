package app.transfer;

import android.os.Parcel;
import android.os.Parcelable;

import errors.ApiError;

/**
 * Carries a failed call's error across the binder. The error travels serialized, so the client
 * gets the same ApiError subclass and message the service reported.
 */
public class ErrorResult implements Parcelable {
    public static final Creator<ErrorResult> CREATOR = new Creator<ErrorResult>() {
        @Override
        public ErrorResult createFromParcel(Parcel in) {
            // Both processes need the same Serializable ApiError classes. A non-ApiError object
            // fails this cast.
            return new ErrorResult((ApiError) in.readSerializable());
        }

        @Override
        public ErrorResult[] newArray(int size) {
            return new ErrorResult[size];
        }
    };

    public final ApiError exception;

    public ErrorResult(ApiError error) {
        this.exception = error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null error is written as null and reads back as an ErrorResult whose exception is
        // null.
        dest.writeSerializable(exception);
    }
}
