/*
 * Builds one ThemeLineStyle per line-properties element: onStart creates it and reads the width
 * from attribute w, child fill handlers (noFill, solidFill, gradFill, pattFill) report back
 * through addStyle to set fill type and colour, a prstDash child sets the dash style, and onClose
 * passes the result to the EffectStyleContext. lineProps is replaced at each start, so addStyle
 * and startElement rely on onStart having run first.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FillElement extends RuleBasedElementHandler implements ThemeContext {
    EffectStyleContext context;

    public FillElement(EffectStyleContext parser) {
        super(-1000, null);
        this.context = parser;
        // Each child handler gets this element as its ThemeContext, so the fill it parses comes
        // back through addStyle.
        childRules = new ChildRule[]{new ChildRule(-1000, "noFill", new EffectListHandler(this)),
                new ChildRule(-1000, "solidFill", new SolidFillHandler(this)),
                new ChildRule(-1000, "gradFill", new GradientFillHandler(this)),
                new ChildRule(-1000, "pattFill", new FillListHandler(this)),};
    }

    ThemeLineStyle lineProps;

    @Override
    public final void onClose(XmlParserBase parser) throws XmlParseException {
        context.addEffectStyle(lineProps);
        super.onClose(parser);


    }

    @Override
    public final void onStart(String uri, Attributes xmlAttributes, XmlParserBase parser) throws XmlParseException {
        lineProps = new ThemeLineStyle();
        String length = getAttribute(xmlAttributes, "w", parser);
        // w must be a decimal integer; Integer.parseInt throws NumberFormatException otherwise.
        if (length != null)
            lineProps.width = Integer.parseInt(length);
        super.onStart(uri, xmlAttributes, parser);
    }

    @Override
    public final void addStyle(StyleInfo fill) {
        // fillType is 1 unless the fill kind is -1, which gives 0.
        lineProps.fillType = 1;
        if (fill.kind == -1)
            lineProps.fillType = 0;

        // Later checks override earlier ones: a non-null colour wins over the kind-0 assignment,
        // and the first entry of a non-empty colors list wins over both.
        if (fill.kind == 0)
            lineProps.color = fill.color;
        if (fill.color != null)
            lineProps.color = fill.color;
        if (fill.colors != null && fill.colors.size() > 0)
            lineProps.color = fill.colors.elementAt(0);

    }

    @Override
    public final Theme getTheme() {
        return context.getTheme();
    }

    @Override
    public final void startElement(XmlParserBase parser, String uri, Attributes xmlAttributes) throws SAXException {
        if (resolveName(uri, parser).compareTo("prstDash") == 0) {
            String dash = getAttribute(xmlAttributes, "val", parser);
            if (dash != null) {
                // Values not listed here leave dashStyle unchanged.
                if (dash.equals("solid")) lineProps.dashStyle = 0;
                if (dash.equals("dot")) lineProps.dashStyle = 2;
                if (dash.equals("dash")) lineProps.dashStyle = 6;
                if (dash.equals("lgDash")) lineProps.dashStyle = 7;
                if (dash.equals("dashDot")) lineProps.dashStyle = 8;
                if (dash.equals("lgDashDot")) lineProps.dashStyle = 9;
                if (dash.equals("sysDash")) lineProps.dashStyle = 1;
                if (dash.equals("sysDot")) lineProps.dashStyle = 5;
                if (dash.equals("sysDashDot")) lineProps.dashStyle = 3;
                if (dash.equals("sysDashDotDot")) lineProps.dashStyle = 4;
            }
        }
        super.startElement(parser, uri, xmlAttributes);
    }
}
