/*
 * Shows one course question thread: the first post fills a header block, and the replies fill a
 * list below it. initData reads the CourseAnswer and CourseDB extras and calls
 * getCourseAnswerDetail, which sends the request through UIHelper with mHandler as the callback.
 * mHandler fills the shared courseAnswerDetailList and its adapter, then calls setDetail to draw
 * the header. A reply, started from the header or from any list row, opens
 * MyCourseDetailAnswerReplyActivity with request code 5, and onActivityResult reloads from offset
 * 0 when that screen reports a change. Tapping a header picture shows it in a full-screen popup.
 */
package com.android.learning.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.learning.ExamApplication;
import com.android.learning.adapters.CourseAnswerDetailAdapter;
import com.android.learning.bean.CourseAnswer;
import com.android.learning.bean.CourseAnswerDetail;
import com.android.learning.bean.CourseAnswerDetailResult;
import com.android.learning.bean.CourseDB;
import com.android.learning.utils.BitmapUtil;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.TimesUtils;
import com.android.learning.widgets.LineBreakLayout;
import com.android.learning.widgets.ScrollViewInListView;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class MyCourseDetailAnswerDetailActivity extends BaseActivity implements OnClickListener {
	private ImageView answer_detail_head_item;
	private TextView answer_detail_username_item, answer_detail_inseter_item,
			answer_detail_time_item, answer_detail_index_item,
			answer_detail_title_item, answer_detail_content_item;
	private LineBreakLayout answer_detail_pic_layout;
	private TextView answer_reply_text;
	private ScrollViewInListView answer_detail_listview;
	private LayoutInflater inflater;
	private LinearLayout answer_detail_layout, load_layout;
	private CourseAnswer courseAnswer;
	private CourseDB courseDB;
	private TextView empty_data_text;
	/**
	 * The thread's first post from the last response that carried one. It stays null until then,
	 * and null together with an empty list is what shows the empty-data text.
	 */
	private CourseAnswerDetail courseAnswerDetail;
	/**
	 * The adapter is built over this same list object, so responses clear and refill it in place
	 * rather than replacing it.
	 */
	private ArrayList<CourseAnswerDetail> courseAnswerDetailList = new ArrayList<CourseAnswerDetail>();
	private CourseAnswerDetailAdapter courseAnswerDetailAdapter;
	/**
	 * Paging offset. When it is 0, mHandler discards the list and builds a new adapter; otherwise
	 * it appends to the existing one.
	 */
	private int offset = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_my_course_detail_answer_detail);
		setTitle();
		initView();
		initData();
	}

	private void setTitle() {
		setTitleBar(findViewById(R.id.title_bar));
		showLeft();
		hideRight();
		setTitleText("答疑详情");
	}

	private void initView() {
		answer_detail_layout = (LinearLayout) findViewById(R.id.answer_detail_layout);
		// Stays hidden until setDetail runs with a post, so a thread that fails to load shows no
		// empty header.
		answer_detail_layout.setVisibility(View.GONE);
		answer_detail_head_item = (ImageView) findViewById(R.id.answer_detail_head_item);
		answer_detail_username_item = (TextView) findViewById(R.id.answer_detail_username_item);
		answer_detail_inseter_item = (TextView) findViewById(R.id.answer_detail_inseter_item);
		answer_detail_time_item = (TextView) findViewById(R.id.answer_detail_time_item);
		answer_detail_index_item = (TextView) findViewById(R.id.answer_detail_index_item);
		answer_detail_title_item = (TextView) findViewById(R.id.answer_detail_title_item);
		answer_detail_content_item = (TextView) findViewById(R.id.answer_detail_content_item);
		answer_detail_pic_layout = (LineBreakLayout) findViewById(R.id.answer_detail_pic_layout);
		answer_detail_listview = (ScrollViewInListView) findViewById(R.id.answer_detail_listview);
		answer_reply_text = (TextView) findViewById(R.id.answer_reply_text);
		answer_reply_text.setOnClickListener(this);
		empty_data_text = (TextView) findViewById(R.id.empty_data_text);
		load_layout = (LinearLayout) findViewById(R.id.load_layout);
	}

	private void initData() {
		inflater = LayoutInflater.from(self);
		courseAnswer = (CourseAnswer) getIntent().getSerializableExtra(
				"courseAnswer");
		courseDB = (CourseDB) getIntent().getSerializableExtra("course");
		
		// Reset so that mHandler treats the response as a first page.
		offset = 0;
		getCourseAnswerDetail(offset);
	}

	/**
	 * Requests up to 10 entries, along with the session's user id, username and token; the result
	 * arrives on mHandler. Without a network connection nothing is sent, and the empty text and
	 * loader are updated at once from whatever is already loaded.
	 */
	private void getCourseAnswerDetail(int offset2) {
		if (NetworkUtil.isNetworkAvailable(self)) {
			HashMap<String, String> paraMap = new HashMap<String, String>();
			// courseAnswer and courseDB must already be set by initData before this runs.
			paraMap.put("question_id", courseAnswer.getQuestion_id());
			paraMap.put("course_code", courseDB.getCourse_code());
			paraMap.put("offset", String.valueOf(offset2));
			paraMap.put("page_size", String.valueOf(10));
			paraMap.put("user_id", "" + ExamApplication.getInstance().userId);
			paraMap.put("username", getStringValue("username", ""));
			paraMap.put("token", ExamApplication.getInstance().sessionId);
			UIHelper.getCourseAnswerDetailList(paraMap, mHandler);
		} else {
			if (courseAnswerDetail == null
					&& courseAnswerDetailList.size() == 0) {
				empty_data_text.setVisibility(View.VISIBLE);
			} else {
				empty_data_text.setVisibility(View.GONE);
			}
			load_layout.setVisibility(View.GONE);
			return;
		}
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Only what == 1 carries a result. Any other message still falls through to the
			// visibility update below, so the loader is always hidden.
			if (msg.what == 1) {
				CourseAnswerDetailResult courseAnswerDetailResult = (CourseAnswerDetailResult) msg.obj;
				courseAnswerDetail = courseAnswerDetailResult
						.getCourseAnswerDetail();
				// Tests the field offset, not the argument passed to getCourseAnswerDetail; both
				// callers set the field to 0 first.
				if (offset == 0) {
					courseAnswerDetailList.clear();
					courseAnswerDetailList.addAll(courseAnswerDetailResult
							.getAnswerDetailList());
					// A fresh adapter for each first page. The append branch depends on an adapter
					// made here by an earlier first-page response.
					courseAnswerDetailAdapter = new CourseAnswerDetailAdapter(MyCourseDetailAnswerDetailActivity.this, 
							courseAnswerDetailList);
					answer_detail_listview.setAdapter(courseAnswerDetailAdapter);
				} else {
					courseAnswerDetailList.addAll(courseAnswerDetailResult
							.getAnswerDetailList());
					courseAnswerDetailAdapter.notifyDataSetChanged();
				}
				// Set again after every response so that it stays attached to the current adapter.
				// A row tap replies to that row's post_id under the same question.
				courseAnswerDetailAdapter.setOnLayoutClickListener(new CourseAnswerDetailAdapter.OnLayoutClickListener() {
					
					@Override
					public void onLayoutClick(CourseAnswerDetail mCourseAnswerDetail) {
						Intent intent = new Intent();
						intent.putExtra("course", courseDB);
						intent.putExtra("question_id", courseAnswer.getQuestion_id());
						intent.putExtra("post_id", mCourseAnswerDetail.getPost_id());
						intent.setClass(MyCourseDetailAnswerDetailActivity.this, MyCourseDetailAnswerReplyActivity.class);
						// Request code 5 is the one that onActivityResult checks.
						startActivityForResult(intent, 5);
					}
					
					@Override
					public void onImageClick() {
					}
				});
				// The header is only redrawn when the response held a first post; otherwise the
				// earlier header stays as it is.
				if (courseAnswerDetail != null) {
					setDetail();
				}
			}
			// Example: a response with a first post and zero replies hides the empty text, while a
			// null post with an empty list shows it.
			if (courseAnswerDetail == null
					&& courseAnswerDetailList.size() == 0) {
				empty_data_text.setVisibility(View.VISIBLE);
			} else {
				empty_data_text.setVisibility(View.GONE);
			}
			load_layout.setVisibility(View.GONE);
		}

	};

	/**
	 * Fills the header from courseAnswerDetail, but the avatar comes from courseAnswer's
	 * picture_uri. The decoded placeholder bitmap is shown at once and also gives the size for the
	 * bitmapManager load.
	 */
	private void setDetail() {
		Bitmap loadingBmp = BitmapFactory.decodeResource(getResources(),
				2130837613);
		if (!StringUtils.isEmpty(courseAnswer.getPicture_uri())) {
			ExamApplication.bitmapManager.loadBitmap(
					courseAnswer.getPicture_uri(), answer_detail_head_item,
					loadingBmp, loadingBmp.getWidth(), loadingBmp.getHeight());
		} else {
			answer_detail_head_item.setImageBitmap(loadingBmp);
		}
		answer_detail_layout.setVisibility(View.VISIBLE);
		answer_detail_username_item.setText(courseAnswerDetail
				.getPoster_name());
		answer_detail_time_item.setText(TimesUtils.getDateTimeStr2(
				TimesUtils.getDateTime(courseAnswerDetail.getPost_date()),
				"MM-dd HH:mm"));
		// The first post is always numbered 1; the list rows are handled by the adapter.
		answer_detail_index_item.setText(1 + "楼");
		if (StringUtils.isEmpty(courseAnswerDetail.getPost_title())) {
			answer_detail_title_item.setVisibility(View.GONE);
		} else {
			answer_detail_title_item.setVisibility(View.VISIBLE);
			answer_detail_title_item.setText(courseAnswerDetail
					.getPost_title());
		}
		// post_text is rendered as HTML markup rather than as plain text.
		answer_detail_content_item.setText(Html.fromHtml(courseAnswerDetail
				.getPost_text()));
		ArrayList<String> picList = courseAnswerDetail.getPictures();
		// Cleared first so that a reload after a reply does not add the thumbnails twice.
		answer_detail_pic_layout.removeAllViews();
		if (picList.size() != 0) {
			int index = 0;
			for (final String picture : picList) {
				View picView = inflater.inflate(R.layout.learning_my_course_detail_answer_detail_pic_view, null);
				// The tag records the picture's position; the click handler below uses the
				// captured URL instead.
				picView.setTag(index);
				ImageView pic_item = (ImageView) picView.findViewById(R.id.pic_item);
				Bitmap loadingBmp1 = BitmapFactory.decodeResource(
						getResources(), 2130837611);
				if (!StringUtils.isEmpty(picture)) {
					ExamApplication.bitmapManager.loadBitmap(picture, pic_item,
							loadingBmp1, loadingBmp1.getWidth(),
							loadingBmp1.getHeight());
				} else {
					pic_item.setImageBitmap(loadingBmp1);
				}
				answer_detail_pic_layout.addView(picView);
				// Each thumbnail opens the popup for its own URL.
				picView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						initPopWindow(picture);
					}
				});
				index++;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.answer_reply_text:
			// A reply to the thread needs the first post's post_id, so the tap does nothing until
			// a response has supplied one.
			if (courseAnswerDetail == null) {
				break;
			}
			Intent intent = new Intent();
			intent.putExtra("course", courseDB);
			intent.putExtra("question_id", courseAnswer.getQuestion_id());
			intent.putExtra("post_id", courseAnswerDetail.getPost_id());
			intent.setClass(MyCourseDetailAnswerDetailActivity.this, MyCourseDetailAnswerReplyActivity.class);
			startActivityForResult(intent, 5);
			break;
		default:
			break;
		}
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The reply screen returns result code 5 both on back and on success; only isAnswerChange
		// true triggers a reload from the first page.
		if (requestCode == 5
				&& resultCode == 5) {
			Boolean isAnswerChange = data.getBooleanExtra(
					"isAnswerChange", false);
			if (isAnswerChange) {
				offset = 0;
				getCourseAnswerDetail(offset);
			}
		}
	}
	
	/**
	 * Reads the bitmap through BitmapUtil by the URL's file name instead of downloading it here.
	 * It scales the image to the screen size minus fixed margins, and tapping the image dismisses
	 * the popup.
	 */
	private void initPopWindow(String picture) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.learning_my_course_detail_answer_detail_view, null);
		final View layout = findViewById(R.id.title_bar);
		Drawable drawable = getResources().getDrawable(2130837703);
		view.setBackgroundDrawable(drawable);
		final PopupWindow popupWindow = new PopupWindow(view,
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		popupWindow.setFocusable(true);
		// The title bar view is only the anchor needed to show the popup; the popup is centred
		// vertically at offset 0, 0.
		popupWindow.showAtLocation(layout, Gravity.CENTER_VERTICAL, 0, 0);
		ImageView imgView = (ImageView) view.findViewById(R.id.imgView);
		// Example: if getScreenSize returns 1080 and 1920, the target is 1030 by 1670, and the
		// image is stretched to it without keeping its aspect ratio.
		int screenWidth = ExamApplication.getInstance().getScreenSize()[0]
				- 50;
		int screenHeight = ExamApplication.getInstance().getScreenSize()[1]
				- 250;
		String fileName = BitmapUtil.getFileName(picture);
		Bitmap bm = BitmapUtil.getBitmap(imgView.getContext(), fileName);
		Bitmap newBM = Bitmap.createScaledBitmap(bm, screenWidth,
				screenHeight, true);
		int x = 0;
		int y = 0;
		int newWidth = screenWidth;
		int newHeight = screenHeight;
		Matrix m = new Matrix();
		// Covers the whole scaled bitmap with an identity matrix, so newBM2 has the same pixels
		// and size as newBM.
		Bitmap newBM2 = Bitmap.createBitmap(newBM, x, y, newWidth, newHeight,
				m, true);
		imgView.setImageBitmap(newBM2);
		imgView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
			}
		});
	}
}
