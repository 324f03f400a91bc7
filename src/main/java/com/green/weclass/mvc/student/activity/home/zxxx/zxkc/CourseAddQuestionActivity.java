/*
 * Lets a student write a question about one course, attach photos from the camera or gallery, and
 * post it to the LMS service. The course code comes from the launching intent, and camera and
 * gallery results come back through onActivityResult, become file paths and are added to the grid
 * adapter. Send checks that title and content are non-empty, then posts them with Volley. On a
 * success code it either calls removeActivity or, when photos are attached, uploads each one with
 * xUtils as its own multipart request carrying the returned post id. The camera's target path
 * waits in a static field between takePicture and onActivityResult.
 */
package com.green.weclass.mvc.student.activity.home.zxxx.zxkc;

import android.app.Activity;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.AnswerGridAdapter;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程讨论提问
 */
public class CourseAddQuestionActivity extends BaseActivity {

    private static final String TAG = "CourseAddQuestionActiv";
    /**
     * Both fields are read only when the send button is pressed, and both must be non-empty before
     * any request is made.
     */
    private EditText mEdittext_title, mEdittext_content;
    private ImageView mSwitch; //箭头
    private LinearLayout mLayout_bottom;//包含照片显示区域的布局
    /**
     * Read once from the "course_code" extra and sent with the question and with every picture
     * upload; it is null if the extra is absent.
     */
    private String mCourse_code; //课程code
    private GridView mGridview; //图片展示列表
    /**
     * Holds the attached image paths; its picture count decides whether a successful question post
     * ends the flow or goes on to the uploads.
     */
    private AnswerGridAdapter mAdapter; //图片展示列表适配器

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycourse_detail_answer_add;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        //获取该课程的code
        mCourse_code = getIntent().getStringExtra("course_code");

