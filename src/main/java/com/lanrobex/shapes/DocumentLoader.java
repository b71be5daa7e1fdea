/*
 * Contract for loaders: check whether an importer's options suit this loader, then load a file.
 */
package com.lanrobex.shapes;

import java.io.File;
import java.io.IOException;

public interface DocumentLoader {
	boolean accepts(DocumentImporter loadOptions);

	void loadFile(File file) throws IOException;
}
