/*
 * Collects fill settings as typed child nodes. addChild keeps every child in a private list and
 * assigns it to the one public field that matches its type. useBackground starts as the boolean
 * attribute parser's result for "false".
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public final class SolidFillProperties extends ColorNode{
	
	@Nullable
	public Boolean useBackground = AttributeParsers.booleanParser.parse("false");
	
	public CNvPr color;
	public FillStyleRef fillStyle;
	public LineStyleRef lineStyle;
	public FillContainer effectRef;
	public FontRef fontRef;
	public ExtensionListNode extensions;
	public ShapeTextBox colorScheme;
	public FillTransform transform;
	public FillGradient gradient;
	
	@Nonnull
	private List<ColorNode> children = new LinkedList<>();
	
	/**
	 * The checks run in the order written and the first match wins. A child of an unlisted type is
	 * kept only in the list, and a second child of a listed type replaces the field value.
	 */
	public final void addChild(ColorNode c){
		children.add(c);
		if(CNvPr.class.isInstance(c)){
			color = (CNvPr)c;
		}else if(FillStyleRef.class.isInstance(c)){
			fillStyle = (FillStyleRef)c;
		}else if(LineStyleRef.class.isInstance(c)){
			lineStyle = (LineStyleRef)c;
		}else if(FillContainer.class.isInstance(c)){
			effectRef = (FillContainer)c;
		}else if(FontRef.class.isInstance(c)){
			fontRef = (FontRef)c;
		}else if(ExtensionListNode.class.isInstance(c)){
			extensions = (ExtensionListNode)c;
		}else if(ShapeTextBox.class.isInstance(c)){
			colorScheme = (ShapeTextBox)c;
		}else if(FillTransform.class.isInstance(c)){
			transform = (FillTransform)c;
		}else if(FillGradient.class.isInstance(c)){
			gradient = (FillGradient)c;
		}
		
	};
}
