package app.voice;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Loads data before building views, after the base class's own step.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
        initView();
    }

    public abstract void loadData();

    public abstract void initView();

    public abstract String getTitle();
}
