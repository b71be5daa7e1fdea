/*
 * Builds, parses and writes a tree of OfficeArt-style records. The root container holds a group of
 * text shapes and a background shape. One constructor lays out a fixed tree for type 0 or type 1.
 * The other parses a byte buffer by walking record headers. Both leave records holding the
 * top-level records, and sections holding one SlideContainer per text block, keyed by the id of
 * the shape that owns that block. The section getters take the first section that passes a test
 * and map its index back to a shape container in the root's group through findSection and
 * findInContainer, while write emits an 8-byte header followed by every record's bytes.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * The layout constructor fixes the header to type 0x040C with options 0x000F before building the
 * body; write emits those two shorts followed by the summed body length.
 */
public final class DocumentTree extends ContainerRecord
{
	/**
	 * Top-level records in order. The layout constructor stores exactly one, the 0xF002 root, and
	 * getRoot looks only at the first entry.
	 */
	private Record2[] records;
	/**
	 * One entry per text block, in tree order, each with index set to the shape id of the shape
	 * that holds the block; the get*Section methods scan it front to back.
	 */
	private SlideContainer[] sections;

	/**
	 * Type 0 yields a root with a header, a group holding a group-shape definition (id 1024) and
	 * five text shapes (ids 1026 to 1030), and a background shape 1025 beside the group. Type 1
	 * yields a definition 2048, two text shapes (2050, 2051) and background 2049. Any other type
	 * leaves the root container empty and sections empty.
	 */
	public DocumentTree(int type)
	{
		recordOptions = (short) 0x000F;
		recordType = (short) 0x040C;
		// Must be set before the first addSection call, which copies the current array and needs
		// it non-null.
		sections = new SlideContainer[0];

		// The root container; getRoot recognises it by this id, so changing it makes getRoot and
		// every lookup return null.
		OfficeArtContainer documentContainer = new OfficeArtContainer((short) 0xF002);

		if (type == 0)
		{
			HeaderRecord documentAtom = new HeaderRecord();
			documentAtom.setInstance((short) 1);
			documentAtom.setShapeCount(6);
			// Adds 1024 to whatever last shape id HeaderRecord starts with; 1024 is also the
			// lowest shape id used in this layout, just as type 1 uses 2048 for both.
			documentAtom.setLastShapeId(documentAtom.getLastShapeId() + 1024);
			documentContainer.addChild(documentAtom);
			
			//
			//Shape group with the text shapes
			//
			OfficeArtContainer doc1 = new OfficeArtContainer((short) 0xF003);
			{
				// First child of the group: findInContainer always skips the first child, so the
				// shape record here is never matched by id.
				OfficeArtContainer defContainer = new OfficeArtContainer((short) 0xF004);
				{
					GroupShapeRecord arrow = new GroupShapeRecord();
					defContainer.addChild(arrow);
					
					EscherSimpleProperty prop = new EscherSimpleProperty((short) 0x0);
					prop.setShapeId(1024);
					prop.setFlags(5);
					defContainer.addChild(prop);
				}
				doc1.addChild(defContainer);
				
				OfficeArtContainer shapeContainer = new OfficeArtContainer((short) 0xF004);
				{
					// Each text shape starts with this record. collectSections, when parsing,
					// finds it by scanning back from the text block, and its id becomes the
					// section index.
					EscherSimpleProperty shapeProp = new EscherSimpleProperty((short) 0x1);
					shapeProp.setShapeId(1026);
					shapeProp.setFlags(2560);
					shapeContainer.addChild(shapeProp);
					
					// The same eight-to-nine properties recur in every text shape; only the 0x80
					// value and this shape's extra 0x87 entry differ between them.
					PropertyTableRecord ps4 = new PropertyTableRecord();
					{
						NumberProperty p = new NumberProperty((short) 0x7F, false, 327681);
						ps4.addProperty(p);
						p = new NumberProperty((short) 0x80, false, 69149904);
						ps4.addProperty(p);
						p = new NumberProperty((short) 0x87, false, 1);
						ps4.addProperty(p);
						IntProperty3 ip3 = new IntProperty3((short) 0x181, 134217732, (byte) 0);
						ps4.addProperty(ip3);
						ip3 = new IntProperty3((short) 0x183, 134217728, (byte) 0);
						ps4.addProperty(ip3);
						ColorProperty2 cp2 = new ColorProperty2((short) 0x1BF, 1114113, (byte) 0);
						ps4.addProperty(cp2);
						ip3 = new IntProperty3((short) 0x1C0, 134217729, (byte) 0);
						ps4.addProperty(ip3);
						cp2 = new ColorProperty2((short) 0x1FF, 589825, (byte) 0);
						ps4.addProperty(cp2);
						ip3 = new IntProperty3((short) 0x201, 134217730, (byte) 0);
						ps4.addProperty(ip3);
					}
					// Sorting and the header update run once, after the last addProperty; a
					// property added after these two calls would not be covered by either.
					ps4.sortProperties();
					ps4.updateHeader();
					shapeContainer.addChild(ps4);
					
					// Bounds of this shape: 5184 wide (288 to 5472) and 720 tall (173 to 893). The
					// next shape starts at top 1008, just below this one's bottom.
					BoundsRecord bounds = new BoundsRecord();
					bounds.setLeft((short) 288);
					bounds.setTop((short) 173);
					bounds.setRight((short) 5472);
					bounds.setBottom((short) 893);
					shapeContainer.addChild(bounds);
					
					ParagraphRecord pr = new ParagraphRecord();
					{
						// placementId 1 at position 0. The later shapes use 2 at 1, 7 at 2, 9 at 3
						// and 8 at 4, so positions run 0 to 4 across the five shapes.
						PlaceholderAtom fr2 = new PlaceholderAtom();
						fr2.placementId = 1;
						fr2.position = 0;
						fr2.size = 0;
						pr.setAtom(fr2);
						try
						{
							pr.writeAtom();
						}
						catch (IOException e)
						{
						}
					}
					shapeContainer.addChild(pr);
					
					// Text block records go in this order: header atom, string, run array,
					// special-info entries. writeRecords runs only after the last addRecord.
					TextBlockRecord tbr = new TextBlockRecord();
					{
						TextHeaderAtom countRecord = new TextHeaderAtom();
						countRecord.value = 0;
						tbr.addRecord(countRecord);
						
						UnicodeStringRecord usr = new UnicodeStringRecord();
						// Twelve characters. The single run below counts 13 and the style entry
						// also 13, one more than the text length.
						String title = "单击此处编辑母版标题样式";
						usr.setText(title);
						tbr.addRecord(usr);
						
						EntryArrayRecord ear = new EntryArrayRecord();
						{
							RunEntry re = new RunEntry(13, (short)0);
							// Grows entries by one and appends, so this works whatever entries a
							// new EntryArrayRecord starts with, as long as that array is non-null.
							int capacity = ear.entries.length + 1;
							RunEntry[] res = new RunEntry[capacity];
							System.arraycopy(ear.entries, 0, res, 0, ear.entries.length);
							res[ear.entries.length] = re;
							ear.entries = res;
						}
						tbr.addRecord(ear);
						
						TextSpecialInfoRecord pt = new TextSpecialInfoRecord();
						{
							TextSpecialInfo style = new TextSpecialInfo();
							{
								BlipIndex bi = new BlipIndex((short) 0);
								style.setBlipIndex(bi);
								style.flags = 1;
							}
							ShapeStyleEntry sse = new ShapeStyleEntry(13, style);
							pt.addEntry(sse);
						}
						tbr.addRecord(pt);
						try
						{
							tbr.writeRecords();
						}
						catch (IOException e1)
						{
						}
					}
					// The section takes shape id 1026 as its index, so the get*Section methods can
					// resolve it back to this container through findSection.
					SlideContainer s = new SlideContainer(tbr);
					s.index = shapeProp.getShapeId();
					addSection(s);
					shapeContainer.addChild(tbr);
				}
				doc1.addChild(shapeContainer);
				
				shapeContainer = new OfficeArtContainer((short) 0xF004);
				{
					EscherSimpleProperty shapeProp = new EscherSimpleProperty((short) 0x1);
					shapeProp.setShapeId(1027);
					shapeProp.setFlags(2560);
					shapeContainer.addChild(shapeProp);
					
					PropertyTableRecord ps4 = new PropertyTableRecord();
					{
						NumberProperty p = new NumberProperty((short) 0x7F, false, 327681);
						ps4.addProperty(p);
						p = new NumberProperty((short) 0x80, false, 66416828);
						ps4.addProperty(p);
						IntProperty3 ip3 = new IntProperty3((short) 0x181, 134217732, (byte) 0);
						ps4.addProperty(ip3);
						ip3 = new IntProperty3((short) 0x183, 134217728, (byte) 0);
						ps4.addProperty(ip3);
						ColorProperty2 cp2 = new ColorProperty2((short) 0x1BF, 1114113, (byte) 0);
						ps4.addProperty(cp2);
						ip3 = new IntProperty3((short) 0x1C0, 134217729, (byte) 0);
						ps4.addProperty(ip3);
						cp2 = new ColorProperty2((short) 0x1FF, 589825, (byte) 0);
						ps4.addProperty(cp2);
						ip3 = new IntProperty3((short) 0x201, 134217730, (byte) 0);
						ps4.addProperty(ip3);
					}
					ps4.sortProperties();
					ps4.updateHeader();
					shapeContainer.addChild(ps4);
					
					BoundsRecord bounds = new BoundsRecord();
					bounds.setLeft((short) 288);
					bounds.setTop((short) 1008);
					bounds.setRight((short) 5472);
					bounds.setBottom((short) 3859);
					shapeContainer.addChild(bounds);
					
					ParagraphRecord pr = new ParagraphRecord();
					{
						PlaceholderAtom fr2 = new PlaceholderAtom();
						fr2.placementId = 2;
						fr2.position = 1;
						fr2.size = 0;
						pr.setAtom(fr2);
						try
						{
							pr.writeAtom();
						}
						catch (IOException e)
						{
						}
					}
					shapeContainer.addChild(pr);
					
					TextBlockRecord tbr = new TextBlockRecord();
					{
						TextHeaderAtom countRecord = new TextHeaderAtom();
						countRecord.value = 1;
						tbr.addRecord(countRecord);
						
						UnicodeStringRecord usr = new UnicodeStringRecord();
						// Five lines joined by carriage returns, 28 characters in all: 13 for the
						// first line with its return, 4 for each of the next three, 3 for the
						// last.
						String title = "单击此处编辑母版文本样式" + '\r' +
									   "第二级" + '\r' +
									   "第三级" + '\r' +
									   "第四级" + '\r' +
									   "第五级";
						usr.setText(title);
						tbr.addRecord(usr);
						
						EntryArrayRecord ear = new EntryArrayRecord();
						{
							// One run per line, levels 0 to 4. The counts 13+4+4+4+4 = 29 are one
							// more than the 28 characters, matching the 29 in the style entry
							// below.
							RunEntry[] res = new RunEntry[5];
							res[0] = new RunEntry(13, (short)0);
							res[1] = new RunEntry(4, (short)1);
							res[2] = new RunEntry(4, (short)2);
							res[3] = new RunEntry(4, (short)3);
							res[4] = new RunEntry(4, (short)4);
							ear.entries = res;
						}
						tbr.addRecord(ear);
						
						TextSpecialInfoRecord pt = new TextSpecialInfoRecord();
						{
							TextSpecialInfo style = new TextSpecialInfo();
							{
								BlipIndex bi = new BlipIndex((short) 0);
								style.setBlipIndex(bi);
								style.flags = 1;
							}
							ShapeStyleEntry sse = new ShapeStyleEntry(29, style);
							pt.addEntry(sse);
						}
						tbr.addRecord(pt);
						try
						{
							tbr.writeRecords();
						}
						catch (IOException e1)
						{
						}
					}
					SlideContainer s = new SlideContainer(tbr);
					s.index = shapeProp.getShapeId();
					addSection(s);
					shapeContainer.addChild(tbr);
				}
				doc1.addChild(shapeContainer);
				
				shapeContainer = new OfficeArtContainer((short) 0xF004);
				{
					EscherSimpleProperty shapeProp = new EscherSimpleProperty((short) 0x1);
					shapeProp.setShapeId(1028);
					shapeProp.setFlags(2560);
					shapeContainer.addChild(shapeProp);
					
					PropertyTableRecord ps4 = new PropertyTableRecord();
					{
						NumberProperty p = new NumberProperty((short) 0x7F, false, 327681);
						ps4.addProperty(p);
						p = new NumberProperty((short) 0x80, false, 66418768);
						ps4.addProperty(p);
						IntProperty3 ip3 = new IntProperty3((short) 0x181, 134217732, (byte) 0);
						ps4.addProperty(ip3);
						ip3 = new IntProperty3((short) 0x183, 134217728, (byte) 0);
						ps4.addProperty(ip3);
						ColorProperty2 cp2 = new ColorProperty2((short) 0x1BF, 1114113, (byte) 0);
						ps4.addProperty(cp2);
						ip3 = new IntProperty3((short) 0x1C0, 134217729, (byte) 0);
						ps4.addProperty(ip3);
						cp2 = new ColorProperty2((short) 0x1FF, 589825, (byte) 0);
						ps4.addProperty(cp2);
						ip3 = new IntProperty3((short) 0x201, 134217730, (byte) 0);
						ps4.addProperty(ip3);
					}
					ps4.sortProperties();
					ps4.updateHeader();
					shapeContainer.addChild(ps4);
					
					// The three bottom shapes share one row from top 3934 to 4234 (300 tall), with
					// lefts 288, 1968 and 4128. This one spans 1344 units, 288 to 1632.
					BoundsRecord bounds = new BoundsRecord();
					bounds.setLeft((short) 288);
					bounds.setTop((short) 3934);
					bounds.setRight((short) 1632);
					bounds.setBottom((short) 4234);
					shapeContainer.addChild(bounds);
					
					ParagraphRecord pr = new ParagraphRecord();
					{
						PlaceholderAtom fr2 = new PlaceholderAtom();
						// placementId 7 is the number getDate passes to findPlaceholder; the next
						// two shapes use 9, which getFooter passes, and 8, which getSlideNumber
						// passes.
						fr2.placementId = 7;
						fr2.position = 2;
						fr2.size = 1;
						pr.setAtom(fr2);
						try
						{
							pr.writeAtom();
						}
						catch (IOException e)
						{
						}
					}
					shapeContainer.addChild(pr);
					
					TextBlockRecord tbr = new TextBlockRecord();
					{
						TextHeaderAtom countRecord = new TextHeaderAtom();
						countRecord.value = 4;
						tbr.addRecord(countRecord);
						
						UnicodeStringRecord usr = new UnicodeStringRecord();
						// Two bytes set directly instead of through setText: '*' and then a zero
						// byte.
						usr.bytes = new byte[2];
						usr.bytes[0] = '*';
						tbr.addRecord(usr);
						
						BinaryBlockRecord bbr = new BinaryBlockRecord();
						{
							// Twenty bytes with four of them set; Java zero-fills the rest of a
							// new array.
							bbr.data = new byte[20];
							bbr.data[0] = 2;
							bbr.data[10] = 2;
							bbr.data[16] = 2;
							bbr.data[18] = 14;
						}
						tbr.addRecord(bbr);
						
						// This shape carries an AnchorRecord after the binary block. The 1029 and
						// 1030 shapes carry a HyperlinkRecord and an IntegerRecord in the same
						// slot, each with value 0.
						AnchorRecord ar = new AnchorRecord();
						ar.value = 0;
						tbr.addRecord(ar);
						
						TextSpecialInfoRecord pt = new TextSpecialInfoRecord();
						{
							TextSpecialInfo style = new TextSpecialInfo();
							{
								BlipIndex bi = new BlipIndex((short) 0);
								style.setBlipIndex(bi);
								style.flags = 1;
							}
							// Two style entries with count 1 each, built from separate
							// TextSpecialInfo objects with identical settings.
							ShapeStyleEntry sse = new ShapeStyleEntry(1, style);
							pt.addEntry(sse);
							style = new TextSpecialInfo();
							{
								BlipIndex bi = new BlipIndex((short) 0);
								style.setBlipIndex(bi);
								style.flags = 1;
							}
							sse = new ShapeStyleEntry(1, style);
							pt.addEntry(sse);
						}
						tbr.addRecord(pt);
						try
						{
							tbr.writeRecords();
						}
						catch (IOException e1)
						{
						}
					}
					SlideContainer s = new SlideContainer(tbr);
					s.index = shapeProp.getShapeId();
					addSection(s);
					shapeContainer.addChild(tbr);
				}
				doc1.addChild(shapeContainer);
				
				shapeContainer = new OfficeArtContainer((short) 0xF004);
				{
					EscherSimpleProperty shapeProp = new EscherSimpleProperty((short) 0x1);
					shapeProp.setShapeId(1029);
					shapeProp.setFlags(2560);
					shapeContainer.addChild(shapeProp);
					
					PropertyTableRecord ps4 = new PropertyTableRecord();
					{
						NumberProperty p = new NumberProperty((short) 0x7F, false, 327681);
						ps4.addProperty(p);
						p = new NumberProperty((short) 0x80, false, 66418600);
						ps4.addProperty(p);
						IntProperty3 ip3 = new IntProperty3((short) 0x181, 134217732, (byte) 0);
						ps4.addProperty(ip3);
						ip3 = new IntProperty3((short) 0x183, 134217728, (byte) 0);
						ps4.addProperty(ip3);
						ColorProperty2 cp2 = new ColorProperty2((short) 0x1BF, 1114113, (byte) 0);
						ps4.addProperty(cp2);
						ip3 = new IntProperty3((short) 0x1C0, 134217729, (byte) 0);
						ps4.addProperty(ip3);
						cp2 = new ColorProperty2((short) 0x1FF, 589825, (byte) 0);
						ps4.addProperty(cp2);
						ip3 = new IntProperty3((short) 0x201, 134217730, (byte) 0);
						ps4.addProperty(ip3);
					}
					ps4.sortProperties();
					ps4.updateHeader();
					shapeContainer.addChild(ps4);
					
					BoundsRecord bounds = new BoundsRecord();
					bounds.setLeft((short) 1968);
					bounds.setTop((short) 3934);
					bounds.setRight((short) 3792);
					bounds.setBottom((short) 4234);
					shapeContainer.addChild(bounds);
					
					ParagraphRecord pr = new ParagraphRecord();
					{
						PlaceholderAtom fr2 = new PlaceholderAtom();
						fr2.placementId = 9;
						fr2.position = 3;
						fr2.size = 2;
						pr.setAtom(fr2);
						try
						{
							pr.writeAtom();
						}
						catch (IOException e)
						{
						}
					}
					shapeContainer.addChild(pr);
					
					TextBlockRecord tbr = new TextBlockRecord();
					{
						TextHeaderAtom countRecord = new TextHeaderAtom();
						countRecord.value = 4;
						tbr.addRecord(countRecord);
						
						UnicodeStringRecord usr = new UnicodeStringRecord();
						usr.bytes = new byte[2];
						usr.bytes[0] = '*';
						tbr.addRecord(usr);
						
						BinaryBlockRecord bbr = new BinaryBlockRecord();
						{
							// 22 bytes here, against 20 in the 1028 shape. Between this block and
							// the one in shape 1030, only index 10 differs: 1 here, 2 there.
							bbr.data = new byte[22];
							bbr.data[0] = 2;
							bbr.data[7] = 8;
							bbr.data[10] = 1;
							bbr.data[12] = 2;
							bbr.data[18] = 2;
							bbr.data[20] = 14;
						}
						tbr.addRecord(bbr);
						
						HyperlinkRecord hr = new HyperlinkRecord();
						hr.value = 0;
						tbr.addRecord(hr);
						
						TextSpecialInfoRecord pt = new TextSpecialInfoRecord();
						{
							TextSpecialInfo style = new TextSpecialInfo();
							{
								BlipIndex bi = new BlipIndex((short) 0);
								style.setBlipIndex(bi);
								style.flags = 1;
							}
							ShapeStyleEntry sse = new ShapeStyleEntry(1, style);
							pt.addEntry(sse);
							style = new TextSpecialInfo();
							{
								BlipIndex bi = new BlipIndex((short) 0);
								style.setBlipIndex(bi);
								style.flags = 1;
							}
							sse = new ShapeStyleEntry(1, style);
							pt.addEntry(sse);
						}
						tbr.addRecord(pt);
						try
						{
							tbr.writeRecords();
						}
						catch (IOException e1)
						{
						}
					}
					SlideContainer s = new SlideContainer(tbr);
					s.index = shapeProp.getShapeId();
					addSection(s);
					shapeContainer.addChild(tbr);
				}
				doc1.addChild(shapeContainer);
				
				shapeContainer = new OfficeArtContainer((short) 0xF004);
				{
					EscherSimpleProperty shapeProp = new EscherSimpleProperty((short) 0x1);
					shapeProp.setShapeId(1030);
					shapeProp.setFlags(2560);
					shapeContainer.addChild(shapeProp);
					
					PropertyTableRecord ps4 = new PropertyTableRecord();
					{
						NumberProperty p = new NumberProperty((short) 0x7F, false, 327681);
						ps4.addProperty(p);
						p = new NumberProperty((short) 0x80, false, 66422376);
						ps4.addProperty(p);
						IntProperty3 ip3 = new IntProperty3((short) 0x181, 134217732, (byte) 0);
						ps4.addProperty(ip3);
						ip3 = new IntProperty3((short) 0x183, 134217728, (byte) 0);
						ps4.addProperty(ip3);
						ColorProperty2 cp2 = new ColorProperty2((short) 0x1BF, 1114113, (byte) 0);
						ps4.addProperty(cp2);
						ip3 = new IntProperty3((short) 0x1C0, 134217729, (byte) 0);
						ps4.addProperty(ip3);
						cp2 = new ColorProperty2((short) 0x1FF, 589825, (byte) 0);
						ps4.addProperty(cp2);
						ip3 = new IntProperty3((short) 0x201, 134217730, (byte) 0);
						ps4.addProperty(ip3);
					}
					ps4.sortProperties();
					ps4.updateHeader();
					shapeContainer.addChild(ps4);
					
					BoundsRecord bounds = new BoundsRecord();
					bounds.setLeft((short) 4128);
					bounds.setTop((short) 3934);
					bounds.setRight((short) 5472);
					bounds.setBottom((short) 4234);
					shapeContainer.addChild(bounds);
					
					ParagraphRecord pr = new ParagraphRecord();
					{
						PlaceholderAtom fr2 = new PlaceholderAtom();
						fr2.placementId = 8;
						fr2.position = 4;
						fr2.size = 2;
						pr.setAtom(fr2);
						try
						{
							pr.writeAtom();
						}
						catch (IOException e)
						{
						}
					}
					shapeContainer.addChild(pr);
					
					TextBlockRecord tbr = new TextBlockRecord();
					{
						TextHeaderAtom countRecord = new TextHeaderAtom();
						countRecord.value = 4;
						tbr.addRecord(countRecord);
						
						UnicodeStringRecord usr = new UnicodeStringRecord();
						usr.bytes = new byte[2];
						usr.bytes[0] = '*';
						tbr.addRecord(usr);
						
						BinaryBlockRecord bbr = new BinaryBlockRecord();
						{
							bbr.data = new byte[22];
							bbr.data[0] = 2;
							bbr.data[7] = 8;
							bbr.data[10] = 2;
							bbr.data[12] = 2;
							bbr.data[18] = 2;
							bbr.data[20] = 14;
						}
						tbr.addRecord(bbr);
						
						IntegerRecord intr = new IntegerRecord();
						intr.value = 0;
						tbr.addRecord(intr);
						
						TextSpecialInfoRecord pt = new TextSpecialInfoRecord();
						{
							TextSpecialInfo style = new TextSpecialInfo();
							{
								BlipIndex bi = new BlipIndex((short) 0);
								style.setBlipIndex(bi);
								style.flags = 1;
							}
							ShapeStyleEntry sse = new ShapeStyleEntry(1, style);
							pt.addEntry(sse);
							style = new TextSpecialInfo();
							{
								BlipIndex bi = new BlipIndex((short) 0);
								style.setBlipIndex(bi);
								style.flags = 1;
							}
							sse = new ShapeStyleEntry(1, style);
							pt.addEntry(sse);
						}
						tbr.addRecord(pt);
						try
						{
							tbr.writeRecords();
						}
						catch (IOException e1)
						{
						}
					}
					SlideContainer s = new SlideContainer(tbr);
					s.index = shapeProp.getShapeId();
					addSection(s);
					shapeContainer.addChild(tbr);
				}
				doc1.addChild(shapeContainer);
			}
			documentContainer.addChild(doc1);


			//
			//Background Styles
			//
			OfficeArtContainer shapeContainer = new OfficeArtContainer((short)0xF004);
			{
				EscherSimpleProperty shapeProp = new EscherSimpleProperty((short)0x1);
				shapeProp.setShapeId(1025);
				// Flags 3072 here, against 2560 on the type 0 text shapes and 544 on the type 1
				// ones.
				shapeProp.setFlags(3072);
				shapeContainer.addChild(shapeProp);
				
				PropertyTableRecord ps4 = new PropertyTableRecord();
				{
					IntProperty3 node = new IntProperty3((short)0x181, 134217728, (byte)0);
					ps4.addProperty(node);
					node = new IntProperty3((short)0x183, 134217733, (byte)0);
					ps4.addProperty(node);
					NumberProperty nod = new NumberProperty((short)0x193, false, 9150350);
					ps4.addProperty(nod);
					nod = new NumberProperty((short)0x194, false, 6864350);
					ps4.addProperty(nod);
					ColorProperty2 no = new ColorProperty2((short)0x1BF, 1179666, (byte)0);
					ps4.addProperty(no);
					no = new ColorProperty2((short)0x1FF, 524288, (byte)0);
					ps4.addProperty(no);
					nod = new NumberProperty((short)0x304, false, 9);
					ps4.addProperty(nod);
					nod = new NumberProperty((short)0x33F, false, 65537);
					ps4.addProperty(nod);
				}
				// As in the text shapes, sort and header update come after the last property is
				// added.
				ps4.sortProperties();
				ps4.updateHeader();
				shapeContainer.addChild(ps4);	
			}
			documentContainer.addChild(shapeContainer);
		}
		else if(1 == type)
		{
			// Instance 2 and an offset of 2048, the lowest shape id in this layout.
			HeaderRecord documentAtom = new HeaderRecord();
			documentAtom.setInstance((short) 2);
			documentAtom.setShapeCount(3);
			documentAtom.setLastShapeId(documentAtom.getLastShapeId() + 2048);
			documentContainer.addChild(documentAtom);
			
			//
			//Shape group with the text shapes
			//
			OfficeArtContainer doc1 = new OfficeArtContainer((short) 0xF003);
			{
				OfficeArtContainer defContainer = new OfficeArtContainer((short) 0xF004);
				{
					GroupShapeRecord arrow = new GroupShapeRecord();
					defContainer.addChild(arrow);
					
					EscherSimpleProperty prop = new EscherSimpleProperty((short) 0x0);
					prop.setShapeId(2048);
					prop.setFlags(5);
					defContainer.addChild(prop);
				}
				doc1.addChild(defContainer);
				
				OfficeArtContainer shapeContainer = new OfficeArtContainer((short) 0xF004);
				{
					EscherSimpleProperty shapeProp = new EscherSimpleProperty((short) 0x1);
					shapeProp.setShapeId(2050);
					shapeProp.setFlags(544);
					shapeContainer.addChild(shapeProp);
					
					PropertyTableRecord ps4 = new PropertyTableRecord();
					{
						NumberProperty p = new NumberProperty((short) 0x7F, false, 262144);
						ps4.addProperty(p);
						p = new NumberProperty((short) 0x80, false, 66424456);
						ps4.addProperty(p);
						ColorProperty2 cp2 = new ColorProperty2((short) 0x1BF, 65537, (byte) 0);
						ps4.addProperty(cp2);
						cp2 = new ColorProperty2((short) 0x1FF, 65537, (byte) 0);
						ps4.addProperty(cp2);
						// Property 0x301 holds 1026 here and 1027 in the next shape, the ids of
						// the first two text shapes in the type 0 layout.
						p = new NumberProperty((short) 0x301, false, 1026);
						ps4.addProperty(p);
					}
					ps4.sortProperties();
					ps4.updateHeader();
					shapeContainer.addChild(ps4);
					
					BoundsRecord bounds = new BoundsRecord();
					bounds.setLeft((short) 432);
					bounds.setTop((short) 1342);
					bounds.setRight((short) 5328);
					bounds.setBottom((short) 2268);
					shapeContainer.addChild(bounds);
					
					ParagraphRecord pr = new ParagraphRecord();
					{
						PlaceholderAtom fr2 = new PlaceholderAtom();
						// placementId 15 at position 0; the second shape uses 16 at position 1.
						fr2.placementId = 15;
						fr2.position = 0;
						fr2.size = 0;
						pr.setAtom(fr2);
						try
						{
							pr.writeAtom();
						}
						catch (IOException e)
						{
						}
					}
					shapeContainer.addChild(pr);
					
					// The text block holds only a ShapeIdRecord numbered 0; the second shape's
					// block holds 1.
					TextBlockRecord tbr = new TextBlockRecord();
					{
						ShapeIdRecord fsir = new ShapeIdRecord();
						fsir.shapeId = 0;
						tbr.addRecord(fsir);
						try
						{
							tbr.writeRecords();
						}
						catch (IOException e1)
						{
						}
					}
					SlideContainer s = new SlideContainer(tbr);
					s.index = shapeProp.getShapeId();
					addSection(s);
					shapeContainer.addChild(tbr);
				}
				doc1.addChild(shapeContainer);
				
				shapeContainer = new OfficeArtContainer((short) 0xF004);
				{
					EscherSimpleProperty shapeProp = new EscherSimpleProperty((short) 0x1);
					shapeProp.setShapeId(2051);
					shapeProp.setFlags(544);
					shapeContainer.addChild(shapeProp);
					
					PropertyTableRecord ps4 = new PropertyTableRecord();
					{
						NumberProperty p = new NumberProperty((short) 0x7F, false, 262144);
						ps4.addProperty(p);
						p = new NumberProperty((short) 0x80, false, 66425316);
						ps4.addProperty(p);
						ColorProperty2 cp2 = new ColorProperty2((short) 0x1BF, 65537, (byte) 0);
						ps4.addProperty(cp2);
						cp2 = new ColorProperty2((short) 0x1FF, 65537, (byte) 0);
						ps4.addProperty(cp2);
						p = new NumberProperty((short) 0x301, false, 1027);
						ps4.addProperty(p);
					}
					ps4.sortProperties();
					ps4.updateHeader();
					shapeContainer.addChild(ps4);
					
					BoundsRecord bounds = new BoundsRecord();
					bounds.setLeft((short) 864);
					bounds.setTop((short) 2448);
					bounds.setRight((short) 4896);
					bounds.setBottom((short) 3552);
					shapeContainer.addChild(bounds);
					
					ParagraphRecord pr = new ParagraphRecord();
					{
						PlaceholderAtom fr2 = new PlaceholderAtom();
						fr2.placementId = 16;
						fr2.position = 1;
						fr2.size = 0;
						pr.setAtom(fr2);
						try
						{
							pr.writeAtom();
						}
						catch (IOException e)
						{
						}
					}
					shapeContainer.addChild(pr);
					
					TextBlockRecord tbr = new TextBlockRecord();
					{
						ShapeIdRecord fsir = new ShapeIdRecord();
						fsir.shapeId = 1;
						tbr.addRecord(fsir);
						try
						{
							tbr.writeRecords();
						}
						catch (IOException e1)
						{
						}
					}
					SlideContainer s = new SlideContainer(tbr);
					s.index = shapeProp.getShapeId();
					addSection(s);
					shapeContainer.addChild(tbr);
				}
				doc1.addChild(shapeContainer);
			}
			documentContainer.addChild(doc1);


			//
			//Background Styles
			//
			OfficeArtContainer shapeContainer = new OfficeArtContainer((short)0xF004);
			{
				EscherSimpleProperty shapeProp = new EscherSimpleProperty((short)0x1);
				shapeProp.setShapeId(2049);
				shapeProp.setFlags(3072);
				shapeContainer.addChild(shapeProp);
				
				PropertyTableRecord ps4 = new PropertyTableRecord();
				{
					IntProperty3 node = new IntProperty3((short)0x181, 134217728, (byte)0);
					ps4.addProperty(node);
					node = new IntProperty3((short)0x183, 134217733, (byte)0);
					ps4.addProperty(node);
					NumberProperty nod = new NumberProperty((short)0x193, false, 9150350);
					ps4.addProperty(nod);
					nod = new NumberProperty((short)0x194, false, 6864350);
					ps4.addProperty(nod);
					ColorProperty2 no = new ColorProperty2((short)0x1BF, 1179666, (byte)0);
					ps4.addProperty(no);
					no = new ColorProperty2((short)0x1FF, 524288, (byte)0);
					ps4.addProperty(no);
					nod = new NumberProperty((short)0x304, false, 9);
					ps4.addProperty(nod);
					nod = new NumberProperty((short)0x33F, false, 65537);
					ps4.addProperty(nod);
				}
				ps4.sortProperties();
				ps4.updateHeader();
				shapeContainer.addChild(ps4);	
			}
			documentContainer.addChild(shapeContainer);
		}
		// A single-element array whose element is the root, so the cast in getRoot holds for trees
		// built here.
		records = new Record2[] {documentContainer};
	}
	
