/*
 * Fills slide state from a slide layout found in an EntityRegistry. Layout flags, transition and
 * header/footer data are copied, and matchingName, layoutType and label are replaced only when
 * present. The background becomes a ShapeFormat and the shape tree is rebuilt through
 * buildShapeTree. The background is either a fill converted at load time, using the package part,
 * part key and image map for picture fills, or a resolver that picks a theme fill by index later,
 * with the reference's color as fallback. Unlike the master loader, no timing or text styles are
 * read here.
 */
package com.lanrobex.shapes;

import java.util.HashMap;

import javax.annotation.CheckForNull;

public final class StyleState extends SlideBase {

    public StyleState(DocumentContext2 documentContext, Class<?> ownerClass, String partName, ResourceKey partKey,
                      PackagePart packagePart, HashMap<ResourceKey, CompositeKey> imageMap) {
        // The arguments are forwarded in the same order SlideBase takes them.
        super(documentContext, ownerClass, partName, partKey, packagePart, imageMap);
    }

    private String label;
    public boolean showMasterShapes;
    public boolean showMasterAnimation;
    public String matchingName;
    public SlideLayoutSpec.LayoutType layoutType;
    public boolean locked;
    public boolean hidden;

    /**
     * An unknown key leaves every field unchanged. A registered entity that is not a PackagePart
     * holding a SlideLayoutElement makes the casts throw ClassCastException.
     */
    public final void load(EntityRegistry registry, ResourceKey key) {
        if (registry.containsKey(key)) {
            PackagePart entity = (PackagePart) registry.getEntity(key);
            SlideLayoutElement layout = (SlideLayoutElement) entity.getContent();
            showMasterShapes = layout.showMasterSp;
            showMasterAnimation = layout.showMasterPhAnim;
            transition = layout.transition;
            headerFooter = layout.headerFooter;
            if (layout.matchingName != null) {
                matchingName = layout.matchingName;
            }
            if (layout.type != null) {
                // DrawingAttributeParser turns the type string into a LayoutType, and a missing
                // type keeps the previous layoutType.
                layoutType = DrawingAttributeParser.parseSlideLayoutType(layout.type);
            }
            // locked and hidden are copied from preserve and userDrawn as they stand.
            locked = layout.preserve;
            hidden = layout.userDrawn;

            CommonSlideData slideData;
            if ((slideData = layout.commonSlideData).name != null) {
                label = slideData.name;
            }
            if (slideData.background != null) {
                // With neither properties nor a reference, background ends up null.
                ShapeFormat format = null;

                if (slideData.background.properties != null) {
                    ComplexValue value = (new FillConverter(packagePart, partKey, imageMap))
                            .convertFill(slideData.background.properties);
                    // shadeToTitle is carried over only for a direct fill; a reference always gets
                    // false.
                    format = new ShapeFormat(documentContext, slideData.background.properties.shadeToTitle);
                    format.setValue(value);
                } else if (slideData.background.reference != null) {
                    format = new ShapeFormat(documentContext, false);
                    final int index = (int) slideData.background.reference.index;
                    final LineStyleRef reference = slideData.background.reference;
                    // the fill is looked up in the theme by its index when the theme is known
                    format.setResolver(new ConstantResolver() {
                        @Override
                        @CheckForNull
                        public ColorChoice getFallback() {
                            return ColorConverter.convert(reference);
                        }

                        @Override
                        public Property2 resolve(FontScheme scheme) {
                            return scheme.getScriptFont(index);
                        }
                    });
                }
                background = format;
            }
            shapes = buildShapeTree(slideData.shapeTree);

        }
    }
}
