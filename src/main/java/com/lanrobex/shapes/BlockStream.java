/*
 * Wraps a ChainStream so that position, seeking, length and skipping go straight to it, while
 * reads also copy each byte read into a cipher sink once setBlockInfo has attached one. position
 * tracks where the sink last stopped, and when a read starts elsewhere the sink first receives
 * values describing the jump. resetBlockInfo starts a new block at the current stream position,
 * and reads before the latest block start are refused.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class BlockStream
        extends SeekableInputStream {
    private ChainStream stream;
    private DataSink blockInfo;
    private byte[] singleByte;
    /**
     * Stream position at which the latest block began; -1 until setBlockInfo.
     */
    private long lastBlockStart;
    /**
     * Stream position just after the last byte passed to the sink; -1 until setBlockInfo.
     */
    private long position;

    public BlockStream(ChainStream stream) {
        this.stream = stream;
        this.blockInfo = null;
        this.lastBlockStart = -1L;
        this.position = -1L;
        this.singleByte = new byte[1];
    }

    @Override
    public final long getPosition() {
        return this.stream.getPosition();
    }

    @Override
    public final void seek(long offset) throws IOException {
        this.stream.seek(offset);
    }

    @Override
    public final long getLength() throws IOException {
        return this.stream.getLength();
    }

    public final void setBlockInfo(CipherKey blockInfo) {
        // A null key leaves the stream in pass-through mode; otherwise this may run only once,
        // before any read, with the underlying stream still at offset 0.
        if (blockInfo != null) {
            if (this.lastBlockStart != -1L || this.position != -1L || this.stream.getPosition() != 0L) {
                throw new IllegalStateException();
            }
            this.blockInfo = blockInfo.createCipher();
            this.blockInfo.writeInt(0);
            this.position = 0L;
            this.lastBlockStart = 0L;
        }

    }

    public final void resetBlockInfo() {
        if (this.blockInfo != null) {
            this.blockInfo.writeInt(0);
            this.lastBlockStart = this.position = this.stream.getPosition();
        }

    }

    @Override
    public final int read() throws IOException {
        return this.read(this.singleByte, 0, 1) == 1 ? 255 & this.singleByte[0] : -1;
    }

    @Override
    public final int read(byte[] b) throws IOException {
        return this.read(b, 0, b.length);
    }

    @Override
    public final long skip(long n) throws IOException {
        // Skipping bypasses the sink, so the next read sees the changed position and records it as
        // a forward jump.
        return this.stream.skip(n);
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        Preconditions.checkArgument(off + len <= b.length);
        Preconditions.checkArgument(off >= 0 && len >= 0);
        long pos = this.stream.getPosition();
        if (this.blockInfo != null && pos != this.position) {
            if (pos < this.lastBlockStart) {
                throw new IOException("Missing block info");
            }

            // Backward jump: the sink gets the distance as a byte, e.g. position 50 and pos 30
            // give 20. Forward jump: an int 0, then the new position cast to int as a byte.
            if (pos < this.position) {
                this.blockInfo.writeByte((int) (this.position - pos));
            } else if (pos > this.position) {
                this.blockInfo.writeInt(0);
                this.blockInfo.writeByte((int) pos);
            }

            this.position = pos;
        }

        // Bytes left from pos to the end; e.g. length 100, pos 90 and len 20 give bytesToRead 10,
        // and the underlying read must then return exactly 10 or EndOfStreamException is thrown.
        int bytesAvailable = (int) (this.stream.getLength() - pos);
        int bytesToRead = Math.min(len, bytesAvailable);
        if (this.stream.read(b, off, len) != bytesToRead) {
            throw new EndOfStreamException();
        } else {
            if (this.blockInfo != null) {
                this.blockInfo.writeBytes(b, off, bytesToRead);
                this.position += (long) bytesToRead;
            }

            return bytesToRead;
        }
    }

    @Override
    public final void close() throws IOException {
        this.stream.close();
    }
}
