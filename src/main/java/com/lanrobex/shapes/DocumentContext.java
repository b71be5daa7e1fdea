/*
 * Gives read and edit access to a loaded document: its title, indexed styles, numberings and
 * objects, its parts by kind, index or name, and run properties by character index. RawTextSaver
 * reads the title, the property reader and the objects, and walks the object slots up to getLength
 * with removeObject and setObject.
 */
package com.lanrobex.shapes;

public interface DocumentContext {
	int getCurrentPosition();

	int getLength();

	String getTitle();

	StyleSheet getRelations();

	ShapeBase getStyle(int index);

	ColorScheme2 getNumbering(int index);

	/** The theme colours that scheme colours resolve against. */
	ColorScheme2 getColorScheme();

	ImageSource2 getObject(int index);

	int getIndexCount();

	SectionList getMainPart();

	SectionList getFootnotePart();

	SectionList getSectionPart();

	SectionList getHeaderPart();

	SectionList getFooterPart();

	int getPartCount();

	int getObjectCount();

	PropertySet2 getDocumentProperties();

	PropertySet2 getRunProperties(int charIndex);

	PropertySet2 getPartProperties(int index);

	String getPartName(int index);

	int indexOfPart(String partName);

	void removeObject(int index);

	void setObject(int index, ImageSource2 data);

	HeaderFooterPart getPropertyReader();

	public interface Marker {
	}
}
