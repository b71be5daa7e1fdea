package com.lanrobex.office.powerpoint.view;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.lanrobex.shapes.AppendableText;
import com.lanrobex.shapes.Decoration;
import com.lanrobex.shapes.Preconditions;
import com.lanrobex.shapes.ColorSource;
import com.lanrobex.shapes.DocumentContext2;
import com.lanrobex.shapes.DrawableFactory;
import com.lanrobex.shapes.Defaults;
import com.lanrobex.shapes.ElementHolder;
import com.lanrobex.shapes.EnumValue;
import com.lanrobex.shapes.GroupRenderer;
import com.lanrobex.shapes.LayoutReference;
import com.lanrobex.shapes.LogUtil;
import com.lanrobex.shapes.NumberingLevelLookup;
import com.lanrobex.shapes.ParagraphPropertiesGetter;
import com.lanrobex.shapes.Kind;
import com.lanrobex.shapes.NumberingPropertiesGetter;
import com.lanrobex.shapes.Property2;
import com.lanrobex.shapes.PropertyType2;
import com.lanrobex.shapes.RunType;
import com.lanrobex.shapes.SectionPropertiesGetter;
import com.lanrobex.shapes.Shape;
import com.lanrobex.shapes.ShapeFormat;
import com.lanrobex.shapes.ShapeView;
import com.lanrobex.shapes.SimpleGroupShape;
import com.lanrobex.shapes.SlideCommonData;
import com.lanrobex.shapes.SlideEntry;
import com.lanrobex.shapes.SlideLayoutSpec;
import com.lanrobex.shapes.SpanPropertiesGetter;
import com.lanrobex.shapes.TextBoxShape;
import com.lanrobex.shapes.TextMeasurer;
import com.lanrobex.shapes.ScalableUnitConverter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import proguard.annotation.KeepName;
import proguard.annotation.KeepPublicClassMemberNames;

/**
 * Builds slide views, together with their notes, for the slides of a
 * presentation
 *
 */
@KeepName
@KeepPublicClassMemberNames
public class SlideShowNavigator {
    /**
     * The parent presentation reference
     */
    private DocumentContext2 presentation;
    /**
     * Properties of the presentation
     */
    private SectionPropertiesGetter documentProperties;

    /**
     * Constructor
     *
     * @param presentation
     *            the parent presentation reference
     */
    public SlideShowNavigator(DocumentContext2 presentation) {
        this.presentation = presentation;
        this.documentProperties = presentation.getRelationshipsWriter();
    }

    public int getFirstSlideNumber() {
        return documentProperties.getPageWidth();
    }

    public int getSlideCount() {
        return presentation.getSlideCount();
    }

