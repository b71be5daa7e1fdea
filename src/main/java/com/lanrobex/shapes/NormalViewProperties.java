package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Normal view layout settings. Any attribute that is absent keeps the value set in the
 * constructor.
 */
public final class NormalViewProperties extends ElementHandler {
	/**	Specifies which icons should be visible in the Outline View panel when in Icon mode.
	 */
	public static final String aName_showOutlineIcons = "showOutlineIcons";

	/**	Specifies whether or not the vertical splitter bar in the Normal View tab will snap to the edges of the slide when the bar is dragged over the slide's edge.
	 */
	public static final String aName_snapVertSplitter = "snapVertSplitter";

	/**	Specifies the state of the outline view's panel in Normal View.
	 */
	public static final String aName_vertBarState = "vertBarState";

	/**	The state of the split between the outline view panel, and the slide panel in Normal View.
	 */
	public static final String aName_horzBarState = "horzBarState";

	public static final String aName_preferSingleView = "preferSingleView";

	/**	Specifies which icons should be visible in the Outline View panel when in Icon mode.
	 */
	public boolean showOutlineIcons;

	/**	Specifies whether or not the vertical splitter bar in the Normal View tab will snap to the edges of the slide when the bar is dragged over the slide's edge.
	 */
	public boolean snapVertSplitter;

	/**	Specifies the state of the outline view's panel in Normal View.
	 */
	public String vertBarState;

	/**	The state of the split between the outline view panel, and the slide panel in Normal View.
	 */
	public String horzBarState;

	public boolean preferSingleView;

	/**	Restored Left-Hand Viewing Panel Size*/
	public NormalViewPortion restoredLeft;

	/**	Restored Top Viewing Panel Size*/
	public NormalViewPortion restoredTop;

	public static final String sChild_extLst = "extLst";

	/**	Extension List*/
	public PresentationExtensionList extensionList;


	/**
	 * These are the values kept for absent attributes: outline icons shown, splitter snapping off,
	 * single view off, and both bar states "restored".
	 */
	public NormalViewProperties() {
		super();
		this.showOutlineIcons = true;
		this.snapVertSplitter = false;
		this.vertBarState = "restored";
		this.horzBarState = "restored";
		this.preferSingleView = false;
	}

	/**
	 * Bar state strings are stored as given, with no check against a set of allowed values. The
	 * booleans accept "true" in any letter case or "1"; anything else gives false.
	 */
	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String showOutlineIcons = attributes.getValue(aName_showOutlineIcons);
		if(showOutlineIcons != null) {
			this.showOutlineIcons = Boolean.parseBoolean(showOutlineIcons) || "1".equals(showOutlineIcons);
		}
		String snapVertSplitter = attributes.getValue(aName_snapVertSplitter);
		if(snapVertSplitter != null) {
			this.snapVertSplitter = Boolean.parseBoolean(snapVertSplitter) || "1".equals(snapVertSplitter);
		}
		String vertBarState = attributes.getValue(aName_vertBarState);
		if(vertBarState != null) {
			this.vertBarState = new String(vertBarState);
		}
		String horzBarState = attributes.getValue(aName_horzBarState);
		if(horzBarState != null) {
			this.horzBarState = new String(horzBarState);
		}
		String preferSingleView = attributes.getValue(aName_preferSingleView);
		if(preferSingleView != null) {
			this.preferSingleView = Boolean.parseBoolean(preferSingleView) || "1".equals(preferSingleView);
		}
	}

	@Override
	public final ElementHandler createChild(String elementName) {
		// NormalViewPortion.tag is "restoredLeft", so this branch matches the left panel.
		// restoredTop is matched by a literal and uses the same handler type.
		if(NormalViewPortion.tag.equals(elementName)) {
			NormalViewPortion child = new NormalViewPortion();
			this.restoredLeft = child;
			return child;
		}

		if("restoredTop".equals(elementName)) {
			NormalViewPortion child = new NormalViewPortion();
			this.restoredTop = child;
			return child;
		}

		// A repeated child replaces the earlier one. Any name other than restoredLeft, restoredTop
		// or extLst throws a RuntimeException.
		if(sChild_extLst.equals(elementName)) {
			PresentationExtensionList child = new PresentationExtensionList();
			this.extensionList = child;
			return child;
		}

		throw new RuntimeException("Element 'CT_NormalViewProperties' sholdn't have child element '" + elementName + "'!");
	}
}
