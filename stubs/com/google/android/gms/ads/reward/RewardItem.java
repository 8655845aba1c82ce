package com.google.android.gms.ads.reward;

/**
 * Stand-in for AdMob's RewardItem: the reward an adapter hands to AdMob.
 */
public interface RewardItem {
    String getType();

    int getAmount();
}
