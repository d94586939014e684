/*
 * Plain data for one effect list entry: its icon resource, display title and effect string.
 */
package app.voice;

public class EffectItem {

    public int iconRes;

    public String title;

    public String effect;

    public EffectItem() {
    }

    public EffectItem(int id, int iconRes, String name, String effect) {
        this.iconRes = iconRes;
        // id is not kept.
        this.title = name;
        this.effect = effect;
    }
}
