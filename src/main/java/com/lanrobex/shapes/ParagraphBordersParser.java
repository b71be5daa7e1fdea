/*
 * Handles a pBdr element by routing its top, left, bottom, right, between and bar children, each
 * to its own BorderElement. All six share the given listener and theme, and the rule table is
 * fixed in the constructor.
 */
package com.lanrobex.shapes;

public final class ParagraphBordersParser extends RuleBasedElementHandler {

    public ParagraphBordersParser(BorderElement.BorderListener listener, Theme theme) {
        super("pBdr");
        childRules = new ChildRule[] {
                new NamedChildRule("top", new BorderElement(listener, theme)),
                new NamedChildRule("left", new BorderElement(listener, theme)),
                new NamedChildRule("bottom", new BorderElement(listener, theme)),
                new NamedChildRule("right", new BorderElement(listener, theme)),
                new NamedChildRule("between", new BorderElement(listener, theme)),
                new NamedChildRule("bar", new BorderElement(listener, theme)),
        };
    }
}
