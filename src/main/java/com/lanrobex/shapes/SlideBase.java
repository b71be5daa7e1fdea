package com.lanrobex.shapes;

import java.util.HashMap;
import java.util.UUID;

import com.lanrobex.office.PptxImporter;

/**
 * Base of the loaders that turn one presentation part (slide, layout, master, notes) into the
 * document model: the part, where its pictures went, its background and its shape tree, and the
 * conversion of its text list styles.
 */
public abstract class SlideBase {

	/**
	 * Generator of the keys of root shapes, shared with the binary loader.
	 */
	private static final GeneratorRegistry.GeneratorKey ROOT_SHAPE_KEY =
			GeneratorRegistry.GeneratorKey.create(Shape.class, "03_Slide_Shape");

	protected DocumentContext2 documentContext;

	/**
	 * The model class the part becomes, e.g. SlideEntry.
	 */
	protected Class<?> ownerClass;

	protected String partName;

	protected ResourceKey partKey;

	protected PackagePart packagePart;

	/**
	 * Where each picture of the package went: image key by package path.
	 */
	protected HashMap<ResourceKey, CompositeKey> imageMap;

	protected EntityRegistry registry;

	public ShapeFormat background;

	public SimpleGroupShape shapes;

	/**
	 * The slide transition the part gives, or null.
	 */
	public SlideTransitionNode transition;

	/**
	 * The part's timing and header/footer settings (masters and layouts), or null.
	 */
	public SlideTimingNode timing;

	public PresentationHeaderFooter headerFooter;

	protected SlideBase() {
	}

	protected SlideBase(DocumentContext2 documentContext, Class<?> ownerClass, String partName, ResourceKey partKey,
			PackagePart packagePart, HashMap<ResourceKey, CompositeKey> imageMap) {
		this.documentContext = documentContext;
		this.ownerClass = ownerClass;
		this.partName = partName;
		this.partKey = partKey;
		this.packagePart = packagePart;
		this.imageMap = imageMap;
	}

	protected SlideBase(DocumentContext2 documentContext, Class<?> ownerClass, String partName, ResourceKey partKey,
			PackagePart packagePart, HashMap<ResourceKey, CompositeKey> imageMap, EntityRegistry registry) {
		this(documentContext, ownerClass, partName, partKey, packagePart, imageMap);
		this.registry = registry;
	}

	/**
	 * Builds the root group of the part's shape tree, keyed by the tree's drawing id, or by 0 when
	 * it has none, with the tree's shapes (sp), pictures (pic), groups (grpSp), connectors (cxnSp) and
	 * charts (graphicFrame) in document order. Other frames are not converted.
	 */
	protected final SimpleGroupShape buildShapeTree(GroupShapeElement tree) {
		GeneratorRegistry generators = documentContext.getCacheManager();
		if (generators.getGenerator(ROOT_SHAPE_KEY) == null) {
			generators.addGenerator(ROOT_SHAPE_KEY, new GeneratorRegistry.SequenceGenerator(1L));
		}
		long id = 0;
		String name = partName;
		if (tree != null && tree.groupNonVisualProps != null && tree.groupNonVisualProps.drawingProps != null) {
			id = tree.groupNonVisualProps.drawingProps.id;
			name = tree.groupNonVisualProps.drawingProps.name;
		}
		CompositeKey key = generators.getGenerator(ROOT_SHAPE_KEY).parseKey(String.valueOf(id));
		SimpleGroupShape.Builder root = new SimpleGroupShape.Builder(key, name);
		if (tree != null) {
			addChildren(root, tree);
		}
		return (SimpleGroupShape) root.build(documentContext);
	}

	/**
	 * Adds the converted children of a shape tree or group to target in document order.
	 */
	private void addChildren(GroupShape.Builder target, GroupShapeElement tree) {
		for (ElementHandler child : tree.shapes) {
			if (child instanceof ShapeHandler) {
				target.addChild(buildShape((ShapeHandler) child));
			}
			if (child instanceof Picture) {
				target.addChild(buildPicture((Picture) child));
			}
			if (child instanceof GroupShapeElement) {
				target.addChild(buildGroup((GroupShapeElement) child));
			}
			if (child instanceof Connector) {
				target.addChild(buildConnector((Connector) child));
			}
			Shape chart = child instanceof GraphicalObjectFrame ? buildChart((GraphicalObjectFrame) child) : null;
			if (chart != null) {
				target.addChild(chart);
			}
			if (child instanceof GraphicalObjectFrame && ((GraphicalObjectFrame) child).graphic != null
					&& ((GraphicalObjectFrame) child).graphic.table != null) {
				target.addChild(buildTable((GraphicalObjectFrame) child));
			}
		}
	}

