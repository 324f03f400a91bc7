// Stand-in for the chat kit's cn.brimetec.chat.kit.WfcBaseActivity: the base of the kit's screens.
package cn.brimetec.chat.kit;

import androidx.appcompat.app.AppCompatActivity;

public class WfcBaseActivity extends AppCompatActivity {
}
