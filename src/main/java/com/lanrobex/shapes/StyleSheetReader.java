/*
 * Decodes a stylesheet from a stream into Style2 objects of four kinds and registers each with the
 * drawing surface's transform, which returns the id the style is stored under. readStyles reads a
 * header, then walks nameCount size-prefixed entries. For each entry it parses fixed fields, a
 * UTF-16LE name and up to three length-prefixed property groups. Entries refer to each other by
 * file position, so a second pass runs after all entries are registered and turns those positions
 * into assigned ids through idMap. The accessors look styles up afterwards.
 */
package com.lanrobex.shapes;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.lanrobex.shapes.LittleEndianOutput.SeekOrigin;

import java.io.IOException;

public final class StyleSheetReader
{	
	/**
	 * Raw fixed fields of one entry, kept until the second pass in readStyles decodes their bit
	 * fields through the masks below.
	 */
	public static final class StyleEntry
	{
		public static BitField fillMask = BitMaskFactory.create(0xFFF0);
		public static BitField lockMask = BitMaskFactory.create(0x0004);
		public static BitField hiddenMask = BitMaskFactory.create(0x0001);
		public static BitField bidiMask = BitMaskFactory.create(0x0008);
		public static BitField keepMask = BitMaskFactory.create(0x1000);
		public static BitField pageMask = BitMaskFactory.create(0x4000);
		public static BitField widowMask = BitMaskFactory.create(0x0002);
		public static BitField indentMask = BitMaskFactory.create(0x0400);
		public static BitField sizeMask = BitMaskFactory.create(0x2000);
		public static BitField spacingMask = BitMaskFactory.create(0x0200);
		public static BitField borderMask = BitMaskFactory.create(0x8000);
		public static BitField shadingMask = BitMaskFactory.create(0x0080);
		public static BitField tabMask = BitMaskFactory.create(0x0040);
		public static BitField fontMask = BitMaskFactory.create(0x0010);
		public static BitField keepLinesMask = BitMaskFactory.create(0x0020);
		public static BitField dxaMask = BitMaskFactory.create(0x1000);
		public static BitField levelMask = BitMaskFactory.create(0xE000);
		public static BitField marginMask = BitMaskFactory.create(0x1000);
		public static BitField alignMask = BitMaskFactory.create(0x0100);
		public static BitField colorMask = BitMaskFactory.create(0xE000);
		public static BitField underlineMask = BitMaskFactory.create(0x0800);
		public static BitField idMask = BitMaskFactory.create(0xFFF0);
		public static BitField typeMask = BitMaskFactory.create(0x0007);
		public static BitField countMask = BitMaskFactory.create(0x0FFF);
		public static BitField runMask = BitMaskFactory.create(0xFFF0);
		public static BitField lineMask = BitMaskFactory.create(0x000F);
		public static BitField heightMask = BitMaskFactory.create(0x0FFF);
		public static BitField tableMask = BitMaskFactory.create(0x000F);
		public static BitField shadeMask = BitMaskFactory.create(0x0008);
		
		public short styleCode;

		public short flagBits;
		
		public short flagsWord;
		
		public short styleType;
		
		public short baseStyle;
		
		public short nextStyle;
		
		public int extraBits;
		
		public short linkStyle;
	}
	
	protected ReferencedProperties rootStyle;
	protected Style2 commentStyle, headerStyle, mainStyle;
	/**
	 * Maps an entry's position in the file to the id returned by addFontTable; positions of
	 * skipped empty entries are absent.
	 */
	protected SparseIntArray idMap = new SparseIntArray();
	protected SparseArray<StyleEntry> styleEntries = new SparseArray<StyleEntry>();
	/**
	 * Keyed by the assigned id, so getStyle expects that id rather than a file position.
	 */
	protected SparseArray<Style2> styleObjects = new SparseArray<Style2>();
	private DrawingSurface context;
	private SprmProcessor reader;
	private PropertyParser cacheReader;
	private int cbStshi;
	private int version;
	private int[] stylesOffsets;
	private int stshFlags;
	private int cbFont;
	private int cbTable;
	private int cbStyle;
	
