/*
 * Parsed playback part of a video ad: the orientation, the reward texts, its own click URL, and
 * the video and companion materials to cache.
 */
package com.pridefen.videoads.model;

import org.json.JSONObject;

/**
 * The ad's "videoInfo". Orientation 2 is landscape; the companion may be absent.
 */
public class VideoInfo {
    private final int orientation;
    private final String clickUrl;
    private final String rewardName;
    private final String rewardAmount;
    private final AdMaterial videoMaterial;
    private final AdMaterial companionMaterial;

    public VideoInfo(JSONObject json) {
        // A missing orientation reads as 0, which is not the landscape value.
        orientation = json.optInt("orientation");
        clickUrl = json.optString("clickUrl");
        rewardName = json.optString("rewardName");
        rewardAmount = json.optString("rewardAmount");
        videoMaterial = new AdMaterial(json.optString("videoUrl"));
        // The video material is always created, even without a videoUrl key, while the companion
        // exists only when its key is present, which is what VideoAdManager's null check relies
        // on.
        companionMaterial = json.has("companionUrl") ? new AdMaterial(json.optString("companionUrl")) : null;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public AdMaterial getVideoMaterial() {
        return videoMaterial;
    }

    public AdMaterial getCompanionMaterial() {
        return companionMaterial;
    }
}
