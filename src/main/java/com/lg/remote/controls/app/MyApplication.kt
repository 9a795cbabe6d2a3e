/*
 * Sets up ads, crash reporting and push messaging when the process starts, then loads an AppConfig
 * either from a remote JSON endpoint or from the JSON copy kept in preferences, and may show an
 * app-update dialog. Lifecycle callbacks keep track of the latest activity, which serves as the
 * window for that dialog and for the store intent. The static appConfig in the companion is the
 * shared state: apiCallback puts a fresh AppConfig there in onLoadingStart, fills it from the
 * response in onResponse, and in onSuccess saves it as JSON and runs checkForUpdate.
 * showUpdateDialog reads the same object to decide which buttons appear.
 */
package com.lg.remote.controls.app

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.castsdk.device.ConnectableDevice
import com.google.android.gms.ads.RequestConfiguration
import com.lg.remote.controls.R
import com.lg.remote.controls.utils.AppLogger
import com.lg.remote.controls.utils.AppOpenManager
import com.lg.remote.controls.utils.AppPreferences
import com.lg.remote.controls.utils.AppState
import com.lg.remote.controls.utils.HttpRequestTask
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.onesignal.OneSignal
import config.AppConfig
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import okhttp3.RequestBody
import androidx.multidex.MultiDex
import com.microsoft.appcenter.AppCenter

/**
 * Registers itself for activity lifecycle callbacks, so the Application tracks its own activities
 * without any other helper.
 */
