/*
 * Decides whether to show the rating dialog and adds it under the tag fragment_rate when RatePrefs
 * allows it.
 */
package app.rate;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import base.BaseActivity;

public class RateDialogHelper {
    private static FragmentManager getFragmentManager(Context context) {
        // The context must be a BaseActivity; any other Context makes this cast throw
        // ClassCastException.
        return ((BaseActivity) context).getSupportFragmentManager();
    }

    public static void showIfNeeded(Context context, Bundle bundle) {
        // RatePrefs is initialized before shouldShowRateDialog is checked, so the check sees the
        // state for this bundle.
        RatePrefs.initialize(context, bundle);
        FragmentManager fragmentManager = getFragmentManager(context);
        // The tag lookup stops a second dialog from being added while one is already attached, for
        // example after rotation.
        if (RatePrefs.shouldShowRateDialog(context) && fragmentManager.findFragmentByTag("fragment_rate") == null) {
            RateDialogFragment rateDialogFragment = new RateDialogFragment();
            rateDialogFragment.setCancelable(false);
            rateDialogFragment.show(fragmentManager, "fragment_rate");
        }
    }
}
