/*
 * Shows the organisation contact list as a selectable three-level tree and returns the people
 * picked to the calling activity. On looperContentView the tree is built at once if
 * XMLUtils.mTDLxrGroupFirst already holds parsed data; otherwise storage permission is requested,
 * and once granted getTDLxrList parses a cached org.xml from the download path or asks UIHelper to
 * fetch it, with TDLxrListHandler parsing the file when message 1 arrives. initData turns the
 * first, second and third level beans into TreeNodes, and only third-level nodes get a user id and
 * name. Tapping the right title-bar text joins the selected names and ids into comma-separated
 * strings, sets them as an OK result and removes the activity.
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.green.weclass.ApplicationController;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.teacher.bean.TDLxrGroupSecend;
import com.green.weclass.mvc.teacher.bean.TDLxrGroupThread;
import com.green.weclass.other.tree.AndroidTreeView;
import com.green.weclass.other.tree.TreeNode;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.XMLUtils;
import com.green.weclass.other.widget.SelectHolder;
import com.green.weclass.other.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

/**
 * 通讯录
 *
 */

public class TDLxrGroupActivity extends BaseActivity {
    private ViewGroup containerView;
    /**
     * Hidden tree root that initData hangs the single first-level node under.
     */
    private TreeNode root;
    /**
     * Stays null until initData has built the tree, so the confirm click and onSaveInstanceState
     * check it first.
     */
    private AndroidTreeView tView;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView(getIntent().getStringExtra("TITLE"));
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText("确定");
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the tree exists nothing can be selected, so the click does nothing.
                if (tView == null) {
                    return;
                }
                StringBuilder userNames = new StringBuilder();
                StringBuilder userIds = new StringBuilder();
                for (TreeNode node : tView.getSelected()) {
                    // Only nodes with a non-empty user name are collected; initData sets a name
                    // only on third-level nodes.
                    if (TextUtils.isEmpty(node.getUser_name())) {
                        continue;
                    }
                    // Every entry, the last included, is followed by a comma, so picking users A
                    // and B gives USER_NAMES "A,B,".
                    userNames.append(node.getUser_name()+",");
                    userIds.append(node.getUser_uid()+",");
                }
                Intent intent = new Intent();
                intent.putExtra("USER_NAMES", userNames.toString());
                intent.putExtra("USER_IDS", userIds.toString());
                setResult(Activity.RESULT_OK, intent);
                mAppManager.removeActivity();
            }
        });

        containerView = (ViewGroup) findViewById(R.id.tdlxr_rl);

        root = TreeNode.root();
        // The loading view stays up until NodeTask hides it after the tree is built, or until
        // permission is refused.
        displayLoading();
        if (savedInstanceState != null) {
            final String state = savedInstanceState.getString("tState");
            if (!TextUtils.isEmpty(state) && tView != null) {
                tView.restoreState(state);
            }
        }
    }

    @Override
    public void looperContentView() {
        super.looperContentView();
        // Parsed data lives in a static field on XMLUtils, so a later visit skips the permission
        // request and the file read.
        if (XMLUtils.mTDLxrGroupFirst != null) {
            initData();
        } else {
            writeExternalStorage();
        }
    }

    private void getTDLxrList() {
        displayLoading();
        String filepathString =  MyUtils.getDownloadPath(ApplicationController.getInstance()) + "org.xml";
        File xmlFile = new File(filepathString);
        // A cached org.xml in the download directory is parsed locally instead of being requested
        // again.
        if (xmlFile.exists()) {
            try {
                FileInputStream fileInputStream = new FileInputStream(filepathString);
                XMLUtils.getTDLxrGroupFirst(fileInputStream);
                fileInputStream.close();
                initData();
            } catch (Exception e) {
            }
        }else {
            // The request carries the stored session id as PHPSESSID inside the m parameter; the
            // reply goes to TDLxrListHandler.
            HashMap params = new HashMap<>();
            params.put("m", "/ispirit/org_xml.php?PHPSESSID=" + Preferences.getSharedPreferences(mContext, "session_id"));
            params.put("interfaceType", "tdoa");
            UIHelper.getBeanList(params, TDLxrListHandler);
        }
    }

    Handler TDLxrListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 1 is acted on; it reads org.xml from the same path getTDLxrList
            // checks, then builds the tree.
            if (msg.what == 1) {
                try {
                    String filepathString =  MyUtils.getDownloadPath(ApplicationController.getInstance()) + "org.xml";

                    FileInputStream fileInputStream = new FileInputStream(filepathString);
                    XMLUtils.getTDLxrGroupFirst(fileInputStream);
                    fileInputStream.close();
                    initData();
                } catch (Exception e) {
                }
            }
        }
    };

    private void initData() {
        if (XMLUtils.mTDLxrGroupFirst != null) {
            // The first number given to IconTreeItem is the depth: 0 for the top group, 1 for
            // second-level groups, 2 for people.
            TreeNode oneNode = new TreeNode(new SelectHolder.IconTreeItem(0,XMLUtils.mTDLxrGroupFirst.getB())).setViewHolder(new SelectHolder(this));
            // The top node cannot be selected, so it never appears in getSelected.
            oneNode.setSelectable(false);
            for (TDLxrGroupSecend secend : XMLUtils.mTDLxrGroupFirst.getmList()) {
                TreeNode twoNode = new TreeNode(new SelectHolder.IconTreeItem(1,secend.getB())).setViewHolder(new SelectHolder(this));
                for (TDLxrGroupThread thread : secend.getmList()) {
                    TreeNode threadNode = new TreeNode(new SelectHolder.IconTreeItem(2,thread.getB())).setViewHolder(new SelectHolder(this));
                    // Leaf nodes take the uid from getA and the name from getB; the confirm
                    // handler reads these back.
                    threadNode.setUser_uid(thread.getA());
                    threadNode.setUser_name(thread.getB());
                    twoNode.addChildren(threadNode);
                }
                oneNode.addChildren(twoNode);
            }
            root.addChildren(oneNode);
            tView = new AndroidTreeView(this, root);
            tView.setDefaultAnimation(true);
            tView.setUse2dScroll(true);
            tView.setDefaultContainerStyle(R.style.TreeNodeStyleDivided, true);
            // Selection mode must be on for the confirm handler's getSelected to return chosen
            // nodes.
            tView.setSelectionModeEnabled(true);
            containerView.addView(tView.getView());
            // The loading view is hidden after a fixed delay, not when the tree finishes drawing.
            new NodeTask().execute();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tView != null) {
            // Saved under "tState", the same key baseSetContentView reads back.
            outState.putString("tState", tView.getSaveState());
        }
    }

    /**
     * 延时后隐藏加载框
     */
    class NodeTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            // Waits three seconds off the UI thread; onPostExecute then runs on the UI thread to
            // hide the loading view.
            try{Thread.sleep(3000);}catch (Exception e){}
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            hideLoading();
        }
    }

    public void writeExternalStorage() {
        // Request code 8 is passed along; the outcome arrives through mPermissionGrant.
        PermissionUtils.requestPermission(this, 8, mPermissionGrant);
    }
    /**
     * 授权回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Hands the system's answer to PermissionUtils, which calls the matching method of
        // mPermissionGrant.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults,
                mPermissionGrant);
    }
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {

        @Override
        public void onPermissionGranted(int requestCode) {
            // Loading starts only once permission is granted.
            getTDLxrList();
        }

        @Override
        public void onPermissionNoGranted(int requestCode) {
            // On refusal the loading view is hidden and a toast explains the contacts cannot be
            // loaded.
            hideLoading();
            Toast.makeText("获取写入权限失败，无法获取组织结构联系人！").show();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_tdlxr_layout;
    }
}