class MyApplication : Application(), Application.ActivityLifecycleCallbacks {
  /**
   * Holds at most one update dialog, because each new showUpdateDialog call dismisses the old one
   * before replacing it; it is null when no context was available.
   */
  private var updateDialog: Dialog? = null
  /**
   * Holds the last activity reported by the created, started, resumed or paused callbacks, and
   * serves as the context for the update dialog and the store intent.
   */
  private var currentActivity: Activity? = null
  private var devices: List<ConnectableDevice>? = null

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
    // This runs in attachBaseContext, so MultiDex is in place before onCreate and before
    // any code that runs from it.
    MultiDex.install(this)
  }

  override fun onCreate() {
    super.onCreate()
    // This must come before anything below, because restoreConfig and apiCallback reach the
    // session store through getInstance().
    instance = this
    // Registering here, before any activity exists, means currentActivity is set from the first
    // activity's onActivityCreated onward.
    registerActivityLifecycleCallbacks(this)

    // The completion lambda only logs the status, so nothing later in onCreate waits on ad
    // initialization.
    MobileAds.initialize(this) { status: InitializationStatus ->
      onAdsInitialized(status = status)
    }

    // The listed id is registered as a test device through MobileAds after the initialize call
    // above has been made.
    val requestConfiguration = RequestConfiguration.Builder()
        .setTestDeviceIds(listOf("B3C26B1E33BAE57930FB16FAEB176041"))
        .build()
    MobileAds.setRequestConfiguration(requestConfiguration)

    // The created object is not kept in any field of this class.
    AppOpenManager(this@MyApplication)

    /* ************************** Android App-Center Crash Tracking *********************************** */
    val appCenterKey = getString(R.string.STR_APP_CENTER_KEY)
    // The key comes from a string resource, and both the Analytics and Crashes modules are started
    // with it.
    AppCenter.start(
        this, appCenterKey, Analytics::class.java,
        Crashes::class.java
    )
    Crashes.setEnabled(true)

    /* ************************** One Signal *********************************** */
    OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
    OneSignal.initWithContext(this)
    OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")

    // The remote fetch runs only when a stored config string exists and is empty. A null store
    // value or a non-empty stored value skips the fetch, and the stored config is restored instead.
    if (instance?.getSessionStore()?.getRemoteConfig() != null) {
      if (instance?.getSessionStore()?.getRemoteConfig()?.isEmpty() == true) {
        Log.e("MyApplication", "onCreate if...: ")
        fetchRemoteConfig()
        // Returning here skips the restore, so appConfig stays null until
        // apiCallback.onLoadingStart sets a new object.
        return
      }
    }
    Log.e("MyApplication", "onCreate else...: ")
    // On this path checkForUpdate is never called, so no update dialog comes from startup. If the
    // stored value is null, Gson returns null and appConfig stays null.
    setAppConfig(restoreConfig())
  }

  /**
   * Builds AppPreferences once and caches it in the companion field, so later calls and the
   * sessionStore property share the same object.
   */
  fun getSessionStore(): AppPreferences? {
    if (_sessionStore == null) {
      _sessionStore = AppPreferences(this)
    }
    return _sessionStore
  }

  /**
   * Decides whether to show the update dialog. A suspended or force-update config skips every
   * version test and always shows it. Otherwise it is shown only when isVersionCheck is true,
   * versionName is not blank, versionCode is above 9 and versionName compares above "1.8". For
   * example, versionCode 10 with "1.9" shows it, while versionCode 9 or "1.8" returns.
   */
  private fun checkForUpdate() {
    val config = appConfig
    if (config != null) {
      if (!config.isAppSuspend &&
        !config.isVersionForceUpdate) {
        AppLogger.log("version1234_default", "1.8" + "__-__" + 9)
        if (config.isVersionCheck) {
          if (config.versionName.isNullOrBlank()) {
            return
          }
          // Blank names have already returned, so in practice this returns whenever versionCode is
          // 9 or less, whatever the name.
          if (config.versionName.isNullOrEmpty() ||
              config.versionCode <= 9 && config.versionName == "1.8" ||
              config.versionCode <= 9) {
            return
          }
          // The version name is compared part by part, so "1.10" counts as higher than "1.8".
          if (AppLogger.compareVersionNames(config.versionName!!, "1.8") <= 0) {
            return
          }
        } else if (!config.isVersionCheck || config.versionCode <= 9) {
          return
        }
      }
      showUpdateDialogIfNeeded()
    }
  }

  /**
   * Callback for the main config request; it sends no body and no extra headers.
   */
  private var apiCallback: HttpRequestTask.ResponseCallback = object : HttpRequestTask.ResponseCallback {
    override fun getRequestBody(): RequestBody? {
      return null
    }

    override fun getHeaders(): HashMap<String, String>? {
      return null
    }

    override fun onLoadingStart() {
      // Drops any config restored earlier, so the fields written in onResponse go into this empty
      // object.
      setAppConfig(AppConfig())
    }

    override fun onSuccess() {
      // Save the current config to SharedPref
      if (getAppConfig() != null) {
        val gson = Gson()
        getInstance()?.getSessionStore()?.setRemoteConfig(gson.toJson(getAppConfig()))
      }

      try {
        /********************** Ad Unit KEY Update **************************/
        if (!AppState.debugMode) {
          // In non-debug builds, the remote adUnitKey is placed into the metaData Bundle from
          // getApplicationInfo, under the key named by str_old_ad_mob_key.
          val appInfo = this@MyApplication.packageManager.getApplicationInfo(this@MyApplication.packageName,
              PackageManager.GET_META_DATA)
          val bundle = appInfo.metaData
          var adUnitKey: String?
          AppLogger.log("SplashActivity",
              "Old Ad Unit KEY ----> : " + bundle.getString(this@MyApplication.resources.getString(R.string.str_old_ad_mob_key)))
          // Both a missing value and the literal text "null" leave the meta-data entry as it was.
          if (getAppConfig()?.adUnitKey != null && getAppConfig()?.adUnitKey != "null") {
            val adUnits = getAppConfig()?.adUnitKey
            if (adUnits != null && adUnits.length > 0) {
              adUnitKey = getAppConfig()?.adUnitKey
              bundle.putString(this@MyApplication.resources.getString(R.string.str_old_ad_mob_key),
                  adUnitKey)
              AppLogger.log("SplashActivity",
                  "New Ad Unit KEY ----> : " + bundle.getString(
                      this@MyApplication.resources.getString(R.string.str_old_ad_mob_key)))
            }
          }
        }
      } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
      }
      // This sits outside the try, so the update check still runs when getApplicationInfo throws
      // NameNotFoundException.
      checkForUpdate()
    }

    // Each key is copied into the current AppConfig only when present, so absent keys keep
    // AppConfig's defaults. A JSONException stops the parsing; fields assigned before it keep
    // their values.
    override fun onResponse(response: String?) {
      if (response != null) {
        try {
          val json = JSONObject(response)
          if (json.has("adAppId")) {
            getAppConfig()?.adAppId = json.getString("adAppId")
          }
          if (json.has("appPrivacyUrl")) {
            // An empty value or "null" in any letter case is stored as an empty string.
            if (json.getString("appPrivacyUrl").length == 0 ||
                json.getString("appPrivacyUrl").equals("null", true)) {
              getAppConfig()?.appPrivacyUrl = ""
            } else {
              getAppConfig()?.appPrivacyUrl = json.getString("appPrivacyUrl")
            }
          }
          // The ad unit ids below are parsed only when AppState.isEnabled() returns true.
          if (AppState.isEnabled()) {
            // Each ad array holds objects with an "adId" field. With exactly two elements they
            // become the primary and secondary ids; any other length uses only element 0 as
            // primary, so with three elements the last two are ignored. isNull(0) is also true for
            // an empty array, so that case is skipped.
            if (json.has("adBanner")) {
              val adBannerArray: JSONArray
              adBannerArray = json.getJSONArray("adBanner")
              if (!adBannerArray.isNull(0)) {
                var objectAdBanner: JSONObject
                if (adBannerArray.length() == 2) {
                  objectAdBanner = JSONObject(adBannerArray[0].toString())
                  getAppConfig()?.adBannerPrimaryId = objectAdBanner.getString("adId")
                  objectAdBanner = JSONObject(adBannerArray[1].toString())
                  getAppConfig()?.adBannerSecondaryId = objectAdBanner.getString("adId")
                } else {
                  objectAdBanner = JSONObject(adBannerArray[0].toString())
                  getAppConfig()?.adBannerPrimaryId = objectAdBanner.getString("adId")
                }
              }
            }
            // Interstitial, reward, app-open and native arrays below follow the same two-element
            // rule as adBanner.
            if (json.has("adInterstitial")) {
              val adInterstitial: JSONArray
              adInterstitial = json.getJSONArray("adInterstitial")
              if (!adInterstitial.isNull(0)) {
                var objectAdInters: JSONObject
                if (adInterstitial.length() == 2) {
                  objectAdInters = JSONObject(adInterstitial[0].toString())
                  getAppConfig()?.adInterstitialPrimaryId = objectAdInters.getString("adId")
                  objectAdInters = JSONObject(adInterstitial[1].toString())
                  getAppConfig()?.adInterstitialSecondaryId = objectAdInters.getString("adId")
                } else {
                  objectAdInters = JSONObject(adInterstitial[0].toString())
                  getAppConfig()?.adInterstitialPrimaryId = objectAdInters.getString("adId")
                }
              }
            }
            if (json.has("adReward")) {
              val adRewardArray: JSONArray
              adRewardArray = json.getJSONArray("adReward")
              if (!adRewardArray.isNull(0)) {
                var objectAdReward: JSONObject
                if (adRewardArray.length() == 2) {
                  objectAdReward = JSONObject(adRewardArray[0].toString())
                  getAppConfig()?.adRewardPrimaryId = objectAdReward.getString("adId")
                  objectAdReward = JSONObject(adRewardArray[1].toString())
                  getAppConfig()?.adRewardSecondaryId = objectAdReward.getString("adId")
                } else {
                  objectAdReward = JSONObject(adRewardArray[0].toString())
                  getAppConfig()?.adRewardPrimaryId = objectAdReward.getString("adId")
                }
              }
            }
            if (json.has("adAppOpen")) {
              val adAppOpenArray: JSONArray
              adAppOpenArray = json.getJSONArray("adAppOpen")
              if (!adAppOpenArray.isNull(0)) {
                var objectAdAppOpen: JSONObject
                if (adAppOpenArray.length() == 2) {
                  objectAdAppOpen = JSONObject(adAppOpenArray[0].toString())
                  getAppConfig()?.adAppOpenPrimaryId = objectAdAppOpen.getString("adId")
                  objectAdAppOpen = JSONObject(adAppOpenArray[1].toString())
                  getAppConfig()?.adAppOpenSecondaryId = objectAdAppOpen.getString("adId")
                } else {
                  objectAdAppOpen = JSONObject(adAppOpenArray[0].toString())
                  getAppConfig()?.adAppOpenPrimaryId = objectAdAppOpen.getString("adId")
                }
              }
            }
            if (json.has("adNative")) {
              val adNative: JSONArray
              adNative = json.getJSONArray("adNative")
              if (!adNative.isNull(0)) {
                var objectAdNative: JSONObject
                if (adNative.length() == 2) {
                  objectAdNative = JSONObject(adNative[0].toString())
                  getAppConfig()?.adNativePrimaryId = objectAdNative.getString("adId")
                  objectAdNative = JSONObject(adNative[1].toString())
                  getAppConfig()?.adNativeSecondaryId = objectAdNative.getString("adId")
                } else {
                  objectAdNative = JSONObject(adNative[0].toString())
                  getAppConfig()?.adNativePrimaryId = objectAdNative.getString("adId")
                }
              }
            }
          }
          if (json.has("versionCheck")) {
            getAppConfig()?.isVersionCheck = json.getBoolean("versionCheck")
          }
          if (json.has("versionCode")) {
            // versionCode arrives as a string and is parsed to Int here.
            getAppConfig()?.versionCode = json.getString("versionCode").toInt()
          }
          if (json.has("versionName")) {
            getAppConfig()?.versionName = json.getString("versionName")
          }
          if (json.has("versionDownloadUrl")) {
            getAppConfig()?.versionDownloadUrl = json.getString("versionDownloadUrl")
          }
          if (json.has("versionForceUpdate")) {
            getAppConfig()?.isVersionForceUpdate = json.getBoolean("versionForceUpdate")
          }
          if (json.has("isAppSuspend")) {
            getAppConfig()?.isAppSuspend = json.getBoolean("isAppSuspend")
          }
          if (json.has("versionUpdateMsg")) {
            getAppConfig()?.versionUpdateMsg = json.getString("versionUpdateMsg")
          }
          if (json.has("externalPrimaryAPI")) {
            getAppConfig()?.externalPrimaryApi = json.getString("externalPrimaryAPI")
          }
          if (json.has("versionUpdateMsgImage")) {
            // Only an array value is used. Its first element is read as text and parsed as a JSON
            // object, and its downloadUrl becomes the dialog image.
            val versionUpdateMsgImageObj = json["versionUpdateMsgImage"]
            if (versionUpdateMsgImageObj is JSONArray &&
                !versionUpdateMsgImageObj.isNull(0)) {
              val objectAds = versionUpdateMsgImageObj.getString(0)
              val versionUpdateMsgImageObject = JSONObject(objectAds)
              if (versionUpdateMsgImageObject.has("downloadUrl")) {
                getAppConfig()?.versionUpdateMsgImageUrl =
                    versionUpdateMsgImageObject.getString("downloadUrl")
              }
            }
          }
          if (json.has("externalThirdAPI")) {
            getAppConfig()?.externalThirdApi = json.getString("externalThirdAPI")
          }

          /*********************** Fetching Live Data ***************************/
          // A second request is started from inside this callback. Its response writes banner,
          // interstitial, native and openapp into the same AppConfig instance. Its errors are
          // ignored.
          if (!getAppConfig()?.externalPrimaryApi.isNullOrBlank()) {
            if (!getAppConfig()?.externalPrimaryApi.isNullOrEmpty()) {
              // The response of this request sets banner, interstitial, native and openApp on
              // whatever object getAppConfig() returns when it arrives.
              val response_ = HttpRequestTask(
                  this@MyApplication,
                  11011,
                  getAppConfig()?.externalPrimaryApi,
                  null, object : HttpRequestTask.ResponseCallback {
                @Throws(JSONException::class)
                override fun onResponse(response_: String?) {
                  // Blank or null bodies are ignored, so the four fields keep their earlier
                  // values.
                  if (!response_.isNullOrBlank() && response_.isNotEmpty()) {
                    val json_ = JSONObject(response_)
                    Log.e("SplashActivity", "parseJson: $json_")
                    if (json_.has("banner")) {
                      getAppConfig()?.banner = json_.getString("banner")
                    }
                    // The key is spelled "intrestial" here and must match the server's spelling
                    // exactly.
                    if (json_.has("intrestial")) {
                      getAppConfig()?.interstitial = json_.getString("intrestial")
                    }
                    if (json_.has("native")) {
                      getAppConfig()?.native = json_.getString("native")
                    }
                    if (json_.has("openapp")) {
                      getAppConfig()?.openApp = json_.getString("openapp")
                    }
                  }
                }

                override fun onSuccess() {}
                override fun onLoadingStart() {}
                override fun onError(errorMessage: String?, responseCode: Int) {}
                override fun getHeaders(): HashMap<String, String>? {
                  return null
                }

                override fun getRequestBody(): RequestBody? {
                  return null
                }
              })
              response_.execute()
            }
          }
        } catch (e: JSONException) {
          e.printStackTrace()
        }
      }
    }

    override fun onError(errorMessage: String?, responseCode: Int) {}
  }


  private fun fetchRemoteConfig() {
    // The endpoint can be replaced through the config.url system property; otherwise the built-in
    // default address is used.
    val httpRequestTask = HttpRequestTask(
        applicationContext,
        11011,
        System.getProperty("config.url", "https://cdn.app.cms.example/api.php?id=78"),
        null, apiCallback)
    httpRequestTask.execute()
  }

  private fun onAdsInitialized(status: InitializationStatus) {
    // Only logs the status; no state depends on it.
    Log.e("TAG", "onInitializationComplete: " + status)
  }

  private fun showUpdateDialogIfNeeded() {
    // If no activity has been tracked yet, the null context means no dialog is created or shown.
    showUpdateDialog(currentActivity)
  }

  @SuppressLint("SetTextI18n")
  fun showUpdateDialog(context: Context?) {
    // Dismissing first keeps two update dialogs from stacking when this is called again.
    if (updateDialog != null && updateDialog?.isShowing == true) {
      updateDialog?.dismiss()
    }
    // With a null context every later step goes through safe calls, so the method ends without
    // showing anything.
    updateDialog = if (context == null) {
      null
    } else {
      Dialog(context, R.style.ThemeDialog)
    }
    if (updateDialog != null) {
      updateDialog!!.setContentView(R.layout.dialog_update_app)
      // Back press and outside touches cannot close the dialog, so with the Later button hidden
      // the only way out is Update.
      updateDialog!!.setCancelable(false)
    }
    val updateImage = updateDialog?.findViewById<ImageView>(R.id.update_image)
    val mainContents = updateDialog?.findViewById<FrameLayout>(R.id.adContentView)
    val txtMessage = updateDialog?.findViewById<TextView>(R.id.txt_update_message)
    val btnUpdateConfirm = updateDialog?.findViewById<TextView>(R.id.btn_update_app)
    val btnCancelConfirm = updateDialog?.findViewById<TextView>(R.id.btn_later_app)
    if (appConfig != null) {
      // Suspended or force-update configs hide Later, which leaves Update as the only choice.
      if (appConfig!!.isAppSuspend ||
        appConfig!!.isVersionForceUpdate) {
        btnCancelConfirm?.visibility = View.GONE
      } else {
        btnCancelConfirm?.visibility = View.VISIBLE
      }
      if (!appConfig!!.versionUpdateMsg.isNullOrBlank()) {
        if (appConfig!!.versionUpdateMsg!!.length > 0 && txtMessage != null) {
          // The flag is checked on the in-memory appConfig, but the text comes from the stored
          // JSON that restoreConfig parses again.
          txtMessage.setText("" + restoreConfig()?.versionUpdateMsg)
        }
      }
      if (!appConfig!!.versionUpdateMsgImageUrl.isNullOrBlank()) {
        if (appConfig!!.versionUpdateMsgImageUrl != null &&
            appConfig!!.versionUpdateMsgImageUrl!!.length > 0) {
          updateImage?.visibility = View.VISIBLE
          if (updateImage != null) {
            // Like the message, the image URL is read from the stored copy through restoreConfig,
            // not from appConfig.
            Glide
                .with(updateImage)
                .load(restoreConfig()?.versionUpdateMsgImageUrl)
                .into(updateImage)
          }
        } else {
          updateImage?.visibility = View.GONE
        }
      } else {
        updateImage?.visibility = View.GONE
      }
    }
    // Both listeners receive this application, and each one dismisses the dialog it holds.
    btnCancelConfirm?.setOnClickListener { view: View -> onLaterClicked(this, view) }
    btnUpdateConfirm?.setOnClickListener { view: View -> onUpdateClicked(this, view) }
    // Stretches the dialog window to fill the screen in both directions.
    updateDialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    updateDialog?.show()
  }

  private fun onLaterClicked(application: MyApplication, view: View) {
    application.updateDialog?.dismiss()
  }

  /**
   * Opens versionDownloadUrl with ACTION_VIEW through the current activity, using request code
   * 100. When no app can handle that URI, it falls back to the market details page for the
   * package. Nothing happens when the URL is null or blank.
   */
  private fun onUpdateClicked(application: MyApplication, view: View) {
    application.updateDialog?.dismiss()
    val ROOT_URL = "market://details?id="
    if (appConfig != null) {
      if (!appConfig!!.versionDownloadUrl.isNullOrBlank()) {
        if (appConfig!!.versionDownloadUrl!!.length > 0) {
          try {
            application.getCurrentActivity()?.startActivityForResult(
                Intent(Intent.ACTION_VIEW,
                    Uri.parse(appConfig!!.versionDownloadUrl)), 100)
          } catch (exp: ActivityNotFoundException) {
            application.getCurrentActivity()?.startActivityForResult(
                Intent(Intent.ACTION_VIEW,
                    Uri.parse(ROOT_URL + "com.lg.remote.controls")), 100)
          }
        }
      }
    }
  }

  fun getCurrentActivity(): Activity? {
    return currentActivity
  }

  /**
   * currentActivity is updated on created, started, resumed and paused, and left unchanged on
   * stopped and destroyed.
   */
  override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    currentActivity = activity
  }

  override fun onActivityDestroyed(activity: Activity) {}
  override fun onActivityPaused(activity: Activity) {
    currentActivity = activity
  }

  override fun onActivityResumed(activity: Activity) {
    currentActivity = activity
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
  override fun onActivityStarted(activity: Activity) {
    currentActivity = activity
  }

  override fun onActivityStopped(activity: Activity) {}
  fun setDevices(devices: List<ConnectableDevice>?) {
    this.devices = devices
  }

  /** Kotlin callers read the store as a property. */
  val sessionStore: AppPreferences?
    @JvmName("sessionStoreProperty") get() = getSessionStore()

  /**
   * Static state shared by the whole process: the current config, the Application instance and the
   * cached preferences store.
   */
  companion object {
    /** Java callers reach the companion as MyApplication.companion. */
    @JvmField
    val companion = this
    // Null until onCreate restores a stored config or apiCallback.onLoadingStart sets a new one.
    private var appConfig: AppConfig? = null
    @JvmField
    var instance: MyApplication? = null
    // The store is built with the Application itself as its context, which lives as long as the
    // process.
    @SuppressLint("StaticFieldLeak")
    private var _sessionStore: AppPreferences? = null

    // Only this read is synchronized; the writes to instance in onCreate are not.
    @Synchronized
    fun getInstance(): MyApplication? {
      return instance
    }

    fun getCurrentActivity(): Activity? {
      // Throws NullPointerException if called before onCreate has set instance.
      return getInstance()!!.getCurrentActivity()
    }

    @JvmStatic
    fun restoreConfig(): AppConfig? {
      return Gson().fromJson<AppConfig>(
          getInstance()?.getSessionStore()?.getRemoteConfig(),
          AppConfig::class.java
      )
    }

    fun getAppConfig(): AppConfig? {
      return appConfig
    }

    fun setAppConfig(config: AppConfig?) {
      // Replaces the shared reference; every reader through getAppConfig sees the new object from
      // then on.
      appConfig = config
    }
  }
}
