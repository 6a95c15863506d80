// Stand-in for the Xiaomi ad SDK's interstitial ad: an ad service, not rebuilt. A request loads at
// once; show() puts a plain placeholder over the parent view, which a tap on the ad or on Skip
// takes away.
package com.xiaomi.ad.Interstitial;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.ad.AdListener;
import com.xiaomi.ad.AdSdk;
import com.xiaomi.ad.common.pojo.AdEvent;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class InterstitialAd {
    private final Context context;
    private final ViewGroup parent;
    private String positionId;
    private AdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, View parent) {
        this.context = context;
        this.parent = (ViewGroup) parent;
    }

    public void requestAd(String positionId, AdListener listener) {
        this.positionId = positionId;
        this.listener = listener;
        ready = true;
        AdSdk.log("interstitial loaded, position " + positionId);
        // The listener hears onAdLoaded before requestAd returns, with no wait for a network fetch
        // as in the SDK, so the caller must be ready for the callback before calling.
        listener.onAdLoaded();
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        final FrameLayout ad = new FrameLayout(context);
        ad.setBackgroundColor(Color.rgb(21, 101, 192));
        TextView text = new TextView(context);
        text.setText(positionId);
        text.setTextColor(Color.WHITE);
        text.setTextSize(24);
        ad.addView(text, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER));
        Button skip = new Button(context);
        skip.setText("Skip");
        ad.addView(skip, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP | Gravity.END));
        ad.setOnClickListener(v -> close(ad, 1));
        skip.setOnClickListener(v -> close(ad, 2));
        parent.addView(ad, MATCH_PARENT, MATCH_PARENT);
        AdSdk.log("interstitial shown, position " + positionId);
        listener.onAdEvent(new AdEvent(0));
    }

    private void close(View ad, int type) {
        parent.removeView(ad);
        listener.onAdEvent(new AdEvent(type));
    }
}
