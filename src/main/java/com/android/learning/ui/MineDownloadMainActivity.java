/*
 * Hosts two embedded activities, MineDownloadingActivity and MineDownloadedActivity, in a TabHost
 * that is driven by a RadioGroup in the title bar. Checking a radio button switches tab by tag,
 * and selecting the downloaded tab also asks that child to refresh its data. The right title
 * button forwards onRefreshLayout to whichever child is current. Its text can be changed from
 * outside through the static titleRight field. The activity registers with AppManager in onCreate
 * and is finished through it in onDestroy.
 */
package com.android.learning.ui;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.green.weclass.AppManager;
import com.green.weclass.R;

/**
 *离线下载主界面
 */
public class MineDownloadMainActivity extends ActivityGroup implements RadioGroup.OnCheckedChangeListener, View.OnClickListener
{
    /**
     * Tab tags. The same strings add the tabs, switch between them and look up the child activity
     * in the local activity manager.
     */
    private final static String DOWNLOADING = "downloading"; 
    
    private final static String DOWNLOADED = "downloaded"; 
    
    /** 返回 */
    public ImageButton titleLeft;
    
    public TextView titleContent;
    
    /** 切换视图 */
    public static Button titleRight;
    
    /** 选择卡片布局 */
    public RadioGroup titleTab;
    
    /***  卡片1 */
    public RadioButton titletableft;
    
    /***  卡片2 */
    public RadioButton titletabright;
    
    private Intent intentDownloading;
    
    private Intent intentDownloaded;
    
    private TabHost mTabHost;
    
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learning_mine_download_main);
        setTitle();
        initView();
        AppManager.getAppManager().addActivity(this);
    }
    
    private void setTitle()
    {
        titleContent=(TextView) findViewById(2131100073); 
        titleContent.setVisibility(View.INVISIBLE);
        
        titleLeft=(ImageButton) findViewById(2131100070);
        titleLeft.setVisibility(View.VISIBLE);
        titleLeft.setOnClickListener(this);
        
        titleRight=(Button) findViewById(2131100071);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.learning_edit);
        titleRight.setOnClickListener(this);
        
        titleTab=(RadioGroup) findViewById(2131100074);
        titleTab.setVisibility(View.VISIBLE);
        titleTab.setOnCheckedChangeListener(this);
        titletableft=(RadioButton) findViewById(2131100075);
        titletableft.setText(R.string.learning_downloading);
        titletabright=(RadioButton) findViewById(2131100076);
        titletabright.setText(R.string.learning_downloaded);
    }
    
    private void initView()
    {
        intentDownloading = new Intent(this, MineDownloadingActivity.class);
        intentDownloaded = new Intent(this, MineDownloadedActivity.class);
        
        // 实例化tabHost
        mTabHost = (TabHost)findViewById(R.id.mTabHost);
        // Tabs whose content is an Intent need the setup overload taking the local activity
        // manager, called next, before addTab, because each child runs as an embedded activity.
        mTabHost.setup();
        
        // 设置内容
        mTabHost.setup(this.getLocalActivityManager());
        
        // 添加子view
        mTabHost.addTab(buildTabSpec(DOWNLOADING, R.string.learning_exam_formal, intentDownloading));
        // The downloading tab is added first, so it is current until a radio button changes it.
        mTabHost.addTab(buildTabSpec(DOWNLOADED, R.string.learning_exam_mock, intentDownloaded));
    }
    
    private TabHost.TabSpec buildTabSpec(String tag, int resLabel, Intent content) {
       // Each spec binds the tag, a label read from the given string resource and the Intent that
       // launches the child.
       return mTabHost.newTabSpec(tag).setIndicator(getString(resLabel)).setContent(content);
    }

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case 2131100075:
			mTabHost.setCurrentTabByTag(DOWNLOADING);
			break;
			
		case 2131100076:
			mTabHost.setCurrentTabByTag(DOWNLOADED);
			
			// Guarded because the local activity manager returns null for a tag whose child has
			// not been started.
			if(getLocalActivityManager().getActivity(DOWNLOADED) != null)
			   ((MineDownloadedActivity) getLocalActivityManager().getActivity(DOWNLOADED)).onRefreshData();
			
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131100070:
			this.finish();
			break;
			
		case 2131100071: // 切换视图

		  	// The current child is identified by its class name. Anything that is not
		  	// MineDownloadingActivity is cast to MineDownloadedActivity, matching the two tabs
		  	// added in initView.
		  	String activityClassName = getLocalActivityManager().getCurrentActivity().getComponentName().getClassName();
		  	
		  	if(activityClassName.equals(MineDownloadingActivity.class.getName()))
		  		((MineDownloadingActivity) getLocalActivityManager().getCurrentActivity()).onRefreshLayout();
		  	else
		  		((MineDownloadedActivity) getLocalActivityManager().getCurrentActivity()).onRefreshLayout();
			
			break;
			
		default:
			break;
		}

	}
	
	@Override
    protected void onDestroy() 
	{
    	super.onDestroy();
        // Removes this activity from AppManager's tracking, pairing with the addActivity in
        // onCreate.
        AppManager.getAppManager().finishActivity(this);
    }
    
    /** 设置标题 */
	public void setTitleText(int resId) {
		// These setters change the right button's text, not titleContent, which setTitle leaves
		// invisible.
		titleRight.setText(getResources().getString(resId));
	}

	/** 设置标题 */
	public void setTitleText(String text) {
		titleRight.setText(text);
	}

	/** 获取当前文本 */
	public String getTitleText() {
		return titleRight.getText().toString();
	}
	
	
	/**
	 * Names the onRefreshLayout callback; onClick calls it on the children through casts to their
	 * concrete classes.
	 */
	public static interface OnRefreshListerer
	{
		public void onRefreshLayout();
	}
}
