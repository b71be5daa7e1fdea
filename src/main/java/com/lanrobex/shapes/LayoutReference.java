/*
 * A styled entry that holds only a key into the document context. It forwards colors, the root
 * font scheme and the three Defaults sets to the slide layout found under that key, and it looks
 * that layout up again on every call. The outdated, locked and show-master flags are only stored.
 */
package com.lanrobex.shapes;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class LayoutReference extends StyledBase {
   private CompositeKey reference;
   private boolean outdated;
   private boolean locked;
   private boolean showMaster;

   public LayoutReference(@Nonnull DocumentContext2 documentContext, @Nonnull SimpleGroupShape context, @Nonnull CompositeKey reference) {
      this((String)null, documentContext, context, reference);
   }

   public LayoutReference(@Nullable String name, @Nonnull DocumentContext2 documentContext, @Nonnull SimpleGroupShape context, @Nonnull CompositeKey reference) {
      super(name, documentContext, context);
      this.reference = reference;
   }

   @Override
   @Nonnull
   protected final ColorSource.Provider createColorResolver() {
      // The color map is read from the layout each time a color source is requested, not when this
      // provider is created.
      return new ColorSource.Provider() {
         @Override
         public final ColorSource getColorMap() {
            return LayoutReference.this.getLayout().getColorMap();
         }
      };
   }

   public final void setOutdated(boolean outdated) {
      this.outdated = outdated;
   }

   public final void setLocked(boolean locked) {
      this.locked = locked;
   }

   public final void setShowMaster(boolean showMaster) {
      this.showMaster = showMaster;
   }

   @Override
   @Nonnull
   public final FontScheme getRoot() {
      return this.getLayout().getRoot();
   }

   /**
    * Found through documentContext.findNotes with the stored key and may be null; the forwarding
    * methods in this class call it unchecked, so they need the key to resolve to a layout.
    */
   @CheckForNull
   public final SlideLayout getLayout() {
      return this.documentContext.findNotes(this.reference);
   }

   @Override
   public final Defaults getStyleProps() {
      return this.getLayout().getStyleProps();
   }

   @Override
   public final Defaults getTextProps() {
      return this.getLayout().getTextProps();
   }

   @Override
   public final Defaults getParaProps() {
      return this.getLayout().getParaProps();
   }
}
