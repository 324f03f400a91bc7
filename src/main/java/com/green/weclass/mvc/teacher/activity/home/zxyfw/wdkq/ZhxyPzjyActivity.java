/*
 * Runs a photo check-in screen: a SurfaceView shows a live camera preview, a tap takes a picture
 * that is written to face.jpg under MyUtils.getHeaderPath, and DialogActivity asks the user to
 * confirm it. The camera is opened in surfaceCreated, sized and started in surfaceChanged, and
 * released in surfaceDestroyed, while mCamera and currentCameraType are shared with the switch
 * button. A confirmed photo leads to pzjyRequest, which uploads the face only when the connected
 * Wi-Fi matches an entry of MyUtils.WIFILIST. A passed face check calls saveData, whose success
 * sets RESULT_OK and removes the activity; on Android M and later all camera setup waits for
 * permission request 4.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw.wdkq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.DialogActivity;
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.ScreenUtil;
import com.green.weclass.other.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Implements both camera callbacks itself, so the same object is passed to addCallback and to
 * takePicture.
 */
public class ZhxyPzjyActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PictureCallback {

    @BindView(R.id.pz_img)
    ImageView pzImg;
    @BindView(R.id.zh_img)
    ImageView zhImg;
    @BindView(R.id.surfaceView_sv)
    SurfaceView surfaceViewSv;


