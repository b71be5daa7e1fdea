/*
 * A layout spec that points at shared slide data by key. It takes its colors, root font scheme and
 * three Defaults sets from that data, resolving the key again on each call. It also keeps its own
 * layout settings: show-master and preserve flags, a layout name, a layout type from the enum
 * below, and user-drawn and transition flags.
 */
package com.lanrobex.shapes;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class SlideLayoutSpec extends BaseEntry {
   private CompositeKey master;
   private boolean showMaster;
   private boolean preserve;
   private String layoutName;
   private SlideLayoutSpec.LayoutType type;
   private boolean userDrawn;
   private boolean hasTransition;

   public SlideLayoutSpec(@Nonnull DocumentContext2 documentContext, @Nonnull SimpleGroupShape context, CompositeKey master) {
      this((String)null, documentContext, context, master);
   }

   /**
    * Initial settings: show-master and preserve on, an empty layout name, type Custom, and
    * user-drawn and transition off.
    */
   private SlideLayoutSpec(@Nullable String name, @Nonnull DocumentContext2 documentContext, @Nonnull SimpleGroupShape context, CompositeKey master) {
      super((String)null, documentContext, context);
      this.master = master;
      this.showMaster = true;
      this.preserve = true;
      this.layoutName = "";
      this.type = SlideLayoutSpec.LayoutType.Custom;
      this.userDrawn = false;
      this.hasTransition = false;
   }

   @Override
   @Nonnull
   protected final ColorSource.Provider createColorResolver() {
      // The color map is fetched from the common data each time a color source is requested, so
      // this provider never holds the shared data itself.
      return new ColorSource.Provider() {
         @Override
         public final ColorSource getColorMap() {
            return SlideLayoutSpec.this.getCommonData().getColorMap();
         }
      };
   }

   @Override
   @Nonnull
   public final FontScheme getRoot() {
      return this.getCommonData().getRoot();
   }

   /**
    * Found through documentContext.findSlideMaster with the stored key; every forwarding method in
    * this class calls it unchecked, so they need the key to resolve.
    */
   public final SlideCommonData getCommonData() {
      return this.documentContext.findSlideMaster(this.master);
   }

   /**
    * Show-master is the only setting with a getter here; the other settings can only be written
    * through this class.
    */
   public final boolean getShowMaster() {
      return this.showMaster;
   }

   public final void setShowMaster(boolean showMaster) {
      this.showMaster = showMaster;
   }

   public final void setPreserve(boolean preserve) {
      this.preserve = preserve;
   }

   public final void setName(String layoutName) {
      this.layoutName = layoutName;
   }

   public final void setType(SlideLayoutSpec.LayoutType type) {
      this.type = type;
   }

   public final void setUserDrawn(boolean userDrawn) {
      this.userDrawn = userDrawn;
   }

   public final void setHasTransition(boolean hasTransition) {
      this.hasTransition = hasTransition;
   }

   @Override
   public final Defaults getStyleProps() {
      return this.getCommonData().getStyleProps();
   }

   @Override
   public final Defaults getTextProps() {
      return this.getCommonData().getTextProps();
   }

   @Override
   public final Defaults getParaProps() {
      return this.getCommonData().getParaProps();
   }

   /**
    * Layout kinds a spec can declare; a new spec starts as Custom.
    */
   public static enum LayoutType {
      None,
      Title,
      Text,
      TwoColumnText,
      Table,
      TextAndChar,
      CharAndText,
      Diagram,
      Chart,
      TextAndClipArt,
      ClipArtAndText,
      TitleOnly,
      Blank,
      TextAndObject,
      ObjectAndText,
      Object,
      TitleAndObject,
      TextAndMedia,
      MediaAndText,
      ObjectOverText,
      TextOverObject,
      TextAndTwoObjects,
      TwoObjectsAndText,
      TwoObjectsOverText,
      FourObjects,
      VerticalText,
      ClipArtAndVerticalText,
      VerticalTitleAndText,
      VerticalTitleAndTextOverChart,
      TwoObjects,
      ObjectAndTwoObject,
      TwoObjectsAndObject,
      Custom,
      SectionHeader,
      TwoTextAndTwoObjects,
      TitleAndObjectAndCaption,
      PictureAndCaption;
   }
}
