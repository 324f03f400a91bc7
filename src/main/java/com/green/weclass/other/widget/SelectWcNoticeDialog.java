/*
 * Dialog holding one WcNoticeBean with a single delete button. Pressing it hands that same bean to
 * the listener's delete method and closes the dialog.
 */
package com.green.weclass.other.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.WcNoticeBean;

public class SelectWcNoticeDialog extends Dialog implements View.OnClickListener {
    private SelectOnClickListenter clickListenter;
    /**
     * Fixed at construction, so a new dialog is needed for each notice.
     */
    private WcNoticeBean bean;

    public void setClickListenter(SelectOnClickListenter clickListenter) {
        this.clickListenter = clickListenter;
    }

    public SelectWcNoticeDialog(Context context, WcNoticeBean bean) {
        super(context, R.style.Dialog);
        this.setContentView(R.layout.dialog_wc_notice_layout);
        Button delete = (Button) this.findViewById(R.id.delete);
        delete.setOnClickListener(this);
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // The listener must be set first; only the delete id is handled.
        switch (view.getId()) {
            case R.id.delete:
                clickListenter.delete(bean);
                this.dismiss();
                this.cancel();
                break;
        }

    }

    public interface SelectOnClickListenter {
        public void delete(WcNoticeBean bean);
    }

}
