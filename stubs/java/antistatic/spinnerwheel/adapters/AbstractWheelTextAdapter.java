// Stand-in for android-spinnerwheel's antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter:
// makes a wheel's rows, each a layout (or a plain TextView when none is given) whose text view
// shows getItemText(index) in the adapter's text colour.
package antistatic.spinnerwheel.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {

    protected final Context context;
    private int itemResource;
    private int itemTextResource;
    private int textColor = Color.DKGRAY;

    protected AbstractWheelTextAdapter(Context context) {
        this(context, 0, 0);
    }

    /** itemTextResource 0: the item layout itself is the text view. */
    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public View getItem(int index, View cachedView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = cachedView;
        if (view == null) {
            if (itemResource == 0) {
                TextView plain = new TextView(context);
                plain.setGravity(Gravity.CENTER);
                view = plain;
            } else {
                view = LayoutInflater.from(context).inflate(itemResource, parent, false);
            }
        }
        View text = itemTextResource == 0 ? view : view.findViewById(itemTextResource);
        // A text view of another class is skipped here, where the library's adapter throws
        // IllegalStateException; the plain row also gets only centred gravity, not the text size,
        // single line and bold typeface that the library sets.
        if (text instanceof TextView) {
            ((TextView) text).setText(getItemText(index));
            ((TextView) text).setTextColor(textColor);
        }
        return view;
    }
}
