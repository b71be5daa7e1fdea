package com.lanrobex.shapes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public final class PictureCacheEntry extends Entity<BlipFactory> {

	private File primaryFile;
	private File secondaryFile;

	private String label;
	
	private WeakReference<BlipFactory> weakEntry;
	private int width;
	private int height;

	public PictureCacheEntry(ResourceKey path) {
		super(path);
	}

	/**
	 * Sets the entry.
	 * 
	 * @param picture
	 *            The entry.
	 */
	public final void setEntry(BlipFactory picture) {
		// Only a weak reference is kept, so the picture can be collected while this entry lives.
		this.weakEntry = new WeakReference<BlipFactory>(picture);
	}

	@SuppressWarnings("resource")
	public final void store(File primaryFile, File baseFile,
			BlipFactory picture) {
		this.width = picture.getWidth();
		this.height = picture.getHeight();
		FileOutputStream tfos1 = null;
		FileOutputStream tfos2 = null;
		// The picture data and base data are written in order; any exception silently ends the
		// writing, and the two paths are recorded only when both writes succeed.
		try {
			tfos1 = new FileOutputStream(primaryFile);
			tfos1.write(picture.getPictureData());
			tfos1.flush();
			tfos1.close();

			tfos2 = new FileOutputStream(baseFile);
			tfos2.write(picture.baseData);
			tfos2.flush();
			tfos2.close();
			this.primaryFile = primaryFile;
			this.secondaryFile = baseFile;
		} catch (Exception e) {
		} finally {
			closeQuietly(tfos1);
			closeQuietly(tfos2);
		}
	}

	private static void closeQuietly(FileOutputStream out) {
		if (out != null) {
			try {
				out.close();
			} catch (IOException e) {
			}
		}
	}

	public final File getPrimaryFile() {
		File f=this.primaryFile;
		return f;
	}
	
	
	public final void setLabel(String label){
		this.label=label;
	}
	
	public final String getLabel(){
		return label;
	}
}
