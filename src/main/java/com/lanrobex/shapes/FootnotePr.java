/*
 * Parses a note-properties element whose name the caller gives, collecting position, number
 * format, start number and restart mode into plain int fields. onStart resets the fields, child
 * elements overwrite them through the nested handlers or this class's own callbacks, and onClose
 * packs them into one NoteProps for the listener. The fields are shared across elements, so each
 * element relies on onStart running first.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class FootnotePr extends RuleBasedElementHandler implements NumFmtElement.NumFmtListener, DecimalNumberElement.BooleanCallback {

	public interface NoteListener {
		void accept(NoteProps properties) throws XmlParseException;
	}

	static final class PositionHandler extends OwnerCallback<FootnotePr> implements StringValElement.TextCallback {
		public PositionHandler(FootnotePr owner) {
			super(owner);
		}

		@Override
		public final void accept(StringAttribute inCallback) throws XmlParseException {
			String val = inCallback.getString();
			FootnotePr owner = ownerRef.get();
			// Maps the position keyword to 0..3. An unknown value throws AssertionError, which is
			// not a XmlParseException.
			if (val.compareTo("pageBottom") == 0)
				owner.position = 0;
			else if (val.compareTo("beneathText") == 0)
				owner.position = 1;
			else if (val.compareTo("sectEnd") == 0)
				owner.position = 2;
			else if (val.compareTo("docEnd") == 0)
				owner.position = 3;
			else
				throw new AssertionError();
		}
	}

	static final class RestartHandler extends OwnerCallback<FootnotePr> implements StringValElement.TextCallback {
		public RestartHandler(FootnotePr owner) {
			super(owner);
		}

		/**
		 * Maps continuous, eachSect and eachPage to 0, 1 and 2; any other value throws
		 * AssertionError, as in PositionHandler.
		 */
		@Override
		public final void accept(StringAttribute inCallback) throws XmlParseException {
			String val = inCallback.getString();
			FootnotePr owner = ownerRef.get();
			if (val.compareTo("continuous") == 0)
				owner.restartMode = 0;
			else if (val.compareTo("eachSect") == 0)
				owner.restartMode = 1;
			else if (val.compareTo("eachPage") == 0)
				owner.restartMode = 2;
			else
				throw new AssertionError();
		}
	}

	/**
	 * Used for numStart; it writes the same field as this class's own accept(IntAttribute).
	 */
	static final class StartHandler extends OwnerCallback<FootnotePr> implements DecimalNumberElement.BooleanCallback {
		public StartHandler(FootnotePr owner) {
			super(owner);
		}

		@Override
		public final void accept(IntAttribute inCallback) throws XmlParseException {
			ownerRef.get().startNumber = inCallback.getInteger().intValue();
		}
	}

	/**
	 * Held weakly, so the listener must be kept reachable elsewhere; it stays null when the
	 * constructor gets a null owner, and onClose then cannot deliver.
	 */
	protected WeakReference<NoteListener> listener;

	protected int position;
	protected int numberFormat;
	protected int startNumber;
	protected int restartMode;

	public FootnotePr(String name, NoteListener owner) {
		super(name);
		if (owner != null)
			listener = new WeakReference<NoteListener>(owner);
		childRules = new ChildRule[]{
				new NamedChildRule("pos", new StringValElement("pos", new PositionHandler(this))),
				new NamedChildRule("numFmt", new NumFmtElement("numFmt", this)),
				new NamedChildRule("numStart", new DecimalNumberElement("numStart", new StartHandler(this))),
				new NamedChildRule("numRestart", new StringValElement("numRestart", new RestartHandler(this)))
		};
	}

	@Override
	public final void onClose(XmlParserBase inPullParser) throws XmlParseException {
		super.onClose(inPullParser);
		listener.get().accept(new NoteProps(position, numberFormat, startNumber, restartMode));
	}

	/**
	 * Defaults depend on the element name: footnotePr starts at position 0 (pageBottom in
	 * PositionHandler's mapping) and format 0, any other name at 3 and 3. For example, an
	 * endnotePr element with no children closes with NoteProps(3, 3, 1, 0).
	 */
	@Override
	public final void onStart(String name, Attributes atts, XmlParserBase inPullParser) throws XmlParseException {
		super.onStart(name, atts, inPullParser);
		if (name.compareTo("footnotePr") == 0) {
			position = 0;
			numberFormat = 0;
		} else {
			position = 3;
			numberFormat = 3;
		}
		startNumber = 1;
		restartMode = 0;
	}

	/**
	 * Receives the code reported by the numFmt child.
	 */
	@Override
	public final void accept(IntValue value) {
		numberFormat = value.getValue();
	}

	@Override
	public final void accept(IntAttribute inCallback) throws XmlParseException {
		startNumber = inCallback.getInteger().intValue();
	}
}
