// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.ui.RecognizerDialog, the dictation
// dialog. There is no speech service or microphone here: the recognizer reports a good start, and
// each show() answers, on the main thread, with one last result that holds no words.
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;

public class RecognizerDialog {

    /** A final piece of dictation ("ls": last) with an empty word list ("ws"). */
    private static final String EMPTY_RESULT = "{\"sn\":1,\"ls\":true,\"ws\":[]}";

    private final Handler main = new Handler(Looper.getMainLooper());
    private RecognizerDialogListener listener;
    private boolean showing;

    public RecognizerDialog(Context context, final InitListener initListener) {
        if (initListener != null) {
            main.post(() -> initListener.onInit(0));
        }
    }

    /** Settings such as language and accent: without a recognizer they change nothing. */
    public void setParameter(String key, String value) {
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        showing = true;
        main.post(() -> {
            showing = false;
            if (listener != null) {
                listener.onResult(new RecognizerResult(EMPTY_RESULT), true);
            }
        });
    }
}
