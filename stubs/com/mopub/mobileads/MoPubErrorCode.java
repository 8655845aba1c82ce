package com.mopub.mobileads;

/**
 * Stand-in for MoPub's MoPubErrorCode: the codes the adapters report.
 */
public enum MoPubErrorCode {
    /**
     * Holds only five of MoPub's error codes; the real enum has many more.
     */
    ADAPTER_CONFIGURATION_ERROR, SERVER_ERROR, INTERNAL_ERROR, NO_FILL, UNSPECIFIED
}
