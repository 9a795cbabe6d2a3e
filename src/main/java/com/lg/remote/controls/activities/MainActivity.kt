/*
 * Shows the remote-control screen and turns each button tap into a command on the connected
 * device's capability objects. onCreate caches those capabilities from AppState.connectedDevice
 * and routes every remote button to onClick. onClick decides whether to show an interstitial, the
 * Wi-Fi dialog or the connection dialog, or to pass the tap on to handleRemoteButton. It bases
 * that choice on free-access expiry, network state, a persisted tap counter and whether a rewarded
 * ad is cached. handleRemoteButton logs an analytics event and calls one send method, which
 * vibrates, checks that the device lists the capability and then issues the command. onResume
 * loads ads and restarts the free-access countdown display, and onPause unregisters the receiver
 * that feeds that display.
 */
package com.lg.remote.controls.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.rate.RateDialogHelper

import com.castsdk.service.capability.ExternalInputControl
import com.castsdk.service.capability.KeyControl
import com.castsdk.service.capability.Launcher
import com.castsdk.service.capability.MediaControl
import com.castsdk.service.capability.MediaPlayer
import com.castsdk.service.capability.MouseControl
import com.castsdk.service.capability.PowerControl
import com.castsdk.service.capability.TVControl
import com.castsdk.service.capability.TextInputControl
import com.castsdk.service.capability.ToastControl
import com.castsdk.service.capability.VolumeControl
import com.castsdk.service.capability.WebAppLauncher
import com.castsdk.service.capability.listeners.ResponseListener
import com.castsdk.service.command.ServiceCommandError
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.lg.remote.controls.R
import com.lg.remote.controls.app.MyApplication
import com.lg.remote.controls.nativeTemplate.TemplateView
import com.lg.remote.controls.service.FreeAccessServices
import com.lg.remote.controls.utils.AdManager
import com.lg.remote.controls.utils.AppLogger
import com.lg.remote.controls.utils.AppState
import com.lg.remote.controls.utils.DialogHelper
import com.lg.remote.controls.utils.LocaleManager
import com.lg.remote.controls.views.CustomEditText
import com.lg.remote.controls.views.GlowImageButton
import com.microsoft.appcenter.analytics.Analytics

import base.BaseActivity
import adapters.MenuListAdapter
import config.AppConfig
import styles.AdStyles

import java.text.ParseException
import java.util.Calendar

/**
 * DEPRECATION covers calls used below such as Vibrator.vibrate(long), the no-argument Handler(),
 * toggleSoftInput and onBackPressed.
 */
@Suppress("DEPRECATION", "NAME_SHADOWING")
class MainActivity : BaseActivity(), View.OnClickListener, CustomEditText.ImeListener {
    /**
     * The capability fields below are filled once in onCreate from the device stored in AppState;
     * each stays null if no device was connected at that moment, and every ?. call on a null field
     * does nothing.
     */
    private var launcher: Launcher? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Readable from other classes but written only inside this activity; the same holds for the
     * other fields with a private setter.
     */
    var mediaControl: MediaControl? = null
        private set
    var tvControl: TVControl? = null
        private set
    var volumeControl: VolumeControl? = null
        private set
    private var toastControl: ToastControl? = null
    private var mouseControl: MouseControl? = null
    var textInputControl: TextInputControl? = null
        private set
    var powerControl: PowerControl? = null
        private set
    private var externalInputControl: ExternalInputControl? = null
    var keyControl: KeyControl? = null
        private set
    private var webAppLauncher: WebAppLauncher? = null
    /**
     * Assigned only in showInput, so onImeBack's keyboard-hide call is skipped until the input row
     * has been opened once.
     */
    private var inputMethodManager: InputMethodManager? = null
    /**
     * Rebuilt on every updateRewardTimer call that finds free access still active.
     */
    private var serviceIntent: Intent? = null
    /**
     * Created in onCreate; sendTextInput and the unlock dialog call it through ?., so nothing is
     * shown if they run before onCreate.
     */
    var dialogHelper: DialogHelper? = null
        private set
    /**
     * Passed as the bundle argument to RateDialogHelper.showIfNeeded from the menu's rate item.
     */
    private var savedBundle: Bundle? = null
    /**
     * Holds the menu popup currently shown so that a second showPopupMenu call can dismiss it
     * first and the item handler can close it after a choice.
     */
    private var popupWindow: PopupWindow? = null
    private var vibrator: Vibrator? = null
    /**
     * Local guess of the TV's power state, flipped on each power tap; the TV's real state is never
     * read back.
     */
    private var onOff = true
    /**
     * Local mute flag that starts false, so the first mute tap sends setMute(true); it is not read
     * back from the device.
     */
    private var muted = false
    /**
     * Read once when the activity object is constructed; the privacy-policy menu item takes its
     * URL from it.
     */
    var settings: AppConfig? = MyApplication.restoreConfig()
        private set
    /**
     * Null until onCreate sets it to this activity; every context?.let block before then skips its
     * work.
     */
    private var context: Context? = null

    /**
     * The last activity passed to newIntent is kept in this static field and later used by
     * openDashboard; each newIntent call replaces it.
     */
    companion object {
        private var dashboardActivity: DashboardActivity? = null
        /**
         * The caller is stored before the intent is returned, so the store happens even if the
         * intent is never started.
         */
        fun newIntent(activity: DashboardActivity): Intent {
            dashboardActivity = activity
            return Intent(activity, MainActivity::class.java)
        }
    }

    /**
     * Every remote action calls this first, before any device or capability check, so the phone
     * buzzes for 50 ms even when no command is sent.
     */
    private fun vibrate() {
        vibrator?.vibrate(50)
    }

