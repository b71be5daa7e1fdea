/*
 * Holds a keyed entity's byte array only through a weak reference, which the garbage collector may
 * clear, and writes a given array to a file, remembering that file afterwards.
 */
package com.lanrobex.shapes;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public final class ByteArrayEntry extends Entity<byte[]> {

    /**
     * get() on this reference returns null once the array has been collected.
     */
    private WeakReference<byte[]> data;

    public ByteArrayEntry(ResourceKey key) {
        super(key);
    }

    public final void setData(final byte[] someData2) {
        data = new WeakReference<byte[]>(someData2);

    }

    private File file;

    public final void writeToFile(File file, byte[] someData2) {
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            stream.write(someData2);
            stream.flush();
            stream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Recorded even when the write failed, because failures are only printed.
        this.file = file;

    }
}
