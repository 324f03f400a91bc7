package com.green.weclass.androidpn;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * The IQProvider for Notification object.
 * 
 */
public class NotificationIQProvider implements IQProvider {

	public NotificationIQProvider() {
		super();
	}

	/**
	 * Parse the NotificationIQ From an XML packet.
	 * 
	 * <p>
	 * EXAMPLES:
	 * <ul>
	 * <li>{@code<notification/>}
	 * <li>{@code<notification><title>Hello</title><message>How are you?</message><uri>http://www.baidu.com</uri></notification>}
	 * <p>
	 * 
	 * @return an IQ object.
	 */
	@Override
	public IQ parseIQ(XmlPullParser parser) throws Exception {
		NotificationIQ notificationIQ = new NotificationIQ();
		boolean done = false;
		// Reads until the closing notification tag. Child elements with other names are ignored,
		// and a missing child leaves its field unset.
		while (!done) {
			int eventType = parser.next();
			if (eventType == XmlPullParser.START_TAG) {
				if ("id".equals(parser.getName())) { //id表示服务通知的id
					// nextText() leaves the parser on this child's end tag, so the next call to
					// next() moves on to the following sibling.
					notificationIQ.setId(parser.nextText());
				}
				if ("apiKey".equals(parser.getName())) { //apikey表示发出通知的客户端
					notificationIQ.setApiKey(parser.nextText());
				}
				if ("title".equals(parser.getName())) { //表示通知的标题
					notificationIQ.setTitle(parser.nextText());
				}
				if ("message".equals(parser.getName())) { //表示通知的内容
					notificationIQ.setMessage(parser.nextText());
				}
				if ("uri".equals(parser.getName())) { //表示点击通知后，应该打开的页面
					notificationIQ.setUri(parser.nextText());
				}
			} else if (eventType == XmlPullParser.END_TAG) {
				if ("notification".equals(parser.getName())) {
					done = true;
				}
			}
		}
		return notificationIQ;
	}

}
