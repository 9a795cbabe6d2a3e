/*
 * Builds and shows this app's full-screen dialogs: a Wi-Fi disconnected prompt, two timed
 * ad-loading screens, an exit confirmation with native and banner ads, and a terms-acceptance
 * sheet. Every show method first dismisses whatever the shared companion field currentDialog is
 * showing and then replaces it, so only the latest dialog is tracked, across all instances.
 * Results go back through the nested listener interfaces, from button taps or from delayed
 * handlers. The exit dialog's banner is sized by adaptiveAdSize, and its listener shows or hides
 * the container. The terms sheet records acceptance in the session store and hands control to the
 * splash activity.
 */
package com.lg.remote.controls.utils

import styles.AdStyles
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.lg.remote.controls.R
import com.lg.remote.controls.activities.SplashActivity
import com.lg.remote.controls.app.MyApplication
import com.lg.remote.controls.nativeTemplate.TemplateView
import app.rate.RateDialogHelper

/**
 * mContext builds the Wi-Fi and terms dialogs and launches the privacy-policy intent; the other
 * show methods build from the context passed to them.
 */
class DialogHelper(private  val mContext: Context) {
    private var bundle: Bundle? = null

    /**
     * Called by the exit dialog's No button with currentDialog, after it has already been
     * dismissed.
     */
    interface DismissListener {
        fun onDismissed(dialog: Dialog?)
    }

    /**
     * Each callback runs after the Wi-Fi dialog has been dismissed.
     */
    interface WifiDialogListener {
        fun onGoToSettings(dialog: Dialog?)
        fun onSkip(dialog: Dialog?)
    }

    /**
     * Called once, from a delayed handler, with the dialog the show method created, or null if
     * none was created.
     */
    interface AdsLoadingCallback {
        fun onAdsReady(dialog: Dialog?)
    }

    /**
     * The context parameter is used only for the exit dialog opened by the close button; the Wi-Fi
     * dialog itself is built from mContext.
     */
    fun showWifiDisconnectedDialog(
        context: Context,
        listener: WifiDialogListener?
    ): Dialog? {
        if (currentDialog != null && currentDialog!!.isShowing) {
            currentDialog!!.dismiss()
        }

        currentDialog = Dialog(mContext, R.style.ThemeDialog)
        currentDialog!!.setContentView(R.layout.dialog_device_wifidisconnected)
        currentDialog!!.setCancelable(false)

        val txtClose = currentDialog!!.findViewById<TextView>(R.id.txt_close)
        val goToSettingsText = currentDialog!!.findViewById<TextView>(R.id.dialog_text_go_to_settings)
        val skipText = currentDialog!!.findViewById<TextView>(R.id.dialog_skip_text)
        val adView: LinearLayout = currentDialog!!.findViewById<LinearLayout>(R.id.native_ad_container)

        // The exit dialog replaces this one as currentDialog, so opening it dismisses the Wi-Fi
        // dialog, and tapping No there does not bring the Wi-Fi dialog back.
        txtClose.setOnClickListener {
            this.showExitDialog(context, null, (object : DismissListener{
                override fun onDismissed(dialog: Dialog?) {
                    dialog!!.dismiss()
                }

            }))
        }

        // currentDialog is read at tap time, so the listener gets whichever dialog was shown last,
        // already dismissed.
        goToSettingsText.setOnClickListener(View.OnClickListener {
            currentDialog!!.dismiss()
            listener?.onGoToSettings(currentDialog)
        })

        skipText.setOnClickListener {
            currentDialog!!.dismiss()
            listener?.onSkip(currentDialog)
        }

        currentDialog!!.getWindow()!!
            .setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        currentDialog!!.show()

        return currentDialog
    }

    /**
     * With a null context no dialog is built: currentDialog becomes null, null is returned, and
     * after 700 ms onAdsReady still runs with null.
     */
    fun showOpeningAdsDialog(
        context: Context?, onAdsLoading: AdsLoadingCallback
    ): Dialog? {
        if (currentDialog != null && currentDialog!!.isShowing) {
            currentDialog!!.dismiss()
        }

        currentDialog=context?.let { Dialog(it, R.style.ThemeDialog) }
        currentDialog?.setContentView(R.layout.dialog_ads_loading_open)
        currentDialog?.setCancelable(false)
        val view = currentDialog?.findViewById<LottieAnimationView>(R.id.animationView)
        view?.addAnimatorUpdateListener {}
        view?.playAnimation()
        currentDialog?.getWindow()?.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        currentDialog?.show()

        // The callback receives the dialog created here 700 ms later, even if another dialog has
        // replaced currentDialog since; this dialog is left for the callback to dismiss.
        val openingDialog = currentDialog
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one, such as the main thread.
        Handler().postDelayed({
            onAdsLoading.onAdsReady(openingDialog)
        }, 700)

        return currentDialog
    }

