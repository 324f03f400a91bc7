/*
 * Robolectric tests that drive the student app's application services (full-text search page, net
 * disk, campus forum and the fixed-home hub) through real taps against the CampusServer. Each test
 * logs in with loginAs, opens the home and one of its groups or tiles, and follows each screen
 * with started(), which yields the intent the last tap launched, then open() to build that screen.
 * Results that Robolectric would not deliver by itself are handed back with returnResult. After an
 * action, the tests check either the screen's text or the records the server store now holds, so
 * both the display and what was sent are covered.
 */
package com.green.weclass.mvc.student.activity.home.yyfw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.JobTest;
import com.green.weclass.R;
import com.green.weclass.mvc.student.activity.home.SHomeMainActivity;
import com.green.weclass.mvc.student.activity.home.SHomeServiceActivity;
import com.green.weclass.mvc.student.activity.home.yyfw.wdwp.ChooserDocActivity;
import com.green.weclass.mvc.student.activity.home.yyfw.xylt.ReleaseNewTopicActivity;
import com.green.weclass.mvc.student.activity.home.yyfw.xylt.SchoolForumActivity;
import com.green.weclass.mvc.student.activity.home.yyfw.xylt.SchoolForumSubActivity;
import com.green.weclass.mvc.student.activity.home.yyfw.xylt.fragment.AllPostsFragment;
import com.green.weclass.mvc.student.activity.home.yyfw.wdwp.NetWebsiteDiskActivityNew;
import com.green.weclass.mvc.student.activity.home.yyfw.wdwp.NetWebsiteDiskListActivity;
import com.green.weclass.mvc.student.activity.home.yyfw.wdwp.NetWebsiteDiskRenameActivity;
import com.green.weclass.mvc.student.activity.home.yyfw.wdwp.NetWebsiteShareActivity;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.io.File;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.CampusServer;

/** App services (search, net disk, forum), against the stand-in. */
public class AppServicesJobsTest extends JobTest {

    /**
     * Names the JSON of server records these tests rely on, such as the 课程表.docx document and the
     * 期末复习资料分享 post they wait for.
     */
    @Override
    protected String data() {
        return "src/test/resources/jobs/yyfw.json";
    }

