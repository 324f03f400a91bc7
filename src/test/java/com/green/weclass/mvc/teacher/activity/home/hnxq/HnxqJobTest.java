package com.green.weclass.mvc.teacher.activity.home.hnxq;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.green.weclass.JobTest;
import com.green.weclass.R;
import com.green.weclass.mvc.teacher.activity.ZhxySelectActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestName;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.CampusServer;

/** The HN teacher (package type 22) logged in, with what the hnxq screens' tests share. */
abstract class HnxqJobTest extends JobTest {

    @Override
    protected String data() {
        return "src/test/resources/jobs/hnxq.json";
    }

    @Rule
    public TestName test = new TestName();

    /** The screen that the login opens: the teacher home. */
    protected Intent home;

    @Before
    public void login() {
        home = loginFor(test.getMethodName());
    }

    /** Logs in for the named test (the HN teacher) and returns the screen that the login opens. */
    protected Intent loginFor(String testName) {
        return loginAs(22, "teacher01", "YOUR_PASSWORD");
    }

    /** Opens the options of row n with its arrow and taps the option, as a finger would. */
    protected static void option(Activity list, int n, int optionId) {
        tap(list, row(list, n).findViewById(R.id.arrows_iv));
        tap(list, row(list, n).findViewById(optionId));
    }


    /** Opens the picker (ZhxySelectActivity) of the form's field and picks its first entry. */
    protected void pick(Activity form, int field) {
        form.findViewById(field).findViewById(R.id.expand_right_et).performClick();
        ZhxySelectActivity picker = open(ZhxySelectActivity.class, started(form));
        waitFor(() -> ((RecyclerView) picker.findViewById(R.id.rv_result_list)).getAdapter().getItemCount() > 1);
        row(picker, 0).performClick();
        returnTo(form, picker);
    }

    /** Types into a form's field (an ExpandTvEt). */
    protected static void type(Activity form, int field, String text) {
        ((TextView) form.findViewById(field).findViewById(R.id.expand_right_et)).setText(text);
    }

    /** Confirms the dialog on top (a date or time picker). */
    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Record n that the stand-in keeps for the path. */
    protected static JsonObject record(String path, int n) {
        return CampusServer.store().records(path).getAsJsonArray().get(n).getAsJsonObject();
    }

    /** Fills in the review form (是 / 否 and the opinion) and sends it. */
    protected static void review(Activity edit, boolean pass, String opinion) {
        ((RadioButton) edit.findViewById(pass ? R.id.rb_yes : R.id.rb_no)).setChecked(true);
        ((TextView) edit.findViewById(R.id.shyj_edt)).setText(opinion);
        edit.findViewById(R.id.btn_ok).performClick();
        waitFor(edit::isFinishing);
    }
}
