/*
 * Handles a date content-control element. readAttributes parses the optional fullDate attribute in
 * the WordprocessingML namespace into date and leaves date unchanged when the attribute is absent.
 * createChild makes a handler for each of the four known child names, stores it in its field and
 * returns it; a repeated child replaces the handler stored earlier. Any other child name throws
 * RuntimeException.
 */
package com.lanrobex.shapes;

import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SdtDate extends ElementHandler
{
  public Lang lid;
  public StringElement dateFormat;
  public SdtDateMapping storeMappedDataAs;
  public CalendarType calendar;
  public Date date;
  
  @Override
  public final void readAttributes(Attributes ats) throws SAXException
  {
    String value;
    value = ats.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fullDate");
    if (value != null)
    {
      this.date = DateTimeValue.parseDateTime(value);
    }
  }
  
  @Override
  public final ElementHandler createChild(String name)
  {
    if ("dateFormat".equals(name))
    {
      return (this.dateFormat = new StringElement());
    }
    else if ("lid".equals(name))
    {
      return (this.lid = new Lang());
    }
    else if ("storeMappedDataAs".equals(name))
    {
      return (this.storeMappedDataAs = new SdtDateMapping());
    }
    else if ("calendar".equals(name))
    {
      return (this.calendar = new CalendarType());
    }
    else
    {
      throw new RuntimeException("Element 'CT_SdtDate' sholdn't have child element '" + name + "'!");
    }
  }
}
