/*
 * Loads one image for a list position, preferring a copy already saved on external storage.
 * Otherwise it reads the image from the network and asks the shared HttpManager to save a copy.
 * The drawable is stored in the shared list at its position, and the position is sent to the
 * handler so it can show the image.
 */
package com.android.learning.threads;

import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;

import com.android.learning.ExamApplication;
import com.android.learning.common.Const;
import com.android.learning.common.HttpManager;
import com.android.learning.utils.Tools;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

public class ImageGetterThread implements Runnable {

	private Handler handler;
	private String link = null;
	private int id = 0;
	private ArrayList<Drawable> bits;
	private String fileName = null;

	public ImageGetterThread(String link, int id, Handler handler, ArrayList<Drawable> bits, String fileName) {
		this.link = link;
		this.id = id;
		this.handler = handler;
		this.bits = bits;
		this.fileName = fileName;
	}

	@Override
	public void run() {
		try {
			final String surname = Tools.getExternal(link);
			Drawable dw = null;
			// The cached name is fileName, a dash, the id, then the suffix taken from the link;
			// for example, "cover" with id 2 gives "cover-2" followed by that suffix.
			final String maybeFile = fileName.concat("-" + id).concat(surname);
			String filePath = null;
			boolean dataIllegal = Tools.hasSDCard();
			if (dataIllegal) {
				String path = Environment.getExternalStorageDirectory().getPath() + Const.DOWN_DIRECTORY + maybeFile;
				File file = new File(path);
				if (file.exists()) {
					Tools.log("图片文件" + path + "已经存在!");
					dw = Drawable.createFromPath(path);
				} else {
					if (link.startsWith("http")) {
						filePath = link;
					} else {
						filePath = Const.HOST_URL.concat(link);
					}
					dw = Drawable.createFromStream(new URL(filePath).openStream(), "");
					final String dwFilePath = filePath;
					// The save runs on the handler's thread, while this thread already holds the
					// drawable read from the stream.
					handler.post(new Runnable() {

						@Override
						public void run() {
							ExamApplication context = ExamApplication.getInstance();
							if (context.hm == null) {
								context.hm = new HttpManager();
							}
							context.hm.downloadImage(dwFilePath, maybeFile, -1);
						}
					});
				}
				// bits is written with set, so it must already hold more than id entries.
				dw.setBounds(0, 0, dw.getIntrinsicWidth(), dw.getIntrinsicHeight());
				// 加入静态内存缓存中
				bits.set(id, dw);
				handler.sendEmptyMessage(id);
			} else {
				this.handler.sendEmptyMessage(48);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
