/*
 * Collects shapes and writes them out as anchor records and OfficeArt shape containers. addShape
 * records a shape index mapped to an id that writeShapes later resolves through the
 * DocumentContext. writeShapes visits indexes in ascending order. Each shape with an outline gets
 * an FspRecord anchor in the ShapeAnchorTable, and each text or group shape gets a container
 * appended to the OfficeArtContent. After the loop it stores the cp, copies the record count and
 * last id of the first block's container into that container's header and the drawing group, and
 * finishes the root container.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class DrawingWriter {
	Map<Integer, Integer> shapeOrder = new HashMap<Integer, Integer>();;
	BlockEntryList bodyWriter = new BlockEntryList();
	TextBoxList textWriter = new TextBoxList();
	/**
	 * Maps a shape index to the id passed to documentModel.getStyle; adding a duplicate index
	 * replaces the earlier id.
	 */
	Map<Integer, Integer> shapeIds = new HashMap<Integer, Integer>();;
	ShapeAnchorTable anchorWriter = new ShapeAnchorTable();
	OfficeArtContent listWriter = new OfficeArtContent();
	DocumentContext documentModel;
	LittleEndianOutput outputStream;
	DocxToDocConverter converter;

	public DrawingWriter(DocumentContext documentModel,
			LittleEndianOutput outputStream, DocxToDocConverter converter2) {
		this.documentModel = documentModel;
		this.outputStream = outputStream;
		this.converter = converter2;
	}

	public final boolean hasShapes() {
		return shapeIds != null && !shapeIds.isEmpty();
	}

	public final void addShape(Integer index, Integer shapeOrderId) {
		shapeIds.put(index, shapeOrderId);
	}

	public final void writeShapes(int cp) throws IOException {
		// Nothing is written, not even the cp, when no shape was added.
		if (shapeIds == null || shapeIds.isEmpty()) {
			return;
		}
		ShapeEntry entry;
		OfficeArtContainer container;
		// write shape
		Set<Integer> keys = shapeIds.keySet();
		// Keys are sorted so shapes are written in ascending index order rather than HashMap
		// iteration order.
		Integer[] indexes = keys.toArray(new Integer[0]);
		Arrays.sort(indexes);
		for (int i = 0; i != indexes.length; i++) {
			Integer shapeId = indexes[i];
			Integer orderId = shapeIds.get(shapeId);
			ShapeBase shape = documentModel.getStyle(orderId);
			// Stays -1 for shapes without an outline, so the record writer gets no anchor index.
			int shapeIndex = -1;

			if (shape.hasOutline()) {
				FspRecord anchor = new FspRecord();
				// The shape text is parsed as the spid; Integer.valueOf throws
				// NumberFormatException if it is not a decimal integer.
				anchor.setSpid(Integer.valueOf(shape.getText()));
				TransformProperty transform = shape.getLayout();
				int left = (int) transform.getOffsetX().getValue();
				int top = (int) transform.getOffsetY().getValue();
				int width = (int) transform.getWidth().getValue();
				int height = (int) transform.getHeight().getValue();
				// Swaps width and height around the same centre: left 0, top 0, width 100, height
				// 40 gives cx 50, cy 20, u 140, then height 100, width 40, left 30, top -30.
				if (shape.isRotatedQuarter()) {
					int cx = left + width / 2, cy = top + height / 2, u = width
							+ height;
					width = u - (height = u - height);
					left = cx - width / 2;
					top = cy - height / 2;
				}

				anchor.setXaLeft(left);
				anchor.setYaTop(top);
				anchor.setXaRight(left + width);
				anchor.setYaBottom(top + height);

				WrapStyle wrapStyle;
				// An explicit wrap style takes precedence over the plain wrap type.
				if ((wrapStyle = shape.getWrapStyle()) != null) {
					anchor.applyAnchorSettings(wrapStyle);
				} else {
					anchor.applyWrapMode(shape.getWrapType());
				}
				shapeIndex = anchorWriter.addShape(shapeId, anchor);
			}
			ShapeRecordWriter writer = new ShapeRecordWriter(shape, shapeIndex,
					this);
			ShapeBase source = writer.shape;
			// Only text shapes and group shapes produce a container; any other kind yields null
			// and adds nothing to the list.
			if ((container = source.isText() ? writer
					.buildSimpleShapeRecord((LeafNode) source, false) : source
					.isGroup() ? writer.buildGroupShapeRecord(
					(ShapeGroup) source, false) : null) != null) {
				listWriter.addShapeContainer(container);
			}
		}
		// The cp is appended only after every shape has been added to the anchor table.
		anchorWriter.addCp(cp);

		int shapeCount = 0;
		int lastSpid = 0;
		// here set new office art content
		if (listWriter.getBlocks() != null
				&& listWriter.getBlocks().length > 0) {
			entry = listWriter.getBlocks()[0];
			if (entry.container != null) {
				HeaderRecord record;
				if ((record = (container = entry.container).getHeaderRecord()) != null) {
					shapeCount = container.getRecordCount();
					lastSpid = container.getLastId();
					record.setRecordCount(shapeCount);
					record.setLastId(lastSpid);
					if (container.getBackground() != null) {
						// A background adds one to the count given to the drawing group but not to
						// the header's record count.
						shapeCount++;
					}
				}
			}
		}
		if (listWriter.getRoot() != null) {
			DrawingGroup drawingGroup;
			if ((drawingGroup = listWriter.getRoot().getDrawingGroup()) != null) {
				drawingGroup.setShapeCount(shapeCount);
				drawingGroup.setDrawingCount(1);
				drawingGroup.setBlockCount(1);
				// Example: lastSpid 1026 gives a max shape id of 2050 and an id range argument of
				// 3.
				drawingGroup.setMaxShapeId(lastSpid + 1024);
				drawingGroup.addIdRange(1, lastSpid - 1024 + 1);
			}
			// The root container is finished last, after the drawing group counts have been set.
			if ((container = listWriter.getRoot().getContainer()) != null) {
				container.finish();
			}
		}
	}

}
