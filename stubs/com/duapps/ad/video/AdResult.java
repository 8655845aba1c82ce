package com.duapps.ad.video;

/**
 * Stand-in for DU's AdResult: how a played video ended.
 */
public class AdResult {
    private final boolean successfulView;

    public AdResult(boolean successfulView) {
        this.successfulView = successfulView;
    }

    public boolean isSuccessfulView() {
        return successfulView;
    }
}
