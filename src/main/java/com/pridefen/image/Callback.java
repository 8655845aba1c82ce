package com.pridefen.image;

/**
 * Picasso's image load callback, exposed under this library's own package.
 */
public interface Callback extends com.squareup.picasso.Callback {
}
