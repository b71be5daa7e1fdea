/*
 * Abstract record base that passes its type code to EmfRecord and leaves write(reader, size) to
 * subclasses. It prints as its simple class name.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public abstract class SerializableElement extends EmfRecord
{
	public SerializableElement(final int type) {
		super(type);
	}
	
	public abstract void write(final DataReader reader, final int size) throws IOException;
	
	@Override
	public String toString() {
		return this.getClass().getSimpleName();
	}
}
