/*
 * Chooses the server address that the app stores under the apphost preference. The radio group
 * starts on the official option only when the stored address equals the official button's label
 * text; otherwise it starts on the custom option. Focusing the text field also selects the custom
 * option. Saving writes the chosen address, sets result code 256 and closes the screen.
 */
package com.android.learning.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.learning.common.Const;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

/**
 *设置自定义的服务器地址
 */
public class ConfigServerActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.learning_config_server);
		this.setTitleBar(this.findViewById(R.id.title_bar));
		this.showRight();
		this.setTitleRight(this.getString(R.string.learning_save));
		final RadioGroup radioGroup =(RadioGroup) this.findViewById(R.id.radioGroup);
		final EditText edt =(EditText) this.findViewById(R.id.edt);
		RadioButton official =(RadioButton) this.findViewById(R.id.radio_official_server);
		// This default serves only the comparison below; nothing is written until the user saves.
		String server_host =this.getStringValue("apphost", "http://xue.sample-media.example/lms/");
		// Compares against the label text, so the stored address must match it character for
		// character, including any trailing slash.
		if(official.getText().toString().equals(server_host.toString())){
			radioGroup.check(R.id.radio_official_server);
		}else{
			radioGroup.check(R.id.radio_custom_server);
		}

		edt.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					// Typing in the field implies a custom address, so focus switches the
					// selection to match.
					radioGroup.check(R.id.radio_custom_server);
				}
			}		
		});
		this.titleRight.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The official choice stores the official server, Const.DEFAULT_HOST. A blank custom
				// address keeps the screen open. If neither option is checked, nothing is saved
				// but the screen still closes.
				switch(radioGroup.getCheckedRadioButtonId()){
				case R.id.radio_official_server:
					saveStringValue("apphost", Const.DEFAULT_HOST);
					break;
				case R.id.radio_custom_server:
					String url =edt.getText().toString();
					if(Tools.isNull(url)){
						Toast.makeText(self, "自定义的服务器请求地址不能为空!", Toast.LENGTH_LONG).show();
						return;
					}else{
						saveStringValue("apphost",url.trim());
					}
					break;
				}
				ConfigServerActivity.this.setResult(256);
				finish();
			}
		});
	}
}
