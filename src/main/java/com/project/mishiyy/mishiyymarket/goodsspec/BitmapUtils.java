/*
 * Saves bitmaps as JPEG files and loads image files back as drawables. saveBitmap turns the bitmap
 * into JPEG bytes with toJpegBytes, and saveBytes writes them into a folder. When no folder is
 * given, that folder is on external storage and named by the current day. saveBytes returns the
 * written path, or "" when anything fails. loadBitmapDrawable reads a whole file into memory and
 * decodes it.
 */
package com.project.mishiyy.mishiyymarket.goodsspec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Bitmap工具类
 **/

public class BitmapUtils {
    /**
     * 把一个Bitmap保存成jpeg图片
     */
    public static String saveBitmap(Context context, String fileName, Bitmap bitmap) {
        // An empty dir makes saveBytes fall back to its default dated folder.
        return saveBitmap(context, "", fileName, bitmap);
    }

    /**
     * 把一个Bitmap保存成jpeg图片
     */
    public static String saveBitmap(Context context, String dir, String fileName, Bitmap bitmap) {
        byte[] bytes = toJpegBytes(bitmap);
        return saveBytes(context, dir, fileName, bytes);
    }

    /**
     * 把一个Bitmap转成一个字节数组
     */
    public static byte[] toJpegBytes(Bitmap src) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG quality, so the bytes stay large but lose the least
        // detail.
        src.compress(Bitmap.CompressFormat.JPEG, 100, baos);  //压缩，获取ByteArrayOutputStream
        byte[] bytes = baos.toByteArray();  //获取字节数组
        return bytes;
    }

    /**
     * 把一个字节数组保存成一个jpeg图片，失败时返回空字符串
     */
    public static String saveBytes(Context ctx, String dir, String fileName, byte[] bytes) {
        FileOutputStream fos = null;
        String path = null;
        // Worked out on every call, although it is only used when dir is blank.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());

        try {
            if(dir == null || dir.trim().length() == 0) {
                // The default folder is external storage, then a fixed subfolder, then a yyyyMMdd
                // folder, so each day's images share one folder.
                dir = Environment.getExternalStorageDirectory() + "/JiaXT/" + day + "/";
            }
            File fileDir = new File(dir);
            if (!fileDir.exists()) {
                // The result of mkdirs is ignored, so if the folder cannot be created, opening the
                // stream below throws and the catch returns "".
                fileDir.mkdirs();
            }
            // The path is set before writing, so a failed open or write must reset it to "" in the
            // catch.
            path = new File(dir ,"" + fileName).getPath();  //图片路径
            fos = new FileOutputStream(new File(dir,"" + fileName));  //以写入方式打开文件 fileName文件名
            fos.write(bytes);  //写入字节数组
        } catch (Exception e) {
            path = "";
        } finally {
            if (fos != null)
                try {
                    fos.close();
                } catch (IOException e) {
                    // A failed close also reports "", even though the bytes may already be on
                    // disk.
                    path = "";
                }
        }
        return path;
    }

    /**
     * 从文件加载图片
     */
    public static BitmapDrawable loadBitmapDrawable(File file) throws IOException {
        // A missing file gives null rather than an IOException, so callers must check for null.
        if (!file.exists()) {
            return null;
        } else {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int len = 0;

            InputStream inStream = new FileInputStream(file);
            try {
                while ((len = inStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
            } finally {
                // The stream is closed in finally, so a read error still releases the file before
                // the IOException reaches the caller.
                inStream.close();
            }

            byte[] data = outStream.toByteArray();
            //解码成Bitmap
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            return new BitmapDrawable(bitmap);

        }
    }
}
