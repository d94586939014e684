package app.voice;

/**
 * Clip options of the voice-change screen; read when a playback completes.
 */
public class ClipSettings {

    /**
     * False until set.
     */
    public boolean enabled;
}
