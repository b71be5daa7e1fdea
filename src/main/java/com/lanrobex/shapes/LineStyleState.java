/*
 * Fills slide state from a slide master found in an EntityRegistry. Flags, transition, timing and
 * header/footer data are copied, the background becomes a ShapeFormat and the shape tree is
 * rebuilt through buildShapeTree. The master's title, body and other text styles are applied to
 * fresh Defaults objects. The background holds either a fill converted at load time, where the
 * package part, part key and image map resolve picture fills, or a resolver that picks a theme
 * fill by index later.
 */
package com.lanrobex.shapes;

import java.util.HashMap;

import javax.annotation.CheckForNull;

public final class LineStyleState extends SlideBase {

    public LineStyleState(DocumentContext2 documentContext, ResourceKey partKey, PackagePart packagePart,
                          HashMap<ResourceKey, CompositeKey> imageMap, Class<?> ownerClass, String partName) {
        // The arguments are forwarded in the order SlideBase takes them, which differs from this
        // constructor's own order.
        super(documentContext, ownerClass, partName, partKey, packagePart, imageMap);
    }

    private String label;
    public boolean visible;
    public Defaults headStyle;
    public Defaults tailStyle;
    public Defaults middleStyle;

    /**
     * A key the registry does not hold leaves every field as it was. A registered entity must be a
     * PackagePart whose content is a SlideMaster, or the casts throw ClassCastException.
     */
    public final void load(EntityRegistry registry, ResourceKey key) {

        if (registry.containsKey(key)) {
            PackagePart entity = (PackagePart) registry.getEntity(key);
            SlideMaster master = (SlideMaster) entity.getContent();
            visible = master.preserve;
            transition = master.transition;
            timing = master.timing;
            headerFooter = master.headerFooter;
            CommonSlideData slideData;
            // label changes only when the master has a name, so an earlier label survives a master
            // without one.
            if ((slideData = master.commonSlideData).name != null) {
                label = slideData.name;
            }
            if (slideData.background != null) {
                // A background with neither properties nor a reference sets background to null.
                ShapeFormat format = null;
                if (slideData.background.properties != null) {
                    ComplexValue value = (new FillConverter(packagePart, partKey, imageMap))
                            .convertFill(slideData.background.properties);
                    // shadeToTitle is carried over only for a direct fill; the reference form
                    // always passes false.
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
                            // The fallback color is taken from the reference itself.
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
            if (master.textStyles != null) {
                // Each text style is optional, and a missing one leaves its Defaults field as it
                // was.
                if (master.textStyles.titleStyle != null) {
                    headStyle = new Defaults();
                    applyTextStyle(headStyle, master.textStyles.titleStyle);
                }
                if (master.textStyles.bodyStyle != null) {
                    tailStyle = new Defaults();
                    applyTextStyle(tailStyle, master.textStyles.bodyStyle);
                }
                if (master.textStyles.otherStyle != null) {
                    middleStyle = new Defaults();
                    applyTextStyle(middleStyle, master.textStyles.otherStyle);
                }
            }
        }
    }
}
