package com.lanrobex.shapes;

/**
 * Looks up built-in styles by name and creates them when they are missing.
 */
public final class BuiltInStyleFactory {
  /**
   * Creates the built-in style with the given name.
   * @param localStyleName the style name, e.g. "Normal" or "Hyperlink"
   * @return the index of the created style, or -1 if the name is unknown
   *         or the style could not be created.
   */
  public static int resolveStyle(final String localStyleName, final DocumentContext ctx) {
    // Names are matched case-sensitively. Every branch adds a new style without checking for an
    // existing one; lookupStyle is the way to avoid duplicates.
    if (localStyleName.equals("Normal")) {
      return ctx.getRelations().addStyle(new NormalStyle());
    } else if (localStyleName.equals("Default Paragraph Font")) {
      return ctx.getRelations().addStyle(new DefaultCharacterStyle());
    } else if (localStyleName.equals("heading 1")) {
      int key = -1;
      int defaultStyle = getDefaultParagraphStyle(ctx);
      final Heading1Style style = new Heading1Style(defaultStyle);
      // This style is added before its partner is looked up, so the partner's lookup of "heading
      // 1" can find it instead of coming back here to add another.
      key = ctx.getRelations().addStyle(style);

      lookupStyle("Heading 1 Char", ctx);
      ctx.getRelations();
      StyleSheet.refresh();
      return key;
    } else if (localStyleName.equals("Heading 1 Char")) {
      int key = -1;
      int defaultCharStyle = getDefaultCharStyle(ctx);
      final Heading1CharStyle style = new Heading1CharStyle(defaultCharStyle);
      key = ctx.getRelations().addStyle(style);
      lookupStyle("heading 1", ctx);
      ctx.getRelations();
      StyleSheet.refresh();
      return key;
    } else if (localStyleName.equals("Plain Text")) {
      int key = -1;
      int defaultParaStyle = getDefaultParagraphStyle(ctx);
      final PlainTextStyle style = new PlainTextStyle(defaultParaStyle, ctx);
      // This is added before "Plain Text Char" is looked up, for the same reason as the heading
      // pair.
      key = ctx.getRelations().addStyle(style);
      int plainCharStyle = lookupStyle("Plain Text Char", ctx);
      if (plainCharStyle != -1) {
        ctx.getRelations();
        StyleSheet.refresh();
      } else {
        // The Plain Text style stays added even though -1 is returned when its partner cannot be
        // obtained.
        key = -1;
      }
      return key;
    } else if ((localStyleName.equals("Plain Text Char"))) {
      int key = -1;
      int defaultCharStyle = getDefaultCharStyle(ctx);
      if (defaultCharStyle != -1) {
        final PlainTextCharStyle style = new PlainTextCharStyle(defaultCharStyle, ctx);
        key = ctx.getRelations().addStyle(style);
        int plainParaStyle = lookupStyle("Plain Text", ctx);
        if (plainParaStyle != -1) {
          ctx.getRelations();
          StyleSheet.refresh();
        } else {
          key = -1;
        }
      } else {
        key = -1;
      }
      return key;
    } else if ((localStyleName.equals("Hyperlink"))) {
      int key = -1;
      int defaultCharStyle = getDefaultCharStyle(ctx);
      // Hyperlink is created only when the default character style exists or can be created.
      if (defaultCharStyle != -1) {
        final HyperlinkStyle style = new HyperlinkStyle(defaultCharStyle);
        key = ctx.getRelations().addStyle(style);
      }
      return key;
    } else if ((localStyleName.equals("Normal Table"))) {
      int key = -1;
      final NormalTableStyle style = new NormalTableStyle();
      key = ctx.getRelations().addStyle(style);
      return key;
    } else if ((localStyleName.equals("No List"))) {
      int key = -1;
      final NoListStyle style = new NoListStyle();
      key = ctx.getRelations().addStyle(style);
      return key;
    }
    return -1;
  }

  /**
   * Fetches the default character style or generates it in case it does not exist.
   * @return the index of the default character style or -1 if the default style
   *         could not be generated.
   */
  public static int getDefaultCharStyle(final DocumentContext ctx) {
    int defaultCharStyle = -1;
    if ((defaultCharStyle = ctx.getRelations().getDefaultCharacterStyleIndex()) == -1) {
      // "Default Paragraph Font" is the name under which the default character style is created.
      defaultCharStyle = resolveStyle("Default Paragraph Font", ctx);
    }
    if (defaultCharStyle != -1) {
      return defaultCharStyle;
    }
    return -1;
  }

  /**
   * Fetches the default paragraph style or generates it in case it does not exist.
   * @return the index of the default paragraph style or -1 if the default style
   *         could not be generated.
   */
  public static int getDefaultParagraphStyle(final DocumentContext ctx) {
    int defaultParagraphStyle = -1;
    if ((defaultParagraphStyle = ctx.getRelations().getDefaultParagraphStyleIndex()) == -1) {
      defaultParagraphStyle = resolveStyle("Normal", ctx);
    }
    if (defaultParagraphStyle != -1) {
      return defaultParagraphStyle;
    }
    return -1;
  }

  /**
   * Looks up the style with the given name and creates it if it does not exist.
   * @param localStyleName the style name, e.g. "Normal" or "Hyperlink"
   * @return the index of the style, or -1 if it neither exists nor could be created.
   */
  public static int lookupStyle(final String localStyleName, final DocumentContext ctx) {
    int lookUpStyle = -1;
    // Only a -1 from findStyleIndex triggers creation, and creating a paired style may add its
    // partner as well.
    if ((lookUpStyle = ctx.getRelations().findStyleIndex(localStyleName)) == -1) {
      lookUpStyle = resolveStyle(localStyleName, ctx);
    }
    return lookUpStyle;
  }
}
