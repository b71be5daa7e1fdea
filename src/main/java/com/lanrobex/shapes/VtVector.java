/*
 * Parses a typed vector: required baseType and size attributes, then any number of items. Each
 * item is routed by element name into a list for its type: variant, signed and unsigned integers
 * of four widths, floats, three string kinds, dates, booleans, currency, errors, class ids and
 * clipboard data. createChild appends each new handler before returning it, so the list holds the
 * object the caller fills. Order within a list follows the source, but order across lists is lost.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class VtVector extends ElementHandler {
	
	public String baseType;
	/**
	 * Kept as written in the size attribute; createChild never compares it with the items
	 * received, so the parsed item count comes from the lists.
	 */
	public long size;

	/**
	 * Every list starts empty and is never reassigned, so any of them can be iterated without a
	 * null check.
	 */
	public List<VtVariant> variants = new ArrayList<VtVariant>();
	public List<ByteTypeElement> i1Values = new ArrayList<ByteTypeElement>();
	public List<ShortTypeElement> i2Values = new ArrayList<ShortTypeElement>();
	public List<IntTypeElement> i4Values = new ArrayList<IntTypeElement>();
	public List<LongTypeElement> i8Values = new ArrayList<LongTypeElement>();
	public List<UnsignedByteType> ui1Values = new ArrayList<UnsignedByteType>();
	public List<UnsignedShortType> ui2Values = new ArrayList<UnsignedShortType>();
	public List<UnsignedIntType> ui4Values = new ArrayList<UnsignedIntType>();
	public List<UnsignedLongType> ui8Values = new ArrayList<UnsignedLongType>();
	public List<FloatTypeElement> r4Values = new ArrayList<FloatTypeElement>();
	public List<DoubleTypeElement> r8Values = new ArrayList<DoubleTypeElement>();
	/**
	 * lpstr, lpwstr and bstr all use StringTypeElement; only the list an item lands in records
	 * which string kind the source used.
	 */
	public List<StringTypeElement> lpstrValues = new ArrayList<StringTypeElement>();
	public List<StringTypeElement> lpwstrValues = new ArrayList<StringTypeElement>();
	public List<StringTypeElement> bstrValues = new ArrayList<StringTypeElement>();
	/**
	 * date and filetime share the DateTimeValue handler but go to separate lists, so list
	 * membership preserves the element name.
	 */
	public List<DateTimeValue> dateValues = new ArrayList<DateTimeValue>();
	public List<DateTimeValue> filetimeValues = new ArrayList<DateTimeValue>();
	public List<BooleanTypeElement> boolValues = new ArrayList<BooleanTypeElement>();
	public List<CyType> cyValues = new ArrayList<CyType>();
	public List<ErrorType> errorValues = new ArrayList<ErrorType>();
	public List<VtClsid> clsidValues = new ArrayList<VtClsid>();
	public List<VtClipboardData> cfValues = new ArrayList<VtClipboardData>();


	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// Both attributes are required. A missing baseType makes new String(null) throw
		// NullPointerException, and a missing or non-numeric size makes Long.parseLong throw
		// NumberFormatException.
		this.baseType = new String(attributes.getValue("baseType"));
		this.size = Long.parseLong(attributes.getValue("size"));
	}
	
	/**
	 * Example: children i4, i4, lpstr put two handlers in i4Values in source order and one in
	 * lpstrValues, each returned to the caller as soon as it is created.
	 */
	@Override
	public ElementHandler createChild(String qName) {
		if( "variant".equals(qName) ) {
			VtVariant variant = new VtVariant();
			this.variants.add(variant);
			return variant;
		} else if( "i1".equals(qName) ) {
			ByteTypeElement i1 = new ByteTypeElement();
			this.i1Values.add(i1);
			return i1;
		} else if( "i2".equals(qName) ) {
			ShortTypeElement i2 = new ShortTypeElement();
			this.i2Values.add(i2);
			return i2;
		} else if( "i4".equals(qName) ) {
			IntTypeElement i4 = new IntTypeElement();
			this.i4Values.add(i4);
			return i4;
		} else if( "i8".equals(qName) ) {
			LongTypeElement i8 = new LongTypeElement();
			this.i8Values.add(i8);
			return i8;
		} else if( "ui1".equals(qName) ) {
			UnsignedByteType ui1 = new UnsignedByteType();
			this.ui1Values.add(ui1);
			return ui1;
		} else if( "ui2".equals(qName) ) {
			UnsignedShortType ui2 = new UnsignedShortType();
			this.ui2Values.add(ui2);
			return ui2;
		} else if( "ui4".equals(qName) ) {
			UnsignedIntType ui4 = new UnsignedIntType();
			this.ui4Values.add(ui4);
			return ui4;
		} else if( "ui8".equals(qName) ) {
			UnsignedLongType ui8 = new UnsignedLongType();
			this.ui8Values.add(ui8);
			return ui8;
		} else if( "r4".equals(qName) ) {
			FloatTypeElement r4 = new FloatTypeElement();
			this.r4Values.add(r4);
			return r4;
		} else if( "r8".equals(qName) ) {
			DoubleTypeElement r8 = new DoubleTypeElement();
			this.r8Values.add(r8);
			return r8;
		} else if( "lpstr".equals(qName) ) {
			StringTypeElement lpstr = new StringTypeElement();
			this.lpstrValues.add(lpstr);
			return lpstr;
		} else if( "lpwstr".equals(qName) ) {
			StringTypeElement lpwstr = new StringTypeElement();
			this.lpwstrValues.add(lpwstr);
			return lpwstr;
		} else if( "bstr".equals(qName) ) {
			StringTypeElement bstr = new StringTypeElement();
			this.bstrValues.add(bstr);
			return bstr;
		} else if( "date".equals(qName) ) {
			DateTimeValue date = new DateTimeValue();
			this.dateValues.add(date);
			return date;
		} else if( "filetime".equals(qName) ) {
			DateTimeValue filetime = new DateTimeValue();
			this.filetimeValues.add(filetime);
			return filetime;
		} else if( "bool".equals(qName) ) {
			BooleanTypeElement bool = new BooleanTypeElement();
			this.boolValues.add(bool);
			return bool;
		} else if( "cy".equals(qName) ) {
			CyType cy = new CyType();
			this.cyValues.add(cy);
			return cy;
		} else if( "error".equals(qName) ) {
			ErrorType error = new ErrorType();
			this.errorValues.add(error);
			return error;
		} else if( "clsid".equals(qName) ) {
			VtClsid clsid = new VtClsid();
			this.clsidValues.add(clsid);
			return clsid;
		} else if( "cf".equals(qName) ) {
			VtClipboardData cf = new VtClipboardData();
			this.cfValues.add(cf);
			return cf;
		} else {
			// Any other child name, including one with a namespace prefix, aborts parsing with an
			// unchecked exception.
			throw new RuntimeException("Element 'CT_Vector' sholdn't have child element '" + qName + "'!");
		}
	}
}
