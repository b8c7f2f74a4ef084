package com.landavio.jewelrymarket.view;

import android.app.Dialog;
import android.content.Context;

/**
 * Progress dialog drawn with the given theme; callers set the content view and message.
 */
public class CustomProgress extends Dialog {

    public CustomProgress(Context context, int theme) {
        super(context, theme);
    }
}
