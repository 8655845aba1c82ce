package com.mobvista.msdk.out;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

/**
 * Stand-in for Mobvista's MVInterstitialHandler: loads when the SDK is initialised and "unit_id"
 * is set; shows a plain Dialog whose tap is the ad click and whose dismissal closes the ad.
 */
public class MVInterstitialHandler {
    private final Context context;
    private final String unitId;
    private InterstitialListener listener;
    private boolean loaded;

    public MVInterstitialHandler(Context context, Map<String, Object> unitParams) {
        this.context = context;
        this.unitId = (String) unitParams.get("unit_id");
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike Mobvista's SDK, which fetches the ad over the network and reports the result later,
     * this stub decides at once and calls the listener before preload returns.
     */
    public void preload() {
        if (!MobVistaSDKFactory.getMobVistaSDK().isInitialised()) {
            listener.onInterstitialLoadFail("sdk not initialised");
        } else if (TextUtils.isEmpty(unitId)) {
            listener.onInterstitialLoadFail("unit_id not set");
        } else {
            loaded = true;
            listener.onInterstitialLoadSuccess();
        }
    }

    public void show() {
        if (!loaded) {
            listener.onInterstitialShowFail("no ad loaded");
            return;
        }
        Dialog dialog = new Dialog(context);
        TextView ad = new TextView(context);
        ad.setText("Mobvista interstitial " + unitId);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onInterstitialAdClick();
            }
        });
        dialog.setContentView(ad);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) listener.onInterstitialClosed();
            }
        });
        dialog.show();
        listener.onInterstitialShowSuccess();
    }
}
