/*
 * Keeps a sparse map from each character property to an int, with booleans stored as 1 or 0. load
 * fills the map from a RunStyle, converting the font size from half-points to pixels and folding
 * several flags into single BASELINE and TEXT_DECORATION codes. toRunProperties goes the other
 * way: it writes only the properties present into a new RunProperties under fixed numeric keys and
 * converts pixels back to half-points. equals and hashCode depend only on the map contents.
 */
package com.lanrobex.shapes;

import java.util.HashMap;
import java.util.Map;

public final class CharacterProperties {

  public enum Property {
    FONT_SIZE,
    FONT_ID,
    BOLD,
    ITALIC,
    BASELINE,
    TEXT_COLOR,
    BACK_COLOR,
    STRIKETHROUGH,
    SMALL_CAPS,
    ALL_CAPS,
    TEXT_DECORATION,
    UNDERLINE_TYPE,
    UNDERLINE_COLOR,
  }

  /**
   * 属性Map。
   */
  private final Map<Property, Integer> values = new HashMap<Property, Integer>();

  /**
   * 查询字符属性是否存在。
   *
   * @param prop 字符属性
   * @return 是否存在
   */
  public final boolean has(Property prop) {
    return values.containsKey(prop);
  }

  /**
   * 设置字符属性值。
   *
   * @param prop  字符属性
   * @param value 字符属性值
   */
  public final void set(Property prop, int value) {
    values.put(prop, value);
  }

  /**
   * 设置字符属性。
   *
   * @param prop  字符属性
   * @param value 字符属性值
   */
  public final void setFlag(Property prop, boolean value) {
    // Stores 1 or 0, which getFlag reads back as true or false.
    values.put(prop, toInt(value));
  }

  /**
   * 移除字符属性。
   *
   * @param prop 字符属性
   */
  public final void remove(Property prop) {
    values.remove(prop);
  }

  /**
   * 获取字符属性值。
   */
  public final int getInt(Property prop) {
    // Call has first: for an absent property the map returns null, and unboxing it throws
    // NullPointerException.
    return values.get(prop);
  }

  public final boolean getFlag(Property prop) {
    // Any positive value counts as true, so a 2 stored through set reads as true and a negative
    // value reads as false. The same null precondition as getInt applies.
    return values.get(prop) > 0;
  }

  /**
   * 加载字符属性。
   *
   * @param run 文本分段
   */
  public final void load(RunStyle run) {
    // Rounded to whole pixels, so exporting through toRunProperties may not give back the exact
    // half-point size.
    int fontSize = Math.round(UnitConverter.halfPointsToPixels(run.getFontSizeValue()));
    values.put(Property.FONT_SIZE, fontSize);
    values.put(Property.FONT_ID, run.getFontNameIndex());
    values.put(Property.BOLD, toInt(run.isBold()));
    values.put(Property.ITALIC, toInt(run.isItalic()));
    values.put(Property.UNDERLINE_TYPE, run.getUnderlineStyle());
    values.put(Property.UNDERLINE_COLOR, run.getColor());

    // Stays 0 unless a branch matches; the first test wins, so when both hold the value is 1, not
    // 2.
    int baseline = 0;
    if (run.isBoldFlag()) {
      baseline = 1;
    } else if (run.isSubscript()) {
      baseline = 2;
    }
    values.put(Property.BASELINE, baseline);

    values.put(Property.TEXT_COLOR, run.getColor());
    values.put(Property.BACK_COLOR, run.getHighlightColor());
    values.put(Property.STRIKETHROUGH, toInt(run.isStrikeThrough()));
    values.put(Property.SMALL_CAPS, toInt(run.isSmallCaps()));
    values.put(Property.ALL_CAPS, toInt(run.isAllCaps()));

    // Double underline is tested first, so a run that reports both gets 4 rather than 2.
    int textDecoration = 0;
    if (run.isDoubleUnderline()) {
      textDecoration = 4;
    } else if (run.hasUnderline()) {
      textDecoration = 2;
    }
    values.put(Property.TEXT_DECORATION, textDecoration);
  }

  /**
   * 将字符属性导出为新的分段属性。
   *
   * @return 段落分段属性
   */
  public final RunProperties toRunProperties() {
    RunProperties runProps = new RunProperties();
    // Each block copies a property only when it is present, so removed or never-set properties are
    // left out of the result.
    if (this.has(Property.FONT_SIZE)) {
      int fontSize = this.getInt(Property.FONT_SIZE);
      runProps.put(107, IntValue.of(UnitConverter.pixelsToHalfPoints(fontSize)));
    }
    if (this.has(Property.FONT_ID)) {
      runProps.put(100, IntValue.of(this.getInt(Property.FONT_ID)));
    }
    if (this.has(Property.BOLD)) {
      runProps.put(105, BooleanProperty.valueOf(this.getFlag(Property.BOLD)));
    }
    if (this.has(Property.ITALIC)) {
      runProps.put(104, BooleanProperty.valueOf(this.getFlag(Property.ITALIC)));
    }
    if (this.has(Property.BASELINE)) {
      runProps.put(112, IntValue.of(this.getInt(Property.BASELINE)));
    }
    if (this.has(Property.TEXT_COLOR)) {
      int color = this.getInt(Property.TEXT_COLOR);
      // The compared sentinel value becomes ColorProperty.AUTO instead of a literal color; the
      // back and underline colors follow the same rule.
      runProps.put(108, color == 0xFEFFFFFF ? ColorProperty.AUTO : ColorProperty.of(color));
    }
    if (this.has(Property.BACK_COLOR)) {
      int color = this.getInt(Property.BACK_COLOR);
      runProps.put(109, color == 0xFEFFFFFF ? ColorProperty.AUTO : ColorProperty.of(color));
      // Key 111 is set to 1 whenever a back color is written.
      runProps.put(111, IntValue.of(1));
    }
    if (this.has(Property.STRIKETHROUGH)) {
      runProps.put(114, IntValue.of(this.getInt(Property.STRIKETHROUGH)));
    }
    if (this.has(Property.SMALL_CAPS)) {
      runProps.put(127, BooleanProperty.valueOf(this.getFlag(Property.SMALL_CAPS)));
    }
    if (this.has(Property.ALL_CAPS)) {
      runProps.put(128, BooleanProperty.valueOf(this.getFlag(Property.ALL_CAPS)));
    }
    if (this.has(Property.TEXT_DECORATION)) {
      runProps.put(115, IntValue.of(this.getInt(Property.TEXT_DECORATION)));
    }
    if (this.has(Property.UNDERLINE_TYPE)) {
      runProps.put(106, IntValue.of(this.getInt(Property.UNDERLINE_TYPE)));

      // Nested so an underline color is exported only together with an underline type; a lone
      // UNDERLINE_COLOR is dropped.
      if (this.has(Property.UNDERLINE_COLOR)) {
        int color = this.getInt(Property.UNDERLINE_COLOR);
        runProps.put(113, color == 0xFEFFFFFF ? ColorProperty.AUTO : ColorProperty.of(color));
      }
    }

    return runProps;
  }

  @Override
  public final int hashCode() {
    final int prime = 31;
    int result = 1;
    // Built from the map's hash alone, matching equals, which compares only the maps.
    result = prime * result + ((this.values == null) ? 0 : this.values.hashCode());
    return result;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (this.getClass() != obj.getClass())
      return false;
    CharacterProperties other = (CharacterProperties) obj;
    if (this.values == null) {
      if (other.values != null)
        return false;
    } else if (!this.values.equals(other.values))
      return false;
    return true;
  }

  private static int toInt(boolean input) {
    return input ? 1 : 0;
  }

}