    /**
     * Unlike the opening variant, this dialog dismisses itself after the delay; the callback runs
     * first, so it sees the dialog still showing.
     */
    fun showAdsLoadingDialog(
        context: Context,
        onAdsLoading: AdsLoadingCallback
    ): Dialog? {
        if (currentDialog != null && currentDialog!!.isShowing) {
            currentDialog!!.dismiss()
        }

        currentDialog = Dialog(context, R.style.ThemeDialog)
        currentDialog?.setContentView(R.layout.dialog_ads_loading)
        currentDialog?.setCancelable(false)
        currentDialog?.getWindow()?.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        currentDialog?.show()

        // After 1200 ms the loading dialog created here is dismissed, even if another show call
        // has replaced currentDialog in the meantime.
        val loadingDialog = currentDialog
        Handler().postDelayed({
            onAdsLoading.onAdsReady(loadingDialog)
            loadingDialog?.dismiss()
        }, 1200)

        return currentDialog
    }

    /**
     * The mContext parameter shadows the field. The Yes button casts it to Activity, and when a
     * banner is configured adaptiveAdSize casts it to AppCompatActivity.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun showExitDialog(mContext: Context, nativeAd: NativeAd?, dismissListener: DismissListener?) {
        // Dismiss the current dialog if it is showing
        if (currentDialog != null && currentDialog!!.isShowing) {
            currentDialog!!.dismiss()
        }


        currentDialog = Dialog(mContext, R.style.ThemeDialog)
        currentDialog!!.setContentView(R.layout.dialog_exit)
        currentDialog!!.setCancelable(false)

        // Initialize views
        val rateButton: TextView = currentDialog!!.findViewById(R.id.btn_rate_layout)
        val clickYesTextview: TextView = currentDialog!!.findViewById(R.id.dialog_text_yes)
        val clickNoTextview: TextView = currentDialog!!.findViewById(R.id.dialog_text_no)
        val container = currentDialog?.findViewById<FrameLayout>(R.id.adContentView)
        val styles =   AdStyles.AdStylesBuilder()
            .build()
        val templateView: TemplateView = currentDialog!!.findViewById(R.id.my_template)

        if (nativeAd != null) {
            templateView.setVisibility(View.VISIBLE)
            templateView.setStyles(styles)
            templateView.setNativeAd(nativeAd)
        } else {
            // INVISIBLE rather than GONE, so the template still takes up its space in the layout.
            templateView.setVisibility(View.INVISIBLE)
        }

        val config = MyApplication.restoreConfig()
        // A banner is added only when a config exists and has a banner unit id; otherwise the
        // container is left as the layout defines it.
        if (config != null && config.bannerAdUnitId != null) {
            val adView = AdView(mContext)
            adView.setAdUnitId(MyApplication.restoreConfig()?.bannerAdUnitId)
            adView.setAdSize(adaptiveAdSize(mContext))
            adView.loadAd(AdRequest.Builder().build())
            adView.setAdListener(BannerAdListener(adView, container!!))

            val params: FrameLayout.LayoutParams =
                FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )

            if (adView.getParent() != null) {
                (adView.getParent() as ViewGroup).removeView(adView)
            }
            container.addView(adView, params)
            // The banner is released with the dialog.
            currentDialog!!.setOnDismissListener { adView.destroy() }
        }

        // bundle is passed exactly as it is stored in this helper.
        rateButton.setOnClickListener {
            RateDialogHelper.showIfNeeded(mContext, bundle)
        }

        // finishAffinity closes this activity and the activities below it in the same task that
        // share its affinity.
        clickYesTextview.setOnClickListener {
                currentDialog!!.dismiss()
                (mContext as Activity).finishAffinity()
        }

        clickNoTextview.setOnClickListener {
            currentDialog!!.dismiss()
            dismissListener?.onDismissed(currentDialog)
        }

        // Returning false leaves the touch unconsumed, so the click listener above still fires.
        clickNoTextview.setOnTouchListener { view: View?, motionEvent: MotionEvent? ->
            false
        }

        currentDialog!!.window!!.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        currentDialog!!.show()
    }

    /**
     * A non-cancelable terms sheet whose height follows its content. Get Started proceeds only
     * once the checkbox is ticked; Exit closes the splash task.
     */
    fun showTermsDialog() {
        if (currentDialog != null && currentDialog!!.isShowing) {
            currentDialog!!.dismiss()
        }

        currentDialog = Dialog(mContext, R.style.ThemeDialog)
        currentDialog?.setContentView(R.layout.bottom_sheet_terms)
        currentDialog?.setCancelable(false)

        val checkbox = currentDialog?.findViewById<CheckBox?>(R.id.accept_term)
        val btnGetStarted = currentDialog?.findViewById<FrameLayout?>(R.id.btnGetStarted)
        val exit = currentDialog?.findViewById<TextView?>(R.id.txtExit)
        val text = currentDialog?.findViewById<TextView?>(R.id.txtHyperText)


        // The starting state comes from the layout's initial checkbox value.
        btnGetStarted?.isClickable = (checkbox != null && checkbox.isChecked)
        btnGetStarted?.setPressed(checkbox != null && checkbox.isChecked)

        text?.isClickable = true

        // The link color comes from SplashActivity's context; if that context is null, the color
        // is not set.
        val color = SplashActivity.getContext()?.resources?.getColor(R.color.colorPrimary)
        color?.let { text?.setLinkTextColor(it) }

        val config = MyApplication.restoreConfig()
        // With a null config or an empty URL, the text keeps its layout content and gets no click
        // handler.
        if (config?.privacyPolicyUrl
                .isNullOrEmpty()
        ) {
            AppLogger.log("TAG", "onViewCreated else....")
        } else {
            text?.text = HtmlCompat.fromHtml(
                "I agree to the Terms of Service and <a href=" +MyApplication.restoreConfig()?.privacyPolicyUrl + " > Privacy Policy </a>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // Any tap on the text opens the URL in a viewer, not just a tap on the anchor.
            text?.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                val config = MyApplication.restoreConfig()
                intent.data = Uri.parse(config?.privacyPolicyUrl)
                mContext.startActivity(intent)
            }
        }

        text?.setLinksClickable(true)
        checkbox?.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            checkbox?.setChecked(
                isChecked
            )
            // Only clickability follows the box; the pressed state set above is not updated here.
            btnGetStarted?.setClickable(isChecked)
        }

