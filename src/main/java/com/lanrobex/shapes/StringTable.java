package com.lanrobex.shapes;

import java.io.IOException;
import java.util.Vector;

/**
 * A direct representation of the STTBF structure
 * found on the MsDoc stream.
 */
public final class StringTable {

    /** the size of the extra data following each string */
    private int     extraDataSize;
    public boolean  isUnicode;

    /** Container for our table of strings. */
    public  Vector    strings;


    /**
     * Default constructor, constructs a tiny empty table
     */
    public StringTable()
    {
        strings   = new Vector();
        extraDataSize = 0;
        isUnicode     = true;
    }


    /**
     * Constructs the STTBF using a stream data.
     *
     * @param reader the stream containing the data
     * @exception IOException
     */
    public StringTable(ChainStreamReader reader) throws IOException
    {
        int strCount = reader.readUnsignedInt();
        if (strCount == 0xFFFF) {
            strCount = reader.readUnsignedInt();
            isUnicode = true;
        }

        extraDataSize = reader.readUnsignedInt(); // in bytes

         // Read the strings !
        strings = new Vector(strCount);

        if (isUnicode)
        {
                for (int i = 0; i < strCount; i++)
                {
                    int chLen = reader.readUnsignedInt();
                    char[] str = new char[chLen];
                    for (int j=0; j<chLen; j++)
                        str[j] = reader.readChar();
                    strings.add(new String(str));
                    if(extraDataSize > 0)
                      reader.seek(LittleEndianOutput.SeekOrigin.current, extraDataSize);
                }
            }
            else
            {
                // Ok now, read them
                for(int i=0; i<strCount; i++)
                {
                    // A two byte integer to tell us how many characters there are in this string
                    final int chLen = reader.readUnsignedShort();
                    // An array to contain the characters of the string
                    final char[] str = new char[chLen];
                    // Read in the character array
                    for(int j=0; j<chLen; j++)
                        str[j]=(char)reader.readUnsignedShort();
                    // add the string to our Vector of strings
                    strings.add(new String(str));


                    if(extraDataSize > 0)
                      reader.seek(LittleEndianOutput.SeekOrigin.current, extraDataSize);

                }
            }
        }

}
