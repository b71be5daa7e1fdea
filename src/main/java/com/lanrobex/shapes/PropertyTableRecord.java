package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The property table of a shape (record 0xF00B): simple and complex properties. The instance field
 * of the header holds the number of properties; the complex data follows all entries in order.
 */
public class PropertyTableRecord extends Record2 {
	private static final int VERTICES = 325;
	private static final int SEGMENT_INFO = 326;
	private static final int GUIDES = 342;
	private static final int TEXT = 192;

	private final List<NumberProperty> properties = new ArrayList<NumberProperty>();

	public PropertyTableRecord() {
		this((short) 0xF00B);
	}

	protected PropertyTableRecord(short recordId) {
		setOptions((short) 0x0003);
		setRecordId(recordId);
	}

	@Override
	public final int read(byte[] data, int offset, RecordFactory factory) {
		int length = readHeader(data, offset);
		int count = getInstance();
		int pos = offset + 8;
		int complexPos = pos + count * 6;
		int end = offset + 8 + length;
		properties.clear();
		for (int i = 0; i < count && pos + 6 <= end; i++, pos += 6) {
			short id = ByteUtil.readShort(data, pos);
			int value = ByteUtil.readInt(data, pos + 2);
			short number = (short) (id & 0x3FFF);
			boolean blip = (id & 0x4000) != 0;
			if ((id & 0x8000) != 0) {
				int size = value;
				// An array (the geometry's 0x145 to 0x157, gradient colours 0x197) whose size counts
				// its entries alone, as LibreOffice gives it, has its six-byte header before them too
				if ((number >= VERTICES && number <= 0x157 || number == 0x197) && value > 0 && complexPos + 6 <= end) {
					int entry = ByteUtil.readUnsignedShort(data, complexPos + 4);
					size += (entry == 0xFFF0 ? 4 : entry) * ByteUtil.readUnsignedShort(data, complexPos) == value ? 6 : 0;
				}
				size = Math.max(0, Math.min(size, end - complexPos));
				byte[] complex = new byte[size];
				System.arraycopy(data, complexPos, complex, 0, size);
				complexPos += size;
				properties.add(new ComplexProperty(number, blip, complex));
			} else {
				properties.add(new NumberProperty(number, blip, value));
			}
		}
		return 8 + length;
	}

	@Override
	public final int write(byte[] data, int offset) {
		computeSize();
		int pos = offset + writeHeader(data, offset, getRecordSize() - 8);
		for (NumberProperty property : properties) {
			pos += property.writeEntry(data, pos);
		}
		for (NumberProperty property : properties) {
			byte[] complex = property.getComplexData();
			System.arraycopy(complex, 0, data, pos, complex.length);
			pos += complex.length;
		}
		return pos - offset;
	}

	@Override
	public final int getRecordSize() {
		int size = 8;
		for (NumberProperty property : properties) {
			size += 6 + property.getComplexData().length;
		}
		return size;
	}

	/** The property with the number, cast to what the caller expects, or null. */
	@SuppressWarnings("unchecked")
	public final <T> T getProperty(int number) {
		for (NumberProperty property : properties) {
			if (property.getPropertyNumber() == number) {
				return (T) property;
			}
		}
		return null;
	}

	public final <T> T get(int number) {
		return getProperty(number);
	}

	/** Puts the property in, in place of one with the same number. */
	public final void addProperty(NumberProperty property) {
		for (int i = 0; i < properties.size(); i++) {
			if (properties.get(i).getPropertyNumber() == property.getPropertyNumber()) {
				properties.set(i, property);
				return;
			}
		}
		properties.add(property);
	}

	public final void add(NumberProperty property) {
		addProperty(property);
	}

	public final void put(NumberProperty property) {
		addProperty(property);
	}

	public final void setProperty(NumberProperty property) {
		addProperty(property);
	}

	public final List<NumberProperty> getProperties() {
		return properties;
	}

	public final List<NumberProperty> getAll() {
		return properties;
	}

	/** Orders the properties by number, as a file holds them. */
	public final void sortProperties() {
		Collections.sort(properties, new Comparator<NumberProperty>() {
			@Override
			public int compare(NumberProperty a, NumberProperty b) {
				return a.getPropertyNumber() - b.getPropertyNumber();
			}
		});
	}

	public final void sort() {
		sortProperties();
	}

	/** Sets the property count in the header and the body length. */
	public final void computeSize() {
		setInstance((short) properties.size());
		dataLength = getRecordSize() - 8;
	}

	public final void computeSizes() {
		computeSize();
	}

	public final void updateCount() {
		computeSize();
	}

	public final void updateLength() {
		computeSize();
	}

	public final void updateHeader() {
		computeSize();
	}

	private byte[] complexData(int number) {
		NumberProperty property = getProperty(number);
		return property == null || !property.isComplex() ? null : property.getComplexData();
	}

	public final byte[] getVertices() {
		return complexData(VERTICES);
	}

	public final byte[] getSegmentInfo() {
		return complexData(SEGMENT_INFO);
	}

	public final byte[] getGuides() {
		return complexData(GUIDES);
	}

	public final byte[] getTextData() {
		return complexData(TEXT);
	}
}
