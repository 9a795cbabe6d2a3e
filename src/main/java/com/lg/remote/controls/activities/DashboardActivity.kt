/*
 * Runs the home screen: a two-column feature menu, a device picker fed by network discovery, and
 * the connection and pairing flow for a chosen TV. Most menu taps and the Connect button wait for
 * an interstitial step to end, record the feature in selectedMode, then open the feature, offer a
 * new search or open the picker, depending on AppState.connectedDevice. The picker starts and
 * binds CastDeviceSearchServices; once connection receives the binder, discoveryListener fills
 * connectedDevices, which the picker lists. Choosing a device calls connectDevice, after which
 * deviceListener shows pairing dialogs, stores the ready device in AppState and opens
 * MainActivity.
 */
package com.lg.remote.controls.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.castsdk.device.ConnectableDevice
import com.castsdk.device.ConnectableDeviceListener
import com.castsdk.discovery.DiscoveryManager
import com.castsdk.discovery.DiscoveryManagerListener
import com.castsdk.service.DeviceService
import com.castsdk.service.command.ServiceCommandError
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.lg.remote.controls.R
import com.lg.remote.controls.app.MyApplication
import com.lg.remote.controls.nativeTemplate.TemplateView
import com.lg.remote.controls.service.CastDeviceSearchServices
import com.lg.remote.controls.utils.AdManager
import com.lg.remote.controls.utils.AppLogger
import com.lg.remote.controls.utils.AppState
import com.lg.remote.controls.utils.DialogHelper
import com.lg.remote.controls.utils.LocaleManager
import com.microsoft.appcenter.analytics.Analytics

import adapters.DeviceAdapter
import adapters.MenuAdapter
import adapters.MenuListAdapter

import base.BaseActivity

import ids.ViewIds

import config.AppConfig
import models.MenuItem

import nativeads.NativeAdAdapter

import app.rate.RateDialogHelper

import styles.AdStyles

class DashboardActivity : BaseActivity() {

    /**
     * Overflow menu built by showPopupMenu; MenuClickHandler reaches this private field through
     * getPopupWindow to dismiss it after a choice.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * At most one pairing alert is tracked here; showPairAlert, onDeviceReady, onDestroy and the
     * failure and disconnect handlers dismiss it if it is showing.
     */
    var pairAlertDialog: Dialog? = null
    /**
     * PIN entry dialog from showPairingDialog, dismissed on the same paths as pairAlertDialog.
     */
    var pairingDialog: Dialog? = null
    lateinit var menuAdapter: MenuAdapter
    /**
     * Grid entries built once in onCreate; each key string must match a branch of the menu click
     * handler there, or tapping the entry does nothing.
     */
    private var menuItems: ArrayList<MenuItem> = ArrayList()
    /**
     * progressBar, noDataText and skipText are rebound to the views of the newest picker dialog on
     * each picker call; delayed callbacks read these fields when they fire, so they act on
     * whichever dialog was opened last.
     */
    private var progressBar: ProgressBar? = null
    private var noDataText: TextView? = null
    private var skipText: TextView? = null
    /**
     * Shared by the picker and the connection dialog, so opening either one first dismisses
     * whatever is showing, and onDestroy has one field to close.
     */
    private var deviceListDialog: Dialog? = null

    /**
     * True only from onServiceConnected until stopDiscoveryService or onServiceDisconnected;
     * startDiscoveryService checks it so that a second bind is not requested while one is live.
     */
    var serviceBound = false
    /**
     * Passed to RateDialogHelper.showIfNeeded from the Rate grid item and the popup; this class
     * never assigns it, so it is null unless it is set from outside.
     */
    var savedState: Bundle? = null
    /**
     * Set to this in onCreate; methods that use context!! or cast it to DashboardActivity rely on
     * onCreate having run.
     */
    var context: Context? = null
    /**
     * Service instance obtained from the local binder; null before binding and after
     * onServiceDisconnected.
     */
    var searchService: CastDeviceSearchServices? = null
    /**
     * Last ad delivered to loadNativeAd's callback, reused by the picker dialogs and the exit
     * dialog and destroyed in onDestroy.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Read once when the activity object is built; when it is null, the menu gets no native-ad
     * wrapping outside debug mode and the popup's privacy item does nothing.
     */
    val appConfig: AppConfig? = MyApplication.getAppConfig()
    /**
     * Devices reported by discovery that the picker lists, at most one per IP address; it is
     * emptied when the service connects, when discovery fails and in stopDiscoveryService.
     */
    var connectedDevices: ArrayList<ConnectableDevice> = ArrayList()
    /**
     * Receives every device from onDeviceAdded with no IP check; removals and discovery failures
     * leave it unchanged.
     */
    var discoveredDevices: ArrayList<ConnectableDevice> = ArrayList()
    /**
     * Either "Remote" or "Channel"; the picker's Skip action reads it to choose between
     * MainActivity and ChannelActivity.
     */
    var selectedMode = "Remote"

    companion object {
        /**
         * Gives MenuClickHandler, a separate class, access to the private popup so it can dismiss
         * it.
         */
        fun getPopupWindow(dashboardActivity: DashboardActivity): PopupWindow? {
            return dashboardActivity.popupWindow
        }
    }

