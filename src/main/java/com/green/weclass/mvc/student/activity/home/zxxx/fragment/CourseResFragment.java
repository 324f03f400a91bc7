/*
 * Shows one course's details, passed in through the fragment arguments, and then fetches that
 * course's courseware list from the server with UIHelper.getBeanList, replies going to handler.
 * CallBackSuccess parses the reply into CourseWare items that back both CourseWareAdapter and the
 * item-click lookup. A "media" item starts VideoActivity. A "pdf" item opens a copy in the
 * download folder, first downloading it behind a progress dialog if it is missing. The fields
 * file, httpHandler and loding are shared by open, Down and setShutdown, so cancelling acts on
 * whatever the last open set up. handler_2 handles the reply to the unsubscribe request.
 */
package com.green.weclass.mvc.student.activity.home.zxxx.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.green.weclass.ApplicationController;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.student.activity.home.zxxx.zxkc.VideoActivity;
import com.green.weclass.mvc.student.bean.Course;
import com.green.weclass.mvc.student.bean.CourseWare;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.RoundProgressDialog;
import com.green.weclass.other.widget.Toast;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseResFragment extends BaseFragment implements View.OnClickListener{
	private static final String TAG = "CourseResActivity";
	/**
	 * Handle of the running download, set by Down; setShutdown cancels it and resets it to null,
	 * so a second shutdown skips the cancel.
	 */
	private HttpHandler httpHandler;
	/**
	 * Target of the last open call: onSuccess opens it and setShutdown deletes it, so open assigns
	 * it before Down starts.
	 */
	private File file;
	private Course course;
	private ListView mListView;
	/**
	 * Items from the last list reply; the item click handler indexes into it by list position, and
	 * it is the same list the adapter shows.
	 */
	private ArrayList<CourseWare> parseArray;
	/**
	 * Progress dialog of the current download; null until the first download starts.
	 */
	private RoundProgressDialog loding;
	/**
	 * Used when the system recreates the fragment; course is then read back from the arguments in
	 * onCreate.
	 */
	public CourseResFragment(){

	}
	@SuppressLint("ValidFragment")
	public CourseResFragment(Course course){
		this.course = course;
		Bundle args = new Bundle();
		args.putSerializable("course", course);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		course = (Course) getArguments().getSerializable("course");
	}
	/**
	 * Key listener for the download dialog: a first Back press cancels the download and deletes
	 * the partial file, then returns false so the dialog still handles Back; every other key
	 * returns true and is consumed.
	 */
	DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode,
				KeyEvent event) {

			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				setShutdown();
				return false;
			} else {
				return true;
			}

		}
	};
	@Override
	protected int getContentLayout() {
		return R.layout.activity_mycourse_detail_courseware;
	}

	@Override
	protected void baseInitView() {
		super.baseInitView();
		// Without a course the header stays blank and no courseware request is sent.
		if (course == null) {
			return;
		}
		((TextView) mRootView.findViewById(R.id.mycourse_name)).setText(MyUtils
				.getTYString(course.getTitle()));
		((TextView) mRootView.findViewById(R.id.mycourse_categray_start))
				.setText(String.format(getString(R.string.validity_period_start), MyUtils
						.getTYString(course.getBegin_date())));
		((TextView) mRootView.findViewById(R.id.mycourse_categray_end))
				.setText(String.format(getString(R.string.validity_period_end), MyUtils
						.getTYString(course.getFinish_date())));
		((TextView) mRootView.findViewById(R.id.mycourse_teacher))
				.setText(String.format(getString(R.string.course_teacher), MyUtils
						.getTYString(course.getTutor_name())));
		((TextView) mRootView.findViewById(R.id.mycourse_studyscore))
				.setText(
						getString(R.string.course_credit, MyUtils
						.getTYString(course.getCredit0())));
		// is_pass "1" shows the pass text on green; any other value, null included, shows the fail
		// text on red.
		TextView learn_status_tv = (TextView) mRootView.findViewById(R.id.learn_status_tv);
			if ("1".equals(course.getIs_pass())) {
				learn_status_tv.setText(getResources().getString(R.string.pass_yes));
				learn_status_tv.setBackgroundResource(R.drawable.green_solid_bg_p2);
			} else {
				learn_status_tv.setText(getResources().getString(R.string.pass_no));
				learn_status_tv.setBackgroundResource(R.drawable.red_solid_bg_p2);
			}
		((TextView) mRootView.findViewById(R.id.got_credit_tv))
				.setText(MyUtils.getTYString(course.getGot_credit()));
		((TextView) mRootView.findViewById(R.id.attempt_tv))
		.setText(MyUtils.getTYString(course.getAttempt()));
		TextView total_learning_time_tv = ((TextView) mRootView.findViewById(R.id.total_learning_time_tv));
		String total_learning_time = "";
		if (course.getTotal_learning_time() != null) {
			// The value is a count of seconds as a decimal string, split into h:m:s without zero
			// padding; e.g. "3725" gives hour 1, remainder 125, second 5, mintus 2, so "1:2:5". A
			// null value leaves the text empty.
			long mTime = Integer.parseInt(course.getTotal_learning_time());
			long hour = mTime / 3600;
			long mintus = mTime - ((int) mTime / 3600) * 3600;
			long second = mintus
					- ((int) mintus / 60)
					* 60;
			mintus = mintus / 60;
			total_learning_time = hour + ":"
					+ mintus + ":"
					+ second;
		}
		total_learning_time_tv.setText(total_learning_time);
		TextView learning_status_tv = (TextView) mRootView.findViewById(R.id.learning_status_tv);
		String learning_status = "";
		// Unknown or null learning_status values leave the label empty.
		if ("completed".equals(course.getLearning_status())) {
			learning_status = getResources().getString(R.string.completed);
		}else if ("incomplete".equals(course.getLearning_status())) {
			learning_status = getResources().getString(R.string.incomplete);
		}else if ("expire".equals(course.getLearning_status())) {
			learning_status = getResources().getString(R.string.expire);
		}else if ("passed".equals(course.getLearning_status())) {
			learning_status = getResources().getString(R.string.pass_yes);
		}else if ("failed".equals(course.getLearning_status())) {
			learning_status = getResources().getString(R.string.pass_no);
		}
		learning_status_tv.setText(learning_status);
		View empty = mRootView.findViewById(R.id.empty_text);
		mListView = ((ListView) mRootView.findViewById(R.id.attachment_lv));
		// The empty-text view is shown while the list has no adapter or no items.
		mListView.setEmptyView(empty);
		mListView
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// position indexes straight into parseArray, which CallBackSuccess sets
						// before attaching the adapter; types other than "media" and "pdf" do
						// nothing.
						final CourseWare courseWare = parseArray.get(position);
						if (courseWare.getCw_type().equals("media")) {
							Intent intent = new Intent(mContext,VideoActivity.class);
							intent.putExtra("courseWare", courseWare);
							startActivity(intent);
						}else if (courseWare.getCw_type().equals("pdf")) {
							open(courseWare);
						}

					}
				});
		// The list request is sent each time the view is initialised.
		getAttachment(course.getCode());
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dropping queued messages keeps late replies from touching the view after destruction;
		// setShutdown then closes the dialog, cancels any download and deletes the file in file.
		handler.removeCallbacksAndMessages(null);
		handler_2.removeCallbacksAndMessages(null);
		setShutdown();
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	protected void open(CourseWare courseWare) {
		// The target is downloadPath/title.cw_type, e.g. title "Unit1" and type "pdf" give
		// "Unit1.pdf". A title whose path parts resolve outside the download folder, such as one
		// with "../", gets the open-failed toast instead.
		String downloadPath = MyUtils.getDownloadPath(mContext);
		File target = new File(downloadPath, courseWare.getTitle()+"."+courseWare.getCw_type());
		if (!isInsideFolder(new File(downloadPath == null ? "" : downloadPath), target)) {
			Toast.makeText(mContext.getResources().getString(R.string.failed_to_open_file)).show();
			return;
		}
		file = target;
		// An existing file is opened directly, with no download.
		if (file.exists()) {
			OpenFile(file);
		}else {
			// The dialog's key listener lets Back cancel the download.
			loding = new RoundProgressDialog(getActivity(),
					mContext.getString(R.string.file_downloading));
			loding.setOnKeyListener(keylistener);
			loding.show();
			Down(courseWare.getPath(), file.getPath());
		}
		
	}

	/**
	 * Compares canonical paths, which resolve ".." and symlinks. The base gets a trailing
	 * separator so that "/a/dl2/x" is not accepted for base "/a/dl". The base folder itself does
	 * not count as inside. An IOException counts as outside.
	 */
	private static boolean isInsideFolder(File base, File target) {
		try {
			String basePath = base.getCanonicalPath();
			String targetPath = target.getCanonicalPath();
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			return targetPath.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Called on Back in the download dialog and from onDestroy. The dialog is closed and the
	 * request cancelled before the file is deleted.
	 */
	private void setShutdown() {
		cancleLoading();
		if (httpHandler != null) {
			httpHandler.cancel();
			httpHandler = null;
		}
		if (file != null)
			file.delete();
	}

	/**
	 * loding stays non-null after dismissal, so later calls dismiss the same dialog again.
	 */
	private void cancleLoading() {
		if (loding != null) {
			loding.dismiss();
			loding.cancel();
		}
	}
	
	/**
	 * Both the connect and socket timeouts are 50000 ms. onSuccess opens the file field, which
	 * open pointed at the same path just before calling Down. onFailure deletes the target path.
	 */
	private void Down(String url,final String target){
		HttpUtils http = new HttpUtils();
		http.configSoTimeout(50000);
		http.configTimeout(50000);
		httpHandler = http.download(url, target, new RequestCallBack<File>() {

			@Override
			public void onSuccess(ResponseInfo<File> arg0) {
				cancleLoading();
				Toast.makeText(mContext.getString(R.string.download_suess))
						.show();
				OpenFile(file);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				cancleLoading();
				new File(target).delete();
				Toast.makeText(
						mContext.getResources().getString(R.string.download_error))
						.show();
			}
			@Override
			public void onLoading(long total, long current,
					boolean isUploading) {
				super.onLoading(total, current, isUploading);
				// Percentage is computed in long before the cast, e.g. current 512000 of total
				// 2048000 gives 25.
				setLodingProgress((int) (current * 100 / total));
			}
		});
	}
	
	/**
	 * Relies on loding, which open creates before any download starts.
	 */
	private void setLodingProgress(int progress) {
		loding.setProgress(progress);
	}

	/**
	 * Any exception from building or starting the viewer intent, such as no app for the type, ends
	 * in the open-failed toast.
	 */
	private void OpenFile(File file) {
		boolean i = false;
		try {
			mContext.startActivity(MyUtils.openFile(mContext, file));
			i = true;
		} catch (Exception e) {
		}
		if (!i) {
			Toast.makeText(mContext.getResources().getString(R.string.failed_to_open_file)).show();
		}
	}

	public String getMIMEType(File file) {

		String type = "*/*";
		String fName = file.getName();
		int dotIndex = fName.lastIndexOf(".");
		if (dotIndex < 0) {
			return type;
		}
		String end = fName.substring(dotIndex, fName.length()).toLowerCase();
		if ("".equals(end))
			return type;
		for (int i = 0; i < MyUtils.MIME_MapTable.length; i++) {
			if (end.equals(MyUtils.MIME_MapTable[i][0]))
				type = MyUtils.MIME_MapTable[i][1];
		}
		return type;
	}
		// what == 1: request succeeded, what == 3: request failed
		private Handler handler = new Handler() {
			// A success message with a null obj is ignored, and the list stays as it was.
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					if (msg.obj != null) {
						CallBackSuccess(msg);
					}
					break;
				case 3:
					CallBackFail();
					break;
				}
			}
		};

		/**
		 * Shared by both handlers for failed requests.
		 */
		public void CallBackFail() {
			Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
		}

		/**
		 * Each reply replaces the whole list and adapter; the JSON must be an array of CourseWare
		 * objects.
		 */
		public void CallBackSuccess(Message msg) {
			String json = (String) msg.obj;
			Log.i(TAG, json);
			ArrayList<CourseWare> parseArray = (ArrayList<CourseWare>) JSON
					.parseArray(json, CourseWare.class);
			Log.i(TAG, parseArray.toString());
			// The field is set before the adapter so item clicks index the same list the adapter
			// shows.
			this.parseArray = parseArray;
			CourseWareAdapter adapter = new CourseWareAdapter(parseArray);
			mListView.setAdapter(adapter);

		}

		/**
		 * The course is identified by its code, the user by the stored name and token; the reply
		 * goes to handler.
		 */
		private void getAttachment(String code) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("m", "get_courseware_list");
			params.put("c", "App.Course");
			params.put("username", Preferences.getZhxyUseName(mContext));
			params.put("course_code", code);
			params.put("token", Preferences.getToken(mContext));
			params.put("interfaceType", "LmsLoginSSS");
			UIHelper.getBeanList(params, handler);
		}
		
		@Override
		public void onClick(View v) {
			// Only the title bar's right-hand view starts the unsubscribe flow.
			if (v.getId() == R.id.titlebar_text_right) {
				Unsbuscribe();
			}
		}

		/**
		 * Asks for confirmation first; only the positive button sends the request.
		 */
		public void Unsbuscribe() {
			new AlertDialog.Builder(this.mContext)
					.setMessage(R.string.cancelapply_remind)
					.setPositiveButton(R.string.sure,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Unsbuscribe(course.getCode());
									dialog.dismiss();
								}
							})
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).show();
		}

		/**
		 * Same parameters as the list request with method unsbuscribe_course; the reply goes to
		 * handler_2.
		 */
		protected void Unsbuscribe(String code) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("m", "unsbuscribe_course");
			params.put("c", "App.Course");
			params.put("username", Preferences.getZhxyUseName(mContext));
			params.put("course_code", code);
			params.put("token", Preferences.getToken(mContext));
			params.put("interfaceType", "LmsLoginSSS");
			UIHelper.getBeanList(params, handler_2);
		}

		/**
		 * Shows the server's message only when code is 100; other codes show nothing, and
		 * malformed JSON is only logged.
		 */
		private Handler handler_2 = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					if (msg.obj != null) {
						String json = (String) msg.obj;
						Log.i(TAG, json);
						try {
							JSONObject jsonObject = new JSONObject(json);
							int code = jsonObject.optInt("code");
							String message = jsonObject.optString("message");
							if (code == 100) {
								Toast.makeText(message).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				case 3:
					CallBackFail();
					break;
				}
			}
		};
	
	/**
	 * lists is the same ArrayList as parseArray; setLists swaps it without notifying the view.
	 */
	class CourseWareAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList<CourseWare> lists;

		public void setLists(ArrayList<CourseWare> lists) {
			this.lists = lists;
		}

		/**
		 * Inflates from the application context.
		 */
		public CourseWareAdapter(ArrayList<CourseWare> lists) {
			/*
			 * initial ArrayList and LayoutInflater
			 */
			this.lists = lists;
			inflater = LayoutInflater.from(ApplicationController.getInstance());
		}

		@Override
		public int getCount() {
			// number of SUM:
			return lists.size();
		}

		@Override
		public CourseWare getItem(int position) {
			// get Data item
			return lists.get(position);
		}

		/**
		 * Every item reports id 0.
		 */
		@Override
		public long getItemId(int position) {
			// get Data item ID
			return 0;
		}

		/**
		 * Recycled rows reuse their ViewHolder through the view tag, so findViewById runs only for
		 * new rows.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View v = convertView;
			// initial View
			CourseWare item = getItem(position);
			if (v == null) {
				holder = new ViewHolder();
				v = inflater.inflate(R.layout.list_of_collect_item, null);
				holder.image = (ImageView) v.findViewById(R.id.courseware_icon);
				holder.title = (TextView) v.findViewById(R.id.courseware_title);
				holder.progress = (ProgressBar) v.findViewById(R.id.study_progress);
				holder.courseware_study_progress = (TextView) v.findViewById(R.id.courseware_study_progress);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			holder.title.setText(MyUtils.getTYString(item.getTitle()));
			// progress is an integer string; e.g. "40" sets the bar to 40 and the text to "40%". A
			// null value shows 0 and "0%".
			if (item.getProgress() == null) {
				holder.progress.setProgress(0);
				holder.courseware_study_progress.setText("0"+"%");
			}else {
				holder.progress.setProgress(Integer.parseInt(item.getProgress()));
				holder.courseware_study_progress.setText(MyUtils.getTYString(item.getProgress())+"%");
			}
			// "media" items get the video icon; every other type gets the other icon.
			if (item.getCw_type().equals("media")) {
				holder.image.setImageResource(R.drawable.video_icon_nofinish);
			}else {
				holder.image.setImageResource(R.drawable.personal0);
			}
			return v;
		}

		private class ViewHolder {
			private ImageView image;
			private TextView title;
			private ProgressBar progress;
			private TextView courseware_study_progress;
		}
	}
}
