package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Turns a lock element into an SdtLockNode node. Only val is read, under the prefix of namespace -1, and
 * the node is reported as soon as the start tag is read.
 */
public final class LockHandler extends WordElementHandler
{
	   public final void onStart(String paramString, Attributes paramAttributes, XmlParserBase paramParseContext)
			    throws XmlParseException
			  {
			    super.onStart(paramString, paramAttributes, paramParseContext);
			    ElementInfo localElementInfo = paramParseContext.findNamespaceById(-1);
			    String str = localElementInfo.prefix;
			     String str1 =  paramAttributes.getValue( str  + "val" );
			    if (str1 != null)
			      this.lock.val = str1;
			    this.listener.accept(this.lock);
			  }

	private SdtLockNode lock;
	private Listener listener;

	public LockHandler(Listener listener)
	{
		super("lock");
		this.listener = listener;
		this.lock = new SdtLockNode();
		this.lock.setName("lock");
	}

	public static abstract interface Listener
	{
		public abstract void accept(SdtLockNode paramSdtId);
	}
}
