/*
 * Holds the root frame, the add button and the selection animation view of one item_effect row, as
 * final fields set once in the constructor.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The three views of layout item_effect.
 */
public class ItemEffectBinding {
    public final FrameLayout root;
    public final ImageView btnAddEffect;
    public final LottieAnimationView imgSelect;

    public ItemEffectBinding(FrameLayout root, ImageView btnAddEffect, LottieAnimationView imgSelect) {
        this.root = root;
        this.btnAddEffect = btnAddEffect;
        this.imgSelect = imgSelect;
    }
}
