package shape;

/** Corner family 1: a cut (chamfered) corner. */
public class CutCornerTreatment extends CornerTreatment {
    /** -1: the treatment carries no size, so setting it leaves the corner size as it is. */
    float size = -1.0f;
}
