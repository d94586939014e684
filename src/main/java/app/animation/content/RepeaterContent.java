package app.animation.content;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

/**
 * Draws the contents it absorbs several times, each copy with the transform evaluated at index i +
 * offset and its own alpha.
 */
public class RepeaterContent
        implements c2.e_2, c2.m_2, c2.j_2, d2.a_2.b_2, c2.k_2 {

    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final a2.l_2 lottieDrawable;
    public final i2.b_2 layer;
    public final String name;
    public final boolean hidden;
    public final d2.a_2<Float, Float> copies;
    public final d2.a_2<Float, Float> offset;
    public final d2.o_2 transform;

    public c2.d_2 contents;

    public RepeaterContent(a2.l_2 lottieDrawable, i2.b_2 layer, h2.j_2 repeater) {
        this.lottieDrawable = lottieDrawable;
        this.layer = layer;
        this.name = repeater.a;
        this.hidden = repeater.e;

        copies = repeater.b.a();
        layer.d(copies);
        copies.a.add(this);

        offset = repeater.c.a();
        layer.d(offset);
        offset.a.add(this);

        transform = new d2.o_2(repeater.d);
        transform.a(layer);
        transform.b(this);
    }

    @Override
    public void d(ListIterator<c2.c_2> iter) {
        // The contents are absorbed only once; later calls leave the iterator alone.
        if (contents != null) {
            return;
        }

        // Move to the previous content until we find ourself.
        while (iter.hasPrevious() && iter.previous() != this) {
        }

        // Everything before this repeater is taken out of the parent's list and owned by the
        // nested group, so only the repeater draws it. The group must exist before c, f, a or g
        // run.
        List<c2.c_2> contentsAfter = new ArrayList<>();
        while (iter.hasPrevious()) {
            contentsAfter.add(iter.previous());
            iter.remove();
        }
        // We got the contents in reverse order so reverse them to put them back in the right order.
        Collections.reverse(contentsAfter);

        contents = new c2.d_2(
                lottieDrawable, layer, "Repeater", hidden, contentsAfter, null);
    }


    @Override
    public void c(List<c2.c_2> contentsBefore, List<c2.c_2> contentsAfter) {
        contents.c(contentsBefore, contentsAfter);
    }

    @Override
    public String h() {
        return name;
    }

    @Override
    public void b() {
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void f(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        float copies = this.copies.e();
        float offset = this.offset.e();
        // Opacity values are percentages, so 100 becomes 1.0.
        float startOpacity = transform.m.e() / 100f;
        float endOpacity = transform.n.e() / 100f;
        // The copy count is truncated. For example, 2.7 gives indices 1 and 0, and a value below 1
        // draws nothing. Copies are drawn from the highest index down.
        for (int i = (int) copies - 1; i >= 0; i--) {
            matrix.set(parentMatrix);
            matrix.preConcat(transform.f(i + offset));
            // The fraction i / copies never reaches 1. With 4 copies it takes the values 0, 0.25,
            // 0.5 and 0.75.
            float newAlpha = m2.f_2.e(startOpacity, endOpacity, i / copies);
            int mAlpha = (int) (parentAlpha * newAlpha);
            contents.f(canvas, matrix, mAlpha);
        }
    }

    @Override
    public void a(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        contents.a(outBounds, parentMatrix, applyParents);
    }

    @Override
    public Path g() {
        Path contentPath = contents.g();
        path.reset();
        float copies = this.copies.e();
        float offset = this.offset.e();
        for (int i = (int) copies - 1; i >= 0; i--) {
            // The path uses only the repeater transform, without any parent matrix.
            matrix.set(transform.f(i + offset));
            path.addPath(contentPath, matrix);
        }
        return path;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void i(T property, n2.c_2<T> callback) {
        // Transform properties are handled first; copies and offset are set only when the
        // transform did not take the property.
        if (transform.c(property, callback)) {
            return;
        }
        if (property == a2.q_2.q) {
            copies.e = (n2.c_2<Float>) callback;
        } else if (property == a2.q_2.r) {
            offset.e = (n2.c_2<Float>) callback;
        }
    }

    @Override
    public void e(f2.e_2 keyPath, int depth, List<f2.e_2> accumulator, f2.e_2 currentPartialKeyPath) {
        m2.f_2.f(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }
}
