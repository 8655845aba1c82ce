package com.duapps.ad.video;

import com.duapps.ad.AdError;

/**
 * Stand-in for DU's DuVideoAdListener.
 */
public interface DuVideoAdListener {
    void onAdStart();

    void onAdEnd(AdResult adResult);

    void onAdError(AdError error);

    void onAdPlayable();
}
