package com.lg.remote.controls.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/** A remote-control key of the remote screen. */
public class GlowImageButton extends AppCompatImageButton {
    /**
     * Only the layout-inflation constructor exists, so these keys come from XML.
     */
    public GlowImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
