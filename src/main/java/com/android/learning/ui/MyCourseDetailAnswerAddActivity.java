/*
 * Lets the user write an answer post for a course, with a title, body text and optional pictures
 * from the camera or the gallery, and submits it. sendPost checks the two text fields and posts
 * them through UIHelper.saveCourseAnswer. mHandler gets the reply and, when pictures were added,
 * uploads each one separately under the returned post id. The pictures live in picArrayList, and
 * setPicImageBitmap rebuilds the thumbnail strip from that list after each add or delete. The back
 * key, the left title button and a finished submit all close with result code 2 and the
 * isAnswerChange flag.
 */
package com.android.learning.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.android.learning.ExamApplication;
import com.android.learning.bean.CourseAnswerSuccessReslut;
import com.android.learning.bean.CourseDB;
import com.android.learning.bean.SuccessReslut;
import com.android.learning.utils.FileUtils;
import com.android.learning.utils.ImageHelper;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;
import com.android.learning.widgets.LineBreakLayout;
import com.green.weclass.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Request code 3 marks a camera capture and 4 a gallery pick; onActivityResult tells them apart by
 * these codes.
 */
@SuppressLint("HandlerLeak")
public class MyCourseDetailAnswerAddActivity extends BaseActivity implements
        OnClickListener {
    private EditText answer_add_title_edit;
    private EditText answer_add_content_eidt;
    private ScrollView answer_add_pic_scrollview;
    private LineBreakLayout answer_add_pic_layout;
    private ImageView answer_add_camera;
    private ImageView answer_add_pic;
    private ImageView answer_add_arrow;
    /**
     * Target file the camera writes to. It is saved in onSaveInstanceState and restored in
     * onCreate so that case 3 of onActivityResult can still find the file if the activity was
     * recreated while the camera was open.
     */
    private Uri output;
    /**
     * Whether the picture strip is shown. The arrow toggles it, while the camera and gallery
     * buttons only ever turn it on.
     */
    private Boolean picIsVisable = false;
    /**
     * A size of 1 means no picture was added, since the first entry is the placeholder; the reply
     * handler relies on this.
     */
    private ArrayList<String> picArrayList = new ArrayList<String>(); // 图片的绝对路径
    private CourseDB courseDB;
    private String title, content;
    /**
     * Becomes true only after the text post succeeds, and is handed back to the caller in every
     * result Intent.
     */
    private Boolean isAnswerChange = false;
    /**
     * Number of picture uploads still waiting for a successful reply.
     */
    private int fileIndex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target before anything else reads it.
        if (savedInstanceState != null) {
            output = savedInstanceState.getParcelable("output");
        }
        setContentView(R.layout.learning_my_course_detail_answer_add);
        // setTitle and initView need the views from setContentView, and initData must come after
        // initView because setPicImageBitmap fills answer_add_pic_layout.
        setTitle();
        initView();
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("output", output);
    }

    private void setTitle() {
        setTitleBar(findViewById(R.id.title_bar));
        showLeft();
        showRight();
        hideTitleTab();
        setTitleText(getString(R.string.learning_answer_add));
        setTitleRight(getString(R.string.learning_submit));
        titleLeft.setOnClickListener(this);
        titleRight.setOnClickListener(this);
        titleRight
                .setBackgroundResource(R.color.learning_title_btn_bg);
    }

    private void initView() {
        answer_add_title_edit = (EditText) findViewById(R.id.answer_add_title_edit);
        answer_add_content_eidt = (EditText) findViewById(R.id.answer_add_content_eidt);
        answer_add_pic_scrollview = (ScrollView) findViewById(R.id.answer_add_pic_scrollview);
        answer_add_pic_layout = (LineBreakLayout) findViewById(R.id.answer_add_pic_layout);
        answer_add_camera = (ImageView) findViewById(R.id.answer_add_camera);
        answer_add_camera.setOnClickListener(this);
        answer_add_pic = (ImageView) findViewById(R.id.answer_add_pic);
        answer_add_pic.setOnClickListener(this);
        answer_add_arrow = (ImageView) findViewById(R.id.answer_add_arrow);
        answer_add_arrow.setOnClickListener(this);
        // The flag is false on creation, so the strip starts hidden and the soft keyboard is
        // closed.
        if (!picIsVisable) {
            answer_add_pic_scrollview.setVisibility(View.GONE);
            answer_add_arrow.setImageResource(2130837532);
            Tools.hideInputMethod(self);
        }

    }

    private void initData() {
        // The caller must pass the course under "course", because both the answer post and each
        // upload read its course code.
        courseDB = (CourseDB) getIntent().getSerializableExtra("course");
        // null entry is the "add picture" placeholder
        picArrayList.add(null);
        setPicImageBitmap();
    }

    /**
     * Created on the main thread, so replies are handled where views can be touched. what 1 marks
     * a reply that arrived. arg1 8 carries the answer post reply, and arg1 9 carries one picture
     * upload reply.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.arg1 == 8) {
                    CourseAnswerSuccessReslut sr = (CourseAnswerSuccessReslut) msg.obj;
                    if (sr != null && sr.getCode() == 1) {
                        isAnswerChange = true;
                        // Only the placeholder is in the list, so nothing is left to upload and
                        // the activity closes at once.
                        if (picArrayList.size() == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("isAnswerChange", isAnswerChange);
                            setResult(2, intent);
                            finish();
                        } else {
                            // One parameter map is shared by all uploads and ties each picture to
                            // the new post through its post_id.
                            HashMap<String, String> paramsMap = new HashMap<String, String>();
                            paramsMap.put("post_id", sr.getPost_id());
                            paramsMap.put("course_code",
                                    courseDB.getCourse_code());
                            paramsMap
                                    .put("user_id", ExamApplication.getInstance().userId+ "");
                            paramsMap
                                    .put("username", getStringValue("username",""));
                            paramsMap.put("token",
                                    ExamApplication.getInstance().sessionId);
                            // fileIndex counts the pictures sent, the null placeholder excluded,
                            // so once this loop ends it equals the number of pending uploads.
                            fileIndex = 0;
                            for (String str : picArrayList) {
                                if (str != null) {
                                    fileIndex ++;
                                    HashMap<String, File> fileMap = new HashMap<String, File>();
                                    fileMap.put("user_file", new File(str));
                                    // All uploads start together and their replies may come in any
                                    // order; only the count in fileIndex decides when to finish.
                                    UIHelper.saveCourseAnswerFile(
                                            (ExamApplication) getApplication(),
                                            paramsMap, mHandler, fileMap);
                                }
                            }
                        }
                    } else {
                        // A rejected post re-enables the submit button so the user can try again,
                        // and shows a "send failed" toast.
                        titleRight.setEnabled(true);
                        Toast.makeText(MyCourseDetailAnswerAddActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                    }
                } else if (msg.arg1 == 9) {
                    // Because && short-circuits, a null or failed upload reply leaves fileIndex as
                    // it is, and the activity then stays open.
                    SuccessReslut sr = (SuccessReslut) msg.obj;
                    // Each successful upload lowers fileIndex, and the activity closes once the
                    // last pending upload has succeeded.
                    if (sr != null && sr.getCode() == 1 && --fileIndex == 0){
                        Intent intent = new Intent();
                        intent.putExtra("isAnswerChange", isAnswerChange);
                        setResult(2, intent);
                        finish();
                    }
                }
            } else if (msg.arg1 == 8) {
                // The answer was not posted, so it can be sent again.
                titleRight.setEnabled(true);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Leaving by the left title button reports the same result as the back key.
            case R.id.title_left:
                Intent intent = new Intent();
                intent.putExtra("isAnswerChange", isAnswerChange);
                setResult(2, intent);
                finish();
                break;
            case R.id.title_right:
                sendPost();
                break;
            case R.id.answer_add_camera:
                // Both picture sources need external storage, because every picture is kept as a
                // file under the app's image folder.
                if (!FileUtils.isSDCardExist()) {
                    Toast.makeText(this, "不存在sdcard", Toast.LENGTH_SHORT).show();
                } else {
                    if (!picIsVisable) {
                        picIsVisable = true;
                        answer_add_pic_scrollview.setVisibility(View.VISIBLE);
                        answer_add_arrow
                                .setImageResource(2130837531);
                    }
                    Intent openCameraIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // The file name comes from createImagePath, which also makes sure the folder
                    // exists before the camera writes into it.
                    output = Uri.fromFile(new File(FileUtils.sdpath
                            + "Vision-Info/images/", createImagePath()));
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                    openCameraIntent.putExtra(
                            MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    // The result is handled in case 3 of onActivityResult, which reads the picture
                    // back from output.
                    startActivityForResult(openCameraIntent, 3);
                }
                Tools.hideInputMethod(self);
                break;
            case R.id.answer_add_pic:
                if (!FileUtils.isSDCardExist()) {
                    Toast.makeText(this, "不存在sdcard", Toast.LENGTH_SHORT).show();
                } else {
                    if (!picIsVisable) {
                        picIsVisable = true;
                        answer_add_pic_scrollview.setVisibility(View.VISIBLE);
                        answer_add_arrow
                                .setImageResource(2130837531);
                    }
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    // The chooser's result comes back as request code 4.
                    startActivityForResult(Intent.createChooser(i, "选择图片"), 4);
                }
                Tools.hideInputMethod(self);
                break;
            case R.id.answer_add_arrow:
                // The arrow only shows or hides the strip; picArrayList is left untouched.
                if (picIsVisable) {
                    picIsVisable = false;
                    answer_add_pic_scrollview.setVisibility(View.GONE);
                    answer_add_arrow
                            .setImageResource(2130837532);
                } else {
                    picIsVisable = true;
                    answer_add_pic_scrollview.setVisibility(View.VISIBLE);
                    answer_add_arrow
                            .setImageResource(2130837531);
                }
                Tools.hideInputMethod(self);
                break;
        }
    }

    @SuppressLint("SimpleDateFormat")
    private String createImagePath() {
        FileUtils.createSDDir("Vision-Info/images/");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String timestamp = sdf.format(new Date());
        return "image_" + timestamp + ".jpg";
    }

    /**
     * The title is checked before the content, and the first empty field gets focus and a red
     * error, with nothing sent.
     */
    private void sendPost() {
        title = answer_add_title_edit.getText().toString();
        content = answer_add_content_eidt.getText().toString();
        if (StringUtils.isEmpty(title)) {
            answer_add_title_edit.requestFocus();
            answer_add_title_edit.setError(Html
                    .fromHtml("<font color='red'>" + getString(R.string.learning_answer_title_empty) + "</font>"));
            return;
        }
        if (StringUtils.isEmpty(content)) {
            answer_add_content_eidt.requestFocus();
            answer_add_content_eidt.setError(Html
                    .fromHtml("<font color='red'>" + getString(R.string.learning_answer_content_empty) + "</font>"));
            return;
        }
        // The token and user fields come from the application instance, and username from stored
        // preferences, with an empty default.
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("course_code", courseDB.getCourse_code());
        paramsMap.put("is_send_to_course_admin", "1");
        paramsMap.put("post_title", title);
        paramsMap.put("post_text", content);
        paramsMap.put("user_id", ExamApplication.getInstance().userId+ "");
        paramsMap.put("username", getStringValue("username",""));
        paramsMap.put("token", ExamApplication.getInstance().sessionId);
        UIHelper.saveCourseAnswer(paramsMap, mHandler);
        // Submit stays disabled until the handler reports a failure or the activity finishes, so
        // the same answer cannot be posted twice while a reply is pending.
        titleRight.setEnabled(false);
    }

    /**
     * Rebuilds the whole strip from picArrayList. Each tile is tagged with its list index. The
     * null placeholder becomes an add tile that opens the gallery, and it comes first because it
     * sits at index 0; every other entry shows its picture with a delete button.
     */
    private void setPicImageBitmap() {
        answer_add_pic_layout.removeAllViews();
        int index = 0;
        for (final String path : picArrayList) {
            FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(this)
                    .inflate(R.layout.learning_my_course_detail_answer_add_view, null);

            frameLayout.setTag(index++);
            ImageView img = (ImageView) frameLayout
                    .findViewById(R.id.img);
            ImageView imgDelete = (ImageView) frameLayout
                    .findViewById(R.id.imgDelete);
            if (path == null) {
                // The add tile has no delete button, so the placeholder can never be removed from
                // the list.
                img.setImageResource(2130837696);
                imgDelete.setVisibility(View.INVISIBLE);
                img.setClickable(true);
                img.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_PICK);
                        i.setType("image/*");
                        startActivityForResult(Intent.createChooser(i, "选择图片"), 4);
                    }
                });
            } else {
                img.setImageURI(Uri.parse(path));
                img.setClickable(false);
                imgDelete.setVisibility(View.VISIBLE);
                imgDelete.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Removes the first entry equal to this path, deletes the file and
                        // redraws. Gallery picks are stored as compressed copies, so deleting one
                        // removes only the copy and not the user's original.
                        picArrayList.remove(path);
                        File f =new File(path);
                        f.delete();
                        setPicImageBitmap();
                    }
                });
            }
            answer_add_pic_layout.addView(frameLayout);
        }
    }

    // 用startActivityForResult来显示图片
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera or gallery result adds nothing to the list.
        if (resultCode == Activity.RESULT_OK) {
            Bitmap photo;
            switch (requestCode) {
                case 3:
                    // The camera has written to output, and the file is recompressed in place and
                    // listed only if it exists.
                    File files = new File(output.getPath());
                    if (files.exists()) {
                        photo = ImageHelper.createImage(output.getPath());
                        ImageHelper.saveCompressBitmap(photo, files);
                        picArrayList.add(output.getPath());
                        setPicImageBitmap();
                    }
                    break;
                case 4:
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            ContentResolver cr = this.getContentResolver();
                            Cursor cursor = cr.query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
                            cursor.moveToFirst();
                            // Only the DATA column is requested, so the file path is read from
                            // column 0.
                            String path = cursor.getString(0);
                            photo = ImageHelper.createImage(path);
                            // The picked image is compressed into a new file in the app's image
                            // folder, so every listed path points to a file this screen owns and
                            // may delete.
                            File f = new File(FileUtils.sdpath
                                    + "Vision-Info/images/", createImagePath());
                            ImageHelper.saveCompressBitmap(photo, f);
                            picArrayList.add(f.getPath());
                            setPicImageBitmap();
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press counts (repeat count 0), and it closes like the left title button;
        // other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            intent.putExtra("isAnswerChange", isAnswerChange);
            setResult(2, intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
