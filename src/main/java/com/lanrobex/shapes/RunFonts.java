package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class RunFonts extends Element {
	public RunFonts() {
		super();
	}

	/**
	 * Only RunProperties6 children are captured, with the last one winning. The ascii, hAnsi and
	 * eastAsia strings are set neither here nor by the constructor.
	 */
	public final void addChild(Element child)
	{
		this.children.add(child);

		if (RunProperties6.class.isInstance(child))
		{
			this.language = (RunProperties6)child;
			return;
		}
	}

	public RunProperties6 language;
	@Nonnull
	public String ascii;
	@Nonnull
	public String hAnsi;
	@Nullable
	public String eastAsia;

	@Nonnull
	private List<Element> children = new LinkedList<Element>();
}
