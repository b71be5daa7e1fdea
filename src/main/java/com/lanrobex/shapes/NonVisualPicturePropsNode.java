/*
 * Collects a picture's non-visual properties: an optional name plus child nodes. addChild keeps
 * each child in a list and stores the latest PicLocks child in colorChange and the latest
 * ExtensionListNode child in extensionList.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class NonVisualPicturePropsNode extends ColorNode{
	@Nullable
	public String name;
	public PicLocks colorChange;
	public ExtensionListNode extensionList;
	
	@Nonnull
	private List<ColorNode> children = new LinkedList<>();
	
	public final void addChild(ColorNode c){
		children.add(c);
		if(PicLocks.class.isInstance(c)){
			colorChange = (PicLocks)c;
		}else if(ExtensionListNode.class.isInstance(c)){
			extensionList = (ExtensionListNode)c;
		}
	};
}
