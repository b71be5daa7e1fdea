package com.lanrobex.shapes;

import java.io.EOFException;
import java.io.IOException;

/**
 * A bounded input stream contains a fixed number of bytes.
 * Attempts to read or skip beyond the end of the input stream
 * will have the same behavior as reading or skipping beyond
 * the end of the backing stream.
 */
public final class BoundedInputStream extends SeekableInputStream {

    /**
     * The backing input stream.
     */
    private SeekableInputStream stream;

    /**
     * Maximum position of the stream.
     */
    private long limit;

    /**
     * Create a new bounded input stream.
     * @param stream The backing input stream.
     * @param limit The exclusive maximum position of the
     * stream. This can never exceed the length of the
     * backing stream.
     */
    public BoundedInputStream(SeekableInputStream stream, long limit) throws IOException {
    	// limit is an absolute position in the backing stream, not a count from the current
    	// position. A limit past the backing length is rejected.
    	this.stream = stream;
    	this.limit = limit;
    	if (limit > stream.getLength())
    		throw new IllegalArgumentException();
    }

    /**
     * Number of bytes remaining.
     */
    private int remaining() throws IOException {
        // This is clamped to Integer.MAX_VALUE so that large bounded regions still fit in an int.
        // It is zero or negative once the backing position reaches or passes limit.
        long r = limit - stream.getPosition();
        return (int) Math.min(r, Integer.MAX_VALUE);
    }

    @Override
    public final int read() throws IOException {
        if (remaining() > 0) {
            return stream.read();
        } else {
            return -1;
        }
    }

    @Override
    public final int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public final int read(byte[] buf, int offset, int len)
            throws IOException {
        int remaining = remaining();
        if (remaining > 0) {
            // This shortens the request so a single read never crosses limit.
            if (len > remaining) {
                len = remaining;
            }

            return stream.read(buf, offset, len);
        } else {
            return -1;
        }
    }

    @Override
    public final long skip(long n) throws IOException {
        long remaining = remaining();
        // Skips are clamped the same way, so skipping cannot move past limit.
        if (n > remaining) {
            n = remaining;
        }
        return stream.skip(n);
    }

    @Override
    public final int available() throws IOException {
        int avail = stream.available();
        int remaining = remaining();
        if (avail > remaining) {
            avail = remaining;
        }
        return avail;
    }

    @Override
    public final void close() throws IOException {
        stream.close();
    }

    @Override
    public final void mark(int readLimit) {
        stream.mark(readLimit);
    }

    @Override
    public final void reset() throws IOException {
        stream.reset();
    }

    @Override
    public final boolean markSupported() {
        return stream.markSupported();
    }

    /**
     * This returns limit, not the backing stream's length.
     */
    @Override
    public final long getLength() {
        return limit;
    }

    @Override
    public final long getPosition() throws IOException {
        return stream.getPosition();
    }

    @Override
    public final void seek(long newPosition) throws IOException {
        // Seeking exactly to limit is allowed and leaves nothing to read. Only positions beyond it
        // fail.
        if (newPosition > limit) {
            throw new EOFException();
        }

        stream.seek(newPosition);
    }

}
