/*
 * Converts a tree of VML-style nodes into shape objects: convert starts at the stored root,
 * convertNode recurses through groups and wraps each leaf's properties in a LeafNode, and
 * buildShape fills a ShapeProperties5 builder from the node's fields through ValueConverter
 * helpers. Each node kind has its own branch that sets whichever of shape type, fill, outline,
 * lock, transform, geometry and text box that kind supports, and buildStrokeStyle builds the text
 * box. Type references on shape nodes become numbers through resolveShapeType, which reads the
 * instance's shapeTypeIds map. The three fields are assigned only in the constructor, and inside a
 * branch the frame is built before any step that reads its size.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A converter which converts VML shape properties to shape properties.
 */

public final class VmlShapeConverter implements ContentWriter {

	/**
	 * Root node handed to convertNode by convert; when it is a group, its whole subtree is
	 * converted as well.
	 */
	private ColorNode shape;

	/**
	 * Read only in resolveShapeType, where keys are compared with the reference after a leading
	 * '#' is removed and a missing key yields type 0.
	 */
	private Map<String, Short> shapeTypeIds;

	/**
	 * One context instance is shared by every node of the tree, since convertNode passes no
	 * per-node context down the recursion.
	 */
	private DocxImportContext context;

	/**
	 * The shapeTypeIds map may be null or empty. In that case, type references are resolved from
	 * the built-in name pattern in resolveShapeType. The context is used by every helper call, and
	 * buildStrokeStyle requires it to be a PartSource.
	 */
	public VmlShapeConverter(ColorNode shape,
			Map<String, Short> shapeTypeIds, DocxImportContext context) {
		super();
		this.shape = shape;
		this.shapeTypeIds = shapeTypeIds;
		this.context = context;
	}

	/**
	 * Each call converts the stored root again from scratch with transform false, marking it as
	 * top level; the result is null when the root is none of the node kinds convertNode
	 * recognizes.
	 */
	@Override
	public final ShapeBase convert() throws IOException {
		ShapeBase object = convertNode(shape, false);
		return object;
	}

	/**
	 * Dispatches on the runtime class: a VmlGroup becomes a ShapeGroup whose children are
	 * converted recursively, and the nine leaf kinds become a LeafNode around their properties.
	 * Any other class, or a leaf whose properties come back null, yields null, and a group leaves
	 * such children out, so unknown nodes are dropped without error while the remaining siblings
	 * keep their order.
	 */
	@SuppressWarnings("unchecked")
	private ShapeBase convertNode(ColorNode root, boolean transform)
			throws IOException {
		ShapeBase dotxObj = null;

		if (VmlGroup.class.isInstance(root)) {
			VmlGroup container = VmlGroup.class.cast(root);
			// The group's own properties are built before any child, using the same transform flag
			// the group itself received.
			ShapeProperties5 prop = buildShape(container, transform);

			ShapeGroup group = new ShapeGroup(prop);
			Iterator<ColorNode> it = container.childIterator();
			while (it.hasNext()) {
				ColorNode child = it.next();
				// Every child is flagged true, so buildShape and createFrame know the node sits
				// inside a group; the flag does not tell one nesting depth from another.
				ShapeBase node = convertNode(child, true);
				if (node != null) {
					group.addChild(node);
				}
			}
			// A group is returned even when none of its children converted, giving an empty
			// ShapeGroup.
			dotxObj = group;

		} else if (VmlArc.class.isInstance(root)
				|| VmlCurve.class.isInstance(root)
				|| VmlImage.class.isInstance(root)
				|| TableCellProperties.class.isInstance(root)
				|| TableRowProperties.class.isInstance(root)
				|| VmlPolylineNode.class.isInstance(root)
				|| VmlRect.class.isInstance(root)
				|| VmlRoundRect.class.isInstance(root)
				|| VmlShapeNode.class.isInstance(root)) {
			// A null result produces no LeafNode, so the caller gets null and a parent group skips
			// the node.
			ShapeProperties5 prop = buildShape(root, transform);
			if (prop != null) {
				dotxObj = new LeafNode(prop);
			}
		}
		return dotxObj;
	}

