package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;

/**
 * A parser that reads its input from parts (entries) of a zip archive.
 */
public abstract class ZipPartReader extends XmlParserBase
{
    protected ZipArchive zip;
    public ZipPartReader(ZipArchive zip){
        this.zip = zip;
    }
    public ZipPartReader(ZipArchive zip, Object associatedObject){
        super(associatedObject);
        this.zip = zip;
    }
    /** Open a part for reading.
     * set totalSize to the size of the part's zip entry.
     * @throws java.io.IOException
     * @param name part name
     */
    public final InputStream openPart(final String name) throws MissingPartException, IOException {
        final ZipEntry entry;
        // A part that is not in the archive is reported as MissingPartException, never as a null
        // stream.
        if ((entry = zip.getEntry(name)) == null) {
            throw new MissingPartException();
        } else {
            // ZipEntry.getSize() is -1 when the entry does not record its size.
            totalSize = entry.getSize();
            return zip.openStream(entry);
        }
    }
}
