/*
 * An immutable dashboard tile made through MenuItemBuilder. Each setter of the builder returns the
 * builder, so calls chain, and build copies the three values into a new item.
 */
package models;

/** One dashboard tile: its icon (a drawable resource), its title and the key its tap is matched by. */
public final class MenuItem {
    public final String key;
    private final String title;
    /**
     * imageUrl holds the drawable resource id given to the builder's icon, not a URL. It stays 0
     * if icon was never set.
     */
    private final int imageUrl;

    private MenuItem(MenuItemBuilder builder) {
        this.key = builder.key;
        this.title = builder.title;
        this.imageUrl = builder.icon;
    }

    public String getTitle() {
        return title;
    }

    public int getImageUrl() {
        return imageUrl;
    }

    public static final class MenuItemBuilder {
        private int icon;
        private String title;
        private String key;

        public MenuItemBuilder icon(int icon) {
            this.icon = icon;
            return this;
        }

        public MenuItemBuilder title(String title) {
            this.title = title;
            return this;
        }

        public MenuItemBuilder key(String key) {
            this.key = key;
            return this;
        }

        /**
         * build does no checks, so an unset title or key comes out as null. Values are copied, so
         * setting the builder again later leaves items already built unchanged.
         */
        public MenuItem build() {
            return new MenuItem(this);
        }
    }
}
