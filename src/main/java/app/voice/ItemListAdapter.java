package app.voice;

import java.util.List;

import v0.g0_2;
import v0.z_2;

public class ItemListAdapter extends g0_2 {
    public List<BaseFragment> items;

    public ItemListAdapter(z_2 fa) {
        super(fa);
    }

    @Override
    public int c() {
        if (items == null) return 0;
        return items.size();
    }
}