	/**
	 * Builds the property set for one node; isGroup is the value convertNode received as
	 * transform, true for each group child and false for the root. Every branch starts a fresh
	 * builder marked ShapeKind.DocxShape, registers ids and a name through applyShapeIds, and
	 * assigns each optional part only when its helper returns non-null, so a part the node does
	 * not describe stays at the builder's default. A class with no branch leaves prop null.
	 */
	private ShapeProperties5 buildShape(ColorNode node, boolean isGroup)
			throws IOException {
		ShapeProperties5 prop = null;
		
		if (VmlArc.class.isInstance(node)) {
			VmlArc interNode = VmlArc.class.cast(node);
			
			ShapeProperties5.Builder builder = new ShapeProperties5.Builder();
			builder.propertyType = EnumProperty.of(ShapeKind.DocxShape);
			
			// The fixed type number serves both as the key for ShapeNameTable.shapeName and as the
			// type itself, so applyShapeIds, the fill and the outline all see the same value.
			int shapeType = 19;
			ValueConverter.applyShapeIds(builder, context, interNode.fontFamily, interNode.altLanguage,
					ShapeNameTable.shapeName((short) shapeType), (short) shapeType);

			// The reference is resolved before the fill because createDrawing takes it as its last
			// argument.
			EmbeddedDrawingLoader highlight = ValueConverter.createRef(context, interNode.solidFill,
					interNode.hasRelationship());

			Fill drawing = ValueConverter.createDrawing(context, interNode.imageData, (short) shapeType,
					interNode.tailEndLength, interNode.fillSpec, interNode.tailEndWidth,
					PathShape.Shape, highlight);
			if (drawing != null) {
				builder.fill = drawing;
			}

			LineProperty result = ValueConverter.createField(context, (short) shapeType,
					interNode.borderSet, interNode.opacity,
					interNode.arrowTail, interNode.compound, null, null, null);
			if (result != null) {
				builder.outline = result;
			}

			LockProperty partResult = ValueConverter.createPart(interNode.shadingFlags);
			if (partResult != null) {
				builder.protection = partResult;
			}
			// The arc frame gets no shape options, so its size depends only on the three style
			// fields and the group flag.
			TransformProperty frame = ValueConverter.createFrame(interNode.fontSize, interNode.layoutElement,
					interNode.shapeAnchor, isGroup, null);
			if (frame != null) {
				builder.transform = frame;
			}

			// Width and height stay 0 when there is no frame, and the arc geometry then receives a
			// zero size instead of failing.
			double width = 0;
			double height = 0;
			if (frame != null) {
				width = frame.getWidth().convertTo(2);
				height = frame.getHeight().convertTo(2);
			}

			// Absent angles default to 0, so an arc with neither value gets start and end both 0.
			double startAngle = 0d;
			double endAngle = 0d;
			if (interNode.strokeAlign != null) {
				startAngle = ValueConverter.parseFixedDecimalRounded(interNode.strokeAlign);
			}

			if (interNode.strokeMiter != null) {
				endAngle = ValueConverter.parseFixedDecimalRounded(interNode.strokeMiter);
			}

			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("startAngle", startAngle);
			parameters.put("endAngle", endAngle);
			parameters.put("width", width);
			parameters.put("height", height);
			// The angles and size travel in one parameter map under fixed keys, tagged with the
			// CT_Arc type for the geometry factory.
			ShapeData2 options = new ShapeData2(ShapeData2.ShapeType.CT_Arc, parameters);
			ShapeGeometryFactory factory = new ShapeGeometryFactory(options);
			PropertyNode geom = factory.createGeometry();
			if (geom != null) {
				builder.geometry = geom;
			}

			// The text box is built only when the node carries a list format, and it is attached
			// as the builder's extension.
			if (interNode.listFormat != null) {
				ShapeTextProperty stroke = buildStrokeStyle(interNode, interNode.listFormat);
				if (stroke != null) {
					builder.extension = stroke;
				}

			}

			prop = builder.build();

		} else if (VmlCurve.class.isInstance(node)) {
			VmlCurve interNode = VmlCurve.class.cast(node);
			
			ShapeProperties5.Builder builder = new ShapeProperties5.Builder();
			builder.propertyType = EnumProperty.of(ShapeKind.DocxShape);

			// Curves use type 0 both for the name lookup and for the fill and outline helpers.
			int shapeType = 0;
			ValueConverter.applyShapeIds(builder, context, interNode.fontFamily, interNode.altLanguage,
					ShapeNameTable.shapeName((short) shapeType), (short) shapeType);

			EmbeddedDrawingLoader highlight = ValueConverter.createRef(context, interNode.pattFill,
					interNode.hasRelationship());

			Fill drawing = ValueConverter.createDrawing(context, interNode.imageData,
					(short) shapeType, interNode.tailEndLength, interNode.fillSpec,
					interNode.tailEndWidth, PathShape.Shape, highlight);
			if (drawing != null) {
				builder.fill = drawing;
			}

			LineProperty result = ValueConverter.createField(context, (short) shapeType,
					interNode.borderSet, interNode.opacity,
					interNode.arrowTail, interNode.compound, null, null, null);
			if (result != null) {
				builder.outline = result;
			}

			LockProperty partResult = ValueConverter.createPart(interNode.shadingFlags);
			if (partResult != null) {
				builder.protection = partResult;
			}

			// The frame receives the coordinate size and all four points as options; any of them
			// may be null inside the map.
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("coordsize", interNode.spacing);
			parameters.put("from", interNode.strokeAlign);
			parameters.put("to", interNode.gradFill);
			parameters.put("control1", interNode.strokeMiter);
			parameters.put("control2", interNode.solidFill);
			ShapeData2 options = new ShapeData2(ShapeData2.ShapeType.CT_Curve, parameters);
			TransformProperty frame = ValueConverter.createFrame(interNode.fontSize, interNode.layoutElement,
					interNode.shapeAnchor, isGroup, options);
			if (frame != null) {
				builder.transform = frame;
			}

			double width = 0;
			double height = 0;
			if (frame != null) {
				width = frame.getWidth().convertTo(2);
				height = frame.getHeight().convertTo(2);
			}

			// Geometry needs all four points; if one is missing geom stays null and no geometry is
			// set. Width and height come from the frame built just above, so this step must follow
			// createFrame.
			PropertyNode geom = null;
			if (interNode.strokeAlign != null && interNode.gradFill != null && interNode.strokeMiter != null && interNode.solidFill != null) {
				Map<String, Object> testparameters = new HashMap<String, Object>();
				testparameters.put("from", interNode.strokeAlign);
				testparameters.put("to", interNode.gradFill);
				testparameters.put("control1", interNode.strokeMiter);
				testparameters.put("control2", interNode.solidFill);
				testparameters.put("width", width);
				testparameters.put("height", height);
				ShapeData2 testoptions = new ShapeData2(ShapeData2.ShapeType.CT_Curve, testparameters);
				ShapeGeometryFactory factory = new ShapeGeometryFactory(testoptions);
				geom = factory.createGeometry();
			}

			if (geom != null) {
				builder.geometry = geom;
			}

			if (interNode.listFormat != null) {
				ShapeTextProperty stroke = buildStrokeStyle(interNode, interNode.listFormat);
				if (stroke != null) {
					builder.extension = stroke;
				}
			}

			prop = builder.build();

		} else if (VmlGroup.class.isInstance(node)) {
			VmlGroup interNode = VmlGroup.class.cast(node);

			ShapeProperties5.Builder builder = new ShapeProperties5.Builder();
			builder.propertyType = EnumProperty.of(ShapeKind.DocxShape);

			// Groups register type 0 with applyShapeIds like curves and polylines.
			int shapeType = 0;
			ValueConverter.applyShapeIds(builder, context, interNode.fontFamily, interNode.altLanguage,
					ShapeNameTable.shapeName((short) shapeType), (short) shapeType);

			// The lowercased tailEndLength is compared with each of the six DiagramType names; a
			// value that matches none still sets groupingType, to DiagramType.Nil, while a null
			// value leaves groupingType unset.
			if (interNode.tailEndLength != null) {
				String alignment = interNode.tailEndLength;
				alignment = alignment.toLowerCase();
				DiagramType diagramType = DiagramType.Nil;

				if (DiagramType.Canvas.getName().equals(alignment)) {
					diagramType = DiagramType.Canvas;
				} else if (DiagramType.Radial.getName().equals(alignment)) {
					diagramType = DiagramType.Radial;
				} else if (DiagramType.Cycle.getName().equals(alignment)) {
					diagramType = DiagramType.Cycle;
				} else if (DiagramType.Stacked.getName().equals(alignment)) {
					diagramType = DiagramType.Stacked;
				} else if (DiagramType.Venn.getName().equals(alignment)) {
					diagramType = DiagramType.Venn;
				} else if (DiagramType.Bullseye.getName().equals(alignment)) {
					diagramType = DiagramType.Bullseye;
				}
				builder.groupingType = EnumProperty.of(diagramType);

			}

			// Groups get only a lock part here; no fill or outline is built for them.
			LockProperty partResult = ValueConverter.createPart(interNode.shadingFlags);
			if (partResult != null) {
				builder.protection = partResult;
			}

			// coordorigin is stored even when null, while a missing coordsize is replaced by "0,0"
			// so the frame always sees a size string.
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("coordorigin", interNode.kerning);
			if (interNode.spacing != null) {
				parameters.put("coordsize", interNode.spacing);
			} else {
				parameters.put("coordsize", "0,0");
			}
			ShapeData2 options = new ShapeData2(ShapeData2.ShapeType.CT_Group, parameters);
			TransformProperty frame = ValueConverter.createFrame(interNode.fontSize, interNode.layoutElement, interNode.shapeAnchor,
					isGroup, options);
			if (frame != null) {
				builder.transform = frame;
			}

			// Each group gets a plain preset rectangle geometry, whatever its children look like.
			PresetGeometryProperty geometry = PresetGeometryProperty.createRect();
			builder.geometry = geometry;

			prop = builder.build();

		} else if (VmlImage.class.isInstance(node)) {
			VmlImage interNode = VmlImage.class.cast(node);
			
			ShapeProperties5.Builder builder = new ShapeProperties5.Builder();
			builder.propertyType = EnumProperty.of(ShapeKind.DocxShape);

			// Images use a fixed type number that decides the name and is also passed to
			// createDrawing and createField.
			int shapeType = 75;
			ValueConverter.applyShapeIds(builder, context, interNode.fontFamily, interNode.altLanguage,
					ShapeNameTable.shapeName((short) shapeType), (short) shapeType);

			// Unlike the arc, the image frame is built before the fill; nothing later in this
			// branch reads its size.
			TransformProperty frame = ValueConverter.createFrame(interNode.fontSize, interNode.layoutElement,
					interNode.shapeAnchor, isGroup, null);
			if (frame != null) {
				builder.transform = frame;
			}

			Fill drawing = ValueConverter.createDrawing(context, interNode.imageData, (short) shapeType,
					interNode.tailEndLength, interNode.fillSpec, interNode.tailEndWidth,
					PathShape.Rectangle, null);
			if (drawing != null) {
				builder.fill = drawing;
			}

			// The image counts as inline when any of the eight border colour or border fields is
			// set. Then groupingType becomes InlineImage and frmap receives only the fields that
			// are present, under fixed keys; with only join and borderTop set, the map holds
			// bordertopcolor and bordertop. With none set, createField gets false and a null map.
			boolean inlineImage = false;
			Map<String, Object> frmap = null;
			if (interNode.join != null || interNode.headEndType != null
					|| interNode.headEndWidth != null
					|| interNode.headEndLength != null || interNode.borderTop != null
					|| interNode.borderLeft != null || interNode.borderBottom != null
					|| interNode.borderRight != null) {
				DiagramType diagramType = DiagramType.InlineImage;
				builder.groupingType = EnumProperty.of(diagramType);
				
				inlineImage = true;
				
				frmap = new HashMap<String, Object>();
				if (interNode.join != null)
					frmap.put("bordertopcolor", interNode.join);
				if (interNode.headEndType != null)
					frmap.put("borderleftcolor", interNode.headEndType);
				if (interNode.headEndWidth != null)
					frmap.put("borderbottomcolor", interNode.headEndWidth);
				if (interNode.headEndLength != null)
					frmap.put("borderrightcolor", interNode.headEndLength);

				if (interNode.borderTop != null)
					frmap.put("bordertop", interNode.borderTop);
				if (interNode.borderLeft != null)
					frmap.put("borderleft", interNode.borderLeft);
				if (interNode.borderBottom != null)
					frmap.put("borderbottom", interNode.borderBottom);
				if (interNode.borderRight != null)
					frmap.put("borderright", interNode.borderRight);
			}

			// The inline flag and the border map are the last two arguments; apart from the
			// referenced-shape branch, every other branch passes null for both.
			LineProperty result = ValueConverter.createField(context, (short) shapeType,
					interNode.borderSet, interNode.opacity, interNode.arrowTail,
					interNode.compound, null, inlineImage, frmap);
			if (result != null) {
				builder.outline = result;
			} 

			LockProperty partResult = ValueConverter.createPart(interNode.shadingFlags);
			if (partResult != null) {
				builder.protection = partResult;
			}

			// Images get a rectangle preset geometry directly, with no geometry factory call.
			PresetGeometryProperty geometry = PresetGeometryProperty.createRect();
			builder.geometry = geometry;

			if (interNode.listFormat != null) {
				ShapeTextProperty stroke = buildStrokeStyle(interNode, interNode.listFormat);
				if (stroke != null) {
					builder.extension = stroke;
				}
			}

			prop = builder.build();

		} else if (TableCellProperties.class.isInstance(node)) {
			TableCellProperties interNode = TableCellProperties.class.cast(node);

			ShapeProperties5.Builder builder = new ShapeProperties5.Builder();
			builder.propertyType = EnumProperty.of(ShapeKind.DocxShape);

			// This kind feeds the same helpers from differently named fields: tableWidthType and
			// tableCaption for the ids, and width, tcWidth, hMerge and cnfStyle for the outline.
			int shapeType = 20;
			ValueConverter.applyShapeIds(builder, context, interNode.tableWidthType, interNode.tableCaption,
					ShapeNameTable.shapeName((short) shapeType), (short) shapeType);
			
			// The fill is the shared NoFill instance in every case, so this kind never gets an
			// image or colour fill.
			Fill.NoFill fill = Fill.NoFill.getInstance();
			builder.fill = fill;

			LineProperty result = ValueConverter.createField(context, (short) shapeType,
					interNode.width, interNode.tcWidth, interNode.hMerge,
					interNode.cnfStyle, null, null, null);
			if (result != null) {
				builder.outline = result;
			}

			LockProperty partResult = ValueConverter.createPart(interNode.tcFitText);
			if (partResult != null) {
				builder.protection = partResult;
			}

			// The frame is built as a line from two end points taken from cellsVAlign and
			// lastRowFormat, under the CT_Line type.
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("from", interNode.cellsVAlign);
			parameters.put("to", interNode.lastRowFormat);
			ShapeData2 options = new ShapeData2(ShapeData2.ShapeType.CT_Line, parameters);
			TransformProperty frame = ValueConverter.createFrame(interNode.tableWidth, interNode.layout,
					interNode.tableCellVAlign, isGroup, options);
			if (frame != null) {
				builder.transform = frame;
			}

			// The preset name defaults to the fixed type's canonical name; a non-null
			// cellWidthValue replaces it with the name for that number, so the geometry can differ
			// from the type given to applyShapeIds.
			String name = ShapeNameTable.canonicalName(ShapeNameTable.shapeName((short) shapeType));
			if (interNode.cellWidthValue != null) {
				name = ShapeNameTable.canonicalName(ShapeNameTable.shapeName(interNode.cellWidthValue.shortValue()));
			}
			PresetGeometryProperty geometry = new PresetGeometryProperty(name);
			builder.geometry = geometry;

			if (interNode.tableLookElement != null) {
				ShapeTextProperty stroke = buildStrokeStyle(interNode,
						interNode.tableLookElement);
				if (stroke != null) {
					builder.extension = stroke;
				}
			}

			prop = builder.build();
		} else if (TableRowProperties.class.isInstance(node)) {
			TableRowProperties interNode = TableRowProperties.class.cast(node);

			ShapeProperties5.Builder builder = new ShapeProperties5.Builder();
			builder.propertyType = EnumProperty.of(ShapeKind.DocxShape);
			
			int shapeType = 3;
			ValueConverter.applyShapeIds(builder, context, interNode.tableWidthType, interNode.tableCaption,
					ShapeNameTable.shapeName((short) shapeType), (short) shapeType);

			EmbeddedDrawingLoader highlight = ValueConverter.createRef(context, interNode.cellsVAlign,
					interNode.hasRelationship());

			// Unlike the cell branch, this kind gets a real fill, built with PathShape.Circle and
			// the resolved reference.
			Fill drawing = ValueConverter.createDrawing(context, interNode.tableIndentElement, (short) shapeType,
					interNode.vMerge, interNode.vAlignment, interNode.hideMark,
					PathShape.Circle, highlight);
			if (drawing != null) {
				builder.fill = drawing;
			}

			LineProperty result = ValueConverter.createField(context, (short) shapeType,
					interNode.width, interNode.tcWidth, interNode.hMerge,
					interNode.cnfStyle, null, null, null);
			if (result != null) {
				builder.outline = result;
			}

			LockProperty partResult = ValueConverter.createPart(interNode.tcFitText);
			if (partResult != null) {
				builder.protection = partResult;
			}

			// This frame gets no options, so no end points are used.
			TransformProperty frame = ValueConverter.createFrame(interNode.tableWidth, interNode.layout,
					interNode.tableCellVAlign, isGroup, null);
			if (frame != null) {
				builder.transform = frame;
			}

			// As in the cell branch, cellWidthValue overrides only the preset name, not the type
			// number used by the helpers above.
			String name = ShapeNameTable.canonicalName(ShapeNameTable.shapeName((short) shapeType));
			if (interNode.cellWidthValue != null) {
				name = ShapeNameTable.canonicalName(ShapeNameTable.shapeName(interNode.cellWidthValue.shortValue()));
			}
			PresetGeometryProperty geometry = new PresetGeometryProperty(name);
			builder.geometry = geometry;

			if (interNode.tableLookElement != null) {
				ShapeTextProperty stroke = buildStrokeStyle(interNode,
						interNode.tableLookElement);
				if (stroke != null) {
					builder.extension = stroke;
				}
			}

			prop = builder.build();

		} else if (VmlPolylineNode.class.isInstance(node)) {
			VmlPolylineNode interNode = VmlPolylineNode.class.cast(node);
			
			ShapeProperties5.Builder builder = new ShapeProperties5.Builder();
			builder.propertyType = EnumProperty.of(ShapeKind.DocxShape);
			
			// Polylines take their ids from cap and arrowHead and use type 0 for the fill and the
			// outline.
			int shapeType = 0;
			ValueConverter.applyShapeIds(builder, context, interNode.cap, interNode.arrowHead,
					ShapeNameTable.shapeName((short) shapeType), (short) shapeType);

			EmbeddedDrawingLoader highlight = ValueConverter.createRef(context, interNode.strokeMiter,
					interNode.hasRelationship());

			Fill drawing = ValueConverter.createDrawing(context, interNode.roundJoin,
					(short) shapeType, interNode.dirtyFlag, interNode.blipFill,
					interNode.charset, PathShape.Shape, highlight);
			if (drawing != null) {
				builder.fill = drawing;
			}

			LineProperty result = ValueConverter.createField(context, (short) shapeType,
					interNode.noFill, interNode.opacity,
					interNode.smtClean, interNode.smtId, null, null, null);
			if (result != null) {
				builder.outline = result;
			}

			LockProperty partResult = ValueConverter.createPart(interNode.tailArrow);
			if (partResult != null) {
				builder.protection = partResult;
			}

			// The frame options carry the coordinate size and the raw points string, so the frame
			// can size the polyline from them.
			Map<String, Object> frameParameters = new HashMap<String, Object>();
			frameParameters.put("coordsize", interNode.tailEndOff);
			frameParameters.put("points", interNode.strokeAlign);
			ShapeData2 frameOptions = new ShapeData2(ShapeData2.ShapeType.CT_PolyLine, frameParameters);
			TransformProperty frame = ValueConverter.createFrame(interNode.cmpd, interNode.cellBorder,
					interNode.borderNone, isGroup, frameOptions);
			if (frame != null) {
				builder.transform = frame;
			}

			// Sizes come from the frame just built and fall back to 0 when there is none.
			double width = 0;
			double height = 0;
			if (frame != null) {
				width = frame.getWidth().convertTo(2);
				height = frame.getHeight().convertTo(2);
			}

			Map<String, Object> parameters = new HashMap<String, Object>();
			ShapeData2.ShapeType typetemp = null;
			// Points take precedence over the fill path. The path is used only when points are
			// absent. With neither, the polyline has no points and draws nothing.
			if (interNode.strokeAlign == null && interNode.solidFill != null && interNode.solidFill.pathData != null) {
				parameters.put("path", interNode.solidFill.pathData);
				parameters.put("width", width);
				parameters.put("height", height);
				typetemp = ShapeData2.ShapeType.CT_Shape_Custom;
			} else {
				// A null points value becomes an empty string, so the CT_PolyLine parameters never
				// hold null for points.
				parameters.put("points", interNode.strokeAlign != null ? interNode.strokeAlign : "");
				parameters.put("width", width);
				parameters.put("height", height);
				typetemp = ShapeData2.ShapeType.CT_PolyLine;
			}

			ShapeData2 options = new ShapeData2(typetemp, parameters);
			ShapeGeometryFactory factory = new ShapeGeometryFactory(options);
			PropertyNode geom = factory.createGeometry();
			if (geom != null) {
				builder.geometry = geom;
			}

			// The text box for this kind comes from prstDashRef.
			if (interNode.prstDashRef != null) {
				ShapeTextProperty stroke = buildStrokeStyle(interNode,
						interNode.prstDashRef);
				if (stroke != null) {
					builder.extension = stroke;
				}
			}

			prop = builder.build();

		} else if (VmlRect.class.isInstance(node)) {
			VmlRect interNode = VmlRect.class.cast(node);

			ShapeProperties5.Builder builder = new ShapeProperties5.Builder();
			builder.propertyType = EnumProperty.of(ShapeKind.DocxShape);
			
			// Rectangles share the field layout of polylines for ids, fill, outline, lock and
			// frame.
			int shapeType = 1;
			ValueConverter.applyShapeIds(builder, context, interNode.cap, interNode.arrowHead,
					ShapeNameTable.shapeName((short) shapeType), (short) shapeType);

			EmbeddedDrawingLoader highlight = ValueConverter.createRef(context, interNode.strokeAlign,
					interNode.hasRelationship());

			Fill drawing = ValueConverter.createDrawing(context, interNode.roundJoin,
					(short) shapeType, interNode.dirtyFlag, interNode.blipFill,
					interNode.charset, PathShape.Rectangle, highlight);
			if (drawing != null) {
				builder.fill = drawing;
			}

			LineProperty result = ValueConverter.createField(context, (short) shapeType,
					interNode.noFill, interNode.opacity,
					interNode.smtClean, interNode.smtId, null, null, null);
			if (result != null) {
				builder.outline = result;
			}

			LockProperty partResult = ValueConverter.createPart(interNode.tailArrow);
			if (partResult != null) {
				builder.protection = partResult;
			}

			// The rectangle frame takes no options, so its size comes only from the style fields.
			TransformProperty frame = ValueConverter.createFrame(interNode.cmpd, interNode.cellBorder,
					interNode.borderNone, isGroup, null);
			if(frame != null) {
			builder.transform = frame;
			}

			// A non-null weight replaces the preset name with the name for that number; the type
			// passed to the helpers above stays fixed.
			String name = ShapeNameTable.canonicalName(ShapeNameTable.shapeName((short) shapeType));
			if (interNode.weight != null) {
				name = ShapeNameTable.canonicalName(ShapeNameTable.shapeName(interNode.weight.shortValue()));
			}
			PresetGeometryProperty geometry = new PresetGeometryProperty(name);
			builder.geometry = geometry;

			if (interNode.prstDashRef != null) {
				ShapeTextProperty stroke = buildStrokeStyle(interNode,
						interNode.prstDashRef);
				if (stroke != null) {
					builder.extension = stroke;
				}
			}

			prop = builder.build();
		} else if (VmlRoundRect.class.isInstance(node)) {
			VmlRoundRect interNode = VmlRoundRect.class.cast(node);
			
			ShapeProperties5.Builder builder = new ShapeProperties5.Builder();
			builder.propertyType = EnumProperty.of(ShapeKind.DocxShape);
			
			int shapeType = 2;
			// Rounded rectangles take their ids from styleId and italic, and their fill from
			// tableProps with the resolved hyperlinkTarget reference.
			ValueConverter.applyShapeIds(builder, context, interNode.styleId, interNode.italic,
					ShapeNameTable.shapeName((short) shapeType), (short) shapeType);

			EmbeddedDrawingLoader highlight = ValueConverter.createRef(context, interNode.hyperlinkTarget,
					interNode.hasRelationship());
			
			Fill drawing = ValueConverter.createDrawing(context, interNode.tableProps, (short) shapeType,
					interNode.tcFitText, interNode.fontProps, interNode.vMerge,
					PathShape.Rectangle, highlight);
			if (drawing != null) {
				builder.fill = drawing;
			}

			LineProperty result = ValueConverter.createField(context, (short) shapeType,
					interNode.borderSetProps, interNode.keepLines,
					interNode.hideMark, interNode.keepNext, null, null, null);
			if (result != null) {
				builder.outline = result;
			}

			LockProperty partResult = ValueConverter.createPart(interNode.shadingFlagsProps);
			if (partResult != null) {
				builder.protection = partResult;
			}

			TransformProperty frame = ValueConverter.createFrame(interNode.name, interNode.wrapProps,
					interNode.vAlignProps, isGroup, null);
			if (frame != null) {
				builder.transform = frame;
			}

			// With bookmarkName present it is passed as arcsize; otherwise the CT_RoundRect
			// options carry a null parameter map rather than an empty one.
			ShapeData2 options = null;
			if (interNode.bookmarkName != null) {
				Map<String, Object> parameters = new HashMap<String, Object>();
				parameters.put("arcsize", interNode.bookmarkName);
				options = new ShapeData2(ShapeData2.ShapeType.CT_RoundRect, parameters);
			} else { 
				options = new ShapeData2(ShapeData2.ShapeType.CT_RoundRect, null);
			}
			ShapeGeometryFactory factory = new ShapeGeometryFactory(options);
			PropertyNode geom = factory.createGeometry();
			if(geom != null) {
			builder.geometry = geom;
			}

			// This kind reads its text box from shadingFlagProps.
			if (interNode.shadingFlagProps != null) {
				ShapeTextProperty stroke = buildStrokeStyle(interNode,
						interNode.shadingFlagProps);
				if (stroke != null) {
					builder.extension = stroke;
				}
			}

			prop = builder.build();
		} else if (VmlShapeNode.class.isInstance(node)) {
			// A shape node without a type reference (bookmarkName null) is built from its own
			// path; one with a reference is built as a preset named after the resolved type.
			VmlShapeNode interNode = VmlShapeNode.class.cast(node);

			ShapeGeometryFactory factory;
			PropertyNode geom;
			
			if (interNode.bookmarkName == null) {
				ShapeProperties5.Builder builder = new ShapeProperties5.Builder();
				builder.propertyType = EnumProperty.of(ShapeKind.DocxShape);

				int shapeType = 0;
				ValueConverter.applyShapeIds(builder, context, interNode.styleId, interNode.italic,
						ShapeNameTable.shapeName((short) shapeType), (short) shapeType);

				EmbeddedDrawingLoader highlight = null;
				highlight = ValueConverter.createRef(context, interNode.fieldResult,
						interNode.hasRelationship());

				LockProperty partResult = ValueConverter.createPart(interNode.shadingFlags);
				if (partResult != null) {
					builder.protection = partResult;
				}
				
				// type defaults to 0 and is taken from lineMultiplier when present; it drives the
				// fill and outline, while applyShapeIds above always receives 0.
				short type = 0;
				if(interNode.lineMultiplier != null){
					type = interNode.lineMultiplier.shortValue();
				}
				Fill drawing = ValueConverter.createDrawing(context, interNode.imageData,
						type, interNode.tcFitText, interNode.fillSpec,
						interNode.vMerge, PathShape.Shape, highlight);
				if (drawing != null) {
					builder.fill = drawing;
				}

				// The frame is built before the path because buildShapeStyle receives it.
				TransformProperty frame = ValueConverter.createFrame(interNode.name, interNode.layoutElement,
						interNode.shapeAnchor, isGroup, null);
				if (frame != null) {
					builder.transform = frame;
				}

				// A path ending in "xe" or "x" sets the flag passed to createField; both endings
				// are tested because a path ending "xe" does not end with "x". A null path leaves
				// the flag false.
				boolean clockwiseRotationAngle = false;

				// Build shape geometry
				String shapePath = ValueConverter.buildShapeStyle(interNode, frame);
				if (shapePath != null) {
					if (shapePath.endsWith("xe") || shapePath.endsWith("x")) {
						clockwiseRotationAngle = true;
					}
				}

				LineProperty results = ValueConverter.createField(context, type,
						interNode.borderSet, interNode.keepLines,
						interNode.hideMark, interNode.keepNext, clockwiseRotationAngle,
						null, null);
				if (results != null) {
					builder.outline = results;
				}

				// Without a path this node gets no geometry at all.
				geom = null;
				if (shapePath != null) {
					Map<String, Object> parameters = new HashMap<String, Object>();
					parameters.put("path", shapePath);
					double width = 0;
					double height = 0;
					// highlight holds a "width,height" pair. Traced through split: "21600,21600"
					// gives 21600 and 21600; ",300" gives width 0 and height 300; "300," drops the
					// trailing empty part, so it is one element and gives width 300, height 0; an
					// empty string gives 0 and 0. Three or more parts leave both at 0, and a
					// non-numeric part makes Double.parseDouble throw NumberFormatException.
					if (interNode.highlight != null) {
						String[] dimension = interNode.highlight.split(",");
						if (dimension.length == 2) {
							if (dimension[0].equals("")) {
								width = 0;
							} else {
								width = Double.parseDouble(dimension[0]);
							}
							if (dimension[1].equals("")) {
								height = 0;
							} else {
								height = Double.parseDouble(dimension[1]);
							}
						} else if (dimension.length == 1) {
							if (dimension[0].equals("")) {
								width = 0;
								height = 0;
							} else {
								width = Double.parseDouble(dimension[0]);
								height = 0;
							}
						}
					}
					parameters.put("width", width);
					parameters.put("height", height);

					// The path and size are tagged CT_Shape_Custom, the same type the polyline
					// branch uses when it falls back to a path.
					ShapeData2 options = new ShapeData2(
							ShapeData2.ShapeType.CT_Shape_Custom, parameters);
					factory = new ShapeGeometryFactory(options);
					geom = factory.createGeometry();
				}

				if (geom != null) {
					builder.geometry = geom;
				}

				if (interNode.listFormat != null) {
					ShapeTextProperty stroke = buildStrokeStyle(interNode,
							interNode.listFormat);
					if (stroke != null) {
						builder.extension = stroke;
					}
				}

				prop = builder.build();
			} else { // interNode.bookmarkName != null
				ShapeProperties5.Builder builder = new ShapeProperties5.Builder();
				builder.propertyType = EnumProperty.of(ShapeKind.DocxShape);
				
				// name and shapeType come from lineMultiplier when set; otherwise resolveShapeType
				// is called twice, and since it only reads shapeTypeIds both calls give the same
				// number. Unlike the other branches, both the name and the type given to
				// applyShapeIds come from this lookup.
				String name = null;
				Short shapeType = null;
				if (interNode.lineMultiplier != null) {
					name = ShapeNameTable.canonicalName(ShapeNameTable.shapeName(interNode.lineMultiplier.shortValue()));
					shapeType = interNode.lineMultiplier.shortValue();
				} else {
					name = ShapeNameTable.canonicalName(ShapeNameTable
							.shapeName(resolveShapeType(interNode.bookmarkName)));
					shapeType = resolveShapeType(interNode.bookmarkName);
				}
				
				ValueConverter.applyShapeIds(builder, context, interNode.styleId, interNode.italic,
						name, shapeType);

				EmbeddedDrawingLoader highlight = null;
				highlight = ValueConverter.createRef(context, interNode.fieldResult,
						interNode.hasRelationship());
				TransformProperty frame = ValueConverter.createFrame(interNode.name, interNode.layoutElement,
						interNode.shapeAnchor, isGroup, null);
				if (frame != null) {
					builder.transform = frame;
				}

				// The path kind for the fill is chosen from the resolved type number instead of
				// being fixed as in the other branches.
				PathShape shapeKind = PathShape.fromCode(shapeType);
				Fill drawing = ValueConverter.createDrawing(context, interNode.imageData,
						shapeType, interNode.tcFitText, interNode.fillSpec,
						interNode.vMerge, shapeKind, highlight);
				if (drawing != null) {
					builder.fill = drawing;
				}

				boolean inlineImage = false;
				Map<String, Object> frmap = null;
				// Inline-image handling needs three things together: type 75, at least one of the
				// eight shading, margin or edge fields set, and a frame whose wrap type is Inline.
				// Only the fields present go into frmap, under the same keys the image branch
				// uses.
				if (75 == shapeType) {
					if (interNode.shadingPattern != null
							|| interNode.shadingColor != null
							|| interNode.marginTop != null
							|| interNode.marginBottom != null
							|| interNode.topEdge != null
							|| interNode.leftEdge != null
							|| interNode.bottomEdge != null
							|| interNode.rightEdge != null) {

						if (frame.getShapeWrap() != null && WrapType.Inline == frame.getShapeWrap()
								.getWrapType().getValue()) {
							DiagramType diagramType = DiagramType.InlineImage;
							builder.groupingType = EnumProperty.of(diagramType);
							
							inlineImage = true;
							
							frmap = new HashMap<String, Object>();
							if (interNode.shadingPattern != null)
								frmap.put("bordertopcolor", interNode.shadingPattern);
							if (interNode.shadingColor != null)
								frmap.put("borderleftcolor", interNode.shadingColor);

							if (interNode.marginTop != null)
								frmap.put("borderbottomcolor", interNode.marginTop);
							if (interNode.marginBottom != null)
								frmap.put("borderrightcolor", interNode.marginBottom);

							if (interNode.topEdge != null)
								frmap.put("bordertop", interNode.topEdge);
							if (interNode.leftEdge != null)
								frmap.put("borderleft", interNode.leftEdge);
							if (interNode.bottomEdge != null)
								frmap.put("borderbottom", interNode.bottomEdge);
							if (interNode.rightEdge != null)
								frmap.put("borderright", interNode.rightEdge);
						}
					}
				}
				// No clockwise flag is passed here; inlineImage and frmap stay false and null
				// unless the inline test above passed.
				LineProperty results = ValueConverter.createField(context, shapeType,
						interNode.borderSet, interNode.keepLines,
						interNode.hideMark, interNode.keepNext, null,
						inlineImage, frmap);
				if (results != null) {
					builder.outline = results;
				}

				LockProperty partResult = ValueConverter.createPart(interNode.shadingFlags);
				if (partResult != null) {
					builder.protection = partResult;
				}

				// hyperlinkTarget supplies the adjustment string for the preset.
				String adjustments = interNode.hyperlinkTarget;

				Map<String, Object> parameters = new HashMap<String, Object>();
				// The preset name is always passed. Width and height go in only together with
				// "adj", and they are passed in EMUs, as the other branches pass them.
				if (adjustments == null) {
					parameters.put("name", name);
				} else {
					parameters.put("name", name);
					parameters.put("adj", adjustments);
					parameters.put("width", frame.getWidth().convertTo(2));
					parameters.put("height", frame.getHeight().convertTo(2));
				}

				// A referenced shape always gets a preset geometry attempt, with or without
				// adjustments.
				ShapeData2 options = new ShapeData2(ShapeData2.ShapeType.CT_Shape_Preset, parameters);
				factory = new ShapeGeometryFactory(options);
				geom = factory.createGeometry();

				if (geom != null) {
					builder.geometry = geom;
				}

				if (interNode.listFormat != null) {
					ShapeTextProperty stroke = buildStrokeStyle(interNode,
							interNode.listFormat);
					if (stroke != null) {
						builder.extension = stroke;
					}
				}

				prop = builder.build();
			}

		}

		// prop is null only when node belongs to none of the handled classes.
		return prop;
	}

