package app.animation.content;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

/**
 * A fill whose colour and optional colour filter are applied to i before the base class draws.
 */
public class FillContent extends c2.a_2 {

    public final i2.b_2 builder;
    public final String name;
    public final boolean hidden;
    public final d2.a_2<Integer, Integer> colorAnimation;
    public d2.a_2<ColorFilter, ColorFilter> colorFilterAnimation;

    public FillContent(a2.l_2 lottieDrawable, i2.b_2 builder, h2.o_2 fill) {
        super(lottieDrawable, builder, t.g_2.j(fill.g), t.g_2.k(fill.h), fill.i,
                fill.e, fill.f, fill.c, fill.b);
        this.builder = builder;
        this.name = fill.a;
        this.hidden = fill.j;

        this.colorAnimation = fill.d.a();
        this.colorAnimation.a.add(this);

        builder.d(colorAnimation);
    }

    @Override
    public String h() {
        return name;
    }

    @Override
    public void f(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden fill skips the base draw completely.
        if (hidden) {
            return;
        }

        d2.b_2 colorKeyframes = (d2.b_2) colorAnimation;
        // The colour is refreshed from the current keyframe on every draw, before super.f uses it.
        i.setColor(colorKeyframes.j(colorKeyframes.a(), colorKeyframes.c()));
        if (colorFilterAnimation != null) {
            i.setColorFilter(colorFilterAnimation.e());
        }
        super.f(canvas, parentMatrix, parentAlpha);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void i(T property, n2.c_2<T> callback) {
        // The base class sees every property first; colour and colour filter are handled here as
        // well.
        super.i(property, callback);
        if (property == a2.q_2.b) {
            colorAnimation.e = (n2.c_2<Integer>) callback;
        } else if (property == a2.q_2.C) {
            // Any existing filter animation is removed from builder.u before it is replaced. A
            // null callback leaves no filter animation.
            if (colorFilterAnimation != null) {
                builder.u.remove(colorFilterAnimation);
            }
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new d2.p_2<>((n2.c_2<ColorFilter>) callback, null);
                colorFilterAnimation.a.add(this);
                builder.d(colorFilterAnimation);
            }
        }
    }
}
