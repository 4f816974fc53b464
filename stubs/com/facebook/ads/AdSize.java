/*
 * Stand-in for Facebook Audience Network's AdSize (an ad service, not rebuilt here): the banner
 * size that the remote screens ask for.
 */
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
