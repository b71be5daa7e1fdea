package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the PowerPoint binary records: an 8-byte header (options with version and instance,
 * record type, body length) followed by the body the subclass reads and writes.
 */
public abstract class BaseRecord {
	/**
	 * Record class names (in this package) by record type. A type may have a container class
	 * (version 0xF) and an atom class; each is built with its (byte[] data, int offset, int size)
	 * constructor.
	 */
	private static final Map<Short, List<String>> RECORD_CLASSES = new HashMap<Short, List<String>>();

	static {
		register(-3803, "ShapeInfo");
		register(-3801, "PageSetup");
		register(-3800, "QuadIntRecord");
		register(-3799, "PairRecord");
		register(-3798, "ShapeAtomGroup");
		register(-3797, "ShapeGroupContainer");
		register(-3796, "ShapeBundle");
		register(-3795, "ShapeGroupInfo");
		register(-3794, "SectionContainer");
		register(-3793, "BorderContainer");
		register(-3793, "BorderRecord");
		register(-3792, "FontContainer");
		register(-3791, "SlideShowSettingsContainer");
		register(-3790, "ShapeSet");
		register(-3789, "QuadIntAtom");
		register(-3788, "TripleIntAtom");
		register(-3787, "BinaryAtom");
		register(-3786, "PairIntRecord");
		register(-3785, "RecordBounds");
		register(-3783, "FontRecord");
		register(-3782, "SizeRecord");
		register(-3781, "PairIntAtom");
		register(-3780, "ListContainer");
		register(-3779, "ChildRecordList");
		register(-3778, "ShapeFlagsContainer");
		register(-3777, "EntryListContainer");
		register(-3776, "FiveIntAtom");
		register(-3775, "PaddingRecord");
		register(-3774, "PropertyOption");
		register(-3773, "IntAtom");
		register(-3772, "SheetContainer");
		register(-3771, "ShapeContainer");
		register(1000, "DocumentRecord");
		register(1001, "DocumentAtom");
		register(1006, "PptSlideContainer");
		register(1007, "ShapeFlagsAtom");
		register(1008, "NotesContainer");
		register(1009, "NotesAtom");
		register(1010, "EnvironmentContainer");
		register(1011, "SlidePersistRecord");
		register(1016, "MainMasterContainer");
		register(1017, "SlideInfoAtom");
		register(1023, "OptionsContainerRecord");
		register(1024, "TwelveByteRecord");
		register(1025, "PresentationInfo");
		register(1026, "SummaryContainer");
		register(1035, "DrawingGroupContainer");
		register(1036, "DocumentTree");
		register(1038, "ByteArrayRecord1038");
		register(1041, "ColorEntryContainer");
		register(1042, "IntArrayAtom");
		register(1052, "IntValueRecord1052");
		register(1053, "IntValueRecord");
		register(1054, "ByteArrayRecord1054");
		register(1055, "IntValueRecord1055");
		register(1056, "ByteValueRecord1056");
		register(1058, "IntShortPairRecord");
		register(1059, "ByteArrayRecord1059");
		register(1060, "ByteValueRecord1060");
		register(1061, "ByteValueRecord1061");
		register(1062, "IntPairRecord");
		register(1064, "ByteArrayRecord1064");
		register(2019, "BookmarkCollection");
		register(2023, "ByteArrayRecord2023");
		register(2000, "DocInfoList");
		register(2005, "ThemeList");
		register(2032, "ColorSchemeAtom");
		register(3009, "IntValueRecord3009");
		register(3011, "PlaceholderAtom");
		register(3035, "FlagAtom");
		register(3037, "ByteValueRecord3037");
		register(3998, "ShapeIdRecord");
		register(3999, "TextHeaderAtom");
		register(4000, "UnicodeStringRecord");
		register(4001, "BinaryBlockRecord");
		register(4002, "EntryArrayRecord");
		register(4003, "ObjectTable");
		register(4004, "ShapePropertiesRecord");
		register(4005, "ShapeRecord");
		register(4006, "TextRuler");
		register(4007, "IntTripleRecord");
		register(4008, "AnsiStringRecord");
		register(4010, "TextSpecialInfoRecord");
		register(4012, "RecordGroup");
		register(4014, "ExRecordContainer");
		register(4015, "IdRangeAtom");
		register(4016, "ClientAnchorRecord");
		register(4017, "ShapeRecordList");
		register(4019, "ActionEntryContainer");
		register(4020, "ShapeLocksRecord");
		register(4021, "InteractionContainer");
		register(4022, "ContainerRecordList");
		register(4023, "ThemeEntry");
		register(4024, "FontEmbedData");
		register(4026, "CStringAtom");
		register(4040, "SlideShowInfoContainer");
		register(4056, "IntegerRecord");
		register(4057, "SpacingInfo");
		register(4058, "HeaderFooterFlags");
		register(4063, "ActionRecord");
		register(4071, "StructureRecord");
		register(4073, "ColorRef");
		register(4080, "SlideListContainer");
		register(4081, "ObjectProperties");
		register(4082, "ActionInfoContainer");
		register(4083, "PaletteAtom");
		register(4086, "CurrentUserAtom");
		register(4088, "AnchorRecord");
		register(4090, "HyperlinkRecord");
		register(4116, "ObjectGroup");
		register(4117, "BinaryDataRecord");
		register(5000, "HeaderFooterAtom");
		register(5002, "NamedTagRecord");
		register(5003, "BinaryTagData");
		register(6000, "FiveByteRecord");
		register(6002, "PersistDirectoryAtom");
		register(6010, "IntRecord");
		register(6014, "PropertyGroupRecord");
		register(6015, "PointPairRecord");
		register(11003, "SlideViewSettingsAtom");
		register(11008, "CountRecord");
		register(11009, "ScaleAtom");
		register(11010, "OptionsGroup");
		register(11011, "WindowSettings");
		register(11012, "WindowGroup");
		register(11013, "FlagsRecord3");
		register(11014, "ValueContainer");
		register(11015, "ValueRecord");
		register(11016, "NamedStyleContainer");
		register(11017, "FlagsRecord");
		register(11018, "IndexRecord");
		register(12000, "SlidePersistContainer");
		register(12001, "ExObjRefAtom");
		register(12004, "CustomShowListContainer");
		register(12005, "PageIndexAtom");
		register(12006, "SlideIdPairAtom");
		register(12007, "NotesIdPairAtom");
		register(12010, "TimelineAtom");
		register(12011, "EditorOptionsContainer");
		register(12012, "DocDiffContainer");
		register(12013, "DiffContainer");
		register(14002, "RgbaColorAtom");
		register(14003, "ByteArrayContainerRecord");
		register(14100, "PictureContainerRecord");
		register(14101, "ColorPairRecord");
	}

