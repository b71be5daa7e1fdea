/*
 * Picks the record class for the header at pos from its 2-byte options word and the 2-byte id that
 * follows, then stamps both onto the new record; the factory reads no body bytes itself.
 */
package com.lanrobex.shapes;

public final class OfficeArtRecordFactory implements RecordFactory {

	@Override
	public final Record2 createRecord(byte[] data, int pos) {
		short ver = ByteUtil.readShort(data, pos);
		// Moves past the options word, so the id is taken from pos + 2.
		pos += 2;

		short instance = ByteUtil.readShort(data, pos);

		// A low nibble of 15 makes a OfficeArtContainer, except for ids -4083 and -4079, which get
		// their own classes in the switch.
		if ((ver & 0xF) == 15
				&& (instance != -4083 && instance != -4079)) {
			OfficeArtContainer container = new OfficeArtContainer();
			container.setRecordId(instance);
			container.setOptions(ver);

			return container;
		}
		// Ids -4072 through -3817 inclusive become atoms: three ids get TextAtomRecord, three
		// MediaAtomRecord, the rest plain AtomRecord.
		if ((instance >= -4072) && (instance <= -3817)) {
			AtomRecord atom;
			if ((instance == -4065)
					|| (instance == -4067)
					|| (instance == -4066)) {
				atom = new TextAtomRecord();
			} else {
				if ((instance == -4070)
						|| (instance == -4069)
						|| (instance == -4068)) {
					atom = new MediaAtomRecord();
				} else {
					atom = new AtomRecord();
				}
			}
			atom.setRecordId(instance);
			atom.setOptions(ver);

			return atom;
		}

		Record2 result;
		switch (instance) {
			case -4090:
				result = new DrawingGroup();
				break;
			case -4089:
				result = new PictureRecord();
				break;
			case -4088:
				result = new HeaderRecord();
				break;
			case -4087:
				result = new GroupShapeRecord();
				break;
			case -4086:
				result = new EscherSimpleProperty();
				break;
			case -4085:
				result = new PropertyTableRecord();
				break;
			case -4081:
				result = new ChildAnchorRecord();
				break;
			// pos points at the id here, so pos + 2 is the 4-byte body length; 8 gives
			// BoundsRecord, any other value DocClientAnchorRecord.
			case -4080:
				// a presentation's client anchor is four shorts (an 8-byte body), a document's one int
				result = ByteUtil.readInt(data, pos + 2) == 8 ? new BoundsRecord() : new DocClientAnchorRecord();
				break;
			case -4079:
				result = new ClientDataRecord();
				break;
			case -4078:
				result = new Record2();
				break;
			case -4076:
				result = new ConnectorRecord();
				break;
			case -4083:
				result = new ClientTextboxRecord();
				break;
			case -4073:
				result = new SegmentRecord();
				break;
			case -3816:
				result = new DrawingGroupRecord();
				break;
			case -3815:
				result = new BlipStoreRecord();
				break;
			case -3814:
				result = new BlipRecord();
				break;
			case -3811:
				result = new BlipCollectionRecord();
				break;
			case -3810:
				result = new ShapeGroupRecord();
				break;
			case -3807:
				result = new CommentRecord();
				break;
			case -3806:
				result = new EscherChildRecord();
				break;
			// A record id without a class of its own keeps its body as bytes.
			default:
				result = new Record2();
				break;
		}
		// Every record from the switch, including plain Record2 ones from the default, gets the
		// header's options and id, as the container and atom branches above do.
		result.setOptions(ver);
		result.setRecordId(instance);
		return result;
	}

}