        // initView must run first: intData sets the adapter on mGridview, which is only looked up
        // in initView, so swapping these calls gives a NullPointerException.
        initView();//加载界面的相关控件
        intData();//加载界面的相关内容
    }

    /**
     * 加载界面的相关内容
     */
    private void intData() {
        // The grid starts with no images; paths are appended later by setImageView through
        // mAdapter.add.
        ArrayList<String> nulllist = new ArrayList<String>();
        mAdapter = new AnswerGridAdapter(mContext, nulllist);
        mGridview.setAdapter(mAdapter);
    }

    /**
     * 加载界面的相关控件
     */
    private void initView() {
        setTextView(R.string.answer_title);

        // The title bar's right text becomes the send button, and its clicks reach onClick under
        // the id titlebar_text_right.
        titlebarTextRight.setText(R.string.answer_send_text);
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setOnClickListener(this);

        mEdittext_title = (EditText) findViewById(R.id.answer_add_title_edit);//标题
        mEdittext_content = (EditText) findViewById(R.id.answer_add_content_eidt);//内容

        ImageView camera = (ImageView) findViewById(R.id.answer_add_camera);//相机
        camera.setOnClickListener(this);
        ImageView pic = (ImageView) findViewById(R.id.answer_add_pic);//相册
        pic.setOnClickListener(this);
        mSwitch = (ImageView) findViewById(R.id.answer_add_arrow);
        mSwitch.setOnClickListener(this);

        mLayout_bottom = (LinearLayout) findViewById(R.id.answer_add_pic_scrollview); //展示照片界面
        // The photo area starts hidden, and the arrow click toggles it.
        mLayout_bottom.setVisibility(View.GONE); //设置展示照片界面为隐藏
        mGridview = (GridView) findViewById(R.id.answer_add_pic_layout); //展示照片列表
    }

    @Override
    public void onClick(View view) {
        // Base-class click handling runs for every click before this switch.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.titlebar_text_right:
                String title = mEdittext_title.getText().toString();
                String content = mEdittext_content.getText().toString();
                // Only a truly empty string is rejected, so a title of just spaces passes this
                // check.
                if (title.equals("")) {
                    Toast.makeText(mContext.getResources().getString(R.string.title_no_null)).show();
                } else if (content.equals("")) {
                    Toast.makeText(mContext.getResources().getString(R.string.content_no_null)).show();
                } else {
                    // The question is posted only when both checks pass; photos are sent later,
                    // after the server returns a post id.
                    sendAnswer(mCourse_code, title, content);
                }
                break;
            case R.id.answer_add_camera://打开相机
                takePicture();
                break;
            case R.id.answer_add_pic://打开相册
                openAlbum();
                break;
            case R.id.answer_add_arrow://点击下箭头，是否隐藏查看图片界面
                // Visibility flips between GONE and VISIBLE, and the arrow icon is swapped to
                // match (up while shown, down while hidden).
                int state = mLayout_bottom.getVisibility();
                if (state == View.GONE) {
                    mSwitch.setImageResource(R.drawable.arrow_gray_up);
                    mLayout_bottom.setVisibility(View.VISIBLE);
                } else if (state == View.VISIBLE) {
                    mSwitch.setImageResource(R.drawable.arrow_gray_down);
                    mLayout_bottom.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // Any image type may be picked; the result is matched by request code 4 in
        // onActivityResult.
        Intent intent = new Intent();
        intent.setType("image/*"); //相片类型
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 4);
    }

    /**
     * 打开相机
     */
    private void takePicture() {
        // 判断存储卡是否可以用，可用进行存储
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // The camera writes the full-size photo to the URI given in EXTRA_OUTPUT, so the
            // result intent carries no image of its own.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Photos go into the shared Pictures directory; it is created if missing, and if
            // mkdirs fails no capture is started.
            File pictureFileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            boolean hasCreate = true;
            if (!pictureFileDir.exists()) {
                hasCreate = pictureFileDir.mkdirs();
                if (!hasCreate) {
                    Log.e(TAG, "创建文件失败");
                }
            }

            if (hasCreate) {
                long time = System.currentTimeMillis();
                // The file is named after the current millisecond count, e.g. a time of 1234 gives
                // "1234.jpg", so successive shots get distinct names.
                String pictureName = time + ".jpg";
                File pictureFile = new File(pictureFileDir, pictureName);
                // Stored here because the camera result does not return a path; onActivityResult
                // for request code 1 reads it back, and being static it outlives this instance.
                picFileFullName = pictureFile.getAbsolutePath();
                Uri pictureUri;
                if (Build.VERSION.SDK_INT >= 24) {
                    pictureUri = FileProvider.getUriForFile(mContext,
                            mContext.getPackageName() + ".fileprovider", pictureFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    pictureUri = Uri.fromFile(pictureFile);
                }

                intent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                // Request code 1 marks this as a camera result in onActivityResult.
                startActivityForResult(intent, 1);
            }
        } else {
            Log.e(TAG, "请确认已经插入SD卡");
        }
    }

    /**
     * 拍照或图片获取后的操作
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For the camera, success means the photo is already in the file at picFileFullName, so
        // that path is added as is.
        if (requestCode == 1) {
            if(resultCode == RESULT_OK){//成功
                Log.e(TAG, "获取图片成功，path="+picFileFullName);
                setImageView(picFileFullName);//将获取到的图片更新列表
            }else if (resultCode == RESULT_CANCELED) {//取消
                Log.e(TAG, "用户取消了图像捕获");
            }else{//失败
                Log.e(TAG, "拍照失败");
            }
        } else if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                // The gallery returns the picked item as a content URI, which has to be resolved
                // to a file path before it can be uploaded as a File.
                Uri uri = data.getData();
                String pathfile = null;
                if (uri != null) {
                    // Above API 18 the picker may return DocumentsContract URIs, which
                    // uri2filePath handles; older versions go through getRealPathFromURI.
                    if (Build.VERSION.SDK_INT > 18) {
                        pathfile = uri2filePath(uri, this);
                        setImageView(pathfile);
                    } else {
                        pathfile = getRealPathFromURI(uri);
                        Log.e(TAG, "获取图片成功，path="+pathfile);
                        setImageView(pathfile);
                    }
                }else{
                    Log.e(TAG, "从相册获取图片失败");
                }
            }
        }
    }
    /**
     * Resolves a picked image URI to a file path through the MediaStore DATA column and returns ""
     * when no row matches.
     */
    public static String uri2filePath(Uri uri, Activity activity) {
        String path = "";
        // 4.4及以上系统使用这个方法处理图片
        if (DocumentsContract.isDocumentUri(activity, uri)) {
            // For a document URI such as one with id "image:42", the part after ':' ("42") is
            // looked up as an _ID among external images; with no colon, indexOf gives -1 and the
            // whole id is used.
            String wholeID = DocumentsContract.getDocumentId(uri);
            String id = wholeID.substring(wholeID.indexOf(':') + 1);
            String[] column = {MediaStore.Images.Media.DATA};
            String sel = MediaStore.Images.Media._ID + "=?";
            Cursor cursor = activity.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel,
                    new String[]{id}, null);
            int columnIndex = 0;
            if (cursor != null) {
                columnIndex = cursor.getColumnIndex(column[0]);
            }
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(columnIndex);
            }
            if (cursor != null) {
                cursor.close();
            }
        } else {
            String[] projection = {MediaStore.Images.Media.DATA};
            // For a non-document URI, the URI itself is queried for its DATA column.
            Cursor cursor = activity.getContentResolver().query(uri, projection,
                    null, null, null);
            int columnIndex = 0;
            if (cursor != null) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider has no
                // DATA column, and nothing here catches it.
                columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            }
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(columnIndex);
            }
            if (cursor != null) {
                cursor.close();
            }

        }
        return path;
    }


    /**
     * Static, so the camera target path set in takePicture survives until the result comes back.
     */
    private static String picFileFullName; //图片的绝对路径

    /**
     * 将获取到的图片更新列表
     * @param picFileFullName
     */
    private void setImageView(String picFileFullName){
        BitmapFactory.decodeFile(picFileFullName);

        // 被旋转角度
        int digree = readPictureDegree(picFileFullName);
        if(digree<=0){
            mAdapter.add(picFileFullName);
        }else{ //旋转图片
            Log.e(TAG, "rotate:"+digree);
            Matrix m = new Matrix();
            m.postRotate(digree);
            mAdapter.add(picFileFullName);
        }

    }

    /**
     * Resolves a URI to a file path through the DATA column, using managedQuery below API 11 and a
     * CursorLoader, run synchronously on the calling thread, otherwise.
     */
    public String getRealPathFromURI(Uri uri) {
        String result = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor;
            // Build.VERSION_CODES.HONEYCOMB为API 11
            if (Build.VERSION.SDK_INT < 11)
                cursor = managedQuery(uri, proj, null, null, null);
            else {
                CursorLoader cursorLoader = new CursorLoader(this, uri, proj,
                        null, null, null);
                cursor = cursorLoader.loadInBackground();
            }
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            // Any failure, such as a null cursor, a missing column or an empty result, lands in
            // the catch below.
            result = cursor.getString(column_index);
        } catch (Exception e) {
            // Fallback is the URI's path part, which for a content URI is the provider path, not a
            // file system path.
            result = uri.getPath();
        }
        return result;
    }
    /**
     * Maps EXIF TAG_ORIENTATION to a degree, defaulting to ORIENTATION_NORMAL when the tag is
     * absent; normal or other values give 0, and an IOException is logged and also gives 0.
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }


    /**
     * 请求服务器，添加提问 用户认证参数：username、token
     *
     * @param course_code
     * @param title
     * @param content
     */
    private void sendAnswer(final String course_code, final String title, final String content) {
        // Form fields come from getParams, which Volley calls when it builds the request body, so
        // the username and token are read at send time.
        RequestQueue quene = getQuene();

        final String path = URLUtils.LMS_SERVICE_URL + "c=App.Course&m=post_course_ask_question";
        StringRequest request = new StringRequest(Request.Method.POST, path, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.i("addquestion", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    int code = obj.optInt("cdoe");//提交接口成功标志位
                    // optInt yields 0 if the reply has no post_id, and that 0 is then sent with
                    // every picture upload.
                    int post_id = obj.optInt("post_id");//提交接口成功后返回的文章id
                    if (code == 1) {
                        // With pictures attached, success is reported only after the uploads;
                        // otherwise the success toast shows and removeActivity is called right
                        // away.
                        if (mAdapter.getPicCount() > 0) {
                            sendAnswerWithPic(post_id, course_code);
                        } else {
                            Toast.makeText(mContext.getResources().getString(R.string.answer_send_succ)).show();
                            mAppManager.removeActivity();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }

        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("course_code", course_code);//课程code
                map.put("post_title", title);//提问的标题
                map.put("post_text", content);//提问的内容
                map.put("username", Preferences.getUseName(mContext));//用户认证
                map.put("token", Preferences.getToken(mContext));//用户认证
                return map;
            }

        };

        // Volley sends the request off the main thread and delivers onResponse on the main thread,
        // so the adapter and toast calls in it are made on the UI thread.
        quene.add(request);

    }

    /**
     * 请求服务器，添加提问图片、 用户认证参数：username、token
     *
     * @param post_id
     * @param course_code
     */
    protected void sendAnswerWithPic(int post_id, String course_code) {
        // One multipart POST is started per attached path, all without waiting for each other,
        // each carrying the same course code, post id and credentials.
        HttpUtils httpUtils = new HttpUtils();
        List<String> list = mAdapter.getPicList();
        Iterator<String> iterator = list.iterator();
        String path = URLUtils.LMS_SERVICE_URL + "c=App.Course&m=post_course_ask_question_files";

        while (iterator.hasNext()) {
            String path_temp = iterator.next();
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("course_code", course_code);//课程code
            requestParams.addBodyParameter("post_id", "" + post_id);//文章id
            requestParams.addBodyParameter("username", Preferences.getUseName(mContext));//用户认证
            requestParams.addBodyParameter("token", Preferences.getToken(mContext));//用户认证
            // The file part is built from the stored path, so an empty path from uri2filePath
            // becomes a File with an empty name.
            requestParams.addBodyParameter("user_file", new File(path_temp));//将文章的图片文件转换为一个文件进行传输

            HttpRequest.HttpMethod method = HttpRequest.HttpMethod.POST;

            httpUtils.send(method, path, requestParams, new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException error, String msg) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        JSONObject obj = new JSONObject(responseInfo.result);
                        int code = obj.optInt("code");
                        String message = obj.optString("message");
                        // Each upload is handled on its own: every reply with code 1 shows the
                        // server's message and calls removeActivity.
                        if (code == 1) {
                            Toast.makeText(message).show();
                            mAppManager.removeActivity();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

    }
}
