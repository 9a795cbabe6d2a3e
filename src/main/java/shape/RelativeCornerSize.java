package shape;

import android.graphics.RectF;

/** A corner size as a fraction of the shorter side of the bounds. */
public final class RelativeCornerSize implements CornerSize {
    private final float fraction;

    public RelativeCornerSize(float fraction) {
        this.fraction = fraction;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        // For example, 0.5 on 200×100 bounds gives 50, and empty bounds give 0.
        return fraction * Math.min(bounds.width(), bounds.height());
    }
}
