/*
 * Shows the about layout and sets up its title bar, hiding the right-hand element and using the
 * version-name string as the title.
 */
package com.android.learning.ui;

import android.os.Bundle;

import com.green.weclass.R;

public class MineAboutActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_about_main);
		setTitle();
	}
	
	private void setTitle(){
		setTitleBar(findViewById(R.id.title_bar));
		hideRight();
		setTitleText(getString(R.string.about_verison_name));
	}
}
