package com.lanrobex.shapes;

import java.io.InputStream;

/**
 * Reads a part whose content is handed to a ContentReader tied to the same writer.
 */
public final class BinaryPartReader extends PartReader {
    protected ContentReader contentReader;

    public BinaryPartReader(ZipArchive zipArchive, DocxPackage docxPackage, DocumentWriter2 documentWriter2) throws Exception {
        super(zipArchive, docxPackage, documentWriter2);
        this.contentReader = new ContentReader(documentWriter2);
    }

    @Override
    public final ElementInfo getRootElement() {
        return getElement(-1);
    }

    @Override
    public final OoxmlTagHandler getTagHandler() {
        return this.contentReader;
    }

    @Override
    public final InputStream getInputStream() throws Exception {
        String path;
        InputStream inputStream = null;
        // Returns null when the part has no path. Callers must handle a missing stream.
        if ((path = this.partInfo.getPath()) != null) {
            inputStream = openEntry(path);
        }
        return inputStream;
    }
}