	/**
	 * A nested group (grpSp) as a group shape, as the binary loader builds one: its placement with
	 * the child offset and extent (chOff, chExt) its children are placed in, and its children.
	 */
	private Shape buildGroup(GroupShapeElement group) {
		long id = 0;
		String name = null;
		if (group.groupNonVisualProps != null && group.groupNonVisualProps.drawingProps != null) {
			id = group.groupNonVisualProps.drawingProps.id;
			name = group.groupNonVisualProps.drawingProps.name;
		}
		CompositeKey key = documentContext.getCacheManager().getGenerator(ROOT_SHAPE_KEY).parseKey(String.valueOf(id));
		GroupShape.Builder result = new GroupShape.Builder(key, name);
		if (group.groupShapeProps != null && group.groupShapeProps.transform != null) {
			result.transform = buildTransform(group.groupShapeProps.transform);
		}
		addChildren(result, group);
		return result.build(documentContext);
	}

	/**
	 * A connector (cxnSp) as a connection shape: placement, preset geometry and line from spPr
	 * and its style references, as a shape's.
	 */
	private Shape buildConnector(Connector connector) {
		long id = 0;
		String name = null;
		if (connector.nonVisualProps != null && connector.nonVisualProps.nonVisualDrawingProps != null) {
			id = connector.nonVisualProps.nonVisualDrawingProps.id;
			name = connector.nonVisualProps.nonVisualDrawingProps.name;
		}
		CompositeKey key = documentContext.getCacheManager().getGenerator(ROOT_SHAPE_KEY).parseKey(String.valueOf(id));
		ConnectionShape.ConnectionShapeBuilder result = new ConnectionShape.ConnectionShapeBuilder(key, name);
		applyShapeProperties(result, connector.shapeProperties, connector.style, false);
		return result.build(documentContext);
	}

	/**
	 * A shape (sp) as a text box shape: its placeholder, its placement (xfrm, EMU), preset geometry,
	 * fill and line from spPr, and its text body. A shape without spPr values keeps the builder's defaults (a
	 * rectangle, the theme's default fill).
	 */
	private Shape buildShape(ShapeHandler sp) {
		long id = 0;
		String name = null;
		if (sp.nonVisualProps != null && sp.nonVisualProps.drawingProps != null) {
			id = sp.nonVisualProps.drawingProps.id;
			name = sp.nonVisualProps.drawingProps.name;
		}
		CompositeKey key = documentContext.getCacheManager().getGenerator(ROOT_SHAPE_KEY).parseKey(String.valueOf(id));
		TextBoxShape.Builder shape = new TextBoxShape.Builder(key, name);
		if (sp.nonVisualProps != null && sp.nonVisualProps.applicationProps != null
				&& sp.nonVisualProps.applicationProps.placeholder != null) {
			shape.setBounds(buildPlaceholder(sp.nonVisualProps.applicationProps.placeholder));
		}
		applyShapeProperties(shape, sp.shapeProps, sp.style, sp.nonVisualProps != null
				&& sp.nonVisualProps.applicationProps != null && sp.nonVisualProps.applicationProps.placeholder != null
				&& ownerClass != SlideCommonData.class);
		shape.defaultValues = buildBodyProperties(sp.textBody == null ? null : sp.textBody.bodyProperties);
		if (sp.textBody != null && sp.textBody.listStyle != null) {
			applyTextStyle(shape.defaults, sp.textBody.listStyle);
		}
		TextBoxShape result = shape.buildTextBox(documentContext);
		if (sp.textBody != null) {
			appendText(sp.textBody, result);
		}
		return result;
	}

