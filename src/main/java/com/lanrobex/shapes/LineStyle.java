/*
 * Gathers a line's settings: an optional shape id, name, description and title, plus typed child
 * nodes. addChild records each child in a private list and also routes it to the field for its
 * type. EdgeStyle children go to headEnd or tailEnd depending on their name. createChild returns a
 * plain GenericElement for every element name, so children are only sorted into fields when
 * ColorNode objects reach addChild.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class LineStyle extends ElementHandler {
	@Nullable
	public Long shapeId;
	@Nullable
	public String name;
	@Nullable
	public String description;
	@Nullable
	public String title;
	
	public SolidFillContainer solidFill;
	public DashPattern lineDash;
	public GradFill blipFill;
	public PatternFillNode pattFill;
	public NoFillNode noFill;
	public CustomDashNode gradFill;
	public RoundJoin lineJoin;
	public LineMiter miter;
	public MiterJoin round;
	public ExtensionListNode extensionList;
	
	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();
	
	/**
	 * Type tests run top to bottom and stop at the first match, so a child that is an instance of
	 * two listed types fills only the earlier field. A repeated type overwrites its field, while
	 * the list keeps both children.
	 */
	public final void addChild(ColorNode c){
		children.add(c);
		if(SolidFillContainer.class.isInstance(c)){
			solidFill = (SolidFillContainer)c;
		}else if(DashPattern.class.isInstance(c)){
			lineDash = (DashPattern)c;
		}else if(GradFill.class.isInstance(c)){
			blipFill = (GradFill)c;
		}else if(PatternFillNode.class.isInstance(c)){
			pattFill = (PatternFillNode)c;
		}else if(NoFillNode.class.isInstance(c)){
			noFill = (NoFillNode)c;
		}else if(CustomDashNode.class.isInstance(c)){
			gradFill = (CustomDashNode)c;
		}else if(RoundJoin.class.isInstance(c)){
			lineJoin = (RoundJoin)c;
		}else if(LineMiter.class.isInstance(c)){
			miter = (LineMiter)c;
		}else if(MiterJoin.class.isInstance(c)){
			round = (MiterJoin)c;
		}else if(EdgeStyle.class.isInstance(c)){
			EdgeStyle e = (EdgeStyle)c;	
			// An EdgeStyle whose name is neither "headEnd" nor "tailEnd" is kept only in the list.
			// A null name throws NullPointerException here.
			if(e.name.equals("headEnd")){
				headEnd = e;
			}else if(e.name.equals("tailEnd")){
				tailEnd = e;
			}
		}else if(ExtensionListNode.class.isInstance(c)){
			extensionList = (ExtensionListNode)c;
		}
	};
	
	public EdgeStyle headEnd;
	public EdgeStyle tailEnd;

	/**
	 * Read as a DrawingML line (ln) element, its children are kept as generic elements; the Word
	 * model fills the fields above through addChild.
	 */
	@Override
	public ElementHandler createChild(String localName) {
		return new GenericElement();
	}
}
