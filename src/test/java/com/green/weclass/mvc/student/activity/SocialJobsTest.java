package com.green.weclass.mvc.student.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.green.weclass.JobTest;
import com.green.weclass.R;
import com.green.weclass.mvc.LoginActivity;
import com.green.weclass.mvc.demo.DHomeMainActivity;
import com.green.weclass.mvc.student.activity.dt.DynamicFriendsActivity;
import com.green.weclass.mvc.student.activity.dt.DynamicMeActivity;
import com.green.weclass.mvc.student.activity.dt.DynamicReplyActivity;
import com.green.weclass.mvc.student.activity.dt.DynamicSecondReplyActivity;
import com.green.weclass.mvc.student.activity.dt.NewArticle;
import com.green.weclass.mvc.student.activity.home.SHomeMainActivity;
import com.green.weclass.mvc.student.activity.home.SHomeServiceActivity;
import com.green.weclass.mvc.student.activity.zxjl.FriendValidateActivity;
import com.green.weclass.mvc.student.activity.zxjl.WcMainActivity;
import com.green.weclass.mvc.student.activity.zxjl.WcMessageActivity;
import com.green.weclass.mvc.student.activity.zxjl.WcQunliaoActivity;
import com.green.weclass.mvc.student.activity.zxjl.WcUserSearchAndAddActivity;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.service.WebSocketService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.annotation.Config;

import stubserver.CampusServer;

/**
 * The alumni circle and instant messaging, for a student of the SC build (10), on a
 * tall screen (a dynamic's page shows its replies below the dynamic).
 */
@Config(qualifiers = "h1200dp")
public class SocialJobsTest extends JobTest {

    @Override
    protected String data() {
        return "src/test/resources/jobs/social.json";
    }

    private static Intent tapFirstRow(Activity a, int listId) {
        ((RecyclerView) a.findViewById(listId)).findViewHolderForAdapterPosition(0).itemView.performClick();
        return started(a);
    }

    private static JsonObject record(String list, int i) {
        return CampusServer.store().records(list).getAsJsonArray().get(i).getAsJsonObject();
    }

    /** The like and dislike flags that a vote sent for the dynamic, once both have arrived. */
    private static String votes() {
        JsonObject dynamic = record("zhxyGrkjRzxx/interfaceGetHydt", 0);
        waitFor(() -> dynamic.has("sfdz") && dynamic.has("sfdc"));
        return dynamic.get("sfdz").getAsString() + dynamic.get("sfdc").getAsString();
    }

    /** The circle's first dynamic, opened from the list that the menu's tile opens. */
    private DynamicReplyActivity openDynamic() {
        DynamicFriendsActivity circle = openTile(loginAs(10, "student01", "YOUR_PASSWORD"), "个人服务", "校友圈", DynamicFriendsActivity.class);
        waitForText(circle, "冬季运动会报名");
        DynamicReplyActivity dynamic = open(DynamicReplyActivity.class, tapFirstRow(circle, R.id.rv_dynamic));
        return dynamic;
    }

    @Test
    public void circleDynamicTakesAComment() {
        DynamicReplyActivity dynamic = openDynamic();
        waitForText(dynamic, "我报名了");
        dynamic.findViewById(R.id.btn_dynamic_comment).performClick();
        ((EditText) dynamic.findViewById(R.id.et_reply)).setText("加油");
        dynamic.findViewById(R.id.btn_reply).performClick();
        waitForText(dynamic, "加油");
        assertEquals("D1", record("zhxyGrkjPlxx/interfaceGetPlxxArray", 0).get("nrid").getAsString());
    }

