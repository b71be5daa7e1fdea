/*
 * Holds the children of one color node in insertion order and mirrors each recognized adjustment
 * into a public field through addChild. It uses the same type-then-name routing as
 * ColorDefinition, so a given child lands in the same field in each. Alongside name, label and
 * value are plain public strings that the class never reads or writes.
 */
package com.lanrobex.shapes;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class HslColorDefinition extends ColorNode {
	/**
	 * Keeps every child, including unrouted ones and repeats, in arrival order; this class only
	 * ever appends to it.
	 */
	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();

	public final Iterator<ColorNode> childIterator() {
		return children.iterator();
	}

	/**
	 * Each node joins the list before routing. The first matching type test below then decides its
	 * field, and for the three named-transform types its name picks among them; unknown names and
	 * other types fill no field. Later children of the same kind overwrite the earlier field
	 * value.
	 */
	public final void addChild(ColorNode o) {
		children.add(o);
		if (ColorValueTransform.class.isInstance(o)) {
			final ColorValueTransform cColorValueTransform = ((ColorValueTransform)o);
			if (cColorValueTransform.name.equals("tint")) {
				tint = cColorValueTransform;
			} else if (cColorValueTransform.name.equals("shade")) {
				shade = cColorValueTransform;
			} else if (cColorValueTransform.name.equals("alpha")) {
				alpha = cColorValueTransform;
			}
		} else if (Comp.class.isInstance(o)) {
			comp = ( (Comp)o);
		} else if (InverseNode.class.isInstance(o)) {
			inv = ( (InverseNode)o);
		} else if (GrayNode.class.isInstance(o)) {
			gray = ( (GrayNode)o);
		} else if (ColorPercentNode.class.isInstance(o)) {
			// Every ColorPercentNode goes to alphaOff, since no name is checked for this type.
			alphaOff = ( (ColorPercentNode)o);
		} else if (ColorRatioTransform.class.isInstance(o)) {
			// One type backs both alphaMod and hueMod, so the name must match exactly; anything
			// else only sits in the list.
			final ColorRatioTransform cColorRatioTransform = ((ColorRatioTransform)o);
			if (cColorRatioTransform.name.equals("alphaMod")) {
				alphaMod = cColorRatioTransform;
			} else if (cColorRatioTransform.name.equals("hueMod")) {
				hueMod = cColorRatioTransform;
			}
		} else if (HueNode.class.isInstance(o)) {
			hue = ( (HueNode)o);
		} else if (HueOffsetNode.class.isInstance(o)) {
			hueOff = ( (HueOffsetNode)o);
		} else if (ColorChannelTransform.class.isInstance(o)) {
			final ColorChannelTransform cColorChannelTransform = ((ColorChannelTransform)o);
			if (cColorChannelTransform.name.equals("sat")) {
				saturation = cColorChannelTransform;
			} else if (cColorChannelTransform.name.equals("satOff")) {
				saturationOff = cColorChannelTransform;
			} else if (cColorChannelTransform.name.equals("satMod")) {
				saturationMod = cColorChannelTransform;
			} else if (cColorChannelTransform.name.equals("lum")) {
				luminance = cColorChannelTransform;
			} else if (cColorChannelTransform.name.equals("lumOff")) {
				luminanceOff = cColorChannelTransform;
			} else if (cColorChannelTransform.name.equals("lumMod")) {
				luminanceMod = cColorChannelTransform;
			} else if (cColorChannelTransform.name.equals("red")) {
				red = cColorChannelTransform;
			} else if (cColorChannelTransform.name.equals("redOff")) {
				redOff = cColorChannelTransform;
			} else if (cColorChannelTransform.name.equals("redMod")) {
				redMod = cColorChannelTransform;
			} else if (cColorChannelTransform.name.equals("green")) {
				green = cColorChannelTransform;
			} else if (cColorChannelTransform.name.equals("greenOff")) {
				greenOff = cColorChannelTransform;
			} else if (cColorChannelTransform.name.equals("greenMod")) {
				greenMod = cColorChannelTransform;
			} else if (cColorChannelTransform.name.equals("blue")) {
				blue = cColorChannelTransform;
			} else if (cColorChannelTransform.name.equals("blueOff")) {
				blueOff = cColorChannelTransform;
			} else if (cColorChannelTransform.name.equals("blueMod")) {
				blueMod = cColorChannelTransform;
			}
		} else if (GammaNode.class.isInstance(o)) {
			gamma = ( (GammaNode)o);
		} else if (InverseGammaNode.class.isInstance(o)) {
			invGamma = ( (InverseGammaNode)o);
		}
	}

	/**
	 * Adjustment fields start null and hold the last matching child added; writing one directly
	 * bypasses the list, so the iterator and the fields then disagree.
	 */
	public ColorValueTransform tint;
	public ColorValueTransform shade;
	public Comp comp;
	public InverseNode inv;
	public GrayNode gray;
	public ColorValueTransform alpha;
	public ColorPercentNode alphaOff;
	public ColorRatioTransform alphaMod;
	public HueNode hue;
	public HueOffsetNode hueOff;
	public ColorRatioTransform hueMod;
	public ColorChannelTransform saturation;
	public ColorChannelTransform saturationOff;
	public ColorChannelTransform saturationMod;
	public ColorChannelTransform luminance;
	public ColorChannelTransform luminanceOff;
	public ColorChannelTransform luminanceMod;
	public ColorChannelTransform red;
	public ColorChannelTransform redOff;
	public ColorChannelTransform redMod;
	public ColorChannelTransform green;
	public ColorChannelTransform greenOff;
	public ColorChannelTransform greenMod;
	public ColorChannelTransform blue;
	public ColorChannelTransform blueOff;
	public ColorChannelTransform blueMod;
	public GammaNode gamma;
	public InverseGammaNode invGamma;
	@Nonnull
	public String name;
	@Nonnull
	public String label;
	/**
	 * Never set or read by this class; whatever string the caller stores is held as is.
	 */
	@Nonnull
	public String value;
}
