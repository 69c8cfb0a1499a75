/*
 * Deletes app data by location and reports sizes. Most clear methods resolve a directory (cache,
 * external cache, databases, shared_prefs, files or a given path) and pass it to deleteChildren,
 * which removes only its direct entries. clearDatabase instead deletes one named database through
 * the Context. deleteRecursively removes a whole tree, and calculateSize with formatSize turns a
 * directory's total bytes into readable text.
 */
package com.project.mishiyy.mishiyymarket.goodsspec;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 此工具类用于清理 Android 系统中的各类缓存
 */
 
public class CacheCleaner {
    /**
     * 按context清除内部缓存
     * @param context 上下文对象
     */
    public static void clearCache(Context context) {
        deleteChildren(context.getCacheDir());
    }

    /**
     * 按context清除数据库缓存
     * @param context 上下文对象
     */
    public static void clearDatabases(Context context) {
        // The path is built from the package name under /data/data, not taken from the Context.
        deleteChildren(new File("/data/data/" + context.getPackageName() + "/databases"));
    }

    /**
     * 按context清除Shared_prefs缓存
     * @param context 上下文对象
     */
    public static void clearSharedPrefs(Context context) {
        deleteChildren(new File("/data/data/" + context.getPackageName() + "/shared_prefs"));
    }

    /**
     * 按数据库名称清除相应的数据库
     * @param context 上下文对象
     * @param name    要清除的数据库名称
     */
    public static void clearDatabase(Context context, String name) {
        context.deleteDatabase(name);
    }

    /**
     * 按context清除files目录下的文件
     * @param context 上下文对象
     */
    public static void clearFiles(Context context) {
        deleteChildren(context.getFilesDir());
    }

    /**
     * 按context清除外部缓存
     * @param context 上下文对象
     */
    public static void clearExternalCache(Context context) {
        // The external cache is cleared only while external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteChildren(context.getExternalCacheDir());
        }
    }

    /**
     * 按path清除相应数据缓存
     * @param path 指定的缓存路径
     */
    public static void clearPath(String path) {
        deleteChildren(new File(path));
    }

    /**
     * 清除应用的各类缓存以及自定义路径下的数据
     * @param context          待清除缓存的 {@link Context}
     * @param deletingDatabase 自定义的待清除路径列表
     */
    public static void clearAppData(Context context, String... deletingDatabase) {
        // Each directory is cleared in turn, then each extra argument goes to clearPath as a
        // directory path whose direct children are deleted.
        clearCache(context);
        clearExternalCache(context);
        clearDatabases(context);
        clearSharedPrefs(context);
        clearFiles(context);

        if (deletingDatabase != null) {
            for (String item : deletingDatabase) {
                clearPath(item);
            }
        }
    }
    /**
     * 删除特定文件夹内的直接子项（非空子文件夹不会被删除）
     * @param dir 指定文件夹
     */
    private static void deleteChildren(final File dir) {
        // A missing path or a plain file is ignored.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;

        // File.delete fails on a non-empty directory, so nested folders with content survive;
        // delete results are not checked.
        for (File file : dir.listFiles()) {
            file.delete();
        }
    }

    /**
     * 计算指定文件或文件夹的总大小
     * @param file 使用{@link File}来表示任何文件或文件夹
     * @return 特定文件或文件夹的大小
     * @throws Exception
     */
    public static long calculateSize(File file) throws Exception {
        // Adds the length of each plain file and recurses into subdirectories; an exception is
        // printed and the total reached so far is returned.
        long size = 0;
        try {
            java.io.File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + calculateSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 删除指定文件或文件夹
     * @param path 指定的文件或文件夹
     * @param trash 指定的文件或文件夹是否在该方法内删除
     */
    public static void deleteRecursively(String path, boolean trash) {
        // A null or empty path is ignored.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            File file = new File(path);
            // Children are always deleted with trash true, so everything below is removed even
            // when the top item is kept.
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i].getAbsolutePath(), true);
                }
            }
            // With trash false the top item survives, so deleteRecursively(dir, false) leaves dir
            // empty; a directory is removed only once it has no entries left.
            if (trash) {
                if (!file.isDirectory()) {
                    file.delete();
                } else {
                    if (file.listFiles().length == 0) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 格式化文件或文件夹的大小
     * @param size 文件的大小为{@link Double}
     * @return B,KB,MB,GB,TB文件大小的形式
     */
    public static String formatSize(double size) {
        // Each step divides by 1024 and stops at the first unit below 1. Example: 1536 gives 1.5,
        // rounded half-up to "1.50KB"; 500 stays in bytes as "500.0Byte" because the double is
        // concatenated directly.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    /**
     * 获取格式化的文件或文件夹的大小
     * @param file 文件或目录文件{@link File}由一个文件名字符串
     * @return 格式化的文件或文件夹的大小
     * @throws Exception
     */
    public static String getFormattedSize(File file) throws Exception {
        return formatSize(calculateSize(file));
    }

}
