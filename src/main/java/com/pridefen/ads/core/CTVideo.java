/*
 * Wraps one loaded rewarded video's request and tracks whether it has played. The constructor
 * links itself back into the holder so that each can reach the other.
 */
package com.pridefen.ads.core;

public class CTVideo {
    private final RequestHolder holder;
    private boolean hasPlayed;

    public CTVideo(RequestHolder holder) {
        this.holder = holder;
        holder.ctVideo = this;
    }

    public RequestHolder getHolder() {
        return holder;
    }

    public boolean isHasPlayed() {
        return hasPlayed;
    }

    public void setHasPlayed(boolean hasPlayed) {
        this.hasPlayed = hasPlayed;
    }
}
