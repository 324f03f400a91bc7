/*
 * Activity for picking a file under external storage: a list shows one folder at a time, and a
 * horizontal bar of folder-name crumbs above it tracks the way down. Tapping a folder sets mPath
 * to it, appends a crumb and loads its contents under a fresh loader id; tapping a file returns
 * its file URI and finishes. Tapping a crumb trims the bar after it and reloads the matching
 * ancestor of mPath without adding a crumb. Removal of storage media cancels the pick.
 */
package com.ipaulpro.afilechooser;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.other.animator.FadeInAnimator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileChooserActivityTwo extends FragmentActivity implements
		FragmentManager.OnBackStackChangedListener {
	
	private RecyclerView title_bar;
	private ListView lv_file_list;
	
	/**
	 * Starting folder, the fallback when the back stack is empty, and the folder opened by tapping
	 * crumb 0.
	 */
	public static final String EXTERNAL_BASE_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	private static final boolean HAS_ACTIONBAR = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	public static final String PATH = "path";

	private FragmentManager mFragmentManager;
	/**
	 * Current folder, or the picked file just before finishing; setTitleBar reads its last
	 * segment, and it is saved and restored across recreation.
	 */
	private String mPath;
	
	private ImageButton titlebar_left;
	
	private FileListAdapter mAdapter ;
	private MyLoaderListener myLoaderListener;

	private LinearLayoutManager mLayoutManager;
	private TitleBarAdapter titleBarAdapter;

	/**
	 * Registered only while resumed; on media removal it shows a notice and finishes with
	 * RESULT_CANCELED.
	 */
	private BroadcastReceiver mStorageListener = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Toast.makeText(context, R.string.storage_removed, Toast.LENGTH_LONG)
					.show();
			finishWithResult(null);
		}
	};

	/**
	 * Crumb labels, shared by reference with titleBarAdapter, so inserts and removals made through
	 * the adapter show up here; index 0 is the root crumb.
	 */
	private List<String> beans = new ArrayList<String>();
	/**
	 * A crumb tap clears this so the following replaceMyLoader does not append a crumb for a
	 * folder already at the end of the bar; replaceMyLoader sets it back to true.
	 */
	private boolean isAddTitle = true;
	private List<FileListFragment> fileListFragments = new ArrayList<FileListFragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_manager_two);

		mFragmentManager = getSupportFragmentManager();
		mFragmentManager.addOnBackStackChangedListener(this);

		if (savedInstanceState == null) {
			mPath = EXTERNAL_BASE_PATH;
		} else {
			mPath = savedInstanceState.getString(PATH);
		}
		setTitle(mPath);
		initView();
	}

	private void initView(){
		title_bar = (RecyclerView) findViewById(R.id.title_bar);
		lv_file_list = (ListView) findViewById(R.id.lv_file_list);
		
		View back = findViewById(R.id.titlebar_left);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mAdapter = new FileListAdapter(this);
		lv_file_list.setAdapter(mAdapter);
		lv_file_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				File file = ((FileListAdapter)lv_file_list.getAdapter()).getItem(position);
				String path = file.getAbsolutePath();
				// mPath must be set before onFileSelected, since replaceMyLoader builds the new
				// crumb from mPath, not from its argument.
				mPath = path;
				onFileSelected(file);
			}
		});
		
		mLayoutManager = new LinearLayoutManager(this);
		mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		title_bar.setLayoutManager(mLayoutManager);

		title_bar.setItemAnimator(new FadeInAnimator());
		title_bar.getItemAnimator().setAddDuration(300);
		title_bar.getItemAnimator().setRemoveDuration(300);

		// Root crumb; a tap on it maps to EXTERNAL_BASE_PATH rather than to a parent of mPath.
		beans.add("/");
		titleBarAdapter = new TitleBarAdapter(beans, this);
		titleBarAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Number of crumbs after the tapped one, i.e. levels to go up from mPath.
				int up = beans.size() - 1 - position;
				// Keeps crumbs 0 through the tapped one, so the tapped crumb becomes the last.
				titleBarAdapter.removeFromPosition(position);
				File file = null;
				if(position != 0){
					// For example, with mPath "/sdcard/DCIM/Camera" and a tap on "DCIM", going up
					// one level gives "/sdcard/DCIM".
					file = new File(mPath);
					for (int i = 0; i < up; i++) {
						file = file.getParentFile();
					}
				}else{
					file = new File(EXTERNAL_BASE_PATH);
				}
				isAddTitle = false;
				mPath = file.getAbsolutePath();
				replaceMyLoader(file.getAbsolutePath());
			}
		});
		title_bar.setAdapter(titleBarAdapter);

		// The first folder loads without a crumb being added; only replaceMyLoader appends one.
		initMyLoader(mPath);
		
	}

	/**
	 * Called when the user selects a File
	 * 
	 * @param file
	 *            The file that was selected
	 */
	private void onFileSelected(File file) {
		if (file != null) {
			if(file.isDirectory()){
				replaceMyLoader(mPath);
			}else{
				finishWithResult(file);
			}
		} else {
			Toast.makeText(this, R.string.error_selecting_file,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with registration in onResume; unregisterReceiver throws IllegalArgumentException
		// for a receiver that is not registered, so the two must stay balanced.
		unregisterStorageListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerStorageListener();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(PATH, mPath);
	}


	@Override
	public void onBackStackChanged() {
		// The name of the top back stack entry is taken as the folder path; with no entries it
		// falls back to the storage root.
		final int count = mFragmentManager.getBackStackEntryCount();
		if (count > 0) {
			mPath = mFragmentManager.getBackStackEntryAt(count - 1).getName();
		} else {
			mPath = EXTERNAL_BASE_PATH;
		}
		setTitle(mPath);

		if (HAS_ACTIONBAR) {
			invalidateOptionsMenu();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (HAS_ACTIONBAR) {
			final boolean hasBack = (mFragmentManager.getBackStackEntryCount() > 0);
			final ActionBar ab = getActionBar();
			ab.setDisplayHomeAsUpEnabled(hasBack);
			ab.setHomeButtonEnabled(hasBack);

		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			mFragmentManager.popBackStack();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	private void setTitleBar(){
		// Takes the last path segment as the crumb label, e.g. "/sdcard/DCIM" gives "DCIM", and
		// appends it; because beans is the adapter's list, beans.size() after the insert points at
		// the new crumb for the scroll.
		String[] s = mPath.split("/");
		String last = s[s.length-1];
		titleBarAdapter.insert(last,beans.size());
		title_bar.scrollToPosition(beans.size()-1);
	}
	
	private void finishWithResult(File file) {
		if (file != null) {
			Uri uri = Uri.fromFile(file);
			setResult(RESULT_OK, new Intent().setData(uri));
			finish();
		} else {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	private void registerStorageListener() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_REMOVED);
		// A filter with no data scheme matches only intents without data, so the file scheme is
		// needed for media intents that carry a file URI.
		filter.addDataScheme("file");
		registerReceiver(mStorageListener, filter);
	}

	private void unregisterStorageListener() {
		unregisterReceiver(mStorageListener);
	}
	
	int loaderId = 0;
	//每个标题栏都对应一个Loader
	private void initMyLoader(String filePath) {
		myLoaderListener = new MyLoaderListener(filePath);
		// Each call takes a new id. restartLoader replaces any loader kept under that id, so its
		// old folder is not shown.
		getSupportLoaderManager().restartLoader(loaderId,null,myLoaderListener);
		loaderId++;
	}

	/**
	 * Callbacks bound to one folder path: the created FileLoader reads that folder, finished
	 * results replace the list items, and a reset empties the list.
	 */
	private class MyLoaderListener implements LoaderManager.LoaderCallbacks<List<File>> {

		private String filePath;

		public MyLoaderListener(){}
		public MyLoaderListener(String filePath){
			this.filePath = filePath;
		}

		@Override
		public Loader<List<File>> onCreateLoader(int id, Bundle args) {
			return new FileLoader(FileChooserActivityTwo.this, filePath);
		}

		@Override
		public void onLoadFinished(Loader<List<File>> loader, List<File> data) {
			mAdapter.setListItems(data);
		}

		@Override
		public void onLoaderReset(Loader<List<File>> loader) {
			mAdapter.clear();
		}
	}

	/**
	 * Appends a crumb for mPath unless a crumb tap cleared isAddTitle, then loads path under a new
	 * loader id; callers set mPath to path first, so the crumb and the list stay in step.
	 */
	private void replaceMyLoader(String path){
		if(isAddTitle){
			setTitleBar();
		}
		myLoaderListener = new MyLoaderListener(path);
		getSupportLoaderManager().restartLoader(loaderId,null,myLoaderListener);
		loaderId++;
		isAddTitle = true;
	}
}
