package com.lanrobex.shapes;

/**
 * Makes the empty EMF record for a record type number (the EMR_ values of EmfRecordType);
 * EmfRecordReader then reads the record's body into it. A type without a record class gives an
 * UnknownRecord, which is read past.
 */
public final class EmfRecordFactory {

	public SerializableElement create(int type) {
		switch (type) {
		case 3: return new PolygonShape();
		case 7: return new PolyPolylineRecord();
		case 8: return new PointListShape();
		case 10: return new PointRecord();
		case EofRecord.TYPE: return new EofRecord();
		case 19: return new SetPolyFillModeRecord();
		case 22: return new SetTextAlignRecord();
		case 24: return new SetBkModeRecord();
		case 25: return new SetColorRecord();
		case 26: return new ClipOffsetOp();
		case 27: return new MoveToCommand();
		case 36: return new ModifyWorldTransformRecord();
		case 37: return new SelectObjectRecord();
		case 42: return new OvalShape();
		case 47: return new PieRecord();
		case 54: return new MfLineTo();
		case 0x37: return new ArcToRecord();
		case 59: return new FillPathRecord();
		case 62: return new PathFillOperation();
		case 63: return new ClipPathRecord();
		case 75: return new ClipRegionDrawable();
		case 0x4c: return new BitBltRecord();
		case 81: return new StretchDibRecord();
		case 90: return new PolylineRecord();
		case 91: return new PointsGeometry();
		default: return new UnknownRecord(type);
		}
	}
}
