/*
 * Robolectric tests drive the "me" tab of the student, teacher and demo homes through real clicks
 * against the local CampusServer, then check the outcome on started intents, toasts, dialogs,
 * stored preferences and the server's own answers. Helpers inherited from JobTest log in, open
 * activities, read started intents and poll conditions. The private helpers here build on them:
 * meRow logs in, taps one row and opens the screen it started, and scan builds on meRow to hand
 * text to the barcode capture screen. Several tests first edit records in CampusServer.store() so
 * the server answers in the shape the test needs.
 */
package com.green.weclass.mvc.student.activity.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.green.weclass.JobTest;
import com.green.weclass.R;
import com.green.weclass.mvc.LoginActivity;
import com.green.weclass.mvc.demo.DHomeMainActivity;
import com.green.weclass.mvc.student.activity.SysByStudentActivity;
import com.green.weclass.mvc.student.activity.WebviewActivity;
import com.green.weclass.mvc.student.activity.home.SHomeMainActivity;
import com.green.weclass.mvc.teacher.activity.GWebViewActivity;
import com.green.weclass.mvc.teacher.activity.SysByTeacherActivity;
import com.green.weclass.mvc.teacher.activity.home.THomeMainActivity;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.CampusServer;

/** The "me" tab's jobs, against the stand-in. */
public class MeJobsTest extends JobTest {

    /**
     * Names the JSON file that JobTest is given for this class's tests.
     */
    @Override
    protected String data() {
        return "src/test/resources/jobs/shell.json";
    }

    /** Logs in as a student and opens the home's "me" tab. */
    private SHomeMainActivity meTab() {
        return meTab(open(SHomeMainActivity.class, loginAs(10, "student01", "YOUR_PASSWORD")));
    }

    /** Logs in as a build of the type and taps the row of the home's "me" tab; opens the screen that it starts. */
    private <T extends Activity> T meRow(int packageType, String name, String password, int row, Class<T> screen) {
        // Any package type may be passed, so the same path covers the student builds (10, 12) and
        // others; the row id must be a view inside the me tab.
        SHomeMainActivity home = meTab(open(SHomeMainActivity.class, loginAs(packageType, name, password)));
        // The click only fires an intent; started(home) is read after it so it yields that intent,
        // and open builds the target screen from it.
        home.findViewById(row).performClick();
        return open(screen, started(home));
    }

