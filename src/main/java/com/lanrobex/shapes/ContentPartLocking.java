/*
 * Records which edits are locked on a content part by reading ten boolean attributes, and accepts
 * only an extension-list child. readAttributes changes only the flags whose attribute is present,
 * so the rest keep their false defaults. createChild builds the nested ExtensionList handler and
 * keeps a reference to it here.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ContentPartLocking extends ElementHandler
{

	/**
	 * Attribute names differ from field names in two places: "noGrp" sets noGroup and "noRot" sets
	 * noRotate.
	 */
	public boolean noGroup = false;
	public boolean noSelect = false;
	public boolean noRotate = false;
	public boolean noChangeAspect = false;
	public boolean noMove = false;
	public boolean noResize = false;
	public boolean noEditPoints = false;
	public boolean noAdjustHandles = false;
	public boolean noChangeArrowheads = false;
	public boolean noChangeShapeType = false;
	public ExtensionList extensionList;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
		String s;
		// A flag becomes true for "1" or for "true" in any letter case, because
		// Boolean.parseBoolean ignores case. "0", "false" or any other text gives false; for
		// example, noMove="yes" sets false.
		if ((s = attributes.getValue("", "noGrp")) != null)
			this.noGroup = Boolean.parseBoolean(s) || "1".equals(s);
		if ((s = attributes.getValue("", "noSelect")) != null)
			this.noSelect = Boolean.parseBoolean(s) || "1".equals(s);
		if ((s = attributes.getValue("", "noRot")) != null)
			this.noRotate = Boolean.parseBoolean(s) || "1".equals(s);
		if ((s = attributes.getValue("", "noChangeAspect")) != null)
			this.noChangeAspect = Boolean.parseBoolean(s) || "1".equals(s);
		if ((s = attributes.getValue("", "noMove")) != null)
			this.noMove = Boolean.parseBoolean(s) || "1".equals(s);
		if ((s = attributes.getValue("", "noResize")) != null)
			this.noResize = Boolean.parseBoolean(s) || "1".equals(s);
		if ((s = attributes.getValue("", "noEditPoints")) != null)
			this.noEditPoints = Boolean.parseBoolean(s) || "1".equals(s);
		if ((s = attributes.getValue("", "noAdjustHandles")) != null)
			this.noAdjustHandles = Boolean.parseBoolean(s) || "1".equals(s);
		if ((s = attributes.getValue("", "noChangeArrowheads")) != null)
			this.noChangeArrowheads = Boolean.parseBoolean(s) || "1".equals(s);
		if ((s = attributes.getValue("", "noChangeShapeType")) != null)
			this.noChangeShapeType = Boolean.parseBoolean(s) || "1".equals(s);
	}

	@Override
	public final ElementHandler createChild(String url, String localName)
	{
		// Both the local name and the namespace must match. A second extLst replaces the stored
		// list with a fresh one.
		if ("extLst".equals(localName) && this.namespaceMatches("http://schemas.microsoft.com/office/drawing/2010/main", url))
		{
			this.extensionList = new ExtensionList();
			return this.extensionList;
		}
		else
		{
			throw new RuntimeException("Element 'CT_ContentPartLocking' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		// Passes a null namespace on, so whether extLst is accepted here depends on how
		// namespaceMatches treats null.
		return this.createChild(null, localName);
	}
}
