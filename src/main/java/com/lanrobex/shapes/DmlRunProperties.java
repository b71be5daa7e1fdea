package com.lanrobex.shapes;

/**
 * Properties of a set of text runs.
 */
public final class DmlRunProperties implements Cloneable {

	/**
	 * <b>sz</b><br />
	 * The size of the text run, or -1 if not set.<br />
	 */
	public int		fontSize	= -1;
	/**
	 * <b>b</b><br />
	 * Specifies if bold formatting shall be applied to the text.<br />
	 * <tt>Default:</tt> {@link TriState#UNSET}<br />
	 */
	public TriState	bold		= TriState.UNSET;
	/**
	 * <b>i</b><br />
	 * Specifies if italic formatting shall be applied to the text.<br />
	 * <tt>Default:</tt> {@link TriState#UNSET}<br />
	 */
	public TriState	italic		= TriState.UNSET;
	/**
	 * <b>u</b><br />
	 * Specifies if the text is underlined.<br />
	 * <tt>Default:</tt> {@link TriState#UNSET}<br />
	 */
	public TriState	underline	= TriState.UNSET;
	/**
	 * <b>strike</b><br />
	 * The strike through type of the text.<br />
	 * <tt>Possible values:</tt><br />
	 * 0 - noStrike.<br />
	 * 1 - sngStrike.<br />
	 * 2 - dblStrike.<br />
	 * <tt>Default:</tt> -1 (not set)<br />
	 */
	public int strikeType	= -1;

	public String	hyperlinkTarget;
	public String	hyperlinkRelId;

	/**
	 * Set from the attribute divided by 100; -1 means unset, though a parsed value of -100 also
	 * yields -1.
	 */
	public int baseline	= -1;

	public ArgbColor	solidColor;
	public ArgbColor	highlightColor;

	/**
	 * Object.clone is shallow, so the ArgbColor fields are shared with the copy.
	 */
	@Override
	public final Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
