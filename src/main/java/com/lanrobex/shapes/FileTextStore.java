/*
 * Stores appended text in a random-access file at two bytes per char, high byte first, so char i
 * lives at byte offset 2 * i. It reads the text back through 4096-char pages, with one page cached
 * per thread. append writes through a shared byte buffer and also patches any cached page that
 * holds the old end of text, so readers see new chars without reloading. charAt and getChars get
 * the calling thread's page from currentPage and call loadPage when the wanted page number
 * differs. Every method that touches the file, the byte buffer or the page map is synchronized on
 * the store.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

import junit.framework.Assert;

/**
 * Text buffer backed by a file that stores each char as two big-endian bytes,
 * with one cached page per reading thread.
 */
public final class FileTextStore implements TextBuffer {

	/**
	 * Page size in chars; the byte scratch buffer holds exactly one page, 8192 bytes.
	 */
	private static final int PAGE_STEP = 4096;
	/**
	 * Holds the thread id and its page in one immutable object, so a single volatile read gives a
	 * matching pair.
	 */
	private volatile ThreadCursor lastCursor;
	/**
	 * One page per thread, keyed by Thread id; entries are created on a thread's first read and
	 * are not removed here.
	 */
	private transient Map<Long, CharBuffer2> pagesByThread;
	/**
	 * Transient fields are rebuilt by initialize, and open does so while keeping textLength.
	 */
	private transient RandomAccessFile file;
	private transient byte[] buffer;
	/**
	 * Counts chars, not bytes; the file bytes in use are twice this.
	 */
	private int textLength;

	public FileTextStore(@Nonnull RandomAccessFile file) {
		initialize(file);
	}

	private synchronized void initialize(RandomAccessFile file) {
		Assert.assertNotNull(file);
		this.file = file;

		buffer = new byte[PAGE_STEP << 1];
		pagesByThread = new HashMap<Long, CharBuffer2>();
		// setFile also goes through here, so it drops the old length and cached pages; open
		// restores the length afterward.
		textLength = 0;
		lastCursor = null;
	}

	@Override
	public final synchronized void append(CharSequence s) {
		writeChars(s, 0);
	}

	/**
	 * Encodes the chars of s from start to its end into buffer, writes the buffer whenever all
	 * 8192 bytes are filled, then writes the partial rest.
	 */
	private synchronized void writeChars(CharSequence s, int start) {
		try {
			// Writing always starts at the current end; e.g. after 10 chars it starts at byte 20.
			file.seek(textLength << 1);
			int bufferPos = 0;
			for (int i = start; i < s.length(); i++) {
				char c = s.charAt(i);
				// The char is split into c >> 8 and its low byte, the pair that loadPage decodes.
				buffer[bufferPos++] = (byte) (c >> 8);
				buffer[bufferPos++] = (byte) c;
				if (bufferPos == buffer.length) {
					file.write(buffer);
					bufferPos = 0;
				}
			}
			if (bufferPos > 0) {
				file.write(buffer, 0, bufferPos);
			}
			// 更新所有的CharBuffer2的缓存，以便刚添加的文本可以显示出来
			int mark = textLength / PAGE_STEP;
			// mark is the page that held the old end, e.g. textLength 5000 gives page 1. Only
			// caches on that page are extended, and only up to 4096 chars; chars past that stay in
			// the file until a thread loads the next page.
			for (CharBuffer2 cache : pagesByThread.values()) {
				if (cache.mark == mark) {
					int limit = s.length();
					int cachePos = 0;
					int sPos = start;
					while (cachePos < limit && cache.length < PAGE_STEP) {
						cache.buffer[cache.length] = s.charAt(sPos);
						cache.length++;
						cachePos++;
						sPos++;
					}
				}
			}

			// Updated only after the cache patch, because mark must come from the old length.
			textLength += s.length() - start;
		} catch (IOException e) {
			// A failed write throws before textLength changes.
			throw new RuntimeException(e);
		}
	}

