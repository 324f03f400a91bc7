/*
 * Posts a text reply, with optional pictures, to the content item passed in the "bean" extra.
 * Pictures come from SelectPicActivity through request 4. Each pick is stored both as a path for
 * the grid and as a File in the static fjlist that send uploads. When a reply succeeds, the
 * handler adds one to the item's comment count and passes the item and its list position to
 * MyUtils.updateListenter, then closes the screen. The static helpers find a file path for an
 * image URI and read EXIF rotation.
 */
package com.green.weclass.mvc.student.activity.dt;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.me.SelectPicActivity;
import com.green.weclass.mvc.student.adapter.FujianGridAdapter2;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.student.bean.FjlistEntity;
import com.green.weclass.mvc.student.bean.PerZoneDynamicBean;
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.other.cusView.NoScroolGridView;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 图片评论
 */
public class ReplyWithPicActivity extends BaseActivity {
	
	private EditText et_reply;
	
	/**
	 * Used only by decodeBitmap as the thumbnail target size in pixels.
	 */
	public static final float DISPLAY_WIDTH = 200;

	public static final float DISPLAY_HEIGHT = 200;
	private FujianGridAdapter2 mAdapter;
	private List<String> lists;
	/**
	 * Static, so it is shared by every instance. initView clears it, and getPicLists hands it to
	 * other code.
	 */
	private static List<File> fjlist = new ArrayList<File>();
	public static String picFileFullName;
	private PerZoneDynamicBean bean;

	private int position;

	@Override
	public void baseSetContentView(Bundle arg0) {
		// initView runs first. bean must be set before the send button is tapped, because onClick
		// reads bean.getId().
		initView();
		bean = (PerZoneDynamicBean) getIntent()
				.getSerializableExtra("bean");
		// Defaults to 0 when the caller gives no position. It is handed back to updateListenter
		// after a successful reply.
		position = getIntent().getIntExtra("position", 0);
	}

