package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of ink traces (inkml:traceGroup): its traces and nested groups in document order.
 */
public final class PathGroup extends ElementHandler {

	public List<PathEntry> entries = new ArrayList<PathEntry>();

	public List<PathGroup> subGroups = new ArrayList<PathGroup>();

	@Override
	public final ElementHandler createChild(String localName) {
		if ("trace".equals(localName)) {
			PathEntry child = new PathEntry();
			entries.add(child);
			return child;
		} else if ("traceGroup".equals(localName)) {
			PathGroup child = new PathGroup();
			subGroups.add(child);
			return child;
		}
		// Annotations and other children are read as generic elements.
		return new GenericElement();
	}
}
