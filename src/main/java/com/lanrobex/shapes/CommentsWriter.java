/*
 * Writes one comment element for each main-part entry that has properties, with author, an
 * optional UTC date and optional initials as attributes, followed by the rows of that entry's own
 * part. For each entry in turn, the run writer and the inherited tableModel are pointed at that
 * entry's part. A running offset tells the run writer where each part begins within the sequence
 * of comment parts. The date is built by hand into a fixed-width timestamp ending in Z.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class CommentsWriter extends TableWriterBase
{

    public CommentsWriter(PartStream partstream)
    {
        super(partstream, "comments".getBytes());
    }

    @Override
    public final void writeContent(XmlWriter xmlwriter)
        throws IOException, XmlParseException
    {
        SectionList sectionlist;
        // count is the main part's size; entries whose properties are null are skipped, but the
        // loop index still advances past them.
        int count = (sectionlist = options.getContext().getMainPart()).size();
        int offset = 0;
        for (int j = 0; j < count; j++)
        {
            PropertySet2 propertymap;
            if ((propertymap = sectionlist.getProperties(j)) != null)
            {
                HeaderFooterPart headerfooterpart = sectionlist.getPart(j);
                // Both the run writer and tableModel are switched to this entry's part before its
                // rows are written.
                runWriter.setModel(headerfooterpart);
                tableModel = headerfooterpart;
                // offset is the total size of the parts already written; after parts of size 12
                // and 30, the third starts at 42.
                runWriter.setOffset(offset);
                xmlwriter.writeStartTag(XmlTags.COMMENT);
                // The id is the entry's position j, not a count of written comments, so skipped
                // entries leave gaps in the ids.
                xmlwriter.writeIntAttribute(XmlTags.ID, j);
                StringValue stringvalue;
                // Property 1400 supplies the author; without it the literal "auth" is written, so
                // the attribute is always present.
                if ((stringvalue = (StringValue)propertymap.getProperty(1400)) == null)
                {
                    xmlwriter.writeAttribute(XmlTags.AUTHOR, "auth");
                } else
                {
                    xmlwriter.writeAttribute(XmlTags.AUTHOR, stringvalue.getValue());
                }
                DateProperty dateproperty;
                if ((dateproperty = (DateProperty)propertymap.getProperty(1402)) != null)
                {
                    // The stored instant is copied into a fresh UTC calendar, so the fields read
                    // below are UTC values whatever zone the stored calendar used.
                    Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
                    calendar.setTimeInMillis(dateproperty.getCalendar().getTimeInMillis());
                    // Calendar field 1 is YEAR; fields 2, 5, 11, 12 and 13 below are MONTH,
                    // DAY_OF_MONTH, HOUR_OF_DAY, MINUTE and SECOND.
                    int year = calendar.get(1);
                    // the year is padded to four digits, then the UTC timestamp is built
                    String s = String.valueOf(Math.abs(year));
                    while (s.length() < 4)
                    {
                        s = (new StringBuilder("0")).append(s).toString();
                    }
                    // The sign is added after padding, so the four digits stay whole behind the
                    // minus.
                    if (year < 0)
                    {
                        s = (new StringBuilder("-")).append(s).toString();
                    }
                    String s1 = (new StringBuilder(String.valueOf(s))).append("-").toString();
                    String month;
                    String s2;
                    // MONTH counts from zero, hence the added one; each one-digit part gets a
                    // leading zero, so month index 2 becomes 03 and a minute of 7 becomes 07.
                    if ((month = String.valueOf(1 + calendar.get(2))).length() == 1)
                    {
                        s2 = (new StringBuilder(String.valueOf(s1))).append("0").append(month).append("-").toString();
                    } else
                    {
                        s2 = (new StringBuilder(String.valueOf(s1))).append(month).append("-").toString();
                    }
                    String day;
                    String s3;
                    if ((day = String.valueOf(calendar.get(5))).length() != 1)
                    {
                        s3 = (new StringBuilder(String.valueOf(s2))).append(day).append("T").toString();
                    } else
                    {
                        s3 = (new StringBuilder(String.valueOf(s2))).append("0").append(day).append("T").toString();
                    }
                    String hour;
                    String s4;
                    if ((hour = String.valueOf(calendar.get(11))).length() != 1)
                    {
                        s4 = (new StringBuilder(String.valueOf(s3))).append(hour).append(":").toString();
                    } else
                    {
                        s4 = (new StringBuilder(String.valueOf(s3))).append("0").append(hour).append(":").toString();
                    }
                    String minute;
                    String s5;
                    if ((minute = String.valueOf(calendar.get(12))).length() != 1)
                    {
                        s5 = (new StringBuilder(String.valueOf(s4))).append(minute).append(":").toString();
                    } else
                    {
                        s5 = (new StringBuilder(String.valueOf(s4))).append("0").append(minute).append(":").toString();
                    }
                    String second;
                    String s6;
                    if ((second = String.valueOf(calendar.get(13))).length() != 1)
                    {
                        s6 = (new StringBuilder(String.valueOf(s5))).append(second).toString();
                    } else
                    {
                        s6 = (new StringBuilder(String.valueOf(s5))).append("0").append(second).toString();
                    }
                    // The Z suffix fits only a zone with no raw offset, as with the UTC calendar
                    // built above; any other zone ends in an AssertionError.
                    if (calendar.getTimeZone().getRawOffset() != 0)
                    {
                        throw new AssertionError();
                    }
                    String date = (new StringBuilder(String.valueOf(s6))).append("Z").toString();
                    xmlwriter.writeAttributeBytes(XmlTags.DATE, date.getBytes());
                }
                // Initials from property 1401 are optional and written only when present.
                if ((stringvalue = (StringValue)propertymap.getProperty(1401)) != null)
                {
                    xmlwriter.writeAttribute(XmlTags.INITIALS, stringvalue.getValue());
                }
                // The start tag is closed before the rows so that the rows become its children.
                xmlwriter.writeTagEnd();
                int length = headerfooterpart.getSize();
                // All rows of the part, from 0 to its size, go into this comment, and the same
                // size then advances offset for the next one.
                writeRows(xmlwriter, 0, length);
                offset += length;
                xmlwriter.writeEndTag(XmlTags.COMMENT);
            }
        }

    }
}
