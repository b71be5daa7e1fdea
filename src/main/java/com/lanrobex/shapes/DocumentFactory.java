/*
 * Picks a PptExtractor for a seekable source: it first tries the source as a zip package and hands
 * the archive straight to an ExtractorPpt, and on ZipException reopens it from offset 0 as an OLE
 * file. In the OLE case the entry map decides between ExtractorOnePpt and ExtractorPpt, and the
 * chosen extractor receives the OLE file through setSource.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.Map;
import java.util.zip.ZipException;

public final class DocumentFactory {
    private static DocumentFactory instance = new DocumentFactory();

    public static DocumentFactory getInstance() {
        return instance;
    }

    private DocumentFactory() {
    }

    public static PptExtractor openDocument(SeekableInputStream source) throws IOException {
        PptExtractor extractor = null;

        try {
            source.seek(0L);
            ZipArchive archive = ZipArchive.open(source);
            ExtractorPpt pptxExtractor = new ExtractorPpt();
            if (pptxExtractor.source != null) {
                throw new IllegalStateException("Reset source");
            }
            if (pptxExtractor.parsedSource != null) {
                throw new IllegalStateException();
            }
            pptxExtractor.parsedSource = archive;
            extractor = pptxExtractor;
        } catch (ZipException e) {
            // Rewinds because the zip attempt may have read past the start.
            source.seek(0L);
            OleFile ole = OleFile.openStream(source);
            Map entries = ole.listEntries();
            // ExtractorOnePpt only when both "Current User" and "PowerPoint Document" map to
            // Boolean.FALSE; a missing entry or a true value selects ExtractorPpt.
            if (isFalseFlag((Boolean) entries.get("Current User"), false) && isFalseFlag((Boolean) entries.get("PowerPoint Document"), false)) {
                extractor = new ExtractorOnePpt();
            } else {
                extractor = new ExtractorPpt();
            }

            ((PptExtractor) extractor).setSource(ole);
        }

        return (PptExtractor) extractor;
    }

    /**
     * True only for a non-null false value; null gives false.
     */
    private static boolean isFalseFlag(Boolean value, boolean defaultValue) {
        if (value == null) {
            return false;
        } else {
            return value == false;
        }
    }
}
