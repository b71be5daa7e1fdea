/*
 * Models a color with a required value, an optional name and many transform slots filled by
 * addChild. Each added child is appended to a private list, which childIterator reads back in
 * insertion order. The child is also assigned to a field chosen by its type. For
 * ColorValueTransform, ColorRatioTransform and ColorChannelTransform, which feed several fields
 * each, the child's name picks the field.
 */
package com.lanrobex.shapes;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class SysColorNode extends ColorNode{
	@Nonnull
	public String value;
	
	@Nullable
	public String name;
	public ColorValueTransform tint;
	public ColorValueTransform shade;
	public Comp colorRef;
	public InverseNode grayscale;
	public GrayNode duotone;
	public ColorValueTransform alpha;
	public ColorPercentNode inverse;
	public ColorRatioTransform alphaMod;
	public HueNode gamma;
	public HueOffsetNode invGamma;
	public ColorRatioTransform hueMod;
	public ColorChannelTransform sat;
	public ColorChannelTransform satOff;
	public ColorChannelTransform satMod;
	public ColorChannelTransform lum;
	public ColorChannelTransform lumOff;
	public ColorChannelTransform lumMod;
	public ColorChannelTransform red;
	public ColorChannelTransform redOff;
	public ColorChannelTransform redMod;
	public ColorChannelTransform green;
	public ColorChannelTransform greenOff;
	public ColorChannelTransform greenMod;
	public ColorChannelTransform blue;
	public ColorChannelTransform blueOff;
	public ColorChannelTransform blueMod;
	public GammaNode hsl;
	public InverseGammaNode systemColor;
	
	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();
	
	/**
	 * Iterates over every child in the order it was added, including children that matched no
	 * field. The iterator reads the live LinkedList, so adding a child during iteration makes the
	 * next iterator call throw ConcurrentModificationException.
	 */
	public final Iterator<ColorNode> childIterator(){
		return children.iterator();
	}
	/**
	 * Only the first type test that matches applies, so the order of these branches decides where
	 * a child that is an instance of several listed types ends up. Example: a
	 * ColorChannelTransform named "lumMod" that is none of the earlier types reaches the channel
	 * branch and is stored in lumMod. One named "hue" is stored in no field.
	 */
	public final void addChild(ColorNode c){
		children.add(c);
		if(ColorValueTransform.class.isInstance(c)){
			ColorValueTransform t = (ColorValueTransform)c;
			// Name checks here and below are exact and case-sensitive, so name must be
			// non-null. An unlisted name changes no field.
			if(t.name.equals("tint")){
				tint = t;
			}else if(t.name.equals("shade")){
				shade = t;
			}else if(t.name.equals("alpha")){
				alpha = t;
			}
		}else if(Comp.class.isInstance(c)){
			colorRef = (Comp)c;
		}else if(InverseNode.class.isInstance(c)){
			grayscale = (InverseNode)c;
		}else if(GrayNode.class.isInstance(c)){
			duotone = (GrayNode)c;
		}else if(ColorPercentNode.class.isInstance(c)){
			inverse = (ColorPercentNode)c;
		}else if(ColorRatioTransform.class.isInstance(c)){
			// A ColorRatioTransform with any name other than "alphaMod" or "hueMod" is kept only
			// in the list.
			ColorRatioTransform a = (ColorRatioTransform)c;
			if(a.name.equals("alphaMod")){
				alphaMod = a;
			}else if(a.name.equals("hueMod")){
				hueMod = a;
			}
		}else if(HueNode.class.isInstance(c)){
			gamma = (HueNode)c;
		}else if(HueOffsetNode.class.isInstance(c)){
			invGamma = (HueOffsetNode)c;
		}
		else if(ColorChannelTransform.class.isInstance(c)){
			ColorChannelTransform s = (ColorChannelTransform)c;
			// Each of the fifteen channel names maps to the field of the same name. Repeating a
			// name overwrites that field, but the list keeps every node.
			if(s.name.equals("sat")){
				sat = s;
			}else if(s.name.equals("satOff")){
				satOff = s;
			}else if(s.name.equals("satMod")){
				satMod = s;
			}else if(s.name.equals("lum")){
				lum = s;
			}else if(s.name.equals("lumOff")){
				lumOff = s;
			}else if(s.name.equals("lumMod")){
				lumMod = s;
			}else if(s.name.equals("red")){
				red = s;
			}else if(s.name.equals("redOff")){
				redOff = s;
			}else if(s.name.equals("redMod")){
				redMod = s;
			}else if(s.name.equals("green")){
				green = s;
			}else if(s.name.equals("greenOff")){
				greenOff = s;
			}else if(s.name.equals("greenMod")){
				greenMod = s;
			}else if(s.name.equals("blue")){
				blue = s;
			}else if(s.name.equals("blueOff")){
				blueOff = s;
			}else if(s.name.equals("blueMod")){
				blueMod = s;
			}
		}else if(GammaNode.class.isInstance(c)){
			hsl = (GammaNode)c;
		}else if(InverseGammaNode.class.isInstance(c)){
			systemColor = (InverseGammaNode)c;
		}
	}
}