	private void initView() {
		setTextView("发表回复");
		titlebarTextRight.setText("发送");
		titlebarTextRight.setVisibility(View.VISIBLE);
		titlebarTextRight.setOnClickListener(this);
		lists = new ArrayList<String>();
		// Clearing the static list stops pictures picked on an earlier visit from being sent with
		// this reply.
		fjlist.clear();
		et_reply = (EditText) findViewById(R.id.et_reply);
		((Button) findViewById(R.id.btn_addPic)).setOnClickListener(this);
		NoScroolGridView noScroolGridView = (NoScroolGridView) findViewById(R.id.gv_addpic);
		// The adapter holds the same lists object, so appending paths and calling
		// notifyDataSetChanged refreshes the grid.
		mAdapter = new FujianGridAdapter2(mContext, lists, 1);
		noScroolGridView.setAdapter(mAdapter);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.titlebar_text_right:
			String replys = et_reply.getText().toString().trim();
			String nrId = bean.getId();
			// A reply that is empty after trimming only shows a toast and sends nothing.
			if (!replys.isEmpty()) {
				send(nrId, replys,fjlist);
			} else {
				Toast.makeText(mContext, "评论不能为空", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_addPic:
			// Request code 4 is the one onActivityResult handles. At most 9 pictures per trip.
			startActivityForResult(new Intent(mContext, SelectPicActivity.class)
			.putExtra("MAX_COUNT", 9), 4);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Each pick is appended to both lists: paths for the grid and Files for
		// upload.
		if (requestCode==4&&RESULT_OK==resultCode){
			List<FileItem> picturePathList=(List<FileItem>) data.getExtras().getSerializable("LIST");
			for (int i = 0; i < picturePathList.size(); i++) {
				String path=picturePathList.get(i).getPath();
				lists.add(path);
				
				fjlist.add(new File(path));
				Log.i("picList",fjlist.toString());
			}
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Returns the live static list itself, so callers see later picks and clears.
	 */
	public static List<File> getPicLists() {
		return fjlist;
	}
	/**
	 * 根据图片的URI获取图片的绝对路径
	 * 
	 * @param uri
	 * @param activity
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static String uri2filePath(Uri uri,Activity activity) {
		String path = "";
		// A document ID has the form "type:id". For "image:1234" the part after the colon, "1234",
		// is looked up by _ID in the external images table. An empty string is returned when no
		// row matches.
		if (DocumentsContract.isDocumentUri(activity, uri)) {
			// 如果是document类型的 uri, 则通过document id来进行处理.
			String documentId = DocumentsContract.getDocumentId(uri);
			// 使用':'分割
			String id = documentId.split(":")[1];

			String selection = MediaStore.Images.Media._ID + "=?";
			String[] selectionArgs = { id };
			final String[] projection = { MediaStore.Images.Media.DATA };
			Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			Cursor cursor = activity
					.getContentResolver()
					.query(contentUri, projection, selection,
							selectionArgs, null);
			int columnIndex = cursor.getColumnIndex(projection[0]);
			if (cursor.moveToFirst()) {
				path = cursor.getString(columnIndex);
			}
			cursor.close();
			return path;
		}

		// Any other URI is queried directly for its DATA column.
		final String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		path = cursor.getString(column_index);
		cursor.close();
		return path;
	}

	private void addImage(String name) {

		Bitmap bitmap = BitmapFactory.decodeFile(name);
		
		// A positive EXIF rotation produces a rotated copy through createBitmap before Base64
		// encoding. Otherwise the decoded bitmap is encoded as it is.
		int photoRotateDegree = readPictureDegree(name);
		if (photoRotateDegree <= 0) {
			FjlistEntity entity = new FjlistEntity();
			entity.setImage(MyUtils.bitmapToBase64(bitmap));
			mAdapter.notifyDataSetChanged();
		} else {
			Log.e("test", "rotate:" + photoRotateDegree);
			Matrix matrix = new Matrix();
			matrix.postRotate(photoRotateDegree);
			Bitmap rotaBitmap = Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			FjlistEntity entity = new FjlistEntity();
			entity.setImage(MyUtils.bitmapToBase64(rotaBitmap));
			mAdapter.notifyDataSetChanged();
		}

	}

	public String getRealPathFromURI(Uri contentUri) {
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			// If the query fails for any reason, the URI's own path is returned instead.
			Cursor cursor = managedQuery(contentUri, proj, null, null,null);
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		} catch (Exception e) {
			return contentUri.getPath();
		}
	}

	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three rotate values are mapped. Normal, flipped or missing orientation, and
			// an unreadable file, all leave the result at 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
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
	
	@SuppressWarnings("unused")
	private void send(final String id,final String content,final List<File> picList){
    	// picList is sent as the "picture" parameter. sfbhfj tells the server whether it holds any
    	// files.
    	if(NetworkUtil.isNetworkAvailable(mContext)){
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("m", "zhxyGrkjPlxx/interfaceAddPlxx?");
			params.put("token", Preferences.getZhxyToken(mContext));
			Log.i("token", Preferences.getZhxyToken(mContext));
			params.put("nrid", id);
			Log.i("id", id);
			params.put("content", content);
			params.put("picture",picList);
			params.put("post", "post");
			if (picList.size() > 0) {
				
				params.put("sfbhfj", "1");
			} else {
				params.put("sfbhfj", "0");
			}
			UIHelper.getBeanListPost(params,handler,"com.green.weclass.mvc.student.bean.PostBean");
		}else {
			Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
		}
	}
	
	private Bitmap decodeBitmap(String filePath) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		// Whatever the options hold here decides the scales below and inSampleSize for the single
		// decode at the end.
		options.inJustDecodeBounds = true;

		// 根据尺寸压缩图片
		float widthScale = options.outWidth / DISPLAY_WIDTH;
		float heightScale = options.outHeight / DISPLAY_HEIGHT;
		widthScale = (float) Math.ceil(widthScale);
		heightScale = (float) Math.ceil(heightScale);
		if (widthScale > 1 && heightScale > 1) {
			if (widthScale > heightScale) {
				options.inSampleSize = (int) widthScale;
			} else {
				options.inSampleSize = (int) heightScale;
			}
		}
		options.inJustDecodeBounds = false; // 真正解码图片

		return BitmapFactory.decodeFile(filePath, options);
	}
	
	Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// There is no wait dialog or lock here. A failure just shows a toast and leaves the
			// screen open.
			switch (msg.what) {
			case 1:
				if (msg.obj!=null) {
					PostBean bean=(PostBean)msg.obj;
					// Code "200" only prompts the user to log in again. The reply is not sent
					// again automatically.
					if ("200".equals(bean.getCode())) {
						MyUtils.tipLogin(mContext);
						return;
					}
					if ("1".equals(bean.getCode())) {
						Log.i("TAG", ""+bean.getMessage());
						Toast.makeText(mContext.getResources().getString(R.string.failed_to_comment)).show();
						return;
					}
					// The passed-in item's comment count is raised by one before it goes to the
					// listener with position. When no listener is set, this update is skipped.
					if (MyUtils.updateListenter!=null) {
						ReplyWithPicActivity.this.bean.setComment(ReplyWithPicActivity.this.bean.getComment()+1);
						MyUtils.updateListenter.callback(ReplyWithPicActivity.this.bean, position);
					}
					Toast.makeText(mContext.getResources().getString(R.string.success_to_comment)).show();
					setResult(RESULT_OK);
					mAppManager.removeActivity();
				}
				break;
			case 3:
				Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
				break;
			}
		}
		
	};
	@Override
	protected void onResume() {
		super.onResume();
		// Only resets the token-failure flag to "0". This screen does not resend the reply after
		// the user logs in again.
		if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
			Preferences.setSharedPreferences(mContext, "TokenFailure", "0");//恢复默认
		}
	}

	/**
	 * 退出
	 */
	@Override
	protected void onDestroy() {
		//清除Handler中的消息
		super.onDestroy();
		// Dropping queued messages stops a late reply from closing or toasting on a destroyed
		// activity.
		handler.removeCallbacksAndMessages(null);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_reply_with_pic;
	}
}
