package com.green.weclass.mvc.student.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.green.weclass.JobTest;
import com.green.weclass.R;
import com.green.weclass.mvc.student.activity.dt.DynamicFriendsActivity;
import com.green.weclass.mvc.student.activity.dt.DynamicMeActivity;
import com.green.weclass.mvc.student.activity.dt.DynamicReplyActivity;
import com.green.weclass.mvc.student.activity.dt.DynamicSecondReplyActivity;
import com.green.weclass.mvc.student.activity.dt.NewArticle;
import com.green.weclass.mvc.student.activity.zxjl.FriendValidateActivity;
import com.green.weclass.mvc.student.activity.zxjl.WcMainActivity;
import com.green.weclass.mvc.student.activity.zxjl.WcMessageActivity;
import com.green.weclass.mvc.student.activity.zxjl.WcQunliaoActivity;
import com.green.weclass.mvc.student.activity.zxjl.WcUserSearchAndAddActivity;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.service.WebSocketService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.DataInputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

import stubserver.CampusServer;

/**
 * The alumni circle and instant messaging (JOBS.md §6 H), for a student of the SC build (10), on a
 * tall screen (a dynamic's page shows its replies below the dynamic).
 */
@Config(qualifiers = "h1200dp")
public class SocialJobsTest extends JobTest {

    @Override
    protected String data() {
        return "src/test/resources/jobs/social.json";
    }

