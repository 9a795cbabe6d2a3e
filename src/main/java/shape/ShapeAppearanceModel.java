/*
 * Describes a shape's outline with four corner treatments, four corner sizes and four edge
 * treatments. The defaults are ShapeFactory's treatments and zero absolute sizes. Models are made
 * through the nested Builder in three ways: starting fresh, copying an existing model with
 * toBuilder, or reading style resources. In the style path, builder(context, attrs, ...) finds the
 * appearance and overlay style ids, and builderFromStyle turns their corner family and size
 * attributes into per-corner settings. The withCornerSize and transformCornerSizes methods leave
 * the receiver unchanged: they copy it into a builder, replace sizes and build a new model.
 * isRoundRect tells whether the shape reduces to a plain rounded rectangle for given bounds.
 */
package shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import material.Styleable;

public class ShapeAppearanceModel{
    /**
     * Fields have package access and are read directly by the Builder copy constructor.
     */
    EdgeTreatment bottomEdge;
    EdgeTreatment leftEdge;
    EdgeTreatment rightEdge;
    EdgeTreatment topEdge;
    CornerSize bottomLeftCornerSize;
    CornerSize bottomRightCornerSize;
    CornerSize topLeftCornerSize;
    CornerSize topRightCornerSize;
    CornerTreatment bottomLeftCorner;
    CornerTreatment bottomRightCorner;
    CornerTreatment topLeftCorner;
    CornerTreatment topRightCorner;

    /**
     * transformCornerSizes applies this once to each of the four current corner sizes.
     */
    public interface SizeTransform {
        CornerSize apply(CornerSize cornerSize);
    }

    /**
     * Sets the same defaults as a new Builder, so both starting points give the same shape.
     */
    public ShapeAppearanceModel() {
        this.topLeftCorner = ShapeFactory.createCornerTreatment();
        this.topRightCorner = ShapeFactory.createCornerTreatment();
        this.bottomRightCorner = ShapeFactory.createCornerTreatment();
        this.bottomLeftCorner = ShapeFactory.createCornerTreatment();
        this.topLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topEdge = ShapeFactory.createEdgeTreatment();
        this.rightEdge = ShapeFactory.createEdgeTreatment();
        this.bottomEdge = ShapeFactory.createEdgeTreatment();
        this.leftEdge = ShapeFactory.createEdgeTreatment();
    }

