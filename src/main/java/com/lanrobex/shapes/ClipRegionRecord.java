package com.lanrobex.shapes;

import android.graphics.Path;
import android.graphics.Region;

/**
 * The base abstract record class for clipping records
 */
public abstract class ClipRegionRecord extends SerializableElement {
	/**
	 * Constructs the object
	 */
	public ClipRegionRecord(int recordType, Region.Op mode) {
		super(recordType);
		this.mode = mode;
	}

	/** The new clip mode */
	protected Region.Op mode;
	
	public final void clipPath(RenderTarget rt, Path path) {
		if (path != null){
			rt.getCanvas().clipPath(path, mode);
		}
	}

	/**
	 * Converts the integer value to the corresponding region mode
	 */
	public static Region.Op toRegionOp(int value) {
		Region.Op region = Region.Op.UNION;
		switch (value) {
		case 1:
			region = Region.Op.INTERSECT;
			break;
		case 2:
			region = Region.Op.UNION;
			break;
		case 3:
			region = Region.Op.XOR;
			break;
		case 4:
			region = Region.Op.DIFFERENCE;
			break;
		case 5:
			region = Region.Op.REPLACE;
			break;
		}
		return region;
	}

	public String toString() {
		return super.toString() + " mode: " + mode.name();
	}
}
