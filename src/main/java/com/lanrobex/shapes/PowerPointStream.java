package com.lanrobex.shapes;

import java.io.IOException;

/**
 * Instances of this class represent streams within a PowerPoint document's
 * directory.
 */
public final class PowerPointStream extends SeekableInputStream
{
    /** The index of the stream in the directory. */
    private int streamIndex;

    /** A stream for manipulating the "PowerPoint Document" stream. */
    private SeekableInputStream documentStream;

    /**
     * The offset of the stream data in the "PowerPoint Document" stream.
     */
    private long documentStart;

    /**
     * An object for decrypting stream data, or null if the stream is not
     * encrypted.
     */
    private DataSink decryptor;

    /**
     * The size of the stream, in bytes, or -1 while the header is unread.
     */
    private int streamSize;

    /** The current position in the stream */
    private long position;

    /**
     * Buffer for decrypting single bytes in read().
     */
    byte buffer[] = new byte[1];

    /**
     * Constructs a new stream.
     *
     * @param persistDirectory
     *     The directory.
     * @param streamIndex
     *     The index of the stream to retrieve.
     * @throws IOException
     *     If there is an I/O error.
     */
    public PowerPointStream(PersistDirectory persistDirectory, int streamIndex)
            throws IOException
    {
        // findOffset returns -1 when the directory holds no entry for this index; that is reported
        // as end of stream.
        int streamOffset = persistDirectory.findOffset(streamIndex);
        if (streamOffset == -1) {
            throw new EndOfStreamException();
        }
        this.streamIndex = streamIndex;

        documentStream = persistDirectory.ole.openEntry("PowerPoint Document");
        documentStream.seek(streamOffset);

        // Offset of this stream's record header inside the document stream; position 0 of this
        // stream maps here.
        documentStart = documentStream.getPosition();

        this.position = 0L;
        // The header is read lazily on the first seek, length query or read, so setCryptoFactory
        // can still run before it.
        this.streamSize = -1;
    }

    /**
     * Reads the 8-byte record header to determine the stream size and seeks
     * the document stream back to the start.
     * @throws IOException if there is an I/O error
     */
    private void ensureHeader()
            throws IOException
    {
        // Nothing has read from the document stream yet, so it still sits at documentStart.
        if (streamSize == -1) {
            byte buffer[] = new byte[8];
            if (documentStream.read(buffer) != buffer.length) {
                throw new EndOfStreamException();
            }

            // Seeking back keeps the header part of this stream: position 0 is the first header
            // byte.
            documentStream.seek(documentStart);
            // writeBytes decrypts in place, as read() relies on, so the length below comes from
            // the decrypted header; the stream index is then written again, as in
            // setCryptoFactory.
            if (decryptor != null) {
                decryptor.writeBytes(buffer, 0, buffer.length);
                decryptor.writeInt(streamIndex);
            }

            int streamLength = ByteReader.readInt(buffer, 4);
            // The size counts the 8 header bytes, so a length field of 100 gives a streamSize of
            // 108.
            streamSize = streamLength + 8;
        }
    }

    private void syncPosition()
            throws IOException
    {
        // A seek only moves position; the document stream is moved here, lazily, before the next
        // read.
        long actualPosition = documentStream.getPosition() - documentStart;
        if (position != actualPosition) {
            documentStream.seek(documentStart + position);
            if (decryptor != null) {
                // A forward jump feeds the decryptor the gap length; a backward jump feeds it the
                // stream index and then the new position.
                if (actualPosition < position) {
                    decryptor.writeByte((int) (position - actualPosition));
                }
                else {
                    decryptor.writeInt(streamIndex);
                    decryptor.writeByte((int) position);
                }
            }
        }
    }

    /**
     * Sets the cipher key. Must be called before reading anything.
     */
    public final void setCryptoFactory(CipherKey cryptoFactory)
    {
        // Allowed only once, and only before the header has been read.
        Preconditions.checkState(streamSize == -1);
        Preconditions.checkState(decryptor == null);
        if (cryptoFactory != null) {
            decryptor = cryptoFactory.createCipher();
            decryptor.writeInt(streamIndex);
        }
    }

    /**
     * Returns the stream start position.
     */
    public final long getStreamStart()
    {
        return documentStart;
    }

    @Override
    public final long getPosition()
            throws IOException
    {
        return position;
    }

    @Override
    public final void seek(long newpos)
            throws IOException
    {
        ensureHeader();
        // newpos may equal streamSize, which leaves the stream at its end.
        if (newpos < 0 || newpos > streamSize) {
            throw new IOException();
        }
        this.position = newpos;
    }

    @Override
    public final long getLength()
            throws IOException
    {
        this.ensureHeader();
        return streamSize;
    }

    @Override
    public final int read()
            throws IOException
    {
        ensureHeader();
        if (position < streamSize) {
            syncPosition();
            int ch = documentStream.read();
            // A document stream that ends inside this stream's bounds is an error, not end of
            // stream.
            if (ch == -1) {
                throw new EndOfStreamException();
            }
            if (decryptor != null) {
                buffer[0] = (byte) ch;
                decryptor.writeBytes(buffer, 0, 1);
                ch = buffer[0] & 0xFF;
            }
            position++;
            return ch;
        }
        return -1;
    }

    @Override
    public final int read(byte[] b)
            throws IOException
    {
        return read(b, 0, b.length);
    }

    @Override
    public final int read(byte[] b, int off, int len)
            throws IOException
    {
        ensureHeader();
        if (position < streamSize) {
            syncPosition();
            // Clamped to what is left: with streamSize 108 and position 100, a request for 20
            // reads 8.
            len = Math.min(len, (int) (streamSize - position));
            if (documentStream.read(b, off, len) != len) {
                throw new EndOfStreamException();
            }
            if (decryptor != null) {
                decryptor.writeBytes(b, off, len);
            }
            position += len;
            return len;
        }
        // At the end this returns -1, as read() does.
        return -1;
    }

    @Override
    public final long skip(long n)
            throws IOException
    {
        // Goes through seek, so a target outside 0..streamSize throws instead of being clamped.
        long old = position;
        long pos = position + n;
        this.seek(pos);
        return position - old;
    }

    @Override
    public final void close()
            throws IOException
    {
        documentStream.close();
    }
}
