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
		this.setContentView(R.array.school_forum_array);
		this.setTitleBar(this.findViewById(R.color.mtrl_btn_ripple_color));
		this.showRight();
		this.setTitleRight(this.getString(R.id.card_eoutid));
		final RadioGroup radioGroup =(RadioGroup) this.findViewById(R.color.black4);
		final EditText edt =(EditText) this.findViewById(com.tb.emoji.R.color.abc_tint_seek_thumb);
		RadioButton official =(RadioButton) this.findViewById(R.color.mtrl_btn_stroke_color_selector);
		// The official option is checked only when its label equals the stored host exactly.
		// Anything else selects the custom option.
		String server_host =this.getStringValue("apphost", "http://xue.sample-media.example/lms/");
		if(official.getText().toString().equals(server_host.toString())){
			radioGroup.check(R.color.mtrl_btn_stroke_color_selector);
		}else{
			radioGroup.check(R.color.mtrl_btn_text_btn_ripple_color);
		}

		// Typing into the field implies the custom option.
		edt.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					radioGroup.check(R.color.mtrl_btn_text_btn_ripple_color);
				}
			}		
		});
		this.titleRight.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The official choice stores Const.HOST_URL, not the label text. A blank custom
				// address keeps the screen open. If neither option is checked, nothing is saved
				// but the screen still closes.
				switch(radioGroup.getCheckedRadioButtonId()){
				case R.color.mtrl_btn_stroke_color_selector:
					saveStringValue("apphost", Const.HOST_URL);
					break;
				case R.color.mtrl_btn_text_btn_ripple_color:
					String url =edt.getText().toString();
					if(Tools.isNull(url)){
						Toast.makeText(self, "自定义的服务器请求地址不能为空!", Toast.LENGTH_LONG).show();
						return;
					}else{
						saveStringValue("apphost",url.trim());
					}
					break;
				}
				// The caller checks result code 256.
				ConfigServerActivity.this.setResult(256);
				finish();
			}
		});
	}
}
