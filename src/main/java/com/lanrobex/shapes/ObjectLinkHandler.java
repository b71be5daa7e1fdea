/*
 * Turns the attributes of one objectLink start tag into an ObjectLinkNode and hands it on straight
 * away. onStart reads up to seven prefixed attributes into the node's fields, then calls the
 * listener in the same method, so the receiver gets the node while the element is still open.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reads the attributes of an objectLink element into a ObjectLinkNode. There is no finishElement step
 * here, because the result is delivered from readAttributes.
 */
public final class ObjectLinkHandler extends WordElementHandler
{
        public static abstract interface ObjectLinkListener
        {
                /**
                 * Called from onStart, once per start tag this handler reads.
                 */
                public abstract void accept(ObjectLinkNode tableLayout);
        }

        private ObjectLinkNode link;
        private ObjectLinkListener listener;

        public ObjectLinkHandler(ObjectLinkListener objectLinkListener)
        {
                super("objectLink");
                this.listener = objectLinkListener;
                this.link = new ObjectLinkNode();
                this.link.setName("objectLink");
        }

        @Override
        public final void onStart(String name, Attributes attributes, XmlParserBase parser) throws XmlParseException
        {
                ElementInfo namespace;
                super.onStart(name, attributes, parser);
                namespace = parser.findNamespaceById(-1);
                // The prefix comes from namespace entry -1. For example, a prefix of "w:" makes
                // the first lookup "w:drawAspect".
                String prefix = namespace.prefix;
                String drawAspect = attributes.getValue(new StringBuilder(String.valueOf(prefix)).append("drawAspect").toString());
                // Each field changes only when its attribute is present, and any present value,
                // even an empty string, replaces the constructed default.
                if (drawAspect != null)
                {
                        this.link.drawAspect = drawAspect;
                }

                String id = attributes.getValue(new StringBuilder(String.valueOf(prefix)).append("id").toString());
                if (id != null)
                {
                        this.link.id = id;
                }

                String progId = attributes.getValue(new StringBuilder(String.valueOf(prefix)).append("progId").toString());
                if (progId != null)
                {
                        this.link.progId = progId;
                }

                String shapeId = attributes.getValue(new StringBuilder(String.valueOf(prefix)).append("shapeId").toString());
                if (shapeId != null)
                {
                        this.link.shapeId = shapeId;
                }

                String fieldCodes = attributes.getValue(new StringBuilder(String.valueOf(prefix)).append("fieldCodes").toString());
                if (fieldCodes != null)
                {
                        this.link.fieldCodes = fieldCodes;
                }

                String updateMode = attributes.getValue(new StringBuilder(String.valueOf(prefix)).append("updateMode").toString());
                if (updateMode != null)
                {
                        this.link.updateMode = updateMode;
                }

                String lockedField = attributes.getValue(new StringBuilder(String.valueOf(prefix)).append("lockedField").toString());
                if (lockedField != null)
                {
                        this.link.lockedField = lockedField;
                }

                // This class does not override onClose, so delivery happens here, after all seven
                // lookups have run.
                this.listener.accept(this.link);
        }
}
