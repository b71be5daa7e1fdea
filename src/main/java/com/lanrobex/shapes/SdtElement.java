/*
 * Registers one child rule: sdtContent goes to a content handler built with the same document.
 */
package com.lanrobex.shapes;

public final class SdtElement extends RuleBasedElementHandler {

	// ********************************* constructor ********************************//

	public SdtElement(DocxImportContext document) {
		super("sdt");
		children = new ChildRule[] { new NamedChildRule(
				"sdtContent", new SdtContentElement(document))

		};
	}

}