    private Intent icon(String icon) {
        MyUtils.getIconActivity(app);
        return new Intent().setClassName(app, MyUtils.ICON_ACTICITY_MAP.get(icon));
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

    /** The circle's first dynamic, opened from the list that the menu's icon opens. */
    private DynamicReplyActivity openDynamic() {
        loginAs(10, "student01", "YOUR_PASSWORD");
        DynamicFriendsActivity circle = open(DynamicFriendsActivity.class, icon("icon_per_room"));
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

    @Test
    public void aCommentsRepliesOpenOnTheirOwnPage() {
        DynamicReplyActivity dynamic = openDynamic();
        waitForText(dynamic, "评论 1");
        shown(dynamic, "评论 1").performClick();
        Intent replies = started(dynamic);
        assertEquals("P1", replies.getStringExtra("id"));
        waitForText(open(DynamicSecondReplyActivity.class, replies), "一起去");
    }

    @Test
    public void myDynamicsTakeANewPostWithAPicture() throws Exception {
        loginAs(10, "student01", "YOUR_PASSWORD");
        DynamicFriendsActivity circle = open(DynamicFriendsActivity.class, icon("icon_per_room"));
        circle.findViewById(R.id.ib_change).performClick();
        DynamicMeActivity mine = open(DynamicMeActivity.class, started(circle));
        waitForText(mine, "期末复习计划");
        mine.findViewById(R.id.titlebar_image_right).performClick();
        Intent write = started(mine);
        NewArticle post = open(NewArticle.class, write);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        post.findViewById(R.id.btn_articleDetails_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.addPic).performClick();
        File png = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FileItem picture = new FileItem();
        picture.setPath(png.getPath());
        ArrayList<FileItem> picked = new ArrayList<>();
        picked.add(picture);
        shadowOf(post).receiveResult(started(post), Activity.RESULT_OK, new Intent().putExtra("LIST", picked));
        ((EditText) post.findViewById(R.id.et_articleDetails_title)).setText("寒假读书会");
        ((EditText) post.findViewById(R.id.et_articleDetails_content)).setText("每周六下午");
        post.findViewById(R.id.titlebar_text_right).performClick();
        waitFor(post::isFinishing);
        shadowOf(mine).receiveResult(write, shadowOf(post).getResultCode(), null);
        waitForText(mine, "寒假读书会");
        // the picture came with the post: the stand-in serves it under the post's id (the app's
        // writer ends a file part with line breaks of its own)
        String id = record("zhxyGrkjRzxx/interfaceGetGrdtByXgh", 0).get("id").getAsString();
        byte[] sent = Files.readAllBytes(png.toPath());
        byte[] kept = new byte[sent.length];
        try (DataInputStream in = new DataInputStream(new URL("http://127.0.0.1:" + port + "/f?table_name=p&id=" + id).openStream())) {
            in.readFully(kept);
        }
        assertArrayEquals(sent, kept);
    }

    @Test
    public void chatOpensAConversationWithItsHistory() {
        loginAs(10, "student01", "YOUR_PASSWORD");
        WcMainActivity chat = open(WcMainActivity.class, icon("icon_communicate"));
        waitForText(chat, "王老师");
        RecyclerView conversations = chat.findViewById(R.id.conversation_rv);
        tap(conversations, conversations.getChildAt(0));
        Intent conversation = started(chat);
        assertEquals("90000001", conversation.getStringExtra("id"));
        WcMessageActivity talk = open(WcMessageActivity.class, conversation);
        waitForText(talk, "明天开会");
        // a message goes out over the chat server's web socket, which the stand-in doesn't answer
        ((EditText) talk.findViewById(R.id.context)).setText("收到");
        talk.findViewById(R.id.send).performClick();
        assertEquals(app.getString(R.string.net_error2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchedUserGetsAFriendRequest() {
        loginAs(10, "student01", "YOUR_PASSWORD");
        WcMainActivity chat = open(WcMainActivity.class, icon("icon_communicate"));
        chat.findViewById(R.id.instant_communication_commu).performClick();
        WcUserSearchAndAddActivity search = open(WcUserSearchAndAddActivity.class, started(chat));
        ((EditText) search.findViewById(R.id.et_search_edit)).setText("赵六");
        search.findViewById(R.id.iv_commu).performClick();
        RecyclerView found = search.findViewById(R.id.rc_search_result);
        waitFor(() -> found.getAdapter().getItemCount() > 1);
        assertEquals(2, found.getAdapter().getItemCount()); // 赵六 and the footer, not 孙七
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(search::isFinishing);
        JsonObject request = record("zhxyZxjlXtxx/addXtxx", 0);
        assertEquals("20230099", request.get("friendXgh").getAsString());
        assertEquals("2", request.get("msgType").getAsString());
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
        loginAs(10, "student01", "YOUR_PASSWORD");
        DynamicFriendsActivity circle = open(DynamicFriendsActivity.class, icon("icon_per_room"));
        waitForText(circle, "冬季运动会报名");
        Intent dynamic = tapFirstRow(circle, R.id.rv_dynamic);
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        likeOf(open(DynamicReplyActivity.class, dynamic)).performClick();
        shadowOf(network).setActiveNetworkInfo(online);
        DynamicFriendsActivity list = open(DynamicFriendsActivity.class, icon("icon_per_room"));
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
        loginAs(10, "student01", "YOUR_PASSWORD");
        WcMainActivity chat = open(WcMainActivity.class, icon("icon_communicate"));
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
        loginAs(10, "student01", "YOUR_PASSWORD");
        WcMainActivity chat = open(WcMainActivity.class, icon("icon_communicate"));
        waitForText(chat, "王老师");
        RecyclerView conversations = chat.findViewById(R.id.conversation_rv);
        swipe(conversations, conversations.getChildAt(0));
        tap(conversations, conversations.getChildAt(0).findViewById(R.id.right_tv));
        waitFor(() -> CampusServer.store().records("zhxyZxjlHh/getHhxxInterface").getAsJsonArray().size() == 0);
        assertEquals(0, conversations.getAdapter().getItemCount());
    }

    /** H4: a friend request that comes over the chat connection is listed, opened and accepted. */
    @Test
    public void aFriendRequestIsListedAndAccepted() {
        loginAs(10, "student01", "YOUR_PASSWORD");
        WcMainActivity chat = open(WcMainActivity.class, icon("icon_communicate"));
        waitForText(chat, "王老师");
        // what the chat server hands on when 赵六 asks (WcUserSearchAndAddActivity's message)
        WebSocketService.getInstance().MakeTextMessage("{\"user\":{\"realName\":\"赵六\",\"xgh\":\"20230099\",\"userid\":\"20230099\"},"
                + "\"result\":\"我是赵六\",\"date\":\"2026-12-15 09:00:00\",\"objType\":\"0\",\"objid\":\"20230001\",\"msgType\":\"2\"}");
        waitForText(chat, "我是赵六");
        RecyclerView conversations = chat.findViewById(R.id.conversation_rv);
        tap(conversations, findText(conversations, "我是赵六"));
        FriendValidateActivity validate = open(FriendValidateActivity.class, started(chat));
        waitForText(validate, "我是赵六");
        validate.findViewById(R.id.btn_accept).performClick();
        waitFor(validate::isFinishing);
        assertTrue(CampusServer.store().records("zhxyZxjlHygx/interfaceGetHygx").toString().contains("\"userid\":\"20230099\""));
    }
}
