/*
 * Writes the document body. An optional raw block comes first, then the property reader model's
 * rows in one pass per section, and last the final section's properties before the body closes.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class DocumentPartWriter extends TableWriterBase
{

    public DocumentPartWriter(PartStream partstream)
    {
        super(partstream, "document".getBytes());
        // tableModel is fixed here to the context's property reader, and writeContent reads
        // everything from it.
        tableModel = options.getContext().getPropertyReader();
    }

    @Override
    public final void writeContent(XmlWriter xmlwriter)
        throws IOException, XmlParseException
    {
        PropertySet2 documentproperties;
        UnknownData unknowndata;
        // The raw block is written only in complete mode, and only when document property 1 holds
        // data of kind kindOffset3.
        if (options.isComplete() && (documentproperties = options.getContext().getDocumentProperties()) != null && (unknowndata = (UnknownData)documentproperties.getProperty(1)) != null && unknowndata.getType() == TypeOffsets.kindOffset3)
        {
            options.writePart(xmlwriter, unknowndata);
        }
        byte bodyTag[] = "body".getBytes();
        xmlwriter.writeOpenTag(bodyTag);
        runWriter.setModel(tableModel);
        int start = 0;
        int size = tableModel.getSize();
        // Each pass covers one section, whose length getLength gives from start; sections of 40
        // and 60 in a model of size 100 give passes [0,40) and [40,100). getLength must be
        // positive or start never reaches size.
        while (true)
        {
            if (start >= size)
            {
                SectionPropertiesWriter sectionpropertieswriter = new SectionPropertiesWriter(options);
                PropertySet2 propertymap;
                // Section properties are taken at the last position, size - 1; if there are none
                // an AssertionError is thrown.
                if ((propertymap = tableModel.getProperties(size - 1, PropertyType.sectionProperties)) != null)
                {
                    sectionpropertieswriter.setProperties(propertymap);
                    sectionpropertieswriter.write(xmlwriter);
                    xmlwriter.writeEndTag(bodyTag);
                    return;
                }
                throw new AssertionError();
            }
            int end = start + tableModel.getLength(start, PropertyType.sectionProperties);
            // The run writer gets the section end before that section's rows are written.
            runWriter.setEnd(end);
            writeRows(xmlwriter, start, end);
            start = end;
        }
    }
}
