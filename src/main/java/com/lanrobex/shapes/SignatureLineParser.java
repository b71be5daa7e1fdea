package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Parses the attributes of a signatureline element.
 */
public final class SignatureLineParser extends WordElementHandler {

    /**
     * Receives the parsed signatureline element.
     */
    public interface SignatureLineListener {
        /**
         * Notifies the listener of the parsed signature line.
         * @param signatureLine the parsed element
         */
        void onSignatureLine(VmlSignatureLine signatureLine);
    }
    /**
     * This one instance is reused on every startElement. Values from an earlier element stay
     * unless the new element overwrites them.
     */
    public VmlSignatureLine signatureLine;

    /**
     * The listener that is called once the element has been parsed.
     */
    protected SignatureLineListener listener;

    /**
     * Creates a parser for the signatureline element.
     * @param listener The listener that is called once the element is fully parsed.
     */
    public SignatureLineParser(SignatureLineListener listener) {
        super(-6, "signatureline");

        // A listener is required. If it is null, startElement throws a NullPointerException at the
        // notification call.
        if (listener != null) this.listener = listener;
        signatureLine = new VmlSignatureLine();
        signatureLine.setName("signatureline");
    }

    @Override
    public final void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
        super.onStart(name, attributes, context);

        String value;
        // Only ext is read with the prefix of namespace -5; all other attributes are unprefixed.
        // That namespace must be registered in the context.
        ElementInfo office = context.findNamespaceById(-5);

        // ext:
        if ((value = attributes.getValue(office.prefix + "ext")) != null) {
            signatureLine.ext = value;
        }
        // addlxml:
        if ((value = attributes.getValue("addlxml")) != null) {
            signatureLine.addlXml = value;
        }

        // allowcomments:
        if ((value = attributes.getValue("allowcomments")) != null) {
            signatureLine.allowComments = value;
        }

        // id:
        if ((value = attributes.getValue("id")) != null) {
            signatureLine.id = value;
        }

        // issignatureline:
        if ((value = attributes.getValue("issignatureline")) != null) {
            signatureLine.isSignatureLine = value;
        }

        // provid:
        if ((value = attributes.getValue("provid")) != null) {
            signatureLine.provId = value;
        }

        // showsigndate:
        if ((value = attributes.getValue("showsigndate")) != null) {
            signatureLine.showSignDate = value;
        }

        // signinginstructions:
        if ((value = attributes.getValue("signinginstructions")) != null) {
            signatureLine.signingInstructions = value;
        }

        // signinginstructionsset:
        if ((value = attributes.getValue("signinginstructionsset")) != null) {
            signatureLine.signingInstructionsSet = value;
        }

        // sigprovurl:
        if ((value = attributes.getValue("sigprovurl")) != null) {
            signatureLine.sigProvUrl = value;
        }

        // suggestedsigner:
        if ((value = attributes.getValue("suggestedsigner")) != null) {
            signatureLine.suggestedSigner = value;
        }

        // suggestedsigner2:
        if ((value = attributes.getValue("suggestedsigner2")) != null) {
            signatureLine.suggestedSigner2 = value;
        }

        // suggestedsigneremail:
        if ((value = attributes.getValue("suggestedsigneremail")) != null) {
            signatureLine.suggestedSignerEmail = value;
        }
        // The listener is notified at the start tag, after the attributes and before any child
        // content.
        listener.onSignatureLine(signatureLine);
    }

}
