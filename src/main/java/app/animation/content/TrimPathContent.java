package app.animation.content;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the start, end and offset animations and passes any change on to the shapes that adopted
 * this trim.
 */
public class TrimPathContent implements c2.c_2, d2.a_2.b_2 {

    public final List<d2.a_2.b_2> listeners = new ArrayList<>();
    public final boolean hidden;
    public final int type;
    public final d2.a_2<?, Float> startAnimation;
    public final d2.a_2<?, Float> endAnimation;
    public final d2.a_2<?, Float> offsetAnimation;

    public TrimPathContent(i2.b_2 layer, h2.p_2 trimPath) {
        this.hidden = trimPath.f;
        this.type = trimPath.b;
        this.startAnimation = trimPath.c.a();
        this.endAnimation = trimPath.d.a();
        this.offsetAnimation = trimPath.e.a();

        layer.d(this.startAnimation);
        layer.d(this.endAnimation);
        layer.d(this.offsetAnimation);

        this.startAnimation.a.add(this);
        this.endAnimation.a.add(this);
        this.offsetAnimation.a.add(this);
    }

    @Override
    public void b() {
        // Listeners are added by shape contents in their own c(); each change triggers a rebuild
        // of their cached paths.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).b();
        }
    }

    @Override
    public void c(List<c2.c_2> contentsBefore, List<c2.c_2> contentsAfter) {
    }

}
