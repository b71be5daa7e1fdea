/*
 * Image source backed by a file on disk. The constructor uses the file name as the image name and
 * maps the given extension, not the file's own name, to an ImageFormat; openStream reads the file,
 * and equals and hashCode combine the superclass state with that format and file.
 */
package com.lanrobex.shapes;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageFile extends ImageBase implements ImageSource {

    private File file;

    private ImageFormat imageType;

    public ImageFile(DocumentContext2 context, File file, String extension) {
        super(context, file.getName());
        this.file = file;
        // Trimming, lower-casing and dropping one leading dot turn " .JPEG " into "jpeg" and so
        // JPG; an empty trimmed extension throws StringIndexOutOfBoundsException at charAt.
        String ext = extension.trim().toLowerCase();
        if (ext.charAt(0) == '.') {
            ext = ext.substring(1);
        }
        // jpg and jpeg share JPG, tif and tiff share TIFF; any other extension, such as "svg",
        // gives UNKNOW.
        if ("jpg".equals(ext) || "jpeg".equals(ext)) {
            this.imageType = ImageFormat.JPG;
        } else if ("png".equals(ext)) {
            this.imageType = ImageFormat.PNG;
        } else if ("emf".equals(ext)) {
            this.imageType = ImageFormat.EMF;
        } else if ("wmf".equals(ext)) {
            this.imageType = ImageFormat.WMF;
        } else if ("bmp".equals(ext)) {
            this.imageType = ImageFormat.BMP;
        } else if ("dib".equals(ext)) {
            this.imageType = ImageFormat.DIB;
        } else if ("gif".equals(ext)) {
            this.imageType = ImageFormat.GIF;
        } else if ("tiff".equals(ext) || "tif".equals(ext)) {
            this.imageType = ImageFormat.TIFF;
        } else if ("pict".equals(ext)) {
            this.imageType = ImageFormat.PICT;
        } else {
            this.imageType = ImageFormat.UNKNOW;
        }
    }

    @Override
    public final ImageFormat getFormat() {
        return imageType;
    }

    @Override
    public final InputStream openStream() throws IOException {
        // Each call opens a new stream that the caller must close.
        return new FileInputStream(file);
    }

    public final File getFile() {
        return file;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result
                + ((imageType == null) ? 0 : imageType.hashCode());
        result = prime * result + ((file == null) ? 0 : file.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        // Comparing classes means a subclass instance never equals a plain ImageFile; super.equals
        // runs first and must reject null, or getClass on obj throws.
        if (getClass() != obj.getClass())
            return false;
        ImageFile other = (ImageFile) obj;
        if (imageType != other.imageType)
            return false;
        if (file == null) {
            if (other.file != null)
                return false;
        } else if (!file.equals(other.file))
            return false;
        return true;
    }

}
