// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend: the key of a
// chart, a coloured square and the label of each slice, one under another beside the pie.
// Spaces and offsets are in dp.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendPosition {
        RIGHT_OF_CHART
    }

    private float xEntrySpace = 6f;
    private float yEntrySpace;
    private float yOffset;

    /** Right of the chart is the one place this stand-in draws the legend. */
    public void setPosition(LegendPosition position) {
    }

    /** The gap between the pie and the legend. */
    public void setXEntrySpace(float dp) {
        xEntrySpace = dp;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    /** The gap between two rows of the legend. */
    public void setYEntrySpace(float dp) {
        yEntrySpace = dp;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }

    /** How far the legend stands below its centred place. */
    public void setYOffset(float dp) {
        yOffset = dp;
    }

    public float getYOffset() {
        return yOffset;
    }
}
