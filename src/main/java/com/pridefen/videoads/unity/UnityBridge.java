package com.pridefen.videoads.unity;

import com.unity3d.player.UnityPlayer;

/**
 * Process-wide singleton that forwards messages to a named Unity game object; sendMessage targets
 * whichever name was set last.
 */
public enum UnityBridge {
    INSTANCE;

    private String gameObjectName;

    public void setGameObjectName(String gameObjectName) {
        this.gameObjectName = gameObjectName;
    }

    public void sendMessage(String method, String message) {
        UnityPlayer.UnitySendMessage(gameObjectName, method, message);
    }
}
