// Stand-in for MPAndroidChart's com.github.mikephil.charting.animation.Easing (MPAndroidChart is
// served by no registry): the pace of a chart's opening animation.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public enum EasingOption implements TimeInterpolator {
        /** Speeds up over the first half, slows down over the second. */
        EaseInOutQuad {
            @Override
            public float getInterpolation(float t) {
                return t < 0.5f ? 2 * t * t : -1 + (4 - 2 * t) * t;
            }
        }
    }
}
