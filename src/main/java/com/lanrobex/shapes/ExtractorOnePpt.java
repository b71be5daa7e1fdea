/*
 * Extracts presentations kept in the binary OLE layout. setSource builds a PersistDirectory from
 * the OLE file, openWithPassword lets it derive the document key, and doExtract runs a
 * DocumentObjectExtractor over the records and then over the Pictures stream, reporting progress
 * on a 0 to 10000 scale. openWithPassword and doExtract throw IllegalStateException before
 * setSource.
 */
package com.lanrobex.shapes;

import com.lanrobex.office.TempFileManager;

import java.io.FileNotFoundException;
import java.io.IOException;

import proguard.annotation.Keep;

/**
 * powerpoint原生存储模式
 */
public final class ExtractorOnePpt extends PptExtractor {
    private PersistDirectory documentReader = null;

    @Keep
    public ExtractorOnePpt() {
    }

    @Override
    public void setSource(OleFile ole) throws IOException {
        if (documentReader != null) {
            throw new IllegalStateException("Reset source");
        }
        // Building the directory reads the whole user edit chain, so IOException from a damaged
        // file surfaces here.
        this.documentReader = new PersistDirectory(ole);
    }

    @Override
    public boolean isReady() {
        if(documentReader == null) {
            return false;
        }
        // True only when the directory read exactly one user edit and took its encryption persist
        // id.
        return documentReader.hasDocument();
    }

    @Override
    public boolean openWithPassword(String password) throws IOException {
        if(documentReader == null) {
            throw new IllegalStateException("Set source first!");
        }
        return documentReader.open(password);
    }

    @Override
    protected void doExtract(EntityRegistry storage, TempFileManager tempFileManager) throws Exception {
        if (documentReader == null) {
            throw new IllegalStateException("Set source first!");
        }
        DocumentObjectExtractor extractor = new DocumentObjectExtractor();
        extractor.storage = storage;
        extractor.owner = this;
        extractor.tempFileManager = tempFileManager;
        PersistDirectory reader = documentReader;

        // The fields were just set from the parameters, so this fails only when storage or
        // tempFileManager was null; nothing is extracted then and completed is false.
        if (extractor.storage != null && extractor.owner != null && extractor.tempFileManager != null) {
            extractor.reportProgress(0);
            extractor.reportProgress(1000);
            extractor.extract(reader);
            extractor.reportProgress(7000);
            BlockStream pictures;
            try {
                pictures = new BlockStream(reader.ole.openEntry("Pictures"));
                // reader.document is the key set by openWithPassword; if it is null, setBlockInfo
                // does nothing and the pictures are read unchanged.
                pictures.setBlockInfo(reader.document);
            } catch (FileNotFoundException e) {
                // the presentation has no pictures stream
                pictures = null;
            }
            if (pictures != null) {
                extractor.reportProgress(8000);
                extractor.extractPictures(pictures);
            }
            extractor.reportProgress(9000);
            extractor.completed = true;
            extractor.reportProgress(10000);
            return;
        }
        extractor.completed = false;
    }

    @Override
    public ConvertTask createConvertTask() {
        return new PresentationBuilder();
    }

    @Override
    public void dispose() {
        // Runs from PptExtractor.extract after extraction ends, whatever the outcome.
        System.gc();
    }
}