    /** The text of a page, as the web view fetches it. */
    private static String fetch(String address) throws Exception {
        // The delimiter \A matches only at the start of input, so next() returns the whole body as
        // one token; an empty body makes next() throw. The try-with-resources closes the stream
        // either way.
        try (Scanner in = new Scanner(new URL(address).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** The search page, as the student home's search box opens it. */
    private ContextSearchActivity openSearch() {
        // Each call logs in again, so every test starts from a fresh home and token.
        SHomeMainActivity home = open(SHomeMainActivity.class, loginAs(10, "student01", "YOUR_PASSWORD"));
        // Tapping the home's search box starts the search screen rather than taking input in
        // place.
        home.findViewById(R.id.et_input).performClick();
        return open(ContextSearchActivity.class, started(home));
    }

    /** The student home's 应用服务 group, after a login. */
    private SHomeServiceActivity openAppServices() {
        // Logs in anew on each call; tests that need both the forum and the documents keep one
        // returned instance and reuse it.
        return openGroup(open(SHomeMainActivity.class, loginAs(10, "student01", "YOUR_PASSWORD")), "应用服务");
    }

    /** The net disk's documents, as the group's 我的网盘 and the disk's first folder open them. */
    private NetWebsiteDiskListActivity openDocs(SHomeServiceActivity services) {
        NetWebsiteDiskActivityNew disk = open(NetWebsiteDiskActivityNew.class, tapServiceTile(services, "我的网盘"));
        // Adapter position 1 is the disk's first folder, the documents.
        clickRow(disk.findViewById(R.id.net_website_disk_rv), 1);
        NetWebsiteDiskListActivity docs = open(NetWebsiteDiskListActivity.class, started(disk));
        // Waiting here lets every caller assume the document list has loaded before it taps rows.
        waitForText(docs, "课程表.docx");
        return docs;
    }

    @Test
    public void searchPageSendsTheWordAndListsWhatHoldsIt() throws Exception {
        ContextSearchActivity search = openSearch();
        WebView web = search.findViewById(R.id.wv_search);
        // The web view must load exactly this address, with the saved token as a query parameter;
        // the wait fails if the token or path differ.
        String index = "http://127.0.0.1:" + port + "/zhxy/jsp/xtfw/androidqwjs/index.jsp?token=" + Preferences.getZhxyToken();
        waitFor(() -> index.equals(shadowOf(web).getLastLoadedUrl()));
        // the page's form filled in with the word and sent, as the web view sends it
        String form = fetch(index);
        Matcher action = Pattern.compile("<form action=\"([^\"]+)\"").matcher(form);
        assertTrue(form, action.find());
        // The action is resolved against the index address, so a relative action such as
        // "search.jsp" becomes a full URL on the same host and port.
        StringBuilder sent = new StringBuilder(new URL(new URL(index), action.group(1)).toString());
        Matcher input = Pattern.compile("<input[^>]* name=\"([^\"]+)\"(?: value=\"([^\"]*)\")?").matcher(form);
        while (input.find()) {
            // The first parameter gets '?' and later ones '&'; an action that already has a query
            // gets '&' from the start. An input with a value keeps it, and one without gets the
            // encoded search word.
            sent.append(sent.indexOf("?") < 0 ? '?' : '&').append(input.group(1)).append('=')
                    .append(input.group(2) != null ? input.group(2) : URLEncoder.encode("课程表", "UTF-8"));
        }
        String results = fetch(sent.toString());
        // The result must hold the matching document and not the forum post, so a page that simply
        // lists everything fails.
        assertTrue(results, results.contains("课程表.docx") && !results.contains("期末复习资料分享"));
    }

    @Test
    public void aFileThatTheSearchPageOffersIsHandedToAnotherApp() {
        ContextSearchActivity search = openSearch();
        WebView web = search.findViewById(R.id.wv_search);
        String file = "http://127.0.0.1:" + port + "/zhxy/files/F1";
        // Fires the web view's download callback as a tapped link would, with 3 as the content
        // length.
        shadowOf(web).getDownloadListener().onDownloadStart(file, "", "attachment", "application/pdf", 3);
        // The file is not fetched in the app; the test expects a VIEW intent carrying the same
        // address for another app to open.
        Intent viewer = started(search);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(file, viewer.getDataString());
    }

    @Test
    public void netDiskUploadsAFileListsItAndDownloadsIt() throws Exception {
        // Storage permissions and a mounted state let the document chooser list files in external
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        byte[] notes = "期末复习要点".getBytes(StandardCharsets.UTF_8);
        File local = new File(Environment.getExternalStorageDirectory(), "笔记.txt");
        Files.write(local.toPath(), notes);
        NetWebsiteDiskListActivity docs = openDocs(openAppServices());

        docs.findViewById(R.id.disk_upload_tv).performClick();
        Intent choose = started(docs);
        ChooserDocActivity chooser = open(ChooserDocActivity.class, choose);
        waitForText(chooser, "笔记.txt");
        clickRow(chooser.findViewById(R.id.chooser_doc_recycleview), 0);
        chooser.findViewById(R.id.titlebar_text_right).performClick();
        waitFor(chooser::isFinishing);
        // Robolectric does not route the chooser's result to the list, so the test hands it back
        // itself.
        returnResult(docs, choose, chooser);
        waitForText(docs, "笔记.txt");
        // with the date that the server gave it
        RecyclerView rows = docs.findViewById(R.id.netdisk_rv);
        // The server stamps an upload with the current day, formatted the same way the row shows
        // it.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        assertTrue(texts(rows.findViewHolderForAdapterPosition(0).itemView).contains(today));

        // the local copy gone, a long press and "download" fetch it back
        assertTrue(local.delete());
        // A long press selects the row, which the download button then acts on.
        rows.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        docs.findViewById(R.id.disk_download_tv).performClick();
        File fetched = new File(MyUtils.getDownloadPath(app) + "笔记.txt");
        // Waits until the downloaded file reaches the uploaded length, then compares its bytes.
        waitFor(() -> fetched.length() == notes.length);
        assertArrayEquals(notes, Files.readAllBytes(fetched.toPath()));
    }

    /** The net disk's documents, the file chosen by a long press. */
    private NetWebsiteDiskListActivity openDocsAndChooseTheFile() {
        NetWebsiteDiskListActivity docs = openDocs(openAppServices());
        ((RecyclerView) docs.findViewById(R.id.netdisk_rv)).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        return docs;
    }

    @Test
    public void netDiskDeletesAFile() {
        NetWebsiteDiskListActivity docs = openDocsAndChooseTheFile();
        RecyclerView rows = docs.findViewById(R.id.netdisk_rv);
        docs.findViewById(R.id.disk_trash_tv).performClick();
        // After deletion the adapter holds only its footer row.
        waitFor(() -> rows.getAdapter().getItemCount() == 1); // the footer alone
        // The toast is the word 删除 joined to the success string; stripping 删除 leaves that string.
        assertEquals(app.getString(R.string.success), ShadowToast.getTextOfLatestToast().replace("删除", ""));
        // The server's file list is empty, so the delete reached the store and not just the
        // screen.
        assertEquals(0, CampusServer.store().records("grwp/interfaceGetAllWjxx").getAsJsonArray().size());
    }

    @Test
    public void netDiskRenamesAFile() {
        NetWebsiteDiskListActivity docs = openDocsAndChooseTheFile();
        RecyclerView rows = docs.findViewById(R.id.netdisk_rv);
        // The rename entry sits behind the "more" button, so both taps are needed.
        docs.findViewById(R.id.disk_more_tv).performClick();
        docs.findViewById(R.id.disk_rename_tv).performClick();
        Intent request = started(docs);
        NetWebsiteDiskRenameActivity rename = open(NetWebsiteDiskRenameActivity.class, request);
        // The editor shows the name without its extension; the saved name gets .docx back, as the
        // later check shows.
        assertEquals("课程表", ((EditText) rename.findViewById(R.id.wjmc)).getText().toString());
        ((EditText) rename.findViewById(R.id.wjmc)).setText("新课程表");
        rename.findViewById(R.id.wjmc_save).performClick();
        waitFor(rename::isFinishing);
        returnResult(docs, request, rename);
        waitForText(docs, "新课程表.docx");
        // The file count stays one: renaming replaces the row rather than adding a second.
        assertEquals(2, rows.getAdapter().getItemCount()); // the one file, renamed, and the footer
    }

    @Test
    public void aSharedFileIsExtractedOnlyWithItsCode() {
        NetWebsiteDiskActivityNew disk = open(NetWebsiteDiskActivityNew.class, tapServiceTile(openAppServices(), "我的网盘"));
        // Position 8 of the disk list is the shared-files entry.
        row(disk.findViewById(R.id.net_website_disk_rv), 8).performClick(); // 共享文件
        NetWebsiteShareActivity share = open(NetWebsiteShareActivity.class, started(disk));
        RecyclerView rows = share.findViewById(R.id.net_website_share_rv);
        ((EditText) share.findViewById(R.id.net_website_share_url_et)).setText("http://127.0.0.1:" + port + "/zhxy/share?id=R1");
        ((EditText) share.findViewById(R.id.net_website_share_password_et)).setText("0000");
        share.findViewById(R.id.extraction_bt).performClick();
        // With the wrong code, the loading overlay hides and only the footer remains, so no file
        // was listed.
        waitFor(() -> share.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        assertEquals(1, rows.getAdapter().getItemCount()); // the footer alone
        ((EditText) share.findViewById(R.id.net_website_share_password_et)).setText("k3m9");
        share.findViewById(R.id.extraction_bt).performClick();
        waitForText(share, "课程表.docx");
    }

    @Test
    public void netDiskTrashDeletesEveryChosenFileForGood() {
        NetWebsiteDiskActivityNew disk = open(NetWebsiteDiskActivityNew.class, tapServiceTile(openAppServices(), "我的网盘"));
        // Position 6 of the disk list opens the recycle bin.
        clickRow(disk.findViewById(R.id.net_website_disk_rv), 6); // 回收站
        NetWebsiteDiskListActivity trash = open(NetWebsiteDiskListActivity.class, started(disk));
        waitForText(trash, "草图.png");
        RecyclerView rows = trash.findViewById(R.id.netdisk_rv);
        // A long press enters selection with row 0; a plain tap on row 1 then adds it, so both
        // files are chosen.
        row(rows, 0).performLongClick();
        row(rows, 1).performClick();
        trash.findViewById(R.id.disk_remove_completely_tv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ("彻底删除" + app.getString(R.string.success)).equals(ShadowToast.getTextOfLatestToast()));
        // The recycle bin's records, filetype 60, are empty on the server afterwards.
        assertEquals(0, CampusServer.store().records("grwp/interfaceGetAllWjxx?filetype=60").getAsJsonArray().size());
        waitFor(() -> rows.getAdapter().getItemCount() == 1); // the footer alone
    }

    /** Posts a new topic through the forum's add button and hands the result back to the forum. */
    private void postTopic(SchoolForumActivity forum) {
        // The forum's title-bar image button opens the new-topic editor.
        forum.findViewById(R.id.titlebar_image_right).performClick();
        Intent request = started(forum);
        ReleaseNewTopicActivity release = open(ReleaseNewTopicActivity.class, request);
        ((EditText) release.findViewById(R.id.topic_title_et)).setText("寒假实习经验交流");
        ((EditText) release.findViewById(R.id.topic_content_et)).setText("说说你的实习单位。");
        release.findViewById(R.id.titlebar_text_right).performClick();
        waitFor(release::isFinishing);
        // The forum receives the editor's result this way and refreshes its list from it.
        returnResult(forum, request, release);
    }

    @Test
    public void forumTakesANewTopicAndAReply() {
        SchoolForumActivity forum = open(SchoolForumActivity.class, tapServiceTile(openAppServices(), "校园论坛"));
        waitForText(forum, "期末复习资料分享");
        postTopic(forum);
        waitForText(forum, "寒假实习经验交流");

        // a thread's page: a reply to its first floor is listed under it
        AllPostsFragment all = (AllPostsFragment) forum.getSupportFragmentManager().getFragments().get(0);
        RecyclerView posts = all.getView().findViewById(R.id.rv_result_list);
        clickRow(posts, 1);
        SchoolForumSubActivity thread = open(SchoolForumSubActivity.class, started(forum));
        RecyclerView floors = thread.findViewById(R.id.rv_result_list);
        // A thread opens with two floors listed.
        waitFor(() -> floors.getAdapter().getItemCount() == 2);
        // The reply icon on floor 0 targets the reply at that floor.
        floors.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pl_img).performClick();
        ((EditText) thread.findViewById(R.id.publish_content_et)).setText("谢谢分享");
        thread.findViewById(R.id.publish_tv).performClick();
        // The reply is listed once the adapter reaches three floors.
        waitFor(() -> floors.getAdapter().getItemCount() == 3);
        // the new floor (the stand-in lists the newest first)
        WebView reply = floors.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nr_webview);
        // A floor's content is shown in a web view through loadDataWithBaseURL, so the reply text
        // is read from the data of that call.
        assertEquals("谢谢分享", shadowOf(reply).getLastLoadDataWithBaseURL().data);
        assertTrue(texts(floors).contains("student01"));
    }

    @Test
    public void forumListsItsPostsAgainAfterARecreationAndTakesANewTopic() {
        ActivityController<SchoolForumActivity> forum = Robolectric.buildActivity(SchoolForumActivity.class,
                tapServiceTile(openAppServices(), "校园论坛")).setup();
        waitForText(forum.get(), "期末复习资料分享");
        // e.g. a rotation: the system recreates the screen and its tabs
        forum.recreate();
        waitForText(forum.get(), "期末复习资料分享");
        postTopic(forum.get());
        waitForText(forum.get(), "寒假实习经验交流");
    }

    @Test
    public void hubOpensItsServices() {
        // a user without a menu gets the school's fixed home, whose 应用服务 is this hub
        SHomeMainActivity home = open(SHomeMainActivity.class, loginAs(10, "student02", "YOUR_PASSWORD"));
        clickRow(home.findViewById(R.id.homeview_channels), "应用服务");
        // For this user the 应用服务 channel starts this hub screen.
        ExamInfoActicity hub = open(ExamInfoActicity.class, started(home));
        // The header tile opens the net disk, and grid positions 1 and 2 open search and the
        // forum.
        hub.findViewById(R.id.first_ll).performClick();
        assertEquals(NetWebsiteDiskActivityNew.class.getName(), started(hub).getComponent().getClassName());
        clickRow(hub.findViewById(R.id.rv_home_server), 1);
        assertEquals(ContextSearchActivity.class.getName(), started(hub).getComponent().getClassName());
        clickRow(hub.findViewById(R.id.rv_home_server), 2);
        assertEquals(SchoolForumActivity.class.getName(), started(hub).getComponent().getClassName());
    }

    // ---- the rules these jobs rest on

    @Test
    public void aTopicNeedsTitleAndContentAndAGoneFileIsNotUploaded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File local = new File(Environment.getExternalStorageDirectory(), "草稿.doc");
        // A small local file the chooser will list, deleted later before it is picked.
        Files.write(local.toPath(), new byte[] {1, 2, 3});
        SHomeServiceActivity services = openAppServices();
        SchoolForumActivity forum = open(SchoolForumActivity.class, tapServiceTile(services, "校园论坛"));
        forum.findViewById(R.id.titlebar_image_right).performClick();
        ReleaseNewTopicActivity release = open(ReleaseNewTopicActivity.class, started(forum));
        // An empty title is refused first; with a title but no content, the content toast follows.
        release.findViewById(R.id.titlebar_text_right).performClick();
        assertEquals(app.getString(R.string.hot_title_no_null), ShadowToast.getTextOfLatestToast());
        ((EditText) release.findViewById(R.id.topic_title_et)).setText("只有标题");
        release.findViewById(R.id.titlebar_text_right).performClick();
        assertEquals(app.getString(R.string.hot_content_no_null), ShadowToast.getTextOfLatestToast());

        // the documents' upload button: the chooser of documents
        NetWebsiteDiskListActivity docs = openDocs(services);
        docs.findViewById(R.id.disk_upload_tv).performClick();
        ChooserDocActivity chooser = open(ChooserDocActivity.class, started(docs));
        waitForText(chooser, "草稿.doc");
        // The file vanishes after the chooser listed it, so choosing it must hit the missing-file
        // check.
        assertTrue(local.delete());
        clickRow(chooser.findViewById(R.id.chooser_doc_recycleview), 0);
        chooser.findViewById(R.id.titlebar_text_right).performClick();
        assertEquals(app.getString(R.string.file_no_exit), ShadowToast.getTextOfLatestToast());
        // the same row tapped again is no longer chosen
        clickRow(chooser.findViewById(R.id.chooser_doc_recycleview), 0);
        chooser.findViewById(R.id.titlebar_text_right).performClick();
        assertEquals(app.getString(R.string.please_select_file), ShadowToast.getTextOfLatestToast());

        // Runs pending main-thread work so any late finish or send would show before the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(release.isFinishing() || chooser.isFinishing());
        // The store still holds one forum post and one file, so nothing invalid was sent.
        assertEquals(1, CampusServer.store().records("App.Course/get_forum_list").getAsJsonArray().size());
        assertEquals(1, CampusServer.store().records("grwp/interfaceGetAllWjxx").getAsJsonArray().size());
    }
}
