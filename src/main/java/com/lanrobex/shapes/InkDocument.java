/*
 * Builds the root of an ink document. It reads an optional document id. Then, for each recognised
 * child element, it creates the matching handler, appends it to the list for that kind and returns
 * it for the parser to fill in. Within each list, children keep their document order, but the
 * order across different kinds is not recorded. Every list starts empty and is never replaced, so
 * callers can iterate it even when no child of that kind appeared.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class InkDocument extends ElementHandler
{

	public String documentId;
	public List<Definitions> definitions = new ArrayList<Definitions>();
	public List<InkContext> contexts = new ArrayList<InkContext>();
	public List<PathGroup> traceGroups = new ArrayList<PathGroup>();
	public List<PathEntry> traces = new ArrayList<PathEntry>();
	public List<TraceView> traceViews = new ArrayList<TraceView>();
	public List<AnnotationType> annotations = new ArrayList<AnnotationType>();
	public List<ExternalReferenceType> annotationXmls = new ArrayList<ExternalReferenceType>();

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
		String s = null;
		// documentID is optional; when it is missing, documentId stays null.
		if ((s = attributes.getValue("", "documentID")) != null)
			this.documentId = new String(s);
	}

	@Override
	public final ElementHandler createChild(String url, String localName)
	{
        // Each branch tests both the local name and the InkML namespace.
        if ("definitions".equals(localName) && namespaceMatches("http://www.w3.org/2003/InkML", url))
        {
        	Definitions definitions = new Definitions();
            this.definitions.add(definitions);
            return definitions;
        }
        else if ("context".equals(localName) && namespaceMatches("http://www.w3.org/2003/InkML", url))
        {
        	InkContext contexts = new InkContext();
            this.contexts.add(contexts);
            return contexts;
        }
        else if ("trace".equals(localName) && namespaceMatches("http://www.w3.org/2003/InkML", url))
        {
        	PathEntry traces = new PathEntry();
            this.traces.add(traces);
            return traces;
        }
        else if ("traceGroup".equals(localName) && namespaceMatches("http://www.w3.org/2003/InkML", url))
        {
        	PathGroup traceGroup = new PathGroup();
            this.traceGroups.add(traceGroup);
            return traceGroup;
        }
        else if ("traceView".equals(localName) && namespaceMatches("http://www.w3.org/2003/InkML", url))
        {
        	TraceView traceViews = new TraceView();
            this.traceViews.add(traceViews);
            return traceViews;
        }
        else if ("annotation".equals(localName) && namespaceMatches("http://www.w3.org/2003/InkML", url))
        {
        	AnnotationType annotation = new AnnotationType();
            this.annotations.add(annotation);
            return annotation;
        }
        else if ("annotationXML".equals(localName) && namespaceMatches("http://www.w3.org/2003/InkML", url))
        {
        	ExternalReferenceType annotationXMLs = new ExternalReferenceType();
            this.annotationXmls.add(annotationXMLs);
            return annotationXMLs;
        }
        else
		{
            // Any other child, including a known name in a different namespace, throws a
            // RuntimeException naming the local name.
            throw new RuntimeException("Element 'InkType' sholdn't have child element '" + localName + "'!");
        }
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		// Forwards with a null namespace URI, like the other handlers.
		return this.createChild(null, localName);
	}
}
