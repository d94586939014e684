package model;

/**
 * One effect of the editor's grid: its icon and its name.
 */
public class CommandItem {
    /**
     * Android drawable resource id of the effect's icon.
     */
    public int drawableRes;
    public String name;

    public CommandItem(int drawableRes, String name) {
        this.drawableRes = drawableRes;
        this.name = name;
    }
}
