/*
 * Parsed fields of an ad's "adInfo" object, shared by interstitial and video ads.
 */
package com.pridefen.ads.vo;

import org.json.JSONObject;

public class AdsNativeVO {
    private final String title;
    private final String description;
    private final String imageUrl;
    private final String clickUrl;

    /**
     * optString never returns null, so a missing key leaves the field blank instead of throwing.
     */
    public AdsNativeVO(JSONObject adInfo) {
        title = adInfo.optString("title");
        description = adInfo.optString("description");
        imageUrl = adInfo.optString("imageUrl");
        clickUrl = adInfo.optString("clickUrl");
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
