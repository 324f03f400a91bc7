// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.ColorTemplate: ready-made
// palettes of five colours each, and Android's holo blue.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /**
     * Each palette has five colours, as in the library, but the RGB values differ from the
     * library's, so slices get other shades; the holo blue matches.
     */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(180, 220, 140), Color.rgb(250, 240, 150), Color.rgb(250, 200, 140),
            Color.rgb(140, 215, 230), Color.rgb(245, 150, 150)};
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(220, 60, 110), Color.rgb(250, 150, 30), Color.rgb(250, 220, 60),
            Color.rgb(100, 190, 90), Color.rgb(40, 150, 210)};
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(190, 40, 50), Color.rgb(245, 190, 20), Color.rgb(50, 160, 70),
            Color.rgb(40, 110, 190), Color.rgb(130, 60, 170)};
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(205, 235, 230), Color.rgb(150, 200, 200), Color.rgb(100, 165, 170),
            Color.rgb(60, 130, 140), Color.rgb(30, 90, 100)};
    public static final int[] PASTEL_COLORS = {
            Color.rgb(150, 170, 200), Color.rgb(200, 160, 190), Color.rgb(230, 190, 160),
            Color.rgb(170, 210, 180), Color.rgb(220, 215, 160)};

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
