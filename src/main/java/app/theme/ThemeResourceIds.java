/*
 * Holds one public static int array of twelve theme attribute resource ids, listed in ascending
 * order.
 */
package app.theme;

public final class ThemeResourceIds {
    public static final int[] THEME_ATTRS = {
            16842948,
            16842987,
            16842993,
            2130903448,
            2130903449,
            2130903450,
            2130903451,
            2130903452,
            2130903594,
            2130903891,
            2130903948,
            2130903959
    };
}
