/*
 * Represents one interstitial ad and shows it as a full-screen dialog. CTService creates it and
 * sets holder on the main thread once the request ends, and holder stays null after a failure,
 * which is what isLoaded reports. Taps on the image and dismissal of the dialog go through
 * holder.sendAdMsg, so a click opens the click URL and the listener hears of clicks and closes.
 */
package com.pridefen.ads.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pridefen.ads.R;
import com.pridefen.ads.enums.CTMsgEnum;
import com.pridefen.ads.vo.AdsNativeVO;
import com.pridefen.image.ImageLoader;

public class CTNative {
    private final Context context;
    private final boolean showClose;
    /**
     * Package-private so CTService can attach the loaded request; null until a load succeeds.
     */
    RequestHolder holder;

    CTNative(Context context, boolean showClose) {
        this.context = context;
        this.showClose = showClose;
    }

    public boolean isLoaded() {
        return holder != null;
    }

    /**
     * Call only once isLoaded() is true, because the image URL and both handlers read holder.
     */
    public void showAsInterstitial() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        ImageView image = new ImageView(context);
        ImageLoader.with(context).load(((AdsNativeVO) holder.getAdsVO()).getImageUrl()).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.sendAdMsg(CTMsgEnum.MSG_ID_AD_CLICKED);
            }
        });
        root.addView(image, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView close = new ImageView(context);
        close.setImageResource(R.drawable.close_icon);
        // With showClose false the icon is gone, but the dialog can still be dismissed with the
        // back key, and that also reports a close.
        close.setVisibility(showClose ? View.VISIBLE : View.GONE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        // Fires for the close icon and for any other dismissal alike, so each dismissal sends
        // exactly one close message.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                holder.sendAdMsg(CTMsgEnum.MSG_ID_AD_CLOSED);
            }
        });
        dialog.show();
    }
}
