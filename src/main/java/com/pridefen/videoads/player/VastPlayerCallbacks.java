package com.pridefen.videoads.player;

import com.pridefen.videoads.vast.VastEvent;

/**
 * Events that VastPlayerView reports while playing: finish, error code, and start or complete
 * markers.
 */
public class VastPlayerCallbacks {
    public interface Listener {
        void onPlayFinished();

        void onPlayError(int code);

        void onVastEvent(VastEvent event);
    }
}
