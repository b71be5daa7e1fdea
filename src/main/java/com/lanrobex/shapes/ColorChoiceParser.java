/*
 * Builds a ColorChoiceNode from a color-choice element whose tag name the caller supplies. Each
 * recognised child element gets a fresh handler that has this parser as its listener. When that
 * handler reports its color through one of the accept overloads, the color is appended to the
 * node. The node reaches the listener only when the element closes, so by then it holds every
 * color child that was read.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ColorChoiceParser extends WordElementHandler implements
        HslColorParser.Listener, PresetColorHandler.PresetColorListener,
        SrgbClrHandler.Listener, ScrgbClrHandler.Listener,
        SchemeClrHandler.Listener, SysColorElement.SysColorConsumer {
    public interface ColorListener {
        void accept(ColorChoiceNode value);
    }

    private ColorChoiceNode model;
    private ColorListener listener;

    /**
     * name is passed to the base handler and is also set as the node's name, so one class serves
     * several wrapper elements.
     */
    public ColorChoiceParser(ColorListener listener, String name) {
        super(-1000, name);
        this.listener = listener;
        this.model = new ColorChoiceNode();
        this.model.setName(name);
    }

    @Override
    public void onClose(XmlParserBase reader) throws XmlParseException {
        super.onClose(reader);
        listener.accept(model);
    }

    @Override
    public void startElement(final XmlParserBase reader, final String tag, final Attributes attrs) throws SAXException {
        final ElementInfo namespace = reader.findNamespaceById(-1000);

        // Child tags are reduced to local names using the prefix of namespace -1000, the same id
        // that is given to the base constructor.
        final String local = stripPrefix(tag, namespace);

        if ("scrgbClr".equals(local)) {
            handleStart(new ScrgbClrHandler(this), reader, tag, attrs);
            return;
        }
        if ("srgbClr".equals(local)) {
            handleStart(new SrgbClrHandler(this), reader, tag, attrs);
            return;
        }
        if ("hslClr".equals(local)) {
            handleStart(new HslColorParser(this), reader, tag, attrs);
            return;
        }
        if ("sysClr".equals(local)) {
            handleStart(new SysColorElement(this), reader, tag, attrs);
            return;
        }
        if ("schemeClr".equals(local)) {
            handleStart(new SchemeClrHandler(this), reader, tag, attrs);
            return;
        }
        if ("prstClr".equals(local)) {
            handleStart(new PresetColorHandler(this), reader, tag, attrs);
            return;
        }
        // Any other child is skipped and adds nothing to the node.
        reader.skipElement();
    }

    @Override
    public void accept(ScrgbColorDefinition value) {
        // Several color children are all kept, in the order their handlers report them.
        model.addChild(value);
    }

    @Override
    public void accept(SrgbColorDefinition value) {
        model.addChild(value);
    }

    @Override
    public void accept(HslColorDefinition value) {
        model.addChild(value);
    }

    @Override
    public void accept(SysColorNode value) {
        model.addChild(value);
    }

    @Override
    public void accept(SchemeColorDefinition value) {
        model.addChild(value);
    }

    @Override
    public void accept(ColorDefinition value) {
        model.addChild(value);
    }
}
