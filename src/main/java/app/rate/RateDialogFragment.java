/*
 * Shows a full-screen, untitled, non-cancellable rating dialog on a transparent background. Any
 * change to the star bar opens the app's store page through an ACTION_VIEW intent and then
 * dismisses the dialog. The send button only shows a message asking for a five-star rating, and
 * the no button simply dismisses.
 */
package app.rate;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;

import com.lg.remote.controls.R;
import com.lg.remote.controls.utils.AppLogger;

public class RateDialogFragment extends DialogFragment implements RatingBar.OnRatingBarChangeListener {
    @Override
    public void onStart() {
        super.onStart();
        // Stretch the dialog window to fill the screen.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // This runs in onStart because the window exists by then, and setting the layout here
            // overrides the size given by the layout's own root.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // It has to be requested before content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Together with the helper's own setCancelable call, this stops back presses and outside
        // taps from closing the dialog.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Runs for every rating value and ignores fromUser, so one star leads to the store page
        // just as five stars does.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lg.remote.controls"));
        startActivity(intent);
        // Dismissed after startActivity, so the dialog is already gone when the user comes back
        // from the store.
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.dialog_rate, viewGroup);
        ((RatingBar) view.findViewById(R.id.rb_stars)).setOnRatingBarChangeListener(this);
        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Button button = (Button) view.findViewById(R.id.bt_send);
        ViewGroup noButton = (LinearLayoutCompat) view.findViewById(R.id.bt_no);
        // This button does not send anything or dismiss; it only reminds the user, and the dialog
        // stays open until a rating is set or the no button is pressed.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLogger.showMessage(RateDialogFragment.this.requireContext(), RateDialogFragment.this.getResources().getString(R.string.str_please_select_5_star_rating));
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RateDialogFragment.this.dismiss();
            }
        });
        return view;
    }
}
