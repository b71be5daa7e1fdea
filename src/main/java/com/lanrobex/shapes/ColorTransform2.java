package com.lanrobex.shapes;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ColorTransform2 extends ColorNode{
	@Nonnull
	public String value;
	
	@Nullable
	public String name;
	public ColorValueTransform tint;
	public ColorValueTransform shade;
	public ColorSysNode colorRef;
	public ColorBlackNode grayscale;
	public ColorWhiteNode duotone;
	public ColorValueTransform alpha;
	public ColorPercentNode inverse;
	public ColorAlphaNode alphaMod;
	public ColorHueNode gamma;
	public ColorLumNode invGamma;
	public ColorAlphaNode hueMod;
	public ColorSatNode sat;
	public ColorSatNode satOff;
	public ColorSatNode satMod;
	public ColorSatNode lum;
	public ColorSatNode lumOff;
	public ColorSatNode lumMod;
	public ColorSatNode red;
	public ColorSatNode redOff;
	public ColorSatNode redMod;
	public ColorSatNode green;
	public ColorSatNode greenOff;
	public ColorSatNode greenMod;
	public ColorSatNode blue;
	public ColorSatNode blueOff;
	public ColorSatNode blueMod;
	public ColorNoneNode hsl;
	public ColorNoFillNode systemColor;
	
	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();
	
	/**
	 * Yields children in insertion order, including those that matched no field. Removing through
	 * this iterator leaves the matching field set.
	 */
	public final Iterator<ColorNode> childIterator(){
		return children.iterator();
	}
	/**
	 * Each child is appended first, then routed to at most one field by the first type check it
	 * passes. A repeat of the same element name overwrites that field, while the list keeps both
	 * children.
	 */
	public final void addChild(ColorNode c){
		children.add(c);
		if(ColorValueTransform.class.isInstance(c)){
			ColorValueTransform t = (ColorValueTransform)c;
			// Name checks here and below are exact and case-sensitive, so elementName must be
			// non-null. An unlisted name changes no field.
			if(t.elementName.equals("tint")){
				tint = t;
			}else if(t.elementName.equals("shade")){
				shade = t;
			}else if(t.elementName.equals("alpha")){
				alpha = t;
			}
		}else if(ColorSysNode.class.isInstance(c)){
			colorRef = (ColorSysNode)c;
		}else if(ColorBlackNode.class.isInstance(c)){
			grayscale = (ColorBlackNode)c;
		}else if(ColorWhiteNode.class.isInstance(c)){
			duotone = (ColorWhiteNode)c;
		}else if(ColorPercentNode.class.isInstance(c)){
			inverse = (ColorPercentNode)c;
		}else if(ColorAlphaNode.class.isInstance(c)){
			ColorAlphaNode a = (ColorAlphaNode)c;
			if(a.elementName.equals("alphaMod")){
				alphaMod = a;
			}else if(a.elementName.equals("hueMod")){
				hueMod = a;
			}
		}else if(ColorHueNode.class.isInstance(c)){
			gamma = (ColorHueNode)c;
		}else if(ColorLumNode.class.isInstance(c)){
			invGamma = (ColorLumNode)c;
		}
		else if(ColorSatNode.class.isInstance(c)){
			// Fifteen element names share this one type. A name not among them is still kept in
			// the list but sets no field.
			ColorSatNode s = (ColorSatNode)c;
			if(s.elementName.equals("sat")){
				sat = s;
			}else if(s.elementName.equals("satOff")){
				satOff = s;
			}else if(s.elementName.equals("satMod")){
				satMod = s;
			}else if(s.elementName.equals("lum")){
				lum = s;
			}else if(s.elementName.equals("lumOff")){
				lumOff = s;
			}else if(s.elementName.equals("lumMod")){
				lumMod = s;
			}else if(s.elementName.equals("red")){
				red = s;
			}else if(s.elementName.equals("redOff")){
				redOff = s;
			}else if(s.elementName.equals("redMod")){
				redMod = s;
			}else if(s.elementName.equals("green")){
				green = s;
			}else if(s.elementName.equals("greenOff")){
				greenOff = s;
			}else if(s.elementName.equals("greenMod")){
				greenMod = s;
			}else if(s.elementName.equals("blue")){
				blue = s;
			}else if(s.elementName.equals("blueOff")){
				blueOff = s;
			}else if(s.elementName.equals("blueMod")){
				blueMod = s;
			}
		}else if(ColorNoneNode.class.isInstance(c)){
			hsl = (ColorNoneNode)c;
		}else if(ColorNoFillNode.class.isInstance(c)){
			systemColor = (ColorNoFillNode)c;
		}
	}
}
