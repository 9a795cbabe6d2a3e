// Stand-in for the TV-control library's AppInfo: an app installed on a TV.
package com.castsdk.core;

public class AppInfo {
    private final String id;
    private final String name;
    private final String appIconColor;

    public AppInfo(String id, String name, String appIconColor) {
        this.id = id;
        this.name = name;
        this.appIconColor = appIconColor;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The colour as "#RRGGBB", or null when the TV list gives none. */
    public String getAppIconColor() {
        return appIconColor;
    }
}
