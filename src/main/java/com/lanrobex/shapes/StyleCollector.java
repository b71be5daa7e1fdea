package com.lanrobex.shapes;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the text styles and named styles of a document.
 */
public final class StyleCollector {

    /**
     * The document context the named styles are created for.
     */
    public DocumentContext2 document;
    
	/**
	 * The collection of text styles contained on the document.
	 */
	private Map<Integer, ParagraphProperties> textStyles;
	
	/**
	 * The named styles contained on the document, by label.
	 */
	public Map<String, NamedTextStyle> shapeStyles;
	
	/**
	 * Creates a new instance.
	 */
	public StyleCollector() {
		this.textStyles = new HashMap<>();
		this.shapeStyles = new HashMap<>();
	}

	/**
	 * document stays null with the no-argument constructor.
	 */
	public StyleCollector(DocumentContext2 document) {
		this();
		this.document = document;
	}
	
	/**
	 * Extracts any text styles that are present in a document.
	 * 
	 * @param registry The values of the document.
	 * @return the text styles by id
	 */
	public final Map<Integer,ParagraphProperties> collectTextStyles(EntityRegistry registry)
	{
		// Each call adds to the same map and returns it, so repeated calls accumulate. A later
		// style with the same id replaces an earlier one. With no document container the map comes
		// back unchanged.
		ResourceKey documentKey = new ResourceKey("/", "DocumentContainer");
		if (registry.containsKey(documentKey))
		{
			BaseRecord parser = ((StorageEntry) registry.getEntity(documentKey)).getRecord();
			if (parser instanceof DocumentRecord)
			{
				DocumentRecord docRecord = (DocumentRecord)parser;
				EnvironmentContainer doc = docRecord.getEnvironment();
				if(doc != null)
				{
					StyleListContainer docDataContainer = doc.getStyleList();
					if (docDataContainer != null) 
					{
						StyleEntry[] styles = docDataContainer.getStyles();
						
						for(int i = 0; i != styles.length; i++)
						{
							StyleEntry heading = styles[i];
							StyleHeader textHeading = heading.header;
							
							ParagraphProperties properties = new ParagraphProperties();
							String label = textHeading.getLabel();
							// Property ids: 1701 label, 1702 index, 1704 bullet size type, 1705
							// depth, 1708 number-slide flag. PresentationBuilder writes the same
							// ids for named styles.
							properties.setProperty(1701, new TextValue(label));
							properties.setProperty(1702, IntValue2.valueOf(textHeading.getIndex()));
							
							BulletFormat.BulletSizeType sizeType;
					     	// Codes outside 0 to 2 fall back to DEFAULT rather than failing.
					     	switch (textHeading.getBulletSizeType()) {
					     	case 0:
					         	sizeType = BulletFormat.BulletSizeType.DEFAULT;
					         	break;
					     	case 1:
					         	sizeType = BulletFormat.BulletSizeType.FIXED;
					         	break;
					     	case 2:
					         	sizeType = BulletFormat.BulletSizeType.VARIABLE;
					         	break;
					     	default:
					     		sizeType = BulletFormat.BulletSizeType.DEFAULT;
					     	}
					
							properties.setProperty(1704, EnumValue.of(sizeType));
							
							int depth = 0;
							// Depths outside 0 to 5 become 0, not the nearest bound.
							switch (textHeading.getDepth()) {
						    	case 0:
						              depth = 0;
						              break;
						    	case 1:
						              depth = 1;
						              break;
						    	case 2:
						              depth = 2;
						              break;
						      	case 3:
						              depth = 3;
						              break;
						      	case 4:
						              depth = 4;
						              break;
						      	case 5:
						              depth = 5;
						              break;
						       	default:
						       		  depth = 0;
							}
						       
							properties.setProperty(1705, IntValue2.valueOf(depth));
							properties.setProperty(1708, BooleanValue.of(textHeading.isNumberSlide()));
							textStyles.put(new Integer(textHeading.getId()), properties);
						}
					}
				}
			}
		}
		
		return textStyles;
	}
}
