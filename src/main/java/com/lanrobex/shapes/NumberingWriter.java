/*
 * Writes the numbering part from the list entries held in the stream's document context, declaring
 * a fixed set of XML namespaces with w as the part's own. writeContent makes two passes over the
 * same entries. The first writes an abstract definition for each entry without property 800. The
 * second writes a numbering instance for each entry that has it, pointing back to its source
 * entry's definition. All abstract definitions therefore come before every instance in the output.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.LinkedList;

public final class NumberingWriter extends AbstractPart {
	protected PartStream numbering;

	public NumberingWriter(PartStream numbering) {
		super("numbering".getBytes());
		this.numbering = numbering;
		// The namespace list is rebuilt here; w is both the part namespace and the last entry of
		// the list.
		namespaces = new LinkedList<XmlNamespace>();
		namespaces.add(new XmlNamespace("ve", "http://schemas.openxmlformats.org/markup-compatibility/2006"));
		namespaces.add(new XmlNamespace("o", "urn:schemas-microsoft-com:office:office"));
		namespaces.add(new XmlNamespace("r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships"));
		namespaces.add(new XmlNamespace("m", "http://schemas.openxmlformats.org/officeDocument/2006/math"));
		namespaces.add(new XmlNamespace("v", "urn:schemas-microsoft-com:vml"));
		namespaces.add(new XmlNamespace("wp", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"));
		namespaces.add(new XmlNamespace("w10", "urn:schemas-microsoft-com:office:word"));
		namespaces.add(new XmlNamespace("wne", "http://schemas.microsoft.com/office/word/2006/wordml"));
		namespace = new XmlNamespace("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
		namespaces.add(namespace);

	}

	@Override
	public void writeContent(XmlWriter writer) throws IOException, XmlParseException {
		DocumentContext context = numbering.getContext();
		// With zero entries both passes are skipped and no content is written.
		int nList = context.getObjectCount();
		if (nList > 0) {
			// first pass: lists without a source definition
			for (int i = 0; i < nList; i++) {
				PropertySet2 properties = context.getPartProperties(i);
				IntValue sourceValue = (IntValue) properties.get(800);
				if (sourceValue == null) {
					// The definition id comes from numbering.getOffset(i), and the second pass
					// calls getOffset on the source index, so the two must agree for a reference
					// to resolve.
					writer.writeStartElementWithNsAttr(XmlNames.ABSTRACT_NUM, XmlNames.ABSTRACT_NUM_ID, String.valueOf(numbering.getOffset(i)).getBytes());
					byte[] multiLevelType = XmlNames.MULTILEVEL;
					// Type defaults to MULTILEVEL: property 801 equal to 0 gives SINGLE_LEVEL, 2
					// gives HYBRID_MULTILEVEL, and any other value, such as 5, leaves MULTILEVEL.
					IntValue multiLevelValue = (IntValue) properties.get(801);
					if (multiLevelValue != null) {
						int type = multiLevelValue.getValue();
						if (type == 0)
							multiLevelType = XmlNames.SINGLE_LEVEL;
						if (type == 1)
							multiLevelType = XmlNames.MULTILEVEL;
						if (type == 2)
							multiLevelType = XmlNames.HYBRID_MULTILEVEL;
					}
					writer.writeEmptyBytesElement(XmlNames.MULTI_LEVEL_TYPE, multiLevelType);

					// Properties 802 and 803 hold indexes that getNameAt turns into strings for
					// the two link elements.
					IntValue numStyleRefValue = (IntValue) properties.get(802);
					if (numStyleRefValue != null) {
						String styleName = numbering.getNameAt(numStyleRefValue.getValue());
						writer.writeEmptyStringElement(XmlNames.STYLE_LINK, styleName);
					}
					IntValue nsidValue = (IntValue) properties.get(803);
					if (nsidValue != null) {
						String nsid = numbering.getNameAt(nsidValue.getValue());
						writer.writeEmptyStringElement(XmlNames.NUM_STYLE_LINK, nsid);
					}
					// Exactly nine levels are written, keyed by PropertyIds.LEVELS[0] to [8], and
					// writeTableRow is called for each even when the level property is absent.
					for (int j = 0; j < 9; j++) {
						PropertyRef cmd = (PropertyRef) properties.get(PropertyIds.LEVELS[j]);
						((WordmlWriter) writer).writeTableRow(cmd, j);
					}
					writer.writeEndTag(XmlNames.ABSTRACT_NUM);
				}
			}
			// second pass: lists that refer to a source definition
			for (int i = 0; i < nList; i++) {
				PropertySet2 properties = context.getPartProperties(i);
				IntValue sourceValue = (IntValue) properties.get(800);
				if (sourceValue != null) {
					// The instance id uses getLengthAt(i), a different lookup from the definition
					// id, and abstractNumId is the offset of the entry named by property 800.
					writer.writeStartElementWithNsAttr(XmlNames.NUM, XmlNames.NUM_ID, String.valueOf(numbering.getLengthAt(i)).getBytes());
					writer.writeDefaultIntAttribute(XmlNames.ABSTRACT_NUM_ID, numbering.getOffset(sourceValue.getValue()));
					for (int j = 0; j < 9; j++) {
						PropertyRef cmd = (PropertyRef) properties.get(PropertyIds.LEVELS[j]);
						// Only levels with a property and a non-null DefaultParagraphProps target
						// get an override, so an instance with no such level writes no level
						// overrides.
						if (cmd != null) {
							DefaultParagraphProps parProps = (DefaultParagraphProps) cmd.getTarget();
							if (parProps != null) {
								writer.writeStartElementWithNsAttr(XmlNames.LEVEL_OVERRIDE, XmlNames.LEVEL, String.valueOf(j).getBytes());

								// Property 901 of the level, when present, becomes the start
								// override value.
								IntValue iValue = (IntValue) parProps.get(901);
								if (iValue != null) {
									writer.writeDefaultIntAttribute(XmlNames.START_OVERRIDE, iValue.getValue());
								}

								((WordmlWriter) writer).writeTableRow(cmd, j);
								writer.writeEndTag(XmlNames.LEVEL_OVERRIDE);
							}
						}
					}
					writer.writeEndTag(XmlNames.NUM);
				}
			}
		}
	}

}
