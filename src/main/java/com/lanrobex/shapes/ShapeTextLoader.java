/*
 * Loads the NotesMaster content of a registry entry: the name, the background format, the shape
 * tree and, when present, a notes text style applied to a new Defaults. The background is built in
 * one of two ways, from explicit fill properties or from a reference that is resolved later
 * against a FontScheme.
 */
package com.lanrobex.shapes;

import java.util.HashMap;

import javax.annotation.CheckForNull;

public final class ShapeTextLoader extends SlideBase {

	public String name;

	public Defaults notesStyle;

	public ShapeTextLoader(DocumentContext2 doc, ResourceKey shapeName,
						   PackagePart part, HashMap<ResourceKey, CompositeKey> partCache, Class<?> elementClass,
						   String shapeView) {
		super(doc, elementClass, shapeView, shapeName, part, partCache);
	}

	public final void load(EntityRegistry root,ResourceKey response) {
		// Nothing changes when response is absent. Otherwise the entity must be a PackagePart
		// holding a NotesMaster, or a cast fails.
		if(root.containsKey(response)){
			PackagePart entry = (PackagePart) root.getEntity(response);
			NotesMaster xml = (NotesMaster) entry.getContent();
			if(xml.commonSlideData.name != null){
				name = xml.commonSlideData.name;
			}
			if(xml.commonSlideData.background != null){
				ShapeFormat format = null;
				if(xml.commonSlideData.background.properties !=null){
					FillConverter converter = new FillConverter(packagePart, partKey, imageMap);
					ComplexValue fill = converter.convertFill(xml.commonSlideData.background.properties);
					format = new ShapeFormat(documentContext, xml.commonSlideData.background.properties.shadeToTitle);
					format.setValue(fill);
				}else if(xml.commonSlideData.background.reference !=null){
					format = new ShapeFormat(documentContext, false);
					// Captured in final locals for the resolver, which looks up the index only
					// when given a scheme and falls back to the reference's color.
					final int index = (int) xml.commonSlideData.background.reference.index;
					final LineStyleRef lineRef = xml.commonSlideData.background.reference;
					format.setResolver(new ConstantResolver() {
						@Override
						public final Property2 resolve(FontScheme scheme) {
							return scheme.getScriptFont(index);
						}

						@CheckForNull
						@Override
						public final ColorChoice getFallback() {
							return ColorConverter.convert(lineRef);
						}
					});
				}
				// If the background sets neither properties nor a reference, background becomes
				// null.
				this.background = format;
			}
			shapes = buildShapeTree(xml.commonSlideData.shapeTree);

			// A fresh Defaults is built on each load. Without notesStyle, the field keeps its
			// earlier value.
			if(xml.notesStyle != null){
				this.notesStyle = new Defaults();
				applyTextStyle(this.notesStyle, xml.notesStyle);
			}
		}
	}
}
