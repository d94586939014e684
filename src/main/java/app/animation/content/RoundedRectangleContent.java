package app.animation.content;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

/**
 * Builds a closed rounded-rectangle path centred on the animated position and caches it until a
 * size, position, corner radius or trim change arrives.
 */
public class RoundedRectangleContent implements d2.a_2.b_2, c2.k_2, c2.m_2 {
    public final Path path = new Path();

    public final RectF rect = new RectF();
    /**
     * True means path already holds the current shape; b() clears it so the next g() rebuilds it.
     */
    public boolean dirty;
    public c2.b_2 pathHelper = new c2.b_2();

    public final String name;
    public final boolean hidden;
    public final a2.l_2 lottieDrawable;
    public final d2.a_2<?, PointF> positionAnimation;
    public final d2.a_2<?, PointF> sizeAnimation;
    public final d2.a_2<?, Float> cornerRadiusAnimation;

    public RoundedRectangleContent(a2.l_2 lottieDrawable, i2.b_2 layer, h2.i_2 roundedRectangle) {
        this.name = roundedRectangle.a;
        this.hidden = roundedRectangle.e;
        this.lottieDrawable = lottieDrawable;

        this.positionAnimation = roundedRectangle.b.a();
        this.sizeAnimation = roundedRectangle.c.a();
        this.cornerRadiusAnimation = roundedRectangle.d.a();

        layer.d(this.positionAnimation);
        layer.d(this.sizeAnimation);
        layer.d(this.cornerRadiusAnimation);

        this.positionAnimation.a.add(this);
        this.sizeAnimation.a.add(this);
        this.cornerRadiusAnimation.a.add(this);
    }

    @Override
    public void b() {
        dirty = false;
        lottieDrawable.invalidateSelf();
    }

    /**
     * Only type-1 trim paths that come earlier in the list are adopted. Each one notifies this
     * content, so the path is rebuilt when the trim changes.
     */
    @Override
    public void c(List<c2.c_2> contentsBefore, List<c2.c_2> contentsAfter) {
        for (int i = 0; i < contentsBefore.size(); i++) {
            c2.c_2 content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.type == 1) {
                    pathHelper.a.add(trimPath);
                    trimPath.listeners.add(this);
                }
            }
        }
    }

    @Override
    public String h() {
        return name;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void i(T property, n2.c_2<T> callback) {
        d2.a_2 animation;
        if (property == a2.q_2.h) {
            animation = sizeAnimation;
        } else if (property == a2.q_2.j) {
            animation = positionAnimation;
        } else if (property == a2.q_2.i) {
            animation = cornerRadiusAnimation;
        } else {
            // Unrecognised properties leave every animation untouched.
            return;
        }

        animation.e = callback;
    }

    @Override
    public void e(f2.e_2 keyPath, int depth, List<f2.e_2> accumulator, f2.e_2 currentPartialKeyPath) {
        m2.f_2.f(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public Path g() {
        if (dirty) {
            return path;
        }
        path.reset();

        // A hidden shape yields an empty path, still marked current so it is not rebuilt on every
        // call.
        if (hidden) {
            dirty = true;
            return path;
        }
        PointF size = sizeAnimation.e();
        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;
        float radius = cornerRadiusAnimation == null ? 0f : ((d2.c_2) cornerRadiusAnimation).j();
        float maxRadius = Math.min(halfWidth, halfHeight);
        // The radius is capped at half the shorter side. For a 100x40 size, halfHeight is 20, so a
        // radius of 30 becomes 20 and the short ends turn into semicircles.
        if (radius > maxRadius) {
            radius = maxRadius;
        }
        PointF position = positionAnimation.e();
        // The path starts on the right edge just below the top corner and runs down, left, up and
        // right. Each arc sits in a 2*radius square inside its corner and joins the previous line
        // without a move.
        path.moveTo(position.x + halfWidth, position.y - halfHeight + radius);
        path.lineTo(position.x + halfWidth, position.y + halfHeight - radius);
        // With a zero radius the corner arcs are skipped and the straight edges meet at sharp
        // corners.
        if (radius > 0) {
            rect.set(position.x + halfWidth - 2 * radius, position.y + halfHeight - 2 * radius,
                    position.x + halfWidth, position.y + halfHeight);
            path.arcTo(rect, 0, 90, false);
        }
        path.lineTo(position.x - halfWidth + radius, position.y + halfHeight);
        if (radius > 0) {
            rect.set(position.x - halfWidth, position.y + halfHeight - 2 * radius,
                    position.x - halfWidth + 2 * radius, position.y + halfHeight);
            path.arcTo(rect, 90, 90, false);
        }
        path.lineTo(position.x - halfWidth, position.y - halfHeight + radius);
        if (radius > 0) {
            rect.set(position.x - halfWidth, position.y - halfHeight,
                    position.x - halfWidth + 2 * radius, position.y - halfHeight + 2 * radius);
            path.arcTo(rect, 180, 90, false);
        }
        path.lineTo(position.x + halfWidth - radius, position.y - halfHeight);
        if (radius > 0) {
            rect.set(position.x + halfWidth - 2 * radius, position.y - halfHeight,
                    position.x + halfWidth, position.y - halfHeight + 2 * radius);
            path.arcTo(rect, 270, 90, false);
        }
        path.close();

        // Trimming is applied to the finished, closed outline.
        pathHelper.a(path);

        dirty = true;
        return path;
    }
}
