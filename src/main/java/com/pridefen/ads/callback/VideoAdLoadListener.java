/*
 * Receives the result of a rewarded video load, which VideoAdManager posts to the main thread.
 */
package com.pridefen.ads.callback;

import com.pridefen.ads.core.CTError;
import com.pridefen.ads.core.CTVideo;

public interface VideoAdLoadListener {
    void onVideoAdLoaded(CTVideo video);

    void onVideoAdLoadFailed(CTError ctError);
}
