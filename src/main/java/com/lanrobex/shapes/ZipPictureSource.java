/*
 * Serves picture data from a named entry in a zip archive, together with a stored content type.
 * Each call to openStream looks the entry up again and returns a fresh buffered stream. It returns
 * null when no archive is set or the entry is missing.
 */
package com.lanrobex.shapes;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;

public class ZipPictureSource implements ImageSource2 {

	/**
	 * Being transient, this field is null after deserialization until setZipFile is called, and
	 * openStream returns null until then.
	 */
	protected transient ZipArchive zipFile;
	
	protected String entryName;
	
	protected String contentType;
	
	public ZipPictureSource() {
		
	}
	
	/**
	 * The copy refers to the same archive object as other.
	 */
	public ZipPictureSource(ZipPictureSource other) {
		this.entryName = other.entryName;
		this.contentType = other.contentType;
		this.zipFile = other.zipFile;
	}
	
	public ZipPictureSource(ZipArchive zipFile, String entry, String contentType) {
		super();
		this.entryName = entry;
		this.zipFile = zipFile;
		this.contentType = contentType;
	}

	public final void setZipFile(ZipArchive zipFile) {
		this.zipFile = zipFile;
	}
	
	@Override
	public final String getMimeType() {
		// Returns the type exactly as it was given, which stays null after the no-argument
		// constructor.
		return contentType;
	}

	@Override
	public final InputStream openStream() throws IOException {
		if (zipFile != null) {
			// A name with no matching entry yields null here, and the method then returns null
			// rather than throwing.
			ZipEntry entry = this.zipFile.getEntry(this.entryName);
			if (entry != null) {
				InputStream in = this.zipFile.openStream(entry);
				return new BufferedInputStream(in);
			}
		}
		return null;
	}

}
