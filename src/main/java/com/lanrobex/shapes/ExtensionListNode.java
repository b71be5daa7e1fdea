/*
 * Holds a node's extension entries as a public list of CT_OfficeArtExtension objects. The
 * constructor starts the list empty, so callers can add entries without a null check.
 */
package com.lanrobex.shapes;

import com.lanrobex.office.opc.dml.CT_OfficeArtExtension;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ExtensionListNode extends ColorNode{
	public List<CT_OfficeArtExtension> extensions;
	
	public ExtensionListNode() {
		extensions = new ArrayList<CT_OfficeArtExtension>();
	}
	
	@Nonnull
	private List<ColorNode> children = new LinkedList<>();
}