	/**
	 * The placement (xfrm, EMU), preset geometry, fill and line of spPr and the style references
	 * of a shape or connector. Without a line of its own or from the theme it has none, unless it
	 * inherits its parent's (a placeholder below the master).
	 */
	private void applyShapeProperties(AutoShape.Builder shape, DmlShapeProperties props, ShapeStyle style,
			boolean inheritsLine) {
		if (props != null) {
			if (props.transform != null) {
				shape.transform = buildTransform(props.transform);
			}
			if (props.presetGeometry != null) {
				final String preset = props.presetGeometry.attributes.get(new GenericElement.QualifiedName("", "prst"));
				if (preset != null && !preset.isEmpty()) {
					shape.textRef = new GeometrySource() {
						@Override
						public ShapeGeometry getGeometry() {
							return ShapeFactory.createShape(preset);
						}
					};
				}
			}
			shape.textStyle = new FillConverter(packagePart, partKey, imageMap).convertFill(props);
			if (props.line != null) {
				shape.textBody = LineConverter.buildLine(props.line);
			}
		}
		if (style != null) {
			applyStyleReferences(shape, style);
		}
		if ((props == null || props.line == null) && shape.lineRef == null && !inheritsLine) {
			shape.textBody = new Border2();
			shape.textBody.put(1804, ComplexValue.NoValue.getInstance());
		}
	}

	/**
	 * A picture (pic) as a picture shape: its placement (xfrm) and its blip, the image that the
	 * package's media part became; a line only where spPr gives one.
	 */
	private Shape buildPicture(Picture pic) {
		long id = 0;
		String name = null;
		if (pic.nonVisualPicProps != null && pic.nonVisualPicProps.drawingProps != null) {
			id = pic.nonVisualPicProps.drawingProps.id;
			name = pic.nonVisualPicProps.drawingProps.name;
		}
		CompositeKey key = documentContext.getCacheManager().getGenerator(ROOT_SHAPE_KEY).parseKey(String.valueOf(id));
		PictureShape.Builder picture = new PictureShape.Builder(key, name);
		if (pic.shapeProps != null && pic.shapeProps.transform != null) {
			picture.transform = buildTransform(pic.shapeProps.transform);
		}
		if (pic.blipFill != null) {
			picture.blip = new FillConverter(packagePart, partKey, imageMap).convertOutline(pic.blipFill);
		}
		if (pic.shapeProps != null && pic.shapeProps.line != null) {
			picture.textBody = LineConverter.buildLine(pic.shapeProps.line);
		} else {
			picture.textBody = new Border2();
			picture.textBody.put(1804, ComplexValue.NoValue.getInstance());
		}
		return picture.buildPicture(documentContext);
	}

	/**
	 * The theme style references of a shape (p:style): the fill (fillRef) and line (lnRef) at
	 * their index in the theme's format scheme, in the reference's colour where the theme style
	 * says phClr.
	 */
	private static void applyStyleReferences(AutoShape.Builder shape, ShapeStyle style) {
		final LineStyleRef fill = style.fillReference;
		if (fill != null && fill.index > 0) {
			shape.fillRef = new ConstantResolver<ComplexValue>() {
				@Override
				public final ComplexValue resolve(FontScheme scheme) {
					return scheme.getScriptFont((int) fill.index);
				}

				@Override
				public final ColorChoice getFallback() {
					return ColorConverter.convert(fill);
				}
			};
		}
		final LineStyleRef line = style.lineReference;
		if (line != null && line.index > 0) {
			shape.lineRef = new ConstantResolver<ElementHolder<Border2>>() {
				@Override
				public final ElementHolder<Border2> resolve(FontScheme scheme) {
					return ElementHolder.of(scheme.getSupplementalFont((int) line.index));
				}

				@Override
				public final ColorChoice getFallback() {
					return ColorConverter.convert(line);
				}
			};
		}
	}

