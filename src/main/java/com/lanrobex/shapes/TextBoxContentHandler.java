/*
 * Parses txbxContent by dispatch. startElement resolves each child's name and starts a dedicated
 * handler for it, passing this object as that handler's listener. The child handler later calls
 * back into one of the accept or on methods here. Those methods share one TextBoxContent model,
 * and onClose passes that model to the callback once the closing tag is processed.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects the block-level children of a txbxContent element into one TextBoxContent and hands it to
 * the callback when the element closes. Every listener method below appends to the same model, so
 * the model keeps the children in document order.
 */
public final class TextBoxContentHandler extends WordElementHandler implements
		AltChunkElement.AltChunkListener,
		BookmarkStartHandler.BookmarkStartListener,
		CustomXmlRangeEndHandler.CustomXmlRangeEndListener,
		RangeMarkHandler.RangeMarkListener,
		AnnotationHandler.AnnotationListener,
		OfficeMathHandler.OfficeMathListener,
		OfficeMathParagraphHandler.OfficeMathParagraphListener,
		ParagraphHandler.ParagraphListener,
		PermEndHandler.PermEndListener,
		PermStartHandler.PermStartListener,
		ProofErrorParser.ProofErrorListener,
		SdtBlockHandler.SdtBlockListener,
		TableConsumer,
		RevisionMarkParser.RevisionMarkListener,
		CustomXmlBlockParent,
		RevisionContainerParser.RevisionListener
{
   /**
    * Implemented by the parent that parses the enclosing element; it receives the model from
    * onClose.
    */
   public interface ContentCallback
   {
      void accept(TextBoxContent value);
   }

   private ContentCallback callback;
   /**
    * Assigned only in the constructor and never replaced, so every child reported to this handler
    * lands in the same container.
    */
   private TextBoxContent model;

   public TextBoxContentHandler(ContentCallback callback) 
   {
      super(- 1, "txbxContent");
      this.callback = callback;
      this.model = new TextBoxContent();
      this.model.setName("txbxContent");
   }

   @Override
   public final void onClose(XmlParserBase context) 
      throws XmlParseException
   {
      // Nested children end before their parent's closing tag, and each was dispatched through
      // startElement, so the model reported here already holds them.
      super.onClose(context);
      this.callback.accept(this.model);
   }

   @Override
   public final void onStart(String uri, Attributes attributes, XmlParserBase context) 
      throws XmlParseException
   {
      super.onStart(uri, attributes, context);
      // No attributes
   }

   @Override
   public final void startElement(XmlParserBase context, String element, Attributes attributes) 
      throws SAXException
   {
      // resolveName turns the qualified element name into the name compared below; handleStart
      // still receives the original qualified name.
      String name = resolveName(element, context);
      // Each branch builds a new handler for each occurrence, so no parsing state is shared
      // between two children. Each branch also returns at once, so a name can match only one
      // branch.
      if ("customXml".equals(name))
         { handleStart(new CustomXmlBlockHandler(this), context, element, attributes); return; }
      if ("sdt".equals(name))
         { handleStart(new SdtBlockHandler(this), context, element, attributes); return; }
      if ("p".equals(name))
         { handleStart(new ParagraphHandler(this), context, element, attributes); return; }
      if ("tbl".equals(name))
         { handleStart(new TableElement(this), context, element, attributes); return; }
      if ("proofErr".equals(name))
         { handleStart(new ProofErrorParser(this), context, element, attributes); return; }
      if ("permStart".equals(name))
         { handleStart(new PermStartHandler(this), context, element, attributes); return; }
      if ("permEnd".equals(name))
         { handleStart(new PermEndHandler(this), context, element, attributes); return; }
      if ("bookmarkStart".equals(name))
         { handleStart(new BookmarkStartHandler(this), context, element, attributes); return; }
      // Range end markers and commentRangeStart all use RangeMarkHandler, each given the same
      // element name that matched, for example bookmarkEnd.
      if ("bookmarkEnd".equals(name))
         { handleStart(new RangeMarkHandler(this, "bookmarkEnd"), context, element, attributes); return; }
      // Move range starts use AnnotationHandler rather than RangeMarkHandler, again with the
      // matched name passed along.
      if ("moveFromRangeStart".equals(name))
         { handleStart(new AnnotationHandler(this, "moveFromRangeStart"), context, element, attributes); return; }
      if ("moveFromRangeEnd".equals(name))
         { handleStart(new RangeMarkHandler(this, "moveFromRangeEnd"), context, element, attributes); return; }
      if ("moveToRangeStart".equals(name))
         { handleStart(new AnnotationHandler(this, "moveToRangeStart"), context, element, attributes); return; }
      if ("moveToRangeEnd".equals(name))
         { handleStart(new RangeMarkHandler(this, "moveToRangeEnd"), context, element, attributes); return; }
      if ("commentRangeStart".equals(name))
         { handleStart(new RangeMarkHandler(this, "commentRangeStart"), context, element, attributes); return; }
      if ("commentRangeEnd".equals(name))
         { handleStart(new RangeMarkHandler(this, "commentRangeEnd"), context, element, attributes); return; }
      // Custom XML revision ranges use RevisionMarkParser for starts and CustomXmlRangeEndHandler for ends.
      // The string passed in is the element name the child records.
      if ("customXmlInsRangeStart".equals(name))
         { handleStart(new RevisionMarkParser(this, "customXmlInsRangeStart"), context, element, attributes); return; }
      if ("customXmlInsRangeEnd".equals(name))
         { handleStart(new CustomXmlRangeEndHandler(this, "customXmlInsRangeEnd"), context, element, attributes); return; }
      if ("customXmlDelRangeStart".equals(name))
         { handleStart(new RevisionMarkParser(this, "customXmlDelRangeStart"), context, element, attributes); return; }
      if ("customXmlDelRangeEnd".equals(name))
         { handleStart(new CustomXmlRangeEndHandler(this, "customXmlDelRangeEnd"), context, element, attributes); return; }
      if ("customXmlMoveFromRangeStart".equals(name))
         { handleStart(new RevisionMarkParser(this, "customXmlMoveFromRangeStart"), context, element, attributes); return; }
      if ("customXmlMoveFromRangeEnd".equals(name))
         { handleStart(new CustomXmlRangeEndHandler(this, "customXmlMoveFromRangeEnd"), context, element, attributes); return; }
      if ("customXmlMoveToRangeStart".equals(name))
         { handleStart(new RevisionMarkParser(this, "customXmlMoveToRangeStart"), context, element, attributes); return; }
      if ("customXmlMoveToRangeEnd".equals(name))
         { handleStart(new CustomXmlRangeEndHandler(this, "customXmlMoveToRangeEnd"), context, element, attributes); return; }
      // ins, del, moveFrom and moveTo all use RevisionContainerParser and differ only in the name
      // string, so one listener type covers all four revision containers.
      if ("ins".equals(name))
         { handleStart(new RevisionContainerParser(this, "ins"), context, element, attributes); return; }
      if ("del".equals(name))
         { handleStart(new RevisionContainerParser(this, "del"), context, element, attributes); return; }
      if ("moveFrom".equals(name))
         { handleStart(new RevisionContainerParser(this, "moveFrom"), context, element, attributes); return; }
      if ("moveTo".equals(name))
         { handleStart(new RevisionContainerParser(this, "moveTo"), context, element, attributes); return; }
      // oMathPara and oMath are separate branches with separate handlers.
      if ("oMathPara".equals(name))
         { handleStart(new OfficeMathParagraphHandler(this), context, element, attributes); return; }
      if ("oMath".equals(name))
         { handleStart(new OfficeMathHandler(this), context, element, attributes); return; }
      if ("altChunk".equals(name))
         { handleStart(new AltChunkElement(this), context, element, attributes); return; }
      // Any name not matched above is handed to skipElement and adds nothing to the model.
      context.skipElement();
   }

   /**
    * The listener methods from here down are the return path of the dispatch above. Each one
    * appends to the shared model, so the model's order is the order in which the child handlers
    * report.
    */
   @Override
   public final void accept(CustomXmlBlock value)
   {
      this.model.add(value);
   }

   /**
    * Named onSdtBlock rather than accept, but it appends exactly like the other listener methods.
    */
   @Override
   public final void onSdtBlock(SdtBlock value)
   {
      this.model.add(value);
   }

   @Override
   public final void accept(WordParagraph value)
   {
      this.model.add(value);
   }

   @Override
   public final void accept(TableNode value)
   {
      this.model.add(value);
   }

   @Override
   public final void accept(ProofError value)
   {
      this.model.add(value);
   }

   @Override
   public final void onPermStart(PermStartNode value)
   {
      this.model.add(value);
   }

   @Override
   public final void onPermEnd(PermEnd value)
   {
      this.model.add(value);
   }

   @Override
   public final void accept(BookmarkStart value)
   {
      this.model.add(value);
   }

   /**
    * RangeEnd and RangeStart values from the range handlers started in startElement land here, in
    * sequence with the other children.
    */
   @Override
   public final void accept(RangeEnd value)
   {
      this.model.add(value);
   }

   @Override
   public final void accept(RangeStart value)
   {
      this.model.add(value);
   }

   @Override
   public final void accept(RevisionMark value)
   {
      this.model.add(value);
   }

   @Override
   public final void accept(CustomXmlRangeEnd value)
   {
      this.model.add(value);
   }

   @Override
   public final void accept(SmartTag value)
   {
      this.model.add(value);
   }

   @Override
   public final void accept(OfficeMathParagraph value)
   {
      this.model.add(value);
   }

   @Override
   public final void accept(OfficeMath value)
   {
      this.model.add(value);
   }

   @Override
   public final void accept(AltChunk value)
   {
      this.model.add(value);
   }
}