    /** My comment, deleted once my login has lapsed, stays, and the app asks me to log in again. */
    @Test
    public void aCommentDeletedOnceTheLoginLapsedStays() {
        DynamicReplyActivity dynamic = openDynamic();
        waitForText(dynamic, "我报名了");
        dynamic.findViewById(R.id.btn_dynamic_comment).performClick();
        EditText comment = dynamic.findViewById(R.id.et_reply);
        comment.setText("加油");
        dynamic.findViewById(R.id.btn_reply).performClick();
        waitFor(() -> comment.getText().length() == 0);
        waitForText(dynamic, "加油");
        Preferences.setZhxyToken(app, "expired");
        View row = findText(dynamic.findViewById(R.id.rv_dynamic_reply), "加油");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), started(dynamic).getComponent().getClassName());
        assertTrue(shows(dynamic, "加油"));
    }

    /** The replies' footer, hidden once the last page is in, comes back with a comment's reload; its row stays all along. */
    @Test
    public void circleDynamicsFooterHiddenAtTheEndAndShownOnAComment() {
        DynamicReplyActivity dynamic = openDynamic();
        waitForText(dynamic, "我报名了");
        RecyclerView replies = dynamic.findViewById(R.id.rv_dynamic_reply);
        StringBuilder hidden = rowsToldWrong(replies);
        // a drag at the end asks for a next page half a second later; there is none
        dragUp(replies);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("", hidden.toString());
        StringBuilder shown = rowsToldWrong(replies);
        dynamic.findViewById(R.id.btn_dynamic_comment).performClick();
        EditText comment = dynamic.findViewById(R.id.et_reply);
        comment.setText("加油");
        dynamic.findViewById(R.id.btn_reply).performClick();
        // the screen empties the field once the comment is saved, and reloads the replies
        waitFor(() -> comment.getText().length() == 0);
        assertEquals("", shown.toString());
    }

    @Test
    public void aCommentsRepliesOpenOnTheirOwnPage() {
        DynamicReplyActivity dynamic = openDynamic();
        waitForText(dynamic, "评论 1");
        shown(dynamic, "评论 1").performClick();
        Intent replies = started(dynamic);
        assertEquals("P1", replies.getStringExtra("id"));
        waitForText(open(DynamicSecondReplyActivity.class, replies), "一起去");
    }

    /** A comment's replies hide their footer once a drag at the end finds no next page; its row stays. */
    @Test
    public void aCommentsRepliesHideTheirFooterAtTheEnd() {
        DynamicReplyActivity dynamic = openDynamic();
        waitForText(dynamic, "评论 1");
        shown(dynamic, "评论 1").performClick();
        DynamicSecondReplyActivity page = open(DynamicSecondReplyActivity.class, started(dynamic));
        waitForText(page, "一起去");
        RecyclerView replies = page.findViewById(R.id.rv_replylist);
        StringBuilder wrong = rowsToldWrong(replies);
        dragUp(replies);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shows(page, "一起去"));
        assertEquals("", wrong.toString());
    }

    /** The replies to the circle's second comment (eleven, ten a page), their first page in and scrolled to its end. */
    private RecyclerView elevenReplies() {
        DynamicReplyActivity dynamic = openDynamic();
        waitForText(dynamic, "评论 11");
        shown(dynamic, "评论 11").performClick();
        DynamicSecondReplyActivity page = open(DynamicSecondReplyActivity.class, started(dynamic));
        waitForText(page, "|第1条回复|");
        RecyclerView replies = page.findViewById(R.id.rv_replylist);
        replies.scrollToPosition(replies.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        return replies;
    }

    /** A drag at a list's end, and the half second after it in which the reply page asks for its next page. */
    private static void dragAtTheEnd(RecyclerView replies) {
        dragUp(replies);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** A comment with two pages of replies, scrolled to the end, lists each reply once. */
    @Test
    public void aCommentsSecondPageOfRepliesFollowsTheFirst() {
        RecyclerView replies = elevenReplies();
        dragAtTheEnd(replies);
        waitFor(() -> replies.getAdapter().getItemCount() > 11);
        // ten replies, the second page's one and the footer
        assertEquals(12, replies.getAdapter().getItemCount());
        assertTrue(texts(row(replies, 10)).contains("|第11条回复|"));
    }

    /** Scrolled down, a reply without a photo never shows the photo of the one reply that has one. */
    @Test
    public void aRepliesPhotoShowsOnItsOwnRowOnly() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        record("zhxyGrkjPlxx/interfaceGetPlxx_", 1).addProperty("r_photo",
                android.util.Base64.encodeToString(png.toByteArray(), android.util.Base64.DEFAULT));
        RecyclerView replies = elevenReplies();
        replies.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        StringBuilder wrong = new StringBuilder();
        while (true) {
            for (int i = 0; i < replies.getChildCount(); i++) {
                ImageView photo = replies.getChildAt(i).findViewById(R.id.roundiv_secondreply_photo);
                if (photo != null && photo.getDrawable() != null && !texts(replies.getChildAt(i)).contains("|第1条回复|")) {
                    wrong.append(texts(replies.getChildAt(i)));
                }
            }
            if (!replies.canScrollVertically(1)) {
                break;
            }
            replies.scrollBy(0, 100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("", wrong.toString());
    }

    /** A drag at the end of the replies made offline asks for nothing; one made back online brings the next page. */
    @Test
    public void aCommentsNextPageOfRepliesComesOnceTheNetworkIsBack() {
        RecyclerView replies = elevenReplies();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        dragAtTheEnd(replies);
        assertEquals(11, replies.getAdapter().getItemCount());
        shadowOf(network).setActiveNetworkInfo(online);
        dragAtTheEnd(replies);
        waitFor(() -> replies.getAdapter().getItemCount() > 11);
        assertTrue(texts(row(replies, 10)).contains("|第11条回复|"));
    }

    @Test
    public void myDynamicsTakeANewPostWithAPicture() throws Exception {
        File png = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FileItem picture = new FileItem();
        picture.setPath(png.getPath());
        ArrayList<FileItem> picked = new ArrayList<>();
        picked.add(picture);
        postFromMyDynamics(R.id.addPic, new Intent().putExtra("LIST", picked), "寒假读书会");
        // the picture came with the post, byte for byte
        assertArrayEquals(Files.readAllBytes(png.toPath()), keptFile());
    }

    /** A file from the file chooser goes with a new post too, byte for byte. */
    @Test
    public void myDynamicsTakeANewPostWithAFile() throws Exception {
        File list = new File(app.getCacheDir(), "books.txt");
        Files.write(list.toPath(), "呐喊\n围城\n".getBytes(StandardCharsets.UTF_8));
        postFromMyDynamics(R.id.addFile, new Intent().setData(Uri.fromFile(list)), "寒假书单");
        assertArrayEquals(Files.readAllBytes(list.toPath()), keptFile());
    }

    /**
     * Writes a post from my dynamics (the circle's switch button, then the write button) with what
     * the attachment dialog's button picks, and waits until my dynamics list it.
     */
    private void postFromMyDynamics(int attachButton, Intent picked, String title) {
        DynamicFriendsActivity circle = openTile(loginAs(10, "student01", "YOUR_PASSWORD"), "个人服务", "校友圈", DynamicFriendsActivity.class);
        circle.findViewById(R.id.ib_change).performClick();
        DynamicMeActivity mine = open(DynamicMeActivity.class, started(circle));
        waitForText(mine, "期末复习计划");
        mine.findViewById(R.id.titlebar_image_right).performClick();
        Intent write = started(mine);
        NewArticle post = open(NewArticle.class, write);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        post.findViewById(R.id.btn_articleDetails_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(attachButton).performClick();
        shadowOf(post).receiveResult(started(post), Activity.RESULT_OK, picked);
        ((EditText) post.findViewById(R.id.et_articleDetails_title)).setText(title);
        ((EditText) post.findViewById(R.id.et_articleDetails_content)).setText("每周六下午");
        post.findViewById(R.id.titlebar_text_right).performClick();
        waitFor(post::isFinishing);
        shadowOf(mine).receiveResult(write, shadowOf(post).getResultCode(), null);
        waitForText(mine, title);
    }

    /**
     * A post whose save found the server out of reach is sent by the next Save once the server is
     * back; that server, started again, knows the login no more, so the user logs in again first.
     */
    @Test
    public void aPostWhoseSaveFoundNoServerIsSavedByTheNextSave() throws Exception {
        DynamicFriendsActivity circle = openTile(loginAs(10, "student01", "YOUR_PASSWORD"), "个人服务", "校友圈", DynamicFriendsActivity.class);
        circle.findViewById(R.id.ib_change).performClick();
        DynamicMeActivity mine = open(DynamicMeActivity.class, started(circle));
        waitForText(mine, "期末复习计划");
        mine.findViewById(R.id.titlebar_image_right).performClick();
        ActivityController<NewArticle> write = Robolectric.buildActivity(NewArticle.class, started(mine)).setup();
        NewArticle post = write.get();
        ((EditText) post.findViewById(R.id.et_articleDetails_title)).setText("寒假读书会");
        ((EditText) post.findViewById(R.id.et_articleDetails_content)).setText("每周六下午");
        CampusServer.stop();
        post.findViewById(R.id.titlebar_text_right).performClick();
        // the wait dialog closes once the send has failed
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        CampusServer.start(new File(data()), port);
        post.findViewById(R.id.titlebar_text_right).performClick();
        // this Save reaches the server, which asks for the login again
        LoginActivity login = open(LoginActivity.class, started(post));
        ((EditText) login.findViewById(R.id.loginusername)).setText("student01");
        ((EditText) login.findViewById(R.id.loginpassword)).setText("YOUR_PASSWORD");
        login.findViewById(R.id.loginbtn).performClick();
        waitFor(() -> "2".equals(Preferences.getSharedPreferences(app, "TokenFailure")));
        write.pause().resume();
        waitFor(post::isFinishing);
        assertEquals("寒假读书会", record("zhxyGrkjRzxx/interfaceGetGrdtByXgh", 0).get("title").getAsString());
    }

    /** The file that the stand-in keeps with my newest post (it serves it under the post's id). */
    private byte[] keptFile() throws Exception {
        String id = record("zhxyGrkjRzxx/interfaceGetGrdtByXgh", 0).get("id").getAsString();
        try (InputStream in = new URL("http://127.0.0.1:" + port + "/f?table_name=p&id=" + id).openStream()) {
            ByteArrayOutputStream kept = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) {
                kept.write(b);
            }
            return kept.toByteArray();
        }
    }

    /**
     * Another user's phone on the chat's web socket, connected as the app connects (the user's xgh
     * in the address): it keeps what the chat passes to it.
     */
    private final class Phone extends WebSocketClient {
        final List<String> received = new CopyOnWriteArrayList<>();

        Phone(String xgh) throws Exception {
            super(new URI("ws://127.0.0.1:" + port + "/zhxy/echo?userid=" + xgh + "&xgh=" + xgh));
            assertTrue(connectBlocking(30, TimeUnit.SECONDS));
        }

        /** The first message that has come with the text. */
        String received(String text) {
            waitFor(() -> received.stream().anyMatch(m -> m.contains(text)));
            return received.stream().filter(m -> m.contains(text)).findFirst().get();
        }

        @Override
        public void onMessage(String message) {
            received.add(message);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }

    /** Waits until the app's chat connection, which the login opens, is open. */
    private static void waitForChatConnection() {
        waitFor(() -> WebSocketService.getInstance().getWsC() != null && WebSocketService.getInstance().getWsC().isConnected());
    }

    /**
     * H2: a message sent in a chat shows there and reaches the friend's phone, the friend's answer
     * shows in the chat, and the chat opened again reads both from the history.
     */
    @Test
    public void chatMessagesReachTheFriendAndTheHistory() throws Exception {
        Phone teacher = new Phone("90000001");
        WcMainActivity chat = openTile(loginAs(10, "student01", "YOUR_PASSWORD"), "个人服务", "即时交流", WcMainActivity.class);
        waitForText(chat, "王老师");
        RecyclerView conversations = chat.findViewById(R.id.conversation_rv);
        tap(conversations, conversations.getChildAt(0));
        Intent conversation = started(chat);
        assertEquals("90000001", conversation.getStringExtra("id"));
        WcMessageActivity talk = open(WcMessageActivity.class, conversation);
        waitForText(talk, "明天开会");
        waitForChatConnection();
        ((EditText) talk.findViewById(R.id.context)).setText("收到，谢谢");
        talk.findViewById(R.id.send).performClick();
        waitForText(talk, "收到，谢谢");
        assertTrue(teacher.received("收到，谢谢").contains("\"objid\":\"90000001\""));
        // the teacher's chat answers in the form that the app's chat sends
        teacher.send("{\"user\":{\"realName\":\"王老师\",\"xgh\":\"90000001\",\"userid\":\"90000001\"},\"result\":\"好的，明天见\","
                + "\"date\":\"2026-12-15 09:00:00\",\"objType\":\"0\",\"objid\":\"20230001\",\"realName\":\"李四\",\"msgType\":\"0\"}");
        waitForText(talk, "好的，明天见");
        WcMessageActivity again = open(WcMessageActivity.class, conversation);
        waitForText(again, "好的，明天见");
        // one row up, the message before it
        ((RecyclerView) again.findViewById(R.id.rv_duihua)).scrollToPosition(1);
        waitForText(again, "|收到，谢谢|");
    }

    /**
     * H2: a friend's message to a user of the demo teacher build (24), on no chat page, shows a
     * notification; its tap opens the chat on top of that build's home.
     */
    @Test
    public void aMessageNotificationOpensTheChatOnTheDemoHome() throws Exception {
        Phone student = new Phone("20230001");
        packageType(24);
        for (String key : new String[] {"ZHXY_IP", "GLOA_ZHXY_IP", "TDOA_ZHXY_IP", "GLOA_IP", "TDOA_IP", "GLXG_IP", "HQ_IP"}) {
            Preferences.setSharedPreferences(app, key, "127.0.0.1:" + port);
        }
        open(DHomeMainActivity.class, login(startApp(), "teacher01", "YOUR_PASSWORD"));
        waitForChatConnection();
        student.send("{\"user\":{\"realName\":\"李四\",\"xgh\":\"20230001\",\"userid\":\"20230001\"},\"result\":\"老师好\","
                + "\"date\":\"2026-12-15 09:00:00\",\"objType\":\"0\",\"objid\":\"90000001\",\"realName\":\"王老师\",\"msgType\":\"0\"}");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification message = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("李四", shadowOf(message).getContentTitle().toString());
        shadowOf((Application) app).clearNextStartedActivities();
        message.contentIntent.send();
        ShadowLooper.idleMainLooper();
        // the chat on top of the home
        Intent talk = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(WcMessageActivity.class.getName(), talk.getComponent().getClassName());
        assertEquals("20230001", talk.getStringExtra("id"));
        assertEquals(DHomeMainActivity.class.getName(), shadowOf((Application) app).getNextStartedActivity().getComponent().getClassName());
    }

    private static View likeOf(Activity a) {
        return a.findViewById(R.id.sb_dynamic_up);
    }

    /** The like button shows its active picture. */
    private static boolean liked(Activity a) {
        ImageView picture = (ImageView) ((ViewGroup) likeOf(a)).getChildAt(0);
        return shadowOf(picture.getDrawable()).getCreatedFromResId() == android.R.drawable.btn_star_big_on;
    }

    @Test
    public void likeIsSentAndShown() {
        DynamicReplyActivity dynamic = openDynamic();
        likeOf(dynamic).performClick();
        assertTrue(liked(dynamic));
        assertEquals("10", votes());
        assertTrue(texts(dynamic.getWindow().getDecorView()).contains("|3|"));
    }

    /**
     * A vote made offline is kept on the phone: the list and the dynamic show it, and a tap takes
     * it back (the button turns after the tap's listener, as for a first vote).
     */
    @Test
    public void voteStoredOfflineShowsAndTurnsBack() {
        SHomeServiceActivity services = openGroup(open(SHomeMainActivity.class, loginAs(10, "student01", "YOUR_PASSWORD")), "个人服务");
        DynamicFriendsActivity circle = open(DynamicFriendsActivity.class, tapServiceTile(services, "校友圈"));
        waitForText(circle, "冬季运动会报名");
        Intent dynamic = tapFirstRow(circle, R.id.rv_dynamic);
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        likeOf(open(DynamicReplyActivity.class, dynamic)).performClick();
        shadowOf(network).setActiveNetworkInfo(online);
        // the circle left and opened again from its tile
        DynamicFriendsActivity list = open(DynamicFriendsActivity.class, tapServiceTile(services, "校友圈"));
        waitForText(list, "冬季运动会报名");
        assertTrue(liked(list));
        DynamicReplyActivity again = open(DynamicReplyActivity.class, dynamic);
        assertTrue(liked(again));
        likeOf(again).performClick();
        assertFalse(liked(again));
        assertEquals("00", votes());
    }

    /** H3: the friends page's group entry lists my groups; a group's chat lists its members. */
    @Test
    public void groupChatOpensFromTheFriendsPageAndShowsItsMembers() {
        WcMainActivity chat = openTile(loginAs(10, "student01", "YOUR_PASSWORD"), "个人服务", "即时交流", WcMainActivity.class);
        ViewGroup tabs = chat.findViewById(R.id.instant_communication_stl);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        waitFor(() -> chat.findViewById(R.id.qunliao) != null);
        chat.findViewById(R.id.qunliao).performClick();
        WcQunliaoActivity groups = open(WcQunliaoActivity.class, started(chat));
        waitForText(groups, "软件工程1班群");
        Intent group = tapFirstRow(groups, R.id.rcyc_wc_qunliao);
        assertEquals("Q1", group.getStringExtra("id"));
        WcMessageActivity talk = open(WcMessageActivity.class, group);
        waitForText(talk, "软件工程1班群");
        talk.findViewById(R.id.titlebar_image_right).performClick();
        WcQunliaoActivity members = open(WcQunliaoActivity.class, started(talk));
        waitForText(members, "张三");
    }

    /** H3: a conversation swiped aside and deleted leaves the list and the server. */
    @Test
    public void aDeletedConversationLeavesTheListAndTheServer() {
        WcMainActivity chat = openTile(loginAs(10, "student01", "YOUR_PASSWORD"), "个人服务", "即时交流", WcMainActivity.class);
        waitForText(chat, "王老师");
        RecyclerView conversations = chat.findViewById(R.id.conversation_rv);
        swipe(conversations, conversations.getChildAt(0));
        tap(conversations, conversations.getChildAt(0).findViewById(R.id.right_tv));
        waitFor(() -> CampusServer.store().records("zhxyZxjlHh/getHhxxInterface").getAsJsonArray().size() == 0);
        assertEquals(0, conversations.getAdapter().getItemCount());
    }

    /**
     * H4: a friend request sent from the search screen goes to the chat connections of its user,
     * where it is listed, opened and accepted. The app is one user at a time: 赵六's phone gets
     * 李四's request, then with 赵六 on the app 李四's phone sends that request again.
     */
    @Test
    public void aFriendRequestFromTheSearchScreenIsListedAndAccepted() throws Exception {
        Phone zhao = new Phone("20230099");
        WcMainActivity chat = openTile(loginAs(10, "student01", "YOUR_PASSWORD"), "个人服务", "即时交流", WcMainActivity.class);
        chat.findViewById(R.id.instant_communication_commu).performClick();
        WcUserSearchAndAddActivity search = open(WcUserSearchAndAddActivity.class, started(chat));
        ((EditText) search.findViewById(R.id.et_search_edit)).setText("赵六");
        search.findViewById(R.id.iv_commu).performClick();
        RecyclerView found = search.findViewById(R.id.rc_search_result);
        waitFor(() -> found.getAdapter().getItemCount() > 1);
        assertEquals(2, found.getAdapter().getItemCount()); // 赵六 and the footer, not 孙七
        waitForChatConnection();
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(search::isFinishing);
        assertEquals("20230099", record("zhxyZxjlXtxx/addXtxx", 0).get("friendXgh").getAsString());
        String request = zhao.received("李四请求添加你为好友!");

        Phone li = new Phone("20230001");
        WcMainActivity zhaosChat = openTile(loginAs(10, "student02", "YOUR_PASSWORD"), "个人服务", "即时交流", WcMainActivity.class);
        waitForText(zhaosChat, "王老师");
        waitForChatConnection();
        li.send(request);
        waitForText(zhaosChat, "李四请求添加你为好友!");
        RecyclerView conversations = zhaosChat.findViewById(R.id.conversation_rv);
        tap(conversations, findText(conversations, "李四请求添加你为好友!"));
        FriendValidateActivity validate = open(FriendValidateActivity.class, started(zhaosChat));
        validate.findViewById(R.id.btn_accept).performClick();
        waitFor(validate::isFinishing);
        assertTrue(CampusServer.store().records("zhxyZxjlHygx/interfaceGetHygx").toString().contains("\"userid\":\"20230001\""));
        li.received("赵六同意了您的请求");
    }
}