        // Exit closes the splash activity's task through a cast of SplashActivity's context, not
        // mContext.
        exit?.setOnClickListener {
            currentDialog?.dismiss()
            (SplashActivity.getContext() as SplashActivity).finishAffinity()
        }

        // Guards against handling repeated taps while a click is being processed
        var clickButton = false
        btnGetStarted?.setOnClickListener {
            if (!clickButton) {
                clickButton = true
                if (checkbox != null && checkbox.isChecked) {
                    // Acceptance is saved before the network check, so it is stored on both paths.
                    MyApplication.getInstance()?.getSessionStore()?.isTermsAccepted = true
                    // Offline, the fallback path starts 1000 ms after the sheet closes; online,
                    // proceed runs immediately.
                    if (!AppLogger.isNetworkConnected(SplashActivity.getContext())) {
                        currentDialog?.dismiss()
                        Handler().postDelayed({ (SplashActivity.getContext() as SplashActivity).proceedFallback() }, 1000)
                    } else {
                        currentDialog?.dismiss()
                        (SplashActivity.getContext() as SplashActivity).proceed()
                    }
                } else {
                    // This is the only place the guard resets, so the user can tap again after
                    // ticking the box; once the terms are accepted, further taps do nothing.
                    clickButton = false
                    Toast.makeText(
                        mContext,
                        "please accept our terms and conditions.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        val window = currentDialog?.window
        // Unlike the other dialogs, the height wraps the content instead of filling the screen.
        window?.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        currentDialog?.show()
    }


    /**
     * The container is hidden while the banner fails to load and shown once it loads.
     */
    class BannerAdListener(
        private val adView: AdView,
        private val adContainer: FrameLayout
    ) : AdListener() {

        override fun onAdClosed() {
            super.onAdClosed()
            // After the user returns from an opened ad, a fresh request refills the same view.
            adView.loadAd(AdRequest.Builder().build())
        }


        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            adContainer.visibility = View.GONE
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            adContainer.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Being in the companion, one field is shared by every DialogHelper, so a show call on any
         * instance dismisses a dialog shown by another.
         */
        private var currentDialog: Dialog? = null
        /**
         * Converts the screen width to dp for an anchored adaptive banner. For example, 1080 px at
         * density 2.75 gives 392.7, truncated to 392. The context must be an AppCompatActivity.
         */
        fun adaptiveAdSize(context: Context): AdSize {
            val display = (context as AppCompatActivity).windowManager.defaultDisplay
            val outMetrics: DisplayMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density: Float = outMetrics.density
            var adWidthPixels: Float = 0f
            adWidthPixels = outMetrics.widthPixels.toFloat()

            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        }
    }
}
