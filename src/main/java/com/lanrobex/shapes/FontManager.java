/*
 * Supplies Android typefaces by name, preferring bundled font files that are copied into the
 * internal file directory and registered under lower-cased face names. The constructor first
 * deletes the copied files when the stored version code is 0 or less, then records version 1, so
 * later instances keep them. clear walks every FontFace, copying a file from the internal
 * resources when it is missing or unreadable, and registers each one. loadTypeface checks the
 * registered map and otherwise asks the system for a family of that name.
 */
package com.lanrobex.shapes;

import android.annotation.SuppressLint;
import android.graphics.Typeface;

import com.lanrobex.office.FileStorageProvider;
import com.lanrobex.office.resource.InternalResource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class FontManager implements FontProvider {

    public FontManager(FileStorageProvider storage) {
        this.storage = storage;
        this.typefaces = new HashMap<String, Typeface>(5);
        this.cleanFontFiles();
    }

    private FileStorageProvider storage;

    private Map<String, Typeface> typefaces;

    private void cleanFontFiles() {
        // A version file that is absent or cannot be parsed reads as 0, which triggers the
        // cleanup.
        if (storage.getInternalFileVersionCode() <= 0) {
            LogUtil.info("Clean font file.");
            for (FontFace f : FontFace.values()) {
                File ttfFile = new File(storage.getInternalFileDir(), f.getFileName());
                ttfFile.delete();
            }
            try {
                // If recording the version fails, the error is only logged, and the next instance
                // deletes the files again.
                storage.setInternalFileVersionCode(1);
            } catch (Exception e) {
                LogUtil.error(e);
            }
        }
    }

    @Override
    public Typeface loadTypeface(String name) {
        // Lower-casing here matches the keys stored by registerTypeface, so a name given in any
        // letter case finds the same entry.
        Typeface typeface = typefaces.get(name.toLowerCase());
        if (typeface == null) {
            typeface = Typeface.create(name, Typeface.NORMAL);
        }
        return typeface;
    }

    @Override
    public void clear() {

        for (FontFace fontFace : FontFace.values()) {
            File ttfFile = new File(storage.getInternalFileDir(), fontFace.getFileName());
            if (ttfFile.exists()) {
                // A readable file is reused as it is; an unreadable one is deleted and copied
                // again.
                if (ttfFile.canRead()) {
                    registerTypeface(fontFace, ttfFile);
                    continue;
                }
                ttfFile.delete();
            }
            extractFont(fontFace, ttfFile);
            registerTypeface(fontFace, ttfFile);
        }
    }

    private static void extractFont(FontFace fontFace, File ttfFile) {
        InputStream inputStream = InternalResource.openResource(fontFace.getFileName());
        // With no bundled resource nothing is written, though clear still goes on to register the
        // file.
        if (inputStream == null) {
            return;
        }

        OutputStream outputStream = null;

        try {
            outputStream = new FileOutputStream(ttfFile);

            byte[] buf = new byte[1024];
            int len;

            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }

            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            // A failed copy may leave a partial file behind. Both streams are closed in
            // finally.
            LogUtil.warn("Unable to write ttf.", e);
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @SuppressLint("NewApi")
    private void registerTypeface(FontFace fontFace, File ttfFile) {
        try {
            final Typeface ttf = Typeface.createFromFile(ttfFile);
            typefaces.put(fontFace.getFaceName().toLowerCase(Locale.getDefault()), ttf);
        } catch (Exception e) {
            LogUtil.warn("Unable to load ttf.", e);
        }
    }
}
