package models;

/** One entry of the language list: its display name and its language tag. */
public final class LanguageItem {
    public final String name;
    public final String code;

    /**
     * Both fields are set once and never checked, so either may be null.
     */
    public LanguageItem(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
