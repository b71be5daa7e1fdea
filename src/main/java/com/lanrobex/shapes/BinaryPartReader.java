/*
 * Opens the package's main document part, as named by the inherited resolver, and parses it with a
 * DocumentElement built on the same import context the base part receives.
 */
package com.lanrobex.shapes;

import java.io.InputStream;

/**
 * Reads a part whose content is handed to a DocumentElement tied to the same writer.
 */
public final class BinaryPartReader extends PartBase {
    /**
     * Created once in the constructor and returned by every getHandler call, so all parsing of
     * this part goes to one handler.
     */
    protected DocumentElement contentReader;

    public BinaryPartReader(ZipArchive zipArchive, DocxPackage docxPackage, DocxImportContext documentWriter2) throws Exception {
        super(zipArchive, docxPackage, documentWriter2);
        this.contentReader = new DocumentElement(documentWriter2);
    }

    @Override
    public final ElementInfo getElementInfo() {
        return elementInfo(-1);
    }

    @Override
    public final OoxmlTagHandler getHandler() {
        return this.contentReader;
    }

    @Override
    public final InputStream openStream() throws Exception {
        String path;
        InputStream inputStream = null;
        if ((path = this.resolver.getMainDocumentPath()) != null) {
            inputStream = openStream(path);
        }
        return inputStream;
    }
}
