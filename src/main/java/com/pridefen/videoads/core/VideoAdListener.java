package com.pridefen.videoads.core;

/**
 * Playback callbacks for a shown rewarded video, including the reward name and amount as text.
 */
public interface VideoAdListener {
    void videoPlayBegin();

    void videoPlayFinished();

    void videoPlayError(Exception e);

    void videoClosed();

    void onRewardedVideoAdRewarded(String rewardName, String rewardAmount);
}