    /**
     * Builds the view for the slide with the given oid: note text from the notes body shape, then
     * master, layout and slide layers with placeholder parents linked, then background render
     * params. Returns null when the presentation has no such slide.
     */
    public SlideView navigateToSlide(ScalableUnitConverter context, int oid) {
        // Get the slide from presentation
        SlideEntry slide = presentation.findSlide(oid);
        if (slide == null) {
            return null;
        }

        // Stays null when the slide has no body shape, so SlideView.getNote can return null.
        SpannableStringBuilder noteData = null;

        // Find body shape in the entry then get the note text and style if
        // available
        TextBoxShape bodyShape = slide.findBodyShape();
        if (bodyShape != null) {
            // Get the notes of the slide
            LayoutReference noteMaster = slide.getNotes();
            // Obtain colorSource of the notes
            ColorSource colorSource = noteMaster.getColorMap();
            // get the text
            AppendableText textdata = bodyShape.getText();
            // Get paragraph properties
            NumberingLevelLookup property = new NumberingLevelLookup(
                    noteMaster.getTextProps());
            // Paragraph property getter
            ParagraphPropertiesGetter paragraphProperty = new ParagraphPropertiesGetter(
                    property);
            SpanPropertiesGetter spanProperty = new SpanPropertiesGetter(
                    property);

            SpannableStringBuilder data = new SpannableStringBuilder();

            // index walks paragraphs in the shape text, while spanStart is the write offset in
            // data. They drift apart because breaks, skipped runs and paragraph ends append a
            // different number of characters than they cover.
            int index = 0;
            int spanStart = 0;
            int paraStart, span, spanLength, paraLength;

            // With text of length 0 or 1, end is at most 0, so the loop never runs and the note is
            // empty.
            final int end = textdata.size() - 1;

            while (index < end) {
                // Start from effective paragraph
                paraStart = bodyShape.getSpanCount(index,
                        PropertyType2.ParagraphProperties);
                // Get the paragraph length
                paraLength = bodyShape.getSpanLength(paraStart,
                        PropertyType2.ParagraphProperties);

                paragraphProperty.load(bodyShape, paraStart);

                span = paraStart;
                // Each step advances span by one run length, so findRunLength must return at least
                // 1 for this loop to end.
                while (span < paraStart + paraLength) {
                    // Get the span run string length
                    spanLength = bodyShape.getSpanLength(span,
                            PropertyType2.SpanProperties);

                    spanProperty.load(bodyShape, paragraphProperty, span);

                    // Check if it's a line break or empty text, if yes we skip
                    // this run (132 is the run type property)
                    Property2 runTypeProperty = spanProperty.directProps
                            .getProperty(132);

                    if (runTypeProperty != null
                            && ((EnumValue) runTypeProperty).getValue() != RunType.None) {

                        RunType runType = spanProperty.getRunType();
                        // A Br run appends one newline whatever its length, so spanStart moves by
                        // 1 while span moves by spanLength.
                        if (runType == RunType.Br) {
                            data.append('\n');

                            spanStart++;
                            span += spanLength;
                            continue;
                        } else if (runType == RunType.EmptyText) {
                            span += spanLength;
                            continue;
                        }
                    }

                    // This must run before the measurer is read below for bold, italic and
                    // decoration.
                    spanProperty.applyTo(context, colorSource);

                    TextMeasurer measurer = context.getTextMeasurer();

                    // The span offsets below assume this appends exactly spanLength characters.
                    data.append(textdata.subText(span, spanLength));

                    // Apply style for the span
                    int styleType = 0;
                    if (measurer.isItalic()) {
                        if (measurer.isBold()) {
                            styleType = android.graphics.Typeface.BOLD_ITALIC;
                        } else {
                            styleType = android.graphics.Typeface.ITALIC;
                        }
                    } else if (measurer.isBold()) {
                        styleType = android.graphics.Typeface.BOLD;
                    }
                    // styleType 0 is Typeface.NORMAL, so a StyleSpan is set even on plain text.
                    CharacterStyle style = new StyleSpan(styleType);

                    // With EXCLUSIVE_EXCLUSIVE, the runs appended after this one do not take this
                    // style.
                    data.setSpan(style, spanStart, spanStart + spanLength,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Apply decoration
                    if (measurer.getDecoration() != Decoration.NONE) {
                        UnderlineSpan uspan = new UnderlineSpan();
                        data.setSpan(uspan, spanStart, spanStart + spanLength,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    spanStart += spanLength;
                    span += spanLength;
                }
                // For example, spans of 5 and 3 characters get ranges 0 to 5 and 5 to 8, this
                // newline sits at 8, and the next paragraph starts at 9.
                data.append('\n');
                spanStart++;
                index += paraLength;
            }
            noteData = data;

        }

        // Now render the master, layout and slide shapes
        // Get the master shape
        SlideLayoutSpec masterShape = Preconditions.checkNotNull(slide
                .getMasterLayout());
        // Obtain common data
        SlideCommonData parent = Preconditions
                .checkNotNull(masterShape.getCommonData());

        SimpleGroupShape group;
        NumberingLevelLookup baseReference = Defaults.DEFAULT_NUMBERING;
        SectionPropertiesGetter model = presentation.getRelationshipsWriter();
        // 2229 is the default text property
        ElementHolder holder = (ElementHolder) model.source
                .getProperty(2229);
        NumberingLevelLookup textProperty = new NumberingLevelLookup(
                (holder != null ? (Defaults) holder.getElement()
                        : Defaults.DEFAULT));
        textProperty.parent = baseReference;

        // Create master shape rendering
        // Master placeholders are kept by key and by index
        Map<String, ShapeView> masterShapeKeys = new HashMap<String, ShapeView>();
        Map<Integer, ShapeView> masterShapeIds = new HashMap<Integer, ShapeView>();
        // Slide master shapes
        group = parent.getContext();
        GroupRenderer masterLayer = new GroupRenderer(context, parent, group);
        ShapeView p;
        // Master placeholders are only kept for parent lookup and are not added to the layer.
        // Other master shapes are added only when slide.getHidden() and the layout's
        // getShowMaster() are both true.
        Iterator masterIterator = group.childIterator();
        while (masterIterator.hasNext()) {
            Shape refGroup = (Shape) masterIterator.next();
            p = DrawableFactory.create(context, parent, refGroup, masterLayer);
            if (refGroup.isGroup()) {
                NumberingPropertiesGetter unit = refGroup.getBounds();
                String key = SlideShowNavigator.createPageKey(
                        unit.getNumberFormat(), unit.getStartAt());

                // HashMap.put replaces the entry, so a later placeholder with the same key wins.
                masterShapeKeys.put(key, p);

                // Placeholders with no index can only be found by key.
                if (unit.getStartAt() != null) {
                    masterShapeIds.put(unit.getStartAt(), p);
                }
            } else {
                // Add shape then
                if (slide.getHidden() && masterShape.getShowMaster()) {
                    masterLayer.addChild(p);
                }
            }
        }

        // Create layout shape rendering
        // Create layout keys and layout table parallel to master table
        Map<String, ShapeView> layoutShapeKeys = new HashMap<String, ShapeView>();
        Map<Integer, ShapeView> layoutShapeIds = new HashMap<Integer, ShapeView>();
        // Now seek and create layout shape rendering
        group = masterShape.getContext();
        GroupRenderer layoutLayer = new GroupRenderer(context, masterShape, group);
        ShapeView v;
        Iterator layoutIterator = group.childIterator();
        while (layoutIterator.hasNext()) {
            Shape vGroup = (Shape) layoutIterator.next();
            v = DrawableFactory.create(context, masterShape, vGroup, layoutLayer);

            if (vGroup.isGroup()) {
                NumberingPropertiesGetter unit = vGroup.getBounds();

                String layKey = SlideShowNavigator.createPageKey(
                        unit.getNumberFormat(), unit.getStartAt());

                // Obtain parent common shape, we first go by these ids, if not
                // available then lookup by keys
                Integer id = unit.getStartAt();
                ShapeView parentCommonShape = null;
                if (id != null) {
                    parentCommonShape = masterShapeIds.get(id);
                }
                // If we don't have a parent shape, search by key
                if (parentCommonShape == null) {
                    parentCommonShape = masterShapeKeys.get(layKey);
                }

                // Link parent common shape with this current vGroup if
                // available
                if (parentCommonShape != null) {
                    v.setParent(parentCommonShape);
                }

                // As with the master, a later layout placeholder with the same key replaces the
                // earlier one.
                layoutShapeKeys.put(layKey, v);
                if (id != null) {
                    layoutShapeIds.put(id, v);
                }
            } else {
                // Add universal shapes
                if (slide.getHidden()) {
                    layoutLayer.addChild(v);
                }
            }

        }

        // Create slide shape rendering, here we go through each shape
        // and construct direct parent
        ShapeView view;
        Integer id;
        // Lookup key
        String lookupKey;
        // Parent shape
        ShapeView parentShape;
        // Slide shape
        group = slide.getContext();
        GroupRenderer slideLayer = new GroupRenderer(context, slide, group);
        Iterator slideIterator = group.childIterator();
        while (slideIterator.hasNext()) {
            Shape sGroup = (Shape) slideIterator.next();
            // Unlike master and layout shapes, every slide shape is added to the slide layer,
            // whether it is a placeholder or not.
            view = DrawableFactory.create(context, slide, sGroup, slideLayer);
            if (sGroup.isGroup()) {
                NumberingPropertiesGetter unit = sGroup.getBounds();

                lookupKey = SlideShowNavigator.createPageKey(
                        unit.getNumberFormat(), unit.getStartAt());
                parentShape = null;
                // Lookup in layout ids
                id = unit.getStartAt();
                if (id != null) {
                    parentShape = layoutShapeIds.get(id);

                    if (parentShape == null) {
                        parentShape = masterShapeIds.get(id);
                    }
                }

                if (parentShape == null) {
                    // Then lookup key
                    parentShape = layoutShapeKeys.get(lookupKey);
                    if (parentShape == null) {
                        // Then lookup master
                        parentShape = masterShapeKeys.get(lookupKey);
                    }
                }

                if (parentShape != null) {
                    // Link slide shape's direct parent
                    view.setParent(parentShape);
                } else {
                    // A placeholder with no parent is still added, unlinked, and only its key is
                    // logged.
                    LogUtil.warn(lookupKey);
                }
            }
            slideLayer.addChild(view);
        }

        SlideView slideView = new SlideView(presentation, masterLayer,
                layoutLayer, slideLayer);
        slideView.setNote(noteData);
        // Slide properties: the slide overrides the layout, which overrides
        // the master
        ShapeFormat textStyle = parent.getTextStyle();
        if (masterShape.getTextStyle() != null) {
            textStyle = masterShape.getTextStyle();
        }
        if (slide.getTextStyle() != null) {
            textStyle = slide.getTextStyle();
        }
        // Set render parameters
        if (textStyle != null) {
            // Render params are set only when some level has a text style. Without one, no
            // background fill is set and drawOnCanvas draws only the layers.
            slideView.setRenderParams(textStyle.resolve(parent.getRoot()),
                    textStyle.getFallback());
        }
        // Update change for render param at current state
        slideView.prepare();
        return slideView;
    }

    /**
     * Create shape key
     * @param type
     * @param index
     * @return the key built from the type
     */
    private static String createPageKey(Kind type, Integer index) {
        // Throws only when both are null. The key uses the type alone, so index only takes part in
        // this check. For example, a null type with index 3 gives "null_0".
        if (type == null && index == null) {
            throw new IllegalArgumentException();
        }

        return String.valueOf(type) + "_0";
    }
}
