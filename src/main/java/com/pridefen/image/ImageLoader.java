package com.pridefen.image;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * Returns the shared Picasso instance used to load and prefetch ad images.
 */
public class ImageLoader {
    public static Picasso with(Context context) {
        return Picasso.with(context);
    }
}