	@Override
	public final synchronized char charAt(int index) {
		// Positions at or past the end read as char 0 instead of throwing.
		if (index >= textLength) {
			return 0;
		}
		CharBuffer2 cache;
		int mark;

		mark = index / PAGE_STEP;
		cache = currentPage();
		if (cache.mark != mark) {
			loadPage(cache, mark);
		}

		// Offset within the page; e.g. index 5000 is page 1, offset 904.
		int offset = index - cache.mark * PAGE_STEP;

		// The last page can be short, so offsets past its loaded length also read as 0.
		if (offset >= cache.length || offset < 0) {
			return 0;
		}

		return cache.buffer[offset];
	}

	/*
	 * Cursor optimization: remembers the page of the thread that last asked
	 * for one.
	 */
	static final class ThreadCursor implements java.io.Serializable {
		final CharBuffer2 page;
		final long threadId;

		ThreadCursor(long threadId, CharBuffer2 page) {
			this.threadId = threadId;
			this.page = page;
		}
	}

	private synchronized CharBuffer2 currentPage() {
		// Repeated calls from the same thread skip the map. Otherwise this looks up the thread's
		// page, or creates and registers one, and remembers it in lastCursor.
		long tid = Thread.currentThread().getId();
		if (lastCursor != null && lastCursor.threadId == tid) {
			return lastCursor.page;
		} else {
			CharBuffer2 cache;
			cache = pagesByThread.get(tid);
			if (cache == null) {
				cache = new CharBuffer2();
				pagesByThread.put(tid, cache);
			}
			lastCursor = new ThreadCursor(tid, cache);
			return cache;
		}
	}

	@Override
	public final synchronized void getChars(int srcBegin, int srcEnd, char[] dst, int dstBegin) {
		// Bad ranges return silently and leave dst unchanged.
		if (srcBegin < 0 || srcBegin > srcEnd || srcEnd > textLength) {
			return;
		}
		if (dstBegin < 0 || dstBegin > dst.length) {
			return;
		}
		if (dst.length - dstBegin < srcEnd - srcBegin) {
			return;
		}
		int n;
		int off;
		CharBuffer2 cache;
		int mark;
		int max;

		// Copies one page at a time; e.g. srcBegin 4000 to srcEnd 4200 copies 96 chars from page 0
		// at offset 4000, then 104 from page 1 at offset 0.
		while (srcBegin < srcEnd) {
			mark = srcBegin / PAGE_STEP;
			cache = currentPage();
			if (cache.mark != mark) {
				loadPage(cache, mark);
			}

			max = PAGE_STEP;
			off = srcBegin - cache.mark * PAGE_STEP;
			n = Math.min(max - off, srcEnd - srcBegin);

			System.arraycopy(cache.buffer, off, dst, dstBegin, n);
			srcBegin += n;
			dstBegin += n;
		}
	}

	@Override
	public final synchronized String substring(int offset, int count) {
		// count is a char count, not an end index; an out-of-range request returns count zero
		// chars, because getChars copies nothing.
		char[] buffer = new char[count];
		getChars(offset, offset + count, buffer, 0);
		return new String(buffer);
	}

	@Override
	public final synchronized int length() {
		return textLength;
	}

	private synchronized void loadPage(CharBuffer2 cache, int mark) {
		try {
			int start = mark * PAGE_STEP;
			file.seek(start << 1);
			// Reads only chars that exist; the last page loads textLength - start chars, which can
			// be fewer than 4096.
			int c = Math.min(PAGE_STEP, textLength - start);
			file.read(buffer, 0, c << 1);
			cache.length = 0;
			while (cache.length < c) {
				// Rebuilds each char from its byte pair; & 0xFF keeps a negative byte from
				// sign-extending into the upper bits.
				cache.buffer[cache.length] = (char) ((buffer[cache.length << 1] & 0xFF) << 8 | buffer[(cache.length << 1) + 1] & 0xFF);
				cache.length++;
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		// Set only after a successful read, so a failed read leaves the page's mark as before.
		cache.mark = mark;
	}

	public final synchronized void setFile(RandomAccessFile file) {
		initialize(file);
	}

	/**
	 * Reopens the backing file of a store read back from storage, keeping its length.
	 */
	public final synchronized void open(RandomAccessFile file) {
		// initialize zeroes textLength, so the length is saved first and restored after; the file
		// must already hold that many chars.
		int length = textLength;
		initialize(file);
		textLength = length;
	}
}
