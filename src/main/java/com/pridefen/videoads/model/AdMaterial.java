/*
 * One downloadable ad file: its URL, its local copy once cached, and a play status that
 * AdCacheManager sets.
 */
package com.pridefen.videoads.model;

import java.io.File;

public class AdMaterial {
    private final String url;
    private File cachedFile;
    /**
     * Starts at 0 and changes only through AdCacheManager.updateStatus.
     */
    private int status;

    public AdMaterial(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public File getCachedFile() {
        return cachedFile;
    }

    public void setCachedFile(File cachedFile) {
        this.cachedFile = cachedFile;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
