/*
 * Back-out easing for animators: values overshoot endV and then settle on it. setDuration needs a
 * nonzero value first, because with the default 0 calculate divides 0 by 0 and returns NaN.
 */
package com.green.weclass.other.utils;

import android.animation.TypeEvaluator;

public class KickBackAnimator implements TypeEvaluator<Float> {
    private final float overshoot = 1.70158f;
    float mDuration = (float)0;

    public void setDuration(float duration) {
        this.mDuration = duration;
    }

    @Override
    public Float evaluate(float v, Float startV, Float endV) {
        float t = v * mDuration;

        return calculate(t, startV, endV - startV, mDuration).floatValue();
    }
    public Float calculate (float t, float b, float c, float d) {
        return c*((t=t/d-1)*t*((overshoot+1)*t + overshoot) + 1) + b;
    }



}
