/*
 * Picks from the run's property source a set that the HyperlinkFieldParser parses to a non-empty
 * value, and wraps the parser's string in a URLSpan.
 */
package com.lanrobex.shapes;

import android.text.style.URLSpan;

final class UrlSpanFactory extends AbstractSpanStyle
{
    private HyperlinkFieldParser urlHolder = new HyperlinkFieldParser();

    @Override
    protected final Object createSpan(Object s, DocumentModelView source)
    {
        String url = this.urlHolder.getKeyAndValue();
        return url != null ? new URLSpan(url) : new URLSpan("http://");
    }

    @Override
    protected final Object computeValue(ParagraphFormat p, RunPropertyResolver c, PropertySource source)
    {
        if (source != null)
        {
            int size = source.getCount();
            PropertySet2 match = (PropertySet2) this.cachedValue;

            // If the cached set is still among the source's entries, scanned from last to first
            // and skipping those where hasProperty is true, it is returned without parsing.
            if (match != null)
                do
                {
                    if (size <= 0)
                        break;
                    --size;

                    if (source.hasProperty(size))
                        continue;
                    PropertySet2 props = source.getProperties(size);

                    if (props == match)
                    {
                        return match;
                    }
                } while (true);

            size = source.getCount();

            while (size > 0)
            {
                --size;
                if (source.hasProperty(size))
                    continue;
                PropertySet2 props = source.getProperties(size);
                this.urlHolder.parseFrom(props);

                // A non-positive valueEnd means the parse found nothing, so the scan moves to the
                // next earlier entry; with no match the result is null.
                if (this.urlHolder.valueEnd <= 0)
                {
                    continue;
                }
                return props;
            }

            return null;
        }

        return null;
    }
}
