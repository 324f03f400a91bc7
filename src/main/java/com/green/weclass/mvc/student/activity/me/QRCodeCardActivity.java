/*
 * Builds a personal QR card: the user's name, Xgh and sex are read from Preferences, and a QR
 * image encodes the student number. The user's photo is loaded from a picture URL. The QR image is
 * only built once that load completes or fails, and it takes the photo, or the icon_user_default
 * drawable on failure, as its logo. A load that is cancelled builds no QR image. CreateQRCodeTask
 * shows a loading dialog, draws the bitmap off the main thread, and puts it into qr_card_iv.
 */
package com.green.weclass.mvc.student.activity.me;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.other.cusView.RoundImageView;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.QRCodeUtil;
import com.green.weclass.other.utils.ScreenUtil;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 二维码名片
 */
public class QRCodeCardActivity extends BaseActivity {
    @BindView(R.id.user_image)
    RoundImageView user_image;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.class_tv)
    TextView class_tv;
    @BindView(R.id.qr_card_iv)
    ImageView qr_card_iv;

    private String studentNum;//学生号

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView(R.string.qr_code_card);

        // Kept in a field because the QR image is built later, from the image-loading callback.
        studentNum = Preferences.getZhxyXgh(mContext);

        name_tv.setText(Preferences.getZhxyRealName(mContext));

        class_tv.setText(Preferences.getZhxyXgh(mContext) + "  " + Preferences.getZhxyUserSex(mContext));

        // The URL adds token, table_name, pk_name, tp_name and id query parameters to the base
        // URLUtils.getPicUrl.
        String picUrl = URLUtils.getPicUrl + "&token=" + Preferences.getZhxyToken() + "&table_name=zhxy_sys_user_photo&pk_name=xgh&tp_name=gxtx&id=" + Preferences.getZhxyXgh();

        ImageLoader.getInstance().displayImage(picUrl, user_image, MyUtils.getHeadImageOptions(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                // If the photo cannot be loaded, the default user icon becomes the logo, so the QR
                // code is still built.
                loadingQRCodeCard(BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.icon_user_default));
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // The bitmap that was loaded becomes the QR logo.
                loadingQRCodeCard(bitmap);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    private void loadingQRCodeCard(Bitmap bitmap) {
        new CreateQRCodeTask(mContext, qr_card_iv,
                studentNum,
                bitmap).execute();
    }

    @Override
    public int getLayoutId() {
        return R.layout.qrcode_card_layout;
    }

    /**
     * 生成二维码
     */
    static class CreateQRCodeTask extends AsyncTask<Void, Void, Bitmap> {

        private Bitmap mLogo;
        private ImageView mImageView;
        private String mContent;
        private Context context;
        private Dialog mDialog;

        public CreateQRCodeTask(Context context, ImageView imageView, String content, Bitmap logo) {
            mContent = content;
            mImageView = imageView;
            this.context = context;
            mLogo = logo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the dialog appears before the QR
            // image is drawn.
            mDialog = LoadingDialog.createLoadingDialog(context, "正在生成二维码。。");
            mDialog.show();
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // The size is 240dp converted to pixels for the device, drawn black on white, with the
            // logo and a 0.2f factor passed to QRCodeUtil.
            return QRCodeUtil.createQRCodeBitmap(mContent, ScreenUtil.dip2px(context, 240f),
                    "UTF-8", "H", "1", Color.BLACK, Color.WHITE, null, mLogo, 0.2f);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The null check covers the case where the dialog was never created.
            if (mDialog != null) {
                mDialog.dismiss();
            }
            // Runs on the main thread, where the finished bitmap can be set on the view.
            mImageView.setImageBitmap(bitmap);
        }

    }
}
