/*
 * Runs a chat screen for one class or group session. It creates the session on the server when
 * asked to, loads message history over HTTP in pages of ten, and exchanges live messages over the
 * application's shared WebSocket connection. Incoming text arrives through a listener registered
 * with ApplicationController and is filtered by session. Images travel as binary frames: a 69-byte
 * header, body chunks, then an 8-byte end frame. History items are kept in newBeans and messages
 * added during the visit in sendBeans, so ChangeWcAdapter can rebuild the list in order, with
 * revicedImg holding the matching image entries for the previewer.
 */
package com.green.weclass.mvc.student.activity.zxjl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.learning.utils.NetworkUtil;
import com.google.gson.Gson;
import com.green.weclass.ApplicationController;
import com.green.weclass.R;
import com.green.weclass.db.Database;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.home.SHomeMainActivity;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.activity.me.SelectPicActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.adapter.WcMsgAdapter;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.student.bean.OfflineSessionBeanResult;
import com.green.weclass.mvc.student.bean.WcMessageBean;
import com.green.weclass.mvc.student.bean.WcMessageUser;
import com.green.weclass.mvc.student.bean.WcMsgHisBean;
import com.green.weclass.mvc.student.bean.WcMsgHisBeanResult;
import com.green.weclass.mvc.student.bean.WcNoticeBean;
import com.green.weclass.mvc.teacher.activity.home.THomeMainActivity;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.service.WebSocketService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tb.emoji.Emoji;
import com.tb.emoji.EmojiUtil;
import com.tb.emoji.FaceFragment;

