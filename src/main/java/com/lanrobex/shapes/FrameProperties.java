/*
 * Frame property table: INSTANCE gets defaults for merge state, sizes, six border slots and text
 * direction, anchor and overflow, and isValidProperty admits a value only when its class matches
 * the one appended for that id. An unlisted id such as 502 or 505 is rejected unless the value is
 * the null marker.
 */
package com.lanrobex.shapes;

import android.util.SparseArray;

public class FrameProperties extends PropertyContainer {

	public static final FrameProperties INSTANCE = new FrameProperties();

	private static final SparseArray<Class<? extends Property2>> CLASS_BY_ID;

	static {
		CLASS_BY_ID = new SparseArray<Class<? extends Property2>>();
		IdNameRegistry.getInstance().registerConstants(FrameProperties.class,
				500);

		CLASS_BY_ID.append(501, IntProperty.class);
		// Raw EnumValue.class accepts a value of any enum type, so 503, 517, 518 and 519 do not
		// check which enum is wrapped.
		CLASS_BY_ID.append(503, EnumValue.class);
		CLASS_BY_ID.append(504, IntValue2.class);
		// Any ComplexValue subclass is allowed here; the default is the NoValue placeholder.
		CLASS_BY_ID.append(506, ComplexValue.class);
		CLASS_BY_ID.append(509, IntProperty.class);
		CLASS_BY_ID.append(507, IntProperty.class);
		CLASS_BY_ID.append(510, IntProperty.class);
		CLASS_BY_ID.append(508, IntProperty.class);
		CLASS_BY_ID.append(512, ElementHolder.class);
		CLASS_BY_ID.append(511, ElementHolder.class);
		CLASS_BY_ID.append(514, ElementHolder.class);
		CLASS_BY_ID.append(513, ElementHolder.class);
		CLASS_BY_ID.append(515, ElementHolder.class);
		CLASS_BY_ID.append(516, ElementHolder.class);
		CLASS_BY_ID.append(517, EnumValue.class);
		CLASS_BY_ID.append(518, EnumValue.class);
		CLASS_BY_ID.append(519, EnumValue.class);

		// These calls depend on CLASS_BY_ID being filled above, because INSTANCE already exists
		// and setProperty validates each one.
		INSTANCE.setProperty(501, IntProperty.DEFAULT);
		INSTANCE.setProperty(503, EnumValue.of(MergeState.NONE));
		INSTANCE.setProperty(504, IntValue2.ZERO);
		INSTANCE.setProperty(506, ComplexValue.NoValue.getInstance());

		INSTANCE.setProperty(509, IntProperty.DEFAULT);
		INSTANCE.setProperty(507, IntProperty.DEFAULT);
		INSTANCE.setProperty(510, IntProperty.DEFAULT);
		INSTANCE.setProperty(508, IntProperty.DEFAULT);

		// All six border slots start from Border2.DEFAULT.
		INSTANCE.setProperty(512, ElementHolder.of(Border2.DEFAULT));
		INSTANCE.setProperty(511, ElementHolder.of(Border2.DEFAULT));
		INSTANCE.setProperty(514, ElementHolder.of(Border2.DEFAULT));
		INSTANCE.setProperty(513,
		                     ElementHolder.of(Border2.DEFAULT));
		INSTANCE.setProperty(515, ElementHolder.of(Border2.DEFAULT));
		INSTANCE.setProperty(516,
		                     ElementHolder.of(Border2.DEFAULT));

		INSTANCE.setProperty(517,
		                     EnumValue.of(TextLayout.TextDirection.Horizontal));
		INSTANCE.setProperty(518, EnumValue.of(TextAnchor.TOP_LEFT));
		INSTANCE.setProperty(519, EnumValue.of(TextOverflow.Overflow));
	}

	@Override
	public final boolean isValidProperty(int id, Property2 value) {
		Class<? extends Property2> c = CLASS_BY_ID.get(id);
		return c != null && c.isInstance(value);
	}
}
