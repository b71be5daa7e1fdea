/*
 * Turns a p element into calls on the DocxImportContext and its document info. onStart resets
 * per-paragraph state and installs PPrStartHandler, which sends a pPr child to a lazily built
 * ParagraphPropertiesParser and any other child to RunLevelHandler. RunLevelHandler tries
 * parseRunElement for runs, revisions, wrappers and range markers, then parseFieldOrLink for
 * simple fields and hyperlinks, and skips the rest. The properties parser reports back through
 * accept, and onClose ends the paragraph using what accept stored. Containers push end handlers;
 * the fldSimple and hyperlink end handlers pop the stack themselves.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ParagraphContentParser extends NestedXmlParser implements ParagraphPropertiesParser.PropertiesSink
{

	/**
	 * Held weakly, so the import context must stay reachable elsewhere for the whole parse, since
	 * every handler dereferences it with get().
	 */
	protected WeakReference<DocxImportContext> documentRef;
	/**
	 * runHandler, deletedRun and trackedInsert are built once in the constructor and reused for
	 * every r, del and ins element of every paragraph.
	 */
	protected DeletedRunElement deletedRun;
	protected TrackedInsertHandler trackedInsert;
	protected RunHandler runHandler;
	protected RunLevelHandler runLevelHandler;
	protected ChildHandler sdtContentHandler;

	/**
	 * End handlers pushed by parseRunElement and parseFieldOrLink as containers open; each is
	 * built once and reused for every occurrence.
	 */
	protected HyperlinkEndHandler hyperlinkEnd;
	protected EndHandler customXmlEnd;
	protected EndHandler smartTagEnd;
	protected EndHandler fldSimpleEnd;

	protected EndHandler sdtEnd;
	protected EndHandler sdtContentEnd;
	protected ParagraphPropertiesParser paragraphProps;
	/**
	 * Set by accept from the pPr result and cleared in onStart; it is null when the paragraph had
	 * no pPr or the pPr reported no run properties.
	 */
	protected RunProperties numberingProps;
	/**
	 * Also set by accept and cleared in onStart; when it is non-null, onClose writes it as table
	 * props and opens a new paragraph.
	 */
	protected DocumentDefaults frameProps;


	/**
	 * Start handler for paragraph content outside pPr. PPrStartHandler calls it directly and
	 * sdtContent pushes it, so the same routing applies inside content controls.
	 */
	static final class RunLevelHandler implements ChildHandler
	{
        WeakReference<ParagraphContentParser> parent;
        public RunLevelHandler(ParagraphContentParser parent)
        {
            this.parent = new WeakReference<>(parent);
        }

        @Override
        public final void onChild(
                XmlParserBase context,
                String localName,
                Attributes attributes)
        throws SAXException {
            // parseRunElement returns false only for names it does not recognise, and those fall
            // through to the field and hyperlink handling or are skipped there.
            if (!parent.get().parseRunElement(context, localName, attributes))
            {
                parent.get().parseFieldOrLink(context, localName, attributes);
            }
        }

	}

    static final class PPrStartHandler implements ChildHandler {
        WeakReference<ParagraphContentParser> parent;
        public PPrStartHandler(ParagraphContentParser parent) {
            this.parent = new WeakReference<>(parent);
        }

        @Override
        public void onChild(
                XmlParserBase context,
                String localName,
                Attributes attributes) throws SAXException
        {
            ParagraphContentParser p = parent.get();
            String nm = p.resolveName(localName, context);
            if (nm.compareTo("pPr") == 0)
			{
                // Built on the first pPr of a paragraph; because onStart nulls the field, each
                // paragraph with a pPr gets a new parser bound to this one as its sink.
                if (p.paragraphProps == null)
                {
                    p.paragraphProps =
                            new ParagraphPropertiesParser(p, p.documentRef.get());
                }
				handleStart(p.paragraphProps, context, localName, attributes);
			}
            else
            {
                // Any other child, in any position relative to pPr, takes the normal run-level
                // routing.
                p.runLevelHandler.onChild(context, localName, attributes);
            }
        }
    }

    static final class SdtContentHandler implements ChildHandler {
        WeakReference<ParagraphContentParser> parent;

        public SdtContentHandler(ParagraphContentParser parent) {
            this.parent = new WeakReference<>(parent);
        }

        @Override
        public void onChild(
                XmlParserBase context,
                String localName,
                Attributes attributes) throws SAXException
        {
            ParagraphContentParser p = parent.get();
            String name = p.resolveName(localName, context);
			// Only the sdtContent child is parsed; other children of sdt, such as sdtPr, are
			// skipped whole.
			if (name.compareTo("sdtContent") == 0)
			{
				p.pushEndHandler(p.sdtContentEnd);
				// Pushing runLevelHandler makes the children of sdtContent go through the same
				// routing as direct paragraph children.
				p.pushStartHandler(p.runLevelHandler);
			}
			else
			{
				context.skipElement();
			}
        }
    }

    static final class FldSimpleEndHandler implements EndHandler {
        WeakReference<ParagraphContentParser> parent;
        public FldSimpleEndHandler(ParagraphContentParser parent) {
            this.parent = new WeakReference<>(parent);
        }

        @Override
        public void endElement(XmlParserBase context, String localName)
                throws SAXException
        {
            ParagraphContentParser p = parent.get();
            String nm = p.resolveName(localName, context);
			// Any other end-tag name that reaches this handler while it is active is rejected with
			// XmlParseException.
			if (nm.compareTo("fldSimple") == 0)
			{
				// Restores the end handler that was active before parseFieldOrLink pushed this
				// one, then calls finishDocument on the import context as the field closes.
				p.endHandler = (EndHandler) p.endHandlerStack.pop();
                p.documentRef.get().finishDocument();
			}
			else
			{
				throw new XmlParseException();
			}
        }
    }

    static final class HyperlinkEndHandler implements EndHandler {
        WeakReference<ParagraphContentParser> parent;
        public HyperlinkEndHandler(ParagraphContentParser parent) {
            this.parent = new WeakReference<>(parent);
        }

        @Override
        public void endElement(XmlParserBase context, String localName)
                throws SAXException
        {
            ParagraphContentParser p = parent.get();
            String nm = p.resolveName(localName, context);
			if (nm.compareTo("hyperlink") == 0)
			{
				// Restores the previous end handler, then calls startDocument on the import
				// context as the hyperlink closes; any other end-tag name throws.
				p.endHandler = (EndHandler) p.endHandlerStack.pop();
                p.documentRef.get().startDocument();
			}
			else
			{
				throw new XmlParseException();
			}
        }
    }


    /**
     * All helpers are created once here and shared across paragraphs; only PPrStartHandler, the
     * properties parser and the range-marker handlers are made anew.
     */
    public ParagraphContentParser( DocxImportContext documentContext)
    {
        super("p");
        documentRef = new WeakReference<>(documentContext);
        smartTagEnd = new NestedXmlParser.EndElementHandler(this, "smartTag");
        customXmlEnd = new NestedXmlParser.EndElementHandler(this, "customXml");

        sdtContentEnd = new NestedXmlParser.EndElementPopHandler(this, "sdtContent");

        sdtEnd = new NestedXmlParser.EndElementPopHandler(this, "sdt");
        fldSimpleEnd = new FldSimpleEndHandler(this);

		sdtContentHandler = new SdtContentHandler(this);
        runLevelHandler = new RunLevelHandler(this);
        hyperlinkEnd = new HyperlinkEndHandler(this);

        runHandler = new RunHandler(documentContext);
        deletedRun = new DeletedRunElement(documentContext);
        trackedInsert = new TrackedInsertHandler(documentContext);

    }

	/**
     * Handles run-level children and range markers.
     * @return false if the element is none of them.
	 * @throws SAXException
     */
	final boolean parseRunElement(XmlParserBase context, String attr, Attributes atts)
			throws SAXException
	{
		String attrName = resolveName(attr, context);

		boolean parsed = true;
		if (attrName.compareTo("r") == 0)
		{
			handleStart(runHandler, context, attr, atts);
		}
		else if (attrName.compareTo("del") == 0)
		{
			handleStart(deletedRun, context, attr, atts);
		}
		else if (attrName.compareTo("ins") == 0)
		{
			handleStart(trackedInsert, context, attr, atts);
		}
		else if (attrName.compareTo("smartTag") == 0)
		{
			// smartTag and customXml only push an end handler, while sdt also pushes
			// sdtContentHandler so that only its sdtContent is read.
			pushEndHandler(smartTagEnd);
		}
		else if (attrName.compareTo("customXml") == 0)
		{
			pushEndHandler(customXmlEnd);
		}
		else if (attrName.compareTo("sdt") == 0)
		{
			pushEndHandler(sdtEnd);
			pushStartHandler(sdtContentHandler);
		}
		else
		{
			parsed = false;
		}

		// Range markers get a new handler per element, each bound to the import context. For
		// example, bookmarkStart makes a BookmarkStartElement and returns true, while fldSimple
		// matches nothing here and returns false with nothing consumed.
		if (!parsed) {
			boolean found = false;
			String markerName = resolveName(attr, context);
			OoxmlTagHandler out = null;
			if (markerName.compareTo("bookmarkStart") == 0)
			{
				out = new BookmarkStartElement(documentRef.get());
				found = true;
			}
			else if (markerName.compareTo("bookmarkEnd") == 0)
			{
				out = new BookmarkEndElement(documentRef.get());
				found = true;
			}
			else if (markerName.compareTo("commentRangeStart") == 0)
			{
				out = new CommentRangeStartElement(documentRef.get());
				found = true;
			}
			else if (markerName.compareTo("commentRangeEnd") == 0)
			{
				out = new CommentRangeEndElement(documentRef.get());
				found = true;
			}
			else if (markerName.compareTo("moveFromRangeStart") == 0)
			{
				out = new MoveFromRangeStartElement(documentRef.get());
				found = true;
			}
			else if (markerName.compareTo("moveFromRangeEnd") == 0)
			{
				out = new MoveFromRangeEndElement(documentRef.get());
				found = true;
			}
			else if (markerName.compareTo("moveToRangeStart") == 0)
			{
				out = new MoveToRangeStartElement(documentRef.get());
				found = true;
			}
			else if (markerName.compareTo("moveToRangeEnd") == 0)
			{
				out = new MoveToRangeEndElement(documentRef.get());
				found = true;
			}

			if (found)
			{
				handleStart(out, context, attr, atts);
			}
			return found;
		}

		return parsed;
	}

    final void parseFieldOrLink(XmlParserBase context, String localName, Attributes attributes) throws SAXException {
		String s2 = resolveName(localName, context);
		if (s2.compareTo("fldSimple") == 0)
		{
			String fldName = getAttribute(attributes, "instr", context);
            // The order is commit, then beginTag, then separateField. When instr is missing no tag is
            // begun, but separateField still runs.
            documentRef.get().commit();
			if (fldName != null)
				documentRef.get().beginTag(fldName);
            documentRef.get().separateField();

			pushEndHandler(fldSimpleEnd);
		}
		else if (s2.compareTo("hyperlink") == 0)
		{
			pushEndHandler(hyperlinkEnd);
            // The id is read directly under the prefix of the namespace registered as -200, while
            // anchor goes through getAttribute; either may be null, and both are passed to
            // setProperty as they are.
            ElementInfo ei = context.findNamespaceById(-200);
            String id = attributes.getValue(ei.prefix + "id");

            String anchor = getAttribute(attributes, "anchor", context);

            documentRef.get().setProperty(id, anchor);

		}
		else
		{
			// Children of the paragraph that no branch recognises are skipped.
			context.skipElement();
		}
    }

    @Override
    public final void accept(
            DefaultSectionProps props,
            RunProperties paraProps,
            DocumentDefaults frameProps)
    throws XmlParseException {
        // Called by the ParagraphPropertiesParser when pPr ends; the property bag is written to
        // document info at once, while the other two values are kept for onClose.
        this.documentRef.get().getDocumentInfo().writeRunProps(props);
        this.numberingProps = paraProps;
        this.frameProps = frameProps;
    }

    @Override
    public final void onClose(XmlParserBase context) throws XmlParseException {
        ElementSink ds = this.documentRef.get().getDocumentInfo();
        if (numberingProps != null)
        {
            BooleanProperty l = (BooleanProperty) numberingProps.getProperty(131);
            if (l != null)
            {
                l.getValue();
            }
        }
        // onClose writes a newline, then the stored run properties if any, then ends the paragraph
        // and begins a run.
        ds.writeText("\n");
        if (numberingProps != null)
        {
            ds.writeSectionProps(numberingProps);
        }
        ds.endParagraph();
        ds.beginRun();
        // Without DocumentDefaults reported during pPr the work ends here; with them,
        // writeTableProps runs and a new paragraph is begun.
        if (this.frameProps == null)
        {
            return;
        }
        ds.writeTableProps(this.frameProps);
        ds.beginParagraph();
    }

    @Override
    public final void onStart(
            String name,
            Attributes attributes,
            XmlParserBase context) throws XmlParseException {
        super.onStart(name, attributes, context);
        // Resets every per-paragraph field so nothing from the previous p carries over; a new
        // PPrStartHandler replaces the previous paragraph's one.
        this.paragraphProps = null;
        this.startHandler = new PPrStartHandler(this);
        this.numberingProps = null;
        this.frameProps = null;
    }

}
