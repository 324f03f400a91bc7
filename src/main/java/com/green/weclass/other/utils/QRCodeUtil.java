/*
 * Draws content as a square QR code bitmap with zxing. The encoder gives a size-by-size bit
 * matrix. Each set point takes colorBlack, or the matching pixel of targetBitmap scaled to the
 * same size, and each clear point takes colorWhite. An optional logo is then drawn centred on top.
 * Empty content, a size of zero or less, or any encoding failure gives null.
 */
package com.green.weclass.other.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 生成二维码图片（zxing）
 */
public class QRCodeUtil {

	/**
	 * @param content          内容
	 * @param size             边长（像素）
	 * @param characterSet     字符集
	 * @param errorCorrection  容错级别 L/M/Q/H
	 * @param margin           空白边距
	 * @param colorBlack       码点颜色
	 * @param colorWhite       空白颜色
	 * @param targetBitmap     代替码点颜色的图片，可为null
	 * @param logoBitmap       中间的logo，可为null
	 * @param logoPercent      logo占边长的比例
	 */
	public static Bitmap createQRCodeBitmap(String content, int size, String characterSet, String errorCorrection,
			String margin, int colorBlack, int colorWhite, Bitmap targetBitmap, Bitmap logoBitmap, float logoPercent) {
		if (TextUtils.isEmpty(content) || size <= 0) {
			return null;
		}
		try {
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			hints.put(EncodeHintType.CHARACTER_SET, characterSet);
			hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
			hints.put(EncodeHintType.MARGIN, margin);
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
			if (targetBitmap != null) {
				// Scaled once to size×size so that getPixel(x, y) below lines up with each matrix
				// point.
				targetBitmap = Bitmap.createScaledBitmap(targetBitmap, size, size, false);
			}
			// Row-major: pixel (x, y) sits at y * size + x, which is the layout setPixels reads
			// with a stride of size.
			int[] pixels = new int[size * size];
			for (int y = 0; y < size; y++) {
				for (int x = 0; x < size; x++) {
					if (matrix.get(x, y)) {
						pixels[y * size + x] = targetBitmap != null ? targetBitmap.getPixel(x, y) : colorBlack;
					} else {
						pixels[y * size + x] = colorWhite;
					}
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
			if (logoBitmap != null) {
				// Logo side as a share of the code's side: size 400 and logoPercent 0.2 give an
				// 80-pixel logo drawn from (160, 160).
				int logoSize = (int) (size * logoPercent);
				Bitmap logo = Bitmap.createScaledBitmap(logoBitmap, logoSize, logoSize, true);
				new Canvas(bitmap).drawBitmap(logo, (size - logoSize) / 2f, (size - logoSize) / 2f, null);
			}
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
