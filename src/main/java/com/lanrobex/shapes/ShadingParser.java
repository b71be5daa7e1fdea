/*
 * Maps the attributes of a shd element onto one ShadingNode named "shd" and reports it to the
 * listener at the end of onStart. Each of nine attributes is read under the namespace prefix and
 * copied only when present, so absent ones keep the node's initial values.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class ShadingParser extends WordElementHandler {
    private ShadingNode shading;
    private ShadingListener listener;
    
    public ShadingParser(ShadingListener l) {
        super("shd");
        this.listener = l;
        this.shading = new ShadingNode();
        this.shading.setName("shd");
    }
    
    @Override
    public void onStart(String name, Attributes attrs, XmlParserBase context) throws XmlParseException {
        super.onStart(name, attrs, context);
        
        // String.valueOf turns a null prefix into the text "null", as plain concatenation would.
        // Keys such as "nullval" are then looked up and no exception is thrown.
        final String p = context.findNamespaceById(-1).prefix;
        String s;
        if ((s = attrs.getValue(String.valueOf(p) + "val")) != null) {
            this.shading.val = s;
        }
        if ((s = attrs.getValue(String.valueOf(p) + "color")) != null) {
            this.shading.color = s;
        }
        if ((s = attrs.getValue(String.valueOf(p) + "themeColor")) != null) {
            this.shading.themeColor = s;
        }
        if ((s = attrs.getValue(String.valueOf(p) + "themeTint")) != null) {
            this.shading.themeTint = s;
        }
        if ((s = attrs.getValue(String.valueOf(p) + "themeShade")) != null) {
            this.shading.themeShade = s;
        }
        if ((s = attrs.getValue(String.valueOf(p) + "fill")) != null) {
            this.shading.fill = s;
        }
        if ((s = attrs.getValue(String.valueOf(p) + "themeFill")) != null) {
            this.shading.themeFill = s;
        }
        if ((s = attrs.getValue(String.valueOf(p) + "themeFillTint")) != null) {
            this.shading.themeFillTint = s;
        }
        if ((s = attrs.getValue(String.valueOf(p) + "themeFillShade")) != null) {
            this.shading.themeFillShade = s;
        }
        // The node passed here is the one created in the constructor. Every onStart call on this
        // instance delivers that same object after all nine checks.
        this.listener.accept(this.shading);
    }
    
    public interface ShadingListener {
        void accept(ShadingNode shading);
    }
}
