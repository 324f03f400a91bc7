/*
 * Runs one chat screen, one-to-one when pageType is 0 and group when it is 1, for the peer or
 * group whose id arrives in the "id" extra. On create it reads the intent, builds the views and
 * adapter, and registers a WebSocket listener. It then chains three steps: clearing unread marks
 * if any, creating the session if asked, and loading history. Each step's handler starts the next
 * one whether its request succeeded or failed. History pages become WcMessageBean rows in
 * newBeans, and the adapter is rebuilt from them plus messages received while the screen is open
 * (sendBeans). Outgoing text and uploaded image keys go out as Gson JSON over the app-wide
 * connection, and the "websoket_conn" preference plus noSendJson drive a delayed reconnect and
 * resend of the last sent JSON.
 */
package com.green.weclass.mvc.student.activity.zxjl;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.learning.utils.NetworkUtil;
import com.google.gson.Gson;
import com.green.weclass.ApplicationController;
import com.green.weclass.R;
import com.green.weclass.bigdata.UploadFileClient;
import com.green.weclass.db.Database;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.home.SHomeMainActivity;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.activity.me.SelectPicActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.adapter.WcMsgAdapter;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.student.bean.OfflineSessionBeanResult;
import com.green.weclass.mvc.student.bean.WcMessageBean;
import com.green.weclass.mvc.student.bean.WcMessageUser;
import com.green.weclass.mvc.student.bean.WcMsgHisBean;
import com.green.weclass.mvc.student.bean.WcMsgHisBeanResult;
import com.green.weclass.mvc.student.bean.WcNoticeBean;
import com.green.weclass.mvc.teacher.activity.home.THomeMainActivity;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.compressor.Compressor;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.service.WebSocketService;
import com.tb.emoji.Emoji;
import com.tb.emoji.EmojiUtil;
import com.tb.emoji.FaceFragment;

import de.tavendo.autobahn.WebSocketConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Passes itself to every setOnClickListener call, so BaseActivity must provide the
 * View.OnClickListener type whose onClick is overridden below; it is also the pull-to-refresh
 * listener for history paging and the emoji listener for FaceFragment.
 */
public class WcMessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, FaceFragment.OnEmojiClickListener {
	/**
	 * 1024 * 20 = 20,480 bytes, the capacity given to imgBufferW in initData.
	 */
	private static final int WRITE_BUFFER_SIZE = 1024 * 20;
	/**
	 * Sets imgBufferR's capacity to 1024 * 1024 * 3 = 3,145,728 bytes.
	 */
	private static final int MAX_IMAGE_COUNT = 3;
	/**
	 * Used as hh_xgh, sendXgh and objid in requests, as objid on outgoing messages, and as the
	 * filter for incoming ones, so it must be non-null before start() runs.
	 */
	public String sessionId = null;
	/**
	 * 聊天类型0表示单聊  1表示群聊
	 */
	public int pageType = 0;

	private EditText context;
	private FaceFragment faceFragment;
	private Button send;
	private RecyclerView rv_duihua;

	private View wc_option;

	/**
	 * Handed to WcMsgAdapter; clickItem and getImageIndex read it with adapter positions.
	 */
	private List<WcMessageBean> beans;
	/**
	 * Taken from ApplicationController rather than created here, so reconnects made through
	 * ConnectZhxyWcServer are shared with other screens.
	 */
	private WebSocketConnection webSocket;
	private String title;
	/**
	 * The current user's id from Preferences, sent as sender, as the history query's xgh and to
	 * mark the session read in onPause.
	 */
	private String xgh = null;
	private Gson gson = new Gson();
	private WcMsgAdapter wcMsgAdapter;

	private Database database = new Database();
	/*以下参数为历史消息查询*/
	private List<WcMsgHisBean> hisBeans;
	private SwipeRefreshLayout mSwipeRefreshWidget;