    /** The stand-in's answer to a GET of the campus interface. */
    private String get(String pathAndQuery) throws Exception {
        // Opens the address directly, so the request reaches the server without going through the
        // app.
        try (Scanner in = new Scanner(new URL(URLUtils.ZHXY_SERVICE_URL + pathAndQuery).openStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body has no token, hence the empty-string fallback.
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        }
    }

    /**
     * The cast assumes the latest dialog is an androidx AlertDialog; any other dialog type would
     * throw ClassCastException here.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the work posted by the click (starting activities, toasts,
        // deleting files) finish before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void logOutEndsSessionAndOpensLogin() throws Exception {
        SHomeMainActivity home = meTab();
        // The token is read before logout, since the logout may clear it from preferences.
        String token = Preferences.getZhxyToken(app);
        home.findViewById(R.id.zhuxiao).performClick();
        confirm();
        assertEquals(LoginActivity.class.getName(), started(home).getComponent().getClassName());
        // With autoLogin set to "0", the next app start must not log in by itself, which the last
        // assertion checks.
        assertEquals("0", Preferences.getSharedPreferences(app, "autoLogin"));
        // Calls the card balance interface with the token read before logout and expects a 200
        // code in the server's answer.
        assertTrue(get("zhxyXyfwYktSave/interfaceGetYktye?token=" + token).contains("\"code\":\"200\""));
        // A fresh start of the app after logout lands on LoginActivity rather than a home.
        assertEquals(LoginActivity.class.getName(), startApp().getComponent().getClassName());
    }

    @Test
    public void clearCacheAndCheckForUpdate() throws Exception {
        SHomeMainActivity home = meTab();
        // A 2048-byte file of zeros gives the cache something to remove, so the clear step has a
        // visible effect.
        File cached = new File(app.getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        home.findViewById(R.id.set_cleancache_text).performClick();
        confirm();
        assertFalse(cached.exists());
        // Only the toast's start is compared, as the text goes on after it.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("成功清除"));

        // The version row shows the installed version before any update check.
        assertEquals("V1.0", ((TextView) home.findViewById(R.id.version_tv)).getText().toString());
        home.findViewById(R.id.version_rl).performClick();
        // The check is asynchronous; waiting for a dialog whose view holds the release notes text
        // shows the server's newer version was read.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修复若干问题") != null);
    }

    @Test
    public void theDemoHomesVersionRowChecksForUpdateAfterARecreation() {
        // Package type 24 opens the demo home; setup() runs it through create, start and resume.
        ActivityController<DHomeMainActivity> home = Robolectric.buildActivity(DHomeMainActivity.class,
                loginAs(24, "teacher01", "YOUR_PASSWORD")).setup();
        // the home's counts have come (the last of its requests)
        waitFor(() -> "1 个".equals(((TextView) home.get().findViewById(R.id.bxd_tv)).getText().toString()));
        // The bottom bar's first child is a container whose fourth child (index 3) is the me tab's
        // button.
        View meTab = ((ViewGroup) ((ViewGroup) home.get().findViewById(R.id.home_main_bottom_ctl)).getChildAt(0)).getChildAt(3);
        meTab.performClick();
        ShadowLooper.idleMainLooper();
        // e.g. a rotation: the system recreates the home and the me tab that it holds
        home.recreate();
        ((ViewGroup) ((ViewGroup) home.get().findViewById(R.id.home_main_bottom_ctl)).getChildAt(0)).getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        // The version row is clicked on the recreated instance; the dialog shows only if the
        // rebuilt me tab still wires this row.
        home.get().findViewById(R.id.version_rl).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修复若干问题") != null);
    }

    /** Logs in as a student, opens the home's "me" tab and lets the system recreate the home (e.g. a rotation). */
    private SHomeMainActivity meTabRecreated() {
        // The controller is kept, rather than using open, because recreate() is needed on it.
        ActivityController<SHomeMainActivity> home = Robolectric.buildActivity(SHomeMainActivity.class,
                loginAs(10, "student01", "YOUR_PASSWORD")).setup();
        meTab(home.get());
        home.recreate();
        // Idling after recreate() lets the new instance finish restoring its fragments before the
        // caller looks at them.
        ShadowLooper.idleMainLooper();
        return home.get();
    }

    @Test
    public void theStudentHomeRecreatedOnItsMeTabHoldsEachTabOnce() {
        SHomeMainActivity home = meTabRecreated();
        // the home tab is shown, with no "me" rows over it
        assertTrue(home.findViewById(R.id.homeview_channels).isShown());
        // A recreated home starts on the home tab, so the version row must not be visible yet.
        assertFalse(home.findViewById(R.id.version_rl).isShown());
        // the user goes to the home tab and back to the "me" tab: each is there once
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.home_main_bottom_ctl)).getChildAt(0)).getChildAt(0).performClick();
        meTab(home);
        // Exactly two fragments, the home tab and the me tab, show that recreation did not leave a
        // duplicate of either.
        assertEquals(2, home.getSupportFragmentManager().getFragments().size());
        assertTrue(home.findViewById(R.id.version_rl).isShown());
    }

    @Test
    public void updateDownloadsTheNewVersion() throws Exception {
        downloadsTheNewVersion(meTab());
    }

    /** The me tab's version row: the update dialog is confirmed and the release is downloaded. */
    private void downloadsTheNewVersion(SHomeMainActivity home) throws Exception {
        // the release's address at the server
        CampusServer.store().records("login/interfaceGetMobileclient").getAsJsonArray().get(0).getAsJsonObject()
                .addProperty("updateadress", URLUtils.ZHXY_SERVICE_URL + "release/WeClassForStudent.apk");
        // Granting the storage permission up front keeps the download from stopping at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.version_rl).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修复若干问题") != null);
        confirm();
        // The file name is appended with no separator, so the download path from MyUtils is
        // expected to end with one.
        File apk = new File(MyUtils.getDownloadPath(app) + "WeClassForStudent.apk");
        // once downloaded, installing asks for the right to install from this source
        waitFor(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "未知来源") != null);
        // The saved file must hold exactly the release body the server sent, compared as UTF-8
        // text.
        assertEquals("V9.0 安装包", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void updateDownloadsTheNewVersionAfterARecreation() throws Exception {
        SHomeMainActivity home = meTabRecreated();
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.home_main_bottom_ctl)).getChildAt(0)).getChildAt(0).performClick();
        meTab(home);
        downloadsTheNewVersion(home);
    }

    @Test
    public void meTabOpensItsScreens() {
        SHomeMainActivity home = meTab();
        // rows and screens are parallel arrays: the row at index i must start the screen at the
        // same index, so both need the same length.
        int[] rows = {R.id.set_about_text, R.id.setting_all, R.id.edit_passward, R.id.llayout_information, R.id.sys_rl,
                R.id.network_accounting_rl};
        Class<?>[] screens = {AboutMeActivity.class, NoticeSettingActivity.class, UpdatePassWordActivity.class,
                DynamicMyInfoActivity.class, SysByStudentActivity.class, WebviewActivity.class};
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes each intent as it is read, so each click's intent is
            // checked once, in order.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void changePasswordReachesServer() throws Exception {
        // student02 is logged in with Secret123, the password the old-password field must match.
        UpdatePassWordActivity screen = meRow(10, "student02", "Secret123", R.id.edit_passward, UpdatePassWordActivity.class);
        ((EditText) screen.findViewById(R.id.old_pwd_et)).setText("Secret123");
        ((EditText) screen.findViewById(R.id.new_pwd_et)).setText("NewSecret1");
        ((EditText) screen.findViewById(R.id.qr_pwd_et)).setText("NewSecret1");
        screen.findViewById(R.id.sure_btn).performClick();
        // The screen finishing is the success signal; a refused change leaves it open.
        waitFor(screen::isFinishing);
        assertEquals("NewSecret1", Preferences.getZhxyUsePass(app));
        // The server now accepts the new password, so the change reached it and was not only
        // stored locally.
        assertTrue(get("login/interfaceAuth?username=student02&password=NewSecret1").contains("登录成功"));
    }

    @Test
    public void changePasswordRefusesBadInput() throws Exception {
        UpdatePassWordActivity screen = meRow(10, "student02", "Secret123", R.id.edit_passward, UpdatePassWordActivity.class);
        // Each row holds old password, new, confirmation and expected toast: a too-short new
        // password, a mismatched confirmation, and a wrong old password.
        String[][] cases = {
                {"Secret123", "abc", "abc", app.getString(R.string.length_less_than2)},
                {"Secret123", "NewSecret1", "OtherSecret1", app.getString(R.string.two_times_password_not_consistent)},
                {"WRONG", "NewSecret1", "NewSecret1", app.getString(R.string.original_password_input_error)}};
        for (String[] c : cases) {
            ((EditText) screen.findViewById(R.id.old_pwd_et)).setText(c[0]);
            ((EditText) screen.findViewById(R.id.new_pwd_et)).setText(c[1]);
            ((EditText) screen.findViewById(R.id.qr_pwd_et)).setText(c[2]);
            screen.findViewById(R.id.sure_btn).performClick();
            // Each case must be refused with its own message, and the fields are reset before the
            // next click.
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // After all three refusals the original password still logs in, so none of them changed it
        // on the server.
        assertTrue(get("login/interfaceAuth?username=student02&password=Secret123").contains("登录成功"));
    }

    @Test
    public void teacherEditsProfileAndUploadsHeadPhoto() throws Exception {
        // Package type 20 opens the teacher home; its me tab carries the same row ids as the
        // student's.
        SHomeMainActivity home = meTab(open(THomeMainActivity.class, loginAs(20, "teacher01", "YOUR_PASSWORD")));
        // a teacher's scan row opens the teacher's scan screen
        home.findViewById(R.id.sys_rl).performClick();
        assertEquals(SysByTeacherActivity.class.getName(), started(home).getComponent().getClassName());
        home.findViewById(R.id.llayout_information).performClick();
        DynamicMyInfoActivity screen = open(DynamicMyInfoActivity.class, started(home));
        ExpandTvEt phone = screen.findViewById(R.id.lxdh_ete);
        // The profile loads asynchronously, so fields are read only once the phone number has
        // arrived.
        waitFor(() -> "13800000000".equals(phone.getRightText().toString()));
        assertEquals("李四", ((ExpandTvEt) screen.findViewById(R.id.xm_ete)).getRightText().toString());

        // a teacher may change the contact fields and save them
        TextView phoneField = phone.findViewById(R.id.expand_right_et);
        // The phone field is editable for a teacher, which is what lets the save button act.
        assertTrue(phoneField.isEnabled());
        phoneField.setText("13900000000");
        View save = screen.findViewById(R.id.titlebar_text_right);
        assertTrue(save.isShown());
        save.performClick();
        // Polls the server's login answer until it carries the new phone; a failed request counts
        // as not yet saved rather than ending the wait.
        waitFor(() -> {
            try {
                return get("login/interfaceAuth?username=teacher01&password=YOUR_PASSWORD").contains("\"lxdh\":\"13900000000\"");
            } catch (Exception e) {
                return false;
            }
        });

        screen.findViewById(R.id.roundiv_me_change).performClick();
        // Returns a picked picture as the result for the request the photo click started, as a
        // gallery would.
        shadowOf(screen).receiveResult(started(screen), Activity.RESULT_OK, pickedPicture());
        String photo = "common/interfaceGetSlt?table_name=zhxy_sys_user_photo&id=90000001";
        // The upload is done once the server returns a non-empty thumbnail for the teacher's photo
        // record.
        waitFor(() -> {
            try {
                return get(photo).length() > 0;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void teacherSavesPhoneWithNoEmailOnRecord() throws Exception {
        // Removing the email from the first profile record before the screen opens means the form
        // has nothing to show for it.
        CampusServer.store().records("zhxyGrfwSzda/interfacegetXsSzda").getAsJsonArray().get(0).getAsJsonObject().remove("email");
        SHomeMainActivity home = meTab(open(THomeMainActivity.class, loginAs(20, "teacher01", "YOUR_PASSWORD")));
        home.findViewById(R.id.llayout_information).performClick();
        DynamicMyInfoActivity screen = open(DynamicMyInfoActivity.class, started(home));
        ExpandTvEt phone = screen.findViewById(R.id.lxdh_ete);
        waitFor(() -> "13800000000".equals(phone.getRightText().toString()));
        // the e-mail field is left empty, as the profile has none
        ((TextView) phone.findViewById(R.id.expand_right_et)).setText("13900000000");
        screen.findViewById(R.id.titlebar_text_right).performClick();
        // The success toast shows the save went through with the email missing; the login answer
        // then confirms the new phone.
        waitFor(() -> app.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(get("login/interfaceAuth?username=teacher01&password=YOUR_PASSWORD").contains("\"lxdh\":\"13900000000\""));
    }

    @Test
    public void faceRegisteredThenCheckOffered() throws Exception {
        // One login intent serves both visits to the face tile.
        Intent home = loginAs(10, "student01", "YOUR_PASSWORD");
        FaceRegActivity face = openTile(home, "个人服务", "人脸注册", FaceRegActivity.class);
        // no face on record: a tap on the face picks one
        View pick = face.findViewById(R.id.face_jz_img_rl);
        // The click listener is attached only after the face status arrives, so clicking earlier
        // would do nothing.
        waitFor(pick::hasOnClickListeners);
        pick.performClick();
        shadowOf(face).receiveResult(started(face), Activity.RESULT_OK, pickedPicture());
        waitFor(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        // through the type-10 build's own addresses (the ZHXY host alone), the stand-in holds the picture as the
        // face of the user's code (the app's writer ends a file part with a line break of its own)
        byte[] sent = Files.readAllBytes(new File(app.getCacheDir(), "picked.png").toPath());
        // The face is read back from the server by the user's code, 20230001, as Base64 text.
        try (Scanner in = new Scanner(new URL("http://127.0.0.1:" + port + "/bigdata/face/get_pic?code=20230001").openStream(), "UTF-8")) {
            // Arrays.copyOf trims the decoded bytes to the picked file's length, so any bytes
            // after the picture are ignored.
            assertArrayEquals(sent, Arrays.copyOf(Base64.getDecoder().decode(in.next()), sent.length));
        }

        // the next time the face is on record, and the check is offered
        FaceRegActivity again = openTile(home, "个人服务", "人脸注册", FaceRegActivity.class);
        // The check panel turns visible once the server reports a face on record.
        waitFor(() -> again.findViewById(R.id.tyrlsb_ll).getVisibility() == View.VISIBLE);
        // With a face on record, the face image no longer picks a new picture.
        assertFalse(again.findViewById(R.id.face_jz_img_rl).hasOnClickListeners());
        // a check with no picture picked on this visit has nothing to send
        again.findViewById(R.id.face_jy_img_rl).performClick();
        // The screen stays open, as there is no picture to check.
        assertFalse(again.isFinishing());
    }

    @Test
    public void qrCardEncodesUserCode() throws Exception {
        // the me tab shows the card's row in the builds of types 12-14 and 22-24
        QRCodeCardActivity card = meRow(12, "student01", "YOUR_PASSWORD", R.id.qc_card_rl, QRCodeCardActivity.class);
        ImageView qr = card.findViewById(R.id.qr_card_iv);
        // The code image is drawn after the user's data arrives, so the wait is for a bitmap
        // drawable.
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        assertEquals("李四", ((TextView) card.findViewById(R.id.name_tv)).getText().toString());
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Reads every pixel, row by row, with the bitmap's width as stride, as RGBLuminanceSource
        // expects.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing binarizes the luminance and decodes the QR code, so the test checks what the image
        // encodes rather than how it was made.
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals("20230001", code);
    }

    /** Opens the scan screen and has the scanner read the given text. */
    private SysByStudentActivity scan(String text) {
        // The camera permission is granted first so the scan screen goes straight to the capture
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SysByStudentActivity screen = meRow(10, "student01", "YOUR_PASSWORD", R.id.sys_rl, SysByStudentActivity.class);
        Intent scanner = started(screen);
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        // The codedContent extra carries the text the capture screen returns as if scanned.
        CaptureActivity capture = open(CaptureActivity.class, new Intent(scanner).putExtra("codedContent", text));
        // The capture screen's result code and intent are handed back to the scan screen as the
        // answer to its request.
        shadowOf(screen).receiveResult(scanner, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // Idling lets the scan screen act on the result before the caller checks it.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void scanningDeviceCodeUnlocksIt() {
        SysByStudentActivity screen = scan("EquipId=D1001");
        // The text "EquipId=D1001" yields the device id D1001, shown in the name row.
        assertEquals("D1001", ((ExpandTvTv) screen.findViewById(R.id.mc_ett)).getRightText().toString());
        TextView result = screen.findViewById(R.id.jg_tv);
        // The unlock goes through the server, so the test waits for its result text.
        waitFor(() -> "设备解锁成功！".equals(result.getText().toString()));
    }

    @Test
    public void scanningWebAddressOpensPage() {
        String page = "http://127.0.0.1:" + port + "/zhxy/jsp/notice.html";
        // A scanned web address starts the teacher web screen rather than being treated as a
        // device code.
        Intent web = started(scan(page));
        assertEquals(GWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The page is passed on unchanged in the URL extra.
        assertEquals(page, web.getStringExtra("URL"));
    }

    @Test
    public void webPageLoadsWithAuthorization() {
        // the me tab's network accounting row: its page, with the login's authorization
        WebviewActivity screen = meRow(10, "student01", "YOUR_PASSWORD", R.id.network_accounting_rl, WebviewActivity.class);
        WebView web = screen.findViewById(R.id.webview);
        // The row loads the network accounting page with a fixed client id.
        assertEquals(URLUtils.ZHXY_WLJF_URL + "/wap_login_success.php?clientid=zhxy", shadowOf(web).getLastLoadedUrl());
        // The header sent with the page must equal the authorization stored at login.
        assertEquals(Preferences.getSharedPreferences(app, "authorization"),
                shadowOf(web).getLastAdditionalHttpHeaders().get("authorization"));
    }
}
