/*
 * Imports a text file as paragraphs. readContent opens the source file and sets up the document;
 * when the sink knows the "Plain Text" relationship, it decodes the bytes and writes them through
 * the document's ElementSink. decodeStream picks the charset, skips a matching byte order mark and
 * decodes in chunks of 8192. appendChars turns line breaks into endParagraph calls and collects
 * the other characters in charBuffer, which flushBuffer writes out as text. pendingBreak and
 * lastChar carry state from one chunk to the next.
 */
package com.lanrobex.shapes;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

public final class PlainTextImporter extends DocumentImporter {

	/**
	 * True right after endParagraph and false once a character is buffered; readContent uses it to
	 * decide whether a final paragraph still needs ending.
	 */
	private transient boolean pendingBreak;
	/**
	 * Kept across decode chunks, so a \n whose \r came at the end of the previous chunk is still
	 * treated as part of the same pair.
	 */
	private transient char lastChar;
	/**
	 * Characters of the current paragraph not yet written; separate from the decode buffer of the
	 * same name local to decodeStream.
	 */
	private transient CharBuffer charBuffer;
	private transient ElementSink textSink;

	public PlainTextImporter(String encoding) {
		this.charBuffer = CharBuffer.allocate(8192);
		this.encodingName = encoding;
	}

	private String encodingName;

	protected transient RandomAccessFile inputFile;

	private transient IntValue plainTextFormat;

	@Override
	protected void readContent() throws Exception {
		inputFile = new RandomAccessFile(this.sourceFile, "r");

		contentSink.startDocument();
		contentSink.writeParagraphProperties(new DefaultSectionProps());
		contentSink.endDocument();
		int formatIndex;
		// A result of -1 means the relationship is missing: the file is opened but no text is
		// read. Otherwise the index is set as run property 0 after every paragraph break.
		if ((formatIndex = contentSink.lookupRelationship("Plain Text")) != -1) {
			this.plainTextFormat = IntValue.of(formatIndex);
			this.textSink = contentSink.getDocumentWriter();
			this.decodeStream();
			// Text after the last break is still buffered and its paragraph still open, so it is
			// ended here; a file that ends with a break has already ended its paragraph.
			if (!pendingBreak) {
				this.endParagraph();
			}
			this.textSink.beginParagraph();
			this.textSink.endTable();
			contentSink.flush();
		}
	}

	private void appendChars(final CharBuffer charBuffer) throws Exception {
		final int limit = charBuffer.limit();
		for (int i = 0; i < limit; ++i) {
			final char c = charBuffer.get();
			if (c == '\r') {
				this.endParagraph();
			} else if (c == '\n') {
				// a "\r\n" pair ends only one paragraph
				if (this.lastChar != '\r') {
					this.endParagraph();
				}
			} else {
				this.charBuffer.put(c);
				this.pendingBreak = false;
				// When the 8192-character buffer fills, it is written mid-paragraph, so a long
				// line can reach the sink as several writeText calls.
				if (this.charBuffer.position() == this.charBuffer.limit()) {
					this.flushBuffer();
				}
			}
			this.lastChar = c;
		}
	}

	private void flushBuffer() throws Exception {
		this.charBuffer.flip();
		// The sink receives the buffer itself, which is cleared and refilled afterwards, so its
		// characters are only valid during the call; an empty buffer writes nothing.
		if (this.charBuffer.limit() > 0) {
			this.textSink.writeText(this.charBuffer);
		}
		this.charBuffer.clear();
	}

	/**
	 * Each break writes a newline character before ending the paragraph, then opens the next run
	 * with fresh run properties that carry the plain text format index.
	 */
	private void endParagraph() throws Exception {
		this.flushBuffer();
		this.textSink.writeText("\n");
		this.textSink.endParagraph();
		final DefaultSectionProps defaultRunProperties = new DefaultSectionProps();
		defaultRunProperties.setProperty(0, this.plainTextFormat);
		this.textSink.writeRunProps(defaultRunProperties);
		this.textSink.beginRun();
		this.pendingBreak = true;
	}

	private void decodeStream() throws Exception {
		final TextEncodingDetector.BomInfo bomInfo = new TextEncodingDetector.BomInfo();
		TextEncodingDetector.detectBom(this.inputFile, bomInfo, true);

		// A non-empty encoding name is resolved through TextEncodingDetector; a null or empty one
		// falls back to the encoding that BOM detection reported.
		if (this.encodingName != null && this.encodingName.length() != 0) {
			this.encodingName = TextEncodingDetector
					.resolveCharset(this.encodingName);
		} else {
			this.encodingName = bomInfo.encoding;
		}

		final Charset charset = Charset.forName(this.encodingName);
		charset.newDecoder();
		final CharsetDecoder decoder = charset.newDecoder();
		// Malformed or unmappable bytes become replacement characters instead of aborting the
		// import.
		decoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
		decoder.onMalformedInput(CodingErrorAction.REPLACE);

		CharBuffer charBuffer = CharBuffer.allocate(8192);
		ByteBuffer inputBuffer = ByteBuffer.allocateDirect(8192);

		// skip the byte order mark when it belongs to the charset in use
		int start = 0;

		if (bomInfo.encoding != null) {
			// When generic UTF-16 is requested, a mark from any detected encoding whose name
			// starts with UTF-16 is skipped; otherwise the detected and requested names must
			// match, ignoring case.
			if ("UTF-16".equalsIgnoreCase(this.encodingName)) {
				if (bomInfo.encoding.startsWith("UTF-16")) {
					start = bomInfo.bomLength;
				}
			} else if (bomInfo.encoding.equalsIgnoreCase(this.encodingName)) {
				start = bomInfo.bomLength;
			}
		}

		this.inputFile.seek(start);

		final ReadableByteChannel channel = this.inputFile.getChannel();

		try {
			decoder.reset();
			// Each pass decodes what fits and hands the characters to appendChars; compact keeps
			// undecoded trailing bytes, such as part of a multi-byte character, at the front for
			// the next read.
			while (channel.read(inputBuffer) != -1) {
				inputBuffer.flip();
				decoder.decode(inputBuffer, charBuffer, false);
				charBuffer.flip();
				this.appendChars(charBuffer);
				charBuffer.clear();
				inputBuffer.compact();
				// Progress is in thousandths of the file: a file pointer at 4096 of 8192 bytes
				// reports 500.
				reportProgress((int) (1000L * this.inputFile.getFilePointer() / this.inputFile
						.length()));
			}
			// After end of input, the leftover bytes are decoded with endOfInput true and the
			// decoder is flushed, so an incomplete trailing sequence is replaced rather than
			// dropped.
			inputBuffer.flip();
			decoder.decode(inputBuffer, charBuffer, true);
			decoder.flush(charBuffer);
			charBuffer.flip();
			this.appendChars(charBuffer);
			this.flushBuffer();

		} finally {
			channel.close();
		}
	}

	@Override
	protected boolean usesCustomStream() throws Exception {
		return false;
	}

	@Override
	public void release() throws Exception {
		// Closes the input file and drops the buffers and sink before delegating to
		// super.release().
		this.inputFile.close();
		this.inputFile = null;
		this.charBuffer = null;
		this.textSink = null;
		super.release();
	}

	@Override
	public int getFormatType() {
		return 2;
	}

	@Override
	public void prepare(File theFile, TextLabel label) throws Exception {
	}
}