	/**
	 * Builds the text-box properties for a node: insets come from the comma-separated numFormat of
	 * format, and list levels are written through a DocumentWriter whose sink, when non-null,
	 * becomes autoFit. Each caller passes as format the same field this method later reads for the
	 * matching kind of writer.root, such as listFormat for shape nodes and prstDashRef for
	 * rectangles.
	 */
	private ShapeTextProperty buildStrokeStyle(ColorNode node, VmlTextBox format)
			throws IOException {
		ShapeTextProperty.Builder builder = new ShapeTextProperty.Builder();
		
		String[] numbers;
		// Values map by position: four give right, left, bottom and top; three drop top; two keep
		// right and left; one sets only right. For "1,2,,4" the third part is empty and
		// bottomInset stays unset. split drops trailing empty parts, so "1,2,," counts as two
		// values, and five or more values set no inset.
		if (format.numFormat != null && (numbers = format.numFormat.split(",")) != null) {
			if (4 == numbers.length) {
				if (numbers[0].length() > 0) {
					// Each value is converted by parseLengthToEmu and wrapped with unit code 2,
					// the same code used for every inset.
					WidthValue value = WidthValue.of(2,
							ValueConverter.parseLengthToEmu(numbers[0]));
					builder.rightInset = value;
				}
				if (numbers[1].length() > 0) {
					WidthValue value = WidthValue.of(2,
							ValueConverter.parseLengthToEmu(numbers[1]));
					builder.leftInset = value;
				}
				if (numbers[2].length() > 0) {
					WidthValue value = WidthValue.of(2,
							ValueConverter.parseLengthToEmu(numbers[2]));
					builder.bottomInset = value;
				}
				if (numbers[3].length() > 0) {
					WidthValue value = WidthValue.of(2,
							ValueConverter.parseLengthToEmu(numbers[3]));
					builder.topInset = value;
				}
			} else if (3 == numbers.length) {
				if (numbers[0].length() > 0) {
					WidthValue value = WidthValue.of(2,
							ValueConverter.parseLengthToEmu(numbers[0]));
					builder.rightInset = value;
				}
				if (numbers[1].length() > 0) {
					WidthValue value = WidthValue.of(2,
							ValueConverter.parseLengthToEmu(numbers[1]));
					builder.leftInset = value;
				}
				if (numbers[2].length() > 0) {
					WidthValue value = WidthValue.of(2,
							ValueConverter.parseLengthToEmu(numbers[2]));
					builder.bottomInset = value;
				}
			} else if (2 == numbers.length) {
				if (numbers[0].length() > 0) {
					WidthValue value = WidthValue.of(2,
							ValueConverter.parseLengthToEmu(numbers[0]));
					builder.rightInset = value;
				}
				if (numbers[1].length() > 0) {
					WidthValue value = WidthValue.of(2,
							ValueConverter.parseLengthToEmu(numbers[1]));
					builder.leftInset = value;
				}
			} else if (1 == numbers.length) {
				if (numbers[0].length() > 0) {
					WidthValue value = WidthValue.of(2,
							ValueConverter.parseLengthToEmu(numbers[0]));
					builder.rightInset = value;
				}
			}
		}
		
		// Any non-null context other than a PartSource makes this cast throw
		// ClassCastException.
		DocumentWriter writer = new DocumentWriter(node, (PartSource) context);

		// For each kind, the levels are written under a style id only when the format exists, its
		// levels list is non-empty and the id is non-null; otherwise nothing is written for that
		// kind. The style id is the field buildShape passes as the first id to applyShapeIds.
		if (VmlArc.class.isInstance(writer.root)) {
			VmlArc borderedStyle = VmlArc.class
					.cast(writer.root);
			if (borderedStyle.listFormat != null) {
				List formats = borderedStyle.listFormat.levels;
				if (formats != null && !formats.isEmpty()) {
					String styleId = borderedStyle.fontFamily;
					if (styleId != null) {
						writer.writeSection(styleId, formats);
					}
				}
			}
		} else if (VmlCurve.class.isInstance(writer.root)) {
			VmlCurve vmlShapeData = VmlCurve.class
					.cast(writer.root);

			if (vmlShapeData.listFormat != null) {
				List formats = vmlShapeData.listFormat.levels;
				if (formats != null && !formats.isEmpty()) {
					String styleId = vmlShapeData.fontFamily;
					if (styleId != null) {
						writer.writeSection(styleId, formats);
					}
				}
			}
		} else if (VmlGroup.class.isInstance(writer.root)) {
			// groups have no list format to write
		} else if (VmlImage.class.isInstance(writer.root)) {
			// Images follow the same rule as arcs and curves, with fontFamily as the style id.
			VmlImage frameStyle = VmlImage.class.cast(writer.root);

			if (frameStyle.listFormat != null) {
				List formats = frameStyle.listFormat.levels;
				if (formats != null && !formats.isEmpty()) {
					String styleId = frameStyle.fontFamily;
					if (styleId != null) {
						writer.writeSection(styleId, formats);
					}
				}

			}
		} else if (TableCellProperties.class.isInstance(writer.root)) {
			// Table kinds use tableWidthType as the style id and tableLookElement for the levels.
			TableCellProperties interNode = TableCellProperties.class.cast(writer.root);

			if (interNode.tableLookElement != null) {
				List formats = interNode.tableLookElement.levels;
				if (formats != null && !formats.isEmpty()) {
					String styleId = interNode.tableWidthType;
					if (styleId != null) {
						writer.writeSection(styleId, formats);
					}
				}

			}
		} else if (TableRowProperties.class.isInstance(writer.root)) {
			TableRowProperties interNode = TableRowProperties.class.cast(writer.root);

			if (interNode.tableLookElement != null) {
				List formats = interNode.tableLookElement.levels;
				if (formats != null && !formats.isEmpty()) {
					String styleId = interNode.tableWidthType;
					if (styleId != null) {
						writer.writeSection(styleId, formats);
					}
				}

			}
		} else if (VmlPolylineNode.class.isInstance(writer.root)) {
			// Polylines and rectangles use cap as the style id and prstDashRef for the levels.
			VmlPolylineNode textStyle = VmlPolylineNode.class.cast(writer.root);

			if (textStyle.prstDashRef != null) {
				List formats = textStyle.prstDashRef.levels;
				if (formats != null && !formats.isEmpty()) {
					String styleId = textStyle.cap;
					if (styleId != null) {
						writer.writeSection(styleId, formats);
					}
				}

			}
		} else if (VmlRect.class.isInstance(writer.root)) {
			VmlRect interNode = VmlRect.class.cast(writer.root);

			if (interNode.prstDashRef != null) {
				List formats = interNode.prstDashRef.levels;
				if (formats != null && !formats.isEmpty()) {
					String styleId = interNode.cap;
					if (styleId != null) {
						writer.writeSection(styleId, formats);
					}
				}

			}
		} else if (VmlRoundRect.class.isInstance(writer.root)) {
			// Rounded rectangles take their levels from shadingFlagProps and their id from
			// styleId.
			VmlRoundRect cellFormat = VmlRoundRect.class.cast(writer.root);

			if (cellFormat.shadingFlagProps != null) {
				List formats = cellFormat.shadingFlagProps.levels;
				if (formats != null && !formats.isEmpty()) {
					String styleId = cellFormat.styleId;
					if (styleId != null) {
						writer.writeSection(styleId, formats);
					}
				}

			}
		} else if (VmlShapeNode.class.isInstance(writer.root)) {
			VmlShapeNode shapeData = VmlShapeNode.class.cast(writer.root);

			if (shapeData.listFormat != null) {
				List formats = shapeData.listFormat.levels;
				if (formats != null && !formats.isEmpty()) {
					String styleId = shapeData.styleId;
					if (styleId != null) {
						writer.writeSection(styleId, formats);
					}
				}

			}
		}
		
		// The sink is read after writeSection has run; a null sink leaves autoFit unset, and the
		// insets alone make up the result.
		IndexedRunList sink = writer.sink;
		if (sink != null) {
			builder.autoFit = sink;
		}
		return builder.build();
	}
	