    /**
     * Copies references only, so the model and the builder share the same treatment and size
     * objects.
     */
    private ShapeAppearanceModel(Builder builder) {
        this.topLeftCorner = builder.topLeftCorner;
        this.topRightCorner = builder.topRightCorner;
        this.bottomRightCorner = builder.bottomRightCorner;
        this.bottomLeftCorner = builder.bottomLeftCorner;
        this.topLeftCornerSize = builder.topLeftCornerSize;
        this.topRightCornerSize = builder.topRightCornerSize;
        this.bottomRightCornerSize = builder.bottomRightCornerSize;
        this.bottomLeftCornerSize = builder.bottomLeftCornerSize;
        this.topEdge = builder.topEdge;
        this.rightEdge = builder.rightEdge;
        this.bottomEdge = builder.bottomEdge;
        this.leftEdge = builder.leftEdge;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builderFromStyle(Context context, int shapeAppearanceResId, int overlayStyleResId) {
        // Uses 0 as the fallback corner size, which becomes AbsoluteCornerSize(0) in the overload
        // below.
        return builderFromStyle(context, shapeAppearanceResId, overlayStyleResId, 0);
    }

    private static Builder builderFromStyle(Context context, int shapeAppearanceResId, int overlayStyleResId, int cornerSize) {
        return builderFromStyle(context, shapeAppearanceResId, overlayStyleResId, new AbsoluteCornerSize(cornerSize));
    }

    private static Builder builderFromStyle(Context context, int shapeAppearanceResId, int overlayStyleResId, CornerSize cornerSize) {
        // With an overlay, the base style becomes the wrapper context's theme and attributes are
        // read from the overlay. Values set in the overlay win, and those it lacks are taken from
        // the base style through the theme.
        if (overlayStyleResId != 0) {
            context = new ContextThemeWrapper(context, shapeAppearanceResId);
            shapeAppearanceResId = overlayStyleResId;
        }
        TypedArray a = context.obtainStyledAttributes(shapeAppearanceResId, Styleable.shapeAppearanceAttrs);
        try {
            // When cornerFamily is absent, 0 is used; any per-corner family attribute then
            // overrides this default for its own corner.
            int defaultCornerFamily = a.getInt(Styleable.cornerFamily, 0);
            // Each corner's size is taken from its own attribute, else the shared cornerSize
            // attribute, else the passed-in fallback. For example, with cornerSize at 8dp and only
            // cornerSizeTopRight at 50%, three corners get the 8dp value in pixels and top-right
            // gets RelativeCornerSize(0.5f). The two-argument setters apply the treatment before
            // the size, so these sizes replace any size the treatment carries.
            return builder().setTopLeftCorner(a.getInt(Styleable.cornerFamilyTopLeft, defaultCornerFamily), getCornerSize(a, Styleable.cornerSizeTopLeft, getCornerSize(a, Styleable.cornerSize, cornerSize))).setTopRightCorner(a.getInt(Styleable.cornerFamilyTopRight, defaultCornerFamily), getCornerSize(a, Styleable.cornerSizeTopRight, getCornerSize(a, Styleable.cornerSize, cornerSize))).setBottomRightCorner(a.getInt(Styleable.cornerFamilyBottomRight, defaultCornerFamily), getCornerSize(a, Styleable.cornerSizeBottomRight, getCornerSize(a, Styleable.cornerSize, cornerSize))).setBottomLeftCorner(a.getInt(Styleable.cornerFamilyBottomLeft, defaultCornerFamily), getCornerSize(a, Styleable.cornerSizeBottomLeft, getCornerSize(a, Styleable.cornerSize, cornerSize)));
        } finally {
            // Recycled in finally so the TypedArray is released even if a lookup or builder call
            // throws.
            a.recycle();
        }
    }

    public static Builder builder(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Passes 0, so corners without size attributes end up as AbsoluteCornerSize(0).
        return builder(context, attrs, defStyleAttr, defStyleRes, 0);
    }

    public static Builder builder(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int defaultCornerSize) {
        return builder(context, attrs, defStyleAttr, defStyleRes, new AbsoluteCornerSize(defaultCornerSize));
    }

    public static Builder builder(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, CornerSize defaultCornerSize) {
        // Only the two style ids are read here, each defaulting to 0 when absent. The array is
        // recycled before builderFromStyle obtains its own.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.shapeStyleAttrs, defStyleAttr, defStyleRes);
        int shapeAppearanceResourceId = a.getResourceId(Styleable.shapeAppearanceStyle, 0);
        int shapeAppearanceOverlayResourceId = a.getResourceId(Styleable.shapeAppearanceOverlayStyle, 0);
        a.recycle();
        return builderFromStyle(context, shapeAppearanceResourceId, shapeAppearanceOverlayResourceId, defaultCornerSize);
    }

    private static CornerSize getCornerSize(TypedArray a, int index, CornerSize defaultValue) {
        // peekValue returns null when the attribute is not set, and the fallback is used.
        TypedValue value = a.peekValue(index);
        if (value == null) {
            return defaultValue;
        }
        // The value is converted to whole pixels for the current display metrics.
        if (value.type == TypedValue.TYPE_DIMENSION) {
            return new AbsoluteCornerSize(TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics()));
        }
        // With both bases at 1, "50%" and "50%p" both give 0.5f.
        if (value.type == TypedValue.TYPE_FRACTION) {
            return new RelativeCornerSize(value.getFraction(1.0f, 1.0f));
        }
        // Values of any other type, such as a plain integer, also fall back to the default.
        return defaultValue;
    }

    public EdgeTreatment getTopEdge() {
        return this.topEdge;
    }

    public CornerTreatment getBottomLeftCorner() {
        return this.bottomLeftCorner;
    }

