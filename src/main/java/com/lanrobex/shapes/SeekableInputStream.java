package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A {@code SeekableInputStream} is an {@code InputStream} with additional
 * operations for random access.
 *
 */
public abstract class SeekableInputStream extends InputStream {

    /**
     * @return The total number of bytes in this {@code InputStream}.
     *
     * @throws IOException If the length cannot be determined.
     */
    public abstract long getLength() throws IOException;

    /**
     * @return The current position of this {@code InputStream}.
     *
     * @throws IOException If the position cannot be determined.
     */
    public abstract long getPosition() throws IOException;

    /**
     * @param newPosition The new position of the {@code InputStream}.
     *
     * @throws IOException If the position cannot be changed.
     */
    public abstract void seek(long newPosition) throws IOException;

    /**
     * Attempts to read enough bytes from this {@code InputStream} to fill
     * the given buffer.
     *
     * @param buffer The buffer to copy the bytes into.
     *
     * @return The number of bytes read.
     *
     * @throws IOException If reading fails.
     */
    public int read(ByteBuffer buffer) throws IOException {
        // Bytes go in at the buffer's current position, so the return value counts only what this
        // call added.
        int writePosition = buffer.position();

        int bytesRemaining = buffer.remaining();
        // At most 128 bytes are copied per chunk, and the temporary array is never larger than the
        // space left in the buffer.
        int bufferSize = Math.min(bytesRemaining, 128);
        byte[] temp = new byte[bufferSize];
        int toRead = bytesRemaining;
        while (toRead > 0) {
            int chunk = Math.min(toRead, temp.length);
            int read = read(temp, 0, chunk);
            // At end of stream the loop stops early and returns the partial count, which may be
            // zero.
            if (read == -1) {
                // No more bytes
                break;
            }
            buffer.put(temp, 0, read);
            toRead -= read;
        }

        return buffer.position() - writePosition;
    }

}
