/*
 * Maps style keys to other style keys, then resolves the mapped key through the color source of
 * the provider given at construction. Each of the twelve public fields starts as its own key, so a
 * fresh map passes keys through unchanged. Reassigning a field redirects that key: for example,
 * setting text1 to Dark1 makes a Text1 request resolve as Dark1.
 */
package com.lanrobex.shapes;

public final class ThemeColorMap implements ColorSource {
   private ColorSource.Provider resolver;
   public ColorSource.StyleKey accent1;
   public ColorSource.StyleKey accent2;
   public ColorSource.StyleKey accent3;
   public ColorSource.StyleKey accent4;
   public ColorSource.StyleKey accent5;
   public ColorSource.StyleKey accent6;
   public ColorSource.StyleKey text1;
   public ColorSource.StyleKey text2;
   public ColorSource.StyleKey background1;
   public ColorSource.StyleKey background2;
   public ColorSource.StyleKey hyperlink;
   public ColorSource.StyleKey hyperlinkFollowed;

   public ThemeColorMap(ColorSource.Provider resolver) {
      this.resolver = resolver;
      this.accent1 = ColorSource.StyleKey.Accent1;
      this.accent2 = ColorSource.StyleKey.Accent2;
      this.accent3 = ColorSource.StyleKey.Accent3;
      this.accent4 = ColorSource.StyleKey.Accent4;
      this.accent5 = ColorSource.StyleKey.Accent5;
      this.accent6 = ColorSource.StyleKey.Accent6;
      this.text1 = ColorSource.StyleKey.Text1;
      this.text2 = ColorSource.StyleKey.Text2;
      this.background1 = ColorSource.StyleKey.Background1;
      this.background2 = ColorSource.StyleKey.Background2;
      this.hyperlink = ColorSource.StyleKey.Hyperlink;
      this.hyperlinkFollowed = ColorSource.StyleKey.HyperlinkFollowed;
   }

   @Override
   public final ColorChoice getColor(ColorSource.StyleKey key) {
      // remap the key, then resolve it through the provider's color source
      ColorSource.StyleKey mapped;
      switch(key) {
      case Accent1:
         mapped = this.accent1;
         break;
      case Accent2:
         mapped = this.accent2;
         break;
      case Accent3:
         mapped = this.accent3;
         break;
      case Accent4:
         mapped = this.accent4;
         break;
      case Accent5:
         mapped = this.accent5;
         break;
      case Accent6:
         mapped = this.accent6;
         break;
      case Text1:
         mapped = this.text1;
         break;
      case Text2:
         mapped = this.text2;
         break;
      case Background1:
         mapped = this.background1;
         break;
      case Background2:
         mapped = this.background2;
         break;
      case HyperlinkFollowed:
         mapped = this.hyperlinkFollowed;
         break;
      case Hyperlink:
         mapped = this.hyperlink;
         break;
      // Keys with no field here, such as Dark1 or StyleColor, pass through unmapped.
      default:
         mapped = key;
      }

      // The provider's color map is fetched on every call, not cached, and only one mapping step
      // is applied here; a field that points at another remapped key is not followed again.
      return this.resolver.getColorMap().getColor(mapped);
   }
}
