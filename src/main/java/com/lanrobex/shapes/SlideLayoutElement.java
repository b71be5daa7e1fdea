package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
   [Notes] This element specifies the slide layout for the slide. Each slide shall have an associated slide layout.
   As each slide layout has an associated slide master the process of inheriting properties form the slide master
   to the slide is implied.


 */
public final class SlideLayoutElement extends ElementHandler
{
    /*
 	[Notes] This attribute specifies whether to show or hide the elements which are located on the master slide
 	associated with the current slide layout.
 	If the showMasterSp element is not specified then the default shall be included and
 	the default value is true. This value indicates to the consumer that the showing
 	the master slide shapes is a valid operation for that element.
 	If the showMasterPhAnim element is not specified then the value listed above shall
 	be included and the default value is true. This value indicates to the consumer
 	that the showing the master slide shapes is a valid operation for that element.

 	*/
    public boolean showMasterSp;
    /**
     * Whether placeholder animations from the master are shown. It is true unless the attribute
     * turns it off.
     */
    public boolean showMasterPhAnim;


    /*
 	[Notes] This attribute specifies that this slide layout was created to match a particular series of slides,
 	and it is recommended that when inserting new slides that this layout be used.
 	This attribute specifies the string to match Ie used to select the slide layout.
 	This attribute is used to associate a list of slides with a layout, based on the string specified by the
 	user.

 	*/
    public String matchingName;

    /*
 	[Notes] This attribute specifies the type of slide layout this is for this given slide layout. This
 	type might refer to that of a title slide, an organization chart, or any other slide which
 	has a predetermined set of objects and their configuration
 	The type attribute enables tagging the slide layout type so that the application in question
 	can display and manage them according to their own capabilities.


 	*/
    public String type;

    /*
 	[Notes] This attribute specifies whether or not to preserve the slide layout when the document is
 	loaded into an application. If this is false and changes have been made to the associated
 	slide master then the slide layout shall be updated to these changes as the document is loaded.
 	This attribute specifies whether a slide layout has changed since the time at which the slide layout was generated.
 	If true, then the slide layout should not be altered by the user.
 	If false, then the slide layout should be recreated fresh from the slide master so that
 	the user can alter the look.

 	*/
    public boolean preserve;

    /*
 	[Notes] This attribute specifies whether or not the slide layout has been modified since the creation
 	from the slide master.
 	If set to true, this layout has been modified since its creation and should not be deleted
 	during slide layout maintenance.
 	If set to false, this layout has not been modified since its creation.
 	This will be used to determine if the slide layout should be deleted in order to merge
 	properties in from the slide master.


 	*/
    public boolean userDrawn;

    /*
 	[Notes] This element defines the common slide data for the slide layout. This includes the slide name
 	if one exists, all the shape properties of the slide, as well as the associated slide timing.


 	*/
    public CommonSlideData commonSlideData;

    /*
 	[Notes] This element specifies a color mapping which is specifically associated with only the containing
 	slide while it is using the current slide layout. This color mapping shall override
 	the color mapping for this slide layout which derives from the color mapping found within
 	the slide's associated slide master.


 	*/
    public ColorMappingOverride colorMapOverride;

    /*
 	[Notes] This element specifies the transition information required for this slide including the transition
 	type and properties.  This element describes the visual transition effect that is to be used as
 	well as the transition advance method to be used when advancing between slides.

 	*/
    public SlideTransitionNode transition;

    /*
 	[Notes] This element specifies the slide level timing. This allows a slide to have a collection of timing
 	nodes associated specifically with it.

 	*/
    public SlideTimingNode timing;

    /*
 	[Notes] This element specifies details regarding the footer which is to be displayed on pages generated from this
 	slide layout. This footer text is then associated with any slide which requests it. On each slide there is a binary choice as to
 	whether to display the slide layout footer or not.

 	*/
    public PresentationHeaderFooter headerFooter;

    /*
 	[Notes] This element specifies the extension list for the slide layout.

 	*/
    public ExtensionListModify extensionList;

    /*
 	[Notes] This element is provided for forward compatibility.
 	This element provides forward compatibility for users that wish to extend
 	the current schema to allow for mark - up beyond that defined natively by
 	the schema.
 	The element is designed such that at any given context, the behavior of
 	the consumer is defined by the namespace of the elements and
 	attributes contained within the following items:
 	• Mark - up defined within the Choice branch of this element
 	• Mark - up defined within the Fallback branch of this element
 	• Target namespaces specified using the Ignorable attribute.

 	*/
    public List<GenericElement> alternateContents;

    /**
     * Every attribute is optional, and an absent one leaves the constructor default in place.
     * Boolean attributes accept "true" in any letter case, or "1". Anything else, such as "0" or
     * "yes", reads as false.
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

        if ((tmp = attributes.getValue("matchingName")) != null)
        {
            this.matchingName = new String(tmp);
        }

        if ((tmp = attributes.getValue("type")) != null)
        {
            // Replaces the default "cust" only when type is present.
            this.type = new String(tmp);
        }

        if ((tmp = attributes.getValue("preserve")) != null)
        {
            this.preserve = Boolean.parseBoolean(tmp) || "1".equals(tmp);
        }

        if ((tmp = attributes.getValue("userDrawn")) != null)
        {
            this.userDrawn = Boolean.parseBoolean(tmp) || "1".equals(tmp);
        }
    }

    /**
     * Creates one handler per recognised child. Single-valued children go to fields, and a repeat
     * overwrites the earlier one. Absent children leave their fields null. AlternateContent blocks
     * are kept as GenericElement objects, appended in document order.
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
            // A layout takes clrMapOvr, an override, not the clrMap that a slide master carries.
            colorMapOverride = new ColorMappingOverride();
            return colorMapOverride;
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
        else if ("extLst".equals(localName))
        {
            extensionList = new ExtensionListModify();
            return extensionList;
        }
        else if ("AlternateContent".equals(localName))
        {
            GenericElement Alternate = new GenericElement();
            alternateContents.add(Alternate);
            return Alternate;
        }
        else
        {
            // Anything else stops the parse with an exception.
            throw new RuntimeException("Element 'CT_SlideLayout' sholdn't have child element '" + localName + "'!");
        }
    }

	/**
	 * Sets the values that apply when attributes are absent. The two show flags default to true,
	 * unlike the plain field default of false. The list is created here so AlternateContent
	 * children can be appended without a null check.
	 */
	public SlideLayoutElement()
	{
		this.alternateContents = new ArrayList<GenericElement>();
		this.showMasterSp = true;		// default showMasterSp: true
		this.showMasterPhAnim = true;	// default showMasterPhAnim: true
		this.type = "cust";				// default type: cust
		this.preserve = false;			// default preserve: false
		this.userDrawn = false;			// default userDrawn: false
	}
}