	/**
	 * A placement (xfrm, EMU) as a shape transform: flips, rotation, and the offset and extent
	 * where both their values are given.
	 */
	private static ShapeTransform buildTransform(Transform2D xfrm) {
		ShapeTransform transform = new ShapeTransform();
		transform.set(ShapeTransform.FLIP_H, xfrm.flipHorizontal);
		transform.set(ShapeTransform.FLIP_V, xfrm.flipVertical);
		transform.set(ShapeTransform.ROTATION, xfrm.rotation);
		if (xfrm.offset != null && xfrm.offset.x != null && xfrm.offset.y != null) {
			transform.set(ShapeTransform.OFFSET, LongPair.of(xfrm.offset.x, xfrm.offset.y));
		}
		if (xfrm.extent != null && xfrm.extent.cx != null && xfrm.extent.cy != null) {
			transform.set(ShapeTransform.EXTENT, UnsignedLongPair.of(xfrm.extent.cx, xfrm.extent.cy));
		}
		if (xfrm.childOffset != null && xfrm.childOffset.x != null && xfrm.childOffset.y != null) {
			transform.set(ShapeTransform.CHILD_OFFSET, LongPair.of(xfrm.childOffset.x, xfrm.childOffset.y));
		}
		if (xfrm.childExtent != null && xfrm.childExtent.cx != null && xfrm.childExtent.cy != null) {
			transform.set(ShapeTransform.CHILD_EXTENT, UnsignedLongPair.of(xfrm.childExtent.cx, xfrm.childExtent.cy));
		}
		return transform;
	}

	/**
	 * A graphic frame holding a chart (c:chart r:id) as the chart model of the chart part its
	 * relationship names, at the frame's place; null for any other frame or a chart that isn't
	 * loaded.
	 */
	private Shape buildChart(GraphicalObjectFrame frame) {
		if (registry == null || frame.graphic == null || frame.graphic.chart == null) {
			return null;
		}
		String target = PptxImporter.findRelationshipTarget(packagePart, frame.graphic.chart.relationId);
		ResourceKey chartKey = target == null ? null : new ResourceKey(partKey.path, target);
		if (chartKey == null || !registry.containsKey(chartKey)) {
			return null;
		}
		long id = 0;
		String name = null;
		if (frame.nonVisualProps != null && frame.nonVisualProps.drawingProps != null) {
			id = frame.nonVisualProps.drawingProps.id;
			name = frame.nonVisualProps.drawingProps.name;
		}
		CompositeKey key = documentContext.getCacheManager().getGenerator(ROOT_SHAPE_KEY).parseKey(String.valueOf(id));
		ChartSpace space = (ChartSpace) ((PackagePart) registry.getEntity(chartKey)).getContent();
		return new ChartConverter(packagePart, partKey, imageMap).convert(space, key, name,
				frame.transform == null ? null : buildTransform(frame.transform), documentContext);
	}

	/**
	 * A graphic frame holding a table (a:tbl) as a table shape at the frame's place: the parts of
	 * the table style that apply (1001 to 1007: right to left, first row, first column, last row,
	 * last column, row bands, column bands) and the style (1010) where the presentation holds the
	 * one its id names; then one text of the cells' paragraphs, each ending in "\r", with each
	 * cell's properties at its last character and each row's (its height, 1101) at the row's last
	 * character. A cell covered by the one before it (hMerge) is left out; the one before it
	 * spans its grid columns (504) and takes their widths.
	 */
	private Shape buildTable(GraphicalObjectFrame frame) {
		long id = 0;
		String name = null;
		if (frame.nonVisualProps != null && frame.nonVisualProps.drawingProps != null) {
			id = frame.nonVisualProps.drawingProps.id;
			name = frame.nonVisualProps.drawingProps.name;
		}
		CompositeKey key = documentContext.getCacheManager().getGenerator(ROOT_SHAPE_KEY).parseKey(String.valueOf(id));
		TableShape.Builder builder = new TableShape.Builder(key, name);
		if (frame.transform != null) {
			builder.transform = buildTransform(frame.transform);
		}
		DrawingTable table = frame.graphic.table;
		DrawingTable.Properties properties = table.properties;
		if (properties != null) {
			boolean[] parts = { properties.rtl, properties.firstRow, properties.firstColumn, properties.lastRow,
					properties.lastColumn, properties.bandRow, properties.bandColumn };
			for (int i = 0; i != parts.length; i++) {
				builder.tableProperties.put(1001 + i, BooleanValue.of(parts[i]));
			}
			DocumentProperties style = properties.styleId == null || properties.styleId.text == null ? null
					: documentContext.findByUuid(UUID.fromString(properties.styleId.text.replace('{', ' ').replace('}', ' ').trim()));
			if (style != null) {
				builder.tableProperties.put(1010, PropertyGroup.of(StyleSpec.of(ElementHolder.of(style))));
			}
		}
		TableShape result = builder.buildTableShape(documentContext);
		StringBuilder text = new StringBuilder();
		for (DrawingTable.Row row : table.rows) {
			int column = 0;
			for (DrawingTable.Cell cell : row.cells) {
				if (cell.horizontalMerge) {
					continue;
				}
				long width = 0;
				for (int i = column; i < column + cell.gridSpan && i < table.columnWidths.size(); i++) {
					width += table.columnWidths.get(i);
				}
				column += cell.gridSpan;
				int start = text.length();
				if (cell.textBody != null) {
					appendParagraphs(cell.textBody, result.getColumns(), result.getRows(), text, true);
				}
				if (text.length() == start) {
					PropertyRegistry empty = new PropertyRegistry();
					empty.put(132, EnumValue.of(RunType.EmptyText));
					text.append('\r');
					result.getColumns().insert(empty, start);
					result.getRows().insert(new PropertySet3(), start);
				}
				result.getCellList().insert(buildCell(cell, width), text.length() - 1);
			}
			CellProperties3 height = new CellProperties3();
			height.put(1101, IntProperty.of(2, (int) row.height));
			result.getRowList().insert(height, text.length() - 1);
		}
		result.getText().setText(text);
		return result;
	}

