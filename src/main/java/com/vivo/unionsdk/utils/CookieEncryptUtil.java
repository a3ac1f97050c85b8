/*
 * Stores small strings as files in the app's internal files directory. The last account name is
 * Base64-encoded into a file named "last". Other values are AES-encrypted with AESUtil into a file
 * named after the same string that serves as the key, so encrypt and decrypt must use an identical
 * strKey. updateLastAccount and getLastAccount form a matching pair through Base64Util. Most
 * failures log and return false or null, while checked errors outside the guarded spots are
 * rethrown unchecked.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CookieEncryptUtil {
    private static final int BUFFER_SIZE = 1024;
    /**
     * Name of the file under getFilesDir() that holds the Base64-encoded last account name.
     */
    private static final String FILE_LAST_NAME = "last";
    private static final String TAG = "CookieEncryptUtil";

    /**
     * Returns the strKey file in the files directory, creating it empty if absent; an existing
     * file is reused and later overwritten. Returns null when creation reports false or throws
     * IOException.
     */
    private static File createDestFile(Context context, String strKey) {
        boolean createResult = true;
        File file = new File(context.getApplicationContext().getFilesDir(), strKey);
        Log.d(TAG, "file.exists():" + file.exists() + " file.getAbsolutePath():" + file.getAbsolutePath());
        try {
            if (!file.exists()) {
                createResult = file.createNewFile();
            }
            if (createResult) {
                return file;
            }
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * Overwrites the "last" file with the Base64 form of userName. Returns false for a null or
     * empty name, or when opening, writing or closing throws.
     */
    public static boolean updateLastAccount(Context context, String userName) {
        if (!TextUtils.isEmpty(userName)) {
            String userNameStr = Base64Util.encodeToString(userName);
            FileOutputStream fos = null;
            try {
                File file = new File(context.getApplicationContext().getFilesDir() + File.separator + FILE_LAST_NAME);
                if (!file.exists()) {
                    file.createNewFile();
                }
                fos = new FileOutputStream(file);
                // getBytes() uses the platform charset, but Base64 text is plain ASCII, so the
                // stored bytes match it directly.
                fos.write(userNameStr.getBytes());
                fos.flush();
                // A close failure after a successful write still makes the method return false.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        Log.e(TAG, "updateLastAccount failed");
                        return false;
                    }
                }
                return true;
            } catch (Exception e) {
                Log.e(TAG, "updateLastAccount failed");
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException closeError) {
                        Log.e(TAG, "updateLastAccount failed");
                    }
                }
                return false;
            } catch (Throwable th) {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException closeError) {
                        Log.e(TAG, "updateLastAccount failed");
                        return false;
                    }
                }
                throw th;
            }
        }
        return false;
    }

    /**
     * Counterpart of updateLastAccount: returns the decoded content of the "last" file, or null
     * when the file is missing or reading throws an Exception.
     */
    public static String getLastAccount(Context context) {
        String userNameStr = null;
        FileInputStream fis = null;
        try {
            File file = new File(context.getApplicationContext().getFilesDir() + File.separator + FILE_LAST_NAME);
            if (!file.exists()) {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        Log.e(TAG, "updateLastAccount failed");
                    }
                }
                return null;
            }
            fis = new FileInputStream(file);
            // A file of length n gets an n-byte buffer, which one read call fills.
            byte[] data = new byte[(int) file.length()];
            fis.read(data);
            if (data != null) {
                // The bytes become a String in the platform charset before decoding; invalid
                // Base64 makes decode throw IllegalArgumentException, which the catch below turns
                // into null.
                userNameStr = Base64Util.decodeToString(new String(data));
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        Log.e(TAG, "updateLastAccount failed");
                    }
                }
                return userNameStr;
            } else if (fis == null) {
                return userNameStr;
            } else {
                try {
                    fis.close();
                    return null;
                } catch (IOException e) {
                    Log.e(TAG, "updateLastAccount failed");
                    return null;
                }
            }
        } catch (Exception e) {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException closeError) {
                    Log.e(TAG, "updateLastAccount failed");
                }
            }
            return null;
        } catch (Throwable th) {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException closeError) {
                    Log.e(TAG, "updateLastAccount failed");
                }
            }
            throw th;
        }
    }

    /**
     * Lookup-only counterpart of createDestFile: returns the strKey file if it exists, otherwise
     * null, and never creates one.
     */
    private static File getDestFile(Context context, String strKey) {
        File file = new File(context.getApplicationContext().getFilesDir(), strKey);
        Log.d(TAG, "file.exists():" + file.exists() + " file.getAbsolutePath():" + file.getAbsolutePath());
        if (file.exists()) {
            return file;
        }
        return null;
    }

    /**
     * Encrypts originStr with strKey and writes the ciphertext to the file named strKey, replacing
     * earlier content. Returns false for an empty key or value, an uncreatable file, a failed
     * encryption or a failed write. Returns true once the bytes are written and both streams are
     * closed.
     */
    public static boolean encrypt(Context context, String strKey, String originStr) {
        try {
            Log.i(TAG, "encrypt start");
            if (TextUtils.isEmpty(strKey) || TextUtils.isEmpty(originStr)) {
                Log.e(TAG, "encrypt failed strKey or originStr is null!");
            } else {
                File destFile = createDestFile(context, strKey);
                if (destFile == null) {
                    Log.e(TAG, "encrypt failed destFile is null!");
                } else {
                    byte[] secretBytes = null;
                    try {
                        // Because the key string is also the file name, it must be a valid file
                        // name and yield a valid AES key length. For example, a 16-character ASCII
                        // strKey gives a 16-byte AES-128 key; other lengths throw here and return
                        // false.
                        secretBytes = AESUtil.encrypt(strKey, originStr);
                    } catch (Exception e) {
                        Log.e(TAG, "encrypt failed!");
                        return false;
                    }
                    // The ciphertext is copied in 1024-byte chunks. For example, with 48 bytes the
                    // first read returns 48 and the second returns -1, which ends the loop.
                    InputStream inputStream = new ByteArrayInputStream(secretBytes);
                    OutputStream outStream = new FileOutputStream(destFile);
                    byte[] buffer = new byte[1024];
                    try {
                        while (true) {
                            int bytesRead = inputStream.read(buffer);
                            if (bytesRead <= 0) {
                                break;
                            }
                            outStream.write(buffer, 0, bytesRead);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "encrypt failed write file error!");
                        return false;
                    } finally {
                        // The finally block closes both streams even on the early return false; a
                        // failing close escapes through the outer catch.
                        if (outStream != null) {
                            outStream.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                    Log.i(TAG, "encrypt success!");
                    return true;
                }
            }
            return false;
        } catch (Throwable e) {
            // Checked exceptions, such as FileNotFoundException from FileOutputStream or a failing
            // close, leave the method through sneakyThrow without being declared.
            throw CookieEncryptUtil.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * Reads the whole strKey file and decrypts it with the same strKey. Returns null when the file
     * is absent, and also when reading or decryption throws an Exception, which is only logged.
     */
    public static String decrypt(Context context, String strKey) {
        try {
            Log.i(TAG, "decrypt start");
            File destFile = getDestFile(context, strKey);
            if (destFile == null) {
                Log.e(TAG, "decrypt failed destFile is null!");
                return null;
            }
            String decryptString = null;
            InputStream inputStream = new FileInputStream(destFile);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            try {
                // Chunks are appended until read returns -1, so a 3000-byte file is read as 1024,
                // 1024 and 952 bytes.
                while (true) {
                    int len = inputStream.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, len);
                }
                // A key that differs from the one used by encrypt, or a damaged file, makes
                // AESUtil.decrypt throw; the catch below leaves decryptString null.
                byte[] decryptData = AESUtil.decrypt(strKey, outputStream.toByteArray());
                if (decryptData != null) {
                    // UTF-8 matches the encoding that AESUtil.encrypt applied to the original
                    // text.
                    decryptString = new String(decryptData, "UTF-8");
                }
            } catch (Exception e) {
                Log.e(TAG, "decrypt failed read file error! " + ("e = " + e.toString()));
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
            Log.i(TAG, "decrypt success");
            return decryptString;
        } catch (Throwable e) {
            throw CookieEncryptUtil.<RuntimeException>sneakyThrow(e);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
