/*
 * Reads the val attribute of one element, whose name is given at construction, into a
 * BidiVisualValue and passes it to the listener directly from onStart.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class OnOffParser extends WordElementHandler
{
        public static abstract interface ValueListener
        {
                public abstract void accept(BidiVisualValue bidiVisualValue);
        }

        private ValueListener listener;
        private BidiVisualValue property;

        /**
         * typeName is used as both the element name given to the base class and the name set on
         * the delivered value. That is how one class serves many different elements.
         */
        public OnOffParser(ValueListener valueListener, String typeName)
        {
                super(typeName);
                this.listener = valueListener;
                this.property = new BidiVisualValue();
                this.property.setName(typeName);
        }

        @Override
        public final void onStart(String name, Attributes attributes, XmlParserBase parser) throws XmlParseException
        {
                ElementInfo namespace;
                super.onStart(name, attributes, parser);
                namespace = parser.findNamespaceById(-1);
                String prefix = namespace.prefix;
                String val = attributes.getValue(new StringBuilder(String.valueOf(prefix)).append("val").toString());
                // Without a val attribute the value keeps its constructed default, and the node is
                // still delivered.
                if (val != null)
                {
                        this.property.value = val;
                }

                this.listener.accept(this.property);
        }
}
