/*
 * Holds either a zip archive, which DocumentFactory writes straight into parsedSource, or an OLE
 * file given to setSource that openWithPassword decrypts with DocumentDecryptor and opens as a zip
 * archive. doExtract needs the archive and hands it to PresentationLoader.
 */
package com.lanrobex.shapes;

import com.lanrobex.office.PptxImporter;

import com.lanrobex.office.TempFileManager;

import java.io.IOException;

import proguard.annotation.Keep;

/**
 * Extracts presentations stored as zip packages, either plain or inside an encrypted OLE file.
 */
public final class ExtractorPpt extends PptExtractor {
    OleFile source = null;
    ZipArchive parsedSource = null;

    @Keep
    public ExtractorPpt() {
    }

    @Override
    public void setSource(OleFile ole) throws IOException {
        if (source != null) {
            throw new IllegalStateException("Reset source");
        }
        if (parsedSource != null) {
            throw new IllegalStateException();
        }
        source = ole;
    }

    @Override
    public boolean isReady() {
        // Reports only that an OLE source was set; an archive placed by DocumentFactory leaves
        // this false.
        return source != null;
    }

    @Override
    public boolean openWithPassword(String password) throws IOException {
        // Once the archive is open, a second call throws.
        if (parsedSource != null) {
            throw new IllegalStateException();
        }
        if (source == null) {
            throw new IllegalStateException("Set source first!");
        }
        try {
            SeekableInputStream ss = DocumentDecryptor.open(source, password, null).openStream();
            parsedSource = ZipArchive.open(ss);
            return true;
        } catch (WrongPasswordException ex) {
            return false;
        }
    }

    @Override
    protected void doExtract(EntityRegistry storage, TempFileManager tempFileManager) throws Exception {
        if (parsedSource == null) {
            throw new IllegalStateException("Set source first!");
        }
        PresentationLoader context = new PresentationLoader();
        context.load(parsedSource, storage, this, tempFileManager);
    }

    @Override
    public ConvertTask createConvertTask() {
        return new PptxImporter();
    }
}