    /**
     * Reads the current 3D state first and sets the opposite with set3DEnabled.
     */
    private fun toggle3D() {
        vibrate()
        val device = AppState.connectedDevice
        // Only the read capability is checked; the set call is made later from inside the read
        // callback.
        if (device != null && device.hasCapability("TVControl.3D.Get")) {

            tvControl?.get3DEnabled(object : TVControl.State3DModeListener {
                override fun onSuccess(b: Boolean?) {
                    Log.e("MainActivity", "onSuccess 3D isEnable: $b")

                    // A null state from the device means no set command is sent.
                    if (b != null) {
                        tvControl?.set3DEnabled(!b, object : ResponseListener<Any?> {
                            override fun onSuccess(`object`: Any?) {
                            }

                            override fun onError(error: ServiceCommandError?) {
                            }
                        })
                    }
                }

                override fun onError(error: ServiceCommandError?) {
                }

            })
        }
    }

    private fun openApps() {
        vibrate()
    }

    /**
     * Like every send method below, it vibrates and then sends only if AppState holds a device
     * that lists the named capability string; the callbacks are empty, so the screen does not
     * change on success or on error.
     */
    private fun sendBack() {
        vibrate()
        val device = AppState.connectedDevice
        // When the capability is missing, nothing is sent and no message is shown.
        if (device != null && device.hasCapability("KeyControl.Back")) {
            keyControl?.back(object : ResponseListener<Any?> {
                override fun onSuccess(`object`: Any?) {
                }

                override fun onError(error: ServiceCommandError?) {
                }

            })

        }
    }

    /**
     * Uses tvControl, so it also does nothing when onCreate found no TVControl capability on the
     * device.
     */
    private fun channelDown() {
        vibrate()
        val device = AppState.connectedDevice
        if (device != null && device.hasCapability("TVControl.Channel.Down")) {
            tvControl?.channelDown(object : ResponseListener<Any?> {
                override fun onSuccess(`object`: Any?) {
                }

                override fun onError(error: ServiceCommandError?) {
                }
            })

        }
    }

    /**
     * Checked against its own capability name, separate from channel down, so a device may support
     * one direction and not the other.
     */
    private fun channelUp() {
        vibrate()
        val device = AppState.connectedDevice
        if (device != null && device.hasCapability("TVControl.Channel.Up")) {
            tvControl?.channelUp(object : ResponseListener<Any?> {
                override fun onSuccess(`object`: Any?) {

                }

                override fun onError(error: ServiceCommandError?) {
                }
            })

        }
    }

    /**
     * The four arrow methods each check their own KeyControl capability name before calling
     * keyControl.
     */
    private fun sendDown() {
        vibrate()
        val device = AppState.connectedDevice
        if (device != null && device.hasCapability("KeyControl.Down")) {
            keyControl?.down(object : ResponseListener<Any?> {
                override fun onSuccess(`object`: Any?) {
                }

                override fun onError(error: ServiceCommandError?) {
                }
            })

        }
    }

    /**
     * Goes through mediaControl, which is separate from keyControl, so media keys work only if the
     * device exposed MediaControl when onCreate ran.
     */
    private fun fastForward() {
        vibrate()
        val device = AppState.connectedDevice
        if (device != null && device.hasCapability("MediaControl.FastForward")) {
            mediaControl?.fastForward(object : ResponseListener<Any?> {
                override fun onSuccess(`object`: Any?) {
                }

                override fun onError(error: ServiceCommandError?) {
                }
            })
        }
    }

    /**
     * Reached from the button whose handler also hides the text input row before calling this.
     */
    private fun sendHome() {
        vibrate()
        val device = AppState.connectedDevice
        if (device != null && device.hasCapability("KeyControl.Home")) {
            keyControl?.home(object : ResponseListener<Any?> {
                override fun onSuccess(`object`: Any?) {

                }

                override fun onError(error: ServiceCommandError?) {
                }
            })
        }
    }

