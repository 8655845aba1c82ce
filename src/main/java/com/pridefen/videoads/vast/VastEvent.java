package com.pridefen.videoads.vast;

/**
 * Playback milestones that VastPlayerView reports: start once the video is prepared and complete
 * at its end.
 */
public enum VastEvent {
    START, COMPLETE
}