	/**
	 * Turns a type reference into a shape type number, returning 0 when nothing matches. Only a
	 * name whose first character is '#' is trimmed and stripped of that character. With no usable
	 * map, only names starting "_x0000_t" are parsed; with a non-empty map, a missing key gives 0
	 * and the built-in pattern is not tried.
	 */
	private short resolveShapeType(String shapeTypeName)
	{
		short shapeType = 0;
		
		if (shapeTypeName.startsWith("#"))
		{
			shapeTypeName = shapeTypeName.trim();
			shapeTypeName = shapeTypeName.substring(1);
		}
		if (shapeTypeIds == null || shapeTypeIds.isEmpty())
		{
			// built-in shape types carry their number after the last underscore
			if (shapeTypeName.startsWith("_x0000_t"))
			{
				// For "#_x0000_t202" the '#' is already stripped, the last underscore is at index
				// 6, and the digits from index 8 give 202. A non-numeric or out-of-range suffix
				// makes Short.parseShort throw NumberFormatException.
				shapeType = Short.parseShort(shapeTypeName.substring(shapeTypeName.lastIndexOf("_") + 2));
			}
		}
		else
		{
			// With a non-empty map, the stripped name is looked up in shapeTypeIds.
			Short mappedType = shapeTypeIds.get(shapeTypeName);
			if (mappedType != null)
			{
				shapeType = mappedType;
			}
		}
		
		return shapeType;
	}
	
}
