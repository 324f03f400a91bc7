/*
 * Plays a courseware video, either a local file or a remote URL taken from the serialized
 * courseware in the intent, with popup windows laid over it for the bottom controls and the top
 * title bar. When the player is prepared, it resumes from the stored percentage progress, starts
 * playback and starts a handler loop that refreshes the seek bar and elapsed time every 100 ms.
 * The same handler hides the controls after a delay; taps, seeks and volume changes cancel that
 * delay and restart it. For remote videos, seeking is limited to positions behind the furthest
 * point reached so far. On back, the learning time is saved to the local database for local files,
 * or synced in two chained server calls before the activity finishes with RESULT_OK.
 */
package com.android.learning.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.learning.ExamApplication;
import com.android.learning.bean.CoursewareDB;
import com.android.learning.bean.CoursewareFile;
import com.android.learning.courseware.Code;
import com.android.learning.courseware.net.SynLearningProcess;
import com.android.learning.db.DatabaseCourseware;
import com.android.learning.threads.AsyncWorkHandler;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;
import com.android.learning.widgets.MyVideoView;
import com.android.learning.widgets.SoundView;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 视频播放页面
 */
public class VideoPlayerActivity extends BaseActivity {
	private MyVideoView videoView = null;
	private SeekBar seekBar = null;
	private TextView durationTextView = null;
	private TextView playedTextView = null;
	private ImageButton play_btn = null;

	private View controlView = null; // 控制部分view

	private PopupWindow controler = null; // 承载控制部分view

	private GestureDetector mGestureDetector = null; // 手势识别器

	private AudioManager mAudioManager = null; // 音频管理器

	/**
	 * Filled by getScreenSize and shared by all sizing code; controlHeight and topHeight are the
	 * pixel heights of the bottom and top popups (50 dp and 45 dp).
	 */
	private static int screenWidth;
	private static int screenHeight;

	private static int controlHeight;

	private SoundView mSoundView = null;
	private PopupWindow mSoundWindow = null; // 声音调整

	private View extralView = null;
	private PopupWindow extralWindow = null;
	private static int topHeight;

	/**
	 * Tracks whether the popups currently have a visible size; hideController shrinks them to zero
	 * size rather than dismissing them.
	 */
	private boolean isControllerShow = true;// 是否显示控制栏，默认显示
	private boolean isPaused = false; // 是否暂停标志，false为播放状态,true为暂停状态
	private boolean isFullScreen = false; // 是否全屏状态,默认为非全屏状态
	private boolean isSilent = false; // 是否为静音模式
	private boolean isOnline = false; // 是否为在线状态

	private static final int SCREEN_FULL = 0;
	private static final int SCREEN_DEFAULT = 1;

	private static final int PROGRESS_CHANGED = 0;
	private static final int HIDE_CONTROLER = 1;

	/**
	 * Delay in milliseconds before a posted HIDE_CONTROLER message hides the controls.
	 */
	private static final int TIME = 6868;

	private CoursewareDB courseware;

	private boolean canPlay = false;

	private DatabaseCourseware database = new DatabaseCourseware();

	/**
	 * Furthest playback position in ms: seeded from the stored percentage in onPrepared, raised on
	 * every seek bar update, bounds online seeking and is sent to the server by saveLocation.
	 */
	private int maxPlayDuration = 0;
	private int playedTime;// 播放到的位置
	private boolean isChangedVideo = false; // 根据视频是否切换

	/**
	 * Set when the player is prepared; onBackPressed derives learnTime in seconds from it.
	 */
	private long startTime; // 开始播放的时间

	private boolean isLocal = false; // 用于判断是否播放本地视频

	private int learnTime; // 学习时间

