package com.pridefen.ads.enums;

/**
 * The constant's name is sent as the type parameter of the video ad request.
 */
public enum VideoLoadType {
    PRELOAD, COMPLETE
}
