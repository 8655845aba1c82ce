/*
 * Parsed video ad response, built from the top-level JSON of the request.
 */
package com.pridefen.videoads.model;

import com.pridefen.ads.vo.AdsNativeVO;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsVO {
    private final String slotId;
    private final String callToAction;
    private final AdsNativeVO adInfo;
    private final VideoInfo videoInfo;

    /**
     * slotId, adInfo and videoInfo are required and throw JSONException when absent, which
     * VideoAdManager reports as a load failure; only callToAction may be missing.
     */
    public AdsVO(JSONObject json) throws JSONException {
        slotId = json.getString("slotId");
        callToAction = json.optString("callToAction");
        adInfo = new AdsNativeVO(json.getJSONObject("adInfo"));
        videoInfo = new VideoInfo(json.getJSONObject("videoInfo"));
    }

    public String getSlotId() {
        return slotId;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public AdsNativeVO getAdInfo() {
        return adInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }
}
