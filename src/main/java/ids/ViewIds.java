/*
 * Copies generated R.id values into constants grouped by the layout that declares them, so screens
 * can look views up through this class.
 */
package ids;

import com.lg.remote.controls.R;

/**
 * The app's view ids, named as the screens that look them up by ViewIds use them.
 */
public final class ViewIds {
    // activity_dash
    public static final int txtDeviceName = R.id.txtDeviceName;
    /**
     * Each constant equals its R.id value, so a lookup through ViewIds and one through R.id find
     * the same view. An id removed from its layout stops the build at its line here.
     */
    public static final int txtConnect = R.id.txtConnect;
    public static final int txtMore = R.id.txtMore;
    public static final int menuRecycler = R.id.menuRecycler;
    public static final int shimmerContainer = R.id.shimmerContainer;
    public static final int myTemplate = R.id.myTemplate;

    // activity_language_listscreen
    public static final int recyclerViewId = R.id.recyclerViewId;
    /**
     * The language list has its own ids for its recycler, shimmer and template. It does not reuse
     * the dashboard's.
     */
    public static final int shimmerViewId = R.id.shimmerViewId;
    public static final int templateViewId = R.id.templateViewId;

    // channel_activity
    public static final int channelBackButton = R.id.channelBackButton;
    /**
     * appsGrid, emptyLayout and myTemplateApps belong only to channel_activity. The shimmer id it
     * shares with the mirror screen sits in the last group.
     */
    public static final int appsGrid = R.id.appsGrid;
    public static final int emptyLayout = R.id.emptyLayout;
    public static final int myTemplateApps = R.id.myTemplateApps;

    // screen_mirror_activity
    public static final int mirrorBackButton = R.id.mirrorBackButton;
    /**
     * These three ids belong only to screen_mirror_activity.
     */
    public static final int castSettingsButton = R.id.castSettingsButton;
    public static final int adContentView = R.id.adContentView;

    // channel_activity and screen_mirror_activity
    public static final int shimmerLayout = R.id.shimmerLayout;
}
