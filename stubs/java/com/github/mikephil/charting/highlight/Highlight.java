// Stand-in for MPAndroidChart's com.github.mikephil.charting.highlight.Highlight: which value of a
// chart is picked out; for a pie, x is the slice's index and y its value.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;
    private final float y;

    public Highlight(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