	/**
	 * Parses a record whose 8-byte header sits at nOffset, with a body of recordLength bytes right
	 * after it.
	 */
	public DocumentTree(byte[] recs, int nOffset, int nSize)
	{
		readHeader(recs, nOffset);
		// Ensures the body fits. With recs.length 100 and nOffset 10, recordLength may be at most
		// 82. A negative length or offset also throws.
		if (recordLength < 0 || nOffset < 0 || recordLength > recs.length - nOffset - 8)
			throw new IllegalArgumentException("Record length " + recordLength + " exceeds available data");
		// Parsing works on a copy that starts at index 0, so record offsets inside the body are
		// relative to the body, not to recs.
		byte[] dataCopy = new byte[recordLength];
		System.arraycopy(recs, nOffset + 8, dataCopy, 0, dataCopy.length);
		OfficeArtRecordFactory reader = new OfficeArtRecordFactory();
		Vector<Record2> vector = new Vector<Record2>();
		// Fills vector with the top-level records of the body, in order.
		readRecords(reader, dataCopy, 0, dataCopy.length, vector);
		records = new Record2[vector.size()];
		for (int i = 0; i != records.length; ++i)
			records[i] = vector.get(i);
		Vector<SlideContainer> slides = new Vector<SlideContainer>();
		// Rebuilds sections from the parsed tree, so the section getters work on parsed data as
		// they do after the layout constructor.
		collectSections(records, slides);
		sections = new SlideContainer[slides.size()];
		for (int i = 0; i != sections.length; ++i)
			sections[i] = slides.get(i);
	}
	