import de.tavendo.autobahn.WebSocketConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WcMessageActivityOld extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, FaceFragment.OnEmojiClickListener{
    /**
     * Target session id from the "id" extra. It is sent as objid and hh_xgh, written into image
     * headers as the target bytes, and used to filter incoming messages.
     */
    public String sessionId = null;
    /**
     * Chooses the filtering rule in textMessageMake and is sent as objtype and header byte 66;
     * when it is 1, initView also shows the right title-bar item.
     */
    public  int pageType  =0; 	//  0 班级  1 群
    /**
     * Current user's id, loaded in initData. It skips the user's own group messages and fills the
     * sender bytes of outgoing image headers.
     */
    private String xgh = null;
    private View wc_option;
    private RecyclerView rv_duihua;
    private EditText context;
    private Button send;
    /**
     * Image entries handed to PreviewPicActivity; ChangeWcAdapter rebuilds it from history images
     * followed by sendImgs.
     */
    private ArrayList<FileItem> revicedImg;
    private WebSocketConnection wsC;
    private String title;
    private Gson gson = new Gson();
    private WcMsgAdapter wcMsgAdapter;							// Adapter
    private Database database = new Database();
    /**
     * Backing list of the adapter; clickItem and getImageIndex index into it by adapter position.
     */
    private List<WcMessageBean> beans;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    /**
     * History messages gathered across pages in the order AddNewBeans walks hisBeans;
     * ChangeWcAdapter reads it from the end back to the start.
     */
    List<WcMessageBean> newBeans = new ArrayList<>();
    private List<WcMsgHisBean> hisBeans ;	//历史消息
    /**
     * Every message passed to addMessage during this visit; it is re-appended after the history on
     * each rebuild so it stays below it.
     */
    List<WcMessageBean> sendBeans = new ArrayList<>();
    private List<FileItem> sendImgs = new ArrayList<>();
    /**
     * Number of ten-item pages already shown from the current hisBeans; refresh resets it to 0
     * before each new fetch.
     */
    private int countN=0;
    /**
     * Gates toasts in showMessage. It is set to false after setup so the first load is silent, and
     * onRefresh sets it back to true.
     */
    private boolean isShowMessage = true;
    /**
     * True while no history request is pending. It is cleared just before a request and set again
     * by handler on success or failure, so overlapping pulls send only one request.
     */
    private boolean refreshLock = true;
    /**
     * 0 means the session is created on the server before history is requested; any other value
     * goes straight to refresh.
     */
    private int isCreateSession = 0;
    /**
     * Add time of the last item AddNewBeans converted. It is sent as datetime so the next fetch
     * continues from there.
     */
    private String lastDate;

    private String theuri;

    private  ByteBuffer imgBufferW;
    /**
     * Collects incoming image body frames between a header frame and an end frame; initData
     * allocates it at 3145728 bytes.
     */
    private  ByteBuffer imgBufferR;
    /**
     * Sender name and id parsed from the latest header frame by ecoderBaoT; they label the next
     * image assembled.
     */
    private   String imgSendUserName;
    private	 String imgSendUserid;
    private static final int maxImg = 3;
    /**
     * Size in bytes of each outgoing image body frame: 1024*20 = 20480.
     */
    private static final int baoc = 1024*20;

    private FaceFragment faceFragment ;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wc_liaotian_main;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//软件盘不自动弹出
        // Order matters: prepateData sets pageType and sessionId that initView and the requests
        // read, initView creates rv_duihua that initData attaches the adapter to, and start
        // registers the socket listener only once the adapter exists.
        prepateData();
        initView();
        initData();
        start();
        // Turned off only after setup so that failures during the initial load raise no toast.
        isShowMessage = false;
        //如果没有创建过会话，就先创建一次会话
        if(isCreateSession == 0){
            createSession();
        }else{
            refresh();
        }
    }

    /**
     * Posts addHhInterface with the token and sessionId; createSessionHandler then loads history.
     * With no network it only toasts, and history is not requested.
     */
    private void createSession(){
        if(NetworkUtil.isNetworkAvailable(this)){
            HashMap<String, String> hashMap = new HashMap<String , String>();
            hashMap.put("m", "zhxyZxjlHh/addHhInterface");
            hashMap.put("token", Preferences.getZhxyToken(this));
            hashMap.put("hh_xgh", sessionId);
            UIHelper.getBeanList(hashMap,createSessionHandler, "com.green.weclass.mvc.student.bean.OfflineSessionBeanResult");
        }else{
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * what 1 carries the parsed result and what 3 a failure. Code "200" calls MyUtils.tipLogin and
     * stops without loading history. Code "0" and any other code are only logged, and every other
     * path, including a null result, goes on to refresh.
     */
    Handler createSessionHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if(msg.obj != null){
                        OfflineSessionBeanResult res = (OfflineSessionBeanResult)msg.obj;
                        if("200".equals(res.getCode())){
                            MyUtils.tipLogin(mContext);
                            return;
                        }else if("0".equals(res.getCode())){
                            Log.i("WcFriendFriend", "创建成功");
                        }else{
                            Log.i("WcFriendFriend", "创建失败");
                        }
                    }
                    refresh();
                    break;
                case 3:
                    Log.i("WcFriendFriend", "创建失败");
                    refresh();
                    break;
            }
        }
    };

    /**
     * Reads the intent extras and stores sessionId under the "sessionId" preference; onDestroy
     * overwrites that key. When the title extra is missing or empty, the title is looked up in
     * Preferences keyed by the session id.
     */
    private void prepateData(){
        title = getIntent().getStringExtra("title");
        sessionId = getIntent().getStringExtra("id");
        pageType  = getIntent().getIntExtra("pageType", 0);
        isCreateSession = getIntent().getIntExtra("isCreateSession", 0);
        Preferences.setSharedPreferences(this, "sessionId",sessionId);
        if(TextUtils.isEmpty(title)){
            title = Preferences.getValueFromKey(sessionId);
        }
    }

    /**
     * Binds the views and listeners. The face fragment is added inside wc_option, so the emoji
     * panel is the area that showDialog and switchOption toggle.
     */
    private void initView() {
        rv_duihua = (RecyclerView) findViewById(R.id.rv_duihua);
        context = (EditText) findViewById(R.id.context);
        send = (Button) findViewById(R.id.send);
        Button btAdd = (Button) findViewById(R.id.add);
        wc_option = findViewById(R.id.wc_option);
        Button imagesend =  (Button) findViewById(R.id.image_send);
        Button emojisend =  (Button) findViewById(R.id.emoji_send);
        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        //设置下拉刷新的按钮的颜色
        mSwipeRefreshWidget.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mSwipeRefreshWidget.setOnRefreshListener(this);

        imagesend.setOnClickListener(this);
        emojisend.setOnClickListener(this);
        if(pageType ==1){
            titlebarTextRight.setVisibility(android.view.View.VISIBLE);
        }
        // Hides the send button while the input is empty and shows it once the field has text; it
        // reads the field itself rather than the s argument.
        context.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if(TextUtils.isEmpty(context.getText().toString())){
                    switchStaus(true);
                }else{
                    switchStaus(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A touch on the input collapses the option panel. Returning false lets the EditText still
        // take focus and place the cursor.
        context.setOnTouchListener(new android.view.View.OnTouchListener() {

            @Override
            public boolean onTouch(android.view.View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    switchOption();
                }
                return false;
            }
        });
        rv_duihua.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager( this );
        rv_duihua.setLayoutManager( layoutManager );
        rv_duihua.setItemAnimator(new FadeInAnimator());
        rv_duihua.getItemAnimator().setAddDuration(300);
        rv_duihua.getItemAnimator().setRemoveDuration(300);
        send.setOnClickListener(this);
        btAdd.setOnClickListener(this);
        faceFragment = FaceFragment.Instance();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.wc_option, faceFragment).commit();
    }
    /**
     * true hides the send button, false shows it.
     */
    private void switchStaus(boolean s){
        if(s){
            send.setVisibility(View.GONE);
        }else{
            send.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 收起选项界面，原本已收起时返回true
     */
    private boolean switchOption(){
        // onKeyDown relies on the return value: true means nothing was open, so the page may
        // close.
        if(wc_option.getVisibility() == View.VISIBLE){
            wc_option.setVisibility(View.GONE);
            return false;
        }else{
            return true;
        }
    }

    /**
     * wsC is the connection shared through ApplicationController, so sends and receives here use
     * the app-wide socket rather than one owned by this screen.
     */
    private void initData() {
        beans = new ArrayList<WcMessageBean>();
        revicedImg = new ArrayList<FileItem>();
        xgh = Preferences.getZhxyXgh(this);
        wsC = ApplicationController.getInstance().getWsC();


        wcMsgAdapter = new WcMsgAdapter(beans,this);
        wcMsgAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {

            @Override
            public void onItemClick(android.view.View view, int position) {
                clickItem(position);
            }
        });
        rv_duihua.setAdapter(wcMsgAdapter);
        imgBufferW = ByteBuffer.allocate(baoc);
        // 3145728 bytes equals the limit above which compressImage refuses to send an image.
        imgBufferR = ByteBuffer.allocate(3145728);

    }

    /**
     * Only image messages open the previewer. revicedImg is copied into the shared MyUtils.FDTPS
     * list, and the start index is this item's rank among image messages.
     */
    private void clickItem(int position) {
        WcMessageBean wcMessageBean = beans.get(position);
        if(wcMessageBean.getImgMsg()!= null|| "1".equals(wcMessageBean.getMsgType())){
            MyUtils.FDTPS.clear();
            MyUtils.FDTPS.addAll(revicedImg);
            Intent intent = new Intent(mContext, PreviewPicActivity.class);
            Bundle b = new Bundle();
            b.putInt("POSITION", getImageIndex(position));
            intent.putExtras(b);
            startActivity(intent);
        }
    }

    /**
     * Counts messages of type "1" before the given position. For example, with types [0,1,0,1],
     * clicking position 3 gives 1, which is the second image.
     */
    private int getImageIndex(int positon){
        int count=0;
        for (int i = 0; i < positon; i++) {
            if("1".equals(beans.get(i).getMsgType())) {
                count++;
            }
        }
        return count;
    }



    /**
     * Routes socket callbacks into this screen: text goes to textMessageMake and binary frames to
     * BinaryMessageMake. onDestroy unregisters by passing null. The title is set first.
     */
    private void start(){
        try{
            this.setTextView(title);
            //设置监听
            ApplicationController.getInstance().setWcMessageListenter(new WebSocketService.WcMessageListenter() {
                @Override
                public void onTextMessage(WcMessageBean wcMessageBean) {
                    //消息转换并显示
                    textMessageMake(wcMessageBean);
                }
                @Override
                public void onBinaryMessage(byte[] binaryMessage) {
                    //消息转换并显示
                    BinaryMessageMake(binaryMessage);
                }
            });

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    //筛选属于当前会话的文本消息并显示
    private void textMessageMake(WcMessageBean bean){
        // On a class page a message is accepted when its sender id or its objid equals sessionId
        // and its objType is "0". With sessionId "A", a message from user "A" with objType "0" is
        // shown, while one with objid "A" and objType "1" is not. Exceptions, such as a null user,
        // are caught, and the message is dropped.
        try{
            if(pageType ==0){//如果当前页面时班级聊天
                if ((sessionId.equals(bean.getUser().getXgh())||(sessionId.equals(bean.getObjid())))&&String.valueOf(pageType).equals(bean.getObjType())){
                    addMessage(bean);
                }
            }else{
                // Group chat checks objType and that objid equals sessionId, and skips messages
                // sent by this user.
                if (!xgh.equals(bean.getUser().getXgh())&&sessionId.equals(bean.getObjid())&&String.valueOf(pageType).equals(bean.getObjType())){
                    addMessage(bean);
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    //增加消息
    private void addMessage(WcMessageBean bean){
        // Ignores beans with neither text nor a bitmap. Accepted beans also go into sendBeans, so
        // they survive the adapter being rebuilt by ChangeWcAdapter.
        if(!TextUtils.isEmpty(bean.getResult())||bean.getImgMsg()!= null ){
            wcMsgAdapter.insert(bean,wcMsgAdapter.getItemCount()-1);
            sendBeans.add(bean);
            rv_duihua.scrollToPosition( wcMsgAdapter.getItemCount()-1);
            saveToDataBase(bean);
        }
    }


    //保存信息到数据库
    private void saveToDataBase(WcMessageBean bean){
        // Builds a notice summary whose last message is "[图片]" for images and the text otherwise.
        // It writes to the database only when the socket is connected and the message type is "1".
        if(wsC.isConnected()){
            WcNoticeBean  onews = new WcNoticeBean();
            onews.setDate(bean.getDate());
            onews.setObjType(bean.getObjType());
            onews.setNoread(0);
            if("1".equals(bean.getMsgType())){
                onews.setLastmsg("[图片]");
            }else{
                onews.setLastmsg(bean.getResult());
            }
            onews.setRealname(title);
            onews.setXgh(sessionId);
            if(pageType == 0){
                onews.setPhotoid(sessionId);
            }
            onews.setMyxgh(xgh);
            onews.setMsgType(bean.getMsgType());
            onews.setSessionId("XXXXXX");
            if("1".equals(bean.getMsgType())){
                database.saveWcNotice(this, onews);
            }
        }
    }
    //输入流以包文件的方式读入
    private void BinaryMessageMake(byte[] binaryMessage){
        // Frames are told apart by length. An 8-byte frame with bytes 0, 1 and 6 equal to 0xFF
        // ends an image. A 69-byte frame with 0xFF in bytes 0, 1, 67 and 68 is a header. Any other
        // length is appended as body. 8- or 69-byte frames without these markers are ignored.
        int binaryLength = binaryMessage.length;
        int  end1,end2;
        boolean head;
        switch(binaryLength){
            case 8:
                end1 = (binaryMessage[0]&0x00FF);
                end2 = (binaryMessage[1]&0x00FF);
                head = ((binaryMessage[6]&0x00FF)== 255) ? true:false ;
                if(end1 == 255&&end2 == 255&&head){//处理图片包尾
                    // imageMessageMake flips the buffer, so clear must follow to reset position
                    // and limit before the next image starts.
                    imageMessageMake();
                    imgBufferR.clear();
                }
                break;
            case 69:
                end1 = (binaryMessage[0]&0x00FF);
                end2 = (binaryMessage[1]&0x00FF);
                byte end3 =  binaryMessage[67];
                byte end4 =  binaryMessage[68];
                if(end1 == 255 && end2 == 255 && end3 == -1 &&end4 == -1){
                    ecoderBaoT(binaryMessage);
                }

                break;
            default:
                // A frame that does not fit the remaining space empties everything buffered so far
                // and is itself dropped.
                if(binaryMessage.length > imgBufferR.remaining()){
                    //图片超出缓存大小，丢弃该图片
                    imgBufferR.clear();
                    break;
                }
                imgBufferR.put(binaryMessage);
        }
    }
    // 将读入的图片缓存转化成图片消息
    private void imageMessageMake(){
        // Reads the bytes gathered so far, decodes them scaled toward 300x300 and labels the image
        // with the sender from the last header. A URL with a timestamp file name serves as both
        // the cache key and the preview path, and the bitmap is saved to the ImageLoader disk
        // cache under it.
        try{
            imgBufferR.flip();  //将limt 移动到position 处的程序，  limit 值 更改，position 值清零
            byte[]  structBytes = new byte[imgBufferR.limit()];
            imgBufferR.get(structBytes);
            Bitmap picBitmap = compressBitmap(structBytes, 300, 300);
            WcMessageBean bean = new WcMessageBean(new WcMessageUser(imgSendUserName,imgSendUserid),picBitmap);
            bean.setDate(MyUtils.dateTimeFormat.format(new Date()));
            bean.setObjType(""+pageType);
            bean.setObjid(xgh);
            bean.setMsgType("1");
            String url;
            String fileName = System.currentTimeMillis()+".png";
            url = URLUtils.liaotianImgUrl+"&token="+Preferences.getZhxyToken(this)+"&fileName="+fileName;
            bean.setCacheKey(url);
            //缓存到磁盘中
            try {
                ImageLoader.getInstance().getDiskCache().save(url, picBitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileItem item = new FileItem(url, true);
            revicedImg.add(item);
            sendImgs.add(item);
            addMessage(bean);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    public Bitmap compressBitmap(byte[] data, float maxWidth,float maxHeight){
        // The first decode only reads the bounds; the sample size is then the larger of
        // ceil(height/maxHeight) and ceil(width/maxWidth). For a 1200x900 image with both limits
        // at 300, the ratios are 3 and 4, so inSampleSize is 4 and the result is about 300x225.
        // When both ratios are at most 1, the full size is kept.
        BitmapFactory.Options options = new BitmapFactory.Options();
        int length = data.length;
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, length, options);
        //计算压缩比例
        int heightRatio = (int) Math.ceil(options.outHeight/maxHeight);
        int widthRatio = (int) Math.ceil(options.outWidth/maxWidth);
        if (heightRatio > 1 || widthRatio > 1)
        {
            if(heightRatio > widthRatio)
            {
                options.inSampleSize = heightRatio;
            }else
            {
                options.inSampleSize = widthRatio;
            }
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, length,options);
    }

    //解码包头
    private  void  ecoderBaoT(byte[] binaryMessage){
        // Mirrors the layout written by makeBaoT: bytes 2..13 hold the sender id and bytes 26..65
        // the name. Zero bytes are dropped, which strips padding, and the rest is decoded as
        // UTF-8. Bytes 14..25 and 66 are not read.
        try {
            byte[] userid;
            byte[] username;
            List<Byte> list = new ArrayList<Byte>();
            for (int i = 0; i < 12; i++) {
                if((binaryMessage[i+2]&0x00FF)!= 0){
                    list.add(binaryMessage[i+2]);
                }
            }
            userid = new byte[list.size()];
            for (int i = 0; i < list.size(); i++) {
                userid[i] = list.get(i);
            }
            imgSendUserid = new String(userid,"utf-8");
            list.clear();
            for (int i = 0; i < 40; i++) {
                if((binaryMessage[i+26]&0x00FF) != 0){
                    list.add(binaryMessage[i+26]);
                }
            }
            username = new byte[list.size()];
            for (int i = 0; i <list.size(); i++) {
                username[i] = list.get(i);
            }
            imgSendUserName= new String(username,"utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void refresh(){
        // A server fetch happens when nothing is loaded yet or when every cached item is shown
        // (position 0); otherwise the next ten cached items are shown with no request. With 25
        // cached items, the first page shows 24..15, the next pull 14..5, the next 4..0, and the
        // pull after that fetches again from lastDate.
        if(newBeans.size() == 0 || position == 0){
            countN = 0;
            getDataFromBigData();
        }else{
            mSwipeRefreshWidget.setRefreshing(false);
            insertMsgHis();
        }
    }


    private void getDataFromBigData(){
        if(NetworkUtil.isNetworkAvailable(this)){
            // While a request is pending, further calls do nothing.
            if(refreshLock){
                HashMap<String, String> hashMap = new HashMap<String , String>();
                String objid = sessionId;
                hashMap.put("m", "jsjl/historyForAndroidMsg.jsp?");
                hashMap.put("interfaceType", "bigDataMsgHistory");
                hashMap.put("token", Preferences.getZhxyToken());
                hashMap.put("objid",objid);
                hashMap.put("objtype", ""+pageType );
                // MakeLastDate returns false in both branches, so the request always goes on from
                // here.
                if(MakeLastDate(hashMap)){
                    return;
                }
                hashMap.put("xgh", xgh);
                refreshLock = false;
                UIHelper.getBeanList(hashMap,handler, "com.green.weclass.mvc.student.bean.WcMsgHisBeanResult");
            }
        }else{
            mSwipeRefreshWidget.setRefreshing(false);
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }
    private boolean MakeLastDate(HashMap<String, String> hashMap){
        // Without a stored lastDate, the current time formatted with MyUtils.msgFormat is sent.
        if( lastDate!=null){
            hashMap.put("datetime", lastDate);
        }else{
            hashMap.put("datetime", MyUtils.msgFormat.format(new Date()));
        }
        return false;
    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1: code "1" shows the server message, and any other code stores the list in
            // hisBeans and inserts its first page. what 3 is a failure. what 0 is posted by
            // sendImg from the background thread when the image cannot be prepared.
            switch (msg.what) {
                case 1:
                    refreshLock = true;
                    if(msg.obj != null){
                        mSwipeRefreshWidget.setRefreshing(false);
                        WcMsgHisBeanResult res = (WcMsgHisBeanResult)msg.obj;
                        if("1".equals(res.getCode())){
                            showMessage(res.getMessage());
                        }else{
                            hisBeans = res.getResult();
                            insertMsgHis();
                        }
                    }
                    break;
                case 3:
                    refreshLock = true;
                    mSwipeRefreshWidget.setRefreshing(false);
                    if(isShowMessage) showMessage("加载失败");
                    break;
                case 0:
                    Toast.makeText(mContext.getResources().getString(R.string.the_picture_too_big_to_send)).show();
                    break;
                default: break;
            }
        }
    };
    /**
     * Index in hisBeans of the lowest item shown so far; 0 means the cached list is used up.
     */
    int position = 0;//已显示历史消息的起始下标

    // 插入历史数据
    private void insertMsgHis(){
        // Page n covers indexes hisCount-1-(n-1)*10 down to hisCount-n*10, clamped at 0. With 25
        // items, page 3 has start 4 and position -5, clamped to 0.
        int hisCount = hisBeans.size();
        countN = countN+1;
        position = hisCount - countN*10;
        int startLocation = hisCount-1-(countN-1)*10;
        if(position<0){
            position = 0;
        }
        AddNewBeans(startLocation);
        ChangeWcAdapter();
    }

    //增加新的数据
    private void AddNewBeans(int startLocation){
        // Walks from startLocation down to position, copying the fields of each history item into
        // a chat bean; a history image keeps its row key in result. lastDate ends as the add time
        // of the item at position.
        for (int j = startLocation; j>=position; j--) {
            WcMessageBean wc = new WcMessageBean();
            WcMsgHisBean wcHis = hisBeans.get(j);
            lastDate = wcHis.getAddTime();
            wc.setDate(wcHis.getAddTime());
            wc.setResult(wcHis.getMessage());
            wc.setUser(new WcMessageUser(wcHis.getRealName(),wcHis.getSendUser()));
            wc.setMsgType(wcHis.getMsgType());
            newBeans.add(wc);
        }
    }

    //wcMsgAdapter添加数据
    private void ChangeWcAdapter(){
        // Clears the adapter and revicedImg, inserts newBeans from last to first, then sendBeans,
        // then appends sendImgs. The image entries therefore follow the order in which their beans
        // are inserted.
        wcMsgAdapter.removeAll();
        revicedImg.clear();
        for(int i=newBeans.size()-1;i>=0 ; i--){
            WcMessageBean wcBean= newBeans.get(i);
            AddRevicedImg(wcBean);
            wcMsgAdapter.insert(wcBean,wcMsgAdapter.getItemCount()-1);
        }
        for (int j = 0; j < sendBeans.size(); j++) {
            wcMsgAdapter.insert(sendBeans.get(j),wcMsgAdapter.getItemCount()-1);
        }
        revicedImg.addAll(sendImgs);
    }
    //添加图片到查看图片中去
    private void AddRevicedImg(WcMessageBean wcBean){
        // Only type "1" entries with a row key are added; the URL carries the token and the row
        // key.
        if("1".equals(wcBean.getMsgType())&&!TextUtils.isEmpty(wcBean.getResult())){
            String url = URLUtils.liaotianImgUrl+"&token="+Preferences.getZhxyToken(this);
            String url2 = url +"&rowkey="+wcBean.getResult();
            FileItem item = new FileItem(url2, true);
            revicedImg.add(item);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 4 comes from selectImg, which allows one picture, so only the first entry
        // is used. The option panel is collapsed first.
        if(requestCode == 4&&RESULT_OK == resultCode){
            switchOption();
            List<FileItem> list = (List<FileItem>) data.getExtras().getSerializable("LIST");
            startPhotoZoom(list.get(0).getPath());
        }
    }

    public  void startPhotoZoom(String uri) {
        // theuri is shared with both task steps, so it is set before the task starts. A task still
        // running is cancelled before the new one starts on the thread pool.
        theuri = uri;
        if(imageTask != null){
            imageTask.cancel(true);
        }
        imageTask = new SendImageTask();
        imageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private SendImageTask imageTask;
    /**
     * onPreExecute adds the local preview on the UI thread, and doInBackground compresses the
     * picture and sends its frames.
     */
    private class SendImageTask extends AsyncTask<String, String, String>{

        @Override
        protected void onPreExecute() {
            makeImageToLocal();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            sendImg();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

    }


    private void makeImageToLocal(){
        // Adds the picture to the list at once through addMessage, so it also lands in sendBeans,
        // and records its local path in revicedImg and sendImgs for the previewer.
        WcMessageBean wc = new WcMessageBean(new WcMessageUser(Preferences.getZhxyRealName(this),xgh,xgh),MyUtils.getBitmap(theuri));
        wc.setMsgType("1");
        wc.setDate(MyUtils.dateTimeFormat.format(new Date()));
        addMessage(wc);
        FileItem item = new FileItem(theuri, true);
        revicedImg.add(item);
        sendImgs.add(item);
    }

    private void sendImg(){
        // Sends the 69-byte header, then body chunks of baoc bytes, then the 8-byte end frame.
        // With no connection nothing is sent, but the preview added earlier stays in the list.
        if(wsC.isConnected()){
            byte[] img = null;
            img = getimage(theuri);
            if(img == null){
                // A null result covers both an oversized image and a failed compression; the
                // handler shows the too-big toast.
                handler.sendEmptyMessage(0);
                return ;
            }
            int x = img.length/baoc;
            byte[] bao = new byte[69];
            makeBaoT(bao);
            wsC.sendBinaryMessage(bao);
            sendImgBody(img,baoc,x);
            // All eight bytes are 0xFF; the receiver checks bytes 0, 1 and 6.
            byte[] wb = new byte[]{-1,-1,-1,-1,-1,-1,-1,-1};
            wsC.sendBinaryMessage(wb);
        }
    }

    private byte[] getimage(String theuri) {
        Bitmap bt = null;
        // Loads the picture through MyUtils.getBitmap with 900 and 1080 as size arguments before
        // compressing it to bytes.
        bt= MyUtils.getBitmap(theuri,900,1080);
        return  compressImage(bt);
    }

    //压缩位图
    private byte[] compressImage(Bitmap image){
        // The image is first encoded as JPEG at quality 100. Above 3145728 bytes it returns null.
        // Above 1 MiB it re-encodes once at quality 0. Otherwise quality drops by 10 until
        // size/1024 is at most 100 (integer division, so up to 103423 bytes passes) or quality
        // reaches 0. An exception leaves buff null.
        byte[] buff = null;
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG,100, outputStream);
            int imgLength = outputStream.size();
            if(imgLength>3145728){
                return  null;
            }else if(imgLength>1024*1024){
                outputStream.reset();
                image.compress(Bitmap.CompressFormat.JPEG,0, outputStream);
                buff = outputStream.toByteArray();
                outputStream.close();
                image.recycle();
                return buff;
            }
            int options = 100;
            while (outputStream.size() / 1024 > 100 && options != 0) {
                outputStream.reset();
                options -= 10;
                image.compress(Bitmap.CompressFormat.JPEG, options, outputStream);
            }
            buff = outputStream.toByteArray();
            outputStream.close();
            image.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  buff;
    }

    private void  makeBaoT(byte[]binaryMessage){
        // Layout: bytes 0..1 are 0xFF, 2.. sender xgh, 14.. sessionId, 26.. real name in UTF-8, 66
        // pageType, 67..68 0xFF. The array is new, so unfilled bytes stay zero, and ecoderBaoT
        // strips them.
        try {
            binaryMessage[0] =-1;
            binaryMessage[1] =-1;
            byte[]usererid = sessionId.getBytes();
            byte[]sharid = xgh.getBytes();
            byte[]userName = Preferences.getZhxyRealName(this).getBytes("UTF-8");
            for (int i = 0; i < sharid.length; i++) {
                binaryMessage[i+2] = sharid[i];
            }
            for (int i = 0; i < usererid.length; i++) {
                binaryMessage[i+14] = usererid[i];
            }
            for (int i = 0; i < userName.length; i++) {
                binaryMessage[i+26] = userName[i];
            }
            binaryMessage[66] = (byte)pageType;
            binaryMessage[67] =-1;
            binaryMessage[68] =-1;
        } catch (UnsupportedEncodingException e) {

        }

    }
    //发送包体
    private void sendImgBody(byte[] data,int maxLength,int count){
        // Sends count full chunks, then any remainder. A 50000-byte image with 20480-byte chunks
        // gives count 2 and a final 9040-byte frame; an exact multiple sends no remainder frame.
        for (int h = 0; h < count; h++) {
            byte[] temp = new byte[maxLength];
            for (int i = 0; i < maxLength; i++) {//保存指定长度
                temp[i] = data[i + h*maxLength];
            }
            wsC.sendBinaryMessage(temp);
        }
        int re = data.length%maxLength;//剩下的长度
        if(re != 0){
            byte[] body = new byte[re];
            for (int i = 0; i < re; i++) {
                body[i] = data[count*maxLength + i];
            }
            wsC.sendBinaryMessage(body);
        }
    }

    /**
     * 切换选项界面的显示
     */
    public void showDialog() {
        // Toggles the option panel that holds the emoji fragment.
        if(wc_option.getVisibility() == View.VISIBLE){
            wc_option.setVisibility(View.GONE);
        }else{
            wc_option.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected  void onResume() {
        super.onResume();
        // isNotify stays false while the chat is visible, and onStop and onDestroy set it back to
        // true.
        ApplicationController.isNotify = false;
        // A stored "2" under TokenFailure is reset to "0", and the session creation or history
        // load is run again.
        if("2".equals(Preferences.getSharedPreferences(mContext,"TokenFailure"))){
            Preferences.setSharedPreferences(mContext,"TokenFailure", "0");
            //如果没有创建过会话，就先创建一次会话
            if(isCreateSession == 0){
                createSession();
            }else{
                refresh();
            }
        }
    }

    @Override
    public void onRefresh() {
        // A user pull enables toasts before loading.
        isShowMessage = true;
        refresh();
    }

    @Override
    protected  void onStop() {
        super.onStop();
        ApplicationController.isNotify = true;
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            // With no cursor (-1) the emoji text is appended; otherwise it is inserted at the
            // cursor. The whole field is then re-rendered.
            int index = context.getSelectionStart();
            Editable editable = context.getEditableText();
            if (index < 0) {
                editable.append(emoji.getContent());
            } else {
                editable.insert(index, emoji.getContent());
            }
        }
        displayTextView();
    }


    private void displayTextView() {
        try {
            // Re-renders the entire input through EmojiUtil; onEmojiClick and onEmojiDelete both
            // call it after each change.
            EmojiUtil.handlerEmojiText(context,
                    context.getText().toString(), this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onEmojiDelete() {
        // When the text ends with "]" and contains "[", everything from the last "[" to the end is
        // removed, so "hi[smile]" becomes "hi". Otherwise a single DEL key press is simulated.
        // Empty text is left alone.
        String text = context.getText().toString();
        if (text.isEmpty()) {
            return;
        }

        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                context.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
                return;
            }
            context.getText().delete(index, text.length());
            displayTextView();
            return;
        }
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        KeyEvent event = new KeyEvent(action, code);
        context.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        displayTextView();
    }

    @Override
    protected void onDestroy() {
        // Drops pending handler messages and the socket listener so callbacks stop reaching this
        // screen. The session is marked read in the database, and the sessionId preference is
        // overwritten with the literal "sessionId".
        super.onDestroy();
        imgBufferR.clear();imgBufferR = null;
        imgBufferW.clear();imgBufferR = null;
        createSessionHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        faceFragment.setListener(null);
        ApplicationController.getInstance().setWcMessageListenter(null);
        ApplicationController.getInstance().getDatabase().setReaded(sessionId, xgh);
        ApplicationController.isNotify = true;
        Preferences.setSharedPreferences(this, "sessionId","sessionId");
    }


    private void showMessage(String msg){
        // Toasts only when isShowMessage is set.
        if(isShowMessage){
            Toast.makeText(msg,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first collapses an open option panel; only when the panel is already closed does
        // mAppManager remove the page. The key is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //选项界面已收起时才关闭页面
            if (switchOption()) {
                mAppManager.removeActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(android.view.View v) {
        // The base class handles its own clicks first. The right title-bar image opens the member
        // list for this group via the qunid extra.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.send:
                sendMessage();// 发送消息
                break;
            case R.id.titlebar_image_right:
                startActivity(new Intent(this, WcQunliaoActivity.class).putExtra("title", "群成员").putExtra("pageType", "qunchengyuan").putExtra("qunid", sessionId));
                break;
            case R.id.image_send:
                selectImg();
                break;
            case R.id.emoji_send:
                showAdd();
        }
    }


    /**
     * 发送文本消息
     */
    private void sendMessage() {
        // The message is not added to the list here; it is serialized with Gson and sent as text.
        // Text appears in the list only through textMessageMake, and on group pages that skips
        // messages whose sender is xgh.
        if (TextUtils.isEmpty(context.getText().toString())) {
            Toast.makeText(mContext.getResources().getString(R.string.content_no_null)).show();
            return;
        }
        WcMessageBean w = new WcMessageBean();
        try {
            w.setUser(new WcMessageUser(Preferences.getZhxyRealName(this), xgh,Preferences.getZhxyUserId(this)));
            w.setResult(context.getText().toString());
            w.setDate(MyUtils.dateTimeFormat.format(new Date()));
            w.setObjType(""+pageType);
            w.setObjid(sessionId);
            w.setRealName(title);
            w.setMsgType("0");
            context.setText("");
            String str = gson.toJson(w);
            if(wsC.isConnected()){
                wsC.sendTextMessage(str);
            }else{
                Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回
     */
    private void goback() {
        // Hides the keyboard and then opens the home page by login type: "1" opens
        // SHomeMainActivity, "2" opens THomeMainActivity, and any other value opens nothing.
        noInput();
        if ("1".equals(Preferences.getDllx())) {
            startActivity(new Intent(this, SHomeMainActivity.class));
        } else if ("2".equals(Preferences.getDllx())) {
            startActivity(new Intent(this, THomeMainActivity.class));

        }
    }

    /**
     * 隐藏软键盘
     */
    private void noInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 获取图片
     */
    private void selectImg() {
        // Request code 4 and MAX_COUNT 1 match what onActivityResult expects.
        MyUtils.closeKeybord(context, this);
        startActivityForResult(new Intent(mContext,
                SelectPicActivity.class).putExtra("MAX_COUNT", 1), 4);
    }

    private void showAdd() {
        // Pauses 500 ms on the calling thread between hiding the keyboard and toggling the panel.
        noInput();
        try{
            Thread.sleep(500);
        }catch(Exception e){
            e.printStackTrace();
        }
        showDialog();
    }
}
