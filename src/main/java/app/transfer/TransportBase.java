/*
 * Abstract base for a VPN transport. Subclasses must supply connect, disconnect, getConfig and
 * getName. The optional operations (reconnect, getIntStatus, getIntValue, sendCommand,
 * updateConfig) throw UnsupportedOperationException until overridden, and the hooks onExtras,
 * prepare and setProperty do nothing. The base keeps a list of TransferCallback listeners and
 * sends stop, state, traffic and event notifications to each of them in the order they were added.
 */
package app.transfer;

import android.os.Bundle;
import android.os.Parcelable;

import errors.InvalidTransportException;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import callbacks.ResultCallback;
import errors.TransportException;
import app.connection.ServerConfig;
import app.data.TransportStat;
import transports.NoPauseTransport;

public abstract class TransportBase {
	/**
	 * Copy-on-write list, so each notification loop walks a snapshot: listeners added or removed
	 * during a notification take effect from the next one, and iterating never throws
	 * ConcurrentModificationException.
	 */
	public List<TransferCallback> listeners = new CopyOnWriteArrayList<>();

	public abstract VpnInfo getConfig();

	public abstract String getName();

	public boolean supportsPause() {
		// Pause support depends only on the type: any transport that implements NoPauseTransport
		// reports false.
		return !(this instanceof NoPauseTransport);
	}

	public void reconnect() {
		throw new UnsupportedOperationException();
	}

	public void addListener(TransferCallback listener) {
		// Duplicates are kept, so a listener added twice is notified twice.
		this.listeners.add(listener);
	}

	public abstract void connect(ServerConfig serverConfig, ResultCallback transportCallback) throws InvalidTransportException, TransportException;

	public abstract void disconnect();

	public int getIntStatus() {
		throw new UnsupportedOperationException();
	}

	public int getIntValue(String name) {
		throw new UnsupportedOperationException();
	}

	public List<TransportStat> getStats() {
		// The default is an empty, immutable list, so callers must not add to it.
		return Collections.emptyList();
	}

	public void notifyStopped() {
		Iterator<TransferCallback> iterator = this.listeners.iterator();

		while(true) {
			boolean hasNext = iterator.hasNext();
			if (!hasNext) {
				return;
			}

			// A listener that throws ends the loop, so the listeners after it miss that
			// notification; the other notify methods loop the same way.
			TransferCallback listener = iterator.next();
			listener.onComplete();
		}
	}

	public final void notifyStateChanged(ConnectionState sessionState) {
		Iterator<TransferCallback> iterator = this.listeners.iterator();

		while(true) {
			boolean hasNext = iterator.hasNext();
			if (!hasNext) {
				return;
			}

			TransferCallback listener = iterator.next();
			listener.onData(sessionState);
		}
	}

	public final void notifyTrafficStats(long received, long sent) {
		Iterator<TransferCallback> iterator = this.listeners.iterator();

		while(true) {
			boolean hasNext = iterator.hasNext();
			if (!hasNext) {
				return;
			}

			TransferCallback listener = iterator.next();
			listener.onProgress(received, sent);
		}
	}

	public final void notifyEvent(Parcelable event) {
		Iterator<TransferCallback> iterator = this.listeners.iterator();

		while(true) {
			boolean hasNext = iterator.hasNext();
			if (!hasNext) {
				return;
			}

			TransferCallback listener = iterator.next();
			listener.onResult(event);
		}
	}

	public void onExtras(Bundle bundle) {
	}

	public void prepare() {
	}

	public void removeListener(TransferCallback listener) {
		// Removes only the first matching entry, so one copy remains for a listener that was added
		// twice.
		this.listeners.remove(listener);
	}

	public void sendCommand(int command, Bundle params) {
		throw new UnsupportedOperationException();
	}

	public void setProperty(String name, String value) {
	}

	public void updateConfig(ServerConfig serverConfig) {
		throw new UnsupportedOperationException();
	}
}
