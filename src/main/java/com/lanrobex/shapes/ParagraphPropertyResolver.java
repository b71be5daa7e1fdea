/*
 * Resolves a property id for the span at one position by falling through the span's own
 * properties, then its character style, then its paragraph style, with getDefaultProperty as the
 * last resort. attach must run before any getter, since it sets the span properties, position,
 * store and context that findProperty reads; reset clears them again. Both style lookups are
 * cached behind flags: the character style is redone after every attach, while the paragraph style
 * survives attaches that move forward inside the same paragraph. Each attach pushes the previous
 * span's properties onto propertyStack, which hasBorderChange and peekSpanProperties read.
 */
package com.lanrobex.shapes;

import java.util.Stack;

/**
 * Resolves text properties of a span from its direct formatting,
 * its character style and its paragraph style.
 */
public final class ParagraphPropertyResolver extends RunPropertyResolver {
  private boolean initialized;
  private boolean checked;

  /**
   * Inclusive last position of the current span: position 10 with a span length of 5 gives 14.
   */
  public int spanEnd;
  public PropertySet2 spanProperties;

  private DocumentModelView storyStore;
  private int position;
  /**
   * Cached paragraph style for the current paragraph; it is valid only while paragraphResolved is
   * true and may be null when the document has no relations.
   */
  private Style2 defaultNumbering;
  /**
   * Cached character style for the current span; it is valid only while styleChecked is true.
   */
  private Style2 styleNumbering;

  private boolean styleChecked;
  private boolean paragraphResolved;
  /**
   * Inclusive last position of the cached paragraph, which attach compares against to decide
   * whether defaultNumbering still applies.
   */
  private int paragraphEnd;

  public ParagraphPropertyResolver() {
    initialized = false;
    checked = false;
  }

  /**
   * The getters below cast the result without null checks, so they expect getDefaultProperty to
   * supply every id they ask for.
   */
  private Property resolveProperty(final int id) {
    Property p;
    if ((p = findProperty(id)) == null) {
      p = getDefaultProperty(id);
    }
    return p;
  }

  /**
   * After reset, spanProperties and storyStore are null, so attach must be called again before
   * findProperty or any getter.
   */
  public final void reset() {
    position = -1;
    context = null;
    storyStore = null;
    spanProperties = null;
    styleNumbering = null;
    defaultNumbering = null;
    paragraphResolved = false;
    styleChecked = false;
    propertyStack.removeAllElements();
  }

  /**
   * Order of precedence: a highlight on id 119 with a nonzero index, then a non-auto color on 109,
   * then the inverse of a non-auto color on 108, and otherwise opaque white.
   */
  public final int getShadingColor() {
    final HighlightProperty shadingProperty = (HighlightProperty) resolveProperty(119);
    if (shadingProperty.getIndex() != 0) {
      return shadingProperty.getColor();
    }

    final ColorProperty colorProperty = (ColorProperty) resolveProperty(109);
    if (!colorProperty.isAuto()) {
      return colorProperty.getArgb();
    }

    final ColorProperty autoColorProperty = (ColorProperty) resolveProperty(108);
    if (!autoColorProperty.isAuto()) {
      // opaque inverse of the color
      return 0xFF000000 | (0xFFFFFFFF ^ autoColorProperty.getRgb());
    }

    return 0xFFFFFFFF;
  }

  public final int getSpaceBefore() {
    return ((IntValue) resolveProperty(112)).getValue();
  }

  public final int getLeftIndent() {
    return ((IntValue) resolveProperty(107)).getValue();
  }

  public final int getSpaceAfter() {
    return ((IntValue) resolveProperty(106)).getValue();
  }

  /**
   * Unlike findProperty, this never stops at the style levels and also falls back to the default
   * value.
   */
  @Override
  public final Property getProperty(final int i) {
    return resolveProperty(i);
  }

