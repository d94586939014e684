package app.voice;

import android.os.Bundle;

import v0.m_2;

/**
 * Loads data before building views; K is set first.
 */
public abstract class BaseFragment extends m_2 {

    @Override
    public void O(Bundle onstanceState) {
        K = true;
        loadData();
        initView();
    }

    public abstract void loadData();

    public abstract void initView();

    public abstract String getTitle();
}
