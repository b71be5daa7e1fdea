/*
 * Handles the docDefaults element: the rPrDefault child reports RunProperties through
 * onRunProperties, and the pPrDefault child reports DefaultSectionProps through accept. On close,
 * any part that never arrived is replaced by an empty instance, and both are written to the
 * page-setup sink.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

public final class DocDefaults extends RuleBasedElementHandler implements ParagraphPropertiesParser.PropertiesSink, RunPropsHandler.Listener {
	protected RunProperties paragraphProps;
	protected WeakReference<ContentSink> document;
	protected DefaultSectionProps runProps;

	/**
	 * Child rules and the sink reference are set only for a non-null context; onClose dereferences
	 * document, so a handler built with null cannot be closed.
	 */
	public DocDefaults(DocxImportContext inSink)
	{
		super("docDefaults");
		if (inSink != null) {
			this.document = new WeakReference<ContentSink>(inSink.getPageSetup());
			childRules = new ChildRule[] {
					new NamedChildRule("rPrDefault",
							new SingleChildHandler("rPrDefault", new RunPropsHandler(this, inSink))),
					new NamedChildRule("pPrDefault",
						new SingleChildHandler("pPrDefault",
								new ParagraphPropertiesParser(this, inSink))),
				};
		}
	}

	@Override
	public final void accept(DefaultSectionProps sectionProps,
			RunProperties props, DocumentDefaults inDefaults) {
		this.runProps = sectionProps;
	}

	@Override
	public final void onRunProperties(RunProperties props)
			throws XmlParseException {
		paragraphProps = props;
	}

	@Override
	public final void onClose(XmlParserBase inPullParser)
			throws XmlParseException {
		super.onClose(inPullParser);
		if (paragraphProps == null)
			paragraphProps = new RunProperties();
		if (runProps == null)
			runProps = new DefaultSectionProps();
		document.get().writeRunProperties(paragraphProps);
		document.get().writeParagraphProperties(runProps);
	}
}
