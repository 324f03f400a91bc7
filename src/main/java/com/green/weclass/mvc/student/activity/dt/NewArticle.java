/*
 * Lets the user write a new log entry with a title, body text and attachments, then posts it to
 * the server in one multipart-style request. The title-bar "save" text carries a tag of 0 or 1
 * that, together with sendLock, stops a second save from starting while one is running, and every
 * failure path puts the tag back to 0. Attachments come from an add dialog: the chosen kind is
 * stored in flag, storage permission is requested on Android M and up, and the grant callback then
 * opens the image picker (request 4) or the file chooser (request 1). onActivityResult appends the
 * results to the grid list and the upload lists that send reads. Replies come back through
 * handler.
 */
package com.green.weclass.mvc.student.activity.dt;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import androidx.annotation.NonNull;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.me.SelectPicActivity;
import com.green.weclass.mvc.student.adapter.FujianGridAdapter;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.student.bean.FjBean;
import com.green.weclass.mvc.student.bean.FjlistEntity;
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.other.widget.WaitDialog;
import com.ipaulpro.afilechooser.FileChooserActivityTwo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 新建日志
 */

public class NewArticle extends BaseActivity {

	/**
	 * Target thumbnail size in pixels; decodeBitmap divides the real image size by these to choose
	 * a subsampling factor.
	 */
	public static final float DISPLAY_WIDTH = 200;

