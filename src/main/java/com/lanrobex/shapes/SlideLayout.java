/*
 * A layout entry whose own font scheme serves as both root and color resolver, with a single
 * Defaults set that answers all three of the style, text and paragraph getters. Like the shared
 * slide data, it registers a per-instance id sequence with the document's cache manager, under a
 * key built from this class plus a random UUID.
 */
package com.lanrobex.shapes;

import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class SlideLayout extends BaseEntry {
   private Defaults bodyProps;
   private FontScheme layout;
   private GeneratorRegistry.GeneratorKey key;

   public SlideLayout(@Nonnull DocumentContext2 documentContext, FontScheme layout, @Nonnull SimpleGroupShape context) {
      this((String)null, documentContext, layout, context);
   }

   public SlideLayout(@Nullable String name, @Nonnull DocumentContext2 documentContext, FontScheme layout, @Nonnull SimpleGroupShape context) {
      super(name, documentContext, context);
      // Starts empty, so the getters are non-null until setBodyProps replaces it; replacing it
      // changes what all three getters return at once.
      this.bodyProps = new Defaults();
      this.layout = layout;
      UUID uuid = UUID.randomUUID();
      this.key = GeneratorRegistry.GeneratorKey.create(SlideLayout.class, uuid.toString());
      // register an id sequence for this entry, starting at 1
      this.documentContext.getCacheManager().addGenerator(this.key, new GeneratorRegistry.SequenceGenerator(1L));
   }

   public final void setBodyProps(Defaults bodyProps) {
      this.bodyProps = bodyProps;
   }

   @Override
   @Nonnull
   protected final ColorSource.Provider createColorResolver() {
      return this.layout;
   }

   @Override
   @Nonnull
   public final FontScheme getRoot() {
      return this.layout;
   }

   public final GeneratorRegistry.GeneratorKey getKey() {
      return this.key;
   }

   @Override
   public final Defaults getStyleProps() {
      return this.bodyProps;
   }

   @Override
   public final Defaults getTextProps() {
      return this.bodyProps;
   }

   @Override
   public final Defaults getParaProps() {
      return this.bodyProps;
   }
}