	// Reads consecutive records; the length in each header decides where the next one starts.
	private void readRecords(RecordFactory factory, byte[] p, int i, int s, Vector<Record2> v)
	{
		int j;
		do
		{
			// Fewer than 8 bytes cannot hold a header, so parsing stops and any trailing bytes are
			// ignored.
			if (s < 8)
				break;
			// Body length from offset 4 of the header. A negative value, or one that exceeds the
			// bytes left, ends the loop instead of reading past s.
			int r = ByteUtil.readInt(p, i + 4);
			if (r < 0 || r > s - 8)
				break;
			// Full size of this record, its 8-byte header included.
			r = r + 8;
			Record2 p_r = factory.createRecord(p, i);
			p_r.read(p, i, factory);
			v.add(p_r);
			j = p_r.getRecordSize();
			// The header length wins over what the record reports, so a record that misstates its
			// size cannot shift the next one. Example: s 30, first body 10 gives a step of 18 and
			// leaves s 12; a next body of 4 gives a step of 12, s becomes 0 and the loop ends.
			if (j != r)
				j = r;
			i += j;
		}
		while ((s -= j) >= 8);
	}
	
	/**
	 * Depth-first over a record list and the children of every container in it. Adds one
	 * SlideContainer per TextBlockRecord, in the order the blocks are met.
	 */
	private void collectSections(Record2[] records, Vector<SlideContainer> v)
	{
		for (int i = 0; i != records.length; ++i)
		{
			if (records[i] instanceof TextBlockRecord)
			{
				TextBlockRecord rec = (TextBlockRecord)records[i];
				SlideContainer s = new SlideContainer(rec);
				v.add(s);
				// Looks back to the nearest EscherSimpleProperty in the same list. Starting at i
				// does no harm, since records[i] is the text block. If none is found, index keeps
				// whatever the SlideContainer constructor gave it.
				for (int j = i; j >= 0; --j)
				{
					if (records[j] instanceof EscherSimpleProperty)
					{
						s.index = ((EscherSimpleProperty)records[j]).getShapeId();
						break;
					}
				}
			}
			else if (records[i].isContainer())
			{
				List<?> children = records[i].getChildren();
				// Children are copied into an array so the same method can recurse over them.
				Record2[] recs = new Record2[children.size()];
				children.toArray(recs);
				collectSections(recs, v);
			}
		}
	}
	
