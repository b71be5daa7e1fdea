/*
 * Collects a document's core properties during XML parsing. Each known child element becomes a
 * handler, which is kept in its own field and returned to the caller to fill. Children are matched
 * by local name alone, so the namespace of each element is not checked. The handler type differs
 * per field: string handlers, literal handlers, a date-time handler for lastPrinted and a Keywords
 * collector.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CoreProperties extends ElementHandler {
	public StringTypeElement category;
	public StringTypeElement contentStatus;
	public SimpleLiteral created;
	public SimpleLiteral creator;
	public SimpleLiteral description;
	/**
	 * Named abstractText because abstract is a reserved word in Java, while the element itself is
	 * matched as "abstract".
	 */
	public SimpleLiteral abstractText;
	public SimpleLiteral tableOfContents;
	public SimpleLiteral identifier;
	public SimpleLiteral bibliographicCitation;
	public Keywords keywords;
	public SimpleLiteral language;
	public StringTypeElement lastModifiedBy;
	public DateTimeValue lastPrinted;
	public SimpleLiteral modified;
	public StringTypeElement revision;
	public SimpleLiteral subject;
	public SimpleLiteral title;
	public SimpleLiteral alternative;
	public StringTypeElement version;

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		if ("category".equals(localName)) {
			return this.category = new StringTypeElement();
		}
		if ("contentStatus".equals(localName)) {
			return this.contentStatus = new StringTypeElement();
		}
		if ("created".equals(localName)) {
			return this.created = new SimpleLiteral();
		}
		if ("creator".equals(localName)) {
			return this.creator = new SimpleLiteral();
		}
		if ("description".equals(localName)) {
			return this.description = new SimpleLiteral();
		}
		if ("abstract".equals(localName)) {
			return this.abstractText = new SimpleLiteral();
		}
		if ("tableOfContents".equals(localName)) {
			return this.tableOfContents = new SimpleLiteral();
		}
		if ("identifier".equals(localName)) {
			return this.identifier = new SimpleLiteral();
		}
		if ("bibliographicCitation".equals(localName)) {
			return this.bibliographicCitation = new SimpleLiteral();
		}
		if ("keywords".equals(localName)) {
			return this.keywords = new Keywords();
		}
		if ("language".equals(localName)) {
			return this.language = new SimpleLiteral();
		}
		if ("lastModifiedBy".equals(localName)) {
			return this.lastModifiedBy = new StringTypeElement();
		}
		if ("lastPrinted".equals(localName)) {
			return this.lastPrinted = new DateTimeValue();
		}
		if ("modified".equals(localName)) {
			return this.modified = new SimpleLiteral();
		}
		if ("revision".equals(localName)) {
			return this.revision = new StringTypeElement();
		}
		if ("subject".equals(localName)) {
			return this.subject = new SimpleLiteral();
		}
		if ("title".equals(localName)) {
			return this.title = new SimpleLiteral();
		}
		if ("alternative".equals(localName)) {
			return this.alternative = new SimpleLiteral();
		}
		if ("version".equals(localName)) {
			return this.version = new StringTypeElement();
		}
		// An unknown local name stops parsing with an unchecked exception instead of being
		// skipped.
		throw new RuntimeException(
				"Element 'CT_CoreProperties' sholdn't have child element '"
						+ localName + "'!");
	}
}