    /**
     * Clears and focuses the text field, shows the input row and then brings up the soft keyboard;
     * the row is hidden again by onImeBack or by any other remote button.
     */
    private fun showInput() {
        vibrate()
        findViewById<CustomEditText>(R.id.textInput)?.setText("")
        findViewById<CustomEditText>(R.id.textInput)?.requestFocus()
        findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.VISIBLE
        // Kept in a field so that onImeBack can hide the keyboard later.
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput toggles: if the keyboard is already showing, this call hides it instead
        // of showing it.
        inputMethodManager!!.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    private fun sendLeft() {
        vibrate()
        val device = AppState.connectedDevice
        if (device != null && device.hasCapability("KeyControl.Left")) {
            keyControl?.left(object : ResponseListener<Any?> {
                override fun onSuccess(`object`: Any?) {
                }

                override fun onError(error: ServiceCommandError?) {
                }
            })
        }
    }

    /**
     * A single capability check, KeyControl.KeyCode, guards every key code, including the digits,
     * the colour keys, info and exit.
     */
    private fun sendKeyCode(code: KeyControl.KeyCode?) {
        vibrate()
        val device = AppState.connectedDevice
        if (device != null && device.hasCapability("KeyControl.KeyCode")) {
            keyControl?.sendKeyCode(code, object : ResponseListener<Any?> {
                override fun onSuccess(`object`: Any?) {
                }

                override fun onError(error: ServiceCommandError?) {
                }
            })
        }
    }

    /**
     * The OK button is an ImageView rather than a GlowImageButton in onCreate, but its taps take
     * the same onClick path into this method.
     */
    private fun sendOk() {
        vibrate()
        val device = AppState.connectedDevice
        if (device != null && device.hasCapability("KeyControl.OK")) {
            keyControl?.ok(object : ResponseListener<Any?> {
                override fun onSuccess(`object`: Any?) {
                }

                override fun onError(error: ServiceCommandError?) {
                }
            })
        }
    }

    /**
     * Pause, play and stop are separate commands here, and each one is guarded by its own
     * MediaControl capability name.
     */
    private fun sendPause() {
        vibrate()
        val device = AppState.connectedDevice
        if (device != null && device.hasCapability("MediaControl.Pause")) {
            mediaControl?.pause(object : ResponseListener<Any?> {
                override fun onSuccess(`object`: Any?) {
                }

                override fun onError(error: ServiceCommandError?) {
                }
            })
        }
    }

    /**
     * Play is sent as its own command, not as a pause toggle, so tapping it twice sends play
     * twice.
     */
    private fun sendPlay() {
        vibrate()
        val device = AppState.connectedDevice
        if (device != null && device.hasCapability("MediaControl.Play")) {
            mediaControl?.play(object : ResponseListener<Any?> {
                override fun onSuccess(`object`: Any?) {
                }

                override fun onError(error: ServiceCommandError?) {
                }
            })
        }
    }

    /**
     * Called when onOff is true; afterwards the next power tap goes to sendPowerOn.
     */
    private fun sendPowerOff() {
        vibrate()
        val device = AppState.connectedDevice
        if (device != null && device.hasCapability("PowerControl.Off")) {
            powerControl?.powerOff(object : ResponseListener<Any?> {
                override fun onSuccess(`object`: Any?) {
                }

                override fun onError(error: ServiceCommandError?) {
                }
            })
        }
    }

    /**
     * Power-on uses its own capability name, so a device that lists only PowerControl.Off receives
     * nothing on alternate taps.
     */
    private fun sendPowerOn() {
        vibrate()
        val device = AppState.connectedDevice
        if (device != null && device.hasCapability("PowerControl.On")) {
            powerControl?.powerOn(object : ResponseListener<Any?> {
                override fun onSuccess(`object`: Any?) {
                }

                override fun onError(error: ServiceCommandError?) {
                }
            })
        }
    }

    /**
     * Record goes through mediaControl even though the other remote keys go through keyControl.
     */
    private fun sendRecord() {
        vibrate()
        val device = AppState.connectedDevice
        if (device != null && device.hasCapability("MediaControl.Record")) {
            mediaControl?.record(object : ResponseListener<Any?> {
                override fun onSuccess(`object`: Any?) {
                }

                override fun onError(error: ServiceCommandError?) {
                }
            })
        }
    }

    /**
     * Reached from the samsung_reward button in handleRemoteButton.
     */
    private fun sendRewind() {
        vibrate()
        val device = AppState.connectedDevice
        if (device != null && device.hasCapability("MediaControl.Rewind")) {
            mediaControl?.rewind(object : ResponseListener<Any?> {
                override fun onSuccess(`object`: Any?) {
                }

                override fun onError(error: ServiceCommandError?) {
                }
            })
        }
    }

    /**
     * Checks the KeyControl.Right capability before calling keyControl.right.
     */
    private fun sendRight() {
        vibrate()
        val device = AppState.connectedDevice
        if (device != null && device.hasCapability("KeyControl.Right")) {
            keyControl?.right(object : ResponseListener<Any?> {
                override fun onSuccess(`object`: Any?) {
                }

                override fun onError(error: ServiceCommandError?) {
                }
            })
        }
    }

    /**
     * Checks the MediaControl.Stop capability before calling mediaControl.stop.
     */
    private fun sendStop() {
        vibrate()
        val device = AppState.connectedDevice
        if (device != null && device.hasCapability("MediaControl.Stop")) {
            mediaControl?.stop(object : ResponseListener<Any?> {
                override fun onSuccess(`object`: Any?) {
                }

                override fun onError(error: ServiceCommandError?) {
                }
            })
        }
    }

    /**
     * Checks the KeyControl.Up capability before calling keyControl.up.
     */
    private fun sendUp() {
        vibrate()
        val device = AppState.connectedDevice
        if (device != null && device.hasCapability("KeyControl.Up")) {
            keyControl?.up(object : ResponseListener<Any?> {
                override fun onSuccess(`object`: Any?) {
                }

                override fun onError(error: ServiceCommandError?) {
                }
            })
        }
    }

    /**
     * Volume down and volume up share one capability name, VolumeControl.UpDown.
     */
    private fun volumeDown() {
        vibrate()
        val device = AppState.connectedDevice
        if (device != null && device.hasCapability("VolumeControl.UpDown")) {
            volumeControl?.volumeDown(object : ResponseListener<Any?> {
                override fun onSuccess(`object`: Any?) {
                }

                override fun onError(error: ServiceCommandError?) {
                }
            })
        }
    }

    /**
     * Mute needs VolumeControl.Set, a different capability from the up and down buttons.
     */
    private fun mute() {
        vibrate()
        val device = AppState.connectedDevice
        if (device != null && device.hasCapability("VolumeControl.Set")) {
            // The flag is flipped before the request and stays flipped even if the device reports
            // an error; it is not flipped when the capability is missing.
            muted = !muted
            volumeControl?.setMute(muted, object : ResponseListener<Any?> {
                override fun onSuccess(`object`: Any?) {
                }

                override fun onError(error: ServiceCommandError?) {
                }
            })
        }
    }

    /**
     * Sends a single step up per tap, guarded by the same capability as volumeDown.
     */
    private fun volumeUp() {
        vibrate()
        val device = AppState.connectedDevice
        if (device != null && device.hasCapability("VolumeControl.UpDown")) {
            volumeControl?.volumeUp(object : ResponseListener<Any?> {
                override fun onSuccess(`object`: Any?) {
                }

                override fun onError(error: ServiceCommandError?) {
                }
            })
        }
    }

    /**
     * Relies on the DashboardActivity stored by newIntent. Nothing happens if MainActivity was
     * started some other way, or before onCreate sets context.
     */
    private fun openDashboard() {
        context?.let { dashboardActivity?.showConnectionDialog(it, true) }
    }

    /**
     * Counts taps let through without a rewarded ad after the tap limit was passed; it is not
     * persisted, so it restarts at 0 with each new activity instance.
     */
    private var pressCount = 0

    // Shows the remaining free access time and starts the countdown service
    fun updateRewardTimer() {
        // Only ParseException is caught here; any other exception from these calls still
        // propagates to the caller.
        try {
            if (!AppLogger.isFreeAccessExpired()) {
                // Milliseconds left until the stored reward time; if the application, session
                // store or reward time is null, -1 is used and the time display is skipped.
                var waitingTime = MyApplication.instance?.sessionStore?.rewardTime?.minus(System.currentTimeMillis())
                    ?: -1L

                if (waitingTime != -1L) {
                    // Integer division drops the leftover milliseconds, so 5,999 ms left shows as
                    // 5 seconds.
                    waitingTime /= 1000
                    // Converts whole seconds to hour, minute and second fields. Example: 5,400,000
                    // ms left gives 5400 s, then 90 minutes, so hours 1, minutes 30, seconds 0.
                    // Hours wrap at 24, so a wait of 25 hours shows as 1.
                    val totalMinutes = (waitingTime / 60).toInt()
                    val hours = totalMinutes / 60 % 24
                    val minutes = (totalMinutes % 60).toLong()
                    val seconds = waitingTime % 60
                    val remainingTime =
                        StringBuilder().append(AppLogger.formatTimeUnit(hours.toLong())).append(":")
                            .append(AppLogger.formatTimeUnit(minutes)).append(":")
                            .append(AppLogger.formatTimeUnit(seconds))
                    // Made visible here because the else branch below hides it once free access
                    // has expired.
                    findViewById<TextView>(R.id.tvRewardHint)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvRewardHint)?.text = "$remainingTime"
                }
                // The running check avoids starting the countdown service a second time on each
                // resume.
                serviceIntent = Intent(this@MainActivity, FreeAccessServices::class.java)
                if (!AppLogger.isServiceRunning(this@MainActivity, FreeAccessServices::class.java)) {
                    startService(serviceIntent)
                }

                // Registered once while free access is active; onPause unregisters it and the next
                // resume registers it again. Only this app's own countdown broadcasts reach it.
                if (!receiverRegistered) {
                    val filter = IntentFilter(FreeAccessServices.ACTION_TIME_FREE_ACCESS)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
                    else registerReceiver(receiver, filter)
                    // Set right after registering so that onPause knows it must unregister.
                    receiverRegistered = true
                }

            } else findViewById<TextView>(R.id.tvRewardHint)?.visibility = View.INVISIBLE
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    fun onTimerReceived(intent: Intent) {
        // Intents without extras are ignored and leave the hint unchanged.
        if (intent.extras != null) {
            findViewById<TextView>(R.id.tvRewardHint)?.visibility = View.VISIBLE
            // A missing "Time" extra reads as 0 and is handled as the end of the countdown.
            var millisUntilFinished = intent.getLongExtra("Time", 0L)
            if (millisUntilFinished != 0L) {
                // Same split as in updateRewardTimer, from milliseconds reduced to seconds.
                millisUntilFinished /= 1000
                // Example: 3,661,000 ms becomes 3661 s, then 61 total minutes, giving hours 1,
                // minutes 1 and seconds 1. A value between 1 and 999 ms shows all three fields as
                // zero.
                val totalMinutes = (millisUntilFinished / 60).toInt()
                val hours = totalMinutes / 60 % 24
                val minutes = (totalMinutes % 60).toLong()
                val seconds = millisUntilFinished % 60
                val remainingTime =
                    StringBuilder().append(AppLogger.formatTimeUnit(hours.toLong())).append(":")
                        .append(AppLogger.formatTimeUnit(minutes)).append(":")
                        .append(AppLogger.formatTimeUnit(seconds))
                findViewById<TextView>(R.id.tvRewardHint)?.text = "$remainingTime"
            } else {
                // A zero time means the countdown ended, so the ended hint replaces the digits and
                // the countdown service is stopped.
                findViewById<TextView>(R.id.tvRewardHint)?.setText(R.string.str_reward_ended_hint)
                if (AppLogger.isServiceRunning(this@MainActivity, FreeAccessServices::class.java)) {
                    stopService(Intent(this, FreeAccessServices::class.java))
                }
            }
        }
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread and can update views
     * directly.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onTimerReceived(intent)
        }
    }
    /**
     * Keeps registration and unregistration paired; unregistering a receiver that is not
     * registered throws IllegalArgumentException.
     */
    private var receiverRegistered = false

    /**
     * Wraps the base context with the saved language before any resources are read, so every
     * string on this screen uses the chosen locale.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleManager.applyLanguagePref(newBase))
    }

    /**
     * Runs when the custom edit text reports the keyboard back key and also from onBackPressed; it
     * hides the input row and asks the keyboard to hide.
     */
    override fun onImeBack() {
        findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
        inputMethodManager?.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * Called from the keyboard's search action and from the write button; the checks run in order:
     * network, then device connection, then content.
     */
    fun sendTextInput() {
        if (AppLogger.isNetworkConnected(this)) {
            if (AppState.connectedDevice?.isConnected == true) {
                val text = findViewById<CustomEditText>(R.id.textInput)?.text.toString()
                when {
                    // An empty field sends a delete, so pressing send with no text works like a
                    // backspace on the TV.
                    text.isEmpty() -> textInputControl?.sendDelete()
                    else -> if (AppState.connectedDevice?.hasCapability("TextInputControl.Enter") == true) {
                        // Text and Enter are sent together only when the device lists
                        // TextInputControl.Enter; without it, nothing is sent.
                        textInputControl?.sendText(text)
                        textInputControl?.sendEnter()
                    } else {
                    }
                }
            } else {
                // The device is missing or disconnected, so the connection dialog is shown
                // instead.
                openDashboard()
            }
        } else {
            // No network: the Wi-Fi dialog offers skip, which closes it, or settings, which opens
            // Wi-Fi settings and leaves the dialog open.
            context?.let {
                dialogHelper?.showWifiDisconnectedDialog(
                    it,
                    object : DialogHelper.WifiDialogListener {
                        override fun onSkip(dialog: Dialog?) {
                            dialog?.dismiss()
                        }

                        override fun onGoToSettings(dialog: Dialog?) {
                            AppLogger.openWifiSettings(this@MainActivity)
                        }
                    })
            }
        }


    }

    /**
     * Handler() binds to the calling thread's looper, which is the main thread for the click paths
     * that call this, and the dialog appears 500 ms later.
     */
    fun showUnlockDialogDelayed() {
        val handler = Handler()
        handler.postDelayed({ showUnlockDialog(this) }, 500)
    }

    /**
     * Shows the Wi-Fi dialog; its skip choice schedules the same dialog again 500 ms later, so it
     * keeps coming back until the settings choice is taken.
     */
    private fun showUnlockDialog(activity: MainActivity) {
        activity.dialogHelper?.showWifiDisconnectedDialog(
            activity,
            object : DialogHelper.WifiDialogListener {
                override fun onSkip(dialog: Dialog?) {
                    dialog?.dismiss()
                    activity.showUnlockDialogDelayed()
                }

                override fun onGoToSettings(dialog: Dialog?) {
                    dialog?.dismiss()
                    AppLogger.openWifiSettings(activity)
                }
            })
    }

    /**
     * super.onBackPressed is not called; the activity finishes only when AdManager calls
     * onAdClosed on the callback given here.
     */
    override fun onBackPressed() {
        onImeBack()
        Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_back_clicked))
        AdManager.showInterstitial(this, false, object : AdManager.Companion.AdCallback {
            override fun onAdClosed() {
                finish()
            }

        })
    }

