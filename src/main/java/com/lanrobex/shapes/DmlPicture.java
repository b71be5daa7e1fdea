/*
 * Builds a picture node from its child nodes. addChild keeps every child, in order, in a private
 * list, and also stores the latest NonVisualPictureNode, FillProperties or FillContainer child in
 * the matching public field.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class DmlPicture extends ColorNode{
	public NonVisualPictureNode linear;
	public FillProperties path;
	public FillContainer tileRect;
	
	@Nonnull
	private List<ColorNode> children = new LinkedList<>();
	
	public final void addChild(ColorNode c){
		children.add(c);
		if(NonVisualPictureNode.class.isInstance(c)){
			linear = (NonVisualPictureNode)c;
		}else if(FillProperties.class.isInstance(c)){
			path = (FillProperties)c;
		}else if(FillContainer.class.isInstance(c)){
			tileRect = (FillContainer)c;
		}
		
	};
}
