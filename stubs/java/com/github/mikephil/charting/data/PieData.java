// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieData: a PieDataSet and the
// look of its values (text size in dp).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.PercentFormatter;

public class PieData {

    private final PieDataSet dataSet;
    private PercentFormatter valueFormatter;
    private float valueTextSize = 13f;
    private int valueTextColor = Color.BLACK;
    private Typeface valueTypeface;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    /**
     * In the library these value setters also pass the formatter, text size, colour and typeface
     * on to each data set; this stub only keeps them here for its getters.
     */
    public void setValueFormatter(PercentFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setValueTextSize(float dp) {
        valueTextSize = dp;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTypeface(Typeface typeface) {
        valueTypeface = typeface;
    }

    public float getYValueSum() {
        float sum = 0;
        for (PieEntry e : dataSet.getEntries()) {
            sum += e.getY();
        }
        return sum;
    }

    /** value as shown: through the formatter when there is one. */
    public String format(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : String.valueOf(value);
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }
}
