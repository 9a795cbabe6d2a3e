/*
 * Gives shape code the generated attribute arrays for the ShapeAppearance and ShapeStyle
 * styleables, together with the index of each attribute inside them.
 */
package material;

import com.lg.remote.controls.R;

/** The attribute arrays and indexes shape.ShapeAppearanceModel reads (declared in res/values/attrs.xml). */
public final class Styleable {
    /**
     * An index is only valid against the TypedArray produced from the array of its own styleable.
     * ShapeAppearance_* indexes go with shapeAppearanceAttrs, and ShapeStyle_* indexes with
     * shapeStyleAttrs.
     */
    public static final int[] shapeAppearanceAttrs = R.styleable.ShapeAppearance;
    /**
     * The general cornerFamily sits beside four per-corner family attributes.
     * ShapeFactory.createCornerTreatment maps family 1 to a cut corner and any other value to a
     * rounded one.
     */
    public static final int cornerFamily = R.styleable.ShapeAppearance_cornerFamily;
    public static final int cornerFamilyTopLeft = R.styleable.ShapeAppearance_cornerFamilyTopLeft;
    public static final int cornerFamilyTopRight = R.styleable.ShapeAppearance_cornerFamilyTopRight;
    public static final int cornerFamilyBottomRight = R.styleable.ShapeAppearance_cornerFamilyBottomRight;
    public static final int cornerFamilyBottomLeft = R.styleable.ShapeAppearance_cornerFamilyBottomLeft;
    /**
     * The general cornerSize sits beside one size attribute for each of the four corners.
     */
    public static final int cornerSize = R.styleable.ShapeAppearance_cornerSize;
    public static final int cornerSizeTopLeft = R.styleable.ShapeAppearance_cornerSizeTopLeft;
    public static final int cornerSizeTopRight = R.styleable.ShapeAppearance_cornerSizeTopRight;
    public static final int cornerSizeBottomRight = R.styleable.ShapeAppearance_cornerSizeBottomRight;
    public static final int cornerSizeBottomLeft = R.styleable.ShapeAppearance_cornerSizeBottomLeft;

    public static final int[] shapeStyleAttrs = R.styleable.ShapeStyle;
    /**
     * The ShapeStyle attributes point to a base shape appearance style and to an overlay style.
     */
    public static final int shapeAppearanceStyle = R.styleable.ShapeStyle_shapeAppearance;
    public static final int shapeAppearanceOverlayStyle = R.styleable.ShapeStyle_shapeAppearanceOverlay;

    /**
     * The class only holds constants, so it is never instantiated.
     */
    private Styleable() {}
}
