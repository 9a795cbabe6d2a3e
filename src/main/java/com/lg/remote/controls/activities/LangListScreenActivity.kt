/*
 * Shows a fixed list of seven languages and, when one is picked, records that a language was
 * chosen, applies its locale and opens the dashboard as the root of a fresh task. If started with
 * the "isSplash" extra set, it forwards straight to the dashboard and finishes. On every resume it
 * shows a shimmer placeholder and requests a native ad 700 ms later. A loaded ad replaces the
 * placeholder and is stored, so the exit dialog shown on back press can reuse it.
 */
package com.lg.remote.controls.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.lg.remote.controls.R
import com.lg.remote.controls.app.MyApplication
import com.lg.remote.controls.nativeTemplate.TemplateView
import com.lg.remote.controls.utils.AdManager
import com.lg.remote.controls.utils.AppLogger
import com.lg.remote.controls.utils.DialogHelper
import com.lg.remote.controls.utils.LocaleManager
import base.BaseActivity
import ids.ViewIds
import adapters.LanguageAdapter
import models.LanguageItem
import styles.AdStyles

@Suppress("DEPRECATION")
class LangListScreenActivity : BaseActivity() {

    /**
     * Replaced in setupLanguageList; adapter positions index into this list.
     */
    private var languages = arrayListOf<LanguageItem>()
    private var languageAdapter: LanguageAdapter? = null
    private var context: Context? = null
    /**
     * Stays null until the ad callback fires, so the exit dialog may receive null.
     */
    private var nativeAd: NativeAd? = null

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context makes resources resolve in the saved language before any view
        // is inflated.
        super.attachBaseContext(LocaleManager.applyLanguagePref(newBase))
    }

    @SuppressLint("WrongViewCast", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_listscreen)
        LocaleManager.applyLanguagePref(this)
        this.context = this@LangListScreenActivity
        val openFromSplash = intent.getBooleanExtra("isSplash", false)

        // finish() does not return from onCreate, so logger init and list setup still run before
        // the activity closes.
        if (openFromSplash) {
            startActivity(Intent(this, DashboardActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            finish()
        }

        AppLogger.init(this)
        setupLanguageList()
    }

    override fun onResume() {
        super.onResume()
        LocaleManager.applyLanguagePref(this)
        // Each resume resets the ad area: INVISIBLE keeps the template's layout space while the
        // shimmer shows, and the ad request is posted 700 ms later on the main looper.
        findViewById<ShimmerFrameLayout>(ViewIds.shimmerViewId)?.visibility = View.VISIBLE
        findViewById<TemplateView>(ViewIds.templateViewId)?.visibility = View.INVISIBLE
        Handler(Looper.getMainLooper()).postDelayed({
            loadNativeAd(this)
        }, 700)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The dialog exists only once context is set in onCreate; runCatching swallows any
        // exception from showing it.
        val dialog = context?.let { DialogHelper(it) }
        runCatching {
            // super.onBackPressed is not called, so back press alone does not close the activity.
            if (context != null && dialog != null) {
                dialog.showExitDialog(
                    context!!, getNativeAd(), object : DialogHelper.DismissListener {
                        override fun onDismissed(dialog: Dialog?) {
                            dialog?.dismiss()
                        }
                    })
            }
        }
    }

    fun getNativeAd(): NativeAd? {
        return nativeAd
    }

    private fun setupLanguageList() {
        // List order sets display order.
        languages = arrayListOf(
            LanguageItem("English", "en"),
            LanguageItem("French", "fr"),
            LanguageItem("Spanish", "es"),
            LanguageItem("Portuguese", "pt"),
            LanguageItem("Hindi", "hi"),
            LanguageItem("Urdu", "ur"),
            LanguageItem("Arabic", "ar")
        )

        languageAdapter = LanguageAdapter(languages,
            this@LangListScreenActivity,
            object : LanguageAdapter.OnLanguageSelectedListener {
                override fun onLanguageSelected(position: Int) {
                    // The adapter position selects the item, and its name picks the tag; for
                    // example, position 4 is "Hindi" and yields "hi".
                    val clickedItem = languages[position]
                    var lang = ""
                    // Map the display name to its language tag; unknown names are ignored
                    when (clickedItem.name) {
                        "English" -> {
                            lang = "en"
                        }

                        "Hindi" -> lang = "hi"
                        "Urdu" -> lang = "ur"
                        "Spanish" -> lang = "es"
                        "French" -> lang = "fr"
                        "Arabic" -> lang = "ar"
                        "Portuguese" -> lang = "pt"
                        else -> return
                    }
                    applyLanguageAndOpen(
                        this@LangListScreenActivity, lang
                    )
                }
            })

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(ViewIds.recyclerViewId)?.apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            adapter = languageAdapter
        }
    }

    private fun applyLanguageAndOpen(activity: BaseActivity, pickedLanguageTag: String) {
        // Skipped without error if the application instance or its session store is null.
        MyApplication.getInstance()?.sessionStore?.setLanguageSelected(true)
        LocaleManager.setLanguage(this@LangListScreenActivity, pickedLanguageTag)
        val intent = Intent(activity, DashboardActivity::class.java)
        // CLEAR_TASK with NEW_TASK clears the current task, so the dashboard becomes its root and
        // is created under the newly set locale; this activity is not finished explicitly.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun loadNativeAd(activity: LangListScreenActivity) {
        AdManager.loadNativeAd(activity, object : AdManager.Companion.NativeAdCallback {
            override fun onNativeAdLoaded(ad: NativeAd?) {
                activity.nativeAd = ad
                // Swaps the placeholder for the ad view even when ad is null, in which case the
                // template is styled but left without an ad.
                activity.findViewById<TemplateView>(ViewIds.templateViewId)?.visibility = View.VISIBLE
                activity.findViewById<ShimmerFrameLayout>(ViewIds.shimmerViewId)?.visibility = View.GONE
                val styles = AdStyles.AdStylesBuilder().build()
                activity.findViewById<TemplateView>(ViewIds.templateViewId)!!.setStyles(styles)
                ad?.let {
                    activity.findViewById<TemplateView>(ViewIds.templateViewId)?.setNativeAd(it)
                }
            }

            override fun onAdDismissed() {
                // On dismissal, both the ad and the placeholder are removed from layout.
                activity.findViewById<TemplateView>(ViewIds.templateViewId)?.visibility = View.GONE
                activity.findViewById<ShimmerFrameLayout>(ViewIds.shimmerViewId)?.visibility = View.GONE
            }
        })
    }
}
