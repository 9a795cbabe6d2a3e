/*
 * Loads a remote JSON configuration at startup and uses it to decide which screen comes after the
 * splash. onCreate builds one shared ResponseCallback and starts the fetch. onResponse parses the
 * reply into an AppConfig; onSuccess stores it and asks for the terms or shows the app-open ad;
 * onError retries once on a second URL, then falls back to the stored copy. After the ad closes,
 * routeByVersion chooses between an update dialog and the next screen. ExternalIdsCallback can add
 * external ad ids to the same appConfig later, so that object is shared state between the two
 * requests.
 */
package com.lg.remote.controls.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lg.remote.controls.R;
import com.lg.remote.controls.app.MyApplication;
import com.lg.remote.controls.utils.AdManager;
import com.lg.remote.controls.utils.AppLogger;
import com.lg.remote.controls.utils.AppOpenManager;
import com.lg.remote.controls.utils.AppPreferences;
import com.lg.remote.controls.utils.AppState;
import com.lg.remote.controls.utils.DialogHelper;
import com.lg.remote.controls.utils.HttpRequestTask;

import base.BaseActivity;

import com.google.gson.Gson;

import config.AppConfig;

import kotlin.Unit;

import kotlin.text.StringsKt;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends BaseActivity {
    /**
     * Gives static access to the activity context and the one-shot retry flag, which live in the
     * static fields below.
     */
    public static final Companion companion = new Companion();
    /**
     * Static, so once the first error has set it, it stays true for the process. A later
     * SplashActivity in the same process therefore skips the retry and goes straight to the
     * stored-config fallback.
     */
    private static boolean initialized;
    /**
     * Holds the activity itself from onCreate on, not the application context. fetchConfig,
     * openNextScreen and showUpdateDialogNow all read it.
     */
    private static Context appContext;

    /**
     * Built by onResponse, serialized by onSuccess, and read by routeByVersion and
     * onUpdateClicked. ExternalIdsCallback can also write into it after the fact.
     */
    private AppConfig appConfig;
    /**
     * Holds at most one dialog; showUpdateDialog dismisses the previous one before it builds a new
     * one.
     */
    private Dialog updateDialog;
    /**
     * Passed with the browser or store intent from onUpdateClicked.
     */
    private final int requestCode = 100;

    /**
     * One instance serves both the first fetch and the retry, so both replies go through the same
     * parsing and routing.
     */
    private HttpRequestTask.ResponseCallback responseCallback;

    public static final class Companion {
        private Companion() {}
        public final Context getContext() { return SplashActivity.appContext; }
        public final boolean isInitialized() { return SplashActivity.initialized; }
        public final void setInitialized(boolean b) { SplashActivity.initialized = b; }
    }

    /**
     * Same value as companion.getContext(), for callers that use the static form.
     */
    public static Context getContext() { return appContext; }

    /** Goes on after the terms are accepted, as onSuccess does then: app-open ad, then version routing. */
    public void proceed() { showAppOpenAd(); }

    /** Goes on without a network, as onError does with no stored config: the next screen. */
    public void proceedFallback() { scheduleNextScreen(); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        AppLogger.init(this);

        // Must be set before fetchConfig, because the request task is built with appContext.
        appContext = this;

        responseCallback = new HttpRequestTask.ResponseCallback() {
            @Override
            public void onResponse(String response) {
                // A fresh object each time, so a retry's reply replaces anything the first reply
                // left behind rather than merging with it.
                appConfig = new AppConfig();

                boolean isEmpty = response == null || response.length() == 0;
                if (!isEmpty) {
                    try {
                        JSONObject json = new JSONObject(response);

                        if (json.has("adAppId")) appConfig.setAdAppId(json.getString("adAppId"));
                        if (json.has("appPrivacyUrl")) {
                            String privacyUrl = json.getString("appPrivacyUrl");

                            // An empty value or the literal text "null" in any case (for example
                            // "NULL") is stored as an empty string; any other value is kept as it
                            // is.
                            if (privacyUrl == null || privacyUrl.length() == 0 || StringsKt.equals(privacyUrl, "null", true)) {
                                appConfig.setPrivacyUrl("");
                            } else {
                                appConfig.setPrivacyUrl(privacyUrl);
                            }
                        }

                        // Ad unit ids are read only while AppState is enabled. The version,
                        // suspend and update fields below are read either way.
                        if (AppState.INSTANCE.isEnabled()) {
                            JSONArray array;
                            JSONObject jsonObj;

                            // Each ad array follows the same rule. For example,
                            // [{"adId":"a"},{"adId":"b"}] fills both the first and second id. A
                            // one-element or three-element array fills only the first id. An empty
                            // array or a null first entry is skipped, because isNull(0) is true in
                            // both cases.
                            if (json.has("adBanner")) {
                                array = json.getJSONArray("adBanner");
                                if (!array.isNull(0)) {
                                    if (array.length() == 2) {
                                        jsonObj = new JSONObject(array.get(0).toString());
                                        appConfig.setBannerAdId(jsonObj.getString("adId"));

                                        jsonObj = new JSONObject(array.get(1).toString());
                                        appConfig.setBannerAdId2(jsonObj.getString("adId"));
                                    } else {
                                        jsonObj = new JSONObject(array.get(0).toString());
                                        appConfig.setBannerAdId(jsonObj.getString("adId"));
                                    }
                                }
                            }

                            if (json.has("adInterstitial")) {
                                array = json.getJSONArray("adInterstitial");
                                if (!array.isNull(0)) {
                                    if (array.length() == 2) {
                                        jsonObj = new JSONObject(array.get(0).toString());
                                        appConfig.setInterstitialAdId(jsonObj.getString("adId"));

                                        jsonObj = new JSONObject(array.get(1).toString());
                                        appConfig.setInterstitialAdId2(jsonObj.getString("adId"));
                                    } else {
                                        jsonObj = new JSONObject(array.get(0).toString());
                                        appConfig.setInterstitialAdId(jsonObj.getString("adId"));
                                    }
                                }
                            }

                            if (json.has("adReward")) {
                                array = json.getJSONArray("adReward");
                                if (!array.isNull(0)) {
                                    if (array.length() == 2) {
                                        jsonObj = new JSONObject(array.get(0).toString());
                                        appConfig.setRewardAdId(jsonObj.getString("adId"));

                                        jsonObj = new JSONObject(array.get(1).toString());
                                        appConfig.setRewardAdId2(jsonObj.getString("adId"));
                                    } else {
                                        jsonObj = new JSONObject(array.get(0).toString());
                                        appConfig.setRewardAdId(jsonObj.getString("adId"));
                                    }
                                }
                            }

                            if (json.has("adAppOpen")) {
                                array = json.getJSONArray("adAppOpen");
                                if (!array.isNull(0)) {
                                    if (array.length() == 2) {
                                        jsonObj = new JSONObject(array.get(0).toString());
                                        appConfig.setAppOpenAdId(jsonObj.getString("adId"));

                                        jsonObj = new JSONObject(array.get(1).toString());
                                        appConfig.setAppOpenAdId2(jsonObj.getString("adId"));
                                    } else {
                                        jsonObj = new JSONObject(array.get(0).toString());
                                        appConfig.setAppOpenAdId(jsonObj.getString("adId"));
                                    }
                                }
                            }

                            if (json.has("adNative")) {
                                array = json.getJSONArray("adNative");
                                if (!array.isNull(0)) {
                                    if (array.length() == 2) {
                                        jsonObj = new JSONObject(array.get(0).toString());
                                        appConfig.setNativeAdId(jsonObj.getString("adId"));

                                        jsonObj = new JSONObject(array.get(1).toString());
                                        appConfig.setNativeAdId2(jsonObj.getString("adId"));
                                    } else {
                                        jsonObj = new JSONObject(array.get(0).toString());
                                        appConfig.setNativeAdId(jsonObj.getString("adId"));
                                    }
                                }
                            }
                        }

                        if (json.has("versionCheck")) appConfig.setVersionCheck(json.getBoolean("versionCheck"));
                        // The code is read as a string and parsed. A JSON value of 12 or "12" both
                        // give 12.
                        if (json.has("versionCode")) appConfig.setVersionCode(Integer.parseInt(json.getString("versionCode")));
                        if (json.has("versionName")) appConfig.setVersionName(json.getString("versionName"));
                        if (json.has("versionDownloadUrl")) appConfig.setVersionDownloadUrl(json.getString("versionDownloadUrl"));
                        if (json.has("versionForceUpdate")) appConfig.setVersionForceUpdate(json.getBoolean("versionForceUpdate"));
                        if (json.has("isAppSuspend")) appConfig.setAppSuspend(json.getBoolean("isAppSuspend"));
                        if (json.has("versionUpdateMsg")) appConfig.setVersionUpdateMsg(json.getString("versionUpdateMsg"));
                        if (json.has("externalPrimaryAPI")) appConfig.setExternalPrimaryApi(json.getString("externalPrimaryAPI"));

                        // The image URL is read only when the value is an array. Its first entry
                        // is parsed again as a JSON object, and its downloadUrl is used if
                        // present.
                        if (json.has("versionUpdateMsgImage")) {
                            Object versionUpdateMessageImage = json.get("versionUpdateMsgImage");

                            if (versionUpdateMessageImage instanceof JSONArray) {
                                JSONArray imageArray = (JSONArray) versionUpdateMessageImage;

                                if (!imageArray.isNull(0)) {
                                    JSONObject tempObject = new JSONObject(imageArray.getString(0));
                                    if (tempObject.has("downloadUrl")) appConfig.setUpdateMsgImageUrl(tempObject.getString("downloadUrl"));
                                }
                            }
                        }

                        if (json.has("externalThirdAPI")) appConfig.setExternalThirdApi(json.getString("externalThirdAPI"));
                        // The follow-up request runs only when an external API URL is present. Its
                        // ExternalIdsCallback writes into this appConfig instance when it
                        // returns, which may be after onSuccess has already stored it.
                        if (AppState.INSTANCE.isEnabled()) {
                            String externalUrl = appConfig.getExternalApiUrl();
                            if (externalUrl != null && !StringsKt.isBlank(externalUrl) && externalUrl.length() > 0) {
                                HttpRequestTask httpRequestTask = new HttpRequestTask(companion.getContext(),
                                                                                      11011,
                                                                                      externalUrl,
                                                                                      null,
                                                                                      new ExternalIdsCallback(SplashActivity.this));
                                httpRequestTask.execute();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Empty response: fall back to the stored configuration, if any
                    MyApplication application = MyApplication.companion.getInstance();
                    // Each step may be null. A missing application or store counts the same as no
                    // stored config.
                    AppPreferences sessionStore = application != null ? application.getSessionStore() : null;
                    String remoteConfig = sessionStore != null ? sessionStore.getRemoteConfig() : null;

                    if (remoteConfig != null && remoteConfig.length() != 0) {
                        try {
                            appConfig = MyApplication.companion.restoreConfig();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With appConfig null, onSuccess skips storing and the metadata step, and
                        // routeByVersion goes straight to the next screen.
                        appConfig = null;
                    }
                }
            }

            @Override
            public void onSuccess() {
                // Only a non-null config is stored, so a failed parse of an empty reply cannot
                // overwrite the saved copy with null.
                if (appConfig != null) {
                    Gson mapper = new Gson();

                    MyApplication application = MyApplication.companion.getInstance();
                    if (application != null) {
                        AppPreferences sessionStore = application.getSessionStore();
                        if (sessionStore != null) sessionStore.setRemoteConfig(mapper.toJson(appConfig));
                    }

                    try {
                        // Outside debug mode, the ad app id from the config is written into the
                        // meta-data bundle of the app's ApplicationInfo under the key named by the
                        // string resource. The value is logged before and after.
                        if (!AppState.debugMode) {
                            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                            Bundle bundle = ai.metaData;

                            AppLogger.log("SplashActivity", "Old Ad Unit KEY ----> : " + bundle.getString(getResources().getString(R.string.str_old_ad_mob_key)));

                            // The id is used only if it is non-null, not the text "null", and not
                            // empty.
                            if (appConfig.getAdAppId() != null && !"null".equals(appConfig.getAdAppId())) {
                                if (appConfig.getAdAppId() != null && appConfig.getAdAppId().length() > 0) {
                                    bundle.putString(getResources().getString(R.string.str_old_ad_mob_key), appConfig.getAdAppId());
                                    AppLogger.log("SplashActivity", "New Ad Unit KEY ----> : " + bundle.getString(getResources().getString(R.string.str_old_ad_mob_key)));
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                // Runs whether or not a config was parsed, before the terms check.
                AdManager.Companion.loadInterstitial(SplashActivity.this);

                MyApplication application = MyApplication.companion.getInstance();
                boolean isTermsAccepted = (application != null && application.getSessionStore() != null) ? application.getSessionStore().isTermsAccepted() : false;
                if (isTermsAccepted) {
                    // With terms already accepted, the app-open ad is shown after 1.5 seconds.
                    // Otherwise the terms dialog takes over the flow.
                    new Handler().postDelayed(() -> showAppOpenAd(), 1500);
                } else {
                    new DialogHelper(SplashActivity.this).showTermsDialog();
                }
            }

            @Override
            public void onError(String result, int responseCode) {
                // The first failure only sets the flag and retries; none of the fallback below
                // runs yet.
                if (!companion.isInitialized()) {
                    companion.setInitialized(true);
                    // The retry reuses responseCallback, so its result runs through this same
                    // onResponse/onError/onSuccess flow as the first request, and only a failed
                    // retry falls back below.
                    fetchConfig(true);
                    return;
                }

                // Reached on a second failure, or on any failure once the flag is already set, for
                // example in a later launch within the same process.
                MyApplication application = MyApplication.companion.getInstance();
                String storedConfig = (application != null && application.getSessionStore() != null) ? application.getSessionStore().getRemoteConfig() : null;

                if (!(storedConfig == null || storedConfig.length() == 0)) {
                    appConfig = new AppConfig();
                    try {
                        appConfig = MyApplication.companion.restoreConfig();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The stored config is restored and then handed straight to onSuccess. That
                    // path stores it again, loads the interstitial and goes on to terms or the
                    // app-open ad, exactly as after a successful fetch.
                    onSuccess();
                } else {
                    // No stored config and no network: the app-open ad and the version routing are
                    // skipped entirely.
                    MyApplication application2 = MyApplication.companion.getInstance();
                    boolean isTermsAccepted = (application2 != null && application2.getSessionStore() != null) ? application2.getSessionStore().isTermsAccepted() : false;

                    if (isTermsAccepted) {
                        // Waits 1 second before the next screen, against 1.5 seconds before the ad
                        // on the normal path.
                        new Handler().postDelayed(() -> scheduleNextScreen(), 1000);
                    } else {
                        new DialogHelper(SplashActivity.this).showTermsDialog();
                    }
                }
            }

            @Override
            public RequestBody getRequestBody() { return null; }
            @Override
            public void onLoadingStart() {}
            @Override
            public HashMap<String, String> getHeaders() { return null; }
        };

        fetchConfig(false);
    }

    // The secondary request uses the host without the "cdn." prefix
    private void fetchConfig(boolean secondary) {
        String primary = System.getProperty("config.url", "https://cdn.app.cms.example/api.php?id=78");
        String url      = secondary ? StringsKt.replace(primary, "cdn.", "", false) : primary;

        // 11011 is the same request id the external-ids request uses.
        HttpRequestTask task = new HttpRequestTask(appContext, 11011, url, null, responseCallback);
        task.execute();
    }

    public void showAppOpenAd() {
        // A new manager is created on each call. Routing continues only from onAdClosed.
        AppOpenManager manager = new AppOpenManager(MyApplication.companion.getInstance());
        manager.fetchAndShow(new AdManager.Companion.AdCallback() {
            @Override public void onAdClosed() { routeByVersion(); }
        }, this);
    }

    private void routeByVersion() {
        // The routing follows these steps. With no config, it goes to the next screen. A suspended
        // or maintenance config shows the update dialog. With version checking on, the dialog
        // appears only for a newer remote version; otherwise it goes to the next screen.
        AppConfig cfg = appConfig;
        Unit unit = null;

        if (cfg != null) {
            // A suspended or maintenance app always gets the dialog, whatever the version fields
            // say.
            boolean exit = cfg.isAppSuspend() || cfg.isUnderMaintenance();

            if (!exit) {
                // Logs the same fixed name "1.8" and code 9 that the checks below compare against.
                AppLogger.log("version1234_default", "1.8" + "__-__" + 9);

                if (cfg.isVersionCheck()) {
                    String vn = cfg.getVersionName();
                    boolean cap = (vn == null) || StringsKt.isBlank(vn) || vn.length() <= 0;

                    // The dialog needs versionCode above 9 and a versionName above 1.8. For
                    // example, code 10 with "2.0" shows it, but code 10 with "1.8" does not. Names
                    // are compared part by part, so "1.10" and "2.0.1" are newer than "1.8".
                    if (cap || (cfg.getVersionCode() <= 9 && "1.8".equals(cfg.getVersionName())) || cfg.getVersionCode() <= 9) {
                        scheduleNextScreen();
                    } else {
                        String actualVn = cfg.getVersionName();

                        // For example, code 12 with "2.0" shows the dialog only if
                        // compareVersionNames ranks "2.0" above "1.8". A blank name always goes to
                        // the next screen, even with code 50.
                        if (AppLogger.compareVersionNames(actualVn, "1.8") > 0) {
                            showUpdateDialogNow();
                        } else {
                            scheduleNextScreen();
                        }
                    }
                } else {
                    // Reached only when versionCheck is false, so this condition cannot hold and
                    // the next screen is scheduled.
                    if (cfg.isVersionCheck() && cfg.getVersionCode() > 9) {
                        showUpdateDialogNow();
                    } else {
                        scheduleNextScreen();
                    }
                }
            } else {
                // showUpdateDialog hides the Later button in this case, because the suspend or
                // maintenance flag is set.
                showUpdateDialogNow();
            }
            unit = Unit.INSTANCE;
        }

        // unit stays null only when cfg was null.
        if (unit == null) scheduleNextScreen();
    }

    /**
     * A stored language choice leads to the dashboard; without one, the language list opens first.
     */
    private static void openNextScreen(SplashActivity self) {
        MyApplication application = MyApplication.companion.getInstance();
        AppPreferences sessionStore;
        boolean isLanguageSelected = application != null && (sessionStore = application.getSessionStore()) != null && sessionStore.isLanguageSelected();

        Intent intent;
        if (isLanguageSelected) {
            Log.e("SplashActivity", "showDeviceLayoutDialog: ---------2222");
            intent = new Intent(appContext, DashboardActivity.class);
        } else {
            Log.e("SplashActivity", "showDeviceLayoutDialog: ----------333");
            intent = new Intent(appContext, LangListScreenActivity.class);
        }
        // NEW_TASK is set because the intent is built from the stored appContext.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        self.startActivity(intent);
        // Zero animation ids switch screens with no transition.
        self.overridePendingTransition(0, 0);
    }

    /**
     * Uses the activity stored in appContext, so the dialog is attached to this splash screen.
     */
    private void showUpdateDialogNow() { showUpdateDialog(appContext); }

    public void scheduleNextScreen() {

        // The 1 ms delay runs the navigation on a later turn of the main loop, after the current
        // callback or click handler has returned.
        new Handler().postDelayed(() -> openNextScreen(this), 1);
    }

    @SuppressLint("SetTextI18n")
    public void showUpdateDialog(Context context) {
        // Dismissing first keeps two update dialogs from stacking when this is called again.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }

        // With a null context there is no dialog, every view below is null, and nothing is shown
        // or wired.
        updateDialog = (context != null) ? new Dialog(context, R.style.ThemeDialog) : null;

        if (updateDialog != null) {
            updateDialog.setContentView(R.layout.dialog_update_app);
            updateDialog.setCancelable(false);
        }

        ImageView updateImage         = (updateDialog != null) ? updateDialog.findViewById(R.id.update_image) : null;
        TextView txtUpdateMsg         = (updateDialog != null) ? updateDialog.findViewById(R.id.txt_update_message) : null;
        TextView btnUpdate             = (updateDialog != null) ? updateDialog.findViewById(R.id.btn_update_app) : null;
        TextView btnLater             = (updateDialog != null) ? updateDialog.findViewById(R.id.btn_later_app) : null;

        // This reads the application's config, not this activity's appConfig field.
        AppConfig cfg = MyApplication.companion.getAppConfig();
        if (cfg != null) {
            // Without Later, the only way out of this non-cancelable dialog is Update.
            if (cfg.isAppSuspend() || cfg.isUnderMaintenance()) {
                if (btnLater != null) btnLater.setVisibility(View.GONE);
            } else {
                if (btnLater != null) btnLater.setVisibility(View.VISIBLE);
            }

            String msg = cfg.getVersionUpdateMsg();
            boolean capMsg = (msg == null) || StringsKt.isBlank(msg) || msg.length() <= 0;

            // The check uses cfg, but the text shown comes from restoreConfig(). String
            // concatenation turns a null message into the text "null".
            if (!capMsg && txtUpdateMsg != null) {
                AppConfig saved = MyApplication.companion.restoreConfig();
                txtUpdateMsg.setText("" + (saved != null ? saved.getVersionUpdateMsg() : null));
            }

            String imgUrl = cfg.getUpdateMsgImageUrl();
            // The image view is shown only for a non-blank URL, and the image itself is loaded
            // from restoreConfig()'s URL.
            boolean hasImage = !(imgUrl == null) && !StringsKt.isBlank(imgUrl) && imgUrl.length() > 0;

            if (hasImage) {
                if (updateImage != null) updateImage.setVisibility(View.VISIBLE);
                if (updateImage != null) {
                    AppConfig saved = MyApplication.companion.restoreConfig();
                    Glide.with(updateImage)
                         .load(saved != null ? saved.getUpdateMsgImageUrl() : null)
                         .into(updateImage);
                }
            } else {
                if (updateImage != null) updateImage.setVisibility(View.GONE);
            }
        }

        // Both handlers dismiss the dialog first; Later then goes to the next screen.
        if (btnLater != null) btnLater.setOnClickListener(v -> onLaterClicked(this, v));
        if (btnUpdate != null) btnUpdate.setOnClickListener(v -> onUpdateClicked(this, v));

        // The dialog window is stretched to full screen before it is shown.
        Window w = (updateDialog != null) ? updateDialog.getWindow() : null;
        if (w != null) w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (updateDialog != null) updateDialog.show();
    }

    private static void onLaterClicked(SplashActivity self, View v) {
        if (self.updateDialog != null) self.updateDialog.dismiss();
        self.scheduleNextScreen();
    }

    /**
     * With no config or an empty download URL, this goes to the next screen. Otherwise it opens
     * the URL in a viewer and leaves the splash on screen underneath.
     */
    private static void onUpdateClicked(SplashActivity self, View v) {
        if (self.updateDialog != null) self.updateDialog.dismiss();
        AppConfig cfg = self.appConfig;
        if (cfg != null) {
            String url = cfg.getVersionDownloadUrl();
            boolean empty = (url == null || url.length() == 0);
            if (empty) {
                self.scheduleNextScreen();
            } else {
                try {
                    // The URL is opened with ACTION_VIEW, so any app that handles it may respond.
                    self.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(cfg.getVersionDownloadUrl())), self.requestCode);
                } catch (ActivityNotFoundException e) {
                    // If nothing handles the download URL, this opens the store's market: details
                    // page for the app's package.
                    self.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.lg.remote.controls")), self.requestCode);
                }
            }
        } else {
            self.scheduleNextScreen();
        }
    }

    // Reads the external ad ids returned by the secondary API
    public static final class ExternalIdsCallback implements HttpRequestTask.ResponseCallback {
        /**
         * Writes go through this reference, so they land in whatever appConfig the activity holds
         * when the reply arrives.
         */
        final SplashActivity activity;

        ExternalIdsCallback(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess() {}

        @Override
        public void onLoadingStart() {}

        @Override
        public void onError(String result, int responseCode) {}

        @Override
        public HashMap<String, String> getHeaders() {
            return null;
        }

        @Override
        public void onResponse(String response) throws JSONException {
            if (response != null && !StringsKt.isBlank(response) && response.length() > 0) {
                JSONObject json = new JSONObject(response);
                Log.e("SplashActivity", "parseJson: " + json);
                // Each key is checked and stored on its own. The key names, including
                // "intrestial", must match the reply exactly. Nothing is stored when the
                // activity's appConfig is null.
                if (json.has("banner")) {
                    AppConfig cfg = activity.appConfig;
                    if (cfg != null) {
                        cfg.setExternalBannerId(json.getString("banner"));
                    }
                }
                if (json.has("intrestial")) {
                    AppConfig cfg = activity.appConfig;
                    if (cfg != null) {
                        cfg.setExternalInterstitialId(json.getString("intrestial"));
                    }
                }
                if (json.has("native")) {
                    AppConfig cfg = activity.appConfig;
                    if (cfg != null) {
                        cfg.setExternalNativeId(json.getString("native"));
                    }
                }
                if (json.has("openapp")) {
                    AppConfig cfg = activity.appConfig;
                    if (cfg != null) {
                        cfg.setExternalAppOpenId(json.getString("openapp"));
                    }
                }
            }
        }

        @Override
        public RequestBody getRequestBody() {
            return null;
        }
    }
}
