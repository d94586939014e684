package app.animation.content;

import android.graphics.Path;

import java.util.List;

/**
 * Caches the animated shape as a path and rebuilds it only after b() reports a change.
 */
public class ShapePathContent implements c2.m_2, d2.a_2.b_2 {
    public final Path path = new Path();

    public final boolean hidden;
    public final a2.l_2 lottieDrawable;
    public final d2.a_2<?, Path> shapeAnimation;
    /**
     * True means path already holds the current shape; b() clears it.
     */
    public boolean dirty;
    public c2.b_2 trimPathHelper = new c2.b_2();

    public ShapePathContent(a2.l_2 lottieDrawable, i2.b_2 layer, h2.n_2 shape) {
        hidden = shape.d;

        this.lottieDrawable = lottieDrawable;
        shapeAnimation = shape.c.a();

        layer.d(shapeAnimation);
        shapeAnimation.a.add(this);
    }

    @Override
    public void b() {
        dirty = false;
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void c(List<c2.c_2> contentsBefore, List<c2.c_2> contentsAfter) {
        for (int i = 0; i < contentsBefore.size(); i++) {
            c2.c_2 content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                // Only type-1 trim paths placed before this shape are adopted, and each one
                // notifies this shape when it changes.
                if (trimPath.type == 1) {
                    trimPathHelper.a.add(trimPath);
                    trimPath.listeners.add(this);
                }
            }
        }
    }

    @Override
    public Path g() {
        if (dirty) {
            return path;
        }

        path.reset();

        if (hidden) {
            dirty = true;
            return path;
        }
        path.set(shapeAnimation.e());
        // Set after copying the keyframe path, so the result is always even-odd and overlapping
        // subpaths leave holes.
        path.setFillType(Path.FillType.EVEN_ODD);
        trimPathHelper.a(path);
        dirty = true;
        return path;
    }
}
