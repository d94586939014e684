/*
 * Holds two public static int arrays of resource attribute ids, one for views and one for styles.
 */
package app.resources;

public final class ResourceIds {
    public static final int[] VIEW_ATTRS = {
            2130903585,
            2130903972
    };

    public static final int[] STYLE_ATTRS = {
            16842931,
            2130903595,
            2130903596,
            2130903597,
            2130903646,
            2130903656,
            2130903657
    };
}
