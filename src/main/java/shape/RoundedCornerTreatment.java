package shape;

/** Corner family 0: a rounded corner. */
public class RoundedCornerTreatment extends CornerTreatment {
    /** -1: the treatment carries no size, so setting it leaves the corner size as it is. */
    float size = -1.0f;
}
