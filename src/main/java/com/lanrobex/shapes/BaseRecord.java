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
	 * Record classes by record type. A type may have a container class (version 0xF) and an atom
	 * class; each is built with its (byte[] data, int offset, int size) constructor.
	 */
	private static final Map<Short, List<Class<? extends BaseRecord>>> RECORD_CLASSES =
			new HashMap<Short, List<Class<? extends BaseRecord>>>();

	static {
		register(-3803, ShapeInfo.class);
		register(-3801, PageSetup.class);
		register(-3800, QuadIntRecord.class);
		register(-3799, PairRecord.class);
		register(-3798, ShapeAtomGroup.class);
		register(-3797, ShapeGroupContainer.class);
		register(-3796, ShapeBundle.class);
		register(-3795, ShapeGroupInfo.class);
		register(-3794, SectionContainer.class);
		register(-3793, BorderContainer.class);
		register(-3793, BorderRecord.class);
		register(-3792, FontContainer.class);
		register(-3791, SlideShowSettingsContainer.class);
		register(-3790, ShapeSet.class);
		register(-3789, QuadIntAtom.class);
		register(-3788, TripleIntAtom.class);
		register(-3787, BinaryAtom.class);
		register(-3786, PairIntRecord.class);
		register(-3785, RecordBounds.class);
		register(-3783, FontRecord.class);
		register(-3782, SizeRecord.class);
		register(-3781, PairIntAtom.class);
		register(-3780, ListContainer.class);
		register(-3779, ChildRecordList.class);
		register(-3778, ShapeFlagsContainer.class);
		register(-3777, ListContainer2.class);
		register(-3776, FiveIntAtom.class);
		register(-3775, PaddingRecord.class);
		register(-3774, PropertyOption.class);
		register(-3773, IntAtom.class);
		register(-3772, SheetContainer.class);
		register(-3771, ShapeContainer.class);
		register(1000, DocumentRecord.class);
		register(1001, DocumentAtom.class);
		register(1006, DocumentContainer2.class);
		register(1007, ShapeFlagsAtom.class);
		register(1008, NotesContainer.class);
		register(1009, NotesAtom.class);
		register(1010, EnvironmentContainer.class);
		register(1011, SlidePersistRecord.class);
		register(1016, MainMasterContainer.class);
		register(1017, SlideInfoAtom.class);
		register(1023, OptionsContainerRecord.class);
		register(1024, TwelveByteRecord.class);
		register(1035, DrawingGroupContainer.class);
		register(1036, DocumentTree.class);
		register(1038, ByteArrayRecord1038.class);
		register(1041, ColorEntryContainer.class);
		register(1042, IntArrayAtom.class);
		register(1052, IntValueRecord1052.class);
		register(1053, IntValueRecord.class);
		register(1054, ByteArrayRecord1054.class);
		register(1055, IntValueRecord1055.class);
		register(1056, ByteValueRecord1056.class);
		register(1058, IntShortPairRecord.class);
		register(1059, ByteArrayRecord1059.class);
		register(1060, ByteValueRecord1060.class);
		register(1061, ByteValueRecord1061.class);
		register(1062, IntPairRecord.class);
		register(1064, ByteArrayRecord1064.class);
		register(2023, ByteArrayRecord2023.class);
		register(2032, ColorSchemeAtom.class);
		register(3009, IntValueRecord3009.class);
		register(3011, FlagsRecord2.class);
		register(3035, FlagAtom.class);
		register(3037, ByteValueRecord3037.class);
		register(3998, ShapeIdRecord.class);
		register(3999, IntValueRecord2.class);
		register(4000, UnicodeStringRecord.class);
		register(4001, BinaryBlockRecord.class);
		register(4002, EntryArrayRecord.class);
		register(4004, ShapePropertiesRecord.class);
		register(4005, ShapeRecord.class);
		register(4007, IntTripleRecord.class);
		register(4008, AnsiStringRecord.class);
		register(4012, RecordGroup.class);
		register(4014, ExRecordContainer.class);
		register(4015, IdRangeAtom.class);
		register(4016, ClientAnchorRecord.class);
		register(4017, ShapeRecordList.class);
		register(4019, ActionEntryContainer.class);
		register(4020, ShapeLocksRecord.class);
		register(4021, InteractionContainer.class);
		register(4022, ContainerRecordList.class);
		register(4026, CStringAtom.class);
		register(4040, SlideShowInfoContainer.class);
		register(4056, IntegerRecord.class);
		register(4058, HeaderFooterFlags.class);
		register(4063, ActionRecord.class);
		register(4071, StructureRecord.class);
		register(4080, SlideListContainer.class);
		register(4081, ObjectProperties.class);
		register(4082, ActionInfoContainer.class);
		register(4083, PaletteAtom.class);
		register(4086, CurrentUserAtom.class);
		register(4088, AnchorRecord.class);
		register(4090, HyperlinkRecord.class);
		register(4116, ObjectGroup.class);
		register(4117, BinaryDataRecord.class);
		register(5000, HeaderFooterAtom.class);
		register(5002, NamedTagRecord.class);
		register(6000, FiveByteRecord.class);
		register(6002, PersistDirectoryAtom.class);
		register(6010, IntRecord.class);
		register(6014, PropertyGroupRecord.class);
		register(6015, PointPairRecord.class);
		register(11003, SlideViewSettingsAtom.class);
		register(11008, CountRecord.class);
		register(11009, ScaleAtom.class);
		register(11010, OptionsGroup.class);
		register(11011, WindowSettings.class);
		register(11012, WindowGroup.class);
		register(11013, FlagsRecord3.class);
		register(11014, ValueContainer.class);
		register(11015, ValueRecord.class);
		register(11016, NamedStyleContainer.class);
		register(11017, FlagsRecord.class);
		register(11018, IndexRecord.class);
		register(12000, SlidePersistContainer.class);
		register(12001, ExObjRefAtom.class);
		register(12004, CustomShowListContainer.class);
		register(12005, PageIndexAtom.class);
		register(12006, SlideIdPairAtom.class);
		register(12007, NotesIdPairAtom.class);
		register(12010, TimelineAtom.class);
		register(12011, EditorOptionsContainer.class);
		register(12012, DocDiffContainer.class);
		register(12013, DiffContainer.class);
		register(14002, RgbaColorAtom.class);
		register(14003, ByteArrayContainerRecord.class);
		register(14100, PictureContainerRecord.class);
		register(14101, ColorPairRecord.class);
	}

	private static void register(int type, Class<? extends BaseRecord> recordClass) {
		List<Class<? extends BaseRecord>> classes = RECORD_CLASSES.get((short) type);
		if (classes == null) {
			classes = new ArrayList<Class<? extends BaseRecord>>();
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
			if (size < 8 || pos + size > end) {
				break;
			}
			records.add(createRecord(data, pos, size));
			pos += size;
		}
		return records.toArray(new BaseRecord[records.size()]);
	}

	private static BaseRecord createRecord(byte[] data, int pos, int size) {
		short options = ByteUtil.readShort(data, pos);
		List<Class<? extends BaseRecord>> classes = RECORD_CLASSES.get(ByteUtil.readShort(data, pos + 2));
		if (classes != null) {
			Class<? extends BaseRecord> chosen = classes.get(0);
			for (Class<? extends BaseRecord> c : classes) {
				if (ContainerRecord.class.isAssignableFrom(c) == ((options & 0xF) == 0xF)) {
					chosen = c;
				}
			}
			try {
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