	public final OfficeArtContainer getRoot()
	{
		if (records != null && records.length > 0)
		{
			OfficeArtContainer docContainer = (OfficeArtContainer)records[0];
			// -4094 is 0xF002 read as a signed short (61442 - 65536), the id the layout
			// constructor gives the root. The cast comes before this test, so records[0] must be a
			// OfficeArtContainer.
			if (-4094 == docContainer.getRecordId())
			{
				return docContainer;
			}
		}
		return null;
	}
	
	private OfficeArtContainer findSection(int id)
	{
		// Returns null when there is no root or the root yields no group container. Otherwise it
		// searches the group for a shape container with this shape id.
		OfficeArtContainer root = getRoot();
		if (root != null)
		{
			OfficeArtContainer document = root.getGroupContainer();
			if (document != null)
			{
				return findInContainer(document, id);
			}
		}
		return null;
	}
	
	// The first child is skipped; a nested group ends the search here and continues inside it.
	private OfficeArtContainer findInContainer(OfficeArtContainer container, int id)
	{
		// The container needs at least one child: next() on an empty iterator throws
		// NoSuchElementException.
		Iterator<Record2> i = container.getChildIterator();
		i.next();
		
		while (i.hasNext())
		{
			Record2 record = i.next();
			// -4092 is 0xF004 read as a signed short (61444 - 65536), the id of the shape
			// containers built by the layout constructor.
			if (-4092 == record.getRecordId())
			{
				OfficeArtContainer sect = (OfficeArtContainer)record;
				if (id == sect.getShapeId())
					return sect;
			}
			else if (-4093 == record.getRecordId())
				return findInContainer((OfficeArtContainer)record, id);
		}
		return null;
	}
	
