/*
 * Shows one contact's details, taken from a serialized AddressBean in the launching intent, and
 * offers four actions: copying the contact into the device address book, writing a station letter,
 * opening chat, and sending a friend request. Preferences.getDllx() decides throughout whether the
 * Xsxm/Xsid or the Xm/Jgh fields of the bean give the name, the photo id and the letter recipient.
 * On Android M and later, adding to the address book goes through a runtime permission request
 * whose grant callback performs the ContactsContract inserts; older versions check WRITE_CONTACTS
 * directly. Friend requests are posted through UIHelper and answered on handler_2, and onResume
 * retries a request after a token failure flag is set.
 */
package com.green.weclass.mvc.student.activity.home.grfw.txl;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.ApplicationController;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.home.grfw.znx.NewWebMsgActivity;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.activity.zxjl.WcMessageActivity;
import com.green.weclass.mvc.student.bean.AddressBean;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.student.bean.SelectContactsBean;
import com.green.weclass.mvc.student.bean.WcMessageUser;
import com.green.weclass.mvc.student.bean.WcQunNameBeanResult;
import com.green.weclass.other.cusView.RoundImageView;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 联系人详细页面
 */
public class ContartsDetailsActivity extends BaseActivity {

    /**
     * Avatar view; clicking it opens a full-screen preview of the same photo URL.
     */
    private RoundImageView user_image;
    /**
     * Contact data read from the "BEAN" extra in baseSetContentView; every other method reads it,
     * so it must be set before initView runs.
     */
    private AddressBean addressbean;

    /**
     * Kept as a field so handler_2 can hide it once a friend request reply arrives.
     */
    private Button bn_addfriend;
    /**
     * Re-entry guard for the add-contact button; it is set and cleared inside the same click
     * branch.
     */
    private boolean isFirst = false;
    /**
     * Display name chosen in initView by login type; it is reused as the recipient name for the
     * station letter.
     */
    private String contartsName;

    /**
     * 根据数据刷新UI
     */
    @Override
    public void baseSetContentView(Bundle savedInstanceState) {

        // Read before initView because every view below is filled from this bean.
        addressbean = (AddressBean) getIntent().getSerializableExtra("BEAN");

        initView();
    }

