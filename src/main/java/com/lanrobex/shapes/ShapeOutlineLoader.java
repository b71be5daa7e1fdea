/*
 * Loads the NotesSlide content of a registry entry into the fields this class declares and
 * inherits: the master-shape and master-animation flags, the name, the background format and the
 * shape tree. A background comes either from explicit fill properties or from a reference that is
 * resolved later against a scheme.
 */
package com.lanrobex.shapes;

import java.util.HashMap;

import javax.annotation.CheckForNull;

public final class ShapeOutlineLoader extends SlideBase {

	public boolean showMasterShapes;

	public boolean showMasterAnimation;

	public String name;

	public ShapeOutlineLoader(DocumentContext2 doc, Class<?> owner, String shapeView,
							  ResourceKey partName, PackagePart part, HashMap<ResourceKey, CompositeKey> partCache,
							  EntityRegistry entityRoot) {
		super(doc, owner, shapeView, partName, part, partCache,entityRoot);
	}

	/**
	 * Does nothing when response is absent. Otherwise the entity must be a PackagePart holding a
	 * NotesSlide, or the cast fails. name keeps its earlier value when the slide has no name.
	 */
	public final void load(EntityRegistry root,ResourceKey response) {
		if(root.containsKey(response)){
			PackagePart entry = (PackagePart) root.getEntity(response);
			NotesSlide slideXml = (NotesSlide) entry.getContent();
			showMasterShapes = slideXml.showMasterSp;
			showMasterAnimation = slideXml.showMasterPhAnim;
			if(slideXml.commonSlideData.name != null){
				name = slideXml.commonSlideData.name;
			}
			if(slideXml.commonSlideData.background != null){
				ShapeFormat format = null;
				if(slideXml.commonSlideData.background.properties !=null){
					// Built with the inherited part, key and image map, so picture backgrounds
					// resolve against this part's relationships.
					FillConverter converter = new FillConverter(packagePart, partKey, imageMap);
					ComplexValue fill = converter.convertFill(slideXml.commonSlideData.background.properties);
					format = new ShapeFormat(documentContext, slideXml.commonSlideData.background.properties.shadeToTitle);
					format.setValue(fill);
				}else if(slideXml.commonSlideData.background.reference !=null){
					format = new ShapeFormat(documentContext, false);
					// The index and reference are captured in final locals so the resolver can use
					// them once a FontScheme is supplied. The reference's color serves as the
					// fallback.
					final int index = (int) slideXml.commonSlideData.background.reference.index;
					final LineStyleRef lineRef = slideXml.commonSlideData.background.reference;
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
				// A background with neither properties nor a reference sets background to null.
				this.background = format;
			}

			shapes = buildShapeTree(slideXml.commonSlideData.shapeTree);
		}
	}
}
