package com.lanrobex.shapes;

import java.io.InputStream;

/**
 * Part whose stream is opened from the given target, if there is one.
 */
public abstract class ExternalPart extends PartBase {
	public ExternalPart(ZipArchive archive, DocxPackage packageLookup, DocxImportContext writer, String target) throws Exception {
		super(archive, packageLookup, writer);
		
		this.target = target;
	}
	
	@Override
	public final ElementInfo getElementInfo() {
		return elementInfo(-1);
	}
	
	@Override
	public final InputStream openStream() throws Exception {
		// A null target gives a null stream rather than an exception.
		if (target != null)
			return openStream(target);
		else
			return null;
	}
	
	String target;
}