	/** The master placeholders by their placeholder type: 7 date, 8 slide number, 9 footer, 10 header. */
	public final OfficeArtContainer getDate() {
		return findPlaceholder(7);
	}

	public final OfficeArtContainer getSlideNumber() {
		return findPlaceholder(8);
	}

	public final OfficeArtContainer getFooter() {
		return findPlaceholder(9);
	}

	public final OfficeArtContainer getHeader() {
		return findPlaceholder(10);
	}

	/**
	 * Null at each missing level: no root, no group, or no match inside the group.
	 */
	private OfficeArtContainer findPlaceholder(int type) {
		OfficeArtContainer root = getRoot();
		OfficeArtContainer group = root == null ? null : root.getGroupContainer();
		return group == null ? null : group.findPlaceholder(type);
	}

	/**
	 * Takes the first section whose getBackground is non-null and looks up its index, a shape id,
	 * through findSection. Returns null when no section qualifies or when no shape container has
	 * that id.
	 */
	public final OfficeArtContainer getTitleSection()
	{
		Integer id = null;
		if (sections != null && sections.length > 0)
			for (int i = 0; i != sections.length; ++i)
			{
				if (sections[i].getBackground() != null)
				{
					id = new Integer(sections[i].index);
					break;
				}
			}
		if (id != null)
			return findSection(id.intValue());
		return null;
	}
	
