/*
 * Plays one course audio or video item, passed as a serialized CourseWare under the "courseWare"
 * extra, with the title bar hidden. A local file name is formed from the download directory plus
 * the last segment of the item's path. If that file exists and its byte size matches the item's
 * file size, the local copy plays. Otherwise the item streams from its server path while xUtils
 * downloads it to the local path for later viewings. initView must run before play, since play
 * uses the video view and wait layout it sets up.
 */
package com.green.weclass.mvc.student.activity.home.zxxx.zxkc;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.CourseWare;
import com.android.learning.widgets.MyVideoView;
import com.green.weclass.other.utils.MyUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 课程音频、视频播放
 */
public class VideoActivity extends BaseActivity {

    /**
     * Set once from the intent; its path is both the stream URL and the source of the local file
     * name.
     */
    private CourseWare mCourseWare;

    private RelativeLayout mWaitLayout;

    private MyVideoView mVidoeView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {

        hideTitlebar();
        // A missing extra leaves this null, and play then fails on getPath.
        mCourseWare = (CourseWare) getIntent().getSerializableExtra("courseWare");
        initView();
        play();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 播放音视频
     */
    private void play() {
        String path = mCourseWare.getPath();
        // The last '/' segment becomes the local name, e.g. ".../media/a.mp4" gives "a.mp4"; split
        // drops trailing empty strings, so a path ending in '/' uses the last non-empty segment.
        String[] p=path.split("/");
        String newpath=MyUtils.getDownloadPath(mContext)+p[p.length-1];

        File tempFile = new File(newpath);
        if (tempFile.exists()) { //如果本地文件存在
            // Byte length is compared as a decimal string, so a file of 1048576 bytes matches only
            // a filesize of exactly "1048576"; any other form counts as an incomplete download.
            if (String.valueOf(tempFile.length()).equals(mCourseWare.getFilesize())) { //文件大小相等表示本地文件存在，就播放本地文件
                PlayLocalMedia(tempFile);
            } else { //本地文件存在但大小不一致，表示文件没有下载完整，删除本地文件
                //从网络播放
                tempFile.delete();
                PlayNetMedia(path);
                // Streaming and downloading run at the same time; the download callbacks do
                // nothing, so a finished copy is only picked up by the size check on a later
                // launch.
                down(mCourseWare.getPath(),newpath);
            }
        } else { //本地文件不存在
            //从网络播放
            PlayNetMedia(path);
            down(mCourseWare.getPath(),newpath);
        }
    }

    /**
     * 播放本地文件
     * @param tempFile
     */
    private void PlayLocalMedia(File tempFile) {
        // The wait layout is hidden as soon as a source is set, before playback actually begins.
        mWaitLayout.setVisibility(View.GONE);
        Uri uri = Uri.parse(tempFile.getPath());
        Log.i("VideoActivity",uri.toString());
        mVidoeView.setVideoPath(tempFile.getAbsolutePath()); //设置播放地址
        mVidoeView.start();
    }

    /**
     * 播放网络文件
     * @param path
     */
    private void PlayNetMedia(String path) {
        // An empty path plays nothing and leaves the wait layout as it was.
        if (!TextUtils.isEmpty(path)) {
            mWaitLayout.setVisibility(View.GONE);
            //此处用传递过来的服务器上的文件路径
            Log.i("VideoActivity",path);
           mVidoeView.setVideoPath(path);

            mVidoeView.start();
        }
    }

    /**
     * 去服务器下载文件
     * @param path
     * @param path2
     */
    private void down(String path,String path2){
        // A new HttpUtils is made for each download; the target path is the same local path that
        // play checks.
        HttpUtils httpUtils=new HttpUtils();

        httpUtils.download(path, path2, new RequestCallBack<File>() {
            @Override
            public void onFailure(HttpException error, String msg) {
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
            }
        });

    }

    /**
     * 初始化页面
     */
    private void initView() {

        mVidoeView = (MyVideoView) findViewById(R.id.videoview);

        // The controller is bound in both directions so its play, pause and seek controls act on
        // this video view.
        MediaController controller = new MediaController(this);
        mVidoeView.setMediaController(controller);
        controller.setMediaPlayer(mVidoeView);

        mWaitLayout = (RelativeLayout) findViewById(R.id.waitlayout);
        TextView textView = (TextView) findViewById(R.id.wait_progress_text);


    }
}
