/*
 * Streams XML into one zip entry through an 8192-byte buffer: the constructor opens the entry, the
 * write methods append markup, and closeEntry flushes the rest and closes it, so it must come
 * last. Text and string attribute values go through writeEscaped, which entity-escapes the five
 * XML special characters and encodes UTF-8 via a 1024-char buffer. Most names get the prefix of
 * the namespace set with setNamespace. replayBinary and writeFromBinary read a tagged binary
 * record from a RandomAccessFile and either pass events to a visitor or write XML directly.
 */
package com.lanrobex.shapes;

import android.text.TextUtils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class XmlWriter {

	/**
	 * Receives the events replayBinary decodes, in stream order, with this writer passed along so
	 * callbacks can write output.
	 */
	public static interface ElementVisitor {
		void onStartTag(XmlWriter writer, String tag, AttributeEntry[] atts) throws IOException;
		void onEndTag(XmlWriter writer, String tag) throws IOException;
		void onText(XmlWriter writer, String text) throws IOException;
	}
	
	public final static class AttributeEntry {
		public String name;
		public String value;
	}
	
	protected ZipOutputStream zipOut;
	/**
	 * Bytes not yet handed to zipOut, of which bufferPos are filled; a full array is written
	 * whole.
	 */
	protected byte[] buffer;
	protected int bufferPos;
	protected ZipEntry entry;
	
	protected XmlNamespace currentNamespace;
	/**
	 * One map from URI string to prefix bytes per writeNamespaces call with a non-null list,
	 * removed by popNamespace.
	 */
	protected Stack<HashMap<String, byte[]>> namespaceStack;
	
	protected CharBuffer charBuffer;
	protected Charset charset;
	
	/**
	 * HTML-escapes with Android's TextUtils.htmlEncode and returns the UTF-8 bytes without writing
	 * them; callers pass them to a bytes-taking write method.
	 */
	public static byte[] escapeToUtf8(String in) throws UnsupportedEncodingException
	{
		return TextUtils.htmlEncode(in).getBytes("UTF-8");
	}

	public XmlWriter(ZipOutputStream zipOut, String name) throws IOException
	{
		this.entry = new ZipEntry(name);
		buffer = new byte[8192];
		this.zipOut = zipOut;
		bufferPos = 0;
		// The entry is opened here, so every later write lands in it until closeEntry; one writer
		// serves one entry.
		this.zipOut.putNextEntry(entry);
		
		charset = Charset.forName("UTF-8");
		charBuffer = CharBuffer.allocate(1024);
		namespaceStack = new Stack<HashMap<String, byte[]>>();
	}
	
	public final void writeStartTag(byte[] bTagName) throws IOException
	{
		writeAsciiChar('<');
		writeNamespacePrefix();
		writeBytes(bTagName);
	}
	
	public final void writeEmptyElement(byte[] bTagName) throws IOException
	{
		writeAsciiChar('<');
		writeNamespacePrefix();
		writeBytes(bTagName);
		writeAsciiChar('/');
		writeAsciiChar('>');
	}
	
	public final void writeAsciiChar(char c) throws IOException
	{
		// Each char is stored as one byte, so only 0 to 127 is accepted; anything else throws
		// AssertionError whether or not assertions are enabled.
		if(c > 127)
			throw new AssertionError();
		buffer[bufferPos] = (byte)(c & 0xff);
		++bufferPos;
		if(bufferPos == buffer.length)
		{
			zipOut.write(buffer);
			buffer = new byte[8192];
			bufferPos = 0;
		}
	}
	
	private void putChar(char c) throws IOException
	{
		// The char buffer holds 1024 chars and is encoded as soon as it fills. A high surrogate
		// is never left alone in the last slot, so a surrogate pair is always encoded together.
		if(Character.isHighSurrogate(c) && charBuffer.remaining() == 1)
			flushChars();
		charBuffer.put(c);
		if(charBuffer.position() == charBuffer.limit())
			flushChars();
	}
	
	private void flushChars() throws IOException
	{
		// flip exposes the chars put since the last clear; an empty buffer is skipped, and clear
		// makes all 1024 slots writable again.
		charBuffer.flip();
		if(charBuffer.limit()>0)
		{
			ByteBuffer bB = charset.encode(charBuffer);
			writeRawBytes(bB.array(), bB.position(), bB.limit());
		}
		charBuffer.clear();
	}
	
	public final void writeRawBytes(byte[] b, int offset, int len) throws IOException
	{
		while(len > 0)
		{
			// Copies only what fits in the free space, writing the buffer each time it fills; e.g.
			// bufferPos 8000 and len 500 copy 192 bytes and flush, then the other 308 start at 0.
			final int nextLen = Math.min(len, buffer.length - bufferPos);
			System.arraycopy(b, offset, buffer, bufferPos, nextLen);
			len -= nextLen;
			bufferPos += nextLen;
			offset += nextLen;
			if(bufferPos == buffer.length)
			{
				zipOut.write(buffer);
				bufferPos = 0;
			}
		}
	}
	
	public final void writeBytes(byte[] b) throws IOException
	{
		writeRawBytes(b,0,b.length);
	}
	
	/**
	 * Replaces the five XML special characters with entities, e.g. "a<b" becomes "a&lt;b", and
	 * encodes the rest as UTF-8; the final flushChars writes any chars still pending before
	 * returning.
	 */
	public final void writeEscaped(CharSequence s, int start, int end) throws IOException
	{
		charBuffer.clear();
		for(int i = start; i < end; ++i)
		{
			final char c = s.charAt(i);
			switch(c)
			{
			case '&':
				putChar('&');
				putChar('a');
				putChar('m');
				putChar('p');
				putChar(';');
				break;
			case '<':
				putChar('&');
				putChar('l');
				putChar('t');
				putChar(';');
				break;
			case '>':
				putChar('&');
				putChar('g');
				putChar('t');
				putChar(';');
				break;
			case '\'':
				putChar('&');
				putChar('a');
				putChar('p');
				putChar('o');
				putChar('s');
				putChar(';');
				break;
			case '"':
				putChar('&');
				putChar('q');
				putChar('u');
				putChar('o');
				putChar('t');
				putChar(';');
				break;
			default:
				putChar(c);
				break;
			}
		}
		flushChars();
	}
	
	public final void writeText(CharSequence s) throws IOException
	{
		writeEscaped(s, 0, s.length());
	}
	
	public final void writeOpenTag(byte[] bTagName) throws IOException
	{
		writeAsciiChar('<');
		writeNamespacePrefix();
		writeBytes(bTagName);
		writeAsciiChar('>');
	}
	
	private void writeStringAttribute(byte[] name, String value) throws IOException
	{
		// The attribute name also gets the current namespace prefix, and the value is escaped
		// through writeText.
		writeAsciiChar(' ');
		writeNamespacePrefix();
		writeBytes(name);
		writeAsciiChar('=');
		writeAsciiChar('"');
		writeText(value);
		writeAsciiChar('"');
	}
	
	public final void writeAttribute(byte[] name, String value) throws IOException
	{
		writeStringAttribute(name, value);
	}
	
	public final void writeAttribute(byte[] name, byte[] value) throws IOException
	{
		writeAttributeBytes(name, value);
	}
	
	public final void writeAttribute(byte[] ns, byte[] name, byte[] value) throws IOException
	{
		writeNsAttribute(ns, name, value);
	}
	
	public final void addAttribute(byte[] name, String value) throws IOException
	{
		writeStringAttribute(name, value);
	}

	public final void addAttribute(byte[] name, int value) throws IOException
	{
		writeIntAttribute(name, value);
	}

	public final void writeIntAttribute(byte[] name, int value) throws IOException
	{
		writeAsciiChar(' ');
		writeNamespacePrefix();
		writeBytes(name);
		writeAsciiChar('=');
		writeAsciiChar('"');
		writeBytes(String.valueOf(value).getBytes());
		writeAsciiChar('"');
	}
	
	/**
	 * Value bytes are copied unchanged, so they must already be escaped.
	 */
	public final void writeAttributeBytes(byte[] name, byte[] value) throws IOException
	{
		writeAsciiChar(' ');
		writeNamespacePrefix();
		writeBytes(name);
		writeAsciiChar('=');
		writeAsciiChar('"');
		writeBytes(value);
		writeAsciiChar('"');
	}
	
	public final void writeBooleanAttribute(byte[] name, boolean b) throws IOException
	{
		writeAsciiChar(' ');
		writeNamespacePrefix();
		writeBytes(name);
		writeAsciiChar('=');
		writeAsciiChar('"');
		if(b)
			writeBytes(AttributeNames.TRUE_VALUE);
		else
			writeBytes(AttributeNames.FALSE_VALUE);
		writeAsciiChar('"');
	}
	
	/**
	 * Uses the given ns as prefix instead of the current namespace; null or empty ns writes the
	 * bare name.
	 */
	public final void writeNsAttribute(byte[] ns, byte[] name, byte[] value) throws IOException
	{
		writeAsciiChar(' ');
		if(ns != null && ns.length != 0)
		{
			writeBytes(ns);
			writeBytes(AttributeNames.NAMESPACE_SEPARATOR);
		}
		writeBytes(name);
		writeAsciiChar('=');
		writeAsciiChar('"');
		writeBytes(value);
		writeAsciiChar('"');
	}
	
	/**
	 * Self-closing element carrying only the value attribute, element and attribute both prefixed,
	 * with the string escaped.
	 */
	public final void writeEmptyStringElement(byte[] name, String value) throws IOException
	{
		writeAsciiChar('<');
		writeNamespacePrefix();
		writeBytes(name);
		writeAsciiChar(' ');
		writeNamespacePrefix();
		writeBytes(AttributeNames.VALUE_ATTRIBUTE);
		writeAsciiChar('=');
		writeAsciiChar('"');
		writeText(value);
		writeAsciiChar('"');
		writeAsciiChar('/');
		writeAsciiChar('>');
	}
	
	public final void writeEmptyBytesElement(byte[] name, byte[] value) throws IOException
	{
		writeAsciiChar('<');
		writeNamespacePrefix();
		writeBytes(name);
		writeAsciiChar(' ');
		writeNamespacePrefix();
		writeBytes(AttributeNames.VALUE_ATTRIBUTE);
		writeAsciiChar('=');
		writeAsciiChar('"');
		writeBytes(value);
		writeAsciiChar('"');
		writeAsciiChar('/');
		writeAsciiChar('>');
	}
	
	public final void writeEmptyBooleanElement(byte[] name, boolean b) throws IOException
	{
		writeAsciiChar('<');
		writeNamespacePrefix();
		writeBytes(name);
		writeAsciiChar(' ');
		writeNamespacePrefix();
		writeBytes(AttributeNames.VALUE_ATTRIBUTE);
		writeAsciiChar('=');
		writeAsciiChar('"');
		if(b)
			writeBytes(AttributeNames.TRUE_VALUE);
		else
			writeBytes(AttributeNames.FALSE_VALUE);
		writeAsciiChar('"');
		writeAsciiChar('/');
		writeAsciiChar('>');
	}
	
	public final void writeBooleanElement(byte[] elementName, boolean b, boolean omitAttr) throws IOException
	{
		writeAsciiChar('<');
		writeNamespacePrefix();
		writeBytes(elementName);
		writeAsciiChar(' ');
		writeNamespacePrefix();
		writeBytes(AttributeNames.VALUE_ATTRIBUTE);
		writeAsciiChar('=');
		writeAsciiChar('"');
		// With omitAttr set the attribute is still written but empty, so b has no effect.
		if(!omitAttr)
		{
			if(b)
				writeBytes(AttributeNames.TRUE_VALUE);
			else
				writeBytes(AttributeNames.FALSE_VALUE);
		}
		writeAsciiChar('"');
		writeAsciiChar('/');
		writeAsciiChar('>');
	}
	
	/**
	 * Uses the current prefix like the start tags, so the namespace must be the same as when the
	 * element was opened.
	 */
	public final void writeEndTag(byte[] bTagName) throws IOException
	{
		writeAsciiChar('<');
		writeAsciiChar('/');
		writeNamespacePrefix();
		writeBytes(bTagName);
		writeAsciiChar('>');
	}
	
	public final void writeSelfClose() throws IOException
	{
		writeAsciiChar('/');
		writeAsciiChar('>');
	}
	
	public final void writeTagEnd() throws IOException
	{
		writeAsciiChar('>');
	}
	
	public final void closeEntry() throws IOException
	{
		// Writes the partly filled buffer first; without this up to 8191 trailing bytes would
		// never reach the entry.
		if(bufferPos > 0)
		{
			zipOut.write(buffer, 0, bufferPos);
			bufferPos = 0;
		}
		zipOut.closeEntry();
	}
	
	public final void writeDefaultIntAttribute(byte[] node, int att) throws IOException
	{
		// Writes a whole self-closing element, not an attribute on an open tag: node with
		// VALUE_ATTRIBUTE set to att.
		writeEmptyIntElement(node, AttributeNames.VALUE_ATTRIBUTE, att);
	}
	
	public final void writeNamespacePrefix() throws IOException
	{
		// Nothing is written without a current namespace or with a null or empty prefix; otherwise
		// prefix then separator.
		if(currentNamespace!=null)
		{
			final byte[] ns = currentNamespace.prefix;
			if(ns == null)
				return;
			if(ns.length != 0)
			{
				writeBytes(currentNamespace.prefix);
				writeBytes(AttributeNames.NAMESPACE_SEPARATOR);
			}
		}
	}
	
	public final XmlNamespace setNamespace(XmlNamespace ns)
	{
		final XmlNamespace oldNs = currentNamespace;
		currentNamespace = ns;
		return oldNs;
	}
	
	public final void popNamespace()
	{
		// Pops unconditionally, so it must only follow a writeNamespaces call whose list was
		// non-null.
		namespaceStack.pop();
	}
	
	public final void writeNamespaces(LinkedList<XmlNamespace> n) throws IOException
	{
		if(n != null)
		{
			// Declarations are written into the start tag that is still open, and each URI is
			// recorded with its prefix.
			final HashMap<String, byte[]> currentLevel = new HashMap<String, byte[]>();
			namespaceStack.push(currentLevel);
			for(XmlNamespace ns : n)
			{
				currentLevel.put(new String(ns.uri), ns.prefix);
				writeAsciiChar(' ');
				writeBytes(AttributeNames.XMLNS);
				if(ns.prefix != null && ns.prefix.length>0)
				{
					writeBytes(AttributeNames.NAMESPACE_SEPARATOR);
					writeBytes(ns.prefix);
				}
				writeAsciiChar('=');
				writeAsciiChar('"');
				writeBytes(ns.uri);
				writeAsciiChar('"');
			}
		}
	}
	
	public final byte[] findNamespaceBytes(String prefix)
	{
		// Stack's iterator runs from the bottom, so the earliest pushed level holding the key
		// wins; keys are the URI strings stored by writeNamespaces, and null means no level has
		// it.
		Iterator<HashMap<String, byte[]>> it = namespaceStack.iterator();
		byte[] result = null;
		while(it.hasNext())
		{
			if((result = it.next().get(prefix)) != null)
				break;
		}
		return result;
	}
	
	public final void writeRelationship(Relationship2 rel) throws IOException
	{
		// The element name gets no prefix though the attributes do; Id and TargetMode bytes go out
		// raw, Type and Target are escaped, and an empty TargetMode is left out.
		writeAsciiChar('<');
		writeBytes(AttributeNames.RELATIONSHIP);
		writeAttributeBytes(AttributeNames.ID, rel.id.getBytes());
		writeStringAttribute(AttributeNames.TYPE, rel.type.getUri());
		writeStringAttribute(AttributeNames.TARGET, rel.target);
		if(rel.targetMode != null && rel.targetMode.length() != 0)
		{
			writeAttributeBytes(AttributeNames.TARGET_MODE, rel.targetMode.getBytes());
		}
		writeAsciiChar('/');
		writeAsciiChar('>');
	}
	
	public final void writeStartTagNs(byte[] ns, byte[] name) throws IOException
	{
		writeAsciiChar('<');
		if(ns != null && ns.length != 0)
		{
			writeBytes(ns);
			writeBytes(AttributeNames.NAMESPACE_SEPARATOR);
		}
		writeBytes(name);
	}
	
	public final void writeStartElementWithNsAttr(byte[] elementName, byte[] attributeName, byte[] attributeValue) throws IOException
	{
		// Complete start tag with one attribute whose value bytes are copied unescaped; both names
		// are prefixed.
		writeAsciiChar('<');
		writeNamespacePrefix();
		writeBytes(elementName);
		writeAsciiChar(' ');
		writeNamespacePrefix();
		writeBytes(attributeName);
		writeAsciiChar('=');
		writeAsciiChar('"');
		writeBytes(attributeValue);
		writeAsciiChar('"');
		writeAsciiChar('>');
	}
	
	public final void writeStartElementWithAttr(byte[] elementName, byte[] attributeName, String attributeValue) throws IOException
	{
		writeAsciiChar('<');
		writeNamespacePrefix();
		writeBytes(elementName);
		writeAsciiChar(' ');
		writeNamespacePrefix();
		writeBytes(attributeName);
		writeAsciiChar('=');
		writeAsciiChar('"');
		writeText(attributeValue);
		writeAsciiChar('"');
		writeAsciiChar('>');
	}
	
	public final void writeEmptyIntElement(byte[] elementName, byte[] attributeName, int attributeValue) throws IOException
	{
		writeAsciiChar('<');
		writeNamespacePrefix();
		writeBytes(elementName);
		writeAsciiChar(' ');
		writeNamespacePrefix();
		writeBytes(attributeName);
		writeAsciiChar('=');
		writeAsciiChar('"');
		writeBytes(String.valueOf(attributeValue).getBytes());
		writeAsciiChar('"');
		writeAsciiChar('/');
		writeAsciiChar('>');
	}
	
	/**
	 * Decodes the record between the offsets and hands each event to visitor. Byte 0 starts an
	 * element: UTF tag name, int attribute count, then per attribute a UTF name and UTF chunks
	 * each led by byte 3, closed by another byte; 1 ends an element with a UTF name; 2 is UTF
	 * text. Other codes consume only their byte.
	 */
	public final void replayBinary(RandomAccessFile ra, int startOffset, int endOffset, ElementVisitor visitor) throws IOException
	{
		String tagName;
		// once a note id of -1 was read, it and all following note ids are shifted up by one
		boolean shiftNoteIds = false;
		ra.seek(startOffset);
		while(ra.getFilePointer() < endOffset)
		{
			// Masking and the byte cast keep the low eight bits, so read() returning -1 at end of
			// file yields -1, which matches no code.
			byte code = (byte) (0xff & ra.read());
			if(code == 0) // start element
			{
				tagName = ra.readUTF();
				AttributeEntry[] atts = new AttributeEntry[ra.readInt()];
				for(int i=0, c=atts.length; i<c; ++i)
				{
					AttributeEntry newAtt = new AttributeEntry();
					atts[i] = newAtt;
					newAtt.name = ra.readUTF();
					newAtt.value = "";
					// Only w:id on w:footnote or w:endnote is renumbered: reading "-1" sets the
					// flag and turns it into "0", and a later id "3" becomes "4". The flag is
					// local, so it starts false on each call; once set, a non-numeric id makes
					// Integer.valueOf throw.
					boolean autoincrementID = (tagName.equals("w:footnote") || tagName.equals("w:endnote"))
							&& atts[i].name.equals("w:id");
					
					byte attCode;
					while((attCode = (byte) (0xff & ra.read())) == 3) // normal string
					{
						newAtt.value = newAtt.value + ra.readUTF();
						if(autoincrementID && newAtt.value.equals("-1"))
							shiftNoteIds = true;
						if(shiftNoteIds && autoincrementID)
							newAtt.value = String.valueOf(Integer.valueOf(newAtt.value)+1);
					}
					assert attCode == 4; // closing att
				}
				visitor.onStartTag(this, tagName, atts);
			}
			if(code == 1) // end element
			{
				tagName = ra.readUTF();
				visitor.onEndTag(this, tagName);
			}
			if(code == 2) // normal string
			{
				visitor.onText(this, ra.readUTF());
			}
		}
	}
	
	/**
	 * Writes the same record straight out as XML, with no visitor, no footnote renumbering and no
	 * namespace prefix: names are copied via getBytes(), while attribute chunks and text are
	 * escaped by writeText.
	 */
	public final void writeFromBinary(RandomAccessFile ra, int startOffset, int endOffset) throws IOException
	{
		String tagName;
		ra.seek(startOffset);
		while(ra.getFilePointer()<endOffset)
		{
			if(ra.getFilePointer()>=endOffset)
				break;
			byte code = (byte) (0xff & ra.read());
			if(code == 0) // start element
			{
				tagName = ra.readUTF();
				writeAsciiChar('<');
				writeBytes(tagName.getBytes());
				int numAtts = ra.readInt();
				for(int i=0; i<numAtts; ++i)
				{
					writeAsciiChar(' ');
					String atName = ra.readUTF();
					writeBytes(atName.getBytes());
					writeAsciiChar('=');
					writeAsciiChar('"');
					byte attCode = (byte) (0xff & ra.read());
					while(attCode == 3)
					{
						writeText(ra.readUTF());
						attCode = (byte) (0xff & ra.read());
					}
					writeAsciiChar('"');
				}
				writeAsciiChar('>');
			}
			if(code == 1) // end element
			{
				tagName = ra.readUTF();
				writeAsciiChar('<');
				writeAsciiChar('/');
				writeBytes(tagName.getBytes());
				writeAsciiChar('>');
			}
			if(code == 2) // normal string
			{
				writeText(ra.readUTF());
			}
		}
	}

}
