package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class PatternFillNode extends ColorNode{
	@Nullable
	public String prst;
	public ParagraphNode foreground;
	public ParagraphNode background;
	
	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();
	
	/**
	 * Only ParagraphNode children reach a field, chosen by an exact, case-sensitive elementName
	 * match, so elementName must be non-null. Any other child stays only in the list.
	 */
	public final void addChild(ColorNode c){
		children.add(c);
		if(ParagraphNode.class.isInstance(c)){
			ParagraphNode p = (ParagraphNode)c;	
			if(p.name.equals("fgClr")){
				foreground = p;
			}else if(p.name.equals("bgClr")){
				background = p;
			}
		}	
	};
}