    private void initView() {
        setTextView(mContext.getResources().getString(R.string.contact_details));
        TextView name = (TextView) findViewById(R.id.contactsdetails_name);
        // When getDllx() returns "1", the Xsxm field is shown, otherwise Xm; the same choice
        // decides the photo id below and the letter recipient in onClick.
        if ("1".equals(Preferences.getDllx())) {
            contartsName = addressbean.getXsxm();
        } else {
            contartsName = addressbean.getXm();
        }
        name.setText(MyUtils.getTYString(
                contartsName));
        TextView xb = (TextView) findViewById(R.id.contactsdetails_xb);
        // Only "F" maps to sex_f; any other value, including null, shows sex_m.
        xb.setText("F".equals(addressbean.getXb()) ? getString(R.string.sex_f) : getString(R.string.sex_m));
        TextView sf = (TextView) findViewById(R.id.contactsd_sf);
        sf.setText(MyUtils.getTYString(addressbean.getSf()));
        TextView lxdh = (TextView) findViewById(R.id.contactsd_lsxy);
        lxdh.setText(MyUtils.getTYString(addressbean.getLsxy()));
        TextView yddh = (TextView) findViewById(R.id.contactsd_xddh);
        yddh.setText(MyUtils.getTYString(addressbean.getYddh()));
        TextView dzxx = (TextView) findViewById(R.id.contactsd_dzxx);
        dzxx.setText(MyUtils.getTYString(addressbean.getDzxx()));
        Button bn_adcontacts = (Button) findViewById(R.id.addcontacts);
        bn_adcontacts.setOnClickListener(this);
        findViewById(R.id.bn_zhanneixin).setOnClickListener(this);
        findViewById(R.id.bn_liaotian).setOnClickListener(this);
        bn_addfriend = (Button) findViewById(R.id.bn_addfriend);
        bn_addfriend.setOnClickListener(this);
        // MyUtils.xghAndUser holds chat users keyed by Xsid; an existing entry means the two are
        // already friends, so the add-friend button is hidden.
        if (MyUtils.xghAndUser.get(addressbean.getXsid()) != null)
            bn_addfriend.setVisibility(View.GONE);
        else bn_addfriend.setVisibility(View.VISIBLE);

        user_image = (RoundImageView) findViewById(R.id.user_image);
        String picUrl;
        if ("1".equals(Preferences.getDllx())) {
            // Both branches use the same table and key parameters; only the id differs, Xsid when
            // the login type is "1" and Jgh otherwise.
            picUrl = URLUtils.getPicUrl + "&token=" + Preferences.getZhxyToken() +
                    "&table_name=zhxy_sys_user_photo&pk_name=xgh&tp_name=tx&id=" +
                    addressbean.getXsid();
        } else {
            picUrl = URLUtils.getPicUrl + "&token=" + Preferences.getZhxyToken() +
                    "&table_name=zhxy_sys_user_photo&pk_name=xgh&tp_name=tx&id=" +
                    addressbean.getJgh();
        }
        ImageLoader.getInstance().displayImage(picUrl, user_image, MyUtils.getHeadImageOptions(), MyUtils.getImageListener());

        // Copied into a final local so the anonymous click listener can capture it.
        final String finalPicUrl = picUrl;
        user_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview screen reads from the shared MyUtils.FDTPS list, so the list is
                // cleared and filled with this single photo, then the screen is opened at POSITION
                // 0.
                MyUtils.FDTPS.clear();
                FileItem fileItem = new FileItem();
                fileItem.setPath(finalPicUrl);
                MyUtils.FDTPS.add(fileItem);
                Intent intent = new Intent(mContext, PreviewPicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("POSITION", 0);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // For these six package type values, the friend, letter and chat buttons are all hidden,
        // overriding the visibility set above.
        if (MyUtils.getPackageType(mContext) == 22 || MyUtils.getPackageType(mContext) == 12
                || MyUtils.getPackageType(mContext) == 23 || MyUtils.getPackageType(mContext) == 13
                || MyUtils.getPackageType(mContext) == 24 || MyUtils.getPackageType(mContext) == 14) {
            bn_addfriend.setVisibility(View.GONE);
            findViewById(R.id.bn_zhanneixin).setVisibility(View.GONE);
            findViewById(R.id.bn_liaotian).setVisibility(View.GONE);
        }
    }

    /**
     * 添加联系人主要代码
     */
    private boolean insert(AddressBean addressbean) {
        // Inserts an empty raw contact to get a new raw contact id, then adds the name, mobile
        // number and work email as separate Data rows linked to that id, skipping any field equal
        // to "". Returns true after the inserts, and false when the raw contact comes back with id
        // 0 or anything throws.
        try {
            ContentValues values = new ContentValues();
            Uri rawContactUri = getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
            if (rawContactUri != null) {
                // A raw contact URI ending in id 0 is treated as the provider refusing the write;
                // the user is asked to set permissions and nothing else is inserted.
                if ("content://com.android.contacts/raw_contacts/0".equals(rawContactUri.toString())) {
                    Toast.makeText(mContext.getResources().getString(R.string.set_permissions)).show();
                    return false;
                }
            }
            // parseId takes the trailing number of the returned URI, so ".../raw_contacts/57"
            // gives 57, which every Data row below references.
            long rawContactId = ContentUris.parseId(rawContactUri);
            // 往data表入姓名数据  
            if (!"".equals("1".equals(Preferences.getDllx()) ? addressbean.getXsxm() : addressbean.getXm())) {
                // values is reused for each row, so it is cleared first and no column from the
                // previous row carries over.
                values.clear();
                values.put(android.provider.ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(android.provider.ContactsContract.Data.MIMETYPE,
                        StructuredName.CONTENT_ITEM_TYPE);
                if ("1".equals(Preferences.getDllx())) {
                    values.put(StructuredName.GIVEN_NAME, addressbean.getXsxm());
                } else {
                    values.put(StructuredName.GIVEN_NAME, addressbean.getXm());
                }
                getContentResolver().insert(android.provider.ContactsContract.Data.CONTENT_URI, values);
            }
            // 往data表入电话数据  
            if (!"".equals(addressbean.getYddh())) {
                values.clear();
                values.put(android.provider.ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(android.provider.ContactsContract.Data.MIMETYPE,
                        Phone.CONTENT_ITEM_TYPE);
                values.put(Phone.NUMBER, addressbean.getYddh());
                values.put(Phone.TYPE, Phone.TYPE_MOBILE);
                getContentResolver().insert(android.provider.ContactsContract.Data.CONTENT_URI, values);
            }
            // 往data表入Email数据  
            if (!"".equals(addressbean.getDzxx())) {
                values.clear();
                values.put(android.provider.ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(android.provider.ContactsContract.Data.MIMETYPE, Email.CONTENT_ITEM_TYPE);
                values.put(Email.DATA, addressbean.getDzxx());
                values.put(Email.TYPE, Email.TYPE_WORK);
                getContentResolver().insert(android.provider.ContactsContract.Data.CONTENT_URI, values);
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Asks PackageManager whether this package holds WRITE_CONTACTS; returns false if the package
     * lookup fails or the permission is not granted. onClick calls it only below Android M.
     */
    private boolean isPermission() {
        boolean result = false;
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            if (
                    (info != null) &&
                            PackageManager.PERMISSION_GRANTED == packageManager.checkPermission(Manifest.permission.WRITE_CONTACTS, info.packageName)
                    ) {
                result = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 添加联系人按钮
            case R.id.addcontacts:

                // A contact without a mobile number is rejected with a toast before any permission
                // work starts.
                if (TextUtils.isEmpty(addressbean.getYddh())) {
                    Toast.makeText(mContext.getResources().getString(R.string.contact_non_null)).show();
                    break;
                }
                if (!isFirst) {
                    isFirst = true;
                    // On M and later, the insert happens only in mPermissionGrant's code 10
                    // callback, after the request returns. Below M, isPermission is checked here
                    // and insert runs at once; if it returns false, nothing happens and no toast
                    // is shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getWriteContacts();
                    } else if (isPermission()) {
                        if (insert(addressbean))
                            Toast.makeText(mContext.getResources().getString(R.string.add_success)).show();
                        else Toast.makeText(mContext.getResources().getString(R.string.add_fail)).show();
                    }
                    isFirst = false;
                }
                break;
            case R.id.bn_zhanneixin:
                // The station letter gets a one-element list of SelectContactsBean, with the id
                // chosen by login type as for the photo, plus a title extra.
                ArrayList<SelectContactsBean> items = new ArrayList<>();
                SelectContactsBean contact = new SelectContactsBean();
                if ("1".equals(Preferences.getDllx()))
                    contact.setUserId(addressbean.getXsid());
                else contact.setUserId(addressbean.getJgh());
                contact.setUserName(contartsName);
                items.add(contact);
                startActivity(new Intent(this, NewWebMsgActivity.class).putExtra("data", items)
                        .putExtra("TITLE", mContext.getResources().getString(R.string.new_station_letter)));
                break;
            case R.id.bn_liaotian:
                //即时通讯
                WcMessageUser wcMessageUser = MyUtils.xghAndUser.get(addressbean.getXsid());
                if (wcMessageUser != null) {
                    startActivity(new Intent(this, WcMessageActivity.class).putExtra("id", addressbean.getXsid())
                            .putExtra("title", addressbean.getXsxm()));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("系统提示");
                    builder.setMessage("您们还不是好友，无法进行即时通讯，是否添加对方为好友");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            addFriend(addressbean.getXsid());
                        }
                    });

                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.show();
                }
                break;
            case R.id.bn_addfriend:
                addFriend(addressbean.getXsid());
                break;
        }
    }

    private void addFriend(String friendXgh) {
        // Without a network only a toast is shown and nothing is sent.
        if (NetworkUtil.isNetworkAvailable(this)) {
            HashMap<String, String> map = new HashMap<>();
            // The same message text goes both to the server request and to
            // ApplicationController.sendMessageToFriend, with message type "2" in both.
            String message = Preferences.getZhxyRealName(this) + "请求添加你为好友!";
            map.put("m", "zhxyZxjlXtxx/addXtxx?");
            map.put("token", Preferences.getZhxyToken(this));
            map.put("friendXgh", friendXgh);
            map.put("xgh", Preferences.getZhxyXgh());
            map.put("message", message);
            map.put("msgType", "2");
            // The class name string tells UIHelper which result type to build; handler_2 casts
            // msg.obj to that same type.
            UIHelper.getBeanList(map, handler_2, "com.green.weclass.mvc.student.bean.WcQunNameBeanResult");
            ApplicationController.getInstance().sendMessageToFriend(message, friendXgh, "0", "", "2");
            // This toast shows right after sending, before the server answers.
            Toast.makeText(mContext.getResources().getString(R.string.friend_request_has_been_issued)).show();
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // For intents whose string form contains "mailto", the launch is stopped with an install
        // prompt when no activity can handle them. All other intents pass straight through,
        // including those started from onClick.
        if (intent.toString().contains("mailto")) {
            final List<ResolveInfo> apps = this.getPackageManager().queryIntentActivities(intent, 0);
            if (apps == null || apps.size() == 0) {
                Toast.makeText(mContext.getResources().getString(R.string.please_install_and_try_again)).show();
                return;
            }
        }
        super.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A "TokenFailure" value of "2" triggers one retry of the friend request; the flag is
        // reset to "0" first so a later resume does not repeat it.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            addFriend(addressbean.getXsid());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so a late server reply does not touch the views of the destroyed
        // activity.
        handler_2.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contarts_details;
    }

    /**
     * 申请权限  请求码 1
     */
    public void getAccounts() {
        // Request code 1; its grant callback continues with getReadContacts.
        PermissionUtils.requestPermission(this, 1, mPermissionGrant);
    }

    /**
     * 申请权限  请求码 9
     */
    public void getReadContacts() {
        PermissionUtils.requestPermission(this, 9, mPermissionGrant);
    }

    /**
     * 申请权限  请求码 10
     */
    public void getWriteContacts() {
        PermissionUtils.requestPermission(this, 10, mPermissionGrant);
    }

    /**
     * 申请权限  监听
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // Grants chain by request code: 1 leads to a request for 9, 9 leads to 10, and 10
            // finally performs insert and reports the result.
            switch (requestCode) {
                case 1:
                    getReadContacts();
                    break;
                case 9:
                    getWriteContacts();
                    break;
                case 10:
                    if (insert(addressbean))
                        Toast.makeText(mContext.getResources().getString(R.string.add_success)).show();
                    else Toast.makeText(mContext.getResources().getString(R.string.add_fail)).show();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPermissionNoGranted(int requestCode) {
            // Denial at any step shows a message matching that code and ends the chain, so nothing
            // is inserted.
            switch (requestCode) {
                case 1:
                    Toast.makeText("您拒绝了使用通讯录的权限，无法添加联系人").show();
                    break;
                case 9:
                    Toast.makeText("您拒绝了读取通讯录的权限，无法添加联系人").show();
                    break;
                case 10:
                    Toast.makeText("您拒绝了写入通讯录的权限，无法添加联系人").show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result to PermissionUtils together with mPermissionGrant, so the
        // result reaches the grant callbacks above.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }

    /**
     * Handles the friend request reply: what 1 carries the parsed result, and what 3 reports
     * failure.
     */
    Handler handler_2 = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        WcQunNameBeanResult resultData = (WcQunNameBeanResult) msg.obj;
                        // Code "200" calls MyUtils.tipLogin, and code "1" does nothing. Any other
                        // code counts as success: it sets MyUtils.FRIEND_FLUSH_LOCK and hides the
                        // add-friend button.
                        if ("200".equals(resultData.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if (!"1".equals(resultData.getCode())) {
                            Toast.makeText(mContext.getResources().getString(R.string.successful_application)).show();
                            MyUtils.FRIEND_FLUSH_LOCK = true;
                            bn_addfriend.setVisibility(View.GONE);
                        }
                    }
                    break;

                case 3:
                    Toast.makeText(mContext.getResources().getString(R.string.add_fail)).show();
                    break;
            }
        }
    };
}
