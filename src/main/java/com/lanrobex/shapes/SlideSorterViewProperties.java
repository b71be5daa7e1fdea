package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
    [Notes] This element specifies the settings for controlling the slide sorter view for the current presentation.

 */
public final class SlideSorterViewProperties extends ElementHandler
{
    /*
 	[Notes] This attribute specifies whether or not to show formatting inside the slide sorter view or not.
 	true - This specifies that formatting shall be shown inside the slide sorter view.
 	false - This specifies the slide sorter view shall not show formatting (such as line widths,
 	fills, etc) within the view when displaying the slide miniatures within this view.



 	*/
    public boolean showFormatting;

    /*
 	[Notes] This element specifies the standard common view properties for the slide sorter view.

 	*/
    public CommonViewProperties viewProperties;

    /*
 	[Notes] This element specifies the list of extensions for the slide view properties.

 	*/
    public PresentationExtensionList extensionList;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException
    {
        String tmp;

        if ((tmp = attributes.getValue("showFormatting")) != null)
        {
            // "true" in any letter case, or "1", gives true. Any other value, including "0", gives
            // false.
            this.showFormatting = Boolean.parseBoolean(tmp) || "1".equals(tmp);
        }
    }

    @Override
    public ElementHandler createChild(String localName)
    {
        if ("cViewPr".equals(localName))
        {
            viewProperties = new CommonViewProperties();
            return viewProperties;
        }
        else if ("extLst".equals(localName))
        {
            extensionList = new PresentationExtensionList();
            return extensionList;
        }
        else
        {
            throw new RuntimeException("Element 'CT_SlideSorterViewProperties' sholdn't have child element '"
                    + localName + "'!");
        }
    }

	/**
	 * showFormatting defaults to true here, so an absent attribute keeps formatting shown. The
	 * plain boolean field default alone would leave it false.
	 */
	public SlideSorterViewProperties()
	{
		this.showFormatting = true;		// default showFormatting: true
	}
}
