/*
 * Holds an index and a list of TextBoxContent entries. The index default comes from running the
 * integer attribute parser on "0", and the constructor starts the list empty.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ShapeTextBox extends ColorNode{
	@Nullable
	public Integer index = AttributeParsers.integerParser.parse("0");
	
	public List<TextBoxContent> colors;
	
	@Nonnull
	private List<ColorNode> children = new LinkedList<>();
	
	public ShapeTextBox(){
		this.colors = new ArrayList<TextBoxContent>();
	}
	
}