	/**
	 * prepateData must run first because initView reads pageType and start() shows title.
	 * isShowMessage is cleared so the automatic first load shows no error toast; only a user pull
	 * in onRefresh turns toasts back on.
	 */
	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		prepateData();
		initView();
		initData();
		start();
		isShowMessage = false;
		// Picks the first step of the load chain: unread marks are cleared first when noread is
		// non-zero, otherwise the session is created when isCreateSession is 0, otherwise history
		// loads directly.
		if (noread != 0) {
			submitNoRead();
		} else {
			if (isCreateSession == 0) {
				createSession();
			} else {
				refresh();
			}
		}
	}

	/**
	 * Offline, it skips straight to the next step so history loading is never blocked by this
	 * request.
	 */
	private void submitNoRead() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("m", "zhxyZxjlLxxx/deleteLxxx");
			params.put("token", Preferences.getZhxyToken(this));
			params.put("sendXgh", sessionId);
			UIHelper.getBeanList(params, submitNoReadHandler, "com.green.weclass.mvc.student.bean.OfflineSessionBeanResult");
		} else {
			if (isCreateSession == 0) {
				createSession();
			} else {
				refresh();
			}
		}
	}

	/**
	 * Whatever the result code, and even when msg.what is not 1, it continues the chain with
	 * createSession or refresh; the code only decides which log line is written.
	 */
	Handler submitNoReadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (msg.obj != null) {
					OfflineSessionBeanResult result = (OfflineSessionBeanResult) msg.obj;
					if ("0".equals(result.getCode())) {
						Log.i("WcFriendFriend", "创建成功");
					} else {
						Log.i("WcFriendFriend", "创建失败");
					}
				}
				if (isCreateSession == 0) {
					createSession();
				} else {
					refresh();
				}
			} else {
				if (isCreateSession == 0) {
					createSession();
				} else {
					refresh();
				}
			}
		}
	};


	/**
	 * Offline it falls through to refresh, which then shows the network toast from
	 * getDataFromBigData.
	 */
	private void createSession() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("m", "zhxyZxjlHh/addHhInterface");
			params.put("token", Preferences.getZhxyToken(this));
			params.put("hh_xgh", sessionId);
			UIHelper.getBeanList(params, createSessionHandler, "com.green.weclass.mvc.student.bean.OfflineSessionBeanResult");

		} else {
			refresh();
		}
	}

	/**
	 * Code "200" calls tipLogin and returns without calling refresh, so no history is loaded;
	 * every other outcome, including a failed request, goes on to refresh.
	 */
	Handler createSessionHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (msg.obj != null) {
					OfflineSessionBeanResult result = (OfflineSessionBeanResult) msg.obj;
					if ("200".equals(result.getCode())) {
						MyUtils.tipLogin(mContext);
						return;
					}
					if ("0".equals(result.getCode())) {
						Log.i("WcFriendFriend", "创建成功");
					} else {
						Log.i("WcFriendFriend", "创建失败");
					}
				}
				refresh();
			} else {
				refresh();
			}
		}
	};

	/**
	 * Stores sessionId under "sessionId" in preferences while the screen is open; onDestroy
	 * overwrites it with the literal "sessionId". A missing title falls back to the value stored
	 * under the sessionId key.
	 */
	private void prepateData() {
		title = getIntent().getStringExtra("title");
		sessionId = getIntent().getStringExtra("id");
		pageType = getIntent().getIntExtra("pageType", 0);
		isCreateSession = getIntent().getIntExtra("isCreateSession", 0);
		noread = getIntent().getIntExtra("noread", 0);
		Preferences.setSharedPreferences(this,"sessionId",sessionId);
		if(TextUtils.isEmpty(title)){
			title= Preferences.getValueFromKey(sessionId);
		}
	}

	private void initView() {
		rv_duihua = (RecyclerView) findViewById(R.id.rv_duihua);
		context = (EditText) findViewById(R.id.context);
		send = (Button) findViewById(R.id.send);
		Button add = (Button) findViewById(R.id.add);
		wc_option = findViewById(R.id.wc_option);
		Button send_img = (Button) findViewById(R.id.image_send);
		Button emoji_send = (Button) findViewById(R.id.emoji_send);
		mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
		mSwipeRefreshWidget.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		mSwipeRefreshWidget.setOnRefreshListener(this);
		send_img.setOnClickListener(this);
		emoji_send.setOnClickListener(this);
		// Only group chats show the right title-bar view, whose click opens the member list in
		// onClick.
		if (pageType == 1) {
			titlebarTextRight.setVisibility(View.VISIBLE);
		}
		// Keeps the send button hidden while the input is empty and shows it as soon as it has
		// text.
		context.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				if (TextUtils.isEmpty(context.getText().toString())) {
					switchStaus(true);
				} else {
					switchStaus(false);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
		// On ACTION_DOWN it closes the emoji panel if it is open; returning false lets the
		// EditText still handle the touch for focus and cursor.
		context.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					switchOption();
				}
				return false;
			}
		});

		rv_duihua.setHasFixedSize(true);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		rv_duihua.setLayoutManager(linearLayoutManager);
		rv_duihua.setItemAnimator(new FadeInAnimator());
		rv_duihua.getItemAnimator().setAddDuration(300);
		rv_duihua.getItemAnimator().setRemoveDuration(300);
		send.setOnClickListener(this);
		add.setOnClickListener(this);
		faceFragment = FaceFragment.Instance();
		// The emoji grid lives inside wc_option, so showing or hiding that container shows or
		// hides the emoji picker.
		getSupportFragmentManager().beginTransaction().add(R.id.wc_option, faceFragment)
				.commit();
	}


	/**
	 * true hides the send button, false shows it.
	 */
	private void switchStaus(boolean staus) {
		if (staus) {
			send.setVisibility(View.GONE);
		} else {
			send.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns false when it had to close an open panel and true when the panel was already hidden;
	 * onKeyDown uses that to decide between closing the panel and leaving the screen.
	 */
	private boolean switchOption() {
		if (wc_option.getVisibility() == View.VISIBLE) {
			wc_option.setVisibility(View.GONE);
			return false;
		}
		return true;
	}

	private void initData() {
		beans = new ArrayList<WcMessageBean>();
		revicedImg = new ArrayList<FileItem>();
		xgh = Preferences.getZhxyXgh(this);
		webSocket = ApplicationController.getInstance().getWsC();
		wcMsgAdapter = new WcMsgAdapter(beans, this);
		wcMsgAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				clickItem(position);
			}
		});
		rv_duihua.setAdapter(wcMsgAdapter);
		// Both buffers are allocated here and released in onDestroy.
		imgBufferW = ByteBuffer.allocate(WRITE_BUFFER_SIZE);
		imgBufferR = ByteBuffer.allocate(1024 * 1024 * MAX_IMAGE_COUNT);

	}

	/**
	 * Only image rows react: it copies revicedImg into the static MyUtils.FDTPS list that
	 * PreviewPicActivity receives, and opens the preview at that image's index among all images.
	 */
	private void clickItem(int position) {
		WcMessageBean item = beans.get(position);
		if (item.getImgMsg() != null || "1".equals(item.getMsgType())) {
			MyUtils.FDTPS.clear();
			MyUtils.FDTPS.addAll(revicedImg);
			Intent intent = new Intent(mContext, PreviewPicActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("POSITION", getImageIndex(position));
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * Counts msgType "1" rows before position. For example, with row types [0, 1, 0, 1, 1],
	 * tapping row 3 finds one image before it and returns 1, the second entry of revicedImg.
	 */
	private int getImageIndex(int position) {
		int imgPosition = 0;
		for (int i = 0; i < position; i++) {
			if ("1".equals(beans.get(i).getMsgType())) {
				imgPosition = imgPosition + 1;
			}
		}
		return imgPosition;
	}

	/**
	 * The listener stays registered on ApplicationController until onDestroy sets it to null.
	 */
	private void start() {
		try {
			setTextView(title);
			ApplicationController.getInstance().setWcMessageListenter(new WebSocketService.WcMessageListenter() {

				@Override
				public void onTextMessage(WcMessageBean messageBean) {
					// Any incoming text resets "websoket_conn" to "0" and noSendJson to the
					// sentinel "./zhxy/data", so a pending delayed resend in reConnectHandler and
					// reSendHandler is skipped.
					Preferences.setSharedPreferences(mContext, "websoket_conn", "0");
					noSendJson = "./zhxy/data";
					textMessageMake(messageBean);
				}

				@Override
				public void onBinaryMessage(byte[] payload) {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Any exception, such as one thrown by a message with no user, is caught and printed, so a bad
	 * frame is dropped and the screen stays open.
	 */
	private void textMessageMake(WcMessageBean messageBean) {
		try {
			if (pageType == 0) {
				// One-to-one chat accepts a message only when its sender or objid is sessionId and
				// its objType is "0". Group chat checks that objType is "1" and objid is sessionId.
				if (sessionId.equals(messageBean.getUser().getXgh()) || sessionId.equals(messageBean.getObjid())) {
					if (String.valueOf(pageType).equals(messageBean.getObjType())) {
						addMessage(messageBean);
					}
				}
			} else {
				if (sessionId.equals(messageBean.getObjid()) && String.valueOf(pageType).equals(messageBean.getObjType())) {
					addMessage(messageBean);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Drops messages with neither text nor imgMsg. Kept messages go into sendBeans so they survive
	 * the adapter rebuild in ChangeWcAdapter, and the image list is extended so preview indexes
	 * stay aligned.
	 */
	private void addMessage(WcMessageBean messageBean) {
		if (!TextUtils.isEmpty(messageBean.getResult()) || messageBean.getImgMsg() != null) {
			wcMsgAdapter.insert(messageBean, wcMsgAdapter.getItemCount() - 1);
			sendBeans.add(messageBean);
			rv_duihua.scrollToPosition(wcMsgAdapter.getItemCount() - 1);
			saveToDataBase(messageBean);
			AddRevicedImg(messageBean);
		}
	}

	/**
	 * Returns false at once for an empty uuId; otherwise it checks the first getItemCount() - 1
	 * adapter items for the same uuId.
	 */
	private boolean isAdd(WcMessageBean messageBean) {
		if (TextUtils.isEmpty(messageBean.getUuId())) {
			return false;
		}
		boolean isAdd = false;
		for (int i = 0; i < wcMsgAdapter.getItemCount() - 1; i++) {
			if (messageBean.getUuId().equals(wcMsgAdapter.getItem(i).getUuId())) {
				isAdd = true;
			}
		}
		return isAdd;
	}

	/**
	 * Does nothing while the socket is disconnected, and the built notice is written to the
	 * database only for image messages (msgType "1"); the last-message text is then the image
	 * placeholder label.
	 */
	private void saveToDataBase(WcMessageBean messageBean) {
		if (webSocket.isConnected()) {
			WcNoticeBean bean = new WcNoticeBean();
			bean.setDate(messageBean.getDate());
			bean.setObjType(messageBean.getObjType());
			bean.setNoread(0);
			if ("1".equals(messageBean.getMsgType())) {
				bean.setLastmsg("[图片]");
			} else {
				bean.setLastmsg(messageBean.getResult());
			}
			bean.setRealname(title);
			bean.setXgh(sessionId);
			if (pageType == 0) {
				bean.setPhotoid(sessionId);
			}
			bean.setMyxgh(xgh);
			bean.setMsgType(messageBean.getMsgType());
			bean.setSessionId("XXXXXX");
			if ("1".equals(messageBean.getMsgType())) {
				database.saveWcNotice(this, bean);
			}

		}
	}

	/**
	 * A user pull enables error toasts before loading the next older page.
	 */
	@Override
	public void onRefresh() {
		isShowMessage = true;
		refresh();
	}

	/*先创建那边会话然后再查询数据*/

	private boolean isShowMessage = true;
	/*不能同时刷新*/
	private boolean refreshLock = true;
	/**
	 * 0 means the session must be created on the server before history loads.
	 */
	private int isCreateSession = 0;
	private int noread = 0;

	/**
	 * While the current page still has unshown entries (position above 0), the next ten come from
	 * memory and the spinner is stopped. Otherwise countN is reset and a new page is requested,
	 * keyed by lastDate.
	 */
	private void refresh() {
		if (newBeans.size() != 0 && position != 0) {
			mSwipeRefreshWidget.setRefreshing(false);
			insertMsgHis();
		} else {
			countN = 0;
			getDataFromBigData();
		}
	}

	/*已经下拉循环了多少次*/
	private int countN = 0;

	/**
	 * what 0 shows the picture-too-big toast, what 1 delivers a page, and what 3 is a failed
	 * request. Cases 1 and 3 release refreshLock so the next pull can request again. Result code
	 * "1" shows the server's message instead of rows.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					Toast.makeText(mContext.getResources().getString(R.string.the_picture_too_big_to_send)).show();
					break;
				case 1:
					refreshLock = true;
					if (msg.obj != null) {
						mSwipeRefreshWidget.setRefreshing(false);
						WcMsgHisBeanResult result = (WcMsgHisBeanResult) msg.obj;
						if ("1".equals(result.getCode())) {
							showMessage(result.getMessage());
						} else {
							hisBeans = result.getResult();
							insertMsgHis();
						}
					}
					break;
				case 3:
					refreshLock = true;
					mSwipeRefreshWidget.setRefreshing(false);
					if (isShowMessage)
						showMessage("加载失败");
					break;
				default:
					break;
			}
		}
	};

	/**
	 * refreshLock stays false from the moment a request is sent until the handler's case 1 or 3
	 * runs, so pulls in between send nothing.
	 */
	private void getDataFromBigData() {
		mSwipeRefreshWidget.setRefreshing(true);
		if (NetworkUtil.isNetworkAvailable(this)) {
			if (refreshLock) {
				HashMap<String, String> params = new HashMap<String, String>();
				String objid = sessionId;
				//读取的url
				String messageDetailUrl = "jsjl/historyForAndroidMsg.jsp?";
				params.put("m", messageDetailUrl);
				params.put("interfaceType", "bigDataMsgHistory");
				params.put("token", Preferences.getZhxyToken());
				params.put("objid", objid);
				params.put("objtype", pageType + "");
				if (MakeLastDate(params)) {
					return;
				}
				params.put("xgh", xgh);
				refreshLock = false;
				UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.WcMsgHisBeanResult");
			}
		} else {
			mSwipeRefreshWidget.setRefreshing(false);
			Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
		}

	}

	/**
	 * datetime is lastDate, the add time of the last history entry converted. On the very first
	 * load it is the current time formatted with msgFormat.
	 */
	private boolean MakeLastDate(HashMap<String, String> params) {

		if (lastDate != null) {
			params.put("datetime", lastDate);
		} else {
			params.put("datetime", MyUtils.msgFormat.format(new Date()));
		}
		return false;
	}

	/*增加标记来存便准确定位*/
	private void insertMsgHis() {
		// Traced with a 25-entry page: slice 1 takes indexes 24 down to 15, slice 2 takes 14 down
		// to 5, and slice 3 computes -5, clamps position to 0 and takes 4 down to 0. The next
		// refresh then sees position 0 and fetches a new page.
		int size = hisBeans.size();
		countN = countN + 1;
		int startLocation = 0;
		position = size - countN * 10;
		startLocation = size - 1 - (countN - 1) * 10;
		if (position < 0)
			position = 0;
		AddNewBeans(startLocation);
		ChangeWcAdapter();
	}

	/**
	 * Walks backwards from startLocation to position, so lastDate ends as the add time of
	 * hisBeans[position]. History rows get no uuId and a two-argument WcMessageUser.
	 */
	private void AddNewBeans(int startLocation) {
		for (int i = startLocation; i >= position; i--) {
			WcMessageBean item = new WcMessageBean();
			WcMsgHisBean bean = hisBeans.get(i);
			lastDate = bean.getAddTime();
			item.setDate(bean.getAddTime());
			item.setResult(bean.getMessage());
			item.setUser(new WcMessageUser(bean.getRealName(), bean.getSendUser()));
			item.setMsgType(bean.getMsgType());
			newBeans.add(item);
		}
	}

	/**
	 * Only appended to in the shown code, so every rebuild includes all history loaded so far.
	 */
	List<WcMessageBean> newBeans = new ArrayList<WcMessageBean>();
	/**
	 * Received messages from addMessage; every rebuild appends them after the history rows.
	 */
	List<WcMessageBean> sendBeans = new ArrayList<WcMessageBean>();

	/**
	 * Reading newBeans in reverse restores ascending page order. For example, [24..15, 14..5] is
	 * inserted as 5, 6, ..., 24. revicedImg is rebuilt in the same pass so image indexes match row
	 * order. Only the first rebuild scrolls to the bottom, so loading older pages keeps the view
	 * where it is.
	 */
	private void ChangeWcAdapter() {
		wcMsgAdapter.removeAll();
		revicedImg.clear();
		for (int i = newBeans.size() - 1; i >= 0; i--) {
			WcMessageBean item = newBeans.get(i);
			AddRevicedImg(item);
			wcMsgAdapter.insert(item, wcMsgAdapter.getItemCount() - 1);
		}
		for (int i = 0; i < sendBeans.size(); i++) {
			AddRevicedImg(sendBeans.get(i));
			wcMsgAdapter.insert(sendBeans.get(i), wcMsgAdapter.getItemCount() - 1);
		}
		if (isScroll) {
			isScroll = false;
			rv_duihua.scrollToPosition(wcMsgAdapter.getItemCount() - 1);
		}
	}

	/**
	 * For an image message the result field holds the rowkey, appended with the token to
	 * liaotianImgUrl to form the download URL.
	 */
	private void AddRevicedImg(WcMessageBean bean) {
		if ("1".equals(bean.getMsgType()) && !TextUtils.isEmpty(bean.getResult())) {
			String baseUrl = URLUtils.liaotianImgUrl + "&token=" + Preferences.getZhxyToken(this);
			String imgUrl = baseUrl + "&rowkey=" + bean.getResult();
			FileItem picW = new FileItem(imgUrl, true);
			revicedImg.add(picW);
		}
	}

	/**
	 * Lowest hisBeans index already shown; 0 means the current page is used up.
	 */
	int position = 0;
	private ArrayList<FileItem> revicedImg;
	private boolean isScroll = true;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 4 is the picture picker. MAX_COUNT is 1, so only the first
		// item is used.
		if (requestCode == 4 && RESULT_OK == resultCode) {
			Bundle b = data.getExtras();
			// 获取选中的图片集合
			List<FileItem> items = (List<FileItem>) b.getSerializable("LIST");
			FileItem mFileItem = items.get(0);
			// Closes the emoji panel, if open, before compression starts.
			switchOption();
			startZoomPhoto(mFileItem.getPath());
		}
	}

	/**
	 * Compression runs on the io scheduler and delivers on the main thread. If compression fails,
	 * the original file is uploaded instead.
	 */
	private void startZoomPhoto(String path) {
		final File uploadFile = new File(path);
		if (!uploadFile.exists()) {
			Toast.makeText(context.getResources().getString(R.string.file_no_exit)).show();
			return;
		}
		Compressor.getDefault(mContext).compressToFileAsObservable(uploadFile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<File>() {
			@Override
			public void call(File file) {
				startUploadPhoto(file);
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				startUploadPhoto(uploadFile);
			}
		});
	}

	/**
	 * The upload reports back through UploadPhotoHandler, and any exception, such as opening the
	 * file, is only printed.
	 */
	private void startUploadPhoto(File file) {
		try {
			if (NetworkUtil.isNetworkAvailable(mContext)) {
				FileInputStream fis = new FileInputStream(file);
				String token = Preferences.getBigDataToken(mContext);
				UploadFileClient uploadFileClient = new UploadFileClient(URLUtils.BIGDATA_SERVICE_URL, token, fis, 1024 * 1024, file.getName(), "12", UploadPhotoHandler, file.length());
				uploadFileClient.doUploadFile();
			} else {
				Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created on the main thread with the no-argument constructor, so its messages are handled on
	 * that thread.
	 */
	Handler UploadPhotoHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// UPLOAD_FINISH carries the upload key, which is sent as an image message (msgType "1"). UPLOAD_FAILED
				// only shows the network error.
				case UploadFileClient.UPLOAD_FAILED:
					Toast.makeText(context.getResources().getString(R.string.net_error2)).show();
					break;
				case UploadFileClient.UPLOAD_FINISH:
					if (msg.obj != null) {
						String key = msg.obj.toString();
						sendTextMessage("1", key);
					}
					break;
			}
		}
	};

	/**
	 * With no cursor (index below 0) the emoji is appended; otherwise it is inserted at the
	 * cursor. The text is then re-rendered as images.
	 */
	@Override
	public void onEmojiClick(Emoji emoji) {
		if (emoji != null) {
			int index = context.getSelectionStart();
			Editable editable = context.getEditableText();
			if (index < 0) {
				editable.append(emoji.getContent());
			} else {
				editable.insert(index, emoji.getContent());
			}
		}
		displayTextView();
	}

	/**
	 * Re-parses the whole input so bracketed emoji codes display as images; an IOException from
	 * EmojiUtil is printed and the text is left as is.
	 */
	private void displayTextView() {

		try {
			EmojiUtil.handlerEmojiText(context, context.getText()
					.toString(), this);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A trailing "]" is treated as the end of an emoji code and everything from the last "[" is
	 * removed; for example, "hi[smile]" becomes "hi". Without a "[", or when the text does not end
	 * in "]", a DEL key event removes one character.
	 */
	@Override
	public void onEmojiDelete() {
		String text = context.getText().toString();
		if (text.isEmpty()) {
			return;
		}
		if ("]".equals(text.substring(text.length() - 1, text.length()))) {
			int index = text.lastIndexOf("[");
			if (index == -1) {
				int action = KeyEvent.ACTION_DOWN;
				int code = KeyEvent.KEYCODE_DEL;
				KeyEvent event = new KeyEvent(action, code);
				context.onKeyDown(KeyEvent.KEYCODE_DEL, event);
				displayTextView();
				return;
			}
			context.getText().delete(index, text.length());
			displayTextView();
			return;
		}
		int action = KeyEvent.ACTION_DOWN;
		int code = KeyEvent.KEYCODE_DEL;
		KeyEvent event = new KeyEvent(action, code);
		context.onKeyDown(KeyEvent.KEYCODE_DEL, event);
		displayTextView();
	}

	@Override
	public void onClick(View v) {
		// super runs first so BaseActivity's own click handling still applies.
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.send) {
			// The input is cleared even when sending fails; an empty input only shows the content
			// toast.
			sendTextMessage("0", context.getText().toString());
			context.setText("");
		} else if (id == R.id.titlebar_image_right) {
			Intent intent = new Intent(this, WcQunliaoActivity.class)
					.putExtra("title", "群成员")
					.putExtra("pageType", "qunchengyuan")
					.putExtra("qunid", sessionId);
			startActivity(intent);
		} else if (id == R.id.image_send) {
			selectImg();
		} else if (id == R.id.emoji_send) {
			showAdd();
		}
	}

	/**
	 * 聊天信息发送
	 *
	 * @param msgType 消息类型，0为文字，1为图片
	 * @param textMsg 消息内容
	 */
	private void sendTextMessage(String msgType, String textMsg) {
		// Each message gets a random UUID, the current time in dateTimeFormat, and sessionId and
		// pageType as its target.
		if (TextUtils.isEmpty(textMsg)) {
			Toast.makeText(mContext.getResources().getString(R.string.content_no_null)).show();
			return;
		}
		WcMessageBean messageBean = new WcMessageBean();
		try {
			messageBean.setUuId(UUID.randomUUID().toString());
			messageBean.setUser(new WcMessageUser(Preferences.getZhxyRealName(this), xgh, Preferences.getZhxyUserId(this)));
			messageBean.setResult(textMsg);
			messageBean.setDate(MyUtils.dateTimeFormat.format(new Date()));
			messageBean.setObjType("" + pageType);
			messageBean.setObjid(sessionId);
			messageBean.setRealName(title);
			messageBean.setMsgType(msgType);
			String json = gson.toJson(messageBean);
			if (webSocket.isConnected()) {
				// Kept so reSendHandler can send the same JSON again after a reconnect.
				noSendJson = json;
				webSocket.sendTextMessage(json);
				// Sets "websoket_conn" to "1" and, after about 2 s, reconnects and resends unless
				// an incoming message reset the flag in the meantime.
				reConnectWebsoket(1);
			} else {
				// Asks for an immediate reconnect without setting the flag.
				reConnectWebsoket(2);
				Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*查看是否真的开始发送了*/
	private String noSendJson = "./zhxy/data";

	/**
	 * The wait runs on a new thread so the UI is not blocked; only what 1 waits 2000 ms before
	 * posting to reConnectHandler.
	 */
	private void reConnectWebsoket(int what) {
		if (what == 1) {
			Preferences.setSharedPreferences(mContext, "websoket_conn", "1");
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (what == 1) {
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {

					}
				}
				reConnectHandler.sendEmptyMessage(1);
			}
		}).start();


	}

	/*进行重连延时进行*/
	private Handler reConnectHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Whatever msg.what is, it reconnects through ApplicationController and calls reSend
			// only when "websoket_conn" is still "1", meaning no text arrived since the last send.
			if (msg.what != 1) {
				if ("1".equals(Preferences.getSharedPreferences(mContext, "websoket_conn"))) {
					ApplicationController.getInstance().ConnectZhxyWcServer();
					reSend();
				} else {
					ApplicationController.getInstance().ConnectZhxyWcServer();
				}
			} else {
				if ("1".equals(Preferences.getSharedPreferences(mContext, "websoket_conn"))) {
					ApplicationController.getInstance().ConnectZhxyWcServer();
					reSend();
				} else {
					ApplicationController.getInstance().ConnectZhxyWcServer();
				}
			}
		}
	};

	/**
	 * Waits 2000 ms off the main thread so the reconnect has time to open before resending.
	 */
	private void reSend() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {

				}
				reSendHandler.sendEmptyMessage(1);
			}
		}).start();

	}

	private Handler reSendHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Both branches resend noSendJson unless it is the sentinel that onTextMessage
			// restores.
			if (msg.what == 1) {
				if (!"./zhxy/data".equals(noSendJson)) {
					webSocket.sendTextMessage(noSendJson);
				}
			} else {
				if (!"./zhxy/data".equals(noSendJson)) {
					webSocket.sendTextMessage(noSendJson);
				}
			}
		}
	};

	private ByteBuffer imgBufferW;
	private ByteBuffer imgBufferR;

	/**
	 * Hides the keyboard and opens the student home for login type "1" or the teacher home for
	 * "2"; any other value opens nothing.
	 */
	private void goback() {
		noInput();
		if ("1".equals(Preferences.getDllx())) {
			Intent gointent = new Intent(this, SHomeMainActivity.class);
			startActivity(gointent);
		} else if ("2".equals(Preferences.getDllx())) {
			Intent gointent = new Intent(this, THomeMainActivity.class);
			startActivity(gointent);
		}
	}

	private void noInput() {
		InputMethodManager manager
				= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * From Android 6.0 the picker opens only after the runtime permission callback grants access;
	 * both paths use request code 4, which onActivityResult checks.
	 */
	private void selectImg() {
		MyUtils.closeKeybord(context, this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			readExternalStorage();
		} else {
			startActivityForResult(new Intent(mContext, SelectPicActivity.class).putExtra("MAX_COUNT", 1), 4);
		}
	}

	/**
	 * Hides the keyboard, then sleeps 500 ms on the calling thread, then toggles the emoji panel.
	 */
	private void showAdd() {
		noInput();
		try {
			Thread.sleep(500);
		} catch (Exception e) {
			e.printStackTrace();
		}
		showDialog();
	}

	public void showDialog() {
		if (wc_option.getVisibility() == View.VISIBLE) {
			wc_option.setVisibility(View.GONE);
		} else {
			wc_option.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Notifications stay off while this screen is visible. A "TokenFailure" value of "2" is reset
	 * to "0" and the load chain is run again from createSession or refresh.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		ApplicationController.isNotify = false;
		if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
			Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
			if (isCreateSession == 0) {
				createSession();
			} else {
				refresh();
			}
		}
	}


	/**
	 * Marks the session read for this user in the app database and turns notifications back on
	 * when leaving.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		ApplicationController.getInstance().getDatabase()
				.setReaded(sessionId, xgh);
		ApplicationController.isNotify = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Removes pending messages from all six handlers so delayed reconnects, resends and responses
	 * do not reach a destroyed screen, then detaches the emoji and WebSocket listeners.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		((Buffer) imgBufferR).clear();
		imgBufferR = null;
		((Buffer) imgBufferW).clear();
		imgBufferW = null;
		handler.removeCallbacksAndMessages(null);
		submitNoReadHandler.removeCallbacksAndMessages(null);
		createSessionHandler.removeCallbacksAndMessages(null);
		UploadPhotoHandler.removeCallbacksAndMessages(null);
		reConnectHandler.removeCallbacksAndMessages(null);
		reSendHandler.removeCallbacksAndMessages(null);
		faceFragment.setListener(null);
		ApplicationController.getInstance().setWcMessageListenter(null);
		Preferences.setSharedPreferences(WcMessageActivity.this, "sessionId", "sessionId");
	}

	/**
	 * Add time of the last history entry converted; sent as datetime in later history requests.
	 */
	private String lastDate;

	/**
	 * Toasts only after the user has pulled to refresh.
	 */
	private void showMessage(String message) {
		if (isShowMessage)
			Toast.makeText(message, Toast.LENGTH_SHORT)
					.show();
	}

	/**
	 * Back is always consumed: it first closes an open emoji panel, and removes the activity only
	 * when the panel was already hidden.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (switchOption()) {
				mAppManager.removeActivity();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/*兼容新版本*/
	private static final int REQUEST_READ_EXTERNAL_STORAGE = 7;

	/*获取权限方法*/
	public void readExternalStorage() {
		// PermissionUtils reports back through mPermissionGrant, directly or via
		// onRequestPermissionsResult.
		PermissionUtils.requestPermission(this, REQUEST_READ_EXTERNAL_STORAGE, mPermissionGrant);
	}


	private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
		@Override
		public void onPermissionGranted(int requestCode) {
			switch (requestCode) {
				case REQUEST_READ_EXTERNAL_STORAGE:
					startActivityForResult(new Intent(mContext, SelectPicActivity.class).putExtra("MAX_COUNT", 1), 4);
					break;
			}
		}

		@Override
		public void onPermissionNoGranted(int requestCode) {
			switch (requestCode) {
				case REQUEST_READ_EXTERNAL_STORAGE:
					Toast.makeText("获取读取权限失败，请授权应用许可后再进行此操作").show();
					break;
			}
		}
	};

	/**
	 * Forwards the system result so PermissionUtils can call the matching mPermissionGrant method.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_wc_liaotian_main;
	}
}