    /**
     * Builds the menu and its adapter; the click handlers installed here use context, so context
     * is assigned before any of them can run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dash)
        AppLogger.init(this)
        context = this
        // Its return value is ignored here; attachBaseContext is where the wrapped context is
        // used.
        LocaleManager.applyLanguagePref(this)
        findViewById<TextView>(ViewIds.txtMore).setOnClickListener { view ->
            Analytics.trackEvent(getString(R.string.app_name).replace(" ", "_") + ":" + this.resources.getString(
                    R.string.str_more_settings_clicked))
            // The popup opens only from onAdClosed, so it appears after the interstitial step
            // ends; the analytics event is sent first.
            AdManager.showInterstitial(this, false, object : AdManager.Companion.AdCallback {
                override fun onAdClosed() {
                    showPopupMenu(view)
                }
            })
        }
        // Unlike the Remote grid item, this always opens the picker in Remote mode, even when a
        // device is already connected.
        findViewById<TextView>(ViewIds.txtConnect)?.setOnClickListener { view ->
            AdManager.showInterstitial(this, true, object : AdManager.Companion.AdCallback {
                override fun onAdClosed() {
                    selectedMode = "Remote"
                    showDeviceList(context as DashboardActivity)
                }
            })
        }
        // The key values (Remote, Channel, ScreenMirror, Share, Rate) are what the click handler
        // switches on; the titles are only display text.
        menuItems.add(MenuItem.MenuItemBuilder().icon(R.drawable.ic_remote).title(resources.getString(
            R.string.str_smart_tv_remote)).key("Remote").build())
        menuItems.add(MenuItem.MenuItemBuilder().icon(R.drawable.ic_application).title(resources.getString(
            R.string.str_applications)).key("Channel").build())
        menuItems.add(MenuItem.MenuItemBuilder().icon(R.drawable.ic_mirror).title(resources.getString(R.string.str_mirror)).key("ScreenMirror").build())
        menuItems.add(MenuItem.MenuItemBuilder().icon(R.drawable.ic_share).title(resources.getString(R.string.str_share)).key("Share").build())
        menuItems.add(MenuItem.MenuItemBuilder().icon(R.drawable.ic_rates).title(resources.getString(R.string.str_rate_)).key("Rate").build())
        // Remote and Channel take one of three paths after the ad step: a connected AppState
        // device opens the feature, a stored but disconnected device gets showConnectionDialog,
        // whose Search opens the picker with Skip, and no stored device opens the picker directly.
        // For example, after the TV drops, AppState.connectedDevice is still set, so Remote shows
        // the connection dialog rather than the picker.
        menuAdapter = MenuAdapter(context, menuItems) { i, it ->
            when (it.key) {
                "Remote" -> {
                    AdManager.showInterstitial(this, false, object : AdManager.Companion.AdCallback {
                        override fun onAdClosed() {
                            selectedMode = "Remote"
                            Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + this@DashboardActivity.resources.getString(R.string.str_remote_option_clicked))
                            if (AppState.connectedDevice != null) {
                                if (AppState.connectedDevice?.isConnected == true) {
                                    startActivity(MainActivity.newIntent(this@DashboardActivity))
                                } else {
                                    showConnectionDialog(context as DashboardActivity, false)
                                }
                            } else {
                                showDeviceList(context as DashboardActivity)
                            }

                        }
                    })
                }
                "Channel" -> {
                    AdManager.showInterstitial(this, false, object : AdManager.Companion.AdCallback {
                        override fun onAdClosed() {
                            selectedMode = "Channel"
                            Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + this@DashboardActivity.resources.getString(R.string.str_application_option_clicked))
                            if (AppState.connectedDevice != null) {
                                if (AppState.connectedDevice?.isConnected == true) {
                                    startActivity(ChannelActivity.Companion.createIntent(this@DashboardActivity))
                                } else {
                                    showConnectionDialog(context as DashboardActivity, false)
                                }
                            } else {
                                showDeviceList(context as DashboardActivity)
                            }
                        }
                    })
                }
                "ScreenMirror" -> {
                    AdManager.showInterstitial(this, false, object : AdManager.Companion.AdCallback {
                        override fun onAdClosed() {
                            Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + this@DashboardActivity.resources.getString(R.string.str_mirror_option_clicked))
                            startActivity(Intent(this@DashboardActivity, ScreenMirrorActivity::class.java))
                        }
                    })
                }
                "Share" -> {
                    // Share and Rate act at once, without the interstitial step.
                    Analytics.trackEvent(getString(R.string.app_name).replace(" ", "_") + "_" + this.resources.getString(
                            R.string.str_provide_share_clicked))
                    try {
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        shareIntent.putExtra(
                            Intent.EXTRA_SUBJECT,
                            resources.getString(R.string.app_name)
                        )
                        // trimIndent removes the first line because it holds only a space, so the
                        // message begins with the recommendation sentence; the other lines have no
                        // indent and stay as written, including the space after the store link.
                        val shareMessage = (
                            " "
                                    + "\nLet me recommend you this application\n\n"
                                    + "https://play.google.com/store/apps/details?id=com.lg.remote.controls "
                        ).trimIndent()
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                        startActivity(Intent.createChooser(shareIntent, "choose one"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                "Rate" -> {
                    Analytics.trackEvent(getString(R.string.app_name).replace(" ", "_") + "_" + this.resources.getString(
                            R.string.str_provide_rating_clicked))
                    RateDialogHelper.showIfNeeded(context, savedState)
                }
            }
        }
        findViewById<RecyclerView>(ViewIds.menuRecycler)?.layoutManager =
            GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        // Starts as the plain menu adapter and is wrapped in NativeAdAdapter only when
        // AppLogger.isNetworkConnected is true and an ad unit id exists: from resources in debug
        // mode, or from appConfig.nativeAdId otherwise. Offline, or with a blank config id, the
        // grid shows just the five menu items.
        var adAdapter = menuAdapter as RecyclerView.Adapter<*>
        if (AppLogger.isNetworkConnected(context!!)) {
            if (AppState.debugMode) {
                adAdapter = NativeAdAdapter.Builder.with(
                    this.resources.getString(R.string.native_ads), menuAdapter, "custom").adItemInterval(3)
                    .build()
            } else {
                if (appConfig != null && !appConfig.nativeAdId.isNullOrBlank()) {
                    adAdapter =
                        NativeAdAdapter.Builder.with(appConfig.nativeAdId, menuAdapter, "custom")
                            .adItemInterval(3).build()
                }
            }
        }

        // The adapter is chosen only here, so a network that comes up later adds no ads until the
        // activity is created again.
        findViewById<RecyclerView>(ViewIds.menuRecycler)?.adapter = adAdapter
    }

    override fun onResume() {
        super.onResume()
        // The device name is refreshed only when the stored device reports connected; otherwise
        // the label keeps whatever the last handler wrote.
        AppState.connectedDevice?.let {
            if (it.isConnected) findViewById<TextView>(ViewIds.txtDeviceName)?.text = it.friendlyName
        }
        // Every resume starts a new ad load cycle behind the shimmer placeholder.
        refreshNativeAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dialogs still showing are dismissed so that none outlives the activity window;
        // stopDiscoveryService then unbinds and stops the search service if it is bound.
        if (deviceListDialog != null && deviceListDialog!!.isShowing) {
            deviceListDialog!!.dismiss()
        }
        stopDiscoveryService()
        nativeAd?.destroy()
        if (pairAlertDialog != null && pairAlertDialog!!.isShowing) {
            pairAlertDialog!!.dismiss()
        }
        if (pairingDialog != null && pairingDialog!!.isShowing) {
            pairingDialog!!.dismiss()
        }
        // Detaches this activity's listener from the global device, which outlives the activity,
        // so later callbacks do not reach a destroyed screen.
        AppState.connectedDevice?.removeListener(deviceListener)
    }

    /**
     * super is not called, so leaving goes through the exit dialog with the current nativeAd; any
     * exception while showing it is discarded by runCatching.
     */
    override fun onBackPressed() {
        val dialogHelper = context?.let { DialogHelper(it) }
        runCatching {
            context?.let {
                dialogHelper?.showExitDialog(it, nativeAd, DismissCallback())
            }
        }
    }

