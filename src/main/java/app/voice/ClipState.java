/*
 * Holds an integer mode and the ClipSettings fixed at construction.
 */
package app.voice;

import android.annotation.SuppressLint;

@SuppressLint("WrongConstant")
public class ClipState {

    public int mode;
    public final ClipSettings settings;

    public ClipState(ClipSettings settings) {
        this.settings = settings;
    }
}