  /**
   * Returns null when none of the three levels has the id; the default is added only by
   * resolveProperty.
   */
  @Override
  public final Property findProperty(final int id) {
    // first check the direct formatting of the span ...
    Property prop = spanProperties.get(id);
    if (prop != null) {
      return prop;
    }

    // Id 0 of the span properties holds the character style index; when it is absent, the default
    // character style is used. When the context has no relations, the cached style stays null.
    if (!styleChecked) {
      Style2 styleNumbering = null;
      final IntValue characterStyleRef = (IntValue) spanProperties.get(0);
      final DocumentContext dctx = context;
      if (dctx.getRelations() != null) {
        if (characterStyleRef == null) {
          styleNumbering = dctx.getRelations().getDefaultCharacterStyle();
        } else {
          styleNumbering = dctx.getRelations().getStyle(characterStyleRef.getValue());
          // A Hyperlink style is replaced by the default character style if any tag at this
          // position has a string at id 700 that, after trimming, starts with
          // Attribute.TAG_PREFIX; the loop stops at the first match.
          if (styleNumbering != null && styleNumbering.getName().equals("Hyperlink")) {
            // a hyperlink inside a tag with the matching prefix uses the default character style
            boolean characterSet = false;

            // The tags are iterated while holding the store root's monitor, so the walk is
            // serialized with any other code that locks the same root object.
            synchronized (storyStore.getRoot()) {
              PropertyIterator spans = storyStore.getTags(position);
              while (spans.hasNext() && !characterSet) {
                final PropertySet2 tagProperties = (PropertySet2) spans.next();
                final String tag = tagProperties.getString(700, "").trim();
                if (tag.startsWith(Attribute.TAG_PREFIX)) {
                  characterSet = true;
                }
              }
            }

            if (characterSet) {
              styleNumbering = dctx.getRelations().getDefaultCharacterStyle();
            }
          }
        }
      }
      this.styleNumbering = styleNumbering;
      styleChecked = true;
    }

    // ... then the character style ...
    prop = getStyleProperty(styleNumbering, id);
    if (prop != null) {
      return prop;
    }

    // The paragraph lookup runs at most once per paragraph. For a paragraph length of 20 counted
    // from position 10, paragraphEnd becomes 10 + 20 - 1 = 29.
    if (!paragraphResolved) {
      Style2 defaultNumbering = null;
      final PropertySet2 paragraphProperties = storyStore.getProperties(position, PropertyType.paragraphProperties);
      paragraphEnd = storyStore.getLength(position, PropertyType.paragraphProperties) + position - 1;

      final IntValue paragraphStyleRef = (IntValue) paragraphProperties.get(0);
      final DocumentContext fctx = context;
      if (fctx.getRelations() != null) {
        if (paragraphStyleRef == null) {
          defaultNumbering = fctx.getRelations().getDefaultParagraphStyle();
        } else {
          defaultNumbering = fctx.getRelations().getStyle(paragraphStyleRef.getValue());
        }
      }

      this.defaultNumbering = defaultNumbering;
      paragraphResolved = true;
    }

    // ... and finally the paragraph style
    return getStyleProperty(defaultNumbering, id);
  }

  /**
   * Mirrors getShadingColor with the ids swapped: a non-auto 108 first, then the inverse of a
   * non-auto 109, and otherwise opaque black.
   */
  public final int getTextColor() {
    final ColorProperty textColorProperty = (ColorProperty) resolveProperty(108);
    if (!textColorProperty.isAuto()) {
      return textColorProperty.getArgb();
    }

    final ColorProperty autoColorProperty = (ColorProperty) resolveProperty(109);
    if (!autoColorProperty.isAuto()) {
      // opaque inverse of the color
      return 0xFF000000 | (0xFFFFFFFF ^ autoColorProperty.getRgb());
    }

    return 0xFF000000;
  }

  public final int getOutlineLevel() {
    return ((IntValue) resolveProperty(114)).getValue();
  }

  public final int getFillColor() {
    final ColorProperty fillColorProperty = (ColorProperty) resolveProperty(113);
    // When 113 is missing or auto, the fill color falls back to the text color.
    if (fillColorProperty != null && !fillColorProperty.isAuto()) {
      return fillColorProperty.getArgb();
    } else {
      return getTextColor();
    }
  }

  public final void attach(final DocumentContext dctx, final DocumentModelView store, final int position) {
    // The old span is pushed before it is overwritten, so the stack top is always the previously
    // attached span; the stack only grows until reset empties it.
    if (this.spanProperties != null) {
    	propertyStack.push(this.spanProperties);
    }
    this.initialized = false;
    this.checked = false;
    this.spanProperties = store.getProperties(position, PropertyType.spanProperties);
    spanEnd = position + store.getLength(position, PropertyType.spanProperties) - 1;
    styleChecked = false;
    if (paragraphResolved) {
      // With a cached paragraph ending at 29 and an old position of 12, attach(15) keeps the
      // cache, while attach(12), attach(8) or attach(30) clears it.
      if (this.position >= position || position > paragraphEnd) {
        paragraphResolved = false;
      }
    }
    this.position = position;
    this.context = dctx;
    this.storyStore = store;
  }

  /**
   * Returns null for an empty stack instead of letting Stack.peek throw EmptyStackException.
   */
  private PropertySet2 peekSpanProperties() {
	  PropertySet2 sps ;
	  if(propertyStack.isEmpty())
		  sps = null;
	  else
		  sps =  propertyStack.peek();
	  return  sps;
  }

