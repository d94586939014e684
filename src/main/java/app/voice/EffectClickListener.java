package app.voice;

import android.view.View;

/**
 * A tap on an effect row: moves the selection marker to it and tells the adapter's listener,
 * unless an effect is still being applied.
 */
public class EffectClickListener implements View.OnClickListener {
    public final EffectAdapter adapter;
    public final EffectAdapter.AddButtonHolder holder;
    public final int position;

    public EffectClickListener(EffectAdapter adapter, EffectAdapter.AddButtonHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // While an effect is being applied, taps change nothing, not even the marker.
        if (EffectAdapter.processing) {
            return;
        }
        // Hides the previous marker first, so only one row shows it. The marker is null before the
        // first selection.
        if (adapter.selectedIcon != null) {
            adapter.selectedIcon.setVisibility(View.GONE);
        }
        holder.binding.imgSelect.setVisibility(View.VISIBLE);
        adapter.selectedIcon = holder.binding.imgSelect;
        adapter.hasSelection = true;
        adapter.listener.onEffectSelected(position);
    }
}