	/**
	 * A cell's properties: its width (501, EMU), the grid columns it spans (504), its fill (506)
	 * where tcPr gives one, its margins (507 to 510: right, top, bottom, left, EMU) and its edge
	 * lines where given (511 to 516: top, left, bottom, right, the diagonals down and up; a
	 * diagonal that isn't given is none).
	 */
	private FrameProperties buildCell(DrawingTable.Cell cell, long width) {
		DrawingTable.CellProperties source = cell.properties;
		FrameProperties result = new FrameProperties();
		result.put(501, IntProperty.of(2, (int) width));
		result.put(504, IntValue2.valueOf(cell.gridSpan));
		ComplexValue fill = new FillConverter(packagePart, partKey, imageMap).convertFill(source.fill);
		if (fill != null) {
			result.put(506, fill);
		}
		result.put(507, IntProperty.of(2, source.marginRight));
		result.put(508, IntProperty.of(2, source.marginTop));
		result.put(509, IntProperty.of(2, source.marginBottom));
		result.put(510, IntProperty.of(2, source.marginLeft));
		OutlineProperties[] lines = { source.top, source.left, source.bottom, source.right,
				source.topLeftToBottomRight, source.bottomLeftToTopRight };
		for (int i = 0; i != lines.length; i++) {
			if (lines[i] != null) {
				result.put(511 + i, ElementHolder.of(LineConverter.buildLine(lines[i])));
			} else if (i >= 4) {
				Border2 none = new Border2();
				none.put(1804, ComplexValue.NoValue.getInstance());
				result.put(511 + i, ElementHolder.of(none));
			}
		}
		return result;
	}

	/**
	 * A placeholder (ph) as the bounds by which the slide view finds the layout and master
	 * placeholder a shape inherits from: type (2101), index (2103) and size (2104).
	 */
	private static PlaceholderProperties buildPlaceholder(Placeholder ph) {
		PlaceholderProperties result = new PlaceholderProperties();
		result.put(2101, EnumValue.of(DrawingAttributeParser.parsePlaceholderType(ph.type)));
		result.put(2103, IntValue2.valueOf((int) ph.index));
		result.put(2104, EnumValue.of(DrawingAttributeParser.parsePlaceholderSize(ph.size)));
		return result;
	}

	/**
	 * The text body properties (bodyPr) that the text box renderer reads: wrap (1906, on unless
	 * wrap="none") and the insets that are given (1907 to 1910: left, top, right, bottom, EMU);
	 * the others come from the renderer's defaults.
	 */
	private static BodyProperties buildBodyProperties(TextBodyProperties source) {
		BodyProperties result = new BodyProperties();
		result.put(1906, BooleanValue.of(source == null || !"none".equals(source.wrap)));
		if (source != null) {
			if (source.leftInset != null) {
				result.put(1907, IntProperty.of(2, source.leftInset));
			}
			if (source.topInset != null) {
				result.put(1908, IntProperty.of(2, source.topInset));
			}
			if (source.rightInset != null) {
				result.put(1909, IntProperty.of(2, source.rightInset));
			}
			if (source.bottomInset != null) {
				result.put(1910, IntProperty.of(2, source.bottomInset));
			}
		}
		return result;
	}

