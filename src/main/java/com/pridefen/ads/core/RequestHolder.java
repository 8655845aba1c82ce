/*
 * Holds one loaded ad's parsed data and click URL and turns click and close messages into actions.
 * adsVO is an AdsNativeVO for interstitials and an AdsVO for videos, so readers cast it to the
 * type they expect.
 */
package com.pridefen.ads.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pridefen.ads.callback.CTAdEventListener;
import com.pridefen.ads.enums.CTMsgEnum;
import com.pridefen.ads.utils.ContextHolder;

public class RequestHolder {
    private final Object adsVO;
    private final String clickUrl;
    CTVideo ctVideo;
    CTNative ctNative;
    /**
     * Set only by CTService for interstitials; video holders leave it null, so sendAdMsg then
     * skips the listener but still opens the click URL.
     */
    CTAdEventListener adEventListener;

    public RequestHolder(Object adsVO, String clickUrl) {
        this.adsVO = adsVO;
        this.clickUrl = clickUrl;
    }

    public Object getAdsVO() {
        return adsVO;
    }

    public CTVideo getCTVideo() {
        return ctVideo;
    }

    public void sendAdMsg(CTMsgEnum msg) {
        if (msg == CTMsgEnum.MSG_ID_AD_CLICKED) {
            if (adEventListener != null) {
                adEventListener.onAdviewClicked(ctNative);
            }
            // The click URL opens only if some app can handle it.
            Context context = ContextHolder.getGlobalAppContext();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
            // Needed because the application context is not an activity, and starting an activity
            // from it requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        } else if (msg == CTMsgEnum.MSG_ID_AD_CLOSED && adEventListener != null) {
            adEventListener.onAdviewClosed(ctNative);
        }
    }
}
