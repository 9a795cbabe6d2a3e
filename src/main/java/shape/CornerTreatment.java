package shape;

/** How a corner is shaped; the subclasses name the families. */
public class CornerTreatment {
}
