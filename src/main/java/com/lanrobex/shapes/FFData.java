/*
 * Collects the children of a form field data element. Each child kind goes to its own list, so
 * repeated children are all kept in document order instead of being overwritten, unlike the single
 * fields in FFCheckBox or FFTextInput. The checkBox, ddList and textInput branches create
 * FFCheckBox, FFDDList and FFTextInput handlers, which then parse their own children, so the whole
 * form field forms a small tree. No attributes are read, and an unknown child name throws.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FFData extends ElementHandler {

	public List<FFName> names = new ArrayList<FFName>();

	/**
	 * enabled and calcOnExit share the OnOff type and differ only in which list the new handler
	 * joins.
	 */
	public List<OnOff> enabled = new ArrayList<OnOff>();

	public List<OnOff> calcOnExit = new ArrayList<OnOff>();

	/**
	 * Entry and exit macros also share one type, MacroName, and are kept apart only by the list
	 * they go to.
	 */
	public List<MacroName> entryMacros = new ArrayList<MacroName>();

	public List<MacroName> exitMacros = new ArrayList<MacroName>();

	public List<FFHelpText> helpTexts = new ArrayList<FFHelpText>();

	public List<FFStatusText> statusTexts = new ArrayList<FFStatusText>();

	public List<FFCheckBox> checkBoxes = new ArrayList<FFCheckBox>();

	public List<FFDDList> dropDownLists = new ArrayList<FFDDList>();

	public List<FFTextInput> textInputs = new ArrayList<FFTextInput>();

	/**
	 * The element itself has no attributes to read.
	 */
	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
	}

	/**
	 * Dispatch uses the local name only; the returned handler is the same object just added to its
	 * list.
	 */
	@Override
	public final ElementHandler createChild(final String localName) {
		if ("name".equals(localName)) {
			final FFName name = new FFName();
			this.names.add(name);
			return name;
		} else if ("enabled".equals(localName)) {
			final OnOff onOff = new OnOff();
			this.enabled.add(onOff);
			return onOff;
		} else if ("calcOnExit".equals(localName)) {
			final OnOff onOff = new OnOff();
			this.calcOnExit.add(onOff);
			return onOff;
		} else if ("entryMacro".equals(localName)) {
			final MacroName macroName = new MacroName();
			this.entryMacros.add(macroName);
			return macroName;
		} else if ("exitMacro".equals(localName)) {
			final MacroName macroName = new MacroName();
			this.exitMacros.add(macroName);
			return macroName;
		} else if ("helpText".equals(localName)) {
			final FFHelpText helpText = new FFHelpText();
			this.helpTexts.add(helpText);
			return helpText;
		} else if ("statusText".equals(localName)) {
			final FFStatusText statusText = new FFStatusText();
			this.statusTexts.add(statusText);
			return statusText;
		} else if ("checkBox".equals(localName)) {
			final FFCheckBox checkBox = new FFCheckBox();
			this.checkBoxes.add(checkBox);
			return checkBox;
		} else if ("ddList".equals(localName)) {
			final FFDDList ddList = new FFDDList();
			this.dropDownLists.add(ddList);
			return ddList;
		} else if ("textInput".equals(localName)) {
			final FFTextInput textInput = new FFTextInput();
			this.textInputs.add(textInput);
			return textInput;
		}
		// Unknown child names throw an unchecked RuntimeException.
		throw new RuntimeException("Element 'CT_FFData' sholdn't have child element '"
				+ localName + "'!");
	}
}
