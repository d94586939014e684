package app.voice;

public class EffectItem {

    public int iconRes;

    public String title;

    public EffectItem() {
    }

    public EffectItem(int id, int iconRes, String name, String effect) {
        this.iconRes = iconRes;
        // Only iconRes and the effect argument are kept; id and name are ignored.
        this.title = effect;
    }
}
