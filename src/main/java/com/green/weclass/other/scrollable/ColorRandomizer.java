package com.green.weclass.other.scrollable;

import java.util.Random;

/**
 * Picks colours at random from a given set.
 */
public class ColorRandomizer {
    private final int[] mColors;
    private final Random mRandom = new Random();

    public ColorRandomizer(int[] colors) {
        this.mColors = colors;
    }

    public int next() {
        return mColors[mRandom.nextInt(mColors.length)];
    }
}
