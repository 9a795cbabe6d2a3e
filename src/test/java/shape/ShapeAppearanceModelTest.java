/*
 * Checks ShapeAppearanceModel in two ways. Built from a style resource, each corner's treatment
 * class and resolved size are compared. Built in code, isRoundRect must tell all-rounded corners
 * from one cut corner.
 */
package shape;

import static org.junit.Assert.*;

import android.graphics.RectF;

import com.lg.remote.controls.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShapeAppearanceModelTest {
    /**
     * Width 100 and height 40, so fixed sizes such as 8 resolve to 8 and sizes relative to the
     * shorter side scale against 40.
     */
    private final RectF bounds = new RectF(0, 0, 100, 40);

    @Test
    public void readsSizesAndFamiliesFromTheStyle() {
        ShapeAppearanceModel model = ShapeAppearanceModel.builderFromStyle(RuntimeEnvironment.getApplication(), R.style.ShapeAppearance_Sample, 0).build();
        assertTrue(model.getTopLeftCorner() instanceof RoundedCornerTreatment);
        assertTrue(model.getTopRightCorner() instanceof CutCornerTreatment);
        assertTrue(model.getBottomRightCorner() instanceof CutCornerTreatment);
        assertTrue(model.getBottomLeftCorner() instanceof CutCornerTreatment);
        assertEquals(8f, model.getTopLeftCornerSize().getCornerSize(bounds), 0f);
        assertEquals(8f, model.getTopRightCornerSize().getCornerSize(bounds), 0f);
        assertEquals(8f, model.getBottomLeftCornerSize().getCornerSize(bounds), 0f);
        // 50% of the shorter side
        assertEquals(20f, model.getBottomRightCornerSize().getCornerSize(bounds), 0f);
    }

    @Test
    public void isRoundRectTellsRoundedFromCutCorners() {
        ShapeAppearanceModel rounded = ShapeAppearanceModel.builder().setAllCornerSizes(8f).build();
        assertTrue(rounded.isRoundRect(bounds));
        // Only the top-left family argument changes and its size stays 8, so equal sizes alone
        // don't make isRoundRect true.
        ShapeAppearanceModel oneCut = rounded.toBuilder().setTopLeftCorner(1, new AbsoluteCornerSize(8f)).build();
        assertFalse(oneCut.isRoundRect(bounds));
    }
}
