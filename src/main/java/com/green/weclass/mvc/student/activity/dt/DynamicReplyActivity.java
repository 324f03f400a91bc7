/*
 * Shows one personal-zone post, passed in the launching Intent, as the header of a RecyclerView,
 * with its comments loaded page by page below it and a hidden input bar for adding a comment.
 * Network calls go through UIHelper.getBeanList, and each result comes back on one of four
 * Handlers. In those Handlers what 1 carries a parsed bean and what 3 signals an error. Up and
 * down votes are kept in a local Database record keyed by the post id, and the header reconciles
 * that record with the server's flags and counts. The post, the input bar and the comment counter
 * are held in static fields so the static helpers can reach them without an instance. A successful
 * vote or comment sets iscz, which the back key reports as RESULT_OK.
 */
package com.green.weclass.mvc.student.activity.dt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.db.Database;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.adapter.DynamicAdapter;
import com.green.weclass.mvc.student.adapter.FujianGridAdapter;
import com.green.weclass.mvc.student.bean.DynamicBean;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.student.bean.PerZoneDynamicBean;
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.mvc.student.bean.ReplyListBean;
import com.green.weclass.mvc.student.bean.ReplyListBeanResult;
import com.green.weclass.other.cusView.CusWebView;
import com.green.weclass.other.cusView.NoScroolGridView;
import com.green.weclass.other.cusView.RoundImageView;
import com.green.weclass.other.sparkbutton.SparkButton;
import com.green.weclass.other.sparkbutton.SparkEventListener;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 动态回复
 */