	/**
	 * Puts the text of a text body into the shape as the binary loader does: paragraphs separated
	 * by "\r", a line break (br) as one SOFT_BREAK of run type Br, each run's properties (rPr) at
	 * its last character and each paragraph's properties (pPr) at its last character. The "\r" of
	 * a paragraph takes its end properties (endParaRPr), or is an empty run when the paragraph has
	 * no text.
	 */
	private void appendText(TextBody body, TextBoxShape shape) {
		StringBuilder text = new StringBuilder();
		appendParagraphs(body, shape.getSpanList(), shape.getParagraphList(), text, false);
		if (text.length() > 0) {
			shape.getText().setText(text);
		}
	}

	/**
	 * Appends the paragraphs of a text body to text, and their run and paragraph properties to
	 * spans and paragraphs, as appendText describes; with closeLast the last paragraph, too, ends
	 * in "\r", as each of a table cell's does.
	 */
	private void appendParagraphs(TextBody body, IndexedMap<PropertyRegistry> spans, IndexedMap<PropertySet3> paragraphs,
			StringBuilder text, boolean closeLast) {
		for (int i = 0; i != body.paragraphs.size(); i++) {
			Paragraph paragraph = body.paragraphs.get(i);
			int start = text.length();
			for (Paragraph.TextRun run : paragraph.runs) {
				PropertyRegistry runProperties = new PropertyRegistry();
				if (run.properties != null) {
					applyRunProperties(run.properties, runProperties);
				}
				if (run.lineBreak) {
					text.append(EnumMapper.SOFT_BREAK);
					runProperties.put(132, EnumValue.of(RunType.Br));
				} else if (run.text.length() > 0) {
					text.append(run.text);
				} else {
					continue;
				}
				spans.insert(runProperties, text.length() - 1);
			}
			if (closeLast || i != body.paragraphs.size() - 1) {
				PropertyRegistry endProperties = new PropertyRegistry();
				if (paragraph.endProperties != null) {
					applyRunProperties(paragraph.endProperties, endProperties);
				}
				if (text.length() == start) {
					endProperties.put(132, EnumValue.of(RunType.EmptyText));
				}
				text.append('\r');
				spans.insert(endProperties, text.length() - 1);
			}
			if (text.length() > start) {
				PropertySet3 paragraphProperties = new PropertySet3();
				if (paragraph.properties != null) {
					applyParagraphProperties(paragraph.properties, paragraphProperties);
				}
				paragraphs.insert(paragraphProperties, text.length() - 1);
			}
		}
	}

	/**
	 * Puts each level of a list style that is present into target: the default level under 804
	 * and levels 1 to 9 under 805 to 813, each a paragraph property set with its run properties
	 * nested under 220.
	 */
	protected final void applyTextStyle(Defaults target, ListStyle style) {
		TextParagraphProperties[] levels = { style.defaultLevel, style.level1, style.level2, style.level3,
				style.level4, style.level5, style.level6, style.level7, style.level8, style.level9 };
		for (int i = 0; i != levels.length; i++) {
			if (levels[i] == null) {
				continue;
			}
			PropertySet3 paragraph = new PropertySet3();
			applyParagraphProperties(levels[i], paragraph);
			if (levels[i].defaultRunProperties != null) {
				PropertyRegistry run = new PropertyRegistry();
				applyRunProperties(levels[i].defaultRunProperties, run);
				paragraph.put(220, ElementHolder.of(run));
			}
			target.put(804 + i, ElementHolder.of(paragraph));
		}
	}

