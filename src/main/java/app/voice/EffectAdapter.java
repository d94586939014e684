/*
 * Feeds a RecyclerView of effect icons in which null entries become native ad rows. Each non-null
 * item shows its icon, and the first one starts with a selection marker while nothing is selected.
 * Clicks go to EffectClickListener along with the holder and position. Ad rows hand their
 * container to AdManager, which needs the context to be an Activity. The static processing flag is
 * shared with ProcessController, which clears it.
 */
package app.voice;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.melneren.honey.voice.R;

import java.util.ArrayList;

import ads.promo.AdManager;
import binding.ItemEffectBinding;

public class EffectAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final EffectSelectListener listener;
    /**
     * Marker view currently shown as selected; it is set here for position 0 while hasSelection is
     * false.
     */
    public LottieAnimationView selectedIcon;
    public boolean hasSelection = false;
    /**
     * Must be assigned before the list is shown, because item count, view types and binding all
     * read it directly.
     */
    public ArrayList<EffectItem> effects;
    public static boolean processing = false;

    public EffectAdapter(Context context, EffectSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }


    /**
     * Inflates the layout and binds its two views by hand; if one is absent it throws, naming the
     * first missing ID. For example, when btn_add_effect exists but imgSelect does not, missingId
     * has already moved on to imgSelect and that name is reported.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect, parent, false);
            int missingId = R.id.btn_add_effect;
            ImageView addButton = (ImageView) view.findViewById(R.id.btn_add_effect);
            if (addButton != null) {
                missingId = R.id.imgSelect;
                LottieAnimationView selectView = (LottieAnimationView) view.findViewById(R.id.imgSelect);
                if (selectView != null) {
                    FrameLayout root = (FrameLayout) view;
                    return new AddButtonHolder(new ItemEffectBinding(root, addButton, selectView));
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native, parent, false);
            return new NativeAdHolder(view);
        }
        // Not reached for the two types that getItemViewType returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.setIsRecyclable(true);
        if (holder.getItemViewType() == 0) {
            AddButtonHolder addButtonHolder = (AddButtonHolder) holder;

            final ImageView imageView = addButtonHolder.binding.btnAddEffect;
            imageView.setImageResource(effects.get(position).iconRes);

            // Initially select the first item
            if (!hasSelection && position == 0) {
                addButtonHolder.binding.imgSelect.setVisibility(View.VISIBLE);
                // Kept on the adapter so code outside this method can reach the marker that is
                // currently visible.
                selectedIcon = addButtonHolder.binding.imgSelect;
            } else {
                // Hiding must be explicit because holders are reused; a recycled row that once
                // showed the marker would otherwise keep it.
                addButtonHolder.binding.imgSelect.setVisibility(View.GONE);
            }

            // Set up click listener
            imageView.setOnClickListener(new EffectClickListener(this, addButtonHolder, position));
        } else if (holder.getItemViewType() == 1) {
            // Ad rows need an Activity context, since context is cast to Activity for AdManager.
            AdManager.getInstance((Activity) context).showNativeAd((Activity) context, ((NativeAdHolder) holder).adContainer, ((NativeAdHolder) holder).adImage, 1);
        }
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }

    /**
     * Uses the position as the id, so an id follows the slot and not the item in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // A null slot is always an ad row; with ads or every native source off, showNativeAd
        // hides it.
        if (effects.get(position) == null)
            return 1;
        // Any non-null item is an effect row; for effects [A, null, B], positions 0 to 2 give
        // types 0, 1 and 0.
        return 0;
    }

    /**
     * Holds the binding built by hand for an effect row.
     */
    public static class AddButtonHolder extends RecyclerView.ViewHolder {
        public final ItemEffectBinding binding;

        public AddButtonHolder(ItemEffectBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    /**
     * Non-static inner holder that looks up the ad container and placeholder image once for each
     * inflated row.
     */
    public class NativeAdHolder extends RecyclerView.ViewHolder {
        public final ViewGroup adContainer;
        public final ImageView adImage;

        public NativeAdHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.native_container);
            adImage = itemView.findViewById(R.id.native_space_img);
        }
    }
}
