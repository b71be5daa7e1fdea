/*
 * Handles a date-mapping element by copying the namespaced val attribute into value when present;
 * a missing attribute leaves value as it was. Every child element is rejected with a
 * RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SdtDateMapping extends ElementHandler
{
  public String value;
  
  @Override
  public final void readAttributes(Attributes ats) throws SAXException
  {
    String value;
    value = ats.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    if (value != null)
    {
      this.value = new String(value);
    }
  }
  
  @Override
  public final ElementHandler createChild(String name)
  {
    throw new RuntimeException("Element 'CT_SdtDateMappingType' sholdn't have child element '" + name + "'!");
  }
}
