/*
 * Lets the user browse external storage and pick one file to upload to a network disk category.
 * Each directory listing comes from an OtherFileLoader started under a fresh LoaderManager id, and
 * its result fills ChooserOtherAdapter. A breadcrumb RecyclerView backed by the beans list mirrors
 * the path, and clicking a crumb trims mPath back by the number of crumbs removed. File taps keep
 * at most one row selected through oldPosition and currentPosition, and navigation resets both to
 * -1. Upload reads the selected row, the target type shown on disk_upload_to_btn and the share
 * checkbox, and hands them to UploadFileService; a receiver registered only while resumed cancels
 * the activity when storage media is removed.
 */
package com.green.weclass.mvc.student.activity.home.yyfw.wdwp;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.AppManager;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.ChooserOtherAdapter;
import com.green.weclass.mvc.student.adapter.ChooserTypeAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.widget.OtherFileLoader;
import com.green.weclass.service.UploadFileService;
import com.ipaulpro.afilechooser.TitleBarAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChooserOtherActivity extends BaseActivity implements
		FragmentManager.OnBackStackChangedListener {

	// Key for the current path
	public static final String PATH = "path";

	/**
	 * Frame animation of the loading spinner; hideLoading drops it to null after stopping it, and
	 * displayLoading reads it back from iv_loading's background.
	 */
	private AnimationDrawable _animaition;

	// Default sdcard path
	public static final String EXTERNAL_BASE_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath();

	// Check to enable ActionBar features
	private static final boolean HAS_ACTIONBAR = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

	private FragmentManager mFragmentManager;
	/**
	 * Directory being listed, except right after a file tap, when it holds that file's path; the
	 * crumb handler strips a file name before trimming segments.
	 */
	private String mPath;

	private ChooserOtherAdapter mAdapter;

	private MyLoaderListener myLoaderListener;

	private Button disk_upload_to_btn;
	private TitleBarAdapter titleBarAdapter;
	private LinearLayout chooser_type_ll;
	private RelativeLayout rl_loading;
	private ImageView iv_loading;
	private RecyclerView title_bar;
	private CheckBox share_cb;

	/**
	 * Upload target labels; currentType and the picker list positions index into this array.
	 */
	private String[] TYPES;

	/**
	 * Index from the launching intent's typeIndex extra; initView indexes TYPES with it, so the
	 * caller must pass a value within the array.
	 */
	private int currentType = -1;
	/**
	 * Last tapped row and current selected row, -1 when none; both are reset on each directory
	 * change so indices from the old list are not applied to the new one.
	 */
	private int oldPosition = -1;
	private int currentPosition = -1;

	/**
	 * Shows a toast and cancels the activity when storage media is removed.
	 */
	private BroadcastReceiver mStorageListener = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Toast.makeText(context, R.string.storage_removed,
					Toast.LENGTH_LONG).show();
			finishWithResult();
		}
	};

	/**
	 * Crumb labels shared with titleBarAdapter; entry 0 is "/" and stands for EXTERNAL_BASE_PATH,
	 * and each later entry is one path segment below the one before it.
	 */
	private List<String> beans = new ArrayList<String>();
	/**
	 * One-shot flag read by replaceMyLoader: the crumb handler clears it so going back adds no
	 * crumb, and replaceMyLoader sets it true again afterwards.
	 */
	private boolean isAddTitle = true;
	private List<FileItem> adapterList = new ArrayList<FileItem>();

	/**
	 * On create
	 */
	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		TYPES = getResources().getStringArray(R.array.net_website_disk_type_new);
		currentType = getIntent().getIntExtra("typeIndex", -1);
		mFragmentManager = getSupportFragmentManager();
		mFragmentManager.addOnBackStackChangedListener(this);
		if (savedInstanceState == null) {
			// TODO 暂时写死为SD卡根目录
			mPath = EXTERNAL_BASE_PATH;
		} else {
			mPath = savedInstanceState.getString(PATH);
			// Restoring the counter lets later loaders start from an id not used before
			// recreation.
			loaderId = savedInstanceState.getInt("loaderId", 0);
		}
		setTitle(mPath);
		initView();
	}
	
	private void initView(){
		setTextView(mContext.getResources().getString(R.string.net_doc));
		titlebarTextRight.setVisibility(View.VISIBLE);
		titlebarTextRight.setText(mContext.getResources().getString(R.string.disk_upload));
		titlebarTextRight.setOnClickListener(this);
		
		// 上传按钮
		Button chooser_other_ok_btn = (Button) findViewById(R.id.chooser_other_ok_btn);
		chooser_other_ok_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				upload();
			}
		});
				
		disk_upload_to_btn = (Button) findViewById(R.id.disk_upload_to_btn);
		disk_upload_to_btn.setText(TYPES[currentType]);
		chooser_type_ll = (LinearLayout) findViewById(R.id.chooser_type_ll);
		title_bar = (RecyclerView) findViewById(R.id.chooser_title_bar);	
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.chooser_other_recycleview);
		share_cb = (CheckBox) findViewById(R.id.share_cb);
		
		// Starts empty; each finished load replaces its rows through setListItems.
		mAdapter = new ChooserOtherAdapter(this, adapterList);
		recyclerView.setHasFixedSize(true);
		recyclerView.getItemAnimator().setRemoveDuration(300);
		recyclerView.setItemAnimator(new FadeInAnimator());
		recyclerView.getItemAnimator().setAddDuration(300);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
		recyclerView.setAdapter(mAdapter);
		
		mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {

			@Override
			public void onItemClick(View itemView, int position) {
				// 最后一项不可选
				if(position == mAdapter.getItemCount() - 1){
					return;
				}
				FileItem bean = mAdapter.getItem(position);
				String path = bean.getPath();// 文件路径
				// mPath takes the tapped path even for a file, and onFileSelected passes it to
				// replaceMyLoader when it is a directory.
				mPath = path;
				onFileSelected(bean, position);
			}
		});
		
		LinearLayoutManager title_layoutManager = new LinearLayoutManager(this);
		title_layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		title_bar.setLayoutManager(title_layoutManager);
		title_bar.setItemAnimator(new FadeInAnimator());
		title_bar.getItemAnimator().setAddDuration(300);
		title_bar.getItemAnimator().setRemoveDuration(300);
		
		beans.add("/");
		titleBarAdapter = new TitleBarAdapter(beans, ChooserOtherActivity.this);
		titleBarAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
			
			@Override
			public void onItemClick(View itemView, int position) {
				// Crumbs after the clicked one; e.g. four crumbs and a click on position 1 gives 4
				// - 1 - 1 = 2 path segments to strip.
				int removedCount = beans.size() - 1 - position;
				titleBarAdapter.removeFromPosition(position);
				// The new listing has different rows, so the old selection indices are dropped.
				oldPosition = -1;
				currentPosition = -1;
				File file = null;
				if(position != 0){
					// Example: mPath "/sd/a/b/c" with the crumb after "b" removed gives "/sd/a/b".
					// A selected file in mPath has no crumb, so it is dropped first.
					String newPath = mPath;
					if (new File(newPath).isFile()) {
						newPath = new File(newPath).getParent();
					}
					for (int i = 0; i < removedCount; i++) {
						newPath = newPath.substring(0, newPath.lastIndexOf('/'));
					}
					file = new File(newPath);
				}else{
					// Crumb 0 always returns to the storage root, whatever mPath holds.
					file = new File(EXTERNAL_BASE_PATH);
				}
				// The next crumb click counts back from the directory shown now.
				mPath = file.getAbsolutePath();
				//不添加新的标题
				isAddTitle = false;
				replaceMyLoader(file.getAbsolutePath());
			}
		});
		title_bar.setAdapter(titleBarAdapter);
		
		// Loads the starting directory without adding a crumb, because the "/" crumb already
		// stands for it.
		initMyLoader(mPath);
		
		ListView listView = (ListView) findViewById(R.id.chooser_type_listview);
		listView.setAdapter(new ChooserTypeAdapter(mContext, TYPES));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (chooser_type_ll.getVisibility() == View.VISIBLE) {
					hideListAnimation(chooser_type_ll);
				}
				disk_upload_to_btn.setText(TYPES[position]);
			}
		});
		
		//加载动画
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
		iv_loading = (ImageView) findViewById(R.id.iv_loading2);
		iv_loading.setBackgroundResource(R.drawable.loading);
		_animaition = (AnimationDrawable) iv_loading.getBackground();
        _animaition.setOneShot(false);
        rl_loading.setVisibility(View.GONE);
		// The spinner runs until the first onLoadFinished calls hideLoading.
		displayLoading();
	}
	
	/**
     * 隐藏进度动画
     */
    @Override
    public void hideLoading(){
    	// The drawable is only stopped and released when running; otherwise the field is kept for
    	// the next displayLoading.
    	if(_animaition != null){
            if(_animaition.isRunning()){
            	_animaition.stop();
            	_animaition = null;
            }
    	}
    	rl_loading.setVisibility(View.GONE);
    }
    
    /**
     * 显示进度动画
     */
    @Override
    public void displayLoading(){
    	rl_loading.setVisibility(View.VISIBLE);
    	if(_animaition == null){
    		_animaition = (AnimationDrawable) iv_loading.getBackground();
            _animaition.setOneShot(false);
    	}
        // Stopping first makes start replay the frames from the beginning if it was already
        // running.
        if(_animaition.isRunning()){
        	_animaition.stop();
        }
        _animaition.start();
    }
	
	/**
	 * Next LoaderManager id. initLoader reuses an existing loader when the id is taken, so each
	 * listing takes a new id to get a loader for its own path.
	 */
	int loaderId = 0;
	
	/**
	 * Binds one directory path to one loader; each navigation builds a new instance, so the path
	 * is fixed per loader id.
	 */
	private class MyLoaderListener implements LoaderManager.LoaderCallbacks<List<FileItem>> {
		
		private String filePath;
		
        public MyLoaderListener(){
        	
        }
		
		public MyLoaderListener(String filePath){
			this.filePath = filePath;
		}

		@Override
		public Loader<List<FileItem>> onCreateLoader(int id, Bundle args) {
			return new OtherFileLoader(ChooserOtherActivity.this,filePath);
		}

		@Override
		public void onLoadFinished(Loader<List<FileItem>> loader,
				List<FileItem> data) {
			// Replaces the rows with the directory's items and stops the spinner.
			mAdapter.setListItems(data);
			hideLoading();
		}

		@Override
		public void onLoaderReset(Loader<List<FileItem>> loader) {
			mAdapter.clear();
		}
	}
	
	/**
	 * 上传文件
	 */
	private void upload(){
		// currentPosition is -1 when nothing is selected or the selected row was tapped off again.
		if(currentPosition == -1){
			com.green.weclass.other.widget.Toast.makeText(mContext.getResources().getString(R.string.please_select_file)).show();
			return;
		}
		FileItem bean = mAdapter.getItem(currentPosition);
		String net_type = disk_upload_to_btn.getText().toString().trim();
		// When the button shows the all-documents label, the documents label is sent as the type
		// instead.
		String typeText = getResources().getString(R.string.net_alldoc);
		if(typeText.equals(net_type)){
			net_type = getResources().getString(R.string.net_doc);
		}
		
		// The service receives the share flag as "Y" or "N".
		String share = share_cb.isChecked() ? "Y" : "N";
		UploadFileService service = new UploadFileService(mContext, bean.getDisplay_name(), net_type, bean.getPath(), share);
		service.upload();
	}
	
	public void selectType(View v){
		// When opened with type index 5 the target cannot be changed, so the picker is not shown.
		if(currentType == 5){
			com.green.weclass.other.widget.Toast.makeText(mContext.getResources().getString(R.string.only_type)).show();
			return;
		}
		if (chooser_type_ll.getVisibility() == View.VISIBLE) {
			hideListAnimation(chooser_type_ll);
		}else{
			// Made visible before the slide so the panel is seen while it moves up from one own
			// height below its place.
			chooser_type_ll.setVisibility(View.VISIBLE);
			showListAnimation(chooser_type_ll);
		}
	}
	
	/**
	 * 显示列表动画
	 */
	public void showListAnimation(LinearLayout linearLayout) {
		TranslateAnimation  animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				   Animation.RELATIVE_TO_SELF, 0.0f, 
				   Animation.RELATIVE_TO_SELF, 1.0f, 
				   Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(200);
		linearLayout.startAnimation(animation);
	}
	
	/**
	 * 隐藏列表动画
	 */
	public void hideListAnimation(final LinearLayout linearLayout) {
		// Slides the panel down by its own height over 200 ms; the listener sets it GONE at the
		// end so it no longer takes space or touches.
		final TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		animation.setDuration(200);
		linearLayout.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				linearLayout.setVisibility(View.GONE);
			}
		});
	}

	public void cancelTypeSelect(View v){
		hideListAnimation(chooser_type_ll);
	}
	
	/**
	 * On click
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		// The title bar's right text is labelled as upload and does the same as the ok button.
		if(id == R.id.titlebar_text_right){
			upload();
		}
	}
	
	public void back(View v){
		onBackPressed();
	}

	/**
	 * When a file is selected
	 * @param item
	 */
	private void onFileSelected(FileItem item, int position) {
		if (item != null) {
			// Entering a directory clears the selection and loads mPath, which the caller set to
			// the directory path; replaceMyLoader also appends its crumb.
			if (item.isDir()) {
				oldPosition = -1;
				currentPosition = -1;
				replaceMyLoader(mPath);
			} else {
				// 选中
				selectWithPosition(position);
			}
		} else {
			com.green.weclass.other.widget.Toast.makeText(mContext.getResources().getString(R.string.error_selecting_file)).show();
		}
	}

	/**
	 * On pause
	 */
	@Override
	protected void onPause() {
		super.onPause();

		// Registration happens only in onResume and removal only here, keeping the pair balanced,
		// since unregistering a receiver that is not registered throws.
		unregisterStorageListener();
	}

	/**
	 * On resume
	 */
	@Override
	protected void onResume() {
		super.onResume();

		registerStorageListener();
	}

	/**
	 * Save current path
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Together with loaderId this lets baseSetContentView reopen the same path after
		// recreation.
		outState.putString(PATH, mPath);
		outState.putInt("loaderId", loaderId);
	}

	/**
	 * When the contents of the the fragment back stack changes, the path needs
	 * to be refreshed.
	 */
	@Override
	public void onBackStackChanged() {
		int count = mFragmentManager.getBackStackEntryCount();
		if (count > 0) {
			// The top back-stack entry's name is taken as the path; an empty stack means the
			// storage root.
			mPath = mFragmentManager.getBackStackEntryAt(count - 1).getName();
		} else {
			mPath = EXTERNAL_BASE_PATH;
		}

		setTitle(mPath);

		if (HAS_ACTIONBAR) {
			invalidateOptionsMenu();
		}
	}

	/**
	 * To handle the ActionBar when the back stack changes
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (HAS_ACTIONBAR) {
			// Up navigation is offered only while there is a back-stack entry to pop.
			final boolean canGoBack = (mFragmentManager
					.getBackStackEntryCount() > 0);

			final ActionBar ab = getActionBar();
			if (ab != null) {
				ab.setDisplayHomeAsUpEnabled(canGoBack);
				ab.setHomeButtonEnabled(canGoBack);
			}
		}

		return true;
	}

	/**
	 * Handle ActionBar actions
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			mFragmentManager.popBackStack();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * 设置标题栏
	 */
	private void setTitleBar(){
		// Example: mPath "/storage/emulated/0/Music" splits to a last element "Music", which is
		// appended as the newest crumb and scrolled into view.
		String[] array = mPath.split("/");
		String lastMessage = array[array.length - 1];
		titleBarAdapter.insert(lastMessage, beans.size());
		int size = beans.size();
		title_bar.scrollToPosition(size - 1);
	}
	
	/**
	 * 保存第一次的选中位置,并更新Adapter
	 * @param clickPosition 当前选中的位置
	 */
	private void selectWithPosition(int clickPosition) {
		// Single selection with toggle; e.g. tap 3 selects 3, tap 5 moves it to 5, tap 5 again
		// clears it and sets currentPosition to -1, and a further tap on 5 selects it again.
		this.currentPosition = clickPosition;
		if (oldPosition == -1) {
			mAdapter.getItem(currentPosition).setSelected(true);
			mAdapter.notifyItemChanged(currentPosition);
			oldPosition = clickPosition;
		} else if (currentPosition != oldPosition) {
			mAdapter.getItem(oldPosition).setSelected(false);
			mAdapter.getItem(currentPosition).setSelected(true);
			mAdapter.notifyItemChanged(oldPosition);
			mAdapter.notifyItemChanged(currentPosition);
			oldPosition = clickPosition;
		} else if (currentPosition == oldPosition) {
			if (mAdapter.getItem(oldPosition).isSelected()) {
				mAdapter.getItem(oldPosition).setSelected(false);
				mAdapter.notifyItemChanged(oldPosition);
				currentPosition = -1;
			} else {
				mAdapter.getItem(oldPosition).setSelected(true);
				mAdapter.notifyItemChanged(oldPosition);
			}
			oldPosition = clickPosition;
		}
	}

	/**
	 * Register the external storage BroadcastReceiver
	 */
	private void registerStorageListener() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_REMOVED);
		// Media broadcasts carry a file: URI, so the filter needs this scheme to match them.
		filter.addDataScheme("file");
		registerReceiver(mStorageListener, filter);
	}

	/**
	 * Unregister the external storage BroadcastReceiver
	 */
	private void unregisterStorageListener() {
		unregisterReceiver(mStorageListener);
	}
	
	/**
	 * 初始化加载器
	 */
	private void initMyLoader(String path){
	    myLoaderListener = new MyLoaderListener(path);
	    // Uses the current id and then advances it so the next listing gets a new loader.
	    getSupportLoaderManager().initLoader(loaderId, null, myLoaderListener);
	    loaderId++;
    }
	
	/**
	 * 重新初始化加载器
	 */
	private void replaceMyLoader(String path){
		// setTitleBar reads mPath, so the caller must set mPath to the new directory first.
		if(isAddTitle){
			//添加标题
			setTitleBar();
		}
		myLoaderListener = new MyLoaderListener(path);
	    getSupportLoaderManager().initLoader(loaderId, null, myLoaderListener);
	    loaderId++;
	    isAddTitle = true;//重新赋值为true
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_chooser_other;
	}
	
	/**
	 * Finish this Activity with a cancelled result.
	 */
	private void finishWithResult() {
		// Reports a cancel to the caller before handing the activity to AppManager's
		// removeActivity.
		setResult(RESULT_CANCELED);
		AppManager.getAppManager().removeActivity(this);
	}

}
