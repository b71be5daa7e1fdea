/*
 * Reads the root presentation element: eleven attributes become numbers or flags over constructor
 * defaults. Each recognised child name gets a fresh handler, which is stored in its own field and
 * returned so it can be filled. Every child is single-valued, so a repeated child replaces the
 * earlier handler, and a child that never appears leaves its field null. Any unrecognised child
 * name throws a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Presentation extends ElementHandler {

	public int serverZoom;

	public int firstSlideNum;

	public boolean showSpecialPlsOnTitleSld;

	public boolean rtl;

	public boolean removePersonalInfoOnSave;

	public boolean compatMode;

	public boolean strictFirstAndLastChars;

	public boolean embedTrueTypeFonts;

	public boolean saveSubsetFonts;

	public boolean autoCompressPictures;

	public long bookmarkIdSeed;

	public SlideMasterIdList slideMasterIdList;

	public NotesMasterIdList notesMasterIdList;

	public HandoutMasterIdList handoutMasterIdList;

	public SlideIdList slideIdList;

	public SlideSize slideSize;

	public Extent notesSize;

	public SmartTagsNode smartTags;

	public EmbeddedFontList embeddedFontList;

	public CustomShowList customShowList;

	public PhotoAlbum photoAlbum;

	public CustomerDataList customDataList;

	public Kinsoku kinsoku;

	public ListStyle defaultTextStyle;

	public ModifyVerifier modifyVerifier;

	public PresentationExtensionList extensionList;

	/**
	 * These defaults stand for attributes the element omits, because readAttributes only assigns a
	 * field when its attribute is present; changing a value here changes how files without that
	 * attribute are read.
	 */
	public Presentation() {
		this.serverZoom = 50000;
		this.firstSlideNum = 1;
		this.showSpecialPlsOnTitleSld = true;
		this.rtl = false;
		this.removePersonalInfoOnSave = false;
		this.compatMode = false;
		this.strictFirstAndLastChars = true;
		this.embedTrueTypeFonts = false;
		this.saveSubsetFonts = false;
		this.autoCompressPictures = true;
		this.bookmarkIdSeed = 1;
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		// Each attribute is looked up by name, so its position in the element does not matter.
		// Parsing runs in the order written here, though, so a parse failure on one attribute
		// leaves the ones after it at their defaults.
		String tmpValue;
		if ((tmpValue = attributes.getValue("serverZoom")) != null) {
			// serverZoom and firstSlideNum must fit an int; "150000" parses, while "1.5" or a
			// value beyond the int range throws NumberFormatException.
			serverZoom = Integer.parseInt(tmpValue);
		}
		if ((tmpValue = attributes.getValue("firstSlideNum")) != null) {
			firstSlideNum = Integer.parseInt(tmpValue);
		}
		if ((tmpValue = attributes.getValue("showSpecialPlsOnTitleSld")) != null) {
			// Flags treat "true" in any case, and "1", as set. "0", "false" and anything else,
			// including "yes", clear the flag even where the default is true.
			showSpecialPlsOnTitleSld = Boolean.parseBoolean(tmpValue) || "1".equals(tmpValue);
		}
		if ((tmpValue = attributes.getValue("rtl")) != null) {
			rtl = Boolean.parseBoolean(tmpValue) || "1".equals(tmpValue);
		}
		if ((tmpValue = attributes.getValue("removePersonalInfoOnSave")) != null) {
			removePersonalInfoOnSave = Boolean.parseBoolean(tmpValue) || "1".equals(tmpValue);
		}
		if ((tmpValue = attributes.getValue("compatMode")) != null) {
			compatMode = Boolean.parseBoolean(tmpValue) || "1".equals(tmpValue);
		}
		if ((tmpValue = attributes.getValue("strictFirstAndLastChars")) != null) {
			strictFirstAndLastChars = Boolean.parseBoolean(tmpValue) || "1".equals(tmpValue);
		}
		if ((tmpValue = attributes.getValue("embedTrueTypeFonts")) != null) {
			embedTrueTypeFonts = Boolean.parseBoolean(tmpValue) || "1".equals(tmpValue);
		}
		if ((tmpValue = attributes.getValue("saveSubsetFonts")) != null) {
			saveSubsetFonts = Boolean.parseBoolean(tmpValue) || "1".equals(tmpValue);
		}
		if ((tmpValue = attributes.getValue("autoCompressPictures")) != null) {
			autoCompressPictures = Boolean.parseBoolean(tmpValue) || "1".equals(tmpValue);
		}
		if ((tmpValue = attributes.getValue("bookmarkIdSeed")) != null) {
			// bookmarkIdSeed is read as a long, so values above the int range, such as
			// "3000000000", are accepted.
			bookmarkIdSeed = Long.parseLong(tmpValue);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// The chain of equals checks picks exactly one handler per call. A new child type needs
		// its own branch before the final else; without one it falls into the exception.
		if ("sldMasterIdLst".equals(localName)) {
			this.slideMasterIdList = new SlideMasterIdList();
			return this.slideMasterIdList;
		} else if ("notesMasterIdLst".equals(localName)) {
			this.notesMasterIdList = new NotesMasterIdList();
			return this.notesMasterIdList;
		} else if ("handoutMasterIdLst".equals(localName)) {
			this.handoutMasterIdList = new HandoutMasterIdList();
			return this.handoutMasterIdList;
		} else if ("sldIdLst".equals(localName)) {
			this.slideIdList = new SlideIdList();
			return this.slideIdList;
		} else if ("sldSz".equals(localName)) {
			this.slideSize = new SlideSize();
			return this.slideSize;
		} else if ("notesSz".equals(localName)) {
			// notesSz is read by an Extent handler while sldSz uses SlideSize, so the two sizes
			// end up in different types.
			this.notesSize = new Extent();
			return this.notesSize;
		} else if ("smartTags".equals(localName)) {
			this.smartTags = new SmartTagsNode();
			return this.smartTags;
		} else if ("embeddedFontLst".equals(localName)) {
			this.embeddedFontList = new EmbeddedFontList();
			return this.embeddedFontList;
		} else if ("custShowLst".equals(localName)) {
			this.customShowList = new CustomShowList();
			return this.customShowList;
		} else if ("photoAlbum".equals(localName)) {
			this.photoAlbum = new PhotoAlbum();
			return this.photoAlbum;
		} else if ("custDataLst".equals(localName)) {
			this.customDataList = new CustomerDataList();
			return this.customDataList;
		} else if ("kinsoku".equals(localName)) {
			this.kinsoku = new Kinsoku();
			return this.kinsoku;
		} else if ("defaultTextStyle".equals(localName)) {
			this.defaultTextStyle = new ListStyle();
			return this.defaultTextStyle;
		} else if ("modifyVerifier".equals(localName)) {
			this.modifyVerifier = new ModifyVerifier();
			return this.modifyVerifier;
		} else if ("extLst".equals(localName)) {
			this.extensionList = new PresentationExtensionList();
			return this.extensionList;
		} else {
			throw new RuntimeException("Element 'CT_Presentation' sholdn't have child element '" + localName + "'!");
		}
	}

}
