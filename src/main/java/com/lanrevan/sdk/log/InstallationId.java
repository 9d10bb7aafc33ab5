package com.lanrevan.sdk.log;

import android.content.Context;

import com.lanrevan.pay.ClientHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Returns a unique and persistent ID (Installation Id)
 */
public class InstallationId {
	/**
	 * 名字
	 */
    private static final String FILE_NAME = "jmtInstallation";
    
    /**
     * installation id
     */
    private static String cachedId = null;

    /**
     * 取得一个 installation id
     */
    public static synchronized String getInstallationId(Context context) {
            // The id is read from disk once per process and then served from cachedId;
            // synchronized keeps two first callers from both creating the file.
            if ( cachedId == null ) {
                File installation = new File(context.getFilesDir(), FILE_NAME);
                try {
                    // A new id is written only when the file is missing, so it survives restarts
                    // until app data is cleared. Any I/O failure is rethrown as a
                    // RuntimeException.
                    if (!installation.exists())
                        writeId(installation);
                    cachedId = readId(installation);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            return cachedId;
    }

    /**
     * 读id
     */
    private static String readId(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    /**
     * 写id
     */
    private static void writeId(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = ClientHelper.generateTid();
        out.write(id.getBytes());
        out.close();
    }
}
