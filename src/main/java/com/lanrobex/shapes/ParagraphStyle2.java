/*
 * Fills slide-level fields from a Slide stored in the entity registry: the visibility flags, the
 * transition, the name, a background format and the shape tree built by the base class.
 */
package com.lanrobex.shapes;

import java.util.HashMap;

import javax.annotation.CheckForNull;

public final class ParagraphStyle2 extends SlideBase {

	private int level;
	private int index;

	public String name;
	public boolean bold;
	public boolean showMasterAnimation;
	public boolean showMasterShapes;

	public ParagraphStyle2(int level, int index, DocumentContext2 context,
						   Class<?> clazz, String name, ResourceKey key,
						   PackagePart part, HashMap<ResourceKey, CompositeKey> map,
						   EntityRegistry registry) {
		super(context, clazz, name, key, part, map, registry);
		this.level = level;
		this.index = index;
	}

	public ParagraphStyle2() {
	}

	/**
	 * Does nothing when the registry lacks the key; a present entry must be a PackagePart whose
	 * content is a Slide, or the casts throw ClassCastException.
	 */
	public final void load(EntityRegistry registry, ResourceKey key) {
		if (registry.containsKey(key)) {
			PackagePart entity = (PackagePart) registry.getEntity(key);
			Slide slide = (Slide) entity.getContent();

			this.bold = slide.show;
			this.showMasterAnimation = slide.showMasterPlaceholderAnimations;
			this.showMasterShapes = slide.showMasterShapes;
			this.transition = slide.transition;

			CommonSlideData data = slide.commonSlideData;
			// A missing name keeps the current value instead of clearing it.
			if (data.name != null) {
				this.name = data.name;
			}
			if (data.background != null) {
				// Explicit fill properties take precedence over a style reference; when neither is
				// set, format stays null and the background is cleared.
				ShapeFormat format = null;
				if (data.background.properties != null) {
					FillConverter converter = new FillConverter(
							this.packagePart, this.partKey, this.imageMap);
					ComplexValue value = converter
							.convertFill(data.background.properties);
					format = new ShapeFormat(
							this.documentContext, data.background.properties.shadeToTitle);
					format.setValue(value);
				} else if (data.background.reference != null) {
					format = new ShapeFormat(this.documentContext, false);
					// Index and reference are captured in finals so the anonymous resolver can
					// look up the script font and the fallback color later, once a font scheme is
					// supplied.
					final int scriptId = (int) data.background.reference.index;
					final LineStyleRef lineStyle = data.background.reference;
					format.setResolver(new ConstantResolver() {

						@Override
						public final Property2 resolve(
								FontScheme scheme) {
							return scheme
									.getScriptFont(scriptId);
						}

						@Override
						@CheckForNull
						public final ColorChoice getFallback() {
							return ColorConverter.convert(lineStyle);
						}

					});
				}
				this.background = format;
			}
			this.shapes = this.buildShapeTree(data.shapeTree);
		}
	}

}
