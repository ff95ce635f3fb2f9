package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK, which no registry here serves: no network, every ad is a plain
 * placeholder. The parts that the stand-in ad types share.
 */
public class StandIn {
    /** Callbacks arrive later on the main thread, as a real SDK's do. */
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static boolean hasId(String placementId) {
        return placementId != null && !placementId.isEmpty();
    }

    public static AdError noId() {
        return new AdError("placement id is missing or empty");
    }

    /** A solid placeholder ad with its label and, when onClose is given, a "Close" button tagged "close". */
    public static FrameLayout placeholder(Context context, int color, String label, View.OnClickListener onClose) {
        FrameLayout ad = new FrameLayout(context);
        ad.setBackgroundColor(color);
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        ad.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (onClose != null) {
            Button close = new Button(context);
            close.setText("Close");
            close.setTag("close");
            close.setOnClickListener(onClose);
            ad.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        }
        return ad;
    }
}
