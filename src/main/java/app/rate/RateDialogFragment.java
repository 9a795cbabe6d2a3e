package app.rate;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;

import com.lg.remote.controls.R;
import com.lg.remote.controls.utils.AppLogger;

public class RateDialogFragment extends DialogFragment implements RatingBar.OnRatingBarChangeListener {
    @Override // androidx.fragment.app.DialogFragment
    public void onStart() {
        super.onStart();
        // Stretch the dialog window to fill the screen.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(-1, -1);
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before content is set.
        dialog.requestWindowFeature(1);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable, so only the no button or a rating closes the dialog.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lg.remote.controls"));
        startActivity(intent);
        dismiss();
    }

    @Override // androidx.fragment.app.DialogFragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with the container as parent, so the view attaches to it at once.
        View view = layoutInflater.inflate(R.layout.dialog_rate, viewGroup);
        ((RatingBar) view.findViewById(R.id.rb_stars)).setOnRatingBarChangeListener(this);
        requireDialog().getWindow().requestFeature(1);
        Button button = (Button) view.findViewById(R.id.bt_send);
        ViewGroup noButton = (LinearLayoutCompat) view.findViewById(R.id.bt_no);
        button.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // The send button only shows a prompt to pick five stars; rating happens through
                // the stars.
                AppLogger.showMessage(RateDialogFragment.this.requireContext(), RateDialogFragment.this.getResources().getString(R.string.str_please_select_5_star_rating));
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                RateDialogFragment.this.dismiss();
            }
        });
        return view;
    }
}
