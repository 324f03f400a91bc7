/*
 * Decodes, shrinks and re-encodes bitmaps as JPEG files. ratio cuts resolution with a sample size
 * taken from the longer side, and compressAndGenImage cuts file size by lowering JPEG quality.
 * ratioAndGenThumb and the path-based compressAndGenImage chain a decode, a shrink and a write,
 * and can delete the source afterwards. Decodes use RGB_565, two bytes per pixel instead of four.
 */
package com.green.weclass.other.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 类功能：用来处理Bitmap
 */

public class ImageFactory {

    /**
     * Decodes at full size; BitmapFactory returns null if the file can't be decoded.
     */
    public static Bitmap getBitmap(String path){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.RGB_565;	// 默认是Bitmap.Config.ARGB_8888
        return BitmapFactory.decodeFile(path,options);
    }

    /**
     * Writes at JPEG quality 100. The finally block closes the stream even if compress throws, and
     * a failure to close is only printed.
     */
    public static void storeImage(Bitmap image,String pathName) throws FileNotFoundException{
        FileOutputStream fos = new FileOutputStream(pathName);
        try {
            image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The first decode fills only outWidth and outHeight, and the second decodes with the chosen
     * sample size, so the full image is never loaded.
     */
    public static Bitmap ratio(String path,float pixelW, float pixelH)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true，即只读边不读内容
        options.inPreferredConfig = Bitmap.Config.RGB_565;	// 默认是Bitmap.Config.ARGB_8888，这里设置为RGB_565，节省内存
        BitmapFactory.decodeFile(path,options);
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        int be =1;
        // A square image is scaled by its width. For example,
        // 4000x3000 with pixelW 800 gives be 5. The decoder rounds that down to 4, which yields
        // 1000x750.
        if (w>=h&&w>pixelW)
        {
            be = (int)(options.outWidth/pixelW);
        }else if(w<h&&h>pixelH){
            be=(int)(options.outHeight/pixelH);
        }
        // Keeps the sample size at least 1, for example when a negative pixelW makes the quotient
        // negative.
        be=(be<=0)?1:be;
        options.inSampleSize = be;
        return BitmapFactory.decodeFile(path,options);
	}
    /**
     * Encodes at JPEG quality 100 and re-encodes at 50 if the result exceeds 1024 KB. The size
     * test uses integer division, so 1,048,575 bytes counts as 1023 KB and passes. The bytes are
     * then sampled as in the path version.
     */
    public static Bitmap ratio(Bitmap image, float pixelW, float pixelH)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if ( baos.toByteArray().length / 1024>1024) { // 判断压缩后图片是否大于1024kb,大于则重新压缩
            baos.reset();// 重置baos即让下一次的写入覆盖之前的内容
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 这里压缩%50，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos
                .toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true，即只读边不读内容
        options.inPreferredConfig = Bitmap.Config.RGB_565;	// 默认是Bitmap.Config.ARGB_8888
        BitmapFactory.decodeStream(isBm, null, options);
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        int be =1;
        if (w>=h&&w>pixelW)
        {
            be = (int)(options.outWidth/pixelW);
        }else if(w<h&&h>pixelH){
            be=(int)(options.outHeight/pixelH);
        }
        be=(be<=0)?1:be;
        options.inSampleSize = be;
        //		 重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds 设为false
        isBm = new ByteArrayInputStream(baos
                .toByteArray());
        return BitmapFactory.decodeStream(isBm, null, options);
	}
    /**
     * Lowers quality by 10 from 100 until the encoding fits in maxSize KB or quality reaches 0, so
     * there are at most ten re-encodes, and at 0 the result is written even if still too large.
     * For example, with maxSize 200 and a 300 KB result at 90, quality 80 is tried next.
     */
    public static void compressAndGenImage(Bitmap image, String outPath, int maxSize) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        while ( baos.toByteArray().length / 1024>maxSize && options > 0) { 	// 循环判断压缩后图片是否大于maxSize kb,大于继续压缩
            baos.reset();// 重置baos即让下一次的写入覆盖之前的内容
            options -= 10;// 每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        FileOutputStream fos = new FileOutputStream(outPath);
        fos.write(baos.toByteArray());
        fos.flush();
        fos.close();
    }

    /**
     * The source is deleted only after the compressed file is written, so a thrown IOException
     * leaves it in place.
     */
    public static void compressAndGenImage(String path,String outPath, int maxSize,boolean clean) throws IOException{
        Bitmap image = getBitmap(path);
        compressAndGenImage(image,outPath, maxSize);
        if (clean) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * As above, the source is kept if storeImage throws.
     */
    public static void ratioAndGenThumb(String path, String outPath, float pixelW, float pixelH, boolean clean) throws FileNotFoundException{
        Bitmap thumb = ratio(path, pixelW, pixelH);
        storeImage(thumb, outPath);
        if (clean) {
            File file = new File(path);
            if(file.exists()){
                file.delete();
            }
        }
    }

    public static void ratioAndGenThumb(Bitmap image,String outPath, float pixelW, float pixelH) throws FileNotFoundException{
        Bitmap thumb = ratio(image, pixelW, pixelH);
        storeImage(thumb, outPath);
    }

}
