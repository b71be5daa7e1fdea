/*
 * Builds the non-visual properties of an ink content part while XML is parsed. Each accepted child
 * element gets a fresh handler, which is stored in a field and returned to the caller to fill.
 * Only three child names in the PowerPoint 2010 main namespace are accepted, and any other child
 * throws.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ContentPartNonVisual extends ElementHandler {
	public NonVisualDrawingProps nonVisualProps;
	public NonVisualInkContentPartProperties contentPartProps;
	public ApplicationNonVisualProps appNonVisualProps;

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
	}

	@Override
	public final ElementHandler createChild(final String uri,
			final String localName) {
		// A repeated child replaces the handler stored for the earlier one.
		if ("cNvPr".equals(localName)
				&& this
						.namespaceMatches("http://schemas.microsoft.com/office/powerpoint/2010/main",
								uri)) {
			return this.nonVisualProps = new NonVisualDrawingProps();
		}
		if ("cNvContentPartPr".equals(localName)
				&& this
						.namespaceMatches("http://schemas.microsoft.com/office/powerpoint/2010/main",
								uri)) {
			return this.contentPartProps = new NonVisualInkContentPartProperties();
		}
		if ("nvPr".equals(localName)
				&& this
						.namespaceMatches("http://schemas.microsoft.com/office/powerpoint/2010/main",
								uri)) {
			return this.appNonVisualProps = new ApplicationNonVisualProps();
		}
		throw new RuntimeException(
				"Element 'CT_ContentPartNonVisual' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		return this.createChild(null, localName);
	}
}
