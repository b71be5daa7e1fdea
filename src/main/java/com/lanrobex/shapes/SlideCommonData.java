/*
 * Holds data shared by the slides that point at it: a font scheme used both as root and as color
 * resolver, a visibility flag, and three Defaults sets for title, body and footer. Each instance
 * also registers its own id sequence with the document's cache manager.
 */
package com.lanrobex.shapes;

import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class SlideCommonData extends BaseEntry {
   private boolean visible;
   private FontScheme layout;
   private GeneratorRegistry.GeneratorKey key;
   private Defaults titleProps;
   private Defaults bodyProps;
   private Defaults footerProps;

   public SlideCommonData(@Nonnull DocumentContext2 documentContext, FontScheme layout, @Nonnull SimpleGroupShape context) {
      this((String)null, documentContext, layout, context);
   }

   /**
    * The Defaults sets start empty, so the three getters return non-null values until a setter
    * replaces them; the setters store whatever they are given, null included.
    */
   private SlideCommonData(@Nullable String name, @Nonnull DocumentContext2 documentContext, FontScheme layout, @Nonnull SimpleGroupShape context) {
      super((String)null, documentContext, context);
      this.layout = layout;
      this.titleProps = new Defaults();
      this.bodyProps = new Defaults();
      this.footerProps = new Defaults();
      UUID uuid = UUID.randomUUID();
      // The key pairs this class with a fresh random UUID string, so in practice two instances
      // never share a generator key; getKey hands out this key for finding the sequence.
      this.key = GeneratorRegistry.GeneratorKey.create(SlideCommonData.class, uuid.toString());
      // register an id sequence for this entry, starting at 1
      this.documentContext.getCacheManager().addGenerator(this.key, new GeneratorRegistry.SequenceGenerator(1L));
   }

   @Override
   @Nonnull
   protected final ColorSource.Provider createColorResolver() {
      return this.layout;
   }

   @Override
   public final FontScheme getRoot() {
      return this.layout;
   }

   public final GeneratorRegistry.GeneratorKey getKey() {
      return this.key;
   }

   public final void setVisible(boolean visible) {
      this.visible = visible;
   }

   public final void setTitleProps(Defaults titleProps) {
      this.titleProps = titleProps;
   }

   public final void setBodyProps(Defaults bodyProps) {
      this.bodyProps = bodyProps;
   }

   public final void setFooterProps(Defaults footerProps) {
      this.footerProps = footerProps;
   }

   /**
    * Title props answer the style getter, body props the text getter and footer props the
    * paragraph getter; this is the mapping that slide layout specs and slide entries read through.
    */
   @Override
   public final Defaults getStyleProps() {
      return this.titleProps;
   }

   @Override
   public final Defaults getTextProps() {
      return this.bodyProps;
   }

   @Override
   public final Defaults getParaProps() {
      return this.footerProps;
   }
}
