/*
 * Opens read-write files by name inside one directory, creating them if missing. Each returned
 * `RandomAccessFile` must be closed by the caller.
 */
package com.lanrobex.shapes;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class TempFilesManager
{
    private boolean closed;
    public File directory;
    
    public TempFilesManager(final File directory) {
        this.directory = directory;
    }
    
    public final synchronized RandomAccessFile openFile(final String s) throws IOException {
        // Once `closed` is set, every open attempt fails with an `IOException`.
        if (this.closed) {
            throw new IOException("TempFilesManager is dead");
        }
        return new RandomAccessFile(new File(this.directory, s), "rw");
    }
}
