/*
 * Reads one slide element: three visibility flags come from attributes, all defaulting to true.
 * The common slide data, colour map override, transition, timing and extension children are each
 * kept in a single field. Every AlternateContent child is instead appended to a list, so several
 * can be kept in document order. Any other child name throws a RuntimeException.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Slide extends ElementHandler {

	public boolean showMasterShapes;

	public boolean showMasterPlaceholderAnimations;

	public boolean show;

	public CommonSlideData commonSlideData;

	public ColorMappingOverride colorMapOverride;

	public SlideTransitionNode transition;

	public SlideTimingNode timing;

	public List<GenericElement> alternateContents;

	public ExtensionListModify extensionList;

	public Slide() {
		// The list is created up front so callers see an empty list rather than null when no
		// AlternateContent occurs.
		this.alternateContents = new ArrayList<GenericElement>();
		this.showMasterShapes = true;
		this.showMasterPlaceholderAnimations = true;
		this.show = true;
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String tmpValue;
		if ((tmpValue = attributes.getValue("showMasterSp")) != null) {
			// Each flag defaults to true and becomes false for any present value other than "true"
			// in any case, or "1", for example show="0" or show="no".
			showMasterShapes = Boolean.parseBoolean(tmpValue) || "1".equals(tmpValue);
		}
		if ((tmpValue = attributes.getValue("showMasterPhAnim")) != null) {
			showMasterPlaceholderAnimations = Boolean.parseBoolean(tmpValue) || "1".equals(tmpValue);
		}
		if ((tmpValue = attributes.getValue("show")) != null) {
			show = Boolean.parseBoolean(tmpValue) || "1".equals(tmpValue);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("cSld".equals(localName)) {
			this.commonSlideData = new CommonSlideData();
			return this.commonSlideData;
		} else if ("clrMapOvr".equals(localName)) {
			this.colorMapOverride = new ColorMappingOverride();
			return this.colorMapOverride;
		} else if ("transition".equals(localName)) {
			this.transition = new SlideTransitionNode();
			return this.transition;
		} else if ("timing".equals(localName)) {
			this.timing = new SlideTimingNode();
			return this.timing;
		} else if ("extLst".equals(localName)) {
			this.extensionList = new ExtensionListModify();
			return this.extensionList;
		} else if ("AlternateContent".equals(localName)) {
			GenericElement tmpAlternateContent = new GenericElement();
			this.alternateContents.add(tmpAlternateContent);
			return tmpAlternateContent;
		} else {
			throw new RuntimeException("Element 'CT_Slide' sholdn't have child element '" + localName + "'!");
		}
	}

}
