/*
 * Dialog with two buttons for choosing whether to pick a map start or end point. Each press calls
 * the matching listener method and then cancels the dialog. The start button's label can be
 * replaced through setSelectStart.
 */
package com.green.weclass.other.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.green.weclass.R;

public class SelectMapDialog extends Dialog implements View.OnClickListener {
    private SelectOnClickListenter clickListenter;
    private Button select_start;

    /**
     * Must be set before either button is pressed, because onClick calls it without a null check.
     */
    public void setClickListenter(SelectOnClickListenter clickListenter) {
        this.clickListenter = clickListenter;
    }

    /**
     * Works any time after construction, because the button is found in the constructor.
     */
    public void setSelectStart(String start) {
        select_start.setText(start);
    }

    public SelectMapDialog(Context context) {
        super(context, R.style.Dialog);
        this.setContentView(R.layout.dialog_map_layout);
        select_start = (Button) this.findViewById(R.id.selectStart);
        Button select_end = (Button) this.findViewById(R.id.selectEnd);
        select_start.setOnClickListener(this);
        select_end.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectStart:
                clickListenter.SelectStart();
                this.cancel();
                break;
            case R.id.selectEnd:
                clickListenter.SelectEnd();
                this.cancel();
                break;
        }

    }

    public interface SelectOnClickListenter {
        public void SelectStart();

        public void SelectEnd();
    }

}
