package app.voice;

/**
 * Told which effect row was tapped.
 */
public interface EffectSelectListener {

    /**
     * The position is the one captured when the row's click listener was made.
     */
    void onEffectSelected(int position);
}
