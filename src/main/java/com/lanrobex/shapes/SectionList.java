package com.lanrobex.shapes;

/**
 * A story cut into numbered parts (the sections, notes or comments of a document), each with its
 * own properties. The writers read it under further names, which map onto these.
 */
public interface SectionList {
	int size();

	PropertySet2 nodeAt(int index);

	HeaderFooterPart isInTable(int index);

	default int getSectionCount() {
		return size();
	}

	default int getCount() {
		return size();
	}

	default HeaderFooterPart getSection(int index) {
		return isInTable(index);
	}

	default HeaderFooterPart getPart(int index) {
		return isInTable(index);
	}

	default HeaderFooterPart getItem(int index) {
		return isInTable(index);
	}

	default PropertySet2 getProperties(int index) {
		return nodeAt(index);
	}
}
