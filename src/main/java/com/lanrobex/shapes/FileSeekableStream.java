package com.lanrobex.shapes;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * A {@code SeekableInputStream} backed by a {@code File}.
 *
 */
public final class FileSeekableStream extends SeekableInputStream {

    /**
     * The file for reading bytes from.
     */
    private RandomAccessFile file;

    /**
     * The channel.
     */
    private FileChannel channel;

    /**
     * Buffer for reading one byte.
     */
    private ByteBuffer singleByte = ByteBuffer.allocate(1);


    /**
     * The channel position saved by {@link #mark(int)}.
     */
    private long markPosition;

    /**
     * Create an input stream from a file
     *
     * @param file The file for reading bytes from.
     *
     * @throws FileNotFoundException If the file does not exist, is a directory
     *                               rather than a regular file, or for some
     *                               other reason cannot be opened for reading.
     */
    public FileSeekableStream(File file) throws FileNotFoundException {
        this.file = new RandomAccessFile(file, "r");
        this.channel = this.file.getChannel();
        this.markPosition = 0;
    }

    @Override
    public final long getLength() throws IOException {
        return file.length();
    }

    @Override
    public final long getPosition() throws IOException {
        return channel.position();
    }

    @Override
    public final void seek(long newPosition) throws IOException {
        channel.position(newPosition);
    }

    /**
     * This reads straight from the channel without the 128-byte chunking, and may return -1 at end
     * of file.
     */
    @Override
    public final int read(ByteBuffer buffer) throws IOException {
        return channel.read(buffer);
    }

    /**
     * The shared one-byte buffer is rewound before the read so there is room for the byte, and
     * rewound again so it can be read back. Concurrent callers would share it.
     */
    @Override
    public final int read() throws IOException {
        singleByte.rewind();
        int count = read(singleByte);
        if (count <= 0) {
            return -1;
        }
        singleByte.rewind();
        byte b = singleByte.get();
        // The mask gives 0..255, so -1 only ever means end of stream.
        return b & 0xff;
    }

    @Override
    public final int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        // A zero-length request returns 0 without touching the channel.
        if (len == 0) {
            return 0;
        }

        ByteBuffer buffer = ByteBuffer.wrap(b, off, len);
        int count = channel.read(buffer);
        if (0 == count) {
            return -1;
        } else {
            return count;
        }
    }

    @Override
    public final long skip(long n) throws IOException {
        // A negative count skips nothing.
        if (n < 0) {
            return 0;
        }

        long pos = channel.position();
        // Skips are clamped to the file length, so the position never moves past the end. For
        // example, at position 90 in a 100-byte file, skip(50) returns 10.
        long newPos = Math.min(file.length(), pos + n);

        long actuallySkipped = newPos - pos;
        channel.position(newPos);
        return actuallySkipped;
    }

    @Override
    public final int available() throws IOException {
        // The cast to int assumes fewer than 2^31 bytes remain.
        return (int) (file.length() - channel.position());
    }

    @Override
    public final void close() throws IOException {
        // The channel is closed before the file it came from.
        channel.close();
        file.close();
    }

    @Override
    public final synchronized void mark(int readLimit) {
        try {
            markPosition = channel.position();
        } catch (IOException ex) {
            // The checked IOException is wrapped because mark cannot throw one.
            throw new UnsupportedOperationException(ex);
        }
    }

    @Override
    public final synchronized void reset() throws IOException {
        channel.position(markPosition);
    }

    @Override
    public final boolean markSupported() {
        return true;
    }


}