	/**
	 * Copies the left margin (201) and first-line indent (204) in EMU, the alignment (205), the
	 * default tab size (206, when given) and, where given, the line spacing and the space before
	 * and after (212 to 214), the bullet (218: none, a character or an auto-number counting from 1
	 * unless startAt says otherwise) and its size (216); spacings and sizes are a percentage in
	 * thousandths, or points in 1/100 pt.
	 */
	public final void applyParagraphProperties(TextParagraphProperties source, PropertySet3 target) {
		target.put(201, IntProperty.of(2, source.marginLeft));
		target.put(204, IntProperty.of(2, source.indent));
		if (source.alignment != null) {
			target.put(205, EnumValue.of(DrawingAttributeParser.parseTextAlignment(source.alignment)));
		}
		if (source.defaultTabSize > 0) {
			target.put(206, IntProperty.of(2, source.defaultTabSize));
		}
		if (source.bulletNone != null) {
			target.put(218, Bullet.None.create());
		} else if (source.bulletChar != null && source.bulletChar.character != null
				&& !source.bulletChar.character.isEmpty()) {
			target.put(218, Bullet.Symbol.of(source.bulletChar.character.charAt(0)));
		} else if (source.bulletAutoNumber != null) {
			target.put(218, Bullet.AutoNumber.of(DrawingAttributeParser.parseAutoNumberScheme(source.bulletAutoNumber.type),
					source.bulletAutoNumber.startAt > 0 ? source.bulletAutoNumber.startAt : 1));
		}
		TextSpacing[] spacings = { source.lineSpacing, source.spaceBefore, source.spaceAfter };
		for (int i = 0; i != spacings.length; i++) {
			if (spacings[i] != null && spacings[i].percent != null) {
				target.put(212 + i, IntProperty.of(1, spacings[i].percent.value));
			} else if (spacings[i] != null && spacings[i].points != null) {
				target.put(212 + i, IntProperty.of(3, spacings[i].points.value));
			}
		}
		if (source.bulletSizePercent != null) {
			target.put(216, IntProperty.of(1, source.bulletSizePercent.percent));
		} else if (source.bulletSizePoints != null) {
			target.put(216, IntProperty.of(3, source.bulletSizePoints.points));
		}
	}

	/**
	 * Copies the font size (104, in 1/100 point, when given), bold (105), italic (106), the text
	 * colour (107, a solid fill, when given) and the underline (110, when given: single unless
	 * "none", as the binary loader has it).
	 */
	public final void applyRunProperties(DefaultRunProperties source, PropertyRegistry target) {
		if (source.size > 0) {
			target.put(104, IntProperty.of(3, source.size));
		}
		target.put(105, BooleanValue.of(source.bold));
		target.put(106, BooleanValue.of(source.italic));
		if (source.solidFill != null) {
			target.put(107, new ComplexValue.SolidFill(ColorConverter.convert(source.solidFill)));
		}
		if (source.underline != null) {
			target.put(110, EnumValue.of("none".equals(source.underline) ? Decoration.NONE : Decoration.SINGLE));
		}
	}

	/**
	 * Points each scheme slot of colorMap at the theme colour the mapping names (clrMap: bg1="lt1",
	 * tx1="dk1" ...). A slot the mapping leaves out, or names with an unknown value, keeps its
	 * target.
	 */
	public static void applyColorMap(ThemeColorMap colorMap, ColorMapping mapping) {
		colorMap.background1 = mapped(mapping.background1, colorMap.background1);
		colorMap.text1 = mapped(mapping.text1, colorMap.text1);
		colorMap.background2 = mapped(mapping.background2, colorMap.background2);
		colorMap.text2 = mapped(mapping.text2, colorMap.text2);
		colorMap.accent1 = mapped(mapping.accent1, colorMap.accent1);
		colorMap.accent2 = mapped(mapping.accent2, colorMap.accent2);
		colorMap.accent3 = mapped(mapping.accent3, colorMap.accent3);
		colorMap.accent4 = mapped(mapping.accent4, colorMap.accent4);
		colorMap.accent5 = mapped(mapping.accent5, colorMap.accent5);
		colorMap.accent6 = mapped(mapping.accent6, colorMap.accent6);
		colorMap.hyperlink = mapped(mapping.hyperlink, colorMap.hyperlink);
		colorMap.hyperlinkFollowed = mapped(mapping.followedHyperlink, colorMap.hyperlinkFollowed);
	}

	/**
	 * A slide's own mapping (overrideClrMapping) replaces the master's; masterClrMapping keeps the
	 * master's.
	 */
	public static void applyColorMapOverride(ThemeColorMap colorMap, ColorMappingOverride override) {
		if (override.overrideMapping != null) {
			applyColorMap(colorMap, override.overrideMapping);
		}
	}

	private static ColorSource.StyleKey mapped(String value, ColorSource.StyleKey current) {
		ColorSource.StyleKey key = value == null ? null : DrawingAttributeParser.parseThemeColorSlot(value);
		return key == null ? current : key;
	}
}
