package shape;

import android.graphics.RectF;

/** The size of one corner for given bounds. */
public interface CornerSize {
    /**
     * The implementations here either ignore the bounds or scale by their shorter side.
     */
    float getCornerSize(RectF bounds);
}
