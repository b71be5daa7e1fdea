package com.lanrobex.shapes;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

public abstract class AbstractRecordReader<R extends EmfRecord, H extends MetafileHeader>
		extends StreamReader implements DataReader {
	
	/**
	 * position starts at 0 and counts the bytes consumed through this reader, not the stream's own
	 * offset.
	 */
	private AbstractRecordReader(InputStream stream) {
		this.stream = stream;
	}
	
	public AbstractRecordReader(InputStream stream, boolean isLittleEndian) {
		this(stream);
		this.littleEndian = isLittleEndian;
	}
	
	public abstract R readHeader() throws IOException;
	
	public abstract H readIntBits() throws IOException;
	
	protected long position = 0;
	
	@Override
	public final int read() throws IOException {
		position++;
		return getStream().read();
	}
	
	@Override
	public final int read(byte[] data) throws IOException {
		int c = getStream().read(data);
		position += c;
		return c;
	}
	
	@Override
	public final void skipBytes(int n) throws IOException {
		InputStream stream = getStream();
		// inflating streams are skipped by reading into a scratch buffer
		if(InflaterInputStream.class.isInstance(stream)){
			// The buffer is capped at 4096 bytes so that a large skip does not allocate n bytes.
			byte[] dummy = new byte[Math.min(n, 4096)];
			while (true) {
				int c = stream.read(dummy, 0, Math.min(n, dummy.length));
				n -= c;
				position += c;
				if (n <= 0 || c <= 0) {
					break;
				}
			}
		}
		else{
			while (true) {
				long c = stream.skip(n);
				n -= c;
				position += c;
				if (c <= 0 || n <=0 ) {
					break;
				}
			}
		}
	}
	
	protected IdOffsetPair pair;

	// moves forward to the expected position, or logs when it has already been passed
	protected final void checkPosition(long start, IdOffsetPair pair) throws IOException {
		// The target is start + pair.offset. For example, with start 100, offset 40 and position
		// 120, this skips 20 bytes.
		if(this.position<start+pair.offset){
			skipBytes((int) (start+pair.offset-position));
		}
		else if(this.position>start+pair.offset){
			Log.e("READ", "OVERREAD HERE! POSSIBLE CRASH! current pos: "+this.position+" should be at pos: "+(start+pair.offset)+" starting pos: "+start+" len: "+pair.offset);
		}
	}
}
