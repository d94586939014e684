/*
 * Static helpers that take a callback plus traffic counts or an event; both bodies are empty, so
 * calling them has no effect.
 */
package app.transfer;

import android.os.Parcelable;

public final class ListenerNotifier {
	public static void notifyTrafficStats(TransferCallback callback, long received, long sent) {
	}

	public static void notifyEvent(TransferCallback callback, Parcelable event) {
	}
}
