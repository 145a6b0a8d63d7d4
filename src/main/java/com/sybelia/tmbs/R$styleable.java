/*
 * Index constant 0 picks the single attribute ID in the Gallery array passed to
 * obtainStyledAttributes.
 */
package com.sybelia.tmbs;

public final class R$styleable {
    public static final int Gallery_android_galleryItemBackground = 0;
    public static final int[] Gallery = {16842828};
}