	public final void readStyles(ChainStreamReader reader, ChainStreamReader dataStream, DrawingSurface ctx) throws IOException
	{
		context = ctx;
		StyleSheetReader.this.reader = new SprmProcessor(ctx);
		cacheReader = new PropertyParser(ctx);
		
		// Read the first pieces used for getting to the styles.
		cbStshi = reader.readShort();
		// Bounds the entry loop; empty slots still count toward it.
		short nameCount = reader.readShort();
		version = (int) reader.readShort();
		cbFont = reader.readShort();
		cbTable = reader.readShort();
		cbStyle = reader.readShort();
		stshFlags = reader.readShort();
		
		// These three reads complete the 18 header bytes consumed so far, nine shorts in all,
		// which is why the seek after them skips cbStshi - 18 more bytes.
		stylesOffsets = new int[3];
		stylesOffsets[0] = reader.readShort();
		stylesOffsets[1] = reader.readShort();
		stylesOffsets[2] = reader.readShort();
		
		// Now we go back to where the styles start.
		reader.seek(SeekOrigin.current, cbStshi - 18);
		
		// Count each style in the file and decode them.
		for(int counter = 0; counter < nameCount; ++counter)
		{
			// Read the size of this style piece.
			// Can still be zero for unused entries.
			short entrySize = reader.readShort();
			// A size of zero or less leaves no entry, style or idMap key for this position, so
			// later references to it resolve to -1.
			if(entrySize <= 0)
				continue;
			
			// Marks the byte just after the size field; the loop's final seek returns to
			// beginPosition + entrySize, so a misread inside one entry cannot shift the next.
			long beginPosition = reader.position;
			
			// Read an entry.
			StyleEntry stdEntry = new StyleEntry();
			styleEntries.append(counter, stdEntry);
			
			// Start of the fixed fields; the name is read from sizeMarker + version, so version
			// acts as the byte length of the fixed part.
			long sizeMarker = reader.position;
			stdEntry.styleCode = reader.readShort();
			stdEntry.styleType = reader.readShort();
			stdEntry.baseStyle = reader.readShort();
			stdEntry.flagsWord = reader.readShort();
			stdEntry.flagBits = reader.readShort();
			
			// Only versions above 10 carry these eight extra bytes; otherwise nextStyle, extraBits
			// and linkStyle stay 0.
			if(version > 10)
			{
				stdEntry.nextStyle = reader.readShort();
				stdEntry.extraBits = reader.readInt();
				stdEntry.linkStyle = reader.readShort();
			}

			// Use the size marker to jump ahead a specific distance,
			// since the name is done differently depending on what version ID we have.
			reader.seek(SeekOrigin.begin, sizeMarker + version);
			
			// The name is stored as a character count followed by UTF-16LE text.
			String name = reader.readString(reader.readShort() * 2, "UTF-16LE");
			
			// The low four bits of baseStyle count the property groups after the name; each branch
			// reads at most as many as its kind takes.
			int propertyCount = StyleEntry.lineMask.getValue(stdEntry.baseStyle);
			
			Style2 newStyle = null;
			
			// The low four bits of styleType pick the kind: 1 ReferencedProperties with up to two
			// groups, 2 AnchoredRun with one, 3 TableStyle with up to three, 4 NumberingReference
			// with one; any other value throws and ends the whole read.
			switch(StyleEntry.tableMask.getValue(stdEntry.styleType))
			{
			
			case 1:
				ReferencedProperties localStyle = new ReferencedProperties();
				newStyle = localStyle;
				
				if (propertyCount > 0)
				{
					// Read paragraph properties.
					int len1 = reader.readShort();
					// Every group uses the same frame: a short length, the reader limited to that
					// many bytes while parsing, then the limit lifted and one padding byte skipped
					// if the length is odd, so a length of 5 consumes 2 + 5 + 1 bytes.
					reader.setLength(reader.position + len1);
					PropertySet2 paragraphProperties = this.reader.parseHeader(reader, dataStream).properties;
					reader.resetLength();
					if ((len1 & 1) == 1) // is odd
					{	
						// Skip padding byte
						reader.seek(SeekOrigin.current, 1);
					}
					// Decremented so the next test reads the character group only when a second
					// group exists.
					--propertyCount;
					
					localStyle.setProperties(paragraphProperties);
				}
				if (propertyCount > 0)
				{
					// Read character properties.
					int len2 = reader.readShort();
					reader.setLength(reader.position + len2);
					DocRunProperties charProps2 = this.cacheReader.parseCharacter(reader, null);
					reader.resetLength();
					if ((len2 & 1) == 1) // is odd
					{
						// Skip padding byte
						reader.seek(SeekOrigin.current, 1);
					}
					
					localStyle.setStyle(charProps2.shading);
				}
				break;
			case 2:
				AnchoredRun paragraphLevel = new AnchoredRun();
				newStyle = paragraphLevel;
				if (propertyCount > 0)
				{
					int len3 = reader.readShort();
					reader.setLength(reader.position + len3);
					DocRunProperties charProps2 = this.cacheReader.parseCharacter(reader, null);
					reader.resetLength();
					if ((len3 & 1) == 1) // is odd
					{
						// Skip padding byte
						reader.seek(SeekOrigin.current, 1);
					}
					
					paragraphLevel.setStyle(charProps2.shading);
				}
				break;

			case 3:
				TableStyle table = new TableStyle();
				newStyle = table;
				// Table groups come in order: sprms applied straight to the TableStyle, then a
				// header-parsed set, then character properties.
				if (propertyCount > 0)
				{
					int len4 = reader.readShort();
					reader.setLength(reader.position + len4);
					PropertyAccessor applier = new PropertyAccessor(table);
					this.reader.applySprmsToRange(reader, dataStream, null, applier);
					reader.resetLength();
					if ((len4 & 1) == 1) // is odd
					{
						// Skip padding byte
						reader.seek(SeekOrigin.current, 1);
					}
					--propertyCount;

					if (propertyCount > 0)
					{
						int len5 = reader.readShort();
						reader.setLength(reader.position + len5);
						StyleFlags tableCellProps = this.reader.parseHeader(reader, dataStream);
						reader.resetLength();
						if ((len5 & 1) == 1) // is odd
						{
							// Skip padding byte
							reader.seek(SeekOrigin.current, 1);
						}
						
						--propertyCount;
						
						// The whole-table region is created or filled only when all three groups
						// are present.
						if (propertyCount > 0)
						{
							int len6 = reader.readShort();
							reader.setLength(reader.position + len6);
							DocRunProperties charProps2 = this.cacheReader.parseCharacter(reader, null);
							reader.resetLength();
							if ((len6 & 1) == 1) // is odd
							{
								// Skip padding byte
								reader.seek(SeekOrigin.current, 1);
							}
							
							// Apply the properties to the entire table.
							TableStyle.Region2 wholeTable = table.getWholeTable();
							if (wholeTable == null)
							{
								wholeTable = new TableStyle.Region2();
								table.setWholeTable(wholeTable);
							}
							wholeTable.setRunProperties(charProps2.shading);
							wholeTable.setCellProperties(tableCellProps.properties);
						}
					}
				}
				break;
			case 4:
				NumberingReference list = new NumberingReference();
				newStyle = list;
				if (propertyCount > 0)
				{
					int len7 = reader.readShort();
					reader.setLength(reader.position + len7);
					StyleFlags paragraphProperties2 = this.reader.parseHeader(reader, dataStream);
					reader.resetLength();					
					if ((len7 & 1) == 1) // is odd
					{
						// Skip padding byte
						reader.seek(SeekOrigin.current, 1);
					}
					
					// Apply the properties.
					list.setProperties(paragraphProperties2.properties);
				}
				break;
			default:
				throw new UnsupportedException();
			}
			
			// The low 12 bits of styleCode; ids 0, 65, 105 and 107 mark built-in styles and fill
			// the root, comment, header and main slots in the second pass.
			int id = StyleEntry.heightMask.getValue(stdEntry.styleCode);
			
			if(id == 0 || id == 65 || id == 105 || id == 107)
				newStyle.setBuiltIn(true);
			
			newStyle.setName(name);
			
			// The surface assigns the id, and both maps are filled only after the style is fully
			// built.
			int finalId = context.getTransform().addFontTable(newStyle);
			styleObjects.append(finalId, newStyle);
			idMap.append(counter, finalId);
			
			// Make sure we're still in sync of the file.
			reader.seek(SeekOrigin.begin, beginPosition + entrySize);
		}
		
		// Runs after every entry is registered, because base, next and parent references may point
		// at entries later in the file.
		for(int i = 0; i < idMap.size(); ++i)
		{
			int key = idMap.keyAt(i);
			int value = idMap.valueAt(i);
			
			Style2 style = styleObjects.get(value);
			StyleEntry entry = styleEntries.get(key);
			
			style.setSemiHidden(StyleEntry.hiddenMask.getValue(entry.flagBits) == 1);
			// The upper 12 bits of styleType hold the base entry's file position, which mapId
			// turns into an assigned id.
			style.setBaseStyleIndex(mapId(StyleEntry.fillMask.getValue(entry.styleType)));
			
			if(style instanceof AnchoredRun)
			{
				// nextStyle is 0 for versions 10 and below, so the start then maps from position
				// 0.
				int run = mapId(StyleEntry.countMask.getValue(entry.nextStyle));
				((AnchoredRun) style).setStart(run);
			}
			
			if(style instanceof ReferencedProperties)
			{
				int parentIndex = mapId(StyleEntry.runMask.getValue(entry.baseStyle));
				((ReferencedProperties) style).setIndex(parentIndex);
			}
			
			int id = StyleEntry.heightMask.getValue(entry.styleCode);
			// Only id 0xFFE locks a style, and that id never fills any of the four slots below.
			style.setLocked(id == 0xFFE);
			
			// Id 0 must belong to a type-1 entry for this cast to succeed; a later entry with one
			// of these ids replaces the earlier one in its slot.
			if(id == 0)
				this.rootStyle = (ReferencedProperties) style;
			else if(id == 65)
				this.commentStyle = style;
			else if(id == 105)
				this.headerStyle = style;
			else if(id == 107)
				this.mainStyle = style;
			
			style.setUnhideWhenUsed(StyleEntry.widowMask.getValue(entry.flagBits) == 1);
			style.setQFormat(StyleEntry.spacingMask.getValue(entry.flagBits) == 1);
			style.setPersonal(StyleEntry.alignMask.getValue(entry.flagBits) == 1);
			
			// A clear 0x1000 bit adds nothing rather than a false value.
			if(StyleEntry.dxaMask.getValue(entry.flagBits) == 1)
				style.putProperty(1207, BooleanProperty.TRUE);
			
			style.setUiPriority(StyleEntry.idMask.getValue(entry.linkStyle));
		}
	}
	
	private int mapId(int baseId)
	{
		// 4095, all twelve bits set, means no reference and gives -1, as does a position with no
		// registered entry; base 3 where entry 3 was empty returns -1.
		final int noBase = 4095;

		if(baseId != noBase)
			return idMap.get(baseId, -1);
		else
			return -1;
	}
	
	public final int lookupId(int index)
	{
		// Takes a file position and returns its assigned id, or -1 if that position held no entry.
		return idMap.get(index, -1);
	}
	
	public final ReferencedProperties getRootStyle()
	{
		return rootStyle;
	}
	
	public final Style2 getStyle(int index)
	{
		// Expects an assigned id, not a file position; an unknown id gives null.
		return styleObjects.get(index);
	}
}
