/*
 * Binds the four QRCodeCardActivity fields on top of the bindings in BaseActivity_ViewBinding. The
 * constructor calls super first, so the base class fields are filled before these. unbind clears
 * these fields and then calls super.unbind. Like the base class, it looks views up from the decor
 * view and fails if an id is missing or has the wrong type.
 */
package com.green.weclass.mvc.student.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.RoundImageView;

public class QRCodeCardActivity_ViewBinding extends BaseActivity_ViewBinding {
    private QRCodeCardActivity target;

    @UiThread
    public QRCodeCardActivity_ViewBinding(QRCodeCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QRCodeCardActivity_ViewBinding(QRCodeCardActivity target, View source) {
        super(target, source);
        this.target = target;

        target.user_image = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'user_image'", RoundImageView.class);
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        target.class_tv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'class_tv'", TextView.class);
        target.qr_card_iv = Utils.findRequiredViewAsType(source, R.id.qr_card_iv, "field 'qr_card_iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        QRCodeCardActivity target = this.target;
        // The target is cleared on the first unbind, so a second call throws before the base
        // unbind can run again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.user_image = null;
        target.name_tv = null;
        target.class_tv = null;
        target.qr_card_iv = null;

        // Called last, so the base class bindings are released only after this class's own fields
        // are cleared.
        super.unbind();
    }
}
