/*
 * Declares the abstract operations an import context must offer, with no fields or default bodies.
 * They cover tag, attribute and text events, additions for sections, tables, footnotes, comments,
 * drawings and hyperlinks, and lookups that turn names or strings into integer ids. An
 * implementing class has to supply every one of them, along with the methods inherited from
 * ParserListener.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.Map;

/**
 * Extending ParserListener means an instance can be passed wherever a ParserListener is expected.
 */
public interface DocxImportContext extends com.lanrobex.shapes.ParserListener {

  public void beginTag(final String namespaceUri);

  public boolean hasAttribute(String namespaceUri);

  public void endTag(final String namespaceUri);

  public void flushBuffer();

  public void writeText(String text);

  public void setCellProperties(final int row, final CellProperties cp);

  public void finishDocument();

  public void startDocument();

  public void setAttribute(String namespaceUri, String value);

  public void startBody();

  public void endBody();

  public void addSection(final DocumentDefaults section);

  public ElementSink getDocumentInfo();

  public int getBookmarkId(String name);

  public int getStyleId(String name);

  public int internString(int pos, String str);

  public int getColorIndex(String namespaceUri);

  public int lookupString(int index, String namespaceUri);

  public ContentSink getPageSetup();

  public int getStringAt(int position);

  public int getListId(String namespaceUri);

  public Theme getImageStore();

  public void separateField();

  void addFootnote(TableProperties data);

  public void setParagraphRun(final int offset, XmlNamespace start);

  public void setTableRow(int type, Property prop);

  /**
   * The parameter is typed as LinkedList rather than List, so a caller holding another List
   * implementation must copy it into a LinkedList first.
   */
  public void setRunList(final int childId, LinkedList<XmlNamespace> list);

  public void addHyperlink(final CellProperties2 link);

  public void addDrawing(TableBorderProperties properties);

  public void addComment(Comment comment);

  public void setStyleAttribute(String namespace, String value);

  public void setLanguage(String lang);

  public void commit();

  /**
   * Only setProperty and getBlipIndex declare XmlParseException; every other method here leaves
   * callers with no checked exception to handle.
   */
  public void setProperty(String name, String value) throws XmlParseException;

  /**
   * Though written without public, this method and the other unmarked ones are still public and
   * abstract, as every interface method here is.
   */
  void startTable();

  public void setOutlineLevel(int level);

  public CancelToken getSettings();

  /**
   * The boxed Short lets a caller pass null; whether getNamedValues later shows that null depends
   * on the implementation.
   */
  public void setNamedValue(String key, Short value);

  public Map<String, Short> getNamedValues();

  public int addItem(ShapeBase value);

  void setRunProperty(PropertyIds id, int value);

  int getBlipIndex(String relId) throws XmlParseException;

  Theme getTheme();

  public void applyRunStyle(PropertyIds propertyId, int grpPrl);

  public void addRelationship(RelationshipInfo info);

  int lookupStyleId(int position);
}
