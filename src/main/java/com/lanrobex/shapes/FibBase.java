/*
 * Holds the fixed 32-byte header at the start of a document stream. read parses it field by field
 * through a ChainStreamReader and checks the leading magic value and the autotext offset against
 * the template and glossary flags. write emits the same layout to a LittleEndianOutput. The
 * sixteen-bit flags word is the state that most accessors share: the static BitCodec masks pick
 * single bits, or one four-bit field, out of it, and each setter stores the masked result back
 * with a short cast. setDefaults gives each field a starting value and covers all sixteen flag
 * bits.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.Serializable;

public abstract class FibBase implements Serializable
{
    public static enum WordVersion
    {
        word97, word2000, word2002, word2003, word2007;
    }

    /**
     * Bits 0 to 3 of flags are template, glossary-only, incremental save and pictures. read relies
     * on the first two, through isTemplate and isOnlyAutoText, to decide whether autoTextOffset
     * may be nonzero.
     */
    private static final BitCodec dotFlag = BitCodecs.forMask(1);
    private static final BitCodec glossaryFlag = BitCodecs.forMask(1 << 1);
    private static final BitCodec incrementalFlag = BitCodecs.forMask(1 << 2);
    private static final BitCodec picturesFlag = BitCodecs.forMask(1 << 3);
    /**
     * Mask 0xf0 spans bits 4 to 7, so it is a four-bit field rather than a single flag, and
     * setDefaults passes it an int instead of a boolean.
     */
    private static final BitCodec encodingMask = BitCodecs.forMask(0xf << 4);
    /**
     * Bits 8 to 15 continue the same word. encryptedFlag and use1TableFlag back public accessors,
     * while readOnlyFlag and extCharFlag are only touched in setDefaults.
     */
    private static final BitCodec encryptedFlag = BitCodecs.forMask(1 << 8);
    private static final BitCodec use1TableFlag = BitCodecs.forMask(1 << 9);
    private static final BitCodec readOnlyFlag = BitCodecs.forMask(1 << 10);
    private static final BitCodec reservationFlag = BitCodecs.forMask(1 << 11);
    private static final BitCodec extCharFlag = BitCodecs.forMask(1 << 12);
    private static final BitCodec loadOverrideFlag = BitCodecs.forMask(1 << 13);
    private static final BitCodec farEastFlag = BitCodecs.forMask(1 << 14);
    private static final BitCodec obfuscatedFlag = BitCodecs.forMask(1 << 15);
    
    private static final BitCodec lowBitFlag1 = BitCodecs.forMask(1 << 0);
    private static final BitCodec lowBitFlag2 = BitCodecs.forMask(1 << 1);
    /**
     * Of these, toString uses only lowBitFlag4 (mask 0x4), and tests it against loadOverridePage
     * rather than flags.
     */
    private static final BitCodec lowBitFlag4 = BitCodecs.forMask(1 << 2);
    private static final BitCodec lowBitFlag8 = BitCodecs.forMask(1 << 3);
    private static final BitCodec lowBitFlag16 = BitCodecs.forMask(1 << 4);
    
    private static final BitCodec lowBitsMask = BitCodecs.forMask(0x1c0);
    
    protected int fibVersion;
    protected int langId;
    protected int autoTextOffset;
    
    /**
     * read stores the raw sixteen bits and write copies them back unchanged, so bits that no codec
     * here names still survive a read and write round trip.
     */
    protected short flags;
    
    protected int fibBack;
    protected int key;
    protected short loadOverridePage;
    protected int reserved1;
    protected int reserved2;
    protected int autoTextOffsetHigh;
    protected int reserved3;

    /**
     * Matches the bytes that read consumes and write emits: seven shorts (14), the key int (4),
     * two single bytes (2), two reserved shorts (4) and two trailing ints (8) total 32.
     */
    public int getSize() {
        return 32;
    }

    public void setDefaults() {
        fibVersion = 0xc1;
        langId = 0x0409;
        autoTextOffset = 0;

        flags = (short) dotFlag.setValue(flags, false);
        autoTextOffset = 0;
        
        flags = (short) glossaryFlag.setValue(flags, false);
        flags = (short) incrementalFlag.setValue(flags, false);
        flags = (short) picturesFlag.setValue(flags, false);
        flags = (short) encodingMask.setValue(flags, 0xf);
        setEncrypted(false);
        // use1Table and extChar are the only single flags a default header turns on; every other
        // single-bit flag is cleared.
        flags = (short) use1TableFlag.setValue(flags, true);
        flags = (short) readOnlyFlag.setValue(flags, false);
        flags = (short) reservationFlag.setValue(flags, false);
        flags = (short) extCharFlag.setValue(flags, true);
        flags = (short) loadOverrideFlag.setValue(flags, false);
        flags = (short) farEastFlag.setValue(flags, false);
        flags = (short) obfuscatedFlag.setValue(flags, false);
        
        fibBack = 0xbf;
        key = 0;
        loadOverridePage = 0;
        reserved1 = 0;
        reserved2 = 0;
        autoTextOffsetHigh = 0;
        reserved3 = 0;
    }
    
    public final void read(ChainStreamReader reader) throws IOException {
        // The reader is sequential, so fields must be consumed in exactly this order, and unused
        // slots are still read to keep later fields aligned. A wrong leading value throws before
        // any field is assigned, while an unexpected version only logs a warning and parsing
        // continues.
        short magic = reader.readShort();
        if (magic != (short) 0xa5ec)
            throw new IOException("Illegal magic number : 0x" + Integer.toHexString(magic));
        fibVersion = reader.readShort();
        if (fibVersion != 0xc1)
            LogUtil.warn("Unknow fib version : 0x" + Integer.toHexString(fibVersion));
        // skip the reserved int16
        reader.readShort();
        langId = reader.readShort();
        autoTextOffset = reader.readShort();
        
        flags = reader.readShort();
     
        fibBack = reader.readShort();
        key = reader.readInt();
        // skip the unused byte
        reader.readByte();
        // Only this single byte is kept; toString later tests its bit 2.
        loadOverridePage = reader.readByte();
        reserved1 = reader.readShort();
        reserved2 = reader.readShort();
        autoTextOffsetHigh = reader.readInt();
        reserved3 = reader.readInt();
        
        // an autotext offset is only allowed for templates that are not glossary-only
        if ((isOnlyAutoText() || !isTemplate()) && autoTextOffset != 0) {
            // The check runs after every field has been assigned, so on failure the object already
            // holds the parsed values. Flags 0x0001 with offset 0x400 passes. Flags 0x0003 fails
            // with the autotext-only message, because that branch is tested first. Flags 0 fails
            // with the template message.
            if (isOnlyAutoText()) {
                throw new IOException("This document only contain autotext but fib autotext offset is : 0x" + Integer.toHexString(autoTextOffset));
            } else {
                throw new IOException("This document doesn't a template document but fib autotext offset is : 0x" + Integer.toHexString(autoTextOffset));
            }
        }
        
    }
    
    /**
     * Uses the same 32-byte order as read, but writes the constant 0xc1 in the version slot
     * instead of fibVersion, and zeros in the reserved short and the unused byte.
     */
    public void write(LittleEndianOutput out) throws IOException {
        out.writeShort((short) 0xa5ec);
        out.writeShort((short) 0xc1);
        out.writeShort((short) 0); // reserve1

        out.writeShort((short) langId);
        out.writeShort((short) autoTextOffset);

        out.writeShort(flags);
        out.writeShort((short) fibBack);
        out.writeInt(key);
        out.writeByte((byte) 0);
        out.writeByte((byte) loadOverridePage);
        out.writeShort((short) reserved1);
        out.writeShort((short) reserved2);
        out.writeInt(autoTextOffsetHigh);
        out.writeInt(reserved3);
    }
    
    private boolean isTemplate() {
        return dotFlag.isSet(flags);
    }

    private boolean isOnlyAutoText() {
        return glossaryFlag.isSet(flags);
    }

    public final boolean isEncrypted() {
        return encryptedFlag.isSet(flags);
    }

    /**
     * Only bit 8 changes and the other fifteen bits stay as they were; the short cast keeps every
     * bit because all masks used lie within the low sixteen.
     */
    public final void setEncrypted(boolean encrypted) {
        flags = (short) encryptedFlag.setValue(flags, encrypted);
    }

    public final boolean isUse1Table() {
        return use1TableFlag.isSet(flags);
    }

    public final boolean isObfuscated() {
        return obfuscatedFlag.isSet(flags);
    }

    /**
     * key is stored as read and written back as is; nothing in this class interprets it.
     */
    public final int getKey() {
        return key;
    }

    public final void setKey(int value) {
        key = value;
    }

    /**
     * Each flag is decoded from flags at call time, so the output reflects later changes such as
     * setEncrypted.
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("{\n");
        buffer.append("\tFibVersion=0x").append(Integer.toHexString(fibVersion)).append(";\n");
        buffer.append("\tLangID=").append(langId).append(";\n");
        buffer.append("\tAutoTextOffset=0x").append(Integer.toHexString(autoTextOffset)).append(";\n");
        buffer.append("\tIsTemlate=").append(isTemplate()).append(";\n");
        buffer.append("\tIsOnlyAutoText=").append(isOnlyAutoText()).append(";\n");
        buffer.append("\tIsIncrementalSave=").append(incrementalFlag.isSet(flags)).append(";\n");
        buffer.append("\tIsHasPictures=").append(picturesFlag.isSet(flags)).append(";\n");
        buffer.append("\tIsEncrypted=").append(isEncrypted()).append(";\n");
        buffer.append("\tIsUse1Table=").append(isUse1Table()).append(";\n");
        buffer.append("\tIsWriteReservation=").append(reservationFlag.isSet(flags)).append(";\n");
        buffer.append("\tIsLoadOverride=").append(loadOverrideFlag.isSet(flags)).append(";\n");
        buffer.append("\tIsFarEast=").append(farEastFlag.isSet(flags)).append(";\n");
        buffer.append("\tIsObfuscated=").append(isObfuscated()).append(";\n");
        buffer.append("\tFibBack=").append(fibBack).append(";\n");
        buffer.append("\tKey=").append(key).append(";\n");
        buffer.append("\tIsLoadOverridePage=").append(lowBitFlag4.isSet(loadOverridePage)).append(";\n");
        buffer.append("}");
        return buffer.toString();
    }
}
