/*
 * Holds concrete theme colors in twelve public slots and answers a style key with the slot of the
 * same name.
 */
package com.lanrobex.shapes;

public final class ThemeColorSet implements ColorSource {
   public ColorChoice dark1;
   public ColorChoice dark2;
   public ColorChoice light1;
   public ColorChoice light2;
   public ColorChoice accent1;
   public ColorChoice accent2;
   public ColorChoice accent3;
   public ColorChoice accent4;
   public ColorChoice accent5;
   public ColorChoice accent6;
   public ColorChoice hyperlink;
   public ColorChoice hyperlinkFollowed;

   @Override
   public final ColorChoice getColor(ColorSource.StyleKey key) {
      ColorChoice color = null;
      switch(key) {
      case Accent1:
         color = this.accent1;
         break;
      case Accent2:
         color = this.accent2;
         break;
      case Accent3:
         color = this.accent3;
         break;
      case Accent4:
         color = this.accent4;
         break;
      case Accent5:
         color = this.accent5;
         break;
      case Accent6:
         color = this.accent6;
         break;
      case Light1:
         color = this.light1;
         break;
      case Light2:
         color = this.light2;
         break;
      case Dark1:
         color = this.dark1;
         break;
      case Dark2:
         color = this.dark2;
         break;
      case HyperlinkFollowed:
         color = this.hyperlinkFollowed;
         break;
      case Hyperlink:
         color = this.hyperlink;
         break;
      // StyleColor and TextColor have no slot; they answer black and log a warning asking for them
      // to be set.
      case StyleColor:
      case TextColor:
         color = ColorChoice.BLACK;
         LogUtil.warn("Set " + key.name() + "!!!");
      }

      // Any other unmatched key, such as Text1 or Background1, or a slot left null, logs a warning
      // and yields transparent, so the result is never null; for example, Accent1 with accent1
      // unset gives TRANSPARENT.
      if(color == null) {
         LogUtil.warn("Can not find color " + key + ". Use transparent color instead.");
         color = ColorChoice.TRANSPARENT;
      }

      return color;
   }
}
