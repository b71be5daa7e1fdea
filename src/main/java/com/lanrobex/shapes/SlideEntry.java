/*
 * A slide that resolves its master layout and its optional notes through keys held in the document
 * context. Colors, the root font scheme and the three Defaults sets are reached through the master
 * layout, looked up again on each call. The slide itself stores only the hidden, show-master and
 * show-background flags, and its shapes come from its group context.
 */
package com.lanrobex.shapes;

import java.util.Iterator;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class SlideEntry extends StyledBase {
   @Nonnull
   private CompositeKey masterRef;
   @Nullable
   private CompositeKey notesRef;
   private boolean hidden;
   private boolean showMaster;
   private boolean showBackground;

   public SlideEntry(@Nonnull DocumentContext2 documentContext, @Nonnull SimpleGroupShape context, @Nonnull CompositeKey masterRef, @Nullable CompositeKey notesRef) {
      this(null, documentContext, context, masterRef, notesRef);
   }

   public SlideEntry(@Nullable String name, @Nonnull DocumentContext2 documentContext, @Nonnull SimpleGroupShape context, @Nonnull CompositeKey masterRef, @Nullable CompositeKey notesRef) {
      super(name, documentContext, context);
      this.masterRef = masterRef;
      this.notesRef = notesRef;
   }

   public SlideEntry(@Nonnull DocumentContext2 documentContext, @Nonnull SimpleGroupShape context, @Nonnull CompositeKey masterRef, @Nullable CompositeKey notesRef, byte ignored) {
      this(documentContext, context, masterRef, notesRef);
   }

   @Override
   @Nonnull
   protected final ColorSource.Provider createColorResolver() {
      return new ColorSource.Provider() {
         @Override
         public final ColorSource getColorMap() {
            return SlideEntry.this.getMasterLayout().getColorMap();
         }
      };
   }

   @Override
   @Nonnull
   public final FontScheme getRoot() {
      return this.getMasterLayout().getRoot();
   }

   public final SlideLayoutSpec getMasterLayout() {
      return this.documentContext.findSlideLayout(this.masterRef);
   }

   /**
    * Null when no notes key was given; otherwise whatever findHandout returns for that key.
    */
   @Nullable
   public final LayoutReference getNotes() {
      if(this.notesRef != null) {
         return this.documentContext.findHandout(this.notesRef);
      } else {
         return null;
      }
   }

   // first text box of the notes that is a body placeholder
   @Nullable
   public final TextBoxShape findBodyShape() {
      LayoutReference notes;
      Iterator iterator;
      // With no notes key, or a key that does not resolve, there is nothing to search and the
      // result is null.
      if((notes = this.getNotes()) != null) {
         iterator = this.getNotes().getElements();

         Shape shape;
         // Walks the child shapes of the notes in order and stops at the first one that is a
         // TextBoxShape, reports isGroup true and has Kind.Body as its bounds' number format;
         // running out of shapes returns null.
         do {
            if(!iterator.hasNext()) {
               return null;
            }

            shape = (Shape)iterator.next();
         } while(!TextBoxShape.class.isInstance(shape) || !shape.isGroup() || shape.getBounds().getNumberFormat() != Kind.Body);

         return (TextBoxShape)shape;
      }

      return null;
   }

   public final boolean getHidden() {
      return this.hidden;
   }

   public final void setHidden(boolean hidden) {
      this.hidden = hidden;
   }

   public final void setShowMaster(boolean showMaster) {
      this.showMaster = showMaster;
   }

   public final void setShowBackground(boolean showBackground) {
      this.showBackground = showBackground;
   }

   /**
    * The three Defaults getters skip the master layout's own settings and go straight to the
    * common data behind it.
    */
   @Override
   public final Defaults getStyleProps() {
      return this.getMasterLayout().getCommonData().getStyleProps();
   }

   @Override
   public final Defaults getTextProps() {
      return this.getMasterLayout().getCommonData().getTextProps();
   }

   @Override
   public final Defaults getParaProps() {
      return this.getMasterLayout().getCommonData().getParaProps();
   }
}
