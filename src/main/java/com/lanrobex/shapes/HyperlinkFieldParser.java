/*
 * Reads and writes field strings made of Attribute.NAME, a value and an optional \l key. parse
 * walks the text with scanToken and skipSpaces, which share the cursor and the token bounds, and
 * records where the value and key lie. The getters then cut those ranges out of the stored text.
 * toCommandLine turns "value#key" into NAME "value" \l "key", and getKeyAndValue gives "value#key"
 * back after parsing that.
 */
package com.lanrobex.shapes;

/**
 * Scans an attribute string for its value and its \l key, and builds such strings.
 */
public final class HyperlinkFieldParser
{
    /**
     * The scanned text
     */
    private String text;

    /**
     * Bounds of the value and the key
     */
    private int valueStart, keyStart, keyEnd;

    /**
     * End of the value; 0 means no value was found, since parse resets it and a found value always
     * ends after the name token.
     */
    public int valueEnd;

    /**
     * Bounds of the current token and the scan position
     */
    private int wordStart;

    /**
     * Exclusive end of the token; for a quoted token this is the index of its closing quote, or
     * the text length if the quote is never closed.
     */
    private int wordEnd;

    /**
     * Next index to read; after a token that ends at the end of the text it can be one past the
     * text length.
     */
    private int cursor;

    /**
     * Builds an attribute string from the given text.
     */
    public static String toCommandLine(String s)
    {
        StringBuilder buf = new StringBuilder(s.length() + Attribute.NAME.length() + 10);
        buf.append(Attribute.NAME);
        for(int i = 0, len = s.length(); i < len; )
        {
            char c = s.charAt(i);
            switch(c)
            {
                // A '#' becomes the \l switch, so "page.htm#top" gives NAME "page.htm" \l "top".
                case '#':
                    buf.append(' ');
                    buf.append('\\');
                    buf.append('l');
                    ++i;
                    continue;
                // A quoted run is copied with its opening quote, and a closing quote is appended
                // even when the input lacks one; ++i then steps over the closing quote.
                case '"':
                    buf.append(' ');
                    do
                    {
                        buf.append(c);
                        if (++i >= len)
                        {
                            break;
                        }
                        else
                        {
                            c = s.charAt(i);
                        }
                    } while (c != '"');

                    buf.append('"');
                    ++i;
                    continue;
                default:
                {
                    // Whitespace is dropped, and each token gets a single space before it instead.
                    if (Character.isWhitespace(c))
                    {
                        ++i;
                        continue;
                    }

                    // a token starting with a backslash is not quoted
                    boolean quoted = true;
                    if (c == '\\')
                    {
                        quoted = false;
                    }

                    buf.append(' ');
                    if (quoted)
                    {
                        buf.append('"');
                    }
                    // A plain token ends at whitespace, '#' or '"', and the outer loop handles
                    // that char next.
                    do
                    {
                        buf.append(c);
                        if (++i >= len)
                        break;
                        else
                        {
                            c = s.charAt(i);
                        }
                    }
                    while (c != '#' && c != '"' && !Character.isWhitespace(c));

                    if (quoted)
                    {
                        buf.append('"');
                    }
                    continue;
                }
            }
        }
        return buf.toString();
    }

    public final String getKey()
    {
        // keyEnd is 0 when parse found no key, so this returns null.
        if (keyEnd <= 0) return null;
        return text.substring(keyStart, keyEnd);
    }

    public final String getValue()
    {
        if (valueEnd <= 0) return null;
        return text.substring(valueStart, valueEnd);
    }

    /**
     * Returns the value followed by '#' and the key, or either one alone.
     */
    public final String getKeyAndValue()
    {
        String s = null;
        if (valueEnd > 0)
        s = text.substring(valueStart, valueEnd);
        if (keyEnd > 0)
        {
            String key = new StringBuilder("#").append(text.substring(keyStart, keyEnd)).toString();
            s = s != null ? s + key : key;
        }
        return s;
    }

    /**
     * Scans the next token; returns false at the end of the text.
     */
    private boolean scanToken()
    {
        skipSpaces();

        String s = text;
        int len = s.length();

        boolean hasKey;

        if (cursor < len)
        {
            wordStart = cursor;

            char delim = ' ';

            if (s.charAt(cursor) == '"')
            {
                wordStart++;
                delim = '"';
            }
            int i = cursor + 1;
            // An unquoted token ends only at a space, so a tab stays inside it; an unclosed quote
            // runs to the end of the text.
            while(i < len && s.charAt(i) != delim)
            i++;

            wordEnd = i;
            cursor = i + 1;
            hasKey = true;
        }
        else
        {
            hasKey = false;
        }

        return hasKey;
    }

    /**
     * Parses the attribute string of the given property set.
     */
    public final void parseFrom(PropertySet2 pSet)
    {
        // A null string from the property set leaves both getters returning null.
        String s = pSet.getString(700, null);
        parse(s);
    }

    /**
     * Parses the given attribute string.
     */
    public final void parse(String s)
    {
        // Clearing both ends first keeps the results of an earlier parse out of this one.
        valueEnd = keyEnd = 0;

        text = s;
        cursor = 0;
        if (s == null)
        {
            return;
        }

        skipSpaces();
        if (cursor < s.length())
        {
            // Text that starts with a quote has no field name, so nothing is read.
            if (s.charAt(cursor) == '"')
            {
                return;
            }

            if (!scanToken() || !s.substring(wordStart, wordEnd).equals(Attribute.NAME))
            {
                return;
            }
        }
        else
        {
            // the whole string contains no char, return directly
            return;
        }

        // The loop stops once both parts are found; a second plain token read before then replaces
        // the value.
        while(valueEnd <= 0 || keyEnd <= 0)
        {
            if (!scanToken())
            {
                return;
            }

            // A lone backslash counts as a value, because a switch needs a letter after it.
            if (!(wordEnd > wordStart + 1 && s.charAt(wordStart) == '\\'))
            {
                valueStart = wordStart;
                valueEnd = wordEnd;
            }
            else
            {
                // handle switches 'l', 'o' and 't'
                char c = s.charAt(wordStart + 1);
                switch(c)
                {
                    case 'l':
                    {
                        // If \l comes at the end of the text, no key is set, and the next
                        // scanToken ends the loop.
                        if (scanToken())
                        {
                            keyStart = wordStart;
                            keyEnd = wordEnd;
                        }
                    }
                    break;
                    case 'o':
                    case 't':
                    {
                        // skip the switch argument
                        scanToken();
                    }
                    break;
                    // Other switches take no argument here, so the token after them is read as a
                    // value or as another switch.
                    default:
                    break;
                }
            }
        }
    }

    /**
     * Skips spaces at the cursor.
     */
    private void skipSpaces()
    {
        String s = text;
        int i = cursor;
        for(int len = s.length(); i < len && s.charAt(i) == ' '; i++)
        ;
        cursor = i;
    }
}
