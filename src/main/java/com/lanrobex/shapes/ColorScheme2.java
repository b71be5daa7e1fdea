package com.lanrobex.shapes;

import java.io.Serializable;

/**
 * Colour table for resolving SchemeColor slots. Every slot lookup returns a colour, falling back
 * to BLACK.
 */
public final class ColorScheme2 implements ColorContext, Serializable {

	/**
	 * Collects the slot colours; build gives the scheme. Slots with no colour of their own (Text1,
	 * Background1, StyleColor ...) are not kept.
	 */
	public static final class ColorSchemeBuilder {
		private final ColorScheme2 scheme = new ColorScheme2();

		public final ColorSchemeBuilder set(SchemeSlot slot, Color3 color) {
			switch (slot) {
			case Dark1:
				scheme.setDark1(color);
				break;
			case Dark2:
				scheme.setDark2(color);
				break;
			case Light1:
				scheme.setLight1(color);
				break;
			case Light2:
				scheme.setLight2(color);
				break;
			case Accent1:
				scheme.setAccent1(color);
				break;
			case Accent2:
				scheme.setAccent2(color);
				break;
			case Accent3:
				scheme.setAccent3(color);
				break;
			case Accent4:
				scheme.setAccent4(color);
				break;
			case Accent5:
				scheme.setAccent5(color);
				break;
			case Accent6:
				scheme.setAccent6(color);
				break;
			case Hyperlink:
				scheme.setHyperlink(color);
				break;
			case HyperlinkFollowed:
				scheme.setHyperlinkFollowed(color);
				break;
			default:
				break;
			}
			return this;
		}

		public final ColorScheme2 build() {
			return scheme;
		}
	}
	
	private Color3 dark1;
    
    private Color3 dark2;
    
    private Color3 light1;
    
    private Color3 light2;
    
    private Color3 accent1;
    
    private Color3 accent2;
    
    private Color3 accent3;
    
    private Color3 accent4;
    
    private Color3 accent5;
    
    private Color3 accent6;
    
    private Color3 hyperlink;
    
    private Color3 hyperlinkFollowed;
	
	@Override
	public final Color3 getColor(final SchemeSlot schemeSlot) {
		Color3 result;
		
		switch(schemeSlot) {
		case Light1:
			result = light1;
			break;
		case Dark1:
			result = dark1;
			break;
		case Light2:
			result = light2;
			break;
		case Dark2:
			result = dark2;
			break;
		case Accent1:
			result = accent1;
			break;
		case Accent2:
			result = accent2;
			break;
		case Accent3:
			result = accent3;
			break;
		case Accent4:
			result = accent4;
			break;
		case Accent5:
			result = accent5;
			break;
		case Accent6:
			result = accent6;
			break;
		case HyperlinkFollowed:
			result = hyperlinkFollowed;
			break;
		case Hyperlink:
			result = hyperlink;
			break;
		// StyleColor and TextColor have no stored colour and always give opaque black.
		case StyleColor:
			result = Color3.OPAQUE_BLACK;
			break;
		case TextColor:
			result = Color3.OPAQUE_BLACK;
			break;
		default:
			result = null;
		}
		
		// Unset slots and unlisted slots give BLACK, whose alpha is 0, so this never returns null.
		if (result == null) {
			result = Color3.BLACK;
		}
		
		return result;
	}
	
	public final void setDark1(final Color3 dark1) {
		this.dark1 = dark1;
	}

	public final void setDark2(final Color3 dark2) {
		this.dark2 = dark2;
	}

	public final void setLight1(final Color3 light1) {
		this.light1 = light1;
	}

	public final void setLight2(final Color3 light2) {
		this.light2 = light2;
	}

	public final void setAccent1(final Color3 accent1) {
		this.accent1 = accent1;
	}

	public final void setAccent2(final Color3 accent2) {
		this.accent2 = accent2;
	}

	public final void setAccent3(final Color3 accent3) {
		this.accent3 = accent3;
	}

	public final void setAccent4(final Color3 accent4) {
		this.accent4 = accent4;
	}

	public final void setAccent5(final Color3 accent5) {
		this.accent5 = accent5;
	}

	public final void setAccent6(final Color3 accent6) {
		this.accent6 = accent6;
	}

	public final void setHyperlink(final Color3 hyperlink) {
		this.hyperlink = hyperlink;
	}

	public final void setHyperlinkFollowed(final Color3 hyperlinkFollowed) {
		this.hyperlinkFollowed = hyperlinkFollowed;
	}
}
