package com.pridefen.ads.enums;

/**
 * The two user actions that RequestHolder.sendAdMsg reacts to: a click or a close.
 */
public enum CTMsgEnum {
    MSG_ID_AD_CLICKED, MSG_ID_AD_CLOSED
}
