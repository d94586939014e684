package effects;

/**
 * Names of the editor's effects, by grid position (they name the saved file). With native ads on,
 * the grid has ad rows at positions 4 and 14, and alternateEffectNames follows those positions.
 */
public class EffectNames {
    /**
     * There are 17 names, one for each effect item, in item order.
     */
    public static String[] effectNames = {"Original", "Kid", "Big sound", "Bee", "Death", "Spiral",
            "Bass", "Smaug", "Star War", "Bubbles", "Bathroom", "Valley", "Chipmunk", "Monster",
            "alien", "Slow Fast", "Small Sound"};

    /**
     * These are the same names with "Ad" at indexes 4 and 14, the ad rows, giving 19 entries to
     * match the grid's row count with ads on.
     */
    public static String[] alternateEffectNames = {"Original", "Kid", "Big sound", "Bee", "Ad",
            "Death", "Spiral", "Bass", "Smaug", "Star War", "Bubbles", "Bathroom", "Valley",
            "Chipmunk", "Ad", "Monster", "alien", "Slow Fast", "Small Sound"};

    /** Command name of the "share this file" event. */
    public static String shareCommand = "Share";
}
