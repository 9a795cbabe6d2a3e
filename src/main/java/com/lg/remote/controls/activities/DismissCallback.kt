/*
 * Closes whatever dialog the exit-dialog helper hands back; a null dialog is ignored.
 */
package com.lg.remote.controls.activities

import android.app.Dialog

import com.lg.remote.controls.utils.DialogHelper

internal class DismissCallback : DialogHelper.DismissListener {
    override fun onDismissed(dialog: Dialog?) {
        dialog?.dismiss()
    }
}