public class DynamicReplyActivity extends BaseActivity implements View.OnClickListener {
	private DynamicAdapter mAdapter;//适配器
	private LinearLayoutManager mLayoutManager;//布局管理器
	private List<ReplyListBean> lists = new ArrayList<>();//数据集
	/**
	 * Static: it is assigned in baseSetContentView and read by the static
	 * commentAdd/commentdelete, so a newer instance of this screen overwrites it for all.
	 */
	private static PerZoneDynamicBean bean;
	private String id;
	private static EditText et_reply;
	private static TextView btn_dynamic_comment;//评论控件
	private Database database;
	/**
	 * Set true after any successful vote or comment; onKeyDown then returns RESULT_OK to the
	 * caller.
	 */
	private boolean iscz;
	// 上拉刷新标志 true可刷新
	private boolean refreshLock = true;
	private static LinearLayout linelayout;
	// 页码
	private int pageNume = 0;
	// 总页数
	private int pageSize = 1;
	private int lastVisibleItem; // 记录当前可见最大的position

	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	/**
	 * Fades an image in for 500 ms only the first time its URI finishes loading; the synchronized
	 * static list is shared by every instance, so later loads of the same URI in the process show
	 * without animation.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	/**
	 * Result of the up-vote submit; on success it marks iscz and drops the cached vote whose id
	 * the vote listeners stored under "dynamicId". Code "1" is treated as failure.
	 */
	Handler submitZHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1: {
					if (msg.obj != null) {
						PostBean postBean = (PostBean) msg.obj;
						if ("1".equals(postBean.getCode())) {
							Toast.makeText(mContext.getResources().getString(R.string.failed_to_caozuo)).show();
						} else {
							iscz = true;
							Toast.makeText(mContext.getResources().getString(R.string.success_to_caozuo)).show();
							database.deleteDynamic(Preferences.getSharedPreferences(mContext,"dynamicId"));//操作成功后删除数据库保存的缓存
						}
					}
				}
				break;
				case 3: {
					Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
				}
				break;
			}
		}
	};

	/**
	 * Result of the down-vote submit, handled the same way as submitZHandler. Each tap sends both
	 * requests, so a successful tap shows two success toasts.
	 */
	Handler submitCHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1: {
					if (msg.obj != null) {
						PostBean postBean = (PostBean) msg.obj;
						if ("1".equals(postBean.getCode())) {
							Toast.makeText(mContext.getResources().getString(R.string.failed_to_caozuo)).show();
						} else {
							iscz = true;
							Toast.makeText(mContext.getResources().getString(R.string.success_to_caozuo)).show();
							database.deleteDynamic(Preferences.getSharedPreferences(mContext,"dynamicId"));
						}
					}
				}
				break;
				case 3: {
					Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
				}
				break;
			}
		}
	};

	//添加评论回调
	Handler reply_handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1: {
					if (msg.obj != null) {
						PostBean postBean = (PostBean) msg.obj;
						if ("1".equals(postBean.getCode())) {
							Toast.makeText(mContext.getResources().getString(R.string.failed_to_comment)).show();
							Preferences.setReply(mContext,null);//清空评论帖子
						} else {
							iscz = true;
							et_reply.setText("");
							et_reply.setFocusable(false);
							linelayout.setVisibility(View.GONE);
							MyUtils.closeKeybord(et_reply, mContext);
							if(bean.getId().equals(Preferences.getReply(mContext))){
								commentAdd();
							}else {
								int position = Preferences.getReplyPosition(mContext);
								mAdapter.addComment(position);
							}
							Toast.makeText(mContext.getResources().getString(R.string.success_to_comment)).show();
							Preferences.setReply(mContext,null);
							flush();
						}
					}

				}
				break;
				case 3: {
					Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
				}
				break;
			}
		}
	};

	/**
	 * Pages of comments arrive here as what 1. Each result, and what 3, releases refreshLock so
	 * the scroll listener may ask again. what 0 is the delayed "load next page" request posted by
	 * the scroll listener.
	 */
	Handler handler_getData = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					if (msg.obj != null) {
						refreshLock = true;
						ReplyListBeanResult listResult = (ReplyListBeanResult) msg.obj;
						// Code "200" means the account needs to log in again and "1" is a fetch
						// failure; only other codes are treated as data.
						if ("200".equals(listResult.getCode())) {
							MyUtils.tipLogin(mContext);//账号异常提示重新登录
						} else if ("1".equals(listResult.getCode())) {
							Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
						} else {
							List<ReplyListBean> result = listResult.getResult();
							// The server's page count bounds later getData calls; for example
							// pagesize 3 allows pages 1–3 before the footer is hidden.
							pageSize = listResult.getPagesize();
							final int dataSize = result.size();
							//加载完成后的逻辑处理
							for (int i = 0; i < dataSize; i++) {
								// Inserting at getItemCount() - 1 places each row before the
								// current last item, so that item stays at the end and the rows
								// keep server order.
								mAdapter.insert(result.get(i), mAdapter.getItemCount() - 1);
							}
						}

					}
					break;
				case 3:
					refreshLock = true;
					break;

				case 0://获取更多数据
					getData(bean.getId());
					break;
			}
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.activity_dynamic_reply;
	}

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		database = new Database();
		// Both this static bean and the header built from it depend on the "bean" extra; without
		// it bean.getId() below throws.
		bean = (PerZoneDynamicBean) getIntent().getSerializableExtra("bean");
		final int position = getIntent().getIntExtra("position", -1);

		// initView must run after bean is set, because setHeadView reads it; getData then asks for
		// page 1.
		initView();
		id = bean.getId();
		getData(id);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		reply_handler.removeCallbacksAndMessages(null);
		handler_getData.removeCallbacksAndMessages(null);
		submitZHandler.removeCallbacksAndMessages(null);
		submitCHandler.removeCallbacksAndMessages(null);
	}


	private void initView() {
		setTextView("动态回复");

		linelayout = (LinearLayout) findViewById(R.id.llayout_reply);
		linelayout.setVisibility(View.GONE);
		et_reply = (EditText) findViewById(R.id.et_reply);
		Button btn_reply = (Button) findViewById(R.id.btn_reply);
		btn_reply.setOnClickListener(this);

		RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.rv_dynamic_reply);
		//滑动监听
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// 当不滚动时
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					// 最后一个可见的item是否为列表末尾
					if (lastVisibleItem + 1 == mAdapter
							.getItemCount()) {
						if (refreshLock) {
							refreshLock = false;
							//加载下一页
							handler_getData.sendEmptyMessageDelayed(0, 500);
						}
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Cached here for onScrollStateChanged, which runs without a position of its own.
				lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
				//键盘关闭
				if (Math.abs(dy) > 10) {
					if (linelayout.isShown()) {
						et_reply.setText("");
						et_reply.setFocusable(false);
						linelayout.setVisibility(View.GONE);
						MyUtils.closeKeybord(et_reply, mContext);
					}
				}

			}

		});

		mRecyclerView.setHasFixedSize(true);//当知道Adapter内Item的改变不会改变RecyclerView的大小时，设定为true可以提升性能。
		mLayoutManager = new LinearLayoutManager(mContext);
		mRecyclerView.setLayoutManager(mLayoutManager);

		// The adapter gets mOnClickListener to toggle the reply bar. setHeadView needs mAdapter to
		// exist, so it comes after this line and before setAdapter.
		mAdapter = new DynamicAdapter(lists, mContext, mOnClickListener);
		setHeadView();
		mRecyclerView.setAdapter(mAdapter);
	}

	/**
	 * Builds the post header: avatar, name, time, HTML body, attachments and the vote and comment
	 * buttons. It reconciles the server vote state on bean with the local record from
	 * database.checkDynamic, then hands the view to the adapter.
	 */
	private void setHeadView() {
		//使用View进行填充
		View contentview = LayoutInflater.from(mContext).inflate(R.layout.listitem_of_perzonedynamic, null);
		contentview.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		RoundImageView roundView_dynamic_photo = (RoundImageView) contentview.findViewById(R.id.roundView_dynamic_photo);
		// 头像
		if (bean.getPhoto() != null) {
			// The avatar URL carries the session token and the photo id as query parameters; the
			// same URL is reused for the full-size preview.
			final String newUrl = URLUtils.getPicUrl + "&token=" + Preferences.getZhxyToken() + "&table_name=zhxy_sys_user_photo&pk_name=xgh&tp_name=gxtx&id="+bean.getPhoto();
			ImageLoader.getInstance().displayImage(newUrl, roundView_dynamic_photo, MyUtils.getHeadImageOptions(), animateFirstListener);
			roundView_dynamic_photo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// FDTPS is a shared static list; it is cleared so the preview opens this
					// single image at index 0.
					MyUtils.FDTPS.clear();
					FileItem item = new FileItem();
					item.setPath(newUrl);
					MyUtils.FDTPS.add(item);
					Intent intent = new Intent(mContext, PreviewPicActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("POSITION", 0);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
		}

		TextView tv_name = (TextView) contentview.findViewById(R.id.tv_dynamic_name);
		tv_name.setText(MyUtils.getTYString(bean.getName()));
		TextView tv_time = (TextView) contentview.findViewById(R.id.tv_dynamic_time);
		tv_time.setText(MyUtils.getTYString(bean.getDate()));
		//动态内容
		CusWebView tv_content = (CusWebView) contentview.findViewById(R.id.tv_dynamic_content);
		WebSettings webSettings = tv_content.getSettings();
		// The body is post HTML loaded with a null base URL; JavaScript stays off and the encoding
		// is fixed to UTF-8.
		webSettings.setJavaScriptEnabled(false);//设置WebView是否支持执行JavaScript脚本
		webSettings.setAllowFileAccess(true);//设置是否允许WebView使用File协议
		webSettings.setBuiltInZoomControls(false);//不显示缩放工具
		webSettings.setSupportZoom(false);//不支持缩放
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置布局适应
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setAppCacheEnabled(true);//启用应用缓存
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//默认缓存模式
		tv_content.loadDataWithBaseURL(null, bean.getContent(), "text/html", "utf-8", null);
		//动态附件
		NoScroolGridView gv_fujian = (NoScroolGridView) contentview.findViewById(R.id.gv_dynamic_fujian);
		gv_fujian.setAdapter(new FujianGridAdapter(mContext, bean.getFjlist(), 0));

		//判断是否已经点赞或者点踩过
		SparkButton sb_dynamic_up = (SparkButton) contentview.findViewById(R.id.sb_dynamic_up);//点赞
		final TextView tv_dynamic_up = (TextView) contentview.findViewById(R.id.tv_dynamic_up);
		SparkButton sb_dynamic_down = (SparkButton) contentview.findViewById(R.id.sb_dynamic_down);//点踩
		final TextView tv_dynamic_down = (TextView) contentview.findViewById(R.id.tv_dynamic_down);
		btn_dynamic_comment = (TextView) contentview.findViewById(R.id.btn_dynamic_comment);//评论
		btn_dynamic_comment.setOnClickListener(this);

		// 如果已经联网判断过，则不再添加数据库，从数据库中取数据
		final String dynamicId = bean.getId();
		final DynamicBean mBean = database.checkDynamic(dynamicId);
		// When checkDynamic returns an id of "XXXX", the server flags on bean decide the buttons
		// and the raw counts are shown. Any flag pair other than down-only or neither shows as up.
		if ("XXXX".equals(mBean.getDynamicId())) {
			if (bean.isDown() && !bean.isUp()) {
				sb_dynamic_up.setChecked(false);
				sb_dynamic_down.setChecked(true);
			} else if (!bean.isUp() && !bean.isDown()) {
				sb_dynamic_up.setChecked(false);
				sb_dynamic_down.setChecked(false);
			} else {
				sb_dynamic_up.setChecked(true);
				sb_dynamic_down.setChecked(false);
			}
			tv_dynamic_up.setText(MyUtils.getTYString("" + bean.getUp()));
			tv_dynamic_down.setText(MyUtils.getTYString("" + bean.getDown()));
			btn_dynamic_comment.setText(MyUtils.getTYString("" + bean.getComment()));
		} else if (mBean.getIsUp() == 0 && mBean.getIsDown() == 0) {
			if (bean.isUp() && !bean.isDown()) {
				tv_dynamic_up.setText(MyUtils.getTYString("" + (bean.getUp() - 1)));
			} else if (bean.isDown() && !bean.isUp()) {
				tv_dynamic_down.setText(MyUtils.getTYString("" + (bean.getDown() - 1)));
			} else if (bean.isUp() || bean.isDown()) {
				tv_dynamic_up.setText(MyUtils.getTYString("" + (bean.getUp() - 1)));
			}

			bean.setUp(false);
			bean.setDown(false);
			sb_dynamic_up.setChecked(bean.isUp());
			sb_dynamic_down.setChecked(bean.isDown());

		} else if (mBean.getIsUp() == 1 && mBean.getIsDown() == 0) {
			if (bean.isUp() && !bean.isDown()) {
				// 已点赞，数量不变
			} else if (bean.isDown() && !bean.isUp()) {
				tv_dynamic_up.setText(MyUtils.getTYString("" + (bean.getUp() + 1)));
				tv_dynamic_down.setText(MyUtils.getTYString("" + (bean.getDown() - 1)));
			} else if (!bean.isUp() && !bean.isDown()) {
				tv_dynamic_up.setText(MyUtils.getTYString("" + (bean.getUp() + 1)));
			} else {
				tv_dynamic_down.setText(MyUtils.getTYString("" + (bean.getDown() - 1)));
			}
			bean.setUp(true);
			bean.setDown(false);
			sb_dynamic_up.setChecked(bean.isUp());
			sb_dynamic_down.setChecked(bean.isDown());
		} else if (mBean.getIsUp() == 0 && mBean.getIsDown() == 1) {
			if (bean.isUp() && !bean.isDown()) {
				tv_dynamic_up.setText(MyUtils.getTYString("" + (bean.getUp() - 1)));
				tv_dynamic_down.setText(MyUtils.getTYString("" + (bean.getDown() + 1)));
			} else if (bean.isDown() && !bean.isUp()) {
				// 已点踩，数量不变
			} else if (!bean.isUp() && !bean.isDown()) {
				tv_dynamic_down.setText(MyUtils.getTYString("" + (bean.getDown() + 1)));
			} else {
				tv_dynamic_up.setText(MyUtils.getTYString("" + (bean.getUp() - 1)));
			}
			bean.setUp(false);
			bean.setDown(true);
			sb_dynamic_up.setChecked(bean.isUp());
			sb_dynamic_down.setChecked(bean.isDown());
		} else if (mBean.getIsUp() == 1 && mBean.getIsDown() == 1) {
			//点赞、点踩同时存在，删除本地记录
			database.deleteDynamic(dynamicId);
		}


		sb_dynamic_up.setEventListener(new SparkEventListener() {
			@Override
			public void onEvent(View button, ImageView parent ,boolean buttonState) {
				// mBean is never replaced inside these listeners. Every tap in this screen
				// therefore stays in the branch chosen when the header was built. In the "XXXX"
				// branch the vote state is tracked on bean, and each tap builds a fresh
				// DynamicBean.
				// Remember which dynamic is being voted on. A successful submit deletes the
				// cached vote for this id from the database.
				Preferences.setSharedPreferences(mContext,"dynamicId",dynamicId);
				if ("XXXX".equals(mBean.getDynamicId())) {
					DynamicBean dynamicBean = new DynamicBean();
					dynamicBean.setDynamicId(dynamicId);

					// 不允许点击
					if (bean.isDown() && !bean.isUp()) {
						((SparkButton) button).setChecked(true);
						Toast.makeText(mContext.getResources().getString(R.string.you_have_to_step_on)).show();
						return;
					} else if (!bean.isUp() && !bean.isDown()) {
						((SparkButton) button).setChecked(false);
						dynamicBean.setIsUp(1);
						dynamicBean.setIsDown(0);
						bean.setUp(true);
						// setUp is called twice, once for the flag and once for the count; for
						// example up=5 becomes 6 and is shown.
						bean.setUp(bean.getUp() + 1);
						tv_dynamic_up.setText(MyUtils.getTYString("" + bean.getUp()));
					} else if (bean.isUp() && !bean.isDown()) {
						((SparkButton) button).setChecked(true);
						dynamicBean.setIsUp(0);
						dynamicBean.setIsDown(0);
						bean.setUp(false);
						bean.setUp(bean.getUp() - 1);
						tv_dynamic_up.setText(MyUtils.getTYString("" + bean.getUp()));
					}
					// A new record is saved before both submits, so the next build of this header
					// reads this vote from the database.
					database.saveDynamic(dynamicBean);
					submitZData(dynamicBean);
					submitCData(dynamicBean);
				} else {
					// Counts here are shown as the server count plus or minus one. The bean's
					// counts are never changed, so repeated toggles do not drift. As in the
					// branch above, the button is given the state before the tap, which it then
					// turns.
					if (mBean.getIsUp() == 0 && mBean.getIsDown() == 0) {
						((SparkButton) button).setChecked(false);
						mBean.setIsUp(1);
						mBean.setIsDown(0);
						tv_dynamic_up.setText(MyUtils.getTYString("" + (bean.getUp() + 1)));
					} else if (mBean.getIsUp() == 1 && mBean.getIsDown() == 0) {
						((SparkButton) button).setChecked(true);
						mBean.setIsUp(0);
						mBean.setIsDown(0);
						tv_dynamic_up.setText(MyUtils.getTYString("" + (bean.getUp() - 1)));
					} else if (mBean.getIsUp() == 0 && mBean.getIsDown() == 1) {
						((SparkButton) button).setChecked(true);
						Toast.makeText(mContext.getResources().getString(R.string.you_have_to_step_on)).show();
						return;
					}
					// mBean is the object checkDynamic returned and keeps being changed in place,
					// so a second tap reads the state left by the first.
					database.saveDynamic(mBean);
					submitZData(mBean);
					submitCData(mBean);
				}
			}
		});

		// Mirror of the up listener with the roles of the two flags and counts swapped. A tap on
		// down while up is active is refused.
		sb_dynamic_down.setEventListener(new SparkEventListener() {

			@Override
			public void onEvent(View button, ImageView parent ,boolean buttonState) {
				Preferences.setSharedPreferences(mContext,"dynamicId",dynamicId);
				if ("XXXX".equals(mBean.getDynamicId())) {
					DynamicBean dynamicBean = new DynamicBean();
					dynamicBean.setDynamicId(dynamicId);
					if (bean.isDown() && !bean.isUp()) {
						((SparkButton) button).setChecked(true);
						dynamicBean.setIsUp(0);
						dynamicBean.setIsDown(0);
						bean.setDown(false);
						// The flag and then the count, as in the up listener; for example down=3
						// becomes 2 after the down vote is withdrawn.
						bean.setDown(bean.getDown() - 1);
						tv_dynamic_down.setText(MyUtils.getTYString("" + bean.getDown()));
					} else if (!bean.isUp() && !bean.isDown()) {
						((SparkButton) button).setChecked(false);
						dynamicBean.setIsUp(0);
						dynamicBean.setIsDown(1);
						bean.setDown(true);
						bean.setDown(bean.getDown() + 1);
						tv_dynamic_down.setText(MyUtils.getTYString("" + bean.getDown()));
					} else if (bean.isUp() && !bean.isDown()) {
						((SparkButton) button).setChecked(true);
						Toast.makeText(mContext.getResources().getString(R.string.you_have_a_point_of_praise)).show();
						return;
					}
					database.saveDynamic(dynamicBean);
					submitZData(dynamicBean);
					submitCData(dynamicBean);
				} else {
					if (mBean.getIsUp() == 0 && mBean.getIsDown() == 0) {
						((SparkButton) button).setChecked(false);
						mBean.setIsUp(0);
						mBean.setIsDown(1);
						tv_dynamic_down.setText(MyUtils.getTYString("" + (bean.getDown() + 1)));
					} else if (mBean.getIsUp() == 1 && mBean.getIsDown() == 0) {
						((SparkButton) button).setChecked(true);
						Toast.makeText(mContext.getResources().getString(R.string.you_have_a_point_of_praise)).show();
						return;
					} else if (mBean.getIsUp() == 0 && mBean.getIsDown() == 1) {
						((SparkButton) button).setChecked(true);
						mBean.setIsUp(0);
						mBean.setIsDown(0);
						tv_dynamic_down.setText(MyUtils.getTYString("" + (bean.getDown() - 1)));
					}
					database.saveDynamic(mBean);
					submitZData(mBean);
					submitCData(mBean);
				}
			}
		});

		contentview.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		//设置头部view
		mAdapter.setHearderView(contentview);
	}

	//上传赞
	protected void submitZData(DynamicBean bean) {
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			HashMap<String, String> params = new HashMap<>();
			params.put("m", "zhxyGrkjDzjl/interfaceAddAndRemoveDzjl?");
			params.put("id", bean.getDynamicId());
			params.put("token", Preferences.getZhxyToken(mContext));
			params.put("sfdz", bean.getIsUp() + "");
			params.put("post", "post");
			UIHelper.getBeanList(params, submitZHandler, "com.green.weclass.mvc.student.bean.PostBean");
		} else {
			Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
		}
	}

	//上传踩
	protected void submitCData(DynamicBean bean) {
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			HashMap<String, String> params = new HashMap<>();
			params.put("m", "zhxyGrkjDzjl/interfaceAddAndRemoveBcjl?");
			params.put("id", bean.getDynamicId());
			params.put("token", Preferences.getZhxyToken(mContext));
			params.put("sfdc", bean.getIsDown() + "");
			params.put("post", "post");
			UIHelper.getBeanList(params, submitCHandler, "com.green.weclass.mvc.student.bean.PostBean");
		} else {
			Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
		}
	}
	//评论数加一
	public static void commentAdd() {
		bean.setComment(bean.getComment() + 1);
		btn_dynamic_comment.setText("" + MyUtils.getTYString("" + bean.getComment()));
	}

	/**
	 * Counterpart of commentAdd, taking one off the comment count with no check against zero.
	 */
	public static void commentdelete() {
		bean.setComment(bean.getComment() - 1);
		btn_dynamic_comment.setText("" + MyUtils.getTYString("" + bean.getComment()));
	}

	public static LinearLayout getReplyLayout() {
		return linelayout;
	}

	public static EditText getReplyEdiText() {
		return et_reply;
	}
	//监听

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (linelayout.isShown()) {
				et_reply.setText("");
				et_reply.setFocusable(false);
				linelayout.setVisibility(View.GONE);
				MyUtils.closeKeybord(et_reply, mContext);
			} else {
				linelayout.setVisibility(View.VISIBLE);
				et_reply.getText().clear();
				et_reply.setFocusable(true);
				et_reply.setFocusableInTouchMode(true);
				et_reply.requestFocus();
				MyUtils.openKeybord(et_reply, mContext);

			}
		}
	};


	@Override
	public void onClick(View v) {
		// The back arrow and the back key both hide and clear the reply bar before leaving, so the
		// keyboard does not outlive the screen.
		switch (v.getId()) {
			// 返回
			case R.id.titlebar_left:
				et_reply.setText("");
				et_reply.setFocusable(false);
				linelayout.setVisibility(View.GONE);
				MyUtils.closeKeybord(et_reply, mContext);
				mAppManager.removeActivity();
				break;
			case R.id.btn_dynamic_comment://评论
				if (linelayout.isShown()) {
					et_reply.setText("");
					et_reply.setFocusable(false);
					linelayout.setVisibility(View.GONE);
					MyUtils.closeKeybord(et_reply, mContext);
				} else {
					linelayout.setVisibility(View.VISIBLE);
					et_reply.getText().clear();
					et_reply.setFocusable(true);
					et_reply.setFocusableInTouchMode(true);
					et_reply.requestFocus();
					MyUtils.openKeybord(et_reply, mContext);

					// Storing the post's own id as the reply target later makes reply_handler bump
					// the header count.
					Preferences.setReply(mContext,bean.getId());
				}
				break;
			case R.id.btn_reply:
				String content = et_reply.getText().toString().trim();
				// The text is trimmed first, so a message of only spaces counts as empty and is
				// not sent.
				if (!content.isEmpty()) {
					reply(content,Preferences.getReply(mContext));
				} else {
					Toast.makeText(mContext.getResources().getString(R.string.comment_no_null)).show();
				}
				break;
		}
	}

	//添加评论获取数据
	private void reply(String content, String reply) {
		// nrid is the stored reply target, either this post's id or a value set elsewhere; the
		// result goes to reply_handler.
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("m", "zhxyGrkjPlxx/interfaceAddPlxx?");
			params.put("token", Preferences.getZhxyToken(mContext));
			params.put("content", content);
			params.put("nrid", reply);
			Log.i("nrid", reply);
			params.put("post","post");
			UIHelper.getBeanList(params, reply_handler, "com.green.weclass.mvc.student.bean.PostBean");
		} else {
			Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
		}
	}

	// 获取请求数据
	private void getData(String userID) {
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			if (pageSize > pageNume) {
				pageNume++;
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("m", "zhxyGrkjPlxx/interfaceGetPlxxArray?");
				params.put("token", Preferences.getZhxyToken(mContext));
				params.put("id", userID);
				params.put("page", pageNume + "");
				UIHelper.getBeanList(params, handler_getData, "com.green.weclass.mvc.student.bean.ReplyListBeanResult");
			} else {
				mAdapter.hidenFooter();
			}
		} else {
			refreshLock = true;
			Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
		}
	}

	/**
	 * Clears the list and restores the footer, then resets paging to (0, 1) so getData starts from
	 * page 1 again.
	 */
	private void flush() {
		mAdapter.removeAll();
		mAdapter.showFooter();
		pageSize = 1;
		pageNume = 0;
		getData(id);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// A "TokenFailure" value of "2" is reset to "0" and the comments are reloaded, once per
		// flag.
		if ("2".equals(Preferences.getSharedPreferences(mContext,"TokenFailure"))) {
			Preferences.setSharedPreferences(mContext,"TokenFailure","0");
			flush();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			et_reply.setText("");
			et_reply.setFocusable(false);
			linelayout.setVisibility(View.GONE);
			MyUtils.closeKeybord(et_reply, mContext);
			// The caller only gets RESULT_OK if a vote or comment was accepted during this visit;
			// otherwise no result is set.
			if (iscz) {
				setResult(Activity.RESULT_OK);
			}
			mAppManager.removeActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


}