	/**
	 * Stored progress percentage (0–100) read when the player is prepared.
	 */
	private int orinProgress; // 原始进度



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_video_player);
		// Must run before the title and URL are read below, because both come from courseware.
		initCoursewareList();

		isLocal = getIntent().getBooleanExtra("isLocal", false);

		// Deferred until the main queue is idle, so the video view is attached and shown before
		// the popups are anchored to it; returning false removes this handler after its first run.
		Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
			@Override
			public boolean queueIdle() {
				if (controler != null && videoView.isShown()) {
					controler.showAtLocation(videoView, Gravity.BOTTOM, 0, 0);
					controler.update(0, 0, screenWidth, controlHeight);

				}
				if (extralWindow != null && videoView.isShown()) {
					extralWindow.showAtLocation(videoView, Gravity.TOP, 0, 0);
					// In the default mode the title bar sits 25 px down, the same 25 px that
					// setVideoScale subtracts from the height.
					extralWindow.update(0, 25, screenWidth, topHeight);

				}
				return false;
			}
		});

		controlView = getLayoutInflater().inflate(R.layout.learning_video_player_control_view,
				null);
		controler = new PopupWindow(controlView);
		durationTextView = (TextView) controlView
				.findViewById(R.id.durationTextView);
		playedTextView = (TextView) controlView
				.findViewById(R.id.playedTextView);

		// 声音调整
		mSoundView = new SoundView(this);
		mSoundWindow = new PopupWindow(mSoundView);
		mSoundView.setOnVolumeChangeListener(new SoundView.OnVolumeChangedListener() {

			@Override
			public void setYourVolume(int index) {
				// Cancel, apply, then restart the timer, so the controls stay up while the volume
				// is being changed.
				cancelDelayHide();
				updateVolume(index);
				hideControllerDelay();
			}
		});

		extralView = getLayoutInflater()
				.inflate(R.layout.learning_video_player_view, null);
		extralWindow = new PopupWindow(extralView);
		TextView title = (TextView) extralView
				.findViewById(R.id.title);
		title.setText(courseware.getTitle());

		Button backBtn = (Button) extralView
				.findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		play_btn = (ImageButton) controlView
				.findViewById(R.id.play_btn);

		videoView = (MyVideoView) findViewById(R.id.videoView);

		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// Clears isOnline so the progress loop stops showing buffer progress; the dialog
				// cannot be cancelled, and its only button finishes the activity.
				videoView.stopPlayback();
				isOnline = false;
				String msg = isLocal ? "您所播的视频不能播放，请重新下载！"
						: "您所播的视频格式不正确，播放已停止。";
				new AlertDialog.Builder(VideoPlayerActivity.this)
						.setTitle("对不起")
						.setMessage(msg)
						.setPositiveButton("知道了",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										videoView.stopPlayback();
										finish();
									}
								}).setCancelable(false).show();

				return false;
			}

		});

		String url = "";
		if (isLocal) {
			url = "file://" + getIntent().getStringExtra("filePath");
		} else {
			url = courseware.getVideourl();
		}

		if (!Tools.isNull(url)) {
			videoView.stopPlayback();
			videoView.setVideoPath(url);
			isOnline = true;
			play_btn.setBackgroundResource(2130837656);
		} else {
			play_btn.setBackgroundResource(2130837657);
		}

		videoView
				.setMySizeChangeLinstener(new MyVideoView.MySizeChangeLinstener() {

					@Override
					public void doMyThings() {
						// Refits the picture to the default scale each time the view reports a
						// size change.
						setVideoScale(SCREEN_DEFAULT);
					}
				});

		/* 设置播放/暂停按钮的透明度 */
		play_btn.setAlpha(187);
		play_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancelDelayHide();
				if (isPaused) {
					videoView.start();
					play_btn.setBackgroundResource(2130837656);
					// 开始计算延时隐藏时间
					hideControllerDelay();
				} else {
					videoView.pause();
					play_btn.setBackgroundResource(2130837657);
				}
				// Flipped after the branch, so the branch reads the previous state; the hide timer
				// is restarted only on resume, so the controls stay visible while paused.
				isPaused = !isPaused;
			}
		});

		seekBar = (SeekBar) controlView
				.findViewById(R.id.seekBar);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Hiding is suspended while the thumb is dragged and re-armed when it is released.
				myHandler.sendEmptyMessageDelayed(HIDE_CONTROLER, TIME);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				myHandler.removeMessages(HIDE_CONTROLER);
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Runs on every progress change, including the 100 ms loop updates, so
				// maxPlayDuration follows playback. Local seeks are free. Online seeks work only
				// once prepared and only backwards: with max 60000 ms, dragging to 90000 is
				// ignored and dragging to 30000 seeks.
				int curP = videoView.getCurrentPosition();
				maxPlayDuration = maxPlayDuration > curP ? maxPlayDuration
						: curP;
				if (fromUser) {
					if (isLocal) {
						videoView.seekTo(progress);
					} else if (isOnline) {
						if (canPlay && progress < maxPlayDuration) {
							videoView.seekTo(progress);
						}
					}
				}
			}
		});

		getScreenSize();
		// 创建手势识别器
		mGestureDetector = new GestureDetector(
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDoubleTap(MotionEvent e) {
						if (isFullScreen) {
							setVideoScale(SCREEN_DEFAULT);
						} else {
							setVideoScale(SCREEN_FULL);
						}
						isFullScreen = !isFullScreen;
						Tools.log("onDoubleTap");
						if (isControllerShow) {
							// Re-applies the popup sizes so the top bar moves to the offset for
							// the new mode (0 in full screen, 25 otherwise).
							showController();
						}
						return true;
					};

					@Override
					public boolean onSingleTapConfirmed(MotionEvent e) {
						if (!isControllerShow) {
							// 隐藏后，显示出来
							showController();
							// 开始计算延时隐藏时间
							hideControllerDelay();
						} else {
							// 取消延时隐藏
							cancelDelayHide();
							// 显示后，隐藏起来
							hideController();
						}
						return true;
					}

					@Override
					public void onLongPress(MotionEvent e) {
						if (isPaused) {
							videoView.start();
							play_btn.setBackgroundResource(2130837656);
							// 开始计算延时隐藏时间
							cancelDelayHide();
							hideControllerDelay();
						} else {
							// Pausing by long press shows the controls with no hide timer, so they
							// stay up until playback resumes.
							videoView.pause();
							play_btn.setBackgroundResource(2130837657);
							cancelDelayHide();
							showController();
						}
						isPaused = !isPaused;
					}
				});

		// 初始化并启动进度条
		progressBar.setMessage("请稍后...");
		// This dialog stays up until onPrepared dismisses it.
		progressBar.show();

		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {

				startTime = new Date().getTime();
				// canPlay gates online seeking and the progress saving on back.
				canPlay = true;

				progressBar.dismiss();
				setVideoScale(SCREEN_DEFAULT);
				isFullScreen = false;
				if (isControllerShow) {
					showController();
				}

				orinProgress = courseware.getProgress();
				int duration = videoView.getDuration();
				seekBar.setMax(duration);
				// Example: stored progress 40 and duration 300000 ms give 40*300000/100 = 120000
				// ms, so playback resumes at 2:00.
				maxPlayDuration = orinProgress * duration / 100;
				// Example: 3725000 ms → 3725 s → second 5, minute 62 → hour 1, minute 2 →
				// "01:02:05".
				int time = duration / 1000;
				int second = time % 60;
				int minute = time / 60;
				int hour = minute / 60;
				minute = minute % 60;
				durationTextView.setText(String.format("%02d:%02d:%02d", hour,
						minute, second));
				// At 100% playback restarts from the beginning, while maxPlayDuration stays at the
				// full duration, so the whole bar remains seekable.
				if (orinProgress < 100) {
					videoView.seekTo(maxPlayDuration);
				} else {
					videoView.seekTo(0);
				}
				videoView.start();

				play_btn.setBackgroundResource(2130837656);

				// 开始计算延时隐藏时间
				hideControllerDelay();
				// Starts the refresh loop, which re-posts itself every 100 ms until onDestroy
				// removes it.
				myHandler.sendEmptyMessage(PROGRESS_CHANGED);
			}
		});
	}



	/**
	 * 修改控制栏显示状态
	 * 
	 */
	private void showController() {
		// The popups stay attached; showing and hiding only change their sizes.
		controler.update(0, 0, screenWidth, controlHeight);
		if (isFullScreen) {
			extralWindow.update(0, 0, screenWidth, topHeight);
		} else {
			extralWindow.update(0, 25, screenWidth, topHeight);
		}
		isControllerShow = true;
	}

	/**
	 * 获得屏幕尺寸
	 */
	private void getScreenSize() {
		
		// Index 0 is the width and index 1 the height.
		int[] size = ExamApplication.getInstance().getScreenSize();
		screenWidth = size[0];
		screenHeight = size[1];

		controlHeight = Tools.dip2px(self, 50);
		topHeight = Tools.dip2px(self, 45);
	}

	/**
	 * 监听横竖屏
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Sizes are recomputed after rotation; visible controls are hidden and re-shown to pick up
		// the new width, and their hide timer is restarted.
		getScreenSize();
		if (isControllerShow) {
			cancelDelayHide();
			hideController();
			showController();
			hideControllerDelay();
		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 更新音量大小
	 * 
	 * @param progress
	 */
	private void updateVolume(int progress) {
		// Sets the music stream to the given index, or to 0 when muted; flags 0 shows no system
		// volume UI.
		if (mAudioManager != null) {
			if (isSilent) {
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
			} else {
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						progress, 0);
			}
		}
	}

	/**
	 * 延时隐藏控制盘
	 */
	private void hideControllerDelay() {
		// Does not remove earlier pending hides; callers that need a single pending hide call
		// cancelDelayHide first.
		myHandler.sendEmptyMessageDelayed(HIDE_CONTROLER, TIME);
	}

	/**
	 * 隐藏控制盘
	 */
	private void hideController() {
		// isControllerShow is cleared only when the bottom popup is showing; the sound popup is
		// dismissed outright.
		if (controler.isShowing()) {
			controler.update(0, 0, 0, 0);
			extralWindow.update(0, 0, screenWidth, 0);
			isControllerShow = false;
		}
		if (mSoundWindow.isShowing()) {
			mSoundWindow.dismiss();
		}
	}

	/**
	 * 取消延时隐藏
	 */
	private void cancelDelayHide() {
		myHandler.removeMessages(HIDE_CONTROLER);
	}

	/**
	 * 设置视频画面显示为全屏或默认大小
	 * 
	 * @param screenMode
	 *            0:全屏 1:默认大小
	 */
	private void setVideoScale(int screenMode) {
		// SCREEN_DEFAULT fits the video's aspect ratio into screenWidth × (screenHeight − 25).
		// Example: on 1280×720 the box is 1280×695; for a 640×480 video, 640*695 < 1280*480, so
		// width = 695*640/480 = 926, giving 926×695. When the video size is still 0, the whole box
		// is used.
		switch (screenMode) {
		case SCREEN_FULL:
			// 设置画面全屏显示
			Tools.log("screenWidth: " + screenWidth + " screenHeight: "
					+ screenHeight);
			videoView.setVideoScale(screenWidth, screenHeight);
			// 隐藏标题栏
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			break;
		case SCREEN_DEFAULT:
			// 设置画面为默认大小
			int vWidth = videoView.getVideoWidth();
			int vHeight = videoView.getVideoHeight();
			int width = screenWidth;
			int height = screenHeight - 25;
			if (vWidth > 0 && vHeight > 0) {
				if (vWidth * height > width * vHeight) {
					height = width * vHeight / vWidth;
				} else if (vWidth * height < width * vHeight) {
					width = height * vWidth / vHeight;
				}
			}
			videoView.setVideoScale(width, height);
			// 显示标题栏
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			break;
		default:
			break;
		}
	}

	/**
	 * Prefers the downloaded file's save path, then its file path; with no file record, it uses
	 * the courseware's save directory, then its video URL. It returns "" instead of null.
	 */
	public String getVideoUrl() {

		CoursewareFile file = null;
		String url = null;
		if (courseware != null) {
			file = database.getCoursewareFileByWareId(courseware.getWareId());
			if (file != null) {
				url = file.getFileSavePath();
				if (StringUtils.isEmpty(url)) {
					url = file.getFilePath();
				}
			} else {
				url = courseware.getVideosavedir();
				if (Tools.isNull(url)) {
					url = courseware.getVideourl();
				}
			}
		}
		url = url == null ? "" : url;

		return url;
	}

	
	private void initCoursewareList() {
		Intent intent = getIntent();
		if (intent != null) {
			courseware = (CoursewareDB) intent.getSerializableExtra("courseware");
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Touches go to the gesture detector first and fall back to the default handling only when
		// not consumed.
		boolean result = mGestureDetector.onTouchEvent(event);

		if (!result) {
			event.getAction();
			result = super.onTouchEvent(event);
		}

		return result;
	}

	@Override
	protected void onPause() {
		// Remembers the position so onResume can seek back to it.
		playedTime = videoView.getCurrentPosition();
		videoView.pause();
		play_btn.setBackgroundResource(2130837657);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// isChangedVideo skips the seek and restart once and is reset here.
		if (!isChangedVideo){
			videoView.seekTo(playedTime);
			videoView.start();
		}else{
			isChangedVideo = false;
		}
		if(videoView.isPlaying()){
			play_btn.setBackgroundResource(2130837656);
			hideControllerDelay();
		}
		Log.d("REQUEST", "NEW AD !");
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Both message kinds are removed so the 100 ms loop stops touching views after destroy.
		if (controler.isShowing()) {
			controler.dismiss();
			extralWindow.dismiss();
		}
		if (mSoundWindow.isShowing()) {
			mSoundWindow.dismiss();
		}
		myHandler.removeMessages(PROGRESS_CHANGED);
		myHandler.removeMessages(HIDE_CONTROLER);
		if(videoView.isPlaying()){
			videoView.stopPlayback();
		}
		super.onDestroy();
	}

	/**
	 * Sends learnTime in seconds. The callback sets upload_flag to 1 only when what is 0 and the
	 * returned code is 1, stores the courseware, then chains saveLocation, which finishes the
	 * activity.
	 */
	private void saveLeaningProcess() {
		SynLearningProcess.synProcess(new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				int resu = 0;
				if (msg.what == 0) {
					Code code = (Code) msg.obj;
					if (code != null) {
						resu = code.getCode() == 1 ? 1 : 0;
					}
				} else {
					resu = 0;
				}

				courseware.setUpload_flag(resu);
				List<CoursewareDB> lists = new ArrayList<CoursewareDB>();
				lists.add(courseware);

				database.insertOrUpdateCourseWares(lists);

				saveLocation();
				return true;
			}
		}), courseware.getCourseId(), courseware.getWareId(), learnTime + "",
				getStringValue("username", ""));
	}

	/**
	 * Sends maxPlayDuration in ms; whatever the result, it dismisses the dialog, sets RESULT_OK
	 * and finishes.
	 */
	private void saveLocation() {
		SynLearningProcess.synLocation(new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				progressBar.dismiss();
				if (msg.what == 0) {
					Code code = (Code) msg.obj;
					if (code != null) {
						code.getCode();
					}
				}

				VideoPlayerActivity.this.setResult(RESULT_OK);
				finish();
				return true;
			}
		}), courseware.getCourseId(), courseware.getWareId(), maxPlayDuration,
				getStringValue("username", ""));
	}

	@Override
	public void onBackPressed() {

		// Wall-clock seconds since prepare, so paused time counts too. Sessions of 5 s or less, or
		// with no prepared video, just finish without saving.
		learnTime = (int) ((new Date().getTime() - startTime) / 1000);

		if (learnTime > 5 && canPlay) {
			
			if(isLocal){
				// Example: stored 40%, learnTime 60 s, duration 300000 ms → 60*1000*100/300000 =
				// 20 → 60%, capped at 100. upload_flag 0 marks the record as not yet synced.
				int progress = (orinProgress + (learnTime * 1000 * 100 / seekBar
						.getMax()));
				progress = progress > 100 ? 100 : progress;
				courseware.setUpload_flag(0);
				courseware.setProgress(progress);
				List<CoursewareDB> lists = new ArrayList<CoursewareDB>();
				lists.add(courseware);
				database.insertOrUpdateCourseWares(lists);
				
				VideoPlayerActivity.this.setResult(RESULT_OK);
				finish();
			}else{
				saveLeaningProcess();
			}
			
		} else {
			finish();
		}

	}

	/**
	 * Runs both the self-repeating progress refresh and the delayed hide of the controls.
	 */
	AsyncWorkHandler myHandler = new AsyncWorkHandler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PROGRESS_CHANGED:
				int cur = videoView.getCurrentPosition();
				seekBar.setProgress(cur);

				if (isOnline) {
					int vPer = videoView.getBufferPercentage();
					// The buffer percentage is scaled to the bar's millisecond range: 50% of
					// 300000 gives 150000.
					int secondaryProgress = vPer * seekBar.getMax() / 100;
					seekBar.setSecondaryProgress(secondaryProgress);
				} else {
					seekBar.setSecondaryProgress(0);
				}

				// Same h:m:s split as the duration text in onPrepared.
				cur = cur / 1000;
				int second = cur % 60;
				int minute = cur / 60;
				int hour = minute / 60;
				minute = minute % 60;

				playedTextView.setText(String.format("%02d:%02d:%02d", hour,
						minute, second));
				sendEmptyMessageDelayed(PROGRESS_CHANGED, 100);
				break;
			case HIDE_CONTROLER:
				hideController();
				break;
			}
			super.handleMessage(msg);
		}
	};

}