	private static void register(int type, String recordClass) {
		List<String> classes = RECORD_CLASSES.get((short) type);
		if (classes == null) {
			classes = new ArrayList<String>();
			RECORD_CLASSES.put((short) type, classes);
		}
		classes.add(recordClass);
	}

	/**
	 * Reads the records that follow each other in data from offset over length bytes. A record
	 * type without a class of its own, or one its class cannot read, is kept as a
	 * ByteArrayRecordNoDefault. Reading stops at a header that does not fit in the range.
	 */
	public static BaseRecord[] parseRecords(byte[] data, int offset, int length) {
		List<BaseRecord> records = new ArrayList<BaseRecord>();
		int end = Math.min(offset + length, data.length);
		int pos = offset;
		while (pos + 8 <= end) {
			int size = 8 + ByteUtil.readInt(data, pos + 4);
			if (size < 8 || size > end - pos) {
				break;
			}
			records.add(createRecord(data, pos, size));
			pos += size;
		}
		return records.toArray(new BaseRecord[records.size()]);
	}

	private static BaseRecord createRecord(byte[] data, int pos, int size) {
		short options = ByteUtil.readShort(data, pos);
		List<String> names = RECORD_CLASSES.get(ByteUtil.readShort(data, pos + 2));
		if (names != null) {
			try {
				Class<? extends BaseRecord> chosen = null;
				for (String name : names) {
					Class<? extends BaseRecord> c =
							Class.forName("com.lanrobex.shapes." + name).asSubclass(BaseRecord.class);
					if (chosen == null || ContainerRecord.class.isAssignableFrom(c) == ((options & 0xF) == 0xF)) {
						chosen = c;
					}
				}
				Constructor<? extends BaseRecord> constructor =
						chosen.getConstructor(byte[].class, int.class, int.class);
				return constructor.newInstance(data, pos, size);
			} catch (ReflectiveOperationException | RuntimeException e) {
				// falls back to keeping the bytes
			}
		}
		return new ByteArrayRecordNoDefault(data, pos, size);
	}

	protected short recordOptions;
	protected short recordType;
	protected int recordLength;

	/**
	 * Reads the header at offset into recordOptions, recordType and recordLength.
	 */
	protected final void readHeader(byte[] data, int offset) {
		recordOptions = ByteUtil.readShort(data, offset);
		recordType = ByteUtil.readShort(data, offset + 2);
		recordLength = ByteUtil.readInt(data, offset + 4);
	}

	/**
	 * Reads the 8-byte header from a stream.
	 */
	protected void readHeader(java.io.InputStream in) throws IOException {
		recordOptions = ByteUtils.readShort(in);
		recordType = ByteUtils.readShort(in);
		recordLength = ByteUtils.readInt(in);
	}

	protected final void writeHeader(OutputStream out) throws IOException {
		writeShort(recordOptions, out);
		writeShort(recordType, out);
		writeInt(recordLength, out);
	}

	public static void writeInt(int value, OutputStream out) throws IOException {
		ByteUtil.writeInt(value, out);
	}

	public static void writeShort(short value, OutputStream out) throws IOException {
		ByteUtils.writeShort(value, out);
	}

	/**
	 * The instance is the high 12 bits of recordOptions; the low 4 bits (the version) stay.
	 */
	public final void setInstance(int instance) {
		recordOptions = (short) ((recordOptions & 0xF) | (instance << 4));
	}

	public final int getInstance() {
		return (recordOptions >> 4) & 0xFFF;
	}

	public short getRecordType() {
		return recordType;
	}

	/**
	 * Writes the whole record, header included.
	 */
	public abstract void write(OutputStream out) throws IOException;
}
