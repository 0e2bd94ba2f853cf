/*
 * The framed version gives the block full width and the given height, and lays the Close button
 * over its top-right corner.
 */
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad network SDK: what its ads show, one solid colour block with the word "Ad",
 * with or without a Close button.
 */
public class AdPlaceholder {

    public static TextView block(Context context, int color) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        return view;
    }

    public static FrameLayout withClose(Context context, int color, int height, View.OnClickListener onClose) {
        FrameLayout layout = new FrameLayout(context);
        layout.addView(block(context, color), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(onClose);
        layout.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return layout;
    }
}
