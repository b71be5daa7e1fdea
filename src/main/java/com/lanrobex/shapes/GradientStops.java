package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class GradientStops extends ColorNode{
	public CNvPr gradientStop;
	public ColorTransformList stopList;
	
	@Nonnull
	private List<ColorNode> children = new LinkedList<>();
	
	/**
	 * A second CNvPr or ColorTransformList child replaces the earlier field value, but both remain
	 * in children.
	 */
	public final void addChild(ColorNode c){
		children.add(c);
		if(CNvPr.class.isInstance(c)){
			gradientStop = (CNvPr)c;
		}else if(ColorTransformList.class.isInstance(c)){
			stopList = (ColorTransformList)c;
		}	
	};
}