	public static final float DISPLAY_HEIGHT = 200;
	private EditText et_title,et_content;
	private WaitDialog mWaitDialog;
	/**待上传文件列表*/
	private List<File> fileLists=new ArrayList<File>();
	/**
	 * Backs the attachment grid. Image entries have a path and a bitmap, while file entries have
	 * only a name and a rowkey, so send can tell images apart by a non-null path.
	 */
	private List<FjlistEntity> lists=new ArrayList<FjlistEntity>();
	/**
	 * Rebuilt from lists on every send, so it always matches the images shown in the grid.
	 */
	private List<File> picList=new ArrayList<File>();
	private FujianGridAdapter mAdapter;
	/** flag=1标示从图片选择添加图片  flag=2标示从文件选择添加文件*/
	private int flag=-1;
	
	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		initView();
	}

	private void initView() {
		setTextView("新建日志");
		titlebarTextRight.setText("保存");
		titlebarTextRight.setVisibility(View.VISIBLE);
		// A tag of 0 means a save may start. It becomes 1 while a save runs and is set back to 0
		// whenever the save fails or is refused.
		titlebarTextRight.setTag(0);
		et_title=(EditText) findViewById(R.id.et_articleDetails_title);
		et_content=(EditText) findViewById(R.id.et_articleDetails_content);

		((Button) findViewById(R.id.btn_articleDetails_image)).setOnClickListener(this);
		GridView gridView= (GridView) findViewById(R.id.gv_articleDetails_fujian);
		mAdapter=new FujianGridAdapter(mContext, lists,1);
		gridView.setAdapter(mAdapter);
		mWaitDialog=new WaitDialog(mContext);
		mWaitDialog.setMessage(mContext.getText(R.string.save_wait_dialog_title));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.titlebar_text_right:
			// Checking the tag first means repeated taps start only one save until the tag is
			// reset.
			if ((int) titlebarTextRight.getTag() == 0) {
				titlebarTextRight.setTag(1);// 存
				saveNewArticle();// 新建保存
			}
			break;
		case R.id.btn_articleDetails_image:
			//弹出添加附件对话框
			final AlertDialog builder = new AlertDialog.Builder(mContext).create();
			// Inflated with no parent because it becomes the dialog's whole content.
			View view2=LayoutInflater.from(mContext).inflate(R.layout.dialog_addfile, null);
			view2.findViewById(R.id.addPic).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Records which picker the permission callback should open once access is
					// granted.
					flag=1;
	                // On M and later the picker is opened only from mPermissionGrant after the
	                // grant. Older versions open it straight away.
	                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	        			readExternalStorage();
	                } else {
	                	addPic();
	                }
					builder.dismiss();
				}
			});
			view2.findViewById(R.id.addFile).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					flag=2;
	                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	        			readExternalStorage();
	                } else {
	                	addFile();
	                }
					builder.dismiss();
				}
			});
		    builder.show();
			builder.setContentView(view2);
			break;
		}
	}
	/**
	 * 保存新建日志
	 */
	private void saveNewArticle() {
		String title = et_title.getText().toString().trim();
		String c_time = et_content.getText().toString().trim();
		String content = et_content.getText().toString().trim();
		
		// A save is sent only if every trimmed field is non-empty. Otherwise the tag is reset so
		// the user can fix the text and tap again.
		if (!TextUtils.isEmpty(c_time)&&!TextUtils.isEmpty(title)&&!TextUtils.isEmpty(content))	{
			send(content,title);
		} else {
			Toast.makeText(mContext.getResources().getString(R.string.please_complete_the_specific_content)).show();
			titlebarTextRight.setTag(0);
		}
	}
	/**
	 * 添加图片
	 */
	private void addPic() {
		// Request code 4 is what onActivityResult checks for image results. At most 9 images can
		// be picked per trip.
		startActivityForResult(new Intent(mContext, SelectPicActivity.class)
				.putExtra("MAX_COUNT", 9), 4);
	}
	/**
	 * 添加文件
	 */
	private void addFile() {
		Intent fileIntent=new Intent();
		Class c = FileChooserActivityTwo.class;
		fileIntent.setClass(mContext, c);
		// Request code 1 routes the chosen file to the file branch of onActivityResult.
		startActivityForResult(fileIntent, 1);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The limit applies to the total of this batch only, not to images added
		// earlier. Example: three 4 MB images give 12 MB, which is over 10 * 1024 * 1024 =
		// 10,485,760 bytes, so the whole batch is rejected.
		if (requestCode==4&&RESULT_OK== resultCode){
			List<FileItem> picturePathList=(List<FileItem>) data.getExtras().getSerializable("LIST");
			// Kept as a long so that adding up several large files cannot overflow an int before
			// the comparison.
			long fileSize=0;
			for (int i = 0; i < picturePathList.size(); i++) {
				String path=picturePathList.get(i).getPath();
				fileSize+=new File(path).length();
			}
			if(fileSize>10*1024*1024){
				Toast.makeText(mContext.getResources().getString(R.string.upload_file_size_limit)).show();
			}else{
				uploadImg(picturePathList);
			}
		}else if(requestCode==1&&resultCode==RESULT_OK&&data!=null){//文件
			try{
				Uri fileUri = data.getData();
				if (fileUri != null) {
					// The returned URI is turned into a File through MyUtils before its size and
					// name are read.
					File file=MyUtils.getFileByUri(fileUri, this);
					FjBean bean=new FjBean();
					//上传文件最大支持到10M
					if(file.length()>10*1024*1024){
						Toast.makeText(mContext.getResources().getString(R.string.upload_file_size_limit)).show();
					}else{
						if(file.exists()){
							bean.setWjmc(file.getName());
							// The name is lowercased before the suffix test, so "Report.PDF" is
							// checked as ".pdf" and gets type 30.
							int wjlx = getFileType(file.getName().toLowerCase());
							bean.setWjlx(wjlx);
							bean.setWjms(""+wjlx);
							bean.setWjdx((int)file.length());
							bean.setWjly(30);
							bean.setWjcjsj(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("zh", "CN")).format(new Date()));
							// Only fileLists is uploaded. The FjlistEntity added next is there
							// just to show the file's name in the grid.
							fileLists.add(file);
							FjlistEntity entity = new FjlistEntity();
							entity.setFjname(file.getName());
							// The current time in milliseconds gives each file entry a key,
							// because file entries have no path.
							entity.setRowkey(System.currentTimeMillis()+"");
							lists.add(entity);
							mAdapter.notifyDataSetChanged();
						}
					}
				}
			}catch(Exception ex){
				// Any failure, such as a URI that cannot be resolved, is only printed, and the
				// file is not added.
				ex.printStackTrace();
			}
		}
	}
	
	//处理待上传图片
	private void uploadImg(List<FileItem> picturePathList){
		// The size check has already been done by the caller. Each path becomes a grid entry
		// holding a downscaled bitmap and the path that send uploads later.
		for (int i = 0; i < picturePathList.size(); i++) {
			String path=picturePathList.get(i).getPath();
			Log.i("path1", path);
			FjlistEntity entity = new FjlistEntity();
			entity.setBitmap(decodeBitmap(path));
			entity.setPath(path);
			lists.add(entity);
		}
		mAdapter.notifyDataSetChanged();
	}
	//获取文件类型
	private int getFileType(String doc){
//		10	视频
//		20	音频
//		30	文件
//		40	图片
//		50	其他
		int wjlx = 50;
		// Suffixes are tested in the order images, audio, video, documents, and the first match
		// wins. For example "clip.mp4" gives 10 and "notes.txt" falls through to 50.
		if (doc.endsWith(".bmp") || doc.endsWith(".gif") 
				|| doc.endsWith(".jpg")|| doc.endsWith(".jpeg") || doc.endsWith(".png")) { //图片 
			wjlx= 40;
		}else if (doc.endsWith(".m3u") || doc.endsWith(".m4a") || doc.endsWith(".m4b") || doc.endsWith(".m4p")  //音频
				|| doc.endsWith(".mp2") || doc.endsWith(".mp3") || doc.endsWith(".mpga")  || doc.endsWith(".ogg") 
				|| doc.endsWith(".wav") || doc.endsWith(".wma") || doc.endsWith(".wmv")) { 
			wjlx= 20;
		}else if (doc.endsWith(".3gp") || doc.endsWith(".asf") || doc.endsWith(".avi") || doc.endsWith(".m4u") // 视频
				|| doc.endsWith(".m4v") || doc.endsWith(".mov") || doc.endsWith(".mp4") || doc.endsWith(".mpe") 
				|| doc.endsWith(".mpeg")|| doc.endsWith(".mpg") || doc.endsWith(".mpg4") || doc.endsWith(".rmvb")) { 
			wjlx= 10;
		}else if (doc.endsWith(".doc") || doc.endsWith(".docx") //文件
				|| doc.endsWith(".xls")|| doc.endsWith(".xlsx") 
				|| doc.endsWith(".ppt") || doc.endsWith(".pptx") || doc.endsWith(".pdf") || doc.endsWith(".wps")) { 
			wjlx= 30;
		}else{
			wjlx= 50;
		}
		return wjlx;
	}
	private Bitmap decodeBitmap(String filePath) {

		// 只解码图片边界尺寸
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, the first decode only fills outWidth and outHeight and
		// allocates no pixels.
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(filePath, options);

		// 根据尺寸压缩图片
		float widthScale = options.outWidth / DISPLAY_WIDTH;
		float heightScale = options.outHeight / DISPLAY_HEIGHT;
		widthScale = (float) Math.ceil(widthScale);
		heightScale = (float) Math.ceil(heightScale);
		// Subsampling happens only when both sides exceed 200. For a 1000x600 image the scales are
		// 5 and 3, so inSampleSize is 5, which the decoder rounds down to a power of two (4). For
		// 150x900 the width scale is 1, so the image is decoded at full size.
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
	
	@SuppressWarnings("static-access")
	private void send(final String content,final String title){
		// Without a network the tag is reset and a toast is shown, so the user can try again
		// later.
		if(NetworkUtil.isNetworkAvailable(mContext)){
			// Every reply in handler sets this back to true.
			if(sendLock){
				// Cleared first so that images from an earlier failed attempt are not sent twice.
				picList.clear();
				for (int i = 0; i < lists.size(); i++) {
					if (lists.get(i).getPath() != null) {
						picList.add(new File(lists.get(i).getPath()));
					}
				}
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("m","zhxyGrkjRzxx/interfaceAddRzxx?");
				params.put("token", Preferences.getZhxyToken(mContext));
				Log.i("token", Preferences.getZhxyToken(mContext));
				params.put("title", title);
				params.put("content", content);
				params.put("picture",picList);
				params.put("fjlist", fileLists);
				// The flag is "1" when any image or file is attached and "0" when there are none.
				if (picList.size()>0||fileLists.size()>0) {
					params.put("sfbhfj", "1");
				} else {
					params.put("sfbhfj", "0");
				}
				params.put("post","post");
				//send
				sendLock=false;
				mWaitDialog.show();
				// The reply is parsed as PostBean and delivered to handler as a Message.
				UIHelper.getBeanListPost(params,handler,"com.green.weclass.mvc.student.bean.PostBean");
			}else {
				titlebarTextRight.setTag(0);
			}
		}else {
			titlebarTextRight.setTag(0);
			Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
		}
	}
	
	/**
	 * True when no save request is waiting for a reply.
	 */
	boolean sendLock=true;
	
	Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// The wait dialog is dismissed for every kind of reply, whatever its what value.
			mWaitDialog.dismiss();
			switch (msg.what) {
			case 1:
				sendLock=true;
				if (msg.obj!=null) {
					PostBean bean=(PostBean)msg.obj;
					// The tag is reset so the save can run again. onResume saves again when the
					// TokenFailure preference reads "2".
					if ("200".equals(bean.getCode())) {//token失效
						MyUtils.tipLogin(mContext);
						titlebarTextRight.setTag(0);
						return;
					}
					if ("1".equals(bean.getCode())) {// 失败
						Toast.makeText(mContext.getResources().getString(R.string.failed_to_save)).show();
						titlebarTextRight.setTag(0);
						return;
					}
					// 成功
					Toast.makeText(mContext.getResources().getString(R.string.save_success)).show();
					// On success the form is cleared, RESULT_OK tells the caller, and mAppManager
					// closes this screen.
					picList=null;
					et_title.getText().clear();
					et_content.getText().clear();
					fileLists=null;
					setResult(RESULT_OK);
					mAppManager.removeActivity();
				}else {
					titlebarTextRight.setTag(0);
				}
				break;
			// what values 0, 3 and any other value all unlock saving. Only 3 also shows a network
			// error.
			case 0:
				titlebarTextRight.setTag(0);
				sendLock=true;
				break;
			case 3:
				titlebarTextRight.setTag(0);
				sendLock=true;
				Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
				break;
				default:
					titlebarTextRight.setTag(0);
					sendLock=true;
					break;
			}
		}
		
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		// The flag is reset to "0" first, so the automatic save runs once per time the flag is
		// set.
		if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
			Preferences.setSharedPreferences(mContext, "TokenFailure", "0");//恢复默认
			saveNewArticle();
		}
	}

	/**
	 * 退出
	 */
	@Override
	protected void onDestroy() {
		//清除Handler中的消息
		super.onDestroy();
		// Pending replies are dropped so that handler does not touch the views after the activity
		// has been destroyed.
		handler.removeCallbacksAndMessages(null);
	}

	private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {

		@Override
		public void onPermissionGranted(int requestCode) {
			switch (requestCode) {
			// Code 7 matches the request sent by readExternalStorage. flag chooses which picker to
			// open.
			case 7:// 读取存储
				if(flag==1){
					addPic();
				}else if(flag==2){
					addFile();
				}
				break;
			}
		}

		@Override
		public void onPermissionNoGranted(int requestCode) {
			switch (requestCode) {
			case 7:// 读取存储
				Toast.makeText("获取读取权限失败，请授权应用许可后再进行此操作").show();
				break;
			}
		}
	};
	
	public void readExternalStorage() {
		// PermissionUtils either calls mPermissionGrant at once or waits for
		// onRequestPermissionsResult.
		PermissionUtils.requestPermission(this, 7, mPermissionGrant);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Passes the system's answer on to PermissionUtils, which in turn calls mPermissionGrant.
		PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_new_article;
	}

}
