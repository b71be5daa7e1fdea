package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
    [Notes] This element specifies a handout master. This contains the formatting of notes pages when
    printing. The common slide data contains all of the drawing
    objects that are on the handout master and their associated non -placeholder properties.

     */
public final class HandoutMaster extends ElementHandler
{
    /*
    [Notes] This element defines the common slide data for the single theme handout master. This
    includes a common set of slide properties (such as a background, color scheme, etc) for this handout
    master.

     */
    public CommonSlideData commonSlideData;


    /*
    [Notes] This element specifies a master definition for the mapping between the colors used within a slide
    such as the colors that the text or objects on the slide are defined with and the resulting rendering of those
    colors on the output medium. This element does not specify the exact colors which will be rendered but
    rather maps between scheme colors and the colors to be displayed.

     */
    public ColorMapping colorMap;

    /*
    [Notes] This element specifies details regarding the footer which is to be displayed on pages generated
    from this handout master. This footer text is then associated with any
    handout or notes page which requests it. On each handout or notes page there is a binary
    choice as to whether to display the handout master footer or not.

     */
    public PresentationHeaderFooter headerFooter;

    /*
    [Notes] This element specifies the extension list for the parent element. This allows for additional data to
    be associated with the parent element.

     */
    public ExtensionListModify extensionList;

    /**
     * The handout master has no attributes that are read here.
     */
    @Override
    public void readAttributes(Attributes attributes) throws SAXException
    {
    }

    /**
     * Each recognised child gets a new handler stored in its field. A child that never appears
     * leaves its field null, so readers must check for null. A repeated child overwrites the
     * earlier one.
     */
    @Override
    public ElementHandler createChild(String localName)
    {
        if ("cSld".equals(localName))
        {
            commonSlideData = new CommonSlideData();
            return commonSlideData;
        }
        else if ("clrMap".equals(localName))
        {
            colorMap = new ColorMapping();
            return colorMap;
        }
        else if ("hf".equals(localName))
        {
            headerFooter = new PresentationHeaderFooter();
            return headerFooter;
        }
        else if ("extLst".equals(localName))
        {
            extensionList = new ExtensionListModify();
            return extensionList;
        }
        else
        {
            // Unrecognised children stop the parse. This includes AlternateContent, which this
            // class does not accept.
            throw new RuntimeException("Element 'CT_HandoutMaster' sholdn't have child element '" + localName + "'!");
        }
    }

}