	/**
	 * Same scheme as getTitleSection, with getTextInfo as the test.
	 */
	public final OfficeArtContainer getNotesSection()
	{
		Integer id = null;
		if (sections != null && sections.length > 0)
			for (int i = 0; i != sections.length; ++i)
			{
				if (sections[i].getTextInfo() != null)
				{
					id = new Integer(sections[i].index);
					break;
				}
			}
		if (id != null)
			return findSection(id.intValue());
		return null;
	}
	
	/**
	 * Same scheme as getTitleSection, with getFooter as the test.
	 */
	public final OfficeArtContainer getFooterSection()
	{
		Integer id = null;
		if (sections != null && sections.length > 0)
			for (int i = 0; i != sections.length; ++i)
			{
				if (sections[i].getFooter() != null)
				{
					id = new Integer(sections[i].index);
					break;
				}
			}
		if (id != null)
			return findSection(id.intValue());
		return null;
	}
	
	/**
	 * Same scheme as getTitleSection, with getSlideInfo as the test.
	 */
	public final OfficeArtContainer getMasterSection()
	{
		Integer id = null;
		if (sections != null && sections.length > 0)
			for (int i = 0; i != sections.length; ++i)
			{
				if (sections[i].getSlideInfo() != null)
				{
					id = new Integer(sections[i].index);
					break;
				}
			}
		if (id != null)
			return findSection(id.intValue());
		return null;
	}
	
