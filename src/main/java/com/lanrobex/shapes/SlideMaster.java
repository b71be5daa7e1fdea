package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
    [Notes] This element specifies the Slide Master.
    The slide master contains all of the shared information among all the slide layouts and slides associated with this slide master. It defines at a high level how
    the text and objects are laid out on the individual slides.
    This slide master contains all the general settings for the list of slide layouts associated with the slide master and the slides associated with those slide layouts.


 */
public final class SlideMaster extends ElementHandler
{
    /*
 	[Notes] This attribute specifies whether the locked settings of this master should be preserved on load
 	of the document.
     */
    public boolean preserve;

    /*
 	[Notes] This element specifies the visual and non-visual slide properties contained in this
 	slide master. The common slide data can contain a background which should be used if the slide layout associated with this
 	slide master does not define its own background property.

 	*/
    public CommonSlideData commonSlideData;

    /*
 	[Notes] This element specifies a master definition for the mapping between the colors used within a slide
 	such as the colors that the text or objects on the slide are defined with and the resulting rendering of those
 	colors on the output medium. This element does not specify the exact colors which will be rendered but
 	rather maps between scheme colors and the colors to be displayed.
 	When a slide is changed from one slide master (which defines a specific color mappings) to another
 	(which defines a separate color mapping) then the color mapping object on that slide is updated.
 	To preserve the previous color scheme application a slide layout entry can exist to preserve the
 	old color mapping element by preserving the color mapping for the previous slide master
 	while the new slide master has its own different color mapping. This is because the slides within
 	a presentation are allowed to override the color mapping of a slide layout or even a particular
 	slide.

 	*/
    public ColorMapping colorMap;

    /*
 	[Notes] This element specifies all of the slide layouts which are associated with this slide master.

 	*/
    public SlideLayoutIdList layoutIdList;

    /*
 	[Notes] This element specifies the transition information required for this slide including the transition type and properties.
 		This element describes the visual transition effect that is to be used as well as the transition advance method to be used when advancing
 		between slides

 	*/
    public SlideTransitionNode transition;


    /**
     * Slide-level timing of the master, set when a timing child is parsed. It stays null when that
     * child is absent.
     */
    public SlideTimingNode timing;

    /*
 	[Notes] This element specifies details regarding the footer which is to be displayed on pages generated from this
 	slide master.

 	*/
    public PresentationHeaderFooter headerFooter;

    /*
 	[Notes] This element specifies the set of text styles which are to be used in this slide master based on the
 	specific type of text object in use.
 	From these text styles, each individual slide layout for this slide master inherits its text styles.
 	This element contains the collection of various text styles which are to
 	be used within this slide master. These include the styles for all text
 	placed within title placeholders, body placeholders, and other text placeholders
 	if they find not properties explicitly specified by their respective levels
 	in the text itself.

 	*/
    public SlideMasterTextStyles textStyles;

    /*
 	[Notes] This element specifies the extension list for the slide master.

 	*/
    public ExtensionListModify extensionList;

    /*
 	This element is provided for forward compatibility.
 	This element provides forward compatibility for users that wish to extend
 	the current schema to allow for mark-up beyond that defined natively by
 	the schema.
 	The element is designed such that at any given context, the behavior of
 	the consumer is defined by the namespace of the elements and
 	attributes contained within the following items:
 	• Mark - up defined within the Choice branch of this element
 	• Mark - up defined within the Fallback branch of this element
 	• Target namespaces specified using the Ignorable attribute.

     */
    public List<AlternateContent> alternateContents;

    /**
     * Only preserve is read. It stays false unless the attribute says otherwise.
     */
    @Override
    public void readAttributes(Attributes attributes) throws SAXException
    {
        String tmp;

        if ((tmp = attributes.getValue("preserve")) != null)
        {
            // Accepts "true" in any letter case, or "1". Every other value, including "0" and
            // "false", gives false.
            this.preserve = Boolean.parseBoolean(tmp) || "1".equals(tmp);
        }

    }

    /**
     * Creates one handler per recognised child. Single-valued children are stored in fields, and a
     * repeat replaces the earlier one. AlternateContent blocks are appended to alternateContents
     * in document order. A child that never appears leaves its field null.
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
        else if ("sldLayoutIdLst".equals(localName))
        {
            // The layout list starts empty from its own constructor. An empty sldLayoutIdLst
            // therefore gives an empty list, while a master without it leaves layoutIdList null.
            layoutIdList = new SlideLayoutIdList();
            return layoutIdList;
        }
        else if ("transition".equals(localName))
        {
            transition = new SlideTransitionNode();
            return transition;
        }
        else if ("timing".equals(localName))
        {
            timing = new SlideTimingNode();
            return timing;
        }
        else if ("hf".equals(localName))
        {
            headerFooter = new PresentationHeaderFooter();
            return headerFooter;
        }
        else if ("txStyles".equals(localName))
        {
            textStyles = new SlideMasterTextStyles();
            return textStyles;
        }
        else if ("extLst".equals(localName))
        {
            extensionList = new ExtensionListModify();
            return extensionList;
        }
        else if ("AlternateContent".equals(localName))
        {
            AlternateContent alternate = new AlternateContent();
            alternateContents.add(alternate);
            return alternate;
        }
        else
        {
            // Unknown children stop the parse with an exception.
            throw new RuntimeException("Element 'CT_SlideMaster' sholdn't have child element '" + localName + "'!");
        }
    }

    /**
     * The list must exist before childElement runs, because AlternateContent children are appended
     * without a null check.
     */
    public SlideMaster()
    {
        alternateContents = new ArrayList<AlternateContent>();
        preserve = false;
    }
}
