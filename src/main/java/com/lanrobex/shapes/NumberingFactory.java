/*
 * Builds numbering definitions as PropertyIds maps keyed 801 and 804 to 812. Key 801 holds 1 for
 * the multi-level outline presets and 0 for the bullet and single-format presets. Each of keys 804
 * to 812 wraps, in a PropertyRef, the paragraph properties of one of nine levels. create picks a
 * preset by id. The helpers fill in each level through createLevel, which also nests section
 * properties holding a tab stop that grows with the level.
 */
package com.lanrobex.shapes;

public final class NumberingFactory
{
  /**
   * Id 8 and any id not listed, negatives included, fall through to createDefaultNumbering. Id 9
   * builds an outline in which level n cites every counter from %1 up to its own; for example,
   * level 2 uses %1.%2.%3.
   */
  public static PropertyIds create(int id) {
    PropertyIds props;
    switch (id) {
      case 0:
        props = createNumberedLevel(0, 0, 0, "%1.");
        break;
      case 1:
        props = createBulletLevel(23, 0, 0, "\u2022");
        break;
      case 2:
        props = createNumberedLevel(3, 0, 0, "%1.");
        break;
      case 3:
        props = createNumberedLevel(4, 0, 0, "%1.");
        break;
      case 4:
        props = createNumberedLevel(1, 2, 0, "%1.");
        break;
      case 5:
        props = createNumberedLevel(2, 2, 0, "%1.");
        break;
      case 6:
        props = createNumberedLevel(0, 0, 0, "%1)");
        break;
      case 7:
        props = createNumberedLevel(4, 0, 0, "%1)");
        break;
      case 9:
        props = new PropertyIds();
        props.put(801, IntValue.of(1));
        props.put(804, new PropertyRef(createLevel(0, 0, 0, 0, 0, "%1.")));
        props.put(805, new PropertyRef(createLevel(1, 0, 0, 0, 0, "%1.%2.")));
        props.put(806, new PropertyRef(createLevel(2, 0, 0, 0, 0, "%1.%2.%3.")));
        props.put(807, new PropertyRef(createLevel(3, 0, 0, 0, 0, "%1.%2.%3.%4.")));
        props.put(808, new PropertyRef(createLevel(4, 0, 0, 0, 0, "%1.%2.%3.%4.%5.")));
        props.put(809, new PropertyRef(createLevel(5, 0, 0, 0, 0, "%1.%2.%3.%4.%5.%6.")));
        props.put(810, new PropertyRef(createLevel(6, 0, 0, 0, 0, "%1.%2.%3.%4.%5.%6.%7.")));
        props.put(811, new PropertyRef(createLevel(7, 0, 0, 0, 0, "%1.%2.%3.%4.%5.%6.%7.%8.")));
        props.put(812, new PropertyRef(createLevel(8, 0, 0, 0, 0, "%1.%2.%3.%4.%5.%6.%7.%8.%9.")));
        break;
      case 10:
        props = createBulletLevel(23, 0, 0, "\u25e6");
        break;
      case 11:
        props = createBulletLevel(23, 0, 0, "\u25aa");
        break;
      case 8:
      default:
        props = createDefaultNumbering();
    }
    return props;
  }

  /**
   * The nine levels use three format styles: '%n)' for levels 0 to 2, '(%n)' for 3 to 5 and '%n.'
   * for 6 to 8. Indent values repeat 0, 4, 2, and hanging indent 2 falls on levels 2, 5 and 8.
   */
  private static PropertyIds createDefaultNumbering() {
    PropertyIds props;
    props = new PropertyIds();
    props.put(801, IntValue.of(1));
    props.put(804, new PropertyRef(createLevel(0, 0, 0, 0, 0, "%1)")));
    props.put(805, new PropertyRef(createLevel(1, 4, 0, 0, 0, "%2)")));
    props.put(806, new PropertyRef(createLevel(2, 2, 2, 0, 0, "%3)")));
    props.put(807, new PropertyRef(createLevel(3, 0, 0, 0, 0, "(%4)")));
    props.put(808, new PropertyRef(createLevel(4, 4, 0, 0, 0, "(%5)")));
    props.put(809, new PropertyRef(createLevel(5, 2, 2, 0, 0, "(%6)")));
    props.put(810, new PropertyRef(createLevel(6, 0, 0, 0, 0, "%7.")));
    props.put(811, new PropertyRef(createLevel(7, 4, 0, 0, 0, "%8.")));
    props.put(812, new PropertyRef(createLevel(8, 2, 2, 0, 0, "%9.")));
    return props;
  }