    /**
     * Every remote button goes through here; handleRemoteButton runs only on the paths below that
     * check for a connected device first.
     */
    override fun onClick(v: View?) {
        try {
            // First tap ever: the flag is saved as true before the ad is shown, so this branch
            // runs only once per install.
            if (MyApplication.instance?.sessionStore?.isTvFirstInstalled == false) {
                MyApplication.instance?.sessionStore?.isTvFirstInstalled = true
                // With no rewarded ad cached on that first tap, the tap does nothing further: no
                // command is sent and no dialog opens.
                if (AppState.rewardedAd != null) {
                    AdManager.showInterstitial(
                        this,
                        true,
                        object : AdManager.Companion.AdCallback {
                            override fun onAdClosed() {
                                if (!AppLogger.isNetworkConnected(this@MainActivity)) {
                                    showUnlockDialogDelayed()
                                } else if (AppState.connectedDevice?.isConnected == true) {
                                    handleRemoteButton(v)
                                } else {
                                    openDashboard()
                                }
                                // After the first ad closes, a new rewarded ad is requested for
                                // later taps.
                                AdManager.loadRewardedAd(this@MainActivity)
                            }

                        })
                }
            } else {
                // Free access has expired, so each tap is counted and a tap limit applies.
                if (AppLogger.isFreeAccessExpired()) {
                    when {
                        !AppLogger.isNetworkConnected(this) -> {
                            // Post-increment stores the count from before this tap. Example: with
                            // AppState.count at 7, the value 7 is saved and AppState.count becomes
                            // 8.
                            MyApplication.instance?.sessionStore?.count = AppState.count++
                            showUnlockDialogDelayed()
                            return
                        }

                        // Reached once the in-memory count is 20 or more.
                        AppState.count > 19 -> {
                            // With a rewarded ad cached, closing the ad resets the count, grants a
                            // new free-access window and then handles the tap.
                            val adCallback = if (AppState.rewardedAd != null) {
                                object : AdManager.Companion.AdCallback {
                                    override fun onAdClosed() {
                                        AppState.count = 1
                                        MyApplication.instance?.sessionStore?.count = AppState.count
                                        // The reward end is now plus AppLogger.rewardMinutes; if
                                        // that were 30, rewardTime would be the current time in ms
                                        // plus 1,800,000.
                                        val calendar = Calendar.getInstance()
                                        calendar.add(Calendar.MINUTE, AppLogger.rewardMinutes)
                                        MyApplication.instance?.sessionStore?.rewardTime =
                                            calendar.timeInMillis
                                        // Starts the countdown display and service for the new
                                        // window at once.
                                        updateRewardTimer()
                                        when {
                                            // If context is null, this expression is null rather
                                            // than false, so the check falls through to the
                                            // connection cases.
                                            context?.let { AppLogger.isNetworkConnected(it) } == false -> showUnlockDialogDelayed()

                                            AppState.connectedDevice?.isConnected == true -> handleRemoteButton(v)

                                            else -> openDashboard()
                                        }
                                    }
                                }
                            } else {
                                // Without a rewarded ad, the count is reset as well, so about
                                // nineteen more taps pass through the else branch below before
                                // this limit is reached again.
                                AppState.count = 1
                                MyApplication.instance?.sessionStore?.count = AppState.count
                                // pressCount allows taps while no rewarded ad is cached; this branch
                                // runs while pressCount is 5 or less.
                                if (pressCount <= 5) {
                                    // With pressCount at 0 to 5 the tap is let through, so six
                                    // limit hits in a row go by without an ad before the else
                                    // branch runs.
                                    ++pressCount
                                    when {
                                        !AppLogger.isNetworkConnected(this) -> showUnlockDialogDelayed()
                                        else -> if (AppState.connectedDevice?.isConnected != true) {
                                            openDashboard()
                                        } else {
                                            handleRemoteButton(v)
                                        }
                                    }
                                    // A rewarded ad is requested so the next limit hit may find
                                    // one cached.
                                    AdManager.loadRewardedAd(this)
                                    return
                                } else {
                                    // The seventh limit hit without an ad resets the counter and
                                    // builds a callback that clears rewardTime to 0 before
                                    // handling the tap.
                                    pressCount = 0

                                    object : AdManager.Companion.AdCallback {
                                        override fun onAdClosed() {
                                            MyApplication.instance?.sessionStore?.rewardTime = 0
                                            when {
                                                !AppLogger.isNetworkConnected(this@MainActivity) -> showUnlockDialogDelayed()
                                                AppState.connectedDevice?.isConnected != true -> openDashboard()
                                                else -> handleRemoteButton(v)
                                            }
                                            AdManager.loadRewardedAd(this@MainActivity)
                                        }
                                    }
                                }
                            }
                            // Reached with a rewarded ad cached, or without one once pressCount has
                            // passed 5.
                            AdManager.showInterstitial(this, true, adCallback)
                            // Returning here keeps the tap from also reaching openDashboard below.
                            return
                        }

                        else -> {
                            // Below the limit, the current count is saved and then increased, in
                            // the same post-increment way as the no-network case.
                            MyApplication.instance?.sessionStore?.count = AppState.count++

                            when {
                                // Only a connected device ends the tap here; otherwise control
                                // falls through to openDashboard.
                                AppState.connectedDevice?.isConnected == true -> {
                                    handleRemoteButton(v)
                                    return
                                }
                            }
                        }
                    }
                } else {
                    // Free access is still active: the only checks are network and connection. The
                    // network check is skipped if context is null.
                    context?.let {
                        when {
                            !AppLogger.isNetworkConnected(it) -> {
                                showUnlockDialogDelayed()
                                return
                            }
                        }
                    }
                    when {
                        AppState.connectedDevice?.isConnected == true -> {
                            handleRemoteButton(v)
                            return
                        }
                    }
                }
                // Reached when no connected device was found on either the expired or the active
                // path.
                openDashboard()
            }

        } catch (parseException: ParseException) {
            // The catch covers only ParseException; any other exception from the ad or session
            // calls propagates.
            parseException.printStackTrace()
        }
    }

