/*
 * Chooses the directories the office code uses for temporary and internal files, and stores an
 * integer version code in a version.ini file inside the internal directory. The version is read
 * from the file at most once and then held in cachedVersionCode until setInternalFileVersionCode
 * replaces it.
 */
package com.lanrobex.shapes;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.lanrobex.office.FileStorageProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public final class DefaultFileStorage implements
        FileStorageProvider {

    public DefaultFileStorage(Context context) {
        this.context = context;
        this.cachedVersionCode = null;
    }

    private Context context;
    private Integer cachedVersionCode;

    @Override
    public File getTempFileDir() {
        // Preference order: the app's external cache directory on API level 8 and up, then a cache
        // folder built under mounted external storage, then the internal cache directory.
        if (Platform.isAtLeast(Build.VERSION_CODES.FROYO)) {
            File cacheDir = null;
            cacheDir = this.context.getExternalCacheDir();
            if (cacheDir != null && cacheDir.exists()) {
                return cacheDir;
            }
        }

        File dir = this.getPublicDir();
        if (dir != null) {
            // mkdirs returns false when the folder already exists, so isDirectory accepts an
            // existing folder; if both fail, the internal cache directory is used.
            if (dir.mkdirs() || dir.isDirectory()) {
                return dir;
            }
        }

        return Preconditions.checkNotNull(this.context.getCacheDir());

    }

    private File getPublicDir() {
        String state = Environment.getExternalStorageState();
        File externalStorage = null;
        // Only the MEDIA_MOUNTED state counts; any other state yields null, and the caller falls
        // back to internal storage.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            externalStorage = Environment.getExternalStorageDirectory();
        }

        if (externalStorage == null) {
            return null;
        }

        return new File(externalStorage, "Android/data/" +
                context.getPackageName() + "/cache");

    }

    @Override
    public File getInternalFileDir() {
        File baseDir = this.context.getDir("OliveOffice", Context.MODE_PRIVATE);
        File dir = new File(baseDir, context.getApplicationInfo().packageName);
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        return dir;
    }

    @Override
    public int getInternalFileVersionCode() {

        if (cachedVersionCode == null) {

            File versionFile = new File(getInternalFileDir(), "version.ini");
            if (versionFile.exists()) {

                try {
                    BufferedReader rd = new BufferedReader(new FileReader(versionFile));
                    try {
                        // Only the first line is parsed; an empty file gives a null line, parseInt
                        // throws, and the catch logs it so the code falls through to 0.
                        cachedVersionCode = Integer.parseInt(rd.readLine());
                    } finally {
                        rd.close();
                    }
                    return cachedVersionCode;
                } catch (Exception e) {
                    LogUtil.error(e);
                }
            }

            // A missing or unreadable file counts as version 0.
            cachedVersionCode = 0;
        }

        return cachedVersionCode;
    }

    @Override
    public void setInternalFileVersionCode(int versionCode) {
        // Cleared first so that, if the write fails, the next read goes back to the file rather
        // than returning the value cached before.
        cachedVersionCode = null;
        File versionFile = new File(getInternalFileDir(), "version.ini");
        try {
            FileOutputStream out = new FileOutputStream(versionFile);
            try {
                // Written as decimal text; for example, 1 becomes the single character '1', which
                // getInternalFileVersionCode parses back.
                out.write(String.valueOf(versionCode).getBytes());
                out.flush();
            } finally {
                out.close();
            }
            cachedVersionCode = versionCode;
        } catch (IOException e) {
            throw new RuntimeException("IOException", e);
        }
    }
}
