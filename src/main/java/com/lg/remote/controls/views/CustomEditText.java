/*
 * Passes the keyboard's back key to the hosting context when that context implements ImeListener.
 * The listener is picked up once, in the constructor, and the key event always goes on to the
 * normal handling.
 */
package com.lg.remote.controls.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/** An EditText that tells its listener when the keyboard's back key closes the keyboard. */
public class CustomEditText extends AppCompatEditText {
    private ImeListener imeListener;

    public interface ImeListener {
        void onImeBack();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only an inflating context that implements ImeListener is kept. Any other context leaves
        // the listener null, and back presses are then never reported.
        if (context instanceof ImeListener) {
            imeListener = (ImeListener) context;
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key's release fires the callback, so one press calls onImeBack once and not
        // twice. The event still reaches super, and super's result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && imeListener != null) {
            imeListener.onImeBack();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
