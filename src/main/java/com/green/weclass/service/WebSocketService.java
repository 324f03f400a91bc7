/*
 * Keeps one process-wide WebSocket connection to the messaging server: it opens and reopens the
 * connection, turns incoming frames into message beans that are stored, shown as notifications and
 * broadcast, and sends chat and keepalive messages. init must supply a Context before
 * ConnectZhxyWcServer builds the URL, creates a fresh connection and calls ConnectStart. An
 * unplanned close posts a delayed handler message that reconnects, while DisconnectZhxyWcServer
 * sets disconnectRequested to stop that. Binary frames share state: a 69-byte frame stores the
 * sender's id and name, and a later 8-byte frame uses them for an image notification.
 */
package com.green.weclass.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.green.weclass.ApplicationController;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.student.activity.home.SHomeMainActivity;
import com.green.weclass.mvc.student.bean.WcMessageBean;
import com.green.weclass.mvc.student.bean.WcMessageUser;
import com.green.weclass.mvc.teacher.activity.home.THomeMainActivity;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.other.widget.WcMessageNotification;
import com.green.weclass.other.widget.WdtxMessageNotification;

import de.tavendo.autobahn.WebSocket;
import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WebSocketService {

	/**
	 * Broadcast after each handled chat frame, so receivers can refresh their views.
	 */
	public static String ACTION_LIAOTIAN="android.intent.liaotian.liaotiannotice";

	/**
	 * Created lazily by getInstance and shared by the whole process.
	 */
	private static WebSocketService sInstance;
	/**
	 * websocket长连接地址URL
	 */
	public String wsUrl=null;

	/**
	 * WebSocketConnection长连接对象
	 */
	private WebSocketConnection wsC;

	/**
	 * Set when the connection is closed on purpose, so that onClose does not reconnect.
	 */
	private volatile boolean disconnectRequested = false;

	/**
	 * Comes from init; the connect and disconnect methods read the package type from it, so init
	 * must run first.
	 */
	private Context context;

	/**
	 * Only one listener is held; each setter call replaces it, and null means frames are not
	 * forwarded.
	 */
	private WcMessageListenter wcMessageListenter;

	private Gson gson = new Gson();

	/**
	 * Filled by ecoderBaoT from a 69-byte frame and read by imageMessageMake; both stay null until
	 * such a frame arrives.
	 */
	private String imgSendUserName;
	private String imgSendUserid;

	/**
	 * Message 0 reopens the connection; reConnect posts it and DisconnectZhxyWcServer removes it.
	 * It uses the looper of the thread that first calls getInstance.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 0){
				ConnectStart();
			}
		}

	};

	public WebSocketConnection getWsC() {
		return wsC;
	}

	public interface WcMessageListenter {
		public void onTextMessage(WcMessageBean msg);

		public void onBinaryMessage(byte[] msg);
	}

	/**
	 * Double-checked locking, so concurrent first calls still create only one instance.
	 */
	public static WebSocketService getInstance() {
		if (sInstance == null) {
			synchronized (WebSocketService.class) {
				if (sInstance == null)
					sInstance = new WebSocketService();
			}
		}
		return sInstance;
	}

	public void init(Context context) {
		this.context = context;
	}

	public void setWcMessageListenter(WcMessageListenter wcMessageListenter) {
		this.wcMessageListenter = wcMessageListenter;
	}

	/**
	 * Returns early for the listed package types, so no connection is made for them. The query
	 * string carries the stored user id, real name, xgh and device id.
	 */
	public void ConnectZhxyWcServer() {
		/** 部分包类型不走im */
		if(MyUtils.getPackageType(context) == 12|| MyUtils.getPackageType(context) == 22|| MyUtils.getPackageType(context) == 13|| MyUtils.getPackageType(context) == 23)
			return;
		wsUrl = URLUtils.ZHXY_MESSAGE_URL + "?userid="
				+ Preferences.getZhxyUserId(context) + "&realname="
				+ Preferences.getZhxyRealName(context) + "&xgh="
				+ Preferences.getZhxyXgh(context) + "&clientid="
				+ MyUtils.getDeviceID(context);

		// Cleared before connecting, so that after a manual disconnect a later close will schedule
		// a reconnect again.
		disconnectRequested = false;
		wsC = new WebSocketConnection();
		ConnectStart();
	}

	public void DisconnectZhxyWcServer() {
		/** 部分包类型不走im */
		if(MyUtils.getPackageType(context) == 12|| MyUtils.getPackageType(context) == 22|| MyUtils.getPackageType(context) == 13|| MyUtils.getPackageType(context) == 23)
			return;
		disconnectRequested = true;
		// Drops any pending reconnect, so a close that was already scheduled cannot reopen the
		// socket after a manual disconnect.
		handler.removeMessages(0);
		wsC.disconnect();

	}

	public void reConnect() {
		// After 5000 ms the handler calls ConnectStart, which reuses the current wsC and wsUrl.
		handler.sendEmptyMessageDelayed(0, 5000);
		System.out.println("***********************************WebSocket重新连接啦!!!******************************************");
	}

	private void ConnectStart() {
		try {
			wsC.connect(wsUrl, new WebSocket.ConnectionHandler() {
				/**
				 * 连接已打开
				 */
				@Override
				public void onOpen() {
				}

				/**
				 * 连接关闭
				 */
				@Override
				public void onClose(int code, String reason) {
					System.out.println("WebSocket连接断开了：状态码："+code +"理由:" + reason);
					if (!disconnectRequested) {
						reConnect();
					}
				}
				/**
				 * 接收到文本数据
				 */
				@Override
				public void onTextMessage(String payload) {
					MakeTextMessage(payload);
				}

				/**
				 * 接收到原始文本数据
				 */
				@Override
				public void onRawTextMessage(byte[] payload) {
				}

				/**
				 * 接收到二进制数据
				 */
				@Override
				public void onBinaryMessage(byte[] payload) {
					MakeBinaryMessage(payload);
				}
			});
			// The timer is created only once, so reconnects do not add more keepalive tasks. Both
			// the first delay and the period are 30000 ms.
			if(breathTimer == null){
				breathTimer = new Timer();
				breathTimer.schedule(breathTask, breathTime, breathTime);
			}
		} catch (WebSocketException e) {
			e.printStackTrace();
		}
	}

	public void MakeBinaryMessage(byte[] payload) {
		// Decodes the frame first, so a 69-byte header has set the sender fields before the
		// listener sees the payload.
		BinaryMessageMake(payload);
		if (wcMessageListenter != null) {

			wcMessageListenter.onBinaryMessage(payload);
		}
	}

	public void MakeTextMessage(WcMessageBean msg) {
		if (wcMessageListenter != null) {
			wcMessageListenter.onTextMessage(msg);
		}
	}

	/**
	 * Frames that start with {"result":[ are ignored, and nothing is handled while preference
	 * zhxy_login is "0". An online_system frame for this user only raises the wdtx notification
	 * and returns. Otherwise objType "0" is stored and notified when objid is this user, and
	 * synced when this user sent it and msgType is not "2". objType "1" is stored and notified
	 * when someone else sent it, and synced when this user did. Example: objType "1" with the
	 * sender's xgh equal to ours only calls saveWcNotice2. Parse errors are caught and printed.
	 */
	public void MakeTextMessage(String message) {

		try {
			Log.i("messageWc", message);
			if (!message.startsWith("{\"result\":[")) {
				if ("0".equals(Preferences.getSharedPreferences(context,
						"zhxy_login"))) {
					return;
				}
				WcMessageBean wcBean = gson.fromJson(message,
						WcMessageBean.class);
				if(("online_system").equals(wcBean.getKey())&&Preferences.getZhxyXgh().equals(wcBean.getReceiver())){
					notifyNotificationWdtx(wcBean);
					return;
				}
				Preferences.setSharedPreferences(context, "websoket_conn", "0");
				// When this user is both objid and sender of an objType "0" frame, both this block
				// and the next one run.
				if (Preferences.getZhxyXgh().equals(wcBean.getObjid())
						&& "0".equals(wcBean.getObjType())) {
					setMessageVisibility(true);
					saveWcNotice(wcBean);
					if (ApplicationController.isNotify) {
						notifyNotification(wcBean);
					}
				}
				if (Preferences.getZhxyXgh().equals(wcBean.getUser().getXgh())
						&& "0".equals(wcBean.getObjType())&&!"2".equals(wcBean.getMsgType()))
				{
					setMessageVisibility(true);
					saveWcNotice2(wcBean); // 消息同步
				}
				if (!Preferences.getZhxyXgh().equals(wcBean.getUser().getXgh())
						&& "1".equals(wcBean.getObjType())) {
					setMessageVisibility(true);//聊天信息
					saveWcNotice(wcBean);
					if (ApplicationController.isNotify) {
						notifyNotification(wcBean);
					}
				} else if (Preferences.getZhxyXgh().equals(
						wcBean.getUser().getXgh())
						&& "1".equals(wcBean.getObjType())) {
					setMessageVisibility(true);//聊天信息
					saveWcNotice2(wcBean);

				}
				// Reached for every parsed frame that was not an online_system frame for this
				// user, even when no branch above matched.
				Intent intent=new Intent();
				intent.setAction(ACTION_LIAOTIAN);
				ApplicationController.getInstance().sendBroadcast(intent);
				MakeTextMessage(wcBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Two frame shapes are recognised: 8 bytes with 0xff at indexes 0, 1 and 6, or 69 bytes with
	 * 0xff at 0, 1, 67 and 68. Any other frame is ignored here but still goes to the listener.
	 */
	private void BinaryMessageMake(byte[] payload) {
		int len = payload.length;
		if (len == 8) {
			int hex1 = payload[0] & 0xff;
			int hex2 = payload[1] & 0xff;
			int hex7 = payload[6] & 0xff;
			if (hex1 == 0xff && hex2 == 0xff && hex7 == 0xff) {
				imageMessageMake();
			}
		} else if (len == 69){
			int hex1 = payload[0] & 0xff;
			int hex2 = payload[1] & 0xff;
			int hex6 = payload[67] & 0xff;
			int hex7 = payload[68] & 0xff;
			if (hex1 == 0xff && hex2 == 0xff && hex6 == 0xff
					&& hex7 == 0xff) {
				ecoderBaoT(payload);
			}
		}
	}

	/**
	 * Reads bytes 2 to 13 as the user id and bytes 26 to 65 as the name, decoding each as UTF-8.
	 * Zero bytes are skipped wherever they sit, not only at the end. Example: bytes 2 to 4 are
	 * '1','2','3' and bytes 5 to 13 are zero, giving "123". Bytes 14 to 25 are never read.
	 */
	private void ecoderBaoT(byte[] payload) {
		try{
			List<Byte> useridByteList = new ArrayList<Byte>();
			for (int i = 0; i < 12; i++) {
				int temp = payload[i + 2] & 0xff;
				if (temp == 0){
					continue;
				}
				useridByteList.add(payload[i + 2]);
			}
			byte[] useridByte = new byte[useridByteList.size()];
			for (int i = 0; i < useridByteList.size(); i++) {
				useridByte[i] = useridByteList.get(i);
			}
			imgSendUserid = new String(useridByte, "utf-8");
			useridByteList.clear();
			for (int i = 0; i < 40; i++) {
				int temp = payload[i + 26] & 0xff;
				if (temp == 0)
					continue;
				useridByteList.add(payload[i + 26]);
			}
			byte[] usernameByte = new byte[useridByteList.size()];
			for (int i = 0; i < useridByteList.size(); i++) {
				usernameByte[i] = useridByteList.get(i);
			}
			imgSendUserName = new String(usernameByte, "utf-8");
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Builds an "[图片]" bean addressed to this user from the stored sender fields. It only
	 * notifies: nothing is stored or broadcast, and nothing happens when the sender is this user.
	 */
	private void imageMessageMake() {
		try {
			WcMessageBean wcBean = new WcMessageBean(new WcMessageUser(
					imgSendUserName, imgSendUserid), "[图片]");
			wcBean.setDate(MyUtils.dateTimeFormat.format(new Date()));
			wcBean.setObjType("0");
			wcBean.setObjid(Preferences.getZhxyXgh(context));
			wcBean.setMsgType("1");
			if (ApplicationController.isNotify
					&& !Preferences.getZhxyXgh().equals(
							wcBean.getUser().getXgh())) {
				notifyNotification(wcBean);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Dllx "1" updates the static student home activity when it is set. Dllx "2" updates the
	 * teacher home activity only for package type 20. Any other value does nothing.
	 */
	public void setMessageVisibility(boolean flag){
		if ("1".equals(Preferences.getDllx())) {
			if(SHomeMainActivity.mStaticContext!=null){
				((SHomeMainActivity)SHomeMainActivity.mStaticContext).setMessageVisibility(flag);
			}
		} else if ("2".equals(Preferences.getDllx())) {
			Context context = THomeMainActivity.context;
			if (MyUtils.getPackageType(context) == 20
					&& context != null) {
				((THomeMainActivity) context).setMessageVisibility(flag);
			}
		}
	}

	public void notifyNotification(WcMessageBean wcBean) {
		// All the work happens in the notification's constructor; the instance is not kept.
		WcMessageNotification wcMessageNotification = new WcMessageNotification(
				wcBean);
	}
	
	public void notifyNotificationWdtx(WcMessageBean wcBean) {
		WdtxMessageNotification wdtxMessageNotification = new WdtxMessageNotification(
				wcBean);
	}

	private void saveWcNotice(WcMessageBean wcBean) {
		ApplicationController.getInstance()
				.getDatabase().saveWcNotice(context, wcBean);
	}

	private void saveWcNotice2(WcMessageBean wcBean) {
		ApplicationController.getInstance()
				.getDatabase().saveWcNotice2(context, wcBean);
	}


	/**
	 * Sends with the current user as sender. When the socket is down it shows the net_error2 toast
	 * instead, and the message is not queued.
	 */
	public void sendMessageToFriend(String content, String userid,
			String objType, String objName, String msgType) {
		WcMessageBean wcMessageBean = new WcMessageBean();
		try {
			wcMessageBean.setUser(new WcMessageUser(Preferences
					.getZhxyRealName(context), Preferences.getZhxyXgh(),
					Preferences.getZhxyUserId(context)));
			wcMessageBean.setResult(content);
			wcMessageBean.setDate(MyUtils.dateTimeFormat.format(new Date()));
			wcMessageBean.setObjType(objType);
			wcMessageBean.setObjid(userid);
			wcMessageBean.setRealName(objName);
			wcMessageBean.setMsgType(msgType);
			String websocketstr = gson.toJson(wcMessageBean);
			if (getWsC().isConnected()) {
				getWsC().sendTextMessage(websocketstr);
			} else {
				Toast.makeText(context.getResources().getString(R.string.net_error2)).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The reply goes to heartReplyHandler, which takes no action.
	 */
	public void hitHeart(){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("token", Preferences.getZhxyToken());
		map.put("m", "heartService/hitHeart?");
		UIHelper.getBeanList(map, heartReplyHandler, "com.green.weclass.mvc.student.bean.LoginResult");
	}

	
	Timer breathTimer = null;
	private static final int breathTime = 30*1000;

	/**
	 * Runs on the timer thread and holds wsC's monitor for the whole run, the 10-second sleep
	 * included. The breath bean (objType and objid "999", msgType "3") goes out only while
	 * connected. hitHeart is called on every run, about 10 s after the socket send.
	 */
	TimerTask breathTask = new TimerTask(){

		@Override
		public void run() {
			synchronized (wsC) {
				if(wsC.isConnected()){
					WcMessageBean wcBean = new WcMessageBean();
					wcBean.setUser(new WcMessageUser(Preferences
							.getZhxyRealName(ApplicationController.getInstance()), Preferences.getZhxyXgh(),
							Preferences.getZhxyUserId(ApplicationController.getInstance())));
					wcBean.setResult("1");
					wcBean.setDate(MyUtils.dateTimeFormat.format(new Date()));
					wcBean.setObjType("999");
					wcBean.setObjid("999");
					wcBean.setRealName("breath");
					wcBean.setMsgType("3");
					String mes = gson.toJson(wcBean);
					wsC.sendTextMessage(mes);
				}
				System.out.println("**********************************************发送呼吸信号**********************************************");
				try{
					Thread.sleep(10000);
				}catch(Exception e){
					e.printStackTrace();
				}
				hitHeart();
			}
		}
		
	};
		
	private Handler heartReplyHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:

				break;
			}
		}
	};

	Handler newsReplyHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				
				break;
			}
		};
	};

	/**
	 * Asks for page 1 of the home news list with type "1" and an empty sysmc. The reply goes to
	 * newsReplyHandler.
	 */
	private void getNews() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("m", "zhxyGrfwNews/interfaceGetAllNewsAsync?");
		map.put("token", Preferences.getZhxyToken());
		map.put("sysmc", "");
		map.put("isHome", "isHome");
		map.put("type", "1");
		Log.i("token", Preferences.getZhxyToken());
		map.put("page", "1");
		getNews(map);
	}

	private void getNews(HashMap<String, String> map) {
		UIHelper.getBeanList(map, newsReplyHandler, "com.green.weclass.mvc.student.bean.NewsBeanResult");
	}

}
