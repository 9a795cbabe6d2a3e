package shape;

/** Makes the corner and edge treatments a ShapeAppearanceModel starts with or reads from a style. */
final class ShapeFactory {
    private ShapeFactory() {}

    static CornerTreatment createCornerTreatment() {
        // Same treatment as family 0, so the default corner is rounded.
        return new RoundedCornerTreatment();
    }

    /** Family 1 (cut, as attrs.xml declares it) gives a cut corner; any other value a rounded one. */
    static CornerTreatment createCornerTreatment(int cornerFamily) {
        // Unknown family values fall back to rounded instead of failing.
        if (cornerFamily == 1) {
            return new CutCornerTreatment();
        }
        return new RoundedCornerTreatment();
    }

    static EdgeTreatment createEdgeTreatment() {
        // Edges are always plain straight edges.
        return new EdgeTreatment();
    }
}
