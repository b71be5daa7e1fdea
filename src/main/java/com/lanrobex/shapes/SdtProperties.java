/*
 * Collects the property children of a structured document tag. Each recognized child name maps to
 * one list: createChild builds a fresh handler of the matching type, appends it and returns it so
 * the caller can fill it, and an unknown name throws a RuntimeException. Each list keeps its
 * children in document order and accepts repeats, so two alias children yield a two-element
 * aliases list. No attributes are read.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SdtProperties extends ElementHandler {

	/**
	 * Every list starts empty in the constructor, so a child name that never appears leaves its
	 * list empty rather than null.
	 */
	public List<RunProps> runProperties;
	public List<StringElement> aliases;
	public List<Lock> locks;
	public List<SdtPlaceholder> placeholders;
	public List<OnOff> showingPlaceholders;
	public List<DataBinding> dataBindings;
	public List<OnOff> temporaries;
	public List<DecimalNumber> ids;
	public List<StringElement> tags;
	public List<Empty2> equations;
	public List<SdtComboBox> comboBoxes;
	public List<SdtDate> dates;
	public List<SdtDocPart> docPartObjs;
	public List<SdtDocPart> docPartLists;
	public List<SdtDropDownList> dropDownLists;
	public List<Empty2> pictures;
	public List<Empty2> richTexts;
	public List<SdtText> texts;
	public List<Empty2> citations;
	public List<Empty2> groups;
	public List<Empty2> bibliographies;

	/**
	 * The lists are created eagerly because createChild appends to them without checking for null.
	 */
	public SdtProperties() {
		runProperties = new ArrayList<RunProps>();
		aliases = new ArrayList<StringElement>();
		locks = new ArrayList<Lock>();
		placeholders = new ArrayList<SdtPlaceholder>();
		showingPlaceholders = new ArrayList<OnOff>();
		dataBindings = new ArrayList<DataBinding>();
		temporaries = new ArrayList<OnOff>();
		ids = new ArrayList<DecimalNumber>();
		tags = new ArrayList<StringElement>();
		equations = new ArrayList<Empty2>();
		comboBoxes = new ArrayList<SdtComboBox>();
		dates = new ArrayList<SdtDate>();
		docPartObjs = new ArrayList<SdtDocPart>();
		docPartLists = new ArrayList<SdtDocPart>();
		dropDownLists = new ArrayList<SdtDropDownList>();
		pictures = new ArrayList<Empty2>();
		richTexts = new ArrayList<Empty2>();
		texts = new ArrayList<SdtText>();
		citations = new ArrayList<Empty2>();
		groups = new ArrayList<Empty2>();
		bibliographies = new ArrayList<Empty2>();
	}

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// Names are compared exactly and case-sensitively with the element's local name, so a
		// differently cased name falls through to the final exception.
		if ("rPr".equals(localName)) {
			RunProps tmp = new RunProps();
			runProperties.add(tmp);
			return tmp;
		} else if ("alias".equals(localName)) {
			StringElement tmp = new StringElement();
			aliases.add(tmp);
			return tmp;
		} else if ("lock".equals(localName)) {
			Lock tmp = new Lock();
			locks.add(tmp);
			return tmp;
		} else if ("placeholder".equals(localName)) {
			SdtPlaceholder tmp = new SdtPlaceholder();
			placeholders.add(tmp);
			return tmp;
		} else if ("showingPlcHdr".equals(localName)) {
			OnOff tmp = new OnOff();
			showingPlaceholders.add(tmp);
			return tmp;
		} else if ("dataBinding".equals(localName)) {
			DataBinding tmp = new DataBinding();
			dataBindings.add(tmp);
			return tmp;
		} else if ("temporary".equals(localName)) {
			OnOff tmp = new OnOff();
			temporaries.add(tmp);
			return tmp;
		} else if ("id".equals(localName)) {
			DecimalNumber tmp = new DecimalNumber();
			ids.add(tmp);
			return tmp;
		} else if ("tag".equals(localName)) {
			StringElement tmp = new StringElement();
			tags.add(tmp);
			return tmp;
		} else if ("equation".equals(localName)) {
			Empty2 tmp = new Empty2();
			equations.add(tmp);
			return tmp;
		} else if ("comboBox".equals(localName)) {
			SdtComboBox tmp = new SdtComboBox();
			comboBoxes.add(tmp);
			return tmp;
		} else if ("date".equals(localName)) {
			SdtDate tmp = new SdtDate();
			dates.add(tmp);
			return tmp;
		} else if ("docPartObj".equals(localName)) {
			SdtDocPart tmp = new SdtDocPart();
			docPartObjs.add(tmp);
			return tmp;
		} else if ("docPartList".equals(localName)) {
			SdtDocPart tmp = new SdtDocPart();
			docPartLists.add(tmp);
			return tmp;
		} else if ("dropDownList".equals(localName)) {
			SdtDropDownList tmp = new SdtDropDownList();
			dropDownLists.add(tmp);
			return tmp;
		} else if ("picture".equals(localName)) {
			Empty2 tmp = new Empty2();
			pictures.add(tmp);
			return tmp;
		} else if ("richText".equals(localName)) {
			Empty2 tmp = new Empty2();
			richTexts.add(tmp);
			return tmp;
		} else if ("text".equals(localName)) {
			SdtText tmp = new SdtText();
			texts.add(tmp);
			return tmp;
		} else if ("citation".equals(localName)) {
			Empty2 tmp = new Empty2();
			citations.add(tmp);
			return tmp;
		} else if ("group".equals(localName)) {
			Empty2 tmp = new Empty2();
			groups.add(tmp);
			return tmp;
		} else if ("bibliography".equals(localName)) {
			Empty2 tmp = new Empty2();
			bibliographies.add(tmp);
			return tmp;
		} else {
			throw new RuntimeException("Element 'CT_SdtPr' sholdn't have child element '" + localName + "'!");
		}
	}

}
