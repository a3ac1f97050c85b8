/*
 * Static file helpers: hashing a file's contents into an uppercase hex string, streaming an
 * InputStream into a file, and deleting a file or directory tree. digest and copyToFile both read
 * in 4 KB chunks and close their streams through closeQuietly, so close errors never escape.
 * digest turns every failure into an empty string, while copyToFile logs it and returns false.
 */
package com.vivo.unionsdk.utils;

import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileUtils {
    /**
     * Chunk size for every read in digest and copyToFile: at most 4096 bytes per read call.
     */
    private static final int BUFFER_SIZE = 1024 * 4;
    private static final String TAG = "FileUtils";

    /**
     * 生成摘要
     *
     * @param file      文件
     * @param algorithm 摘要算法，如MD5
     * @return 16进制摘要
     */
    public static String digest(File file, String algorithm) {
        InputStream inputStream = null;
        try {
            // A null, missing or directory file returns "" before any stream is opened.
            if (file == null || !file.exists() || file.isDirectory()) {
                return "";
            }
            inputStream = new FileInputStream(file);
            byte[] buffer = new byte[BUFFER_SIZE];
            int length;
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            while ((length = inputStream.read(buffer)) > 0) {
                digest.update(buffer, 0, length);
            }
            byte[] bytes = digest.digest();
            // The hex text is uppercased before it is returned.
            return Helpers.toHexString(bytes).toUpperCase();
        } catch (Exception ignored) {

        } finally {
            closeQuietly(inputStream);
        }

        // Reached only after an exception was caught, such as an unknown algorithm name or a read
        // error.
        return "";
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * 将输入流写到文件
     *
     * @param inputStream     输入流
     * @param destFile        目标文件
     * @param closeInputStream 是否将输入流关闭
     * @return 成功true，失败false
     */
    public static boolean copyToFile(InputStream inputStream, File destFile, boolean closeInputStream) {
        boolean success = false;
        FileOutputStream out = null;
        try {
            // Parent directories are created first so that creating a file at a new nested path
            // can succeed.
            if (!destFile.exists()) {
                if (destFile.getParentFile() != null) {
                    destFile.getParentFile().mkdirs();
                }
                destFile.createNewFile();
            }
            // Opening without append mode truncates any existing contents of destFile.
            out = new FileOutputStream(destFile);
            byte[] buffer = new byte[BUFFER_SIZE];
            int count;
            while ((count = inputStream.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            // Set only after the whole stream is copied; a mid-copy exception returns false and
            // can leave a partly written file.
            success = true;
        } catch (Exception e) {
            Log.e(TAG, "copy to file error", e);
        } finally {
            // The input stream is closed only when the caller asks for it, but the output stream
            // is always closed.
            if (closeInputStream) {
                closeQuietly(inputStream);
            }
            closeQuietly(out);
        }
        return success;
    }

    public static void delete(File fileOrDirectory) {
        if (fileOrDirectory == null || !fileOrDirectory.exists()) {
            return;
        }
        if (fileOrDirectory.isFile()) {
            if (!fileOrDirectory.delete()) {
                Log.e(TAG, "delete file " + fileOrDirectory.getAbsolutePath() + " failed!!");
            }
        } else {
            // Children are deleted depth-first, because File.delete does not remove a non-empty
            // directory.
            for (File file : fileOrDirectory.listFiles()) {
                delete(file);
            }
            // Unlike the file case, a failed directory delete is not logged.
            fileOrDirectory.delete();
        }
    }
}
