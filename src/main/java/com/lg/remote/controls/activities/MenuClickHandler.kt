/*
 * Handles taps in the overflow popup that showPopupMenu builds. It reads the tapped label from the
 * same list, compares it with the localized strings for privacy, share, rate and language while
 * ignoring case, and runs the matching action through the activity. After any branch, the popup is
 * dismissed through DashboardActivity.getPopupWindow.
 */
package com.lg.remote.controls.activities

import android.content.Intent
import android.net.Uri

import com.lg.remote.controls.R
import com.microsoft.appcenter.analytics.Analytics

import app.rate.RateDialogHelper

import adapters.MenuListAdapter

/**
 * list must be the same list the popup's MenuListAdapter shows, because the tapped position
 * indexes into it.
 */
internal class MenuClickHandler(private val list: ArrayList<String>, private val activity: DashboardActivity) : MenuListAdapter.MenuItemClickListener {
    override fun onMenuItemClick(holder: MenuListAdapter.MenuViewHolder, position: Int) {
        val changedString = list[position]
        // Labels are compared with the localized strings while ignoring case, so list order does
        // not matter; a label that matches none of the four only closes the popup.
        if (changedString.equals(activity.resources.getString(R.string.str_privacy_policy), true)) {
            if (activity.appConfig != null) {
                // Privacy opens the configured page with ACTION_VIEW only when appConfig and a
                // non-empty privacyUrl exist; otherwise the tap just closes the popup.
                if (activity.appConfig.privacyUrl != null && activity.appConfig.privacyUrl!!.isNotEmpty()) {
                    Analytics.trackEvent(
                        activity.getString(R.string.app_name).replace(
                            " ",
                            "_"
                        ) + ":" + activity.resources.getString(R.string.str_provide_privacy_clicked))
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(activity.appConfig.privacyUrl))
                    activity.startActivity(intent)
                }
            }
        } else if (changedString.equals(activity.resources.getString(R.string.str_share), true)) {
            Analytics.trackEvent(
                activity.getString(R.string.app_name).replace(
                    " ",
                    "_"
                ) + ":" + activity.resources.getString(R.string.str_provide_share_clicked))
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    activity.resources
                        .getString(R.string.app_name)
                )
                // trimIndent drops only the empty first line and the spaces-only last line; the
                // recommendation line has no indent, so nothing else is cut, and the text keeps
                // one spaces-only line before that sentence and two after the link.
                val shareMessage = (
                    "\n                        "
                            + "\nLet me recommend you this application\n\n"
                            + "https://play.google.com/store/apps/details?id=com.lg.remote.controls\n                        \n                        \n                        "
                ).trimIndent()
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                activity.startActivity(Intent.createChooser(shareIntent, "choose one"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (changedString.equals(activity.resources.getString(R.string.str_rate_), true)) {
            Analytics.trackEvent(
                activity.getString(R.string.app_name).replace(
                    " ",
                    "_"
                ) + ":" + activity.resources.getString(R.string.str_provide_rating_clicked))
            // Uses the activity's public context and savedState fields; context is set in the
            // activity's onCreate.
            RateDialogHelper.showIfNeeded(activity.context, activity.savedState)
        } else if (changedString.equals(activity.resources.getString(R.string.str_language), true)) {
            val intent = Intent(activity.context, LangListScreenActivity::class.java)
            // CLEAR_TASK with NEW_TASK empties the task, so no screen stays in the old language.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
        // Runs after every branch, including an unmatched label.
        DashboardActivity.getPopupWindow(activity)?.dismiss()
    }
}