  /**
   * Returns false when there is no previous span, or when only the current span has id 138.
   * Differences are computed only when both spans reach a style through 138 and then 1805 and all
   * three difference sets are non-null with a non-empty final set; every other path returns true.
   */
  public final boolean hasBorderChange() {
    final PropertySet2 prev = peekSpanProperties();
    if (prev != null) {
      final StyleProperty parentTextProperties = (StyleProperty) prev.get(138);
      final StyleProperty currentTextProperties = (StyleProperty) spanProperties.get(138);
      if (currentTextProperties != null) {
        if (parentTextProperties == null) {
          return false;
        }
        final ChildProperties preRunProp = (ChildProperties) parentTextProperties.getStyle();
        final ChildProperties runProp = (ChildProperties) currentTextProperties.getStyle();
        final StyleProperty preBorderRef = (StyleProperty) preRunProp.get(1805);
        final StyleProperty borderRef = (StyleProperty) runProp.get(1805);
        if (preBorderRef != null && borderRef != null) {
          final RunProperties preStyle = (RunProperties) preBorderRef.getStyle();
          final RunProperties style = (RunProperties) borderRef.getStyle();
          final SparsePropertySet preStyleChange = prev.difference(preStyle);
          final SparsePropertySet styleChange = spanProperties.difference(style);
          SparsePropertySet change;
          if (preStyleChange != null && styleChange != null
              && (change = styleChange.difference(preStyleChange)) != null && !change.isEmpty()) {
            if (change.properties.size() == 0) {
              return true;
            }
            return false;
          }
        }
      }
      return true;
    }
    return false;
  }

  /**
   * Whether the attached paragraph carries a formatting revision (pPrChange, kept in slot 296).
   */
  public final boolean isRevisedParagraph() {
    // A null store, as after reset, yields false rather than throwing.
    final PropertySet2 paragraph = storyStore == null ? null
        : storyStore.getProperties(position, PropertyType.paragraphProperties);
    return paragraph != null && paragraph.get(296) != null;
  }

  public final boolean isKeepNext() {
    return ((BooleanProperty) resolveProperty(105)).getValue();
  }

  /**
   * Only the span's own properties are checked, not its styles; hasFrame does the same for id 125.
   */
  public final boolean hasTabs() {
   return spanProperties.getProperty(124) != null;
  }

  public final boolean hasFrame() {
    return spanProperties.getProperty(125) != null;
  }

  /**
   * Works on a copy, so removing ids never alters spanProperties. It subtracts the style reached
   * through 138 and then 1805, drops ids above 130, and reports whether anything is left.
   */
  public final boolean isListItem() {
    SparsePropertySet change = new SparsePropertySet();
    spanProperties.copyTo(change);
    StyleProperty ref = (StyleProperty) change.get(138);
    if (!(ref == null)) {
      ChildProperties textProperties = (ChildProperties) ref.getStyle();
      if (!(textProperties == null)) {
        StyleProperty parentTextProperties = (StyleProperty) textProperties.get(1805);
        if ((parentTextProperties == null)) {
          return false;
        }
        RunProperties style = ((RunProperties) parentTextProperties.getStyle());
        if ((style == null)) {
          return false;
        }
        SparsePropertySet r = new SparsePropertySet();
        change = change.difference(style);
        int size = change.properties.size();
        int num = 0;
        // drop ids above 130; later keys move down as entries are removed
        for (int i = 0; i < size; i++) {
          // With keys [100, 140, 150]: i=0 keeps 100, i=1 reads slot 1 and removes 140, and i=2
          // reads slot 2-1=1 and removes 150, leaving only 100.
          int index = change.properties.keyAt(i - num);
          if (index > 130) {
            change.remove(index);
            num = num + 1;
          }
        }
        if (!change.isEmpty())
          return true;
        else
          return false;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  public final boolean hasNumbering() {
    // A stored value of -1 counts the same as an absent id.
    return spanProperties.getInt(121, -1) == -1 ? false : true;
  }

  public final boolean hasOutline() {
    return spanProperties.getInt(139, -1) == -1 ? false : true;
  }

  public final boolean isKeepLines() {
    return ((BooleanProperty) resolveProperty(104)).getValue();
  }

  public final int getAlignment() {
    return ((IntValue) resolveProperty(100)).getValue();
  }

  public final boolean isAlignedLeft() {
    // Id 115 values 1 to 4 map to left, center, right and justify, so the RunProperties default of
    // 0 matches none of them.
    final IntValue prop = (IntValue) resolveProperty(115);
    return prop != null && prop.getValue() == 1;
  }

  public final boolean isAlignedCenter() {
    final IntValue prop = (IntValue) resolveProperty(115);
    return prop != null && prop.getValue() == 2;
  }

  public final boolean isAlignedRight() {
    final IntValue prop = (IntValue) resolveProperty(115);
    return prop != null && prop.getValue() == 3;
  }

  public final boolean isAlignedJustify() {
    final IntValue prop = (IntValue) resolveProperty(115);
    return prop != null && prop.getValue() == 4;
  }

  public final boolean isWidowControl() {
    return ((BooleanProperty) resolveProperty(127)).getValue();
  }

  public final boolean isPageBreakBefore() {
    return ((BooleanProperty) resolveProperty(128)).getValue();
  }

  @Override
  public final boolean hasDirectFormatting() {
    // Apart from the boolean at id 126, each term checks only the span's own properties.
    return getBoolean(126, false) || hasNumbering() || hasFrame() || hasTabs() || hasOutline();
  }

    /**
     * Span properties of the previously attached spans; the top is the most recent one.
     */
    public Stack<PropertySet2> propertyStack = new Stack<PropertySet2>();
}
