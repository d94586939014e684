/*
 * Adapts the effect items to a RecyclerView, with two ad slots when the ad flags allow. Adapter
 * positions and list indexes differ by the ads before them: getItemCount adds the slots,
 * getItemViewType marks them as type 1, and itemAt maps other positions back to indexes. Taps pass
 * the adapter position, ad slots counted, to the listener.
 */
package com.pelvevex.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melneren.honey.voice.R;

import java.util.ArrayList;

import ads.promo.AdManager;
import model.CommandItem;

/**
 * The editor's effect grid. With native ads on, a full-row ad sits at positions 4 and 14, where
 * MainActivity.getEffect and EffectNames.alternateEffectNames leave gaps; a tap reports the
 * adapter position.
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ListAdapterListener {
        void onItemSelected(int position);
    }

    private static final int[] AD_POSITIONS = {4, 14};

    private final MainActivity activity;
    private final ArrayList<CommandItem> items;
    private final ListAdapterListener listener;
    private final boolean withAds;

    public ImageAdapter(MainActivity activity, ArrayList<CommandItem> items, ListAdapterListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        // The flags are read once here, so a later change in AdManager does not move the ad slots
        // of an existing adapter.
        this.withAds = AdManager.adsEnabled == 1 && (AdManager.nativeEnabled == 1 || AdManager.customNativeEnabled == 1 || AdManager.placeholderFlag == 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (withAds && (position == AD_POSITIONS[0] || position == AD_POSITIONS[1])) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // Each ad slot adds one position: with ads on, 17 items give 19.
        return items.size() + (withAds ? AD_POSITIONS.length : 0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private CommandItem itemAt(int position) {
        // Each ad slot before the position shifts the index down by one: position 5 gives index 4,
        // position 15 gives 13, position 3 stays 3. Ad positions are not passed here, as
        // onBindViewHolder returns before this call for them.
        int index = position;
        if (withAds) {
            for (int adPosition : AD_POSITIONS) {
                if (position > adPosition) {
                    index--;
                }
            }
        }
        return items.get(index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            // Ad rows get a plain holder with no click listener, so tapping an ad reports no
            // selection.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.cvc_effect_native, parent, false)) {
            };
        }
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(inflater.inflate(R.layout.cvc_effect_item, parent, false)) {
        };
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than bound, so it follows moved items; NO_POSITION,
                // seen during a layout change, is ignored.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemSelected(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            AdManager.getInstance(activity).showNativeAd(activity, (ViewGroup) holder.itemView.findViewById(R.id.native_container), (ImageView) holder.itemView.findViewById(R.id.native_space_img), 1);
            return;
        }
        CommandItem item = itemAt(position);
        // The item layout's root is the ImageView itself, so itemView is cast directly.
        ImageView icon = (ImageView) holder.itemView;
        icon.setImageResource(item.drawableRes);
        icon.setContentDescription(item.name);
    }
}
