// Stand-in for the zxing scanner library's com.yzq.zxinglibrary.android.CaptureActivity, the
// camera scan screen. There is no camera here: the screen answers RESULT_OK with the text that
// its own intent carries as "codedContent", under the same key; without it, it shows the
// "zxingTitle" and "zxingTip" extras until the user goes back (RESULT_CANCELED).
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    private static final String CODED_CONTENT = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String content = getIntent().getStringExtra(CODED_CONTENT);
        if (content != null) {
            setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, content));
            finish();
            return;
        }
        String title = getIntent().getStringExtra("zxingTitle");
        String tip = getIntent().getStringExtra("zxingTip");
        setTitle(title);
        TextView text = new TextView(this);
        text.setText(tip == null ? title : title + "\n" + tip);
        setContentView(text);
    }
}
