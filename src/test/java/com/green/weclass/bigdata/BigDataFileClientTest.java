/*
 * Runs the net disk's chunked upload and download clients against a local CampusServer and checks
 * that a round trip returns identical bytes. Both clients report to one main-looper handler, which
 * stores each message's obj under its what in results. await idles the main looper until a given
 * what arrives. The server is started inside the test and stopped after each one.
 */
package com.green.weclass.bigdata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import stubserver.CampusServer;

@RunWith(RobolectricTestRunner.class)
public class BigDataFileClientTest {

	private final Map<Integer, Object> results = new HashMap<>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			results.put(msg.what, msg.obj);
		}
	};

	@After
	public void tearDown() {
		CampusServer.stop();
	}

	/** The net disk's chunked upload, then its chunked download, gives back the same bytes. */
	@Test
	public void anUploadedFileDownloadsInChunksUnchanged() throws Exception {
		// Port 0 lets the server choose a port; start returns the one it bound.
		String url = "http://127.0.0.1:" + CampusServer.start(new File("stubs/server/sample.json"), 0) + "/bigdata/";
		byte[] data = new byte[5000];
		// The fixed seed keeps the bytes the same on every run. With 5000 bytes in 2048-byte
		// chunks the sizes are 2048, 2048 and 904, so the last chunk is partial.
		new Random(7).nextBytes(data);
		File dir = Files.createTempDirectory("bigdata").toFile();
		File source = new File(dir, "up.bin");
		Files.write(source.toPath(), data);

		new UploadFileClient(url, "20230001", new FileInputStream(source), 2048, "up.bin", "dm", handler, data.length)
				.doUploadFile();
		// The finish message's obj is the rowkey that the download asks for.
		String rowkey = (String) await(UploadFileClient.UPLOAD_FINISH);
		new DownloadFileClient(url, "20230001", rowkey, dir.getPath() + "/", "down.bin", handler, 2048).doDownloadFile();
		await(DownloadFileClient.DOWNLOAD_FINISH);

		assertArrayEquals(data, Files.readAllBytes(new File(dir, "down.bin").toPath()));
	}

	/**
	 * Polls at most 500 times with a 20 ms sleep each, about 10 s. On timeout fail throws and
	 * lists the messages received, so the final return is never reached.
	 */
	private Object await(int what) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (results.containsKey(what)) {
				return results.get(what);
			}
			Thread.sleep(20);
		}
		fail("no message " + what + ", got " + results);
		return null;
	}
}
