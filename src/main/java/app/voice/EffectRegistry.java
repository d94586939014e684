/*
 * Process-wide singleton that holds a list of AudioFile entries; it is created lazily on the first
 * getInstance under a class-level lock, and getCount reports the list size.
 */
package app.voice;

import java.util.ArrayList;

public class EffectRegistry {

    public static EffectRegistry instance;
    public final ArrayList<AudioFile> effects = new ArrayList<>();

    public static EffectRegistry getInstance() {
        if (instance == null) {
            synchronized (EffectRegistry.class) {
                if (instance == null) {
                    instance = new EffectRegistry();
                }
            }
        }
        return instance;
    }

    public int getCount() {
        if (effects == null) {
            return 0;
        }
        return effects.size();
    }
}
