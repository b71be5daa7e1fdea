package com.lanrobex.shapes;

/**
 * Resolves properties for one paragraph's list id and level. Call init before any lookup. The
 * level overrides are resolved once and cached until init or reset.
 */
public final class StyleResolver extends RunPropertyResolver
{

  /**
   * List override used in the current level. Null if no overriding list is
   * specified. Cached.
   */
  private Style2 listOverride;

  boolean dirty;

  /**
   * Paragraph list id
   */
  int listId;

  /**
   * Paragraph level
   */
  int listLevel;

  /**
   * Properties of the current list level. Built lazily.
   */
  public PropertySet2 paragraphProps;

  Style2 tabs;

  /**
   * Paragraph properties from the style.
   */
  private PropertySet2 styleProps;

  /**
   * This is where direct paragraph properties are stored.
   */
  private PropertySet2 directProps;
  private PropertySet2 numberingOverride;
  private PropertySet2 levelOverride;

  private boolean resolved;

  private PropertyReader defaults;

  /**
   * listId, listLevel, directProps and styleProps survive a reset. defaults becomes null, so call
   * init again before getRunProperty.
   */
  public final void reset()
  {
    context = null;
    defaults = null;
    dirty = false;
    tabs = null;
    resolved = false;
    paragraphProps = null;
    numberingOverride = null;
    levelOverride = null;
    listOverride = null;
  }

  public final String getStyleName()
  {
    IntValue val;
    int id;
    // Property 100 must resolve to an IntValue. Its value is used as a part id.
    val = (IntValue) lookup(100);
    id = val.getValue();
    return this.context.getPartName(id);
  }

  /**
   * Returns the properties of the given list level, taken from the direct
   * properties, then from the style, else the defaults.
   */
  public final PropertySet2 getLevelProperties(int currLevel)
  {
    PropertySet2 res = null;
    // Direct properties win over the style. currLevel must be a valid index into levelPropertyIds.
    PropertyRef prop = (PropertyRef) this.directProps.getProperty(
        PropertyIds.levelPropertyIds[currLevel]);
    if (prop != null)
    {
      res = prop.get();
    }
    if (res == null && this.styleProps != null)
    {
      prop = (PropertyRef) this.styleProps.getProperty(
          PropertyIds.levelPropertyIds[currLevel]);
      if (prop != null)
      {
        res = prop.get();
      }
    }
    if (res == null)
    {
      // Because of this fallback the method never returns null.
      res = DefaultParagraphProps.DEFAULT;
    }
    return res;
  }

  /**
   * Missing ids fall back to the paragraph defaults. DEFAULT sets only 900, 902, 903, 905, 906 and
   * 908, so other ids can still come back null.
   */
  public static Property getPropertyFrom(PropertySet2 props, int propertyId)
  {
    Property res;
    res = props.getProperty(propertyId);
    if (res == null)
    {
      res = DefaultParagraphProps.DEFAULT.getProperty(propertyId);
    }
    return res;
  }

  private Property lookup(int propertyId)
  {
    Property property;
    // The run-property chain is tried first. getDefaultProperty is used only when that chain returns
    // null, which is always the case for 106 and 113.
    property = findProperty(propertyId);
    if (property == null)
    {
      property = getDefaultProperty(propertyId);
    }
    return property;
  }

  public final int getLevel()
  {
    int res;
    resolveOverrides();
    // Returns property 902 of the resolved level properties. The value is 0 when neither the
    // direct properties nor the style set it.
    res = ((IntValue) getPropertyFrom(this.paragraphProps,
        902)).getValue();
    return res;
  }

  /**
   * Looks up a property in the level override, then in the list override.
   */
  public final Property getListProperty(int id)
  {
    Property prop = null;

    resolveOverrides();

    if (levelOverride != null)
    {
      prop = levelOverride.getProperty(id);
    }

    if (prop == null && listOverride != null)
    {
      // The paragraph defaults fill in only through the list override. With no list override, a
      // miss in the level override returns null.
      prop = getPropertyFrom(listOverride, id);
    }
    return prop;
  }

  @Override
  public final Property getProperty(int propertyId)
  {
    return lookup(propertyId);
  }

  /**
   * Looks up a property in the numbering override, then in the paragraph
   * defaults, then in the list override.
   */
  @Override
  public final Property findProperty(int propertyId)
  {
    Property prop = null;

    resolveOverrides();

    if (numberingOverride != null)
    {
      prop = numberingOverride.getProperty(propertyId);
    }

    // Properties 106 and 113 are never taken from the defaults.
    if (prop == null && propertyId != 106
        && propertyId != 113)
    {
      prop = this.defaults.findProperty(propertyId);
    }

    // The list override is the last resort, so the numbering override and the defaults take
    // precedence over it.
    if (prop == null && listOverride != null)
    {
      prop = getStyleProperty(listOverride, propertyId);
    }
    return prop;
  }

  /**
   * Initializes the properties for the given list id and level.
   */
  public final void init(DocumentContext man, int listId1, int listLevel1,
      PropertyReader other)
  {
    // Key 800 of the list part names a style part. If that style has key 803, its numbering
    // reference is followed, and the referenced part, or that part's own 800 style, replaces
    // styleProps.
    context = man;
    defaults = other;
    listId = listId1;
    listLevel = listLevel1;

    directProps = context.getPartProperties(listId);
    int id = directProps.getInt(800, -1);
    if (id != -1)
    {
      styleProps = context.getPartProperties(id);
      int refId = styleProps.getInt(803, -1);
      if (refId != -1)
      {
        // The relation item at refId must be a NumberingReference.
        NumberingReference ref = (NumberingReference) this.context.getRelations().getItem(refId);
        int partId = ref.getNumId();
        PropertySet2 numberingProps = this.context.getPartProperties(partId);
        int listStyleId = numberingProps.getInt(800, -1);
        if (listStyleId != -1)
        {
          numberingProps = this.context.getPartProperties(listStyleId);
        }
        styleProps = numberingProps;
      }
    }
    else
    {
      styleProps = null;
    }

    // Cleared so the next lookup resolves the overrides for the new list and level.
    dirty = false;
    tabs = null;
    resolved = false;
    paragraphProps = null;
    numberingOverride = null;
    levelOverride = null;
    listOverride = null;
  }


  @Override
  public final boolean hasDirectFormatting()
  {
    return false;
  }

  /**
   * Resolves the level properties and their overrides once, on first use.
   */
  private final void resolveOverrides()
  {
    if (!resolved)
    {
      StyleProperty prop;
      paragraphProps = this.getLevelProperties(this.listLevel);
      if (paragraphProps != null)
      {
        // Property 909 holds a StyleProperty. NumberingFactory.createLevel stores its section
        // props here, and they become levelOverride.
        prop = (StyleProperty) paragraphProps.getProperty(909);
        if (prop != null)
        {
          levelOverride = prop.getStyle();
        }
        prop = (StyleProperty) paragraphProps.getProperty(910);
        if (prop != null)
        {
          numberingOverride = prop.getStyle();
        }
        int listRef = paragraphProps.getInt(904, -1);
        if (listRef != -1)
        {
          listOverride = this.context.getRelations().getItem(listRef);
        }
      }
      // Set only after all three overrides are read. If an exception interrupts them, resolved
      // stays false and the next lookup tries again.
      resolved = true;
    }
  }
}
