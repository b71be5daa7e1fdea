/*
 * Adapts the ContentSink callbacks onto one DocumentModel. Each add method passes a part to the
 * model and returns the index the model gives it. Each story getter returns an editor for one of
 * the model's run lists. The write methods apply property buffers to the model's style table or
 * run properties. startDocument sets the model state to 0, and flush finishes and closes the
 * model, then sets state 1.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.Map;

public final class DocumentWriterAdapter implements ContentSink
{

  /**
   * This is the only state the adapter holds; every method reads or changes it, so anyone else
   * holding the same model sees each change.
   */
  private DocumentModel context;

  public DocumentWriterAdapter(DocumentModel doc)
  {
    context = doc;
  }

  @Override
  public final void startDocument()
  {
    context.setState(0);
  }

  @Override
  public final int addParagraphProperties(PropertySet2 para)
  {
    return context.indexOfParagraphProperties(para);
  }

  @Override
  public final int addObject(ImageSource2 graphic)
  {
    return context.indexOfObject(graphic);
  }

  @Override
  public final int addStyle(ShapeBase style)
  {
    return context.indexOfStyle(style);
  }

  @Override
  public final void putFontCode(String name, Short code)
  {
    // The first code registered for a font name is kept.
    if (context.fontCodes.get(name) == null)
    {
      context.fontCodes.put(name, code);
    }
  }

  @Override
  public final Map<String, Short> getFontCodes()
  {
    return context.fontCodes;
  }

  @Override
  public final int addNumbering(ColorScheme2 props)
  {
    return context.indexOfColorScheme(props);
  }

  @Override
  public final int addTheme(PropertyIds theme)
  {
    // Themes are always appended and duplicates are kept, so the returned index is the new last
    // position, for example 0 for the first theme.
    this.context.themes.add(theme);
    return context.themes.size() - 1;
  }

  @Override
  public final int addFontTable(Style2 props)
  {
    return this.context.styles.add(props);
  }

  @Override
  public final int addFontProperties(PropertySet2 font)
  {
    return context.indexOfStyle(font);
  }
  @Override
  public final RunBuilder getMainStory()
  {
    // The cast requires the main run list to be a RunContainer; any other type throws
    // ClassCastException.
    return ((RunContainer) this.context.getMainRuns()).getEditor();
  }

  @Override
  public final RunBuilder getFootnotes()
  {
    return ((RunContainer) this.context.getFootnoteRuns()).getEditor();
  }

  @Override
  public final RunBuilder getHeaders()
  {
    return ((RunContainer) this.context.getHeaderRuns()).getEditor();
  }

  @Override
  public final RunBuilder getComments()
  {
    return ((RunContainer) this.context.getCommentRuns()).getEditor();
  }

  @Override
  public final RunBuilder getEndnotes()
  {
    return ((RunContainer) this.context.getEndnoteRuns()).getEditor();
  }

  @Override
  public final void flush()
  {
    try
    {
      // finish runs before close, and state 1 is set only when both succeed; on an IOException the
      // state is left as it was, but the pending writer is still cleared.
      this.context.finish();
      this.context.close();
      this.context.setState(1);
      context.pendingWriter = null;
    }
    catch (IOException ex)
    {
      // The exception is rethrown unchecked so the caller sees the failure.
      context.pendingWriter = null;
      throw new java.io.UncheckedIOException(ex);
    }
  }

  @Override
  public final void writeParagraphProperties(PropertySet2 buffer)
  {
    this.context.styles.addProperties(buffer);
  }

  @Override
  public final void writeSectionProperties(PropertySet2 buffer)
  {
    this.context.styles.applyProperties(buffer);
  }

  @Override
  public final void writeRunProperties(PropertySet2 buffer)
  {
    this.context.applyRunProperties(buffer);
  }

  @Override
  public final void writeReference(String name)
  {
    context.referenceBase = name;
  }

  @Override
  public final void endDocument()
  {
    // Ending the document sets the model's colour scheme to a newly created default scheme.
    context.setColorScheme(DefaultThemeFactory.createDefaultColorScheme());

  }

  @Override
  public final int addRelationship(String reference)
  {
    return context.indexOfPart(reference);
  }

  @Override
  public final DocumentModel getStyleSheet()
  {
    return this.context;
  }

  @Override
  public final int lookupRelationship(String id)
  {
    return BuiltInStyleFactory.lookupStyle(id, this.context);
  }

  @Override
  public final ElementSink getDocumentWriter()
  {
    return ((TextStory) this.context.mainStory).getReader();

  }
}
