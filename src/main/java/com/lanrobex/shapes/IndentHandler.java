/*
 * Copies the twelve optional indentation attributes of an ind element, each read under the prefix
 * of namespace -1, into an Indent node. The node goes to the listener at the start tag. start,
 * end, left, right, hanging and firstLine are kept as strings, and their Chars counterparts are
 * parsed as whole numbers.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public final class IndentHandler extends WordElementHandler {
	
	 public final void onStart(String paramString, Attributes paramAttributes, XmlParserBase paramParseContext)
			    throws XmlParseException
	 {
		 super.onStart(paramString, paramAttributes, paramParseContext);
			    ElementInfo localElementInfo = paramParseContext.findNamespaceById(-1);
			    String str = localElementInfo.prefix;
			     String str1 =  paramAttributes.getValue( str  + "start" );
			    if (str1 != null)
			      this.indent.start = str1;
			     str1 =  paramAttributes.getValue( str  + "startChars" );
			    if (str1 != null)
			      this.indent.startChars = BigInteger.valueOf(Long.parseLong(str1));
			     str1 =  paramAttributes.getValue( str  + "end" );
			    if (str1 != null)
			      this.indent.end = str1;
			     str1 =  paramAttributes.getValue( str  + "endChars" );
			    if (str1 != null)
			      this.indent.endChars = BigInteger.valueOf(Long.parseLong(str1));
			     str1 =  paramAttributes.getValue( str  + "left" );
			    if (str1 != null)
			      this.indent.left = str1;
			     str1 =  paramAttributes.getValue( str  + "leftChars" );
			    if (str1 != null)
			      this.indent.leftChars = BigInteger.valueOf(Long.parseLong(str1));
			     str1 =  paramAttributes.getValue( str  + "right" );
			    if (str1 != null)
			      this.indent.right = str1;
			     str1 =  paramAttributes.getValue( str  + "rightChars" );
			    if (str1 != null)
			      this.indent.rightChars = BigInteger.valueOf(Long.parseLong(str1));
			     str1 =  paramAttributes.getValue( str  + "hanging" );
			    if (str1 != null)
			      this.indent.hanging = str1;
			     str1 =  paramAttributes.getValue( str  + "hangingChars" );
			    if (str1 != null)
			      this.indent.hangingChars = BigInteger.valueOf(Long.parseLong(str1));
			     str1 =  paramAttributes.getValue( str  + "firstLine" );
			    if (str1 != null)
			      this.indent.firstLine = str1;
			     str1 =  paramAttributes.getValue( str  + "firstLineChars" );
			    if (str1 != null)
			      this.indent.firstLineChars = BigInteger.valueOf(Long.parseLong(str1));
			    // The listener is called only after all twelve attributes are checked, so it sees
			    // the completed node.
			    this.listener.accept(this.indent);
	 }

	/**
	 * These fields are declared after onStart but are assigned in the constructor, before any
	 * parser callback can run.
	 */
	private Indent indent;
	private Listener listener;

	public IndentHandler(Listener listener) {
		super("ind");
		this.listener = listener;
		this.indent = new Indent();
		this.indent.setName("ind");
	}

	public static abstract interface Listener {
		public abstract void accept(Indent paramIndent);
	}
}
