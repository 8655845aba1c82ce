package com.google.android.gms.ads.mediation;

/**
 * Stand-in for AdMob's MediationAdRequest: the adapter only passes it through.
 */
public interface MediationAdRequest {
}
