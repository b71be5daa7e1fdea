/*
 * Extracts a gradient fill from a drawing that arrives as a base64 string holding a zip archive.
 * The constructor decodes the string and writes it to a temporary file from the cancel token. It
 * then opens that file as a ZipFile and pull-parses its drs/e2oDoc.xml entry; the temp file is
 * deleted whatever happens. parseDocument finds the first wps:spPr start tag and hands the same
 * parser to parseGradientFill. That method reads gradient stops, scheme colours and shade or tint
 * transforms up to the matching end tag and stores the result in fillSink.
 */
package com.lanrobex.shapes;

import android.util.Base64;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class EmbeddedDrawingLoader {
    /**
     * Receives the parsed gradient; it is the only result of this class and is filled during
     * construction.
     */
    SolidFillProperties fillSink = new SolidFillProperties();

    public EmbeddedDrawingLoader(String str, CancelToken cancelToken) {
        File file = null;
        try {
            // Flag 0 is Base64.DEFAULT; input that is not valid base64 throws
            // IllegalArgumentException, which the catch below prints, leaving fillSink without a
            // gradient.
            byte[] bytes = Base64.decode(str, 0);
            // Assigned before anything is written, so the outer finally can delete the file even
            // if writing or unzipping fails.
            file = cancelToken.getTempFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(bytes);
            fileOutputStream.flush();
            fileOutputStream.close();
            ZipFile zipFile = new ZipFile(file);
            try {
                ZipEntry entry = zipFile.getEntry("drs/e2oDoc.xml");
                if (entry != null) {
                    InputStream inputStream = zipFile.getInputStream(entry);
                    if (inputStream != null) {
                        this.parseDocument(inputStream);
                        inputStream.close();
                    }
                }
            } finally {
                // Closed in its own finally, so the archive is released before the outer finally
                // deletes the file.
                zipFile.close();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (file != null) {
                file.delete();
            }
        }
    }

    private void parseDocument(InputStream inputStream) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(inputStream, "UTF-8");
            int eventType = parser.getEventType();
            // In XmlPullParser, event 1 is END_DOCUMENT and event 2 is START_TAG; name is only
            // dereferenced for start tags, where getName returns the tag name.
            for (; 1 != eventType; eventType = parser.next()) {
                String name = parser.getName();
                if (eventType != 0 && 2 == eventType && name.equals("wps:spPr")) {
                    // A FillContainer is added before the gradient is parsed. Scanning ends after
                    // the first shape-properties block that reaches its end tag.
                    this.fillSink.addChild(new FillContainer());
                    if (parseGradientFill(parser, eventType)) {
                        return;
                    }
                }
            }
        } catch (Exception ignored) {
            // a malformed drawing part is skipped
        }
    }

    private boolean parseGradientFill(XmlPullParser xmlPullParser, int i) {
        try {
            GradFill gradFill = null;
            // stopIndex and schemeColor track the newest stop and colour, so later children attach
            // in document order. For example, two a:gs elements leave stopIndex at 1, and a
            // following a:schemeClr goes to the second stop.
            int stopIndex = 0;
            SchemeColorDefinition schemeColor = null;
            for (; 1 != i; i = xmlPullParser.next()) {
                String name = xmlPullParser.getName();
                if (2 == i) {
                    if (name.equals("a:gradFill")) {
                        gradFill = new GradFill();
                    } else if (name.equals("a:gsLst")) {
                        gradFill.setStopList(new GradientStopList());
                    } else if (name.equals("a:gs")) {
                        GradientStopEntry gradientStopEntry = new GradientStopEntry();
                        String attributeValue = xmlPullParser.getAttributeValue(null, "pos");
                        if (attributeValue != null) {
                            gradientStopEntry.position = attributeValue;
                        }
                        gradFill.gradientStops.addChild(gradientStopEntry);
                        // Colours that follow attach to the most recently added stop, and
                        // shade/tint to the most recent colour.
                        stopIndex = gradFill.gradientStops.stops.size() - 1;
                    } else if (name.equals("a:schemeClr")) {
                        SchemeColorDefinition schemeColorDefinition = new SchemeColorDefinition();
                        String attributeValue = xmlPullParser.getAttributeValue(null, "val");
                        if (attributeValue != null) {
                            schemeColorDefinition.name = attributeValue;
                        }
                        // The colour is added to the stop at stopIndex and then kept in
                        // schemeColor, so any a:shade or a:tint that follows attaches to it.
                        gradFill.gradientStops.stops.get(stopIndex).addChild(schemeColorDefinition);
                        schemeColor = schemeColorDefinition;
                    } else if (name.equals("a:shade")) {
                        ColorValueTransform colorValueTransform = new ColorValueTransform();
                        colorValueTransform.setName("shade");
                        String attributeValue = xmlPullParser.getAttributeValue(null, "val");
                        if (attributeValue != null) {
                            colorValueTransform.value = attributeValue;
                        }
                        schemeColor.addChild(colorValueTransform);
                    } else if (name.equals("a:tint")) {
                        ColorValueTransform colorValueTransform = new ColorValueTransform();
                        colorValueTransform.setName("tint");
                        String attributeValue = xmlPullParser.getAttributeValue(null, "val");
                        if (attributeValue != null) {
                            colorValueTransform.value = attributeValue;
                        }
                        schemeColor.addChild(colorValueTransform);
                    }
                } else if (3 == i && name.equals("wps:spPr")) {
                    // On the END_TAG event (3) for wps:spPr, the collected gradient is stored, or
                    // null if no a:gradFill appeared, and true stops the outer loop.
                    this.fillSink.effectRef.setGradFill(gradFill);
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
