package styles;

/**
 * Styles for a native ad template. The stand-in's blank ads have nothing to style, so the builder
 * only builds.
 */
public class AdStyles {

    public static class AdStylesBuilder {
        public AdStyles build() {
            // Each call returns a new AdStyles that carries no settings.
            return new AdStyles();
        }
    }
}
