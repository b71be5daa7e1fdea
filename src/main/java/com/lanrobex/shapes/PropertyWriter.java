/*
 * Turns a property set into a byte sequence of sprm codes with operands, written into the buffer
 * inherited from SprmWriter. Each build method resets that buffer, lets applyProperties emit codes
 * for whichever properties are present, then appends its own trailer and returns that same buffer
 * object. A caller must therefore use or copy the result before the next build call. The
 * SparseIntArray given at construction translates the value of property 0 before it is written.
 */
package com.lanrobex.shapes;

import android.util.SparseIntArray;

public final class PropertyWriter extends SprmWriter
{
	SparseIntArray sprmIndex;
	
	public PropertyWriter(SparseIntArray sprmIndex)
	{
		this.sprmIndex = sprmIndex;
	}
	
	/**
	 * Indexed by the value of property 106: a value of 2, for example, writes 3, and values
	 * outside 0 to 17 write nothing.
	 */
	private static final short[] codeTable = new short[]{ 0, 1, 3, 6, 4, 7,  
        9, 10, 39, 11, 43, 27, 26, 25, 23, 55, 20, 2 };
	
	private void applyProperties(PropertySet2 properties)
	{
		// A null set writes nothing, which also ends the recursion below when the nested run
		// properties are absent.
		if(properties == null)
			return;
		
		// When property 138 carries a nested style whose property 1805 holds run properties, those
		// are written first by recursion, so their codes come ahead of this set's own.
		StyleProperty styleProperty = (StyleProperty) properties.getProperty(138);
		if(styleProperty != null)
		{
			ChildProperties nestedProps = (ChildProperties)styleProperty.getStyle();
			styleProperty = (StyleProperty) nestedProps.getProperty(1805); 
			if(styleProperty != null)
			{
				RunProperties nestedChp = (RunProperties) styleProperty.getStyle();
				applyProperties(nestedChp);
			
				writeDateTimeSprm(properties, 198, 197, 51849);
				
				// Write the flag
				buffer.writeShort((short) 10883);
				buffer.writeByte((byte) 1);
			}
		}
		
		writeColorSprm(properties, 131, 2048);
		writeColorSprm(properties, 132, 2049);
		
		writeEmptySprm(properties, 1811, 18436);
		writeDateSprm(properties, 1813, 26629);
		writeEmptySprm(properties, 1810, 18531);
		writeDateSprm(properties, 1812, 26724);
		
		IntValue sprmProp = (IntValue) properties.getProperty(0);
		if(sprmProp != null)
		{
			// A key missing from sprmIndex yields 0, the SparseIntArray default.
			int index = sprmProp.getValue();
			writeUnsignedShortOperands(18992, sprmIndex.get(index));
		}
		
		writeByteSprm(properties, 119, 10764);
		
		writeColorSprm(properties, 105, 2101);
		writeColorSprm(properties, 104, 2102);
		
		sprmProp = (IntValue)properties.getProperty(114);
		if(sprmProp != null)
		{
			// Value 1 sets only the first flag and 2 only the second; any other value writes both
			// as false.
			boolean flag =  sprmProp.getValue() == 1;	
			writeBoolOperand(2103, flag);
			
			flag =  sprmProp.getValue() == 2;
			writeBoolOperand(10835, flag);
		}
		
		sprmProp = (IntValue)properties.getProperty(115);
		if(sprmProp != null)
		{
			// Value 5 sets both 0x0838 and 0x0839, 4 and 1 set one of them each, and 3 and 2 set
			// 0x0854 and 0x0858; every other value writes all four as false.
			int value = sprmProp.getValue();
			boolean flag = value == 4 || value == 5;
			writeBoolOperand(0x0838, flag);
			
			flag = value == 1 || value == 5;
			writeBoolOperand(0x0839, flag);
			
			flag = value == 3;
			writeBoolOperand(0x0854, flag);
			
			flag = value == 2;
			writeBoolOperand(0x0858, flag);
		}
		
		writeColorSprm(properties, 127, 2106);
		writeColorSprm(properties, 128, 2107);
		writeColorSprm(properties, 116, 2108);
		
		sprmProp = (IntValue) properties.getProperty(106);
		if(sprmProp != null)
		{
			int code = sprmProp.getValue();
			if(code >= 0 && code < codeTable.length)
			{
				writeShortOperandPair(0x2A3E, codeTable[code]);
			}
		}
		writeShortSprm(properties, 117, 34880);
		writeShortSprm(properties, 107, 19011);
		writeShortSprm(properties, 130, 18501);
		writeByteSprm(properties, 112, 10824);
		writeShortSprm(properties, 100, 19023);
		writeShortSprm(properties, 102, 19024);
		writeShortSprm(properties, 103, 19025);
		writeShortSprm(properties, 129, 18514);
		writeColorSprm(properties, 123, 2138);
		writeShortSprm(properties, 101, 19038);
		writeShadingSprm(properties, 108, 26736);
		writeSpacingSprm(properties, 111, 110, 109, 51825);
		writeColorOperand(properties, 120, 51826);
		writeShadingSprm(properties, 113, 26743);
	}
	