  /**
   * Only level 0 uses the given bullet string; levels 1 to 8 cycle through three fixed bullet
   * characters. Every level gets indent value 23, with hanging indent 2 on levels 2, 5 and 8.
   */
  private static PropertyIds createBulletLevel(int fontId, int indent, int hangingIndent, String bullet) {
    PropertyIds props;
    props = new PropertyIds();
    props.put(801, IntValue.of(0));
    props.put(804, new PropertyRef(createLevel(0, 23, 0, 0, 0, bullet)));
    props.put(805, new PropertyRef(createLevel(1, 23, 0, 0, 0, "\u25e6")));
    props.put(806, new PropertyRef(createLevel(2, 23, 2, 0, 0, "\u25aa")));
    props.put(807, new PropertyRef(createLevel(3, 23, 0, 0, 0, "\u2022")));
    props.put(808, new PropertyRef(createLevel(4, 23, 0, 0, 0, "\u25e6")));
    props.put(809, new PropertyRef(createLevel(5, 23, 2, 0, 0, "\u25aa")));
    props.put(810, new PropertyRef(createLevel(6, 23, 0, 0, 0, "\u2022")));
    props.put(811, new PropertyRef(createLevel(7, 23, 0, 0, 0, "\u25e6")));
    props.put(812, new PropertyRef(createLevel(8, 23, 2, 0, 0, "\u25aa")));
    return props;
  }

  private static PropertyIds createNumberedLevel(int indent, int hangingIndent, int firstIndent, String format) {
    PropertyIds props;
    props = new PropertyIds();
    props.put(801, IntValue.of(0));
    // A nonzero hanging indent shifts every level's tab stop by 18 points. For example, case 4
    // (hanging indent 2) gives level 0 a stop of 18 + 18 = 36 points before conversion.
    int margin = hangingIndent != 0 ? 18 : 0;

    // Only level 0 takes the caller's indent, hanging indent and format; levels 1 to 8 use fixed
    // '%n.' formats and the preset indent pattern.
    props.put(804, new PropertyRef(createLevel(0, indent, hangingIndent, 0, margin, format)));
    props.put(805, new PropertyRef(createLevel(1, 4, 0, 0, margin, "%2.")));
    props.put(806, new PropertyRef(createLevel(2, 2, 2, 0, margin, "%3.")));
    props.put(807, new PropertyRef(createLevel(3, 0, 0, 0, margin, "%4.")));
    props.put(808, new PropertyRef(createLevel(4, 4, 0, 0, margin, "%5.")));
    props.put(809, new PropertyRef(createLevel(5, 2, 2, 0, margin, "%6.")));
    props.put(810, new PropertyRef(createLevel(6, 0, 0, 0, margin, "%7.")));
    props.put(811, new PropertyRef(createLevel(7, 4, 0, 0, margin, "%8.")));
    props.put(812, new PropertyRef(createLevel(8, 2, 2, 0, margin, "%9.")));
    return props;
  }

  private static DefaultParagraphProps createLevel(
      int index,
      int indent,
      int hangingIndent,
      int firstIndent,
      int margin,
      String format) {
    DefaultParagraphProps pp = new DefaultParagraphProps();
    pp.setProperty(900, IntValue.of(1));
    pp.setProperty(902, IntValue.of(indent));
    pp.setProperty(903, IntValue.of(0));
    pp.setProperty(905, BooleanProperty.FALSE);
    pp.setProperty(906, IntValue.of(firstIndent));
    pp.setProperty(908, IntValue.of(hangingIndent));

    if (format != null) {
      pp.setProperty(907, new StringValue(format));
    }

    DefaultSectionProps sp = new DefaultSectionProps();
    // The tab stop is the margin plus 18 points for each level counted from one, converted to
    // twips. With no margin, level 0 gets 18 points and level 8 gets 162.
    int tabStop = DisplayUtils.pointsToTwips(margin + 18 * (index + 1));
    // Every level stores, in property 202, the twips value of minus 18 points, whatever its index
    // or margin.
    int indentRight = DisplayUtils.pointsToTwips(-18);
    sp.setProperty(200, IntValue.of(tabStop));
    sp.setProperty(202, IntValue.of(indentRight));
    pp.setProperty(909, new StyleProperty(sp));
    return pp;
  }

}
