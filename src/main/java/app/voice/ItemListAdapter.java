/*
 * Pager adapter over a list of BaseFragment pages; a null list gives zero pages, and getItem
 * returns the stored fragment instance at that position.
 */
package app.voice;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ItemListAdapter extends FragmentStatePagerAdapter {
    public List<BaseFragment> items;

    public ItemListAdapter(FragmentManager fa) {
        super(fa);
    }

    @Override
    public int getCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position);
    }
}
