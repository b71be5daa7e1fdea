package com.lanrobex.shapes;

/**
 * Base of the entries of a style sheet: a named style with its flags, the index of the style it
 * is based on, and style-level properties (such as 1207). getType tells paragraph (0), character
 * (1), table (2) and numbering (3) styles apart.
 */
public abstract class Style2 extends SparsePropertySet {
	public String name;
	public boolean builtIn;
	private boolean primary;
	private boolean qFormat;
	private boolean semiHidden;
	private boolean unhideWhenUsed;
	private boolean locked;
	private boolean personal;
	private int uiPriority = -1;
	private int baseStyleIndex = -1;

	public abstract int getType();

	/**
	 * Maps the style indexes this style holds into the target document of the remapper.
	 */
	public void writeTo(PropertyRemapper remapper) {
		if (baseStyleIndex != -1) {
			baseStyleIndex = remapper.mapFontIndex(baseStyleIndex);
		}
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final boolean isBuiltIn() {
		return builtIn;
	}

	public final void setBuiltIn(boolean builtIn) {
		this.builtIn = builtIn;
	}

	public final boolean isPrimary() {
		return primary;
	}

	public final void setPrimary(boolean primary) {
		this.primary = primary;
	}

	public final boolean isQFormat() {
		return qFormat;
	}

	public final void setQFormat(boolean qFormat) {
		this.qFormat = qFormat;
	}

	public final boolean isSemiHidden() {
		return semiHidden;
	}

	public final void setSemiHidden(boolean semiHidden) {
		this.semiHidden = semiHidden;
	}

	public final boolean isUnhideWhenUsed() {
		return unhideWhenUsed;
	}

	public final void setUnhideWhenUsed(boolean unhideWhenUsed) {
		this.unhideWhenUsed = unhideWhenUsed;
	}

	public final boolean isLocked() {
		return locked;
	}

	public final void setLocked(boolean locked) {
		this.locked = locked;
	}

	public final boolean isPersonal() {
		return personal;
	}

	public final void setPersonal(boolean personal) {
		this.personal = personal;
	}

	public final int getUiPriority() {
		return uiPriority;
	}

	public final void setUiPriority(int uiPriority) {
		this.uiPriority = uiPriority;
	}

	public final int getBaseStyleIndex() {
		return baseStyleIndex;
	}

	public final void setBaseStyleIndex(int baseStyleIndex) {
		this.baseStyleIndex = baseStyleIndex;
	}
}
