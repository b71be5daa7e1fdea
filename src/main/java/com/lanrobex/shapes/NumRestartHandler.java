package com.lanrobex.shapes;

import org.xml.sax.Attributes;

   /**
    * Turns a numRestart element into a NumRestartNode node. The node is handed to the listener in
    * readAttributes, at the start tag, rather than when the element closes.
    */
   public final class NumRestartHandler extends WordElementHandler
  {
	   
	   public final void onStart(String paramString, Attributes paramAttributes, XmlParserBase paramParseContext)
			    throws XmlParseException
			  {
			    super.onStart(paramString, paramAttributes, paramParseContext);
			    ElementInfo localElementInfo = paramParseContext.findNamespaceById(-1);
			    String str = localElementInfo.prefix;
			     // val is looked up under the prefix of namespace -1. If it is absent, the node
			     // keeps whatever val it was created with.
			     String str1 =  paramAttributes.getValue( str  + "val" );
			    if (str1 != null)
			      this.restart.val = str1;
			    this.listener.accept(this.restart);
			  }

    private NumRestartNode restart;
    private Listener listener;

    public NumRestartHandler(Listener paramLineNumberHandler)
    {
      super("numRestart");
      this.listener = paramLineNumberHandler;
      this.restart = new NumRestartNode();
      this.restart.setName("numRestart");
    }

    public static abstract interface Listener
    {
      public abstract void accept(NumRestartNode paramColumns);
    }
  }
