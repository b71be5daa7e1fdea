/*
 * A base for slide-like entries that own a group of shapes and style data. Subclasses choose where
 * colors come from through createColorResolver, and they supply the root font scheme and the three
 * Defaults sets. The color map is built on first request by wrapping that resolver in a
 * ThemeColorMap and is then reused; getColorMap and getColorMapLazy share that one cached
 * instance. The background value, kept in the textStyle field, is only stored.
 */
package com.lanrobex.shapes;

import java.util.ListIterator;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class StyledBase extends BaseContainer implements ColorSource.Provider {
   protected String name;
   protected ShapeFormat textStyle;
   protected SimpleGroupShape context;
   private ThemeColorMap colorMap;
   // What a part gives for its slide show (transition, timing, header/footer, master animation);
   // kept with the entry, the views draw a still slide.
   private SlideTransitionNode transition;
   private SlideTimingNode timing;
   private PresentationHeaderFooter headerFooter;
   private boolean showMasterAnimation;

   protected StyledBase(@Nonnull DocumentContext2 documentContext, @Nonnull SimpleGroupShape context) {
      this((String)null, documentContext, context);
   }

   protected StyledBase(@Nullable String name, @Nonnull DocumentContext2 documentContext, @Nonnull SimpleGroupShape context) {
      super(documentContext);
      this.name = name;
      this.context = context;
   }

   @CheckForNull
   public final ShapeFormat getTextStyle() {
      return this.textStyle;
   }

   /**
    * Stores the value that getTextStyle reads back; there is no separate background field.
    */
   public final void setBackground(ShapeFormat textStyle) {
      this.textStyle = textStyle;
   }

   public final void setTransition(SlideTransitionNode transition) {
      this.transition = transition;
   }

   public final void setTiming(SlideTimingNode timing) {
      this.timing = timing;
   }

   public final void setHeaderFooter(PresentationHeaderFooter headerFooter) {
      this.headerFooter = headerFooter;
   }

   public final void setShowMasterAnimation(boolean showMasterAnimation) {
      this.showMasterAnimation = showMasterAnimation;
   }

   @Override
   @Nonnull
   public final ColorSource getColorMap() {
      // createColorResolver runs on first use, not in the constructor, so subclass fields assigned
      // after super() are already in place when it runs.
      if(this.colorMap == null) {
         this.colorMap = new ThemeColorMap(this.createColorResolver());
      }

      return this.colorMap;
   }

   @Nonnull
   public abstract FontScheme getRoot();

   /**
    * Returns the same cached map as getColorMap, typed as ThemeColorMap so callers can reach its
    * remapping fields.
    */
   public final ThemeColorMap getColorMapLazy() {
      if(this.colorMap == null) {
         this.colorMap = new ThemeColorMap(this.createColorResolver());
      }

      return this.colorMap;
   }

   @Nonnull
   protected abstract ColorSource.Provider createColorResolver();

   @Nonnull
   public final ListIterator<Shape> getElements() {
      return this.context.childIterator();
   }

   public final SimpleGroupShape getContext() {
      return this.context;
   }

   public abstract Defaults getStyleProps();

   public abstract Defaults getTextProps();

   public abstract Defaults getParaProps();
}
