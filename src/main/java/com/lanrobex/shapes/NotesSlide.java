package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Root handler of a notes slide. It holds the master-shape flags, the common slide data, a color
 * map override and extensions.
 */
public final class NotesSlide extends ElementHandler
{

    /*
    [Notes] These attributes specify whether to show the shapes of the master and whether to animate
    its placeholders on this notes slide.

     */
    public boolean showMasterSp;
    public boolean showMasterPhAnim;

    /*
    [Notes] This element defines the common slide data for the notes slide. This includes the
    slide name
    if one exists, all the shape properties of the slide, as well as the associated slide timing.

    */
    public CommonSlideData commonSlideData;

    /*
    [Notes] This element specifies a color mapping which is specifically associated with only the
    containing
    slide while it is using the current slide layout. This color mapping shall override
    the color mapping for this slide layout which derives from the color mapping found
    within
    the slide's associated slide master.

    */
    public ColorMappingOverride colorMapOverride;

    /*
    [Notes] This element specifies extension list for the notes slide.

    */
    public ExtensionListModify extensionList;

    /**
     * Both flags are optional. "true" in any letter case, or "1", means true, and any other value
     * means false. An absent attribute keeps the true default set by the constructor.
     */
    @Override
    public void readAttributes(Attributes attributes) throws SAXException
    {
        String tmp;

        if ((tmp = attributes.getValue("showMasterSp")) != null)
        {
            this.showMasterSp = Boolean.parseBoolean(tmp) || "1".equals(tmp);
        }

        if ((tmp = attributes.getValue("showMasterPhAnim")) != null)
        {
            this.showMasterPhAnim = Boolean.parseBoolean(tmp) || "1".equals(tmp);
        }
    }

    /**
     * A repeated child replaces the earlier one, and absent children stay null. Any other name
     * stops the parse.
     */
    @Override
    public ElementHandler createChild(String localName)
    {
        if ("cSld".equals(localName))
        {
            commonSlideData = new CommonSlideData();
            return commonSlideData;
        }
        else if ("clrMapOvr".equals(localName))
        {
            colorMapOverride = new ColorMappingOverride();
            return colorMapOverride;
        }
        else if ("extLst".equals(localName))
        {
            extensionList = new ExtensionListModify();
            return extensionList;
        }
        else
        {
            throw new RuntimeException("Element 'CT_NotesSlide' sholdn't have child element '" + localName + "'!");
        }
    }

	/**
	 * Without this, both flags would start false, which would hide master shapes whenever the
	 * attributes are left out.
	 */
	public NotesSlide()
	{
		this.showMasterSp = true;		// default showMasterSp: true
		this.showMasterPhAnim = true;	// default showMasterPhAnim: true
	}
}
