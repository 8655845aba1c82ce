/*
 * Downloads ad materials into an "ads" folder under the app cache and records the local file on
 * each material. A play start marks the materials as playing, and play completion deletes their
 * files. One lazily created instance, built on the application context, serves the whole process,
 * and every method synchronizes on it, so downloads from several load threads run one at a time.
 */
package com.pridefen.videoads.cache;

import android.content.Context;

import com.pridefen.ads.utils.Utils;
import com.pridefen.videoads.model.AdMaterial;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Keeps ad materials in the app's cache folder, with their status: 0 cached, 1 playing, 2 played.
 */
public class AdCacheManager {
    private static AdCacheManager instance;
    private final File dir;

    private AdCacheManager(Context context) {
        dir = new File(context.getCacheDir(), "ads");
    }

    public static synchronized AdCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdCacheManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void download(AdMaterial material) throws IOException {
        // The name is the hex form of the URL's hash code, so a URL always maps to the same file
        // and is downloaded only once; for example, a hash of 255 gives "ff" and a hash of -1
        // gives "ffffffff".
        File file = new File(dir, Integer.toHexString(material.getUrl().hashCode()));
        if (!file.exists()) {
            byte[] data = Utils.httpGet(material.getUrl());
            // Created just before writing, in case the cache folder has been cleared.
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
        }
        material.setCachedFile(file);
    }

    public synchronized void onPlayStart(List<AdMaterial> materials) {
        updateStatus(1, materials);
    }

    public synchronized void updateStatus(int status, List<AdMaterial> materials) {
        for (AdMaterial material : materials) {
            material.setStatus(status);
        }
    }

    public synchronized void onPlayComplete(List<AdMaterial> materials) {
        for (AdMaterial material : materials) {
            if (material.getCachedFile() != null) {
                material.getCachedFile().delete();
            }
        }
    }
}
