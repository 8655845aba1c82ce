package com.duapps.ad.video;

import android.content.Context;

import com.duapps.ad.AdError;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for DU's DuVideoAd: loads when DuVideoAdSDK's config lists its pid under "video"
 * ({"video":[{"pid":N}]}); playing it starts and ends a successful view at once.
 */
public class DuVideoAd {
    private final int pid;
    private DuVideoAdListener listener;
    private boolean playable;

    DuVideoAd(int pid) {
        this.pid = pid;
    }

    public void setListener(DuVideoAdListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
    }

    public void load() {
        playable = false;
        try {
            JSONArray video = new JSONObject(DuVideoAdSDK.config).getJSONArray("video");
            for (int i = 0; i < video.length(); i++) {
                playable |= video.getJSONObject(i).getInt("pid") == pid;
            }
        } catch (Exception e) {
            // no config, or one without a "video" list: nothing to play
        }
        if (playable) {
            listener.onAdPlayable();
        } else {
            listener.onAdError(new AdError(AdError.NO_FILL_ERROR_CODE));
        }
    }

    public boolean isAdPlayable() {
        return playable;
    }

    public void playAd(Context context) {
        if (playable) {
            playable = false;
            listener.onAdStart();
            listener.onAdEnd(new AdResult(true));
        }
    }
}
