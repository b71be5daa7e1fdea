package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class NonVisualPictureNode extends ColorNode{
	public CNvPr gradientStop;
	public NonVisualPicturePropsNode stopList;
	
	@Nonnull
	private List<ColorNode> children = new LinkedList<>();
	
	/**
	 * A second CNvPr or NonVisualPicturePropsNode child replaces the earlier field value, but both remain
	 * in children.
	 */
	public final void addChild(ColorNode c){
		children.add(c);
		if(CNvPr.class.isInstance(c)){
			gradientStop = (CNvPr)c;
		}else if(NonVisualPicturePropsNode.class.isInstance(c)){
			stopList = (NonVisualPicturePropsNode)c;
		}	
	};
}