    private Camera mCamera;
    private final static int BACK = 0;
    private final static int FRONT = 1;
    /**
     * Doubles as the camera id given to Camera.open and Camera.getCameraInfo, so the preview first
     * opens on id 1; changeCamera flips it between 1 and 0.
     */
    private int currentCameraType = FRONT;
    private int previewWidth;
    private int previewHeight;
    private int mDisplayOrientation;
    private int mDisplayRotation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pzqd_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView(getResources().getString(R.string.pzqd));
        // Below M the permission is granted at install time, so the views and surface callback are
        // wired at once; otherwise initCamera runs only from mPermissionGrant after request 4 is
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //动态请求权限
            showCamera();
        } else {
            initCamera();
        }
    }

    private void initCamera() {
        titlebarImageRight.setVisibility(View.VISIBLE);
        titlebarImageRight.setImageResource(R.drawable.icon_dial);
        titlebarImageRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ZhxyPzjyActivity.this, ZhxySkjlActivity.class));
            }
        });
        // The second title button appears only when the stored Dllx value is "2".
        if ("2".equals(Preferences.getDllx())) {
            titlebarImageRight2.setVisibility(View.VISIBLE);
            titlebarImageRight2.setImageResource(R.drawable.icon_dial);
            titlebarImageRight2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(ZhxyPzjyActivity.this, ZhxySbjlActivity.class));
                }
            });
        }
        SurfaceHolder surfaceHolder = surfaceViewSv.getHolder();
        // Nothing opens the camera until surfaceCreated fires on this holder, so registering the
        // callback is what starts the camera lifecycle.
        surfaceHolder.addCallback(this);
        surfaceHolder.setFormat(ImageFormat.NV21);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_HARDWARE);

        pzImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the surface exists, or after surfaceDestroyed released the camera,
                // are ignored.
                if (mCamera != null) {
                    mCamera.takePicture(null, null, ZhxyPzjyActivity.this);
                }
            }
        });
        zhImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    changeCamera();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            // Keeps a camera that is already open, such as one opened by changeCamera, instead of
            // opening a second handle.
            if (mCamera == null) {
                mCamera = Camera.open(currentCameraType);
            }
            Camera.getCameraInfo(currentCameraType, cameraInfo);
            mCamera.setPreviewDisplay(surfaceViewSv.getHolder());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        try {
            if (holder.getSurface() == null && mCamera == null) {
                return;
            }
            // The preview is stopped before its size is changed, then resized to the new surface,
            // rotated and restarted, since the preview size should not change while a preview
            // runs.
            mCamera.stopPreview();
            configureCamera(width, height);
            setDisplayOrientation();
            startPreView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the callbacks and nulling mCamera lets surfaceCreated open a fresh camera when
        // the surface comes back.
        if (mCamera != null) {
            mCamera.setPreviewCallbackWithBuffer(null);
            mCamera.setErrorCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        try {
            // The preview stays stopped while the confirm dialog is up; onActivityResult restarts
            // it only when the user cancels.
            mCamera.stopPreview();
            BitmapFactory.decodeByteArray(data, 0, data.length);
            // the photo is the face.jpg that the face check sends
            FileOutputStream face = new FileOutputStream(MyUtils.getHeaderPath(this) + "face.jpg");
            face.write(data);
            face.close();
            // Request code 1 is shared with the Wi-Fi dialog in pzjyRequest, so onActivityResult
            // treats both dialogs the same way.
            startActivityForResult(new Intent(this, DialogActivity.class).putExtra("TITLE", "是否确定上传此照片？"), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static so it needs only a Context; getCloselyPreSize uses it to decide whether to swap width
     * and height.
     */
    public static boolean isScreenOrientationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }


    private void configureCamera(int width, int height) {
        Camera.Parameters parameters = mCamera.getParameters();
        //设置预览照片的大小
        Camera.Size preSize = getCloselyPreSize(width, height, parameters.getSupportedPreviewSizes());
        parameters.setPreviewSize(preSize.width, preSize.height); //Sets the dimensions for preview pictures.
        previewWidth = preSize.width;
        previewHeight = preSize.height;
        // 设置持续聚焦
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous-picture focus is set only when the device lists it; otherwise the camera
        // keeps its current focus mode.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            //连续对焦模式
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        mCamera.setParameters(parameters);
    }

    /**
     * 找出最合适的预览尺寸
     */
    private Camera.Size getCloselyPreSize(int screenWidth, int screenHeight, List<Camera.Size> preSizeList) {
        int pw;
        int ph;
        // In portrait the surface's width and height are swapped so they can be compared with the
        // camera's listed sizes, which this code treats as landscape.
        if (isScreenOrientationPortrait(this)) {
            //相机竖屏，宽高反转
            pw = screenHeight;
            ph = screenWidth;
        } else {
            pw = screenWidth;
            ph = screenHeight;
        }
        // Example: a portrait 1080x1920 surface gives pw=1920, ph=1080, ratio 1.78; a listed
        // 1920x1080 is returned at once, otherwise between 1280x720 (1.78) and 640x480 (1.33) the
        // 1280x720 wins with a gap near 0.
        float ratio = pw / (float) ph;
        //遍历所有支持的尺寸大小，比较一样的尺寸
        for (Camera.Size size : preSizeList) {
            int width = size.width;
            int height = size.height;
            if (width == pw && height == ph) return size;
        }
        float gap = Float.MAX_VALUE;
        Camera.Size best = null;
        for (Camera.Size current : preSizeList) {
            float curRatio = ((float) current.width) / current.height;
            // Strict less-than keeps the first size in list order when two ratios are equally
            // close; an empty list leaves best null.
            if (Math.abs(ratio - curRatio) < gap) {
                gap = Math.abs(ratio - curRatio);
                best = current;
            }
        }
        return best;
    }

    /**
     * 设置预览图像的方向
     */
    private void setDisplayOrientation() {
        mDisplayRotation = ScreenUtil.getDisplayRotation(this);
        // Called on every surface change and every camera switch so the preview follows the
        // current screen rotation.
        mDisplayOrientation = ScreenUtil.getDisplayOrientation(mDisplayRotation, 0);//预览帧旋转角度
        mCamera.setDisplayOrientation(mDisplayOrientation);
    }


    /**
     * 开始预览图像
     */
    private void startPreView() {
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    /**
     * 切换前后摄像头
     */
    private void changeCamera() throws IOException {
        //在当前摄像头的基础上改变
        if (mCamera == null) return;
        // The old camera is released before Camera.open takes the other one; the new camera gets
        // its preview display, orientation and start here, but configureCamera's preview size and
        // focus mode are applied only from surfaceChanged.
        mCamera.stopPreview();
        mCamera.setPreviewCallbackWithBuffer(null);
        mCamera.setErrorCallback(null);
        mCamera.release();
        if (currentCameraType == FRONT) currentCameraType = BACK;
        else if (currentCameraType == BACK) currentCameraType = FRONT;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        mCamera = Camera.open(currentCameraType);
        Camera.getCameraInfo(currentCameraType, cameraInfo);
        mCamera.setPreviewDisplay(surfaceViewSv.getHolder());
        setDisplayOrientation();
        startPreView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OK from either dialog runs pzjyRequest again, so confirming the Wi-Fi list checks the
        // SSID anew; cancel from either restarts the stopped preview.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            displayLoading();
            pzjyRequest();
        } else if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            startPreView();
        }
    }

    private void pzjyRequest() {
        // The connected SSID (quoted, as the system gives it) must be the Wifi_name of one entry in
        // MyUtils.WIFILIST. If there is no SSID, or no entry matches, the built list is shown in a
        // dialog instead of checking the face.
        String wifiSsid = MyUtils.getConnectWifiSsid(mContext);
        StringBuilder builder = new StringBuilder();
        builder.append("    您没有连接到专用WIFI，您可以连接到以下WIFI来完成考勤：\n\n");
        boolean flag = false;
        // Each entry is appended with a 1-based number, so index 0 becomes "1. "; the built text
        // is shown only when no SSID is present or none matched.
        for (int i = 0; i < MyUtils.WIFILIST.size(); i++) {
            builder.append("      " + (i + 1) + ". " + MyUtils.WIFILIST.get(i) + "\n");
            if (!TextUtils.isEmpty(wifiSsid) && wifiSsid.equals("\"" + MyUtils.WIFILIST.get(i).getWifi_name() + "\""))
                flag = true;
        }
        if (TextUtils.isEmpty(wifiSsid)) {
            hideLoading();
            startActivityForResult(new Intent(this, DialogActivity.class).putExtra("TITLE", builder.toString()).putExtra("TYPE", "1"), 1);
        } else {
            if (!flag) {
                hideLoading();
                startActivityForResult(new Intent(this, DialogActivity.class).putExtra("TITLE", builder.toString()).putExtra("TYPE", "1"), 1);
            } else {
                // The face.jpg written in onPictureTaken is sent as the file to the "BigDataFace"
                // interface, with the stored Xgh in the query string.
                HashMap<String, Object> map = new HashMap<>();
                map.put("m", "verify?code=" + Preferences.getZhxyXgh(mContext));
                map.put("file", new File(MyUtils.getHeaderPath(this) + "face.jpg"));
                map.put("interfaceType", "BigDataFace");
                UIHelper.getBeanList(map, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Only message 1 counts as a passed check and goes on to saveData; every
                        // other code shows the same retry toast, and hideLoading runs after each
                        // outcome.
                        switch (msg.what) {
                            case 1:
                                saveData();
                                break;
                            case 3:
                                Toast.makeText("人脸校验失败，请重新拍照校验").show();
                                break;
                            default:
                                Toast.makeText("人脸校验失败，请重新拍照校验").show();
                                break;
                        }
                        hideLoading();
                    }
                });
            }
        }
    }

    private void saveData() {
        displayLoading();
        HashMap<String, String> hashMap = new HashMap<>();
        // A stored Dllx of "1" selects the first endpoint; any other value, including null,
        // selects the second.
        if ("1".equals(Preferences.getDllx()))
            hashMap.put("m", "kqInterface/interfaceSaveXsqdxx?");
        else
            hashMap.put("m", "kqInterface/interfaceSaveJzgqdxx?");
        hashMap.put("post", "post");
        hashMap.put("interfaceType", "KQOAinterface");
        hashMap.put("token", Preferences.getZhxyToken(this));
        hashMap.put("qdid", Preferences.getZhxyUseName());
        // kch and wifiName come from the first entry whose isWifi() is true; if none is, both keys
        // are left out of the request.
        for (int i = 0; i < MyUtils.WIFILIST.size(); i++) {
            if (MyUtils.WIFILIST.get(i).isWifi()) {
                hashMap.put("kch", MyUtils.WIFILIST.get(i).getKch());
                hashMap.put("wifiName", MyUtils.WIFILIST.get(i).getWifi_name());
                break;
            }
        }
        // The class name given here matches the type that submitPJHandler casts msg.obj to.
        UIHelper.getBeanList(hashMap, submitPJHandler, "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");
    }

    /**
     * Created with the looper of the thread that builds the activity; success sets RESULT_OK for
     * the caller and removes this activity through mAppManager.
     */
    Handler submitPJHandler = new Handler() {
        public void handleMessage(Message msg) {
            hideLoading();
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        ZhxySaveDataBeanResult result = ((ZhxySaveDataBeanResult) msg.obj);
                        // A result whose isSuccess() is false shows its own message, while a null
                        // obj shows the generic server error.
                        if (result.isSuccess()) {
                            setResult(Activity.RESULT_OK);
                            mAppManager.removeActivity();
                        } else Toast.makeText(result.getMsg()).show();
                    } else Toast.makeText(getString(R.string.server_error)).show();
                    break;
                default:
                    Toast.makeText(getString(R.string.submitdata_error)).show();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued results so no toast or finish runs after the activity is gone.
        submitPJHandler.removeCallbacksAndMessages(null);
    }

    //申请相机的权限
    public void showCamera() {
        //请求打开相机的权限
        PermissionUtils.requestPermission(this, 4, mPermissionGrant);
    }

    //权限请求结果的回调
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // Request code 4 must match the one passed in showCamera; on denial only a toast is
            // shown and initCamera never runs, so no preview or buttons are set up.
            switch (requestCode) {
                case 4:
                    initCamera();
                    break;
            }
        }

        @Override
        public void onPermissionNoGranted(int requestCode) {
            switch (requestCode) {
                case 4:
                    Toast.makeText("您拒绝了使用相机的权限，无法拍照").show();
                    break;
            }
        }
    };

    //申请权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //提供封装方法，回调结果的统一处理
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }
}
