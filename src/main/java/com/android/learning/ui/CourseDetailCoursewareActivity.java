/*
 * Shows one course, passed in the launching intent under "course", with its header details and a
 * swipeable list of its courseware, from which each item can be downloaded, collected or opened.
 * onCreate runs initView, which sets up the swipe list, then initData, which fills the header,
 * wires the adapter callbacks and requests the list. List data reaches mHandler either through
 * UIHelper when a network is available or from a background database read, both tagged what 1 and
 * arg1 6. The handler replaces coursewareDBList in place and refreshes the adapter. The flag
 * itemStatus, kept by the swipe listener, decides whether a tap closes an open row or opens the
 * courseware.
 */
package com.android.learning.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.learning.ExamApplication;
import com.android.learning.adapters.CoursewareAdapter;
import com.android.learning.bean.CollectionDB;
import com.android.learning.bean.CourseDB;
import com.android.learning.bean.CoursewareDB;
import com.android.learning.bean.CoursewareFile;
import com.android.learning.bean.CoursewareListResult;
import com.android.learning.bean.SuccessReslut;
import com.android.learning.db.DatabaseCourseware;
import com.android.learning.download.WareDownload;
import com.android.learning.swipelistview.BaseSwipeListViewListener;
import com.android.learning.swipelistview.SettingsManager;
import com.android.learning.swipelistview.SwipeListView;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class CourseDetailCoursewareActivity extends BaseActivity{

	private ImageView mycourse_cover;
	private TextView mycourse_name,mycourse_teacher,mycourse_studyscore,mycourse_study_progress,mycourse_categray;
	private SwipeListView courseware_list;
	private DatabaseCourseware database;
	private CourseDB courseDB;
	private CoursewareAdapter coursewareAdapter;
	/**
	 * The adapter is built on this same list object, so it must be changed in place with clear and
	 * addAll, never reassigned, or the adapter keeps showing the old items.
	 */
	private ArrayList<CoursewareDB> coursewareDBList = new ArrayList<CoursewareDB>();
	
	private LinearLayout load_layout;
	private TextView empty_data_text;
	private SettingsManager settings;
	/**
	 * True while a row is swiped open; onOpened and onClosed set it, and onClickFrontView reads
	 * it.
	 */
	private Boolean itemStatus = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_course_detail_courseware);
		
		initView();
		initData();
	}
	
	private void initView(){
		
		mycourse_cover = (ImageView) findViewById(R.id.mycourse_cover);
		mycourse_name = (TextView) findViewById(R.id.mycourse_name);
		mycourse_categray = (TextView) findViewById(R.id.mycourse_categray);
		mycourse_teacher = (TextView) findViewById(R.id.mycourse_teacher);
		mycourse_studyscore = (TextView) findViewById(R.id.mycourse_studyscore);
		mycourse_study_progress = (TextView) findViewById(R.id.mycourse_study_progress);
		empty_data_text = (TextView) findViewById(R.id.empty_data_text);
		load_layout = (LinearLayout) findViewById(R.id.ll_loading);
		
		settings = SettingsManager.getInstance();
		courseware_list = (SwipeListView) findViewById(R.id.courseware_list);
		settings.setSwipeMode(SwipeListView.SWIPE_MODE_LEFT);
		Bitmap right_icon = BitmapFactory.decodeResource(getResources(), R.drawable.selector_courseware_btn);
		// The left offset is computed in pixels: the first value from getScreenSize minus the
		// button icon width plus 70dp. For example, with 1080, a 120px icon and 70dp converted to
		// 210px, the offset is 1080 - 330 = 750.
		settings.setSwipeOffsetLeft(ExamApplication.getInstance().getScreenSize()[0] - (right_icon.getWidth() + Tools.dip2px(CourseDetailCoursewareActivity.this, 70)));
		courseware_list.setSwipeListViewListener(listViewListener);
		// Must run after the SettingsManager setters above, because reload copies the stored
		// values onto the list view.
		reload();
	}
	
	private void reload() {
        SettingsManager settings = SettingsManager.getInstance();
        courseware_list.setSwipeMode(settings.getSwipeMode());
        courseware_list.setSwipeActionLeft(settings.getSwipeActionLeft());
        courseware_list.setSwipeActionRight(settings.getSwipeActionRight());
        courseware_list.setOffsetLeft(settings.getSwipeOffsetLeft());
        // The left offset is already stored in pixels, but the right offset is read as dp and
        // converted here.
        courseware_list.setOffsetRight(convertDpToPixel(settings.getSwipeOffsetRight()));
        courseware_list.setAnimationTime(settings.getSwipeAnimationTime());
        courseware_list.setSwipeOpenOnLongPress(settings.isSwipeOpenOnLongPress());
    }
	
	public int convertDpToPixel(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Scales by the 160dpi baseline and truncates the result, so 10dp at densityDpi 480 gives
        // 30px, and 1.1dp at 240 gives 1px.
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

	private void initData() {
		
		database = new DatabaseCourseware();
		
		// The rest of the screen dereferences courseDB without checks, so the launching intent
		// must carry this extra.
		courseDB = (CourseDB) getIntent().getSerializableExtra("course");
		setDetailInfo();
		coursewareAdapter = new CoursewareAdapter(CourseDetailCoursewareActivity.this, coursewareDBList);
		coursewareAdapter.setOnCoursewareBtnClick(new CoursewareAdapter.OnCoursewareBtnClick() {
			@Override
			public void coursewareDownload(final CoursewareDB courseware,final  int position) {
				// Downloads require an SD card. With "key_wifi_only" on, which is the default, a
				// non-wifi connection first asks for confirmation. With it off, the download
				// starts directly.
				if(Tools.hasSDCard()){
					if(getBooleanValue("key_wifi_only", true)){
						if(Tools.isWifiConnect(self)){
							download(courseware,position);
						}else{
							AlertDialog.Builder builder = new AlertDialog.Builder(CourseDetailCoursewareActivity.this);
							builder.setTitle("温馨提示");  
							builder.setMessage("当前网络不是wifi，是否继续下载？");  
							builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									download(courseware,position);
								}
							});  
							builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}); 
							builder.create().show();  
							
						}
						
					}else{
						download(courseware,position);
					}
				}else{
					new AlertDialog.Builder(CourseDetailCoursewareActivity.this).setTitle("温馨提示").setMessage("未装载SD卡,不能下载课件").setPositiveButton("确定",null).show();
				}
			}
			
			@Override
			public void coursewareCollect(CoursewareDB courseware) {
				
				// Builds the local collection record with cstatus 0 and iscollect 1, using the
				// ware id as both cid and ref_id.
				CollectionDB collect = new CollectionDB();
				collect.setCid(courseware.getWareId());
				collect.setCtype("courseware");
				collect.setUser_id(ExamApplication.getInstance().userId);
				collect.setUser_name(getStringValue("username", ""));
				collect.setTitle(courseware.getTitle());
				collect.setCtime(Tools.formatDateTimeNow());
				collect.setCstatus(0);
				collect.setIscollect(1);
				collect.setRef_id(courseware.getWareId());
				// The record is saved and the list refreshed before the server call, so the row
				// updates at once whatever the server replies. The reply only produces a toast in
				// mHandler.
				database.saveCollectDB(collect);
				coursewareAdapter.notifyDataSetChanged();
				
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("item_type", "courseware");
				map.put("item_id", courseware.getWareId());
				
				UIHelper.addCollect(map, mHandler);
			}
			
			@Override
			public void coursewareRemoveCollect(CollectionDB collect) {
				
				// The local record is matched by ref_id, type "courseware" and the user id as
				// text, then the same id is sent to the server for removal.
				database.deleteCollectDBByItemIdAndType(collect.getRef_id(),"courseware",ExamApplication.getInstance().userId+"");
				coursewareAdapter.notifyDataSetChanged();
				
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("item_type", "courseware");
				map.put("item_id",collect.getRef_id());
				UIHelper.removeCollect(0,map, mHandler);
				
			}
		});
		courseware_list.setAdapter(coursewareAdapter);
		getCoursewareData();
	}
	
	public void download(CoursewareDB courseware,int position){
		// Only courses whose status text is "Applied" may download; any other status only shows a
		// toast.
		if(courseDB.getStatus_txt().equals("Applied")){
			CoursewareFile file = database.getCoursewareFileByWareId(courseware.getWareId());
			// A fresh record is made when none is stored or its saved file no longer exists on
			// disk. It starts with an empty save path, zero completed size and the DOWNLOADING
			// state. It is saved before startDownload is handed the file.
			if(file==null||!new File(file.getFileSavePath()).exists()){
				file = new CoursewareFile();
				file.setWareId(courseware.getWareId());
				file.setFilePath(courseware.getVideourl());
				file.setFileSavePath("");
				file.setCompleteSize(0);
				file.setFileSize(courseware.getVideosize());
				file.setIsDownload(CoursewareFile.DOWNLOADING);
				file.setUserId(ExamApplication.getInstance().userId);
				file.setIsError(0);
				database.saveCoursewareFile(file);
				
				WareDownload.getInstance().startDownload(file);
			
			}else{
				// An existing file with a present save path is reported as either still
				// downloading or already downloaded, and nothing is started.
				if (file.getIsDownload() == CoursewareFile.DOWNLOADING) {
					Toast.makeText(self, "该课件在下载中", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(self, "该课件已下载", Toast.LENGTH_SHORT).show();
				}
			}
		}else{
			Toast.makeText(self, "您还没报名，只有报名了才能下载该课件", Toast.LENGTH_SHORT).show();
		}
		
		// Runs on every branch, so the swiped row always closes and the list redraws after a
		// download attempt.
		courseware_list.closeAnimate(position);
		coursewareAdapter.notifyDataSetChanged();
			
	}

	private void setDetailInfo() {
		Bitmap large_loadbm = BitmapFactory.decodeResource(getResources(), R.drawable.trailersnap_large_background);
		if(StringUtils.isEmpty(courseDB.getCoverpath())){
			mycourse_cover.setImageResource(R.drawable.trailersnap_large_background);
		}else {
			// The placeholder bitmap serves both as the loading image and as the target width and
			// height for the cover.
			ExamApplication.bitmapManager.loadBitmap(courseDB.getCoverpath(), mycourse_cover,large_loadbm,large_loadbm.getWidth(), large_loadbm.getHeight());
		}
		
		mycourse_name.setText(courseDB.getTitle());
		mycourse_categray.setText(getString(R.string.category,!StringUtils.isEmpty(courseDB.getCategory_name())?courseDB.getCategory_name():"暂无"));
		mycourse_teacher.setText(getString(R.string.teacher,!StringUtils.isEmpty(courseDB.getTutor_name())?courseDB.getTutor_name():"暂无"));
		// Only the text "1" selects getCredit; any other value, including null, shows getCredit0.
		if("1".equals(courseDB.getIs_required_course())){
			mycourse_studyscore.setText(getString(R.string.studycredit, courseDB.getCredit()));	
		}else{
			mycourse_studyscore.setText(getString(R.string.studycredit, courseDB.getCredit0()));
		}
		//如果是从个人中心进入，显示评价按钮
		if(getIntent().getBooleanExtra("isFromCenter", false)){
			
			mycourse_study_progress.setVisibility(View.GONE);
			findViewById(R.id.evaluate_layout).setVisibility(View.VISIBLE);
			
			// A missing or non-numeric score fails parseFloat, and the exception is caught, so the
			// rating stays at 0.
			float score =0f;
			try{
				score=Float.parseFloat(courseDB.getComment_score());
			}catch(Exception e){
				e.printStackTrace();
			}
			final RatingBar rbar = (RatingBar) findViewById(R.id.evaluate_rating_bar);
			rbar.setRating(score);
			
			
		}else{
			// The progress line shows only when the extra "isFromCenter" is false or absent;
			// otherwise the rating section replaces it.
			mycourse_study_progress.setText(getString(R.string.progress, courseDB.getProgress()));
		}
		
	}

	private void getCoursewareData() {
		if(NetworkUtil.isNetworkAvailable(self)){
			
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("course_code", courseDB.getCourse_code());
			UIHelper.getCoursewareList(map, mHandler,courseDB.getCourse_code());
			
		}else{
			// Offline, the stored courseware for this course code is read off the main thread. It
			// is posted with the same what 1 and arg1 6 as a network result, so the handler treats
			// both sources alike.
			new Thread(){
				public void run() {
					Message msg = new Message();
					CoursewareListResult coursewareListResult = new CoursewareListResult();
					coursewareListResult.setCoursewareDBList(database.getCoursewareByCoursecode(courseDB.getCourse_code()));
					msg.what = 1;
					msg.obj = coursewareListResult;
					msg.arg1 = 6;
					mHandler.sendMessage(msg);
				};
			}.start();
		}
	}

	/**
	 * Runs on the main thread. The arg1 value picks the case: 6 is a courseware list, 16 and 17
	 * are collection replies.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				switch (msg.arg1) {
				case 6:
					if (msg.obj != null) {
						CoursewareListResult coursewareListResult = (CoursewareListResult) msg.obj;
						// Replaces the contents rather than appending, so repeated loads such as
						// the one in onRestart do not duplicate rows.
						coursewareDBList.clear();
						coursewareDBList.addAll(coursewareListResult.getCoursewareDBList());
	
						// 将数据保存到db
						DatabaseCourseware databaseCourseware = new DatabaseCourseware();
						// Writes the list back to the database even when it was just read from
						// there, keeping the offline copy current after each online load.
						databaseCourseware.insertOrUpdateCourseWares(coursewareDBList);
	
						coursewareAdapter.notifyDataSetChanged();
					}
					break;
				case 16:
					// 添加收藏结果
					SuccessReslut addResult = (SuccessReslut)msg.obj;
					// A code of 1 counts as success; any other code shows the failure toast.
					if(addResult.getCode()==1){
						Toast.makeText(self, "收藏成功", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(self, "收藏失败", Toast.LENGTH_SHORT).show();
					}
					break;
				case 17:
					// 取消收藏结果
					SuccessReslut removeResult = (SuccessReslut)msg.obj;
					if(removeResult.getCode()==1){
						Toast.makeText(self, "取消收藏成功", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(self, "取消收藏失败", Toast.LENGTH_SHORT).show();
					}
					break;

				}
			}
            //列表加载结束：更新空数据提示，隐藏加载框
            if(msg.arg1 == 6) {

                // Checked outside the what test, so any arg1 6 message ends the loading state. An
                // empty list shows the empty-data text instead of the list.
                if (coursewareDBList.size() == 0) {
                    empty_data_text.setVisibility(View.VISIBLE);
                }else {
                    empty_data_text.setVisibility(View.GONE);
                }
                load_layout.setVisibility(View.GONE);
            }
            
            // Runs for every message, whatever its type.
            Tools.hideInputMethod(self);


		};
	};
	
	BaseSwipeListViewListener listViewListener = new BaseSwipeListViewListener() {


        @Override
        public void onOpened(int position, boolean toRight) {
            System.out.println("######### onOpened  toRight="+toRight);
            itemStatus = true;
        }

        @Override
        public void onClosed(int position, boolean fromRight) {
            System.out.println("######### onClosed  fromRight="+fromRight);
            itemStatus = false;
        }

        @Override
        public void onMove(int position, float x) {
            System.out.println("########## onMove position="+position+",    x="+x);
        }

        @Override
        public void onStartOpen(int position, int action, boolean right) {
            Log.d("swipe", String.format("onStartOpen %d - action %d", position, action));
        }

        @Override
        public void onStartClose(int position, boolean right) {
            Log.d("swipe", String.format("onStartClose %d", position));
        }

        @Override
        public void onClickFrontView(int position) {
            System.out.println("###### onClickFrontView position="+position);
            // A tap while a row is open only closes it, so the user must close the swipe before
            // opening courseware.
            if(itemStatus){
            	courseware_list.closeOpenedItems();
            }
            else if(courseDB.getStatus_txt().equals("Applied")){

            	// Courseware of type "media" opens in VideoPlayerActivity. Every other type goes
            	// to showPDF with videourl as the document location.
            	if(coursewareDBList.get(position).getCw_type().equals("media")){
            		Intent intent = new Intent(CourseDetailCoursewareActivity.this,VideoPlayerActivity.class);
            		intent.putExtra("courseware", (Serializable)coursewareDBList.get(position));
            		startActivityForResult(intent, 0);
            	}else{
            		showPDF(coursewareDBList.get(position).getVideourl(),coursewareDBList.get(position).getTitle());
            	}
            }else{
            	Toast.makeText(self, "您还没报名，只有报名了才能学习该课件", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onLongClickFrontView(int position) {
            System.out.println("###### onLongClickFrontView position="+position);
        }

        @Override
        public void onClickBackView(int position) {
            System.out.println("###### onClickBackView position="+position);
            // Tapping the revealed back view closes it.
            courseware_list.closeOpenedItems();
        }

        @Override
        public void onDismiss(int[] reverseSortedPositions) {
            // Positions arrive in descending order, so removing higher indexes first leaves the
            // lower ones valid. For [5, 2], removing index 5 does not shift index 2.
            for (int position : reverseSortedPositions) {
            	coursewareDBList.remove(position);
            }
            coursewareAdapter.notifyDataSetChanged();
        }

        @Override
        public void onListChanged() {
        }

    };
    
    @Override
	protected void onRestart() {
		super.onRestart();

		// Reloads the list whenever the activity comes back to the foreground, so states changed
		// elsewhere, such as a finished download, are shown again.
		getCoursewareData();
	}
}
