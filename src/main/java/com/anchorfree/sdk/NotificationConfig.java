/*
 * Builder gathers the settings, and texts is a Bundle that maps a state key to a two-element array
 * holding the title and then the text. textFor turns a ConnectionState into one of those keys. The
 * object is Parcelable, so writeToParcel and the Parcel constructor must agree on the order of the
 * fields. The CREATOR field lets Android rebuild an instance on the far side of an IPC boundary.
 */
package com.anchorfree.sdk;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.transfer.ConnectionState;

/**
 * How the SDK shows its VPN notification: channel, icons, the action a click starts, and a title
 * and text per state (idle, paused, CNL, connecting, connected); disabled shows none.
 */
public class NotificationConfig implements Parcelable {
    /**
     * Android's Parcelable contract looks up this static field by name, and it passes creation on
     * to the Parcel constructor.
     */
    public static final Creator<NotificationConfig> CREATOR = new Creator<NotificationConfig>() {
        @Override
        public NotificationConfig createFromParcel(Parcel in) {
            return new NotificationConfig(in);
        }

        @Override
        public NotificationConfig[] newArray(int size) {
            return new NotificationConfig[size];
        }
    };

    public final String channelId;
    public final boolean disabled;
    public final Bitmap icon;
    public final String clickAction;
    public final int smallIconId;
    /** Per state key, the title and the text. */
    public final Bundle texts;

    /**
     * The config keeps the builder's texts Bundle itself rather than a copy, so calling an in*
     * method after build also changes every config already built from that builder.
     */
    NotificationConfig(Builder builder) {
        channelId = builder.channelId;
        disabled = builder.disabled;
        icon = builder.icon;
        clickAction = builder.clickAction;
        smallIconId = builder.smallIconId;
        texts = builder.texts;
    }

    /**
     * The fields are read in exactly the order writeToParcel writes them, and a change to one
     * method without the other shifts every later field; disabled travels as the int 1 or 0.
     */
    protected NotificationConfig(Parcel in) {
        channelId = in.readString();
        disabled = in.readInt() != 0;
        icon = in.readParcelable(Bitmap.class.getClassLoader());
        clickAction = in.readString();
        smallIconId = in.readInt();
        texts = in.readBundle(NotificationConfig.class.getClassLoader());
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The title and text shown in state: the connected ones while connected, the paused ones while
     * paused, the connecting ones while connecting, the idle ones otherwise; empty when not set.
     */
    public String[] textFor(ConnectionState state) {
        String key;
        if (state == ConnectionState.CONNECTED) {
            key = "connected";
        } else if (state == ConnectionState.PAUSED) {
            key = "pause";
        } else if (state == ConnectionState.CONNECTING_PERMISSIONS || state == ConnectionState.CONNECTING_CREDENTIALS) {
            key = "connecting";
        } else {
            key = "idle";
        }
        String[] text = texts.getStringArray(key);
        // A missing key yields two empty strings, so a caller can read [0] as the title and [1] as
        // the text without a null check.
        return text != null ? text : new String[]{"", ""};
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order matched with the Parcel constructor.
        dest.writeString(channelId);
        dest.writeInt(disabled ? 1 : 0);
        dest.writeParcelable(icon, flags);
        dest.writeString(clickAction);
        dest.writeInt(smallIconId);
        dest.writeBundle(texts);
    }

    public static class Builder {
        String channelId;
        boolean disabled;
        Bitmap icon;
        String clickAction;
        int smallIconId;
        /**
         * There is one Bundle per builder, and each in* call stores a fresh array, so a second
         * call for the same state replaces the first.
         */
        final Bundle texts = new Bundle();

        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        /**
         * Nothing on the builder clears the flag once it is set.
         */
        public Builder disabled() {
            this.disabled = true;
            return this;
        }

        public Builder icon(Bitmap icon) {
            this.icon = icon;
            return this;
        }

        public Builder clickAction(String clickAction) {
            this.clickAction = clickAction;
            return this;
        }

        public Builder smallIconId(int smallIconId) {
            this.smallIconId = smallIconId;
            return this;
        }

        public Builder inIdle(String title, String text) {
            texts.putStringArray("idle", new String[]{title, text});
            return this;
        }

        public Builder inPause(String title, String text) {
            texts.putStringArray("pause", new String[]{title, text});
            return this;
        }

        public Builder inCnl(String title, String text) {
            texts.putStringArray("cnl", new String[]{title, text});
            return this;
        }

        public Builder inConnecting(String title, String text) {
            texts.putStringArray("connecting", new String[]{title, text});
            return this;
        }

        public Builder inConnected(String title, String text) {
            texts.putStringArray("connected", new String[]{title, text});
            return this;
        }

        public NotificationConfig build() {
            return new NotificationConfig(this);
        }
    }
}