    /**
     * Each branch logs an event named app_name + "_" + the button's string, hides the text input
     * row and calls one action; an id with no branch, or a null view, does nothing.
     */
    private fun handleRemoteButton(v: View?) {
        when (v?.id) {
            R.id.samsung_smart -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_home_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendHome()
            }

            // Power uses the local onOff flag, not the TV's real state, to choose between
            // power-off and power-on.
            R.id.samsung_power -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_power_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                // onOff starts as true, so the first power tap sends power-off; later taps alternate
                // between power-on and power-off.
                if (onOff) {
                    onOff = false
                    sendPowerOff()
                } else {
                    onOff = true
                    sendPowerOn()
                }
            }

            R.id.samsung_apps -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_app_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                openApps()
            }

            R.id.samsung_arrowUp -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_up_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendUp()
            }

            // Info, exit, the digits and the colour keys all go through sendKeyCode, so they
            // depend on the one KeyControl.KeyCode capability.
            R.id.samsung_info -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_info_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendKeyCode(KeyControl.KeyCode.INFO)
            }

            R.id.samsung_arrowLeft -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_left_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendLeft()
            }

            R.id.samsung_arrowOk -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_ok_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendOk()
            }

            R.id.samsung_arrowRight -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_right_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendRight()
            }

            R.id.samsung_back -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_back_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendBack()
            }

            R.id.samsung_arrowDown -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_down_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendDown()
            }

            R.id.samsung_exit -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_exit_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendKeyCode(KeyControl.KeyCode.EXIT)
            }

            // The digit keys 1 to 9 and 0 each map to their own NUM_ key code.
            R.id.samsung_pad1 -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_1_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendKeyCode(KeyControl.KeyCode.NUM_1)
            }

            R.id.samsung_pad2 -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_2_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendKeyCode(KeyControl.KeyCode.NUM_2)
            }

            R.id.samsung_pad3 -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_3_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendKeyCode(KeyControl.KeyCode.NUM_3)
            }

            R.id.samsung_pad4 -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_4_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendKeyCode(KeyControl.KeyCode.NUM_4)
            }

            R.id.samsung_pad5 -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_5_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendKeyCode(KeyControl.KeyCode.NUM_5)
            }

            R.id.samsung_pad6 -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_6_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendKeyCode(KeyControl.KeyCode.NUM_6)
            }

            R.id.samsung_pad7 -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_7_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendKeyCode(KeyControl.KeyCode.NUM_7)
            }

            R.id.samsung_pad8 -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_8_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendKeyCode(KeyControl.KeyCode.NUM_8)
            }

            R.id.samsung_pad9 -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_9_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendKeyCode(KeyControl.KeyCode.NUM_9)
            }

            R.id.samsung_pad0 -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_0_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendKeyCode(KeyControl.KeyCode.NUM_0)
            }

            // The four colour buttons send the RED, GREEN, YELLOW and BLUE key codes.
            R.id.samsung_rButton -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_red_button_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendKeyCode(KeyControl.KeyCode.RED)
            }

            R.id.samsung_gButton -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_green_button_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendKeyCode(KeyControl.KeyCode.GREEN)
            }

            R.id.samsung_yButton -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_yellow_button_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendKeyCode(KeyControl.KeyCode.YELLOW)
            }

            R.id.samsung_bButton -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_blue_button_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendKeyCode(KeyControl.KeyCode.BLUE)
            }

            R.id.samsung_record -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_recorder_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendRecord()
            }

            R.id.samsung_stop -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_stop_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendStop()
            }

            R.id.samsung_pause -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_pause_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendPause()
            }

            R.id.samsung_volumePlus -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_volume_up_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                volumeUp()
            }

            R.id.samsung_volumeMoins -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_volume_down_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                volumeDown()
            }

            // The 3D button does not send a fixed state; toggle3D reads the current state and
            // sends the opposite.
            R.id.samsung_3d -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_set_3d_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                toggle3D()
            }

            R.id.samsung_volumeMute -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_mute_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                mute()
            }

            // The only branch that leaves the input row alone; showInput opens it instead of
            // hiding it.
            R.id.samsung_source -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_input_clicked))
                showInput()
            }

            R.id.samsung_chainePlus -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_channel_up_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                channelUp()
            }

            R.id.samsung_chaineMoins -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_channel_down_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                channelDown()
            }

            R.id.samsung_play -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_play_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendPlay()
            }

            // This id sends rewind, and its analytics event uses the rewind string.
            R.id.samsung_reward -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_rewind_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                sendRewind()
            }

            R.id.samsung_forward -> {
                Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_fast_forward_clicked))
                findViewById<LinearLayout>(R.id.inputLayout)?.visibility = View.GONE
                fastForward()
            }

        }
    }

    /**
     * Builds a fresh popup on every call; menu actions are matched by label text when an item is
     * tapped.
     */
    private fun showPopupMenu(view: View?) {
        // If popupWindow instance is not null, dismiss it before showing a new popup
        popupWindow?.dismiss()

        // Inflate the layout_popup.xml layout
        val inflater =
            applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with a null root, so the layout's root parameters are ignored and the popup
        // size comes from the PopupWindow constructor below.
        val popupView: View = inflater.inflate(R.layout.layout_popup, null)


        // Get the menu list from the popup view
        val menuListView: RecyclerView = popupView.findViewById(R.id.recycler_popup)
        // Uses the context field, which onCreate has set by the time the menu button can be
        // tapped.
        menuListView.layoutManager = LinearLayoutManager(context)

        // Create the PopupWindow and dismiss it when clicked outside
        popupWindow = context?.resources?.getDimension(R.dimen.popup_dialog_width)?.toInt()
            ?.let { PopupWindow(popupView, it, ViewGroup.LayoutParams.WRAP_CONTENT, true) }


        // Add the menu items to the list
        val menuItems = arrayListOf<String>()
        // Items are matched by label text, ignoring case, not by position, so reordering these
        // lines does not change which action runs.
        menuItems.add(resources.getString(R.string.str_privacy_policy))
        menuItems.add(resources.getString(R.string.str_rate_))
        menuItems.add(resources.getString(R.string.str_share))
        menuItems.add(resources.getString(R.string.str_language))
        val adapter = MenuListAdapter(context, menuItems) { _, position ->
            val selectedItem = menuItems[position]
            // Privacy: a null, blank or empty URL does nothing, and runCatching swallows any
            // exception from parsing or starting the view intent, such as no app to open it.
            if (selectedItem.equals(resources.getString(R.string.str_privacy_policy), true)) {
                settings?.let { it ->
                    runCatching {
                        runCatching {
                            val privacyUrl = it.privacyPolicyUrl
                            if (privacyUrl != null) {
                                if (!privacyUrl.isBlank()) {
                                    runCatching {
                                        if (it.privacyPolicyUrl?.isNotEmpty() == true) {
                                            val uri =
                                                Uri.parse(it.privacyPolicyUrl)
                                            startActivity(Intent(Intent.ACTION_VIEW, uri))
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            } else if (selectedItem.equals(
                    resources.getString(R.string.str_share),
                    true
                )
            ) {
                // Share: sends a plain-text message through the system chooser; any exception is
                // printed and the popup still closes.
                try {
                    val share = Intent(Intent.ACTION_SEND)
                    share.type = "text/plain"
                    share.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
                    val shareMessage =
                        """
                                                ${"\nLet me recommend you this application\n\n"}https://play.google.com/store/apps/details?id=com.lg.remote.controls
                                                """.trimIndent()
                    share.putExtra(Intent.EXTRA_TEXT, shareMessage)
                    startActivity(Intent.createChooser(share, "choose one"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (selectedItem.equals(resources.getString(R.string.str_rate_), true)) {
                // Rate: hands the context and savedBundle to RateDialogHelper, which decides
                // whether anything is shown.
                RateDialogHelper.showIfNeeded(context, savedBundle)
            } else if (selectedItem.equals(resources.getString(R.string.str_language), true)) {
                val intent = Intent(this, LangListScreenActivity::class.java)
                // CLEAR_TASK with NEW_TASK empties the task, so no screen stays in the old language.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            // Runs after every tapped item, including labels that match no branch.
            popupWindow?.dismiss()
        }
        menuListView.adapter = adapter
        // If the dimension lookup gave no popup because context was null, or no anchor view was
        // passed, nothing is shown.
        if (popupWindow != null && view != null) {
            // Show the popup window below the view
            popupWindow?.showAsDropDown(view, 0, 0)
        }
    }

    /**
     * Order matters: the layout must be set before any findViewById, and context and dialogHelper
     * before any handler that uses them.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Initialised with this activity before the rest of setup runs.
        AppLogger.init(this)
        // The returned value is not used here; attachBaseContext has already applied the language
        // to this activity's base context.
        LocaleManager.applyLanguagePref(this)
        context = this
        dialogHelper = DialogHelper(this)

        // Capabilities are captured once; if a device connects after this point, the fields stay
        // null until the activity is created again.
        AppState.connectedDevice?.let { it ->
            launcher = it.getCapability(Launcher::class.java)
            mediaPlayer = it.getCapability(MediaPlayer::class.java)
            mediaControl = it.getCapability(MediaControl::class.java)
            tvControl = it.getCapability(TVControl::class.java)
            volumeControl = it.getCapability(VolumeControl::class.java)
            toastControl = it.getCapability(ToastControl::class.java)
            textInputControl = it.getCapability(TextInputControl::class.java)
            mouseControl = it.getCapability(MouseControl::class.java)
            externalInputControl = it.getCapability(ExternalInputControl::class.java)
            powerControl = it.getCapability(PowerControl::class.java)
            keyControl = it.getCapability(KeyControl::class.java)
            webAppLauncher = it.getCapability(WebAppLauncher::class.java)
        }

        // Every remote button shares this listener; a new button needs both a registration here
        // and a matching id branch in handleRemoteButton.
        findViewById<GlowImageButton>(R.id.samsung_smart)?.setOnClickListener(this)
        findViewById<GlowImageButton>(R.id.samsung_power)?.setOnClickListener(this)
        findViewById<GlowImageButton>(R.id.samsung_apps)?.setOnClickListener(this)
        findViewById<GlowImageButton>(R.id.samsung_arrowUp)?.setOnClickListener(this)
        // The OK key is looked up as an ImageView, unlike the other buttons.
        findViewById<ImageView>(R.id.samsung_arrowOk)?.setOnClickListener(this)
        findViewById<GlowImageButton>(R.id.samsung_info)?.setOnClickListener(this)
        findViewById<GlowImageButton>(R.id.samsung_back)?.setOnClickListener(this)
        findViewById<GlowImageButton>(R.id.samsung_arrowLeft)?.setOnClickListener(this)
        findViewById<GlowImageButton>(R.id.samsung_arrowRight)?.setOnClickListener(this)
        findViewById<GlowImageButton>(R.id.samsung_exit)?.setOnClickListener(this)
        findViewById<GlowImageButton>(R.id.samsung_arrowDown)?.setOnClickListener(this)

        findViewById<GlowImageButton>(R.id.samsung_pad1)?.setOnClickListener(this)

        findViewById<GlowImageButton>(R.id.samsung_pad2)?.setOnClickListener(this)

        findViewById<GlowImageButton>(R.id.samsung_pad3)?.setOnClickListener(this)

        findViewById<GlowImageButton>(R.id.samsung_pad4)?.setOnClickListener(this)

        findViewById<GlowImageButton>(R.id.samsung_pad5)?.setOnClickListener(this)

        findViewById<GlowImageButton>(R.id.samsung_pad6)?.setOnClickListener(this)

        findViewById<GlowImageButton>(R.id.samsung_pad7)?.setOnClickListener(this)

        findViewById<GlowImageButton>(R.id.samsung_pad8)?.setOnClickListener(this)

        findViewById<GlowImageButton>(R.id.samsung_pad9)?.setOnClickListener(this)
        findViewById<GlowImageButton>(R.id.samsung_pad0)?.setOnClickListener(this)

        findViewById<GlowImageButton>(R.id.samsung_rButton)?.setOnClickListener(this)
        findViewById<GlowImageButton>(R.id.samsung_gButton)?.setOnClickListener(this)
        findViewById<GlowImageButton>(R.id.samsung_yButton)?.setOnClickListener(this)
        findViewById<GlowImageButton>(R.id.samsung_bButton)?.setOnClickListener(this)

        findViewById<GlowImageButton>(R.id.samsung_record)?.setOnClickListener(this)

        findViewById<GlowImageButton>(R.id.samsung_stop)?.setOnClickListener(this)

        findViewById<GlowImageButton>(R.id.samsung_pause)?.setOnClickListener(this)

        findViewById<GlowImageButton>(R.id.samsung_volumePlus)?.setOnClickListener(this)

        findViewById<GlowImageButton>(R.id.samsung_volumeMoins)?.setOnClickListener(this)

        findViewById<GlowImageButton>(R.id.samsung_3d)?.setOnClickListener(this)

        findViewById<GlowImageButton>(R.id.samsung_volumeMute)?.setOnClickListener(this)

        findViewById<GlowImageButton>(R.id.samsung_source)?.setOnClickListener(this)

        findViewById<GlowImageButton>(R.id.samsung_chainePlus)?.setOnClickListener(this)

        findViewById<GlowImageButton>(R.id.samsung_chaineMoins)?.setOnClickListener(this)

        findViewById<GlowImageButton>(R.id.samsung_play)?.setOnClickListener(this)

        findViewById<GlowImageButton>(R.id.samsung_reward)?.setOnClickListener(this)

        findViewById<GlowImageButton>(R.id.samsung_forward)?.setOnClickListener(this)

        // The title text acts as a back button and logs the same back event that onBackPressed
        // logs again.
        findViewById<TextView>(R.id.textView)?.setOnClickListener {
            Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_back_clicked))
            onBackPressed()
        }
        // Set here, so vibrate does nothing for any action that runs before onCreate reaches this
        // line.
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator

        findViewById<TextView>(R.id.menu_button)?.setOnClickListener { v ->
            showPopupMenu(v)
        }
        // Send the typed text when the keyboard's search action is pressed
        findViewById<CustomEditText>(R.id.textInput)?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Returning true consumes the search action so the keyboard does not handle it
                // further.
                sendTextInput()
                true
            } else {
                false
            }
        }

        findViewById<Button>(R.id.writeOption)?.setOnClickListener {
            Analytics.trackEvent(resources.getString(R.string.app_name) + "_" + resources.getString(R.string.str_write_option_clicked))
            // Sends whatever is in the text field, or a delete when the field is empty.
            sendTextInput()
        }
    }

    /**
     * Stops the countdown service whenever this activity is destroyed; the next updateRewardTimer
     * with free access still active starts it again.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (AppLogger.isServiceRunning(this, FreeAccessServices::class.java)) {
            stopService(Intent(this, FreeAccessServices::class.java))
        }

    }

    /**
     * Paired with the registration in updateRewardTimer; the flag makes this safe to reach when
     * nothing was registered.
     */
    override fun onPause() {
        super.onPause()
        if (receiverRegistered) {
            unregisterReceiver(receiver)
            receiverRegistered = false
        }
    }

    /**
     * Ads are requested before updateRewardTimer, which registers the receiver again after each
     * pause while free access is active.
     */
    override fun onResume() {
        super.onResume()
        AdManager.loadInterstitial(this)
        AdManager.loadRewardedAd(this)
        loadNativeAd()
        updateRewardTimer()
    }

    /**
     * Shows the shimmer placeholder, then asks for a native ad after 1.5 s; a loaded ad replaces
     * the shimmer, and a dismissed one hides both views.
     */
    private fun loadNativeAd() {
        findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.visibility = View.VISIBLE
        findViewById<TemplateView>(R.id.adContentView)?.visibility = View.INVISIBLE

        val handler = Handler()
        handler.postDelayed({
            AdManager.loadNativeAd(
                this@MainActivity,
                object : AdManager.Companion.NativeAdCallback {
                    override fun onNativeAdLoaded(nativeAd: NativeAd?) {

                        findViewById<TemplateView>(R.id.adContentView)?.visibility =
                            View.VISIBLE
                        findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.visibility =
                            View.GONE
                        // Default styles from the builder are applied every time an ad arrives.
                        val styles = AdStyles.AdStylesBuilder().build()
                        val template = findViewById<TemplateView>(R.id.adContentView)
                        template?.setStyles(styles)
                        // A null ad still leaves the template visible with styles but no ad
                        // content set.
                        if (nativeAd != null) {
                            template?.setNativeAd(nativeAd)
                        }
                    }

                    // Both the ad view and the placeholder are removed from the layout, so the
                    // space they took is given back.
                    override fun onAdDismissed() {
                        findViewById<TemplateView>(R.id.adContentView)?.visibility =
                            View.GONE
                        findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.visibility =
                            View.GONE
                    }
                })
        }, 1500)
    }
}