	/**
	 * Appends by copying into an array one longer, keeping insertion order; each call copies the
	 * whole array.
	 */
	private void addSection(SlideContainer s)
	{
		SlideContainer[] p = new SlideContainer[sections.length + 1];
		System.arraycopy(sections, 0, p, 0, sections.length);
		p[sections.length] = s;
		sections = p;
	}
	
	@Override
	public final void write(OutputStream out) throws IOException
	{
		// Each section is written to a null stream first; the sizes below are summed only after
		// these calls have run.
		for (int i = 0; i < sections.length; ++i)
			sections[i].write((OutputStream)null);
		// Body length is the sum of the top-level record sizes; for example, records of 20 and 12
		// bytes put 32 in the header.
		int i = 0;
		for (int j = 0; j < records.length; ++j)
			i += records[j].getRecordSize();
		ByteUtil.writeShort(recordOptions, out);
		ByteUtil.writeShort(recordType, out);
		ByteUtil.writeInt(i, out);
		// The body is assembled in one buffer of exactly that length. Each record's write returns
		// the bytes it wrote, and the next record starts there. Each write must therefore fill
		// exactly its getRecordSize bytes, or the offsets no longer line up with the buffer.
		byte[] m = new byte[i];
		int j = 0;
		for (int k = 0; k < records.length; ++k)
			j += records[k].write(m, j);
		out.write(m);
	}
}
