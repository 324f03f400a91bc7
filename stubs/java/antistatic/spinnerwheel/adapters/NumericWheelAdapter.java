// Stand-in for android-spinnerwheel's antistatic.spinnerwheel.adapters.NumericWheelAdapter: a row
// for each whole number from minValue to maxValue, formatted with format (e.g. "%02d").
package antistatic.spinnerwheel.adapters;

import android.content.Context;

public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return String.format(format, minValue + index);
    }
}