	public final GrowableByteBuffer buildPapx(PropertySet2 properties)
	{
		// Emits the same bytes as buildChpx: the applied codes, then 0x6A03 with 0 and 0x0855 set.
		buffer.reset();
		if(properties != null)
		{
			applyProperties(properties);
		}
		
		writeIntOperand(0x6A03, 0);
		writeBoolOperand(0x0855, true);
		
		return buffer;
	}
	
	public final GrowableByteBuffer buildPapxAtLevel(PropertySet2 properties, int level)
	{
		buffer.reset();
		if(properties != null)
		{
			applyProperties(properties);
		}
		
		// Unlike buildPapx, the trailer carries the given level in 0x6A03 and adds 0x0802 and
		// 0x0806 around it.
		writeByteOperand(0x0802, (byte) 0x81);
		writeIntOperand(0x6A03, level);
		writeBoolOperand(0x0806, true);
		writeBoolOperand(0x0855, true);
		
		return buffer;
	}
	
	public final GrowableByteBuffer buildChpx(PropertySet2 properties)
	{
		buffer.reset();
		if(properties != null)
		{
			applyProperties(properties);
		}
		
		writeIntOperand(0x6A03, 0);
		writeBoolOperand(0x0855, true);
		
		return buffer;
	}
	
	public final GrowableByteBuffer buildSprmInt(PropertySet2 sprm, int value)
	{
		buffer.reset();
		if(sprm != null)
		{
			applyProperties(sprm);
		}
		
		// The caller's value replaces the 0 that buildPapx writes here.
		writeIntOperand(0x6A03, value);
		writeBoolOperand(0x0855, true);
		
		return buffer;
	}
	
	public final GrowableByteBuffer buildSprmFlag(PropertySet2 sprm, boolean flag)
	{
		buffer.reset();
		if(sprm != null)
		{
			applyProperties(sprm);
		}
		
		// With flag false no trailer is written, so the buffer holds only what applyProperties
		// produced.
		if(flag)
		{
			writeBoolOperand(0x0855, true);
		}
		
		return buffer;
	}
	
	public final GrowableByteBuffer buildSprmPair(PropertySet2 sprm1, PropertySet2 sprm2)
	{
		buffer.reset();
		if(sprm1 != null)
		{
			applyProperties(sprm1);
		}
		
		// Without a second set, the result matches buildPapx applied to the first set.
		if(sprm2 == null)
		{
			writeIntOperand(0x6A03, 0);
			writeBoolOperand(0x0855, true);
			return buffer;
		}
		
		UnknownData sprmData = (UnknownData) sprm2.getProperty(1);
		// When property 1 of the second set exists, its value goes into 0x6A03 and 0x080A and
		// 0x0856 are set as well; otherwise the trailer falls back to 0 as above.
		if(sprmData != null)
		{
			writeIntOperand(0x6A03, sprmData.getValue());
			writeBoolOperand(0x080A, true);
			writeBoolOperand(0x0855, true);
			writeBoolOperand(0x0856, true);
		}
		else
		{
			writeIntOperand(0x6A03, 0);
			writeBoolOperand(0x0855, true);
		}
		
		return buffer;
	}
}