    /**
     * Resources come from the context that LocaleManager.applyLanguagePref returns, and it is
     * applied here, before onCreate reads any string.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager.applyLanguagePref(newBase))
    }

    /**
     * Used for FIRST_SCREEN pairing, where no code is typed: OK only closes the alert and leaves
     * the connection attempt running, while Cancel disconnects and stops discovery. The dialog is
     * not cancelable, so one of the two buttons must be pressed.
     */
    private fun showPairAlert(device: ConnectableDevice) {
        if (pairAlertDialog != null && pairAlertDialog!!.isShowing) {
            pairAlertDialog!!.dismiss()
        }
        pairAlertDialog = context?.let { Dialog(it, R.style.ThemeDialog) }
        pairAlertDialog?.setContentView(R.layout.pair_alert_dialog)
        pairAlertDialog?.setCancelable(false)
        val cancelButton = pairAlertDialog!!.findViewById<TextView>(R.id.btn_cancel)
        val okButton = pairAlertDialog!!.findViewById<TextView>(R.id.btn_ok)
        cancelButton.setOnClickListener {
            disconnectDevice(device)
            pairAlertDialog?.dismiss()
            stopDiscoveryService()
        }
        okButton.setOnClickListener { pairAlertDialog?.dismiss() }
        if (pairAlertDialog != null && pairAlertDialog!!.window != null) {
            pairAlertDialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT)
        }
        pairAlertDialog?.show()
    }

    /**
     * Used for PIN_CODE and MIXED pairing. OK sends the typed code, trimmed but otherwise
     * unchecked and even when empty, and does not wait for a reply; the outcome arrives later
     * through deviceListener.
     */
    private fun showPairingDialog(device: ConnectableDevice) {
        if (pairingDialog != null && pairingDialog!!.isShowing) {
            pairingDialog!!.dismiss()
        }
        pairingDialog = context?.let { Dialog(it, R.style.ThemeDialog) }
        pairingDialog?.setContentView(R.layout.pairing_dialog)
        pairingDialog?.setCancelable(false)
        val pairCodeEditText = pairingDialog!!.findViewById<EditText>(R.id.edt_passcode)
        val cancelButton = pairingDialog!!.findViewById<TextView>(R.id.btn_cancel)
        val okButton = pairingDialog!!.findViewById<TextView>(R.id.btn_ok)
        val imm = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        cancelButton.setOnClickListener {
            disconnectDevice(device)
            // The keyboard is hidden with the field's window token before dismiss, while that
            // window still exists.
            imm.hideSoftInputFromWindow(pairCodeEditText.windowToken, 0)
            pairingDialog?.dismiss()
            stopDiscoveryService()
        }
        okButton.setOnClickListener {
            val code = pairCodeEditText.text.toString()
            // trim { it <= ' ' } strips leading and trailing spaces and control characters, so "
            // 1234" followed by a newline becomes "1234".
            device.sendPairingKey(code.trim { it <= ' ' })
            imm.hideSoftInputFromWindow(pairCodeEditText.windowToken, 0)
            pairingDialog?.dismiss()
        }
        if (pairingDialog != null && pairingDialog!!.window != null) {
            pairingDialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT)
        }
        pairingDialog?.show()
    }

    /**
     * Shows the shimmer placeholder and hides the template (INVISIBLE keeps its space), then loads
     * after 1.5 * 1000 = 1500 ms through a Handler on the calling main thread; loadNativeAd's
     * callbacks swap the two views back.
     */
    private fun refreshNativeAd() {
        findViewById<ShimmerFrameLayout>(ViewIds.shimmerContainer)?.visibility = View.VISIBLE
        findViewById<TemplateView>(ViewIds.myTemplate)?.visibility = View.INVISIBLE
        Handler().postDelayed({
            loadNativeAd()
        }, (1.5 * 1000).toLong())
    }

    /**
     * startService keeps the service alive beyond the binding, and bindService with flags 0 (no
     * BIND_AUTO_CREATE) attaches only to a running service, which the startService call just
     * before provides. The bind result arrives later in connection.onServiceConnected, which
     * starts discovery.
     */
    private fun startDiscoveryService() {
        val intent = Intent(context, CastDeviceSearchServices::class.java)
        startService(intent)
        AppLogger.log("castnet12345_mBound", serviceBound.toString())
        if (!serviceBound) {
            bindService(intent, connection, 0)
        }
    }

    /**
     * The list is cleared first in every case; stopping discovery, unbinding and stopService
     * happen only when searchService is set and serviceBound is true. serviceBound is reset in
     * finally, so an unbind error still leaves the flag false.
     */
    private fun stopDiscoveryService() {
        if (connectedDevices.isNotEmpty()) {
            connectedDevices.clear()
        }
        if (searchService != null) {
            // If the service is bound, unbind it
            if (serviceBound) {
                searchService!!.stopDiscovery()
                try {
                    unbindService(connection)
                } catch (e: Exception) {
                } finally {
                    serviceBound = false
                }
                val stopIntent = Intent(context, CastDeviceSearchServices::class.java)
                stopService(stopIntent)

            }
        }
    }

    /**
     * Any earlier popup is dismissed before a new one replaces the field. The four labels must
     * match the strings MenuClickHandler compares against, since it matches by text rather than
     * position; the popup is focusable and drops down from the More view with no offset.
     */
    private fun showPopupMenu(anchor: View) {
        if (popupWindow != null) {
            popupWindow!!.dismiss()
        }
        val inflater = applicationContext.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popUpView = inflater.inflate(R.layout.layout_popup, null)
        val menuListView: RecyclerView = popUpView.findViewById(R.id.recycler_popup)
        menuListView.layoutManager = LinearLayoutManager(context)
        // Width comes from a dimension resource cut to whole pixels; height wraps the list.
        val width = context!!.resources.getDimension(R.dimen.popup_dialog_width).toInt()
        popupWindow = PopupWindow(popUpView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val list = ArrayList<String>()
        list.add(resources.getString(R.string.str_privacy_policy))
        list.add(resources.getString(R.string.str_rate_))
        list.add(resources.getString(R.string.str_share))
        list.add(resources.getString(R.string.str_language))
        val clickListener: MenuListAdapter.MenuItemClickListener = MenuClickHandler(list, this)
        val menuAdapter = MenuListAdapter(context, list, clickListener)
        menuListView.adapter = menuAdapter
        popupWindow!!.showAsDropDown(anchor, 0, 0)
    }

    val discoveryListener: DiscoveryManagerListener = object : DiscoveryManagerListener {
        // Each found device goes to discoveredDevices unconditionally and through addDevice's
        // checks into connectedDevices; then the open picker's list, if any, is told to redraw.
        @SuppressLint("NotifyDataSetChanged")
        override fun onDeviceAdded(manager: DiscoveryManager, device: ConnectableDevice) {
            AppLogger.log("DashboardActivity", "onDeviceAdded: " + device.friendlyName)
            discoveredDevices.add(device)
            addDevice(device)
            deviceListDialog?.findViewById<RecyclerView>(R.id.device_list)?.adapter?.notifyDataSetChanged()
        }

        // Removes the device by equality from the picker list only; discoveredDevices keeps it.
        override fun onDeviceRemoved(manager: DiscoveryManager, device: ConnectableDevice) {
            AppLogger.log("DashboardActivity", "onDeviceRemoved: $device")
            connectedDevices.remove(device)
            deviceListDialog?.findViewById<RecyclerView>(R.id.device_list)?.adapter?.notifyDataSetChanged()
        }

        // Updates are only logged; the picker is not refreshed.
        override fun onDeviceUpdated(manager: DiscoveryManager, device: ConnectableDevice) {
            AppLogger.log("DashboardActivity", "onDeviceUpdated: $device")
        }

        // A failed discovery empties the picker list; the no-data text appears only when a pending
        // 8-second check runs.
        @SuppressLint("LongLogTag")
        override fun onDiscoveryFailed(manager: DiscoveryManager, error: ServiceCommandError) {
            AppLogger.log("DashboardActivity", "onDiscoveryFailed: " + error.message)
            connectedDevices.clear()
            deviceListDialog?.findViewById<RecyclerView>(R.id.device_list)?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Adds a discovered device to the list shown in the device dialog
     *
     * @param device Device found by the discovery
     */
    private fun addDevice(device: ConnectableDevice?) {
        // Devices are skipped when null or when connectedServiceNames is null or empty, since
        // TextUtils.isEmpty treats both the same.
        if (device != null && !TextUtils.isEmpty(device.connectedServiceNames)) {
            AppLogger.log(
                "DashboardActivity", "onDeviceAdded: $device"
            )

            // With entries already present, the new device is added only when no listed device has
            // its IP, so each device appears once.
            if (connectedDevices.isEmpty()) {
                connectedDevices.add(device)
            } else {
                if (connectedDevices.none { it.ipAddress == device.ipAddress }) {
                    connectedDevices.add(device)

                }
            }

            // Runs for every device that passed the service-name check, even when the IP check
            // kept it out of the list.
            MyApplication.getInstance()?.setDevices(connectedDevices)
            // The first accepted device hides the progress bar at once instead of waiting for the
            // 8-second check.
            if (progressBar != null) {
                runCatching {
                    if (progressBar!!.visibility == View.VISIBLE) {
                        progressBar!!.visibility = View.GONE
                    }
                }
            }

            // Each qualifying device schedules its own check 8 * 1000 = 8000 ms later, so three
            // found devices give three checks, each setting noDataText from the list as it is at
            // that moment.
            Handler()
                .postDelayed({
                    progressBar?.visibility = View.GONE
                    runCatching {
                        if (connectedDevices.isEmpty()) {
                            noDataText?.visibility = View.VISIBLE
                        } else {
                            noDataText?.visibility = View.GONE
                        }
                    }
                }, (8 * 1000).toLong()) // 8 seconds delay
        }
    }

    /**
     * Called from onDeviceDisconnected: restores the not-connected labels, closes the pairing
     * dialogs and detaches deviceListener from AppState.connectedDevice. The stored device itself
     * is kept, so Remote and Channel later find it disconnected and show the connection dialog.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun resetConnectionUi(device: ConnectableDevice) {
        findViewById<TextView>(ViewIds.txtDeviceName)?.text =
            getString(R.string.str_remote_not_connected)
        if (pairAlertDialog != null && pairAlertDialog!!.isShowing) {
            pairAlertDialog!!.dismiss()
        }
        if (pairingDialog != null && pairingDialog!!.isShowing) {
            pairingDialog!!.dismiss()
        }
        if (AppState.connectedDevice != null) {
            AppState.connectedDevice?.removeListener(deviceListener)
        }
        findViewById<TextView>(ViewIds.txtConnect)?.text = getString(R.string.fa_unlink)
    }

    /**
     * Reached from onConnectionFailed and performs the same steps as resetConnectionUi.
     */
    @SuppressLint("LongLogTag", "UseCompatLoadingForDrawables")
    fun onConnectionFailedUi(device: ConnectableDevice) {
        findViewById<TextView>(ViewIds.txtDeviceName)?.text =
            getString(R.string.str_remote_not_connected)
        if (pairAlertDialog != null && pairAlertDialog!!.isShowing) {
            pairAlertDialog!!.dismiss()
        }
        if (pairingDialog != null && pairingDialog!!.isShowing) {
            pairingDialog!!.dismiss()
        }
        if (AppState.connectedDevice != null) {
            AppState.connectedDevice?.removeListener(deviceListener)
        }
        findViewById<TextView>(ViewIds.txtConnect)?.text = getString(R.string.fa_unlink)
    }

    /**
     * The listener is added before connect() so that every callback of this attempt, pairing
     * requests included, reaches deviceListener.
     */
    fun connectDevice(device: ConnectableDevice) {
        device.addListener(deviceListener)
        device.connect()
    }

    // device listener
    private val deviceListener: ConnectableDeviceListener = object : ConnectableDeviceListener {
        // On success both pairing dialogs are closed, the device becomes AppState.connectedDevice,
        // the labels switch to its name and the fa_link text, its app list is requested when it
        // has a launcher, and MainActivity opens.
        override fun onDeviceReady(device: ConnectableDevice) {
            AppLogger.log("2ndScreenAPP", "onPairingSuccess")
            if (pairAlertDialog != null && pairAlertDialog!!.isShowing) {
                pairAlertDialog!!.dismiss()
            }
            if (pairingDialog != null && pairingDialog!!.isShowing) {
                pairingDialog!!.dismiss()
            }
            AppState.connectedDevice = device
            Log.e("DashboardActivity", "onDeviceReady: ${AppState.connectedDevice?.isConnected}")

            findViewById<TextView>(ViewIds.txtDeviceName)?.text =
                device.friendlyName
            findViewById<TextView>(ViewIds.txtConnect)?.text = getString(R.string.fa_link)
            // Without a launcher no request is made, and AppState.appList keeps whatever an
            // earlier device left in it.
            if (device.launcher != null) {
                device.launcher.getAppList(AppListCallback())
            }
            startActivity(MainActivity.newIntent(this@DashboardActivity))
        }

        override fun onDeviceDisconnected(device: ConnectableDevice) {
            AppLogger.log("2ndScreenAPP", "Device Disconnected")
            resetConnectionUi(device)
        }

        override fun onPairingRequired(
            device: ConnectableDevice, service: DeviceService,
            pairingType: DeviceService.PairingType
        ) {
            AppLogger.log("2ndScreenAPP", "Connected to " + device.ipAddress)
            // FIRST_SCREEN gets the confirm-only alert, PIN_CODE and MIXED get the code entry
            // dialog, and any other type shows nothing.
            when (pairingType) {
                DeviceService.PairingType.FIRST_SCREEN -> {
                    AppLogger.log("2ndScreenAPP", "First Screen")
                    showPairAlert(device)
                }

                DeviceService.PairingType.PIN_CODE, DeviceService.PairingType.MIXED -> {
                    AppLogger.log("2ndScreenAPP", "Pin Code")
                    showPairingDialog(device)
                }

                else -> {}
            }
        }

        override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) {
            AppLogger.log("2ndScreenAPP", "onConnectFailed")
            onConnectionFailedUi(device)
        }

        // Capability changes are ignored, so a launcher that appears after onDeviceReady does not
        // trigger an app list request.
        override fun onCapabilityUpdated(
            device: ConnectableDevice, added: List<String>,
            removed: List<String>
        ) {
        }
    }

    fun disconnectDevice(device: ConnectableDevice) {
        // With no global device yet, the device being paired is disconnected.
        if (!this@DashboardActivity.isFinishing) {
            // When a global device exists, it is the one disconnected, and only if it reports
            // connected; the device passed in is then left alone. Nothing is done while the
            // activity is finishing.
            if (AppState.connectedDevice != null) {
                if (AppState.connectedDevice?.isConnected == true) {
                    AppState.connectedDevice?.disconnect()
                }
            } else {
                device.disconnect()
            }
        }
    }

    /**
     * Opens a full-screen, non-cancelable picker that replaces any open one, starts discovery if
     * the search service is not running, and arms an 8-second check that hides the progress bar
     * and shows either the list or the no-data text. Back only closes the dialog and leaves
     * discovery running; Reload does not restart discovery but repeats the 8-second check and, if
     * devices exist, passes the list to setItems.
     */
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    fun showDeviceList(mContext: Context) {
        runCatching {
            if (deviceListDialog != null && deviceListDialog!!.isShowing) {
                deviceListDialog!!.dismiss()
            }
        }
        deviceListDialog = Dialog(mContext, R.style.ThemeDialog)
        deviceListDialog!!.setContentView(R.layout.device_list_dialog)
        deviceListDialog!!.setCancelable(false)

        val recyclerView = deviceListDialog?.findViewById<RecyclerView>(R.id.device_list)
        val reload = deviceListDialog!!.findViewById<TextView>(R.id.txt_reload)
        val back = deviceListDialog!!.findViewById<TextView>(R.id.txt_back)
        val template = deviceListDialog!!.findViewById<TemplateView>(R.id.myTemplate)

        // An ad loaded earlier is shown at once; otherwise the template stays hidden until the
        // delayed check finds one.
        if (nativeAd != null) {
            template?.visibility = View.VISIBLE
            val styles = AdStyles.AdStylesBuilder().build()
            template?.setStyles(styles)
            if (nativeAd != null && template != null) {
                template.setNativeAd(nativeAd)
            }
        } else {
            template?.visibility = View.GONE
        }
        skipText = deviceListDialog!!.findViewById(R.id.txtSkip)
        noDataText = deviceListDialog!!.findViewById(R.id.txtNoDataFound)
        progressBar = deviceListDialog!!.findViewById(R.id.progress_horizontal)
        // When the service is already running, nothing is started or bound here, and
        // connectedDevices keeps what earlier discovery put in it.
        val isServiceRunning: Boolean = AppLogger.isServiceRunning(
            mContext,
            CastDeviceSearchServices::class.java
        )
        if (!isServiceRunning) {
            startDiscoveryService()
        }
        if (skipText != null) {
            // Skip closes the picker without choosing a device and opens the screen that matches
            // selectedMode.
            skipText!!.setOnClickListener {
                deviceListDialog?.dismiss()
                if (selectedMode == "Remote") {
                    startActivity(MainActivity.newIntent(this@DashboardActivity))
                } else {
                    startActivity(ChannelActivity.Companion.createIntent(this@DashboardActivity))
                }
            }
        }
        // Runs after 8 * 1000 = 8000 ms even if the dialog was closed meanwhile; it writes through
        // the shared fields, so it updates the latest picker's views.
        Handler().postDelayed({
            progressBar?.visibility = View.GONE
            runCatching {
                if (connectedDevices.isEmpty()) {
                    if (noDataText != null) noDataText?.visibility =
                        View.VISIBLE
                } else {
                    if (noDataText != null) noDataText?.visibility =
                        View.GONE
                }
                // An ad that finished loading during the wait is attached now.
                if (template?.visibility != View.VISIBLE && nativeAd != null) {
                    template?.visibility = View.VISIBLE
                    val styles = AdStyles.AdStylesBuilder().build()
                    template?.setStyles(styles)
                    if (nativeAd != null && template != null) {
                        template.setNativeAd(nativeAd)
                    }
                }
            }
        }, (8 * 1000).toLong())

        // Choosing a device closes the picker before connecting.
        val listener =
            DeviceAdapter.DeviceClickListener { connectableDevice, position ->
                deviceListDialog?.dismiss()
                connectDevice(connectableDevice)
            }
        recyclerView?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // The adapter is given the live connectedDevices list; onDeviceAdded notifies it as devices
        // arrive, and Reload calls setItems.
        val deviceAdapter = DeviceAdapter(mContext, connectedDevices)
        recyclerView?.adapter = deviceAdapter
        deviceAdapter.setDeviceClickListener(listener)
        back?.setOnClickListener {
            deviceListDialog?.dismiss()
            Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + this@DashboardActivity.resources.getString(R.string.str_back_clicked))
        }
        reload?.setOnClickListener {
            Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + this@DashboardActivity.resources.getString(R.string.str_reload_option_clicked))
            progressBar?.visibility = View.VISIBLE
            noDataText?.visibility = View.GONE
            Handler()
                .postDelayed({
                    progressBar?.visibility = View.GONE
                    runCatching {
                        if (connectedDevices.isEmpty()) {
                            if (noDataText != null) noDataText?.visibility =
                                View.VISIBLE
                        } else {
                            if (noDataText != null) noDataText?.visibility =
                                View.GONE
                            // setItems runs only in the non-empty case; an empty result leaves the
                            // adapter as it was and shows the no-data text.
                            deviceAdapter.setItems(connectedDevices)
                        }
                    }
                }, (8 * 1000).toLong())
        }
        deviceListDialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        deviceListDialog?.show()
    }

    /**
     * Same picker as showDeviceList except that Skip is hidden, both on open and after each
     * Reload; its Skip handler opens MainActivity whatever selectedMode holds.
     */
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    fun showDeviceListWithoutSkip(mContext: Context) {
        runCatching {
            if (deviceListDialog != null && deviceListDialog!!.isShowing) {
                deviceListDialog!!.dismiss()
            }
        }
        deviceListDialog = Dialog(mContext, R.style.ThemeDialog)
        deviceListDialog!!.setContentView(R.layout.device_list_dialog)
        deviceListDialog!!.setCancelable(false)

        val recyclerView = deviceListDialog?.findViewById<RecyclerView>(R.id.device_list)
        val reload = deviceListDialog!!.findViewById<TextView>(R.id.txt_reload)
        val back = deviceListDialog!!.findViewById<TextView>(R.id.txt_back)
        val template = deviceListDialog!!.findViewById<TemplateView>(R.id.myTemplate)

        if (nativeAd != null) {
            template?.visibility = View.VISIBLE
            val styles = AdStyles.AdStylesBuilder().build()
            template?.setStyles(styles)
            if (nativeAd != null && template != null) {
                template.setNativeAd(nativeAd)
            }
        } else {
            template?.visibility = View.GONE
        }
        skipText = deviceListDialog!!.findViewById(R.id.txtSkip)
        skipText?.visibility = View.GONE
        noDataText = deviceListDialog!!.findViewById(R.id.txtNoDataFound)
        progressBar = deviceListDialog!!.findViewById(R.id.progress_horizontal)
        val isServiceRunning: Boolean = AppLogger.isServiceRunning(
            mContext,
            CastDeviceSearchServices::class.java
        )
        if (!isServiceRunning) {
            startDiscoveryService()
        }
        if (skipText != null) {
            skipText!!.setOnClickListener {
                deviceListDialog?.dismiss()
                startActivity(MainActivity.newIntent(this@DashboardActivity))
            }
        }
        Handler().postDelayed({
            progressBar?.visibility = View.GONE
            runCatching {
                if (connectedDevices.isEmpty()) {
                    if (noDataText != null) noDataText?.visibility =
                        View.VISIBLE
                } else {
                    if (noDataText != null) noDataText?.visibility =
                        View.GONE
                }

                if (template?.visibility != View.VISIBLE && nativeAd != null) {
                    template?.visibility = View.VISIBLE
                    val styles = AdStyles.AdStylesBuilder().build()
                    template?.setStyles(styles)
                    if (nativeAd != null && template != null) {
                        template.setNativeAd(nativeAd)
                    }
                }
            }
        }, (8 * 1000).toLong())

        val listener =
            DeviceAdapter.DeviceClickListener { connectableDevice, position ->
                deviceListDialog?.dismiss()
                connectDevice(connectableDevice)
            }
        recyclerView?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        val deviceAdapter = DeviceAdapter(mContext, connectedDevices)
        recyclerView?.adapter = deviceAdapter
        deviceAdapter.setDeviceClickListener(listener)
        back?.setOnClickListener {
            deviceListDialog?.dismiss()
            Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + this@DashboardActivity.resources.getString(R.string.str_back_clicked))
        }
        reload?.setOnClickListener {
            Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + this@DashboardActivity.resources.getString(R.string.str_reload_option_clicked))
            progressBar?.visibility = View.VISIBLE
            noDataText?.visibility = View.GONE
            skipText?.visibility = View.GONE
            Handler()
                .postDelayed({
                    progressBar?.visibility = View.GONE
                    runCatching {
                        if (connectedDevices.isEmpty()) {
                            if (noDataText != null) noDataText?.visibility =
                                View.VISIBLE
                        } else {
                            if (noDataText != null) noDataText?.visibility =
                                View.GONE
                            deviceAdapter.setItems(connectedDevices)
                        }
                    }
                }, (8 * 1000).toLong())
        }
        deviceListDialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        deviceListDialog?.show()
    }

    /**
     * Offers a new search for a known device that dropped; replaces any open picker.
     */
    fun showConnectionDialog(context: Context, isSearchDevice: Boolean) {
        // The whole body runs inside runCatching, so an exception while building or showing the
        // dialog is discarded and nothing appears. OK only closes it; Search opens the picker
        // without Skip when isSearchDevice is true and with Skip otherwise, and the calls in this
        // class pass false.
        runCatching {
            if (deviceListDialog != null && deviceListDialog!!.isShowing) {
                deviceListDialog!!.dismiss()
            }
            // Stored in deviceListDialog, so the picker opened from Search dismisses this dialog
            // through the same field, and onDestroy closes it.
            deviceListDialog = Dialog(context, R.style.ThemeDialog)
            deviceListDialog!!.setContentView(R.layout.device_connection_dialog)
            deviceListDialog!!.setCancelable(false)
            val btnOk = deviceListDialog!!.findViewById<TextView>(R.id.btnOk)
            val btnSearchDevice = deviceListDialog!!.findViewById<TextView>(R.id.btnSearchDevice)
            btnOk?.setOnClickListener { deviceListDialog?.dismiss() }
            btnSearchDevice?.setOnClickListener {
                deviceListDialog?.dismiss()
                if (isSearchDevice) {
                    showDeviceListWithoutSkip(context)
                } else {
                    showDeviceList(context)
                }
            }
            deviceListDialog?.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            deviceListDialog?.show()
        }
    }

    val connection: ServiceConnection = object : ServiceConnection {
        // The cast to LocalBinder succeeds only for this app's in-process service. The list is
        // cleared and the listener set before startDiscovery so that no early device is missed or
        // mixed with stale ones; serviceBound is set last.
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            AppLogger.log("castnet12345_onServiceConnected", "onServiceConnected")
            val localBinder = binder as CastDeviceSearchServices.LocalBinder
            searchService = localBinder.service
            if (connectedDevices.isNotEmpty()) {
                connectedDevices.clear()
            }
            searchService?.setListener(discoveryListener)
            searchService?.startDiscovery()
            serviceBound = true
        }

        // Called when the connection to the service is lost; the flag and reference are cleared,
        // but connectedDevices is kept.
        override fun onServiceDisconnected(name: ComponentName) {
            serviceBound = false
            searchService = null
        }
    }

    /**
     * The callback stores the ad even when it is null; the template is shown and styled either
     * way, but setNativeAd is called only with a non-null ad. onAdDismissed hides both the
     * template and the shimmer.
     */
    private fun loadNativeAd() {
        AdManager.loadNativeAd(this, object : AdManager.Companion.NativeAdCallback {
            override fun onNativeAdLoaded(ad: NativeAd?) {
                nativeAd = ad
                findViewById<TemplateView>(ViewIds.myTemplate).visibility =
                    View.VISIBLE
                findViewById<ShimmerFrameLayout>(ViewIds.shimmerContainer)?.visibility =
                    View.GONE
                val styles = AdStyles.AdStylesBuilder().build()
                findViewById<TemplateView>(ViewIds.myTemplate).setStyles(
                    styles
                )
                if (ad != null) {
                    findViewById<TemplateView>(ViewIds.myTemplate).setNativeAd(ad)
                }
            }

            override fun onAdDismissed() {
                findViewById<TemplateView>(ViewIds.myTemplate).visibility =
                    View.GONE
                findViewById<ShimmerFrameLayout>(ViewIds.shimmerContainer)?.visibility =
                    View.GONE
            }
        })
    }
}
