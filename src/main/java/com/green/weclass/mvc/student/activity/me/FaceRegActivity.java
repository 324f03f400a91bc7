/*
 * Loads the signed-in user's face record from the BigDataFace interface, lets the user pick one
 * picture to register, and sends that same picture for verification. getPic runs once at start and
 * reads its reply in a Handler. Only the reply "no such code" makes the face_jz_img_rl area open
 * SelectPicActivity. The picked picture comes back in onActivityResult, which stores it in
 * headPhotoPath and calls register. verify reads headPhotoPath, the only state the three requests
 * share, so it does nothing until a picture has been picked in this activity.
 */
package com.green.weclass.mvc.student.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class FaceRegActivity extends BaseActivity {

    private LinearLayout tyrlsb_ll;
    private ImageView face_img;
    private TextView jyjg_tv;
    private String headPhotoPath;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView(getString(R.string.rlzc));

        tyrlsb_ll = (LinearLayout) findViewById(R.id.tyrlsb_ll);
        face_img = (ImageView) findViewById(R.id.face_jz_img);
        jyjg_tv = (TextView) findViewById(R.id.jyjg_tv);
        //校验
        findViewById(R.id.face_jy_img_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verify();
            }
        });

        // Runs after the views are looked up, because the reply handler writes to face_img and
        // tyrlsb_ll.
        getPic();

    }

    private void getPic() {
        //下载人脸
        displayLoading();
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The "m" entry carries both the interface method and its code query parameter, taken from
        // Preferences.getZhxyXgh.
        map.put("m", "get_pic?code=" + Preferences.getZhxyXgh(mContext));
        map.put("interfaceType", "BigDataFace");
        UIHelper.getBeanList(map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // Only a reply that MyUtils.getJSONType classes as "string" is acted on.
                        // Any other type leaves the screen as it is and only hides the loading
                        // dialog.
                        String jsonType = MyUtils.getJSONType((String) msg.obj);
                        if ("string".equals(jsonType)) {

                            // The register click listener is attached only in this branch. Any
                            // other string reply shows tyrlsb_ll, and face_jz_img_rl gets no
                            // listener from this class.
                            if("no such code".equals(msg.obj)){
                                //提示去注册
                                ImageLoader.getInstance().displayImage("", face_img, MyUtils.getFileImageOptions(R.drawable.bg_pic_sl), null);
                                //注册
                                findViewById(R.id.face_jz_img_rl).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Request code 4 and MAX_COUNT 1 must match what
                                        // onActivityResult checks and reads: one picture under
                                        // request 4.
                                        startActivityForResult(new Intent(mContext, SelectPicActivity.class).putExtra("MAX_COUNT", 1), 4);
                                    }
                                });
                            }else {
                                ImageLoader.getInstance().displayImage("", face_img, MyUtils.getFileImageOptions(R.drawable.bg_pic_sl), null);

                                tyrlsb_ll.setVisibility(View.VISIBLE);
                            }

                        }

                        break;
                    case 3:
                        ImageLoader.getInstance().displayImage("", face_img, MyUtils.getFileImageOptions(R.drawable.bg_pic_sl), null);
                        break;
                }
                // Runs after every message, including values of what other than 1 and 3, so each
                // displayLoading is paired with a hide.
                hideLoading();
            }
        });
    }

    /**
     * Uploads the file at headPhotoPath. It is only called from onActivityResult after that path
     * has been set, so the File is never built from null here.
     */
    private void register() {
        //注册头像
        displayLoading();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("m", "register?code=" + Preferences.getZhxyXgh(mContext));
        map.put("file", new File(headPhotoPath));
        map.put("interfaceType", "BigDataFace");
        UIHelper.getBeanList(map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        ImageLoader.getInstance().displayImage("file://" + headPhotoPath, face_img, MyUtils.getFileImageOptions(R.drawable.bg_pic_sl), null);
                        // Showing tyrlsb_ll after registering exposes the area for the
                        // verification step.
                        tyrlsb_ll.setVisibility(View.VISIBLE);
                        Toast.makeText("注册成功").show();
                        break;
                    // what 3 is handled the same way as 1: the local picture is shown and the
                    // success toast appears.
                    case 3:
                        ImageLoader.getInstance().displayImage("file://" + headPhotoPath, face_img, MyUtils.getFileImageOptions(R.drawable.bg_pic_sl), null);
                        tyrlsb_ll.setVisibility(View.VISIBLE);
                        Toast.makeText("注册成功").show();
                        break;
                }
                hideLoading();
            }
        });
    }

    private void verify() {
        //校验
        if (headPhotoPath == null) {
            return;
        }
        displayLoading();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("m", "verify?code=" + Preferences.getZhxyXgh(mContext));
        map.put("file", new File(headPhotoPath));
        map.put("interfaceType", "BigDataFace");
        UIHelper.getBeanList(map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:

                        jyjg_tv.setText("校验成功");
                        Toast.makeText("签到正常").show();
                        break;
                    // Both what 1 and what 3 set the result text and show the same toast.
                    case 3:

                        jyjg_tv.setText("校验成功");
                        Toast.makeText("签到正常").show();
                        break;
                }
                hideLoading();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_reg;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the request code used when SelectPicActivity is started. A canceled pick leaves
        // headPhotoPath and the screen unchanged.
        if (requestCode == 4) {
            if (RESULT_OK == resultCode) {// 单个图片上传
                // Expects the "LIST" extra to hold at least one FileItem. Only the first item is
                // used, matching MAX_COUNT 1.
                List<FileItem> FDTPS = (List<FileItem>) data.getExtras().getSerializable("LIST");
                headPhotoPath = FDTPS.get(0).getPath();
                register();
            }
        }
    }

}