    public CornerSize getBottomLeftCornerSize() {
        return this.bottomLeftCornerSize;
    }

    public CornerTreatment getBottomRightCorner() {
        return this.bottomRightCorner;
    }

    public CornerSize getBottomRightCornerSize() {
        return this.bottomRightCornerSize;
    }

    public EdgeTreatment getBottomEdge() {
        return this.bottomEdge;
    }

    public EdgeTreatment getLeftEdge() {
        return this.leftEdge;
    }

    public EdgeTreatment getRightEdge() {
        return this.rightEdge;
    }

    public CornerTreatment getTopLeftCorner() {
        return this.topLeftCorner;
    }

    public CornerSize getTopLeftCornerSize() {
        return this.topLeftCornerSize;
    }

    public CornerTreatment getTopRightCorner() {
        return this.topRightCorner;
    }

    public CornerSize getTopRightCornerSize() {
        return this.topRightCornerSize;
    }

    public boolean isRoundRect(RectF bounds) {
        // Compares exact classes, so any subclass of EdgeTreatment counts as a non-default edge.
        boolean hasDefaultEdges = this.leftEdge.getClass().equals(EdgeTreatment.class) && this.rightEdge.getClass().equals(EdgeTreatment.class) && this.topEdge.getClass().equals(EdgeTreatment.class) && this.bottomEdge.getClass().equals(EdgeTreatment.class);
        // Sizes are resolved against the bounds first, so a relative size and an absolute size can
        // match for particular bounds. The comparison uses exact float equality.
        float cornerSize = this.topLeftCornerSize.getCornerSize(bounds);
        boolean hasSameCornerSizes = this.topRightCornerSize.getCornerSize(bounds) == cornerSize && this.bottomLeftCornerSize.getCornerSize(bounds) == cornerSize && this.bottomRightCornerSize.getCornerSize(bounds) == cornerSize;
        // instanceof also accepts subclasses of RoundedCornerTreatment.
        boolean hasRoundedCorners = (this.topRightCorner instanceof RoundedCornerTreatment) && (this.topLeftCorner instanceof RoundedCornerTreatment) && (this.bottomRightCorner instanceof RoundedCornerTreatment) && (this.bottomLeftCorner instanceof RoundedCornerTreatment);
        // All three conditions must hold, otherwise the result is false.
        if (!hasDefaultEdges || !hasSameCornerSizes || !hasRoundedCorners) {
            return false;
        }
        return true;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    
    /**
     * Replaces all four sizes with absolute ones of the given value, keeping treatments and edges
     * from this model.
     */
    public ShapeAppearanceModel withCornerSize(float cornerSize) {
        return toBuilder().setAllCornerSizes(cornerSize).build();
    }

    
    /**
     * All four corners receive this same CornerSize instance.
     */
    public ShapeAppearanceModel withCornerSize(CornerSize cornerSize) {
        return toBuilder().setAllCornerSizes(cornerSize).build();
    }

    
    public ShapeAppearanceModel transformCornerSizes(SizeTransform shapeCornerSizeTransform) {
        // Treatments and edges are carried over unchanged by toBuilder; only the four sizes go
        // through the transform.
        return toBuilder().setTopLeftCornerSize(shapeCornerSizeTransform.apply(getTopLeftCornerSize())).setTopRightCornerSize(shapeCornerSizeTransform.apply(getTopRightCornerSize())).setBottomLeftCornerSize(shapeCornerSizeTransform.apply(getBottomLeftCornerSize())).setBottomRightCornerSize(shapeCornerSizeTransform.apply(getBottomRightCornerSize())).build();
    }

    
    /**
     * A mutable, chainable builder whose setters return this. build copies the current references
     * into a new model, so later setter calls do not alter models already built, although
     * treatment and size objects stay shared.
     */
    public static final class Builder {
        private CornerSize bottomLeftCornerSize;
        private CornerSize bottomRightCornerSize;
        private CornerTreatment bottomLeftCorner;
        private CornerTreatment bottomRightCorner;
        
        private EdgeTreatment topEdge;
        
        private EdgeTreatment rightEdge;
        
        private EdgeTreatment bottomEdge;
        
        private EdgeTreatment leftEdge;
        private CornerTreatment topLeftCorner;
        
        private CornerSize topLeftCornerSize;
        private CornerTreatment topRightCorner;
        
        private CornerSize topRightCornerSize;

        
        /**
         * Uses the same defaults as the model's no-argument constructor.
         */
        public Builder() {
            this.topLeftCorner = ShapeFactory.createCornerTreatment();
            this.topRightCorner = ShapeFactory.createCornerTreatment();
            this.bottomRightCorner = ShapeFactory.createCornerTreatment();
            this.bottomLeftCorner = ShapeFactory.createCornerTreatment();
            this.topLeftCornerSize = new AbsoluteCornerSize(0.0f);
            this.topRightCornerSize = new AbsoluteCornerSize(0.0f);
            this.bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
            this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
            
            this.topEdge = ShapeFactory.createEdgeTreatment();
            
            this.rightEdge = ShapeFactory.createEdgeTreatment();
            
            this.bottomEdge = ShapeFactory.createEdgeTreatment();
            
            this.leftEdge = ShapeFactory.createEdgeTreatment();
            
        }

        public Builder(ShapeAppearanceModel shapeAppearanceModel) {
            this.topLeftCorner = shapeAppearanceModel.topLeftCorner;
            this.topRightCorner = shapeAppearanceModel.topRightCorner;
            this.bottomRightCorner = shapeAppearanceModel.bottomRightCorner;
            this.bottomLeftCorner = shapeAppearanceModel.bottomLeftCorner;
            this.topLeftCornerSize = shapeAppearanceModel.topLeftCornerSize;
            this.topRightCornerSize = shapeAppearanceModel.topRightCornerSize;
            this.bottomRightCornerSize = shapeAppearanceModel.bottomRightCornerSize;
            this.bottomLeftCornerSize = shapeAppearanceModel.bottomLeftCornerSize;
            this.topEdge = shapeAppearanceModel.topEdge;
            this.rightEdge = shapeAppearanceModel.rightEdge;
            this.bottomEdge = shapeAppearanceModel.bottomEdge;
            this.leftEdge = shapeAppearanceModel.leftEdge;
        }

        
        /**
         * Returns the size held by rounded and cut treatments, and the sentinel -1 for any other
         * treatment type.
         */
        private static float getCornerTreatmentSize(CornerTreatment cornerTreatment) {
            if (cornerTreatment instanceof RoundedCornerTreatment) {
                return ((RoundedCornerTreatment) cornerTreatment).size;
            }
            if (cornerTreatment instanceof CutCornerTreatment) {
                return ((CutCornerTreatment) cornerTreatment).size;
            }
            return -1.0f;
        }

        
        /**
         * A rounded or cut treatment also overwrites the corner size with an absolute one taken
         * from the treatment, so a treatment of size 12 gives AbsoluteCornerSize(12). Other
         * treatment types leave the size untouched. To keep a different size, set it after the
         * treatment.
         */
        public Builder setTopLeftCorner(CornerTreatment topLeftCorner) {
            this.topLeftCorner = topLeftCorner;
            float cornerSize = getCornerTreatmentSize(topLeftCorner);
            if (cornerSize != -1.0f) {
                setTopLeftCornerSize(cornerSize);
            }
            return this;
        }

        
        public Builder setTopLeftCornerSize(float topLeftCornerSize) {
            this.topLeftCornerSize = new AbsoluteCornerSize(topLeftCornerSize);
            return this;
        }

        
        public Builder setTopLeftCornerSize(CornerSize topLeftCornerSize) {
            this.topLeftCornerSize = topLeftCornerSize;
            return this;
        }

        
        /**
         * Follows the same size rule as setTopLeftCorner, for the top-right corner.
         */
        public Builder setTopRightCorner(CornerTreatment topRightCorner) {
            this.topRightCorner = topRightCorner;
            float cornerSize = getCornerTreatmentSize(topRightCorner);
            if (cornerSize != -1.0f) {
                setTopRightCornerSize(cornerSize);
            }
            return this;
        }

        
        public Builder setTopRightCornerSize(float topRightCornerSize) {
            this.topRightCornerSize = new AbsoluteCornerSize(topRightCornerSize);
            return this;
        }

        
        public Builder setTopRightCornerSize(CornerSize topRightCornerSize) {
            this.topRightCornerSize = topRightCornerSize;
            return this;
        }

        
        /**
         * Follows the same size rule as setTopLeftCorner, for the bottom-right corner.
         */
        public Builder setBottomRightCorner(CornerTreatment bottomRightCorner) {
            this.bottomRightCorner = bottomRightCorner;
            float cornerSize = getCornerTreatmentSize(bottomRightCorner);
            if (cornerSize != -1.0f) {
                setBottomRightCornerSize(cornerSize);
            }
            return this;
        }

        
        public Builder setBottomRightCornerSize(float bottomRightCornerSize) {
            this.bottomRightCornerSize = new AbsoluteCornerSize(bottomRightCornerSize);
            return this;
        }

        
        public Builder setBottomRightCornerSize(CornerSize bottomRightCornerSize) {
            this.bottomRightCornerSize = bottomRightCornerSize;
            return this;
        }

        
        /**
         * Follows the same size rule as setTopLeftCorner, for the bottom-left corner.
         */
        public Builder setBottomLeftCorner(CornerTreatment bottomLeftCorner) {
            this.bottomLeftCorner = bottomLeftCorner;
            float cornerSize = getCornerTreatmentSize(bottomLeftCorner);
            if (cornerSize != -1.0f) {
                setBottomLeftCornerSize(cornerSize);
            }
            return this;
        }

        
        public Builder setBottomLeftCornerSize(float bottomLeftCornerSize) {
            this.bottomLeftCornerSize = new AbsoluteCornerSize(bottomLeftCornerSize);
            return this;
        }

        
        public Builder setBottomLeftCornerSize(CornerSize bottomLeftCornerSize) {
            this.bottomLeftCornerSize = bottomLeftCornerSize;
            return this;
        }

        
        public Builder setAllCornerSizes(float cornerSize) {
            // Each corner gets its own new AbsoluteCornerSize holding the value.
            return (((setTopLeftCornerSize(cornerSize)).setTopRightCornerSize(cornerSize)).setBottomLeftCornerSize(cornerSize)).setBottomRightCornerSize(cornerSize);
        }

        
        public Builder setAllCornerSizes(CornerSize cornerSize) {
            // Unlike the float version, all four corners share the one given instance.
            return (((setTopLeftCornerSize(cornerSize)).setTopRightCornerSize(cornerSize)).setBottomRightCornerSize(cornerSize)).setBottomLeftCornerSize(cornerSize);
        }

        
        public Builder setTopLeftCorner(int cornerFamily, CornerSize cornerSize) {
            // The explicit size is set after the treatment, so it replaces any size the treatment
            // would have supplied.
            return (setTopLeftCorner(ShapeFactory.createCornerTreatment(cornerFamily))).setTopLeftCornerSize(cornerSize);
        }

        
        public Builder setTopRightCorner(int cornerFamily, CornerSize cornerSize) {
            return (setTopRightCorner(ShapeFactory.createCornerTreatment(cornerFamily))).setTopRightCornerSize(cornerSize);
        }

        
        public Builder setBottomRightCorner(int cornerFamily, CornerSize cornerSize) {
            return (setBottomRightCorner(ShapeFactory.createCornerTreatment(cornerFamily))).setBottomRightCornerSize(cornerSize);
        }

        
        public Builder setBottomLeftCorner(int cornerFamily, CornerSize cornerSize) {
            return (setBottomLeftCorner(ShapeFactory.createCornerTreatment(cornerFamily))).setBottomLeftCornerSize(cornerSize);
        }

        
        /**
         * Builds a new model from the builder's current references; the builder can keep being
         * changed and reused.
         */
        public ShapeAppearanceModel build() {
            return new ShapeAppearanceModel(this);
        }
    }
}
