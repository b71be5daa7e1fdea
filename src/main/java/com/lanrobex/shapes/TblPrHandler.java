/*
 * Extends the table-properties collector to handle a "tblPr" element. It adds two rules, one for
 * "tblStyle" and one for "bidiVisual", in front of the eight rules built by the superclass. A
 * style id is resolved through the document to an index stored under key 0. The bidiVisual flag is
 * stored as a boolean under 1017, and both values go into the same tableProps that the superclass
 * fills and reports.
 */
package com.lanrobex.shapes;

import com.lanrobex.shapes.OnOffElement.StyleNameCallback;

import com.lanrobex.shapes.TblStyleHandler.TblStyleListener;

public final class TblPrHandler extends TablePropsHandler implements
		TblStyleListener {

	public TblPrHandler(TablePropsListener listener, DocxImportContext document) {
		super("tblPr", listener, document);

		// The super constructor has already set children, so the two new rules come first and the
		// inherited ones are copied after them.
		ChildRule rules[] = new ChildRule[2 + children.length];
		rules[0] = new NamedChildRule("tblStyle", new TblStyleHandler(this));
		rules[1] = new NamedChildRule("bidiVisual", new OnOffElement(
				"bidiVisual", new BidiVisualListener(this)));
		System.arraycopy(children, 0, rules, 2, children.length);

		this.children = rules;
	}

	static final class BidiVisualListener extends
			OwnedListener<TblPrHandler> implements StyleNameCallback {

		public BidiVisualListener(TblPrHandler owner) {
			super(owner);
		}

		/**
		 * Stores the on/off value of "bidiVisual" as a BooleanProperty under key 1017.
		 */
		@Override
		public final void accept(BooleanAttribute val) throws XmlParseException {
			this.owner
					.get()
					.tableProps
					.setValue(1017,
							BooleanProperty.valueOf(val.getValue()));
		}

	}

	@Override
	public final void onStyle(String id) {

		DocxImportContext document = this.documentRef.get();
		int index;

		// getListId returns -1 when the id is unknown, and then nothing is stored; otherwise the
		// index goes under key 0.
		if ((index = document.getListId(id)) != -1)
			this.tableProps.setValue(0,
					IntValue.of(index));

	}

}
