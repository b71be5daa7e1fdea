/*
 * Holds one shared table of eleven int codes, filled once at class load in the order 208, then 200
 * through 207, then 209 and 210.
 */
package com.lanrobex.shapes;

public final class CodeTable
{
  public static final int[] codes;
  private PropertySet2 content;

  static
  {
    int i = 0;
    codes = new int[11];
    
    codes[(i++)] = 208;

    codes[(i++)] = 200;
    codes[(i++)] = 201;
    codes[(i++)] = 202;
    codes[(i++)] = 203;
    codes[(i++)] = 204;
    codes[(i++)] = 205;
    codes[(i++)] = 206;
    codes[(i++)] = 207;

    codes[(i++)] = 209;
    codes[(i++)] = 210;
  }

  
  public final PropertySet2 getContent()
  {
    return this.content;
  }
}
