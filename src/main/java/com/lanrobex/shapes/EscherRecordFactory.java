package com.lanrobex.shapes;

import org.apache.poi.ddf.EscherBSERecord;
import org.apache.poi.ddf.EscherBitmapBlip;
import org.apache.poi.ddf.EscherBlipRecord;
import org.apache.poi.ddf.EscherChildAnchorRecord;
import org.apache.poi.ddf.EscherClientAnchorRecord;
import org.apache.poi.ddf.EscherClientDataRecord;
import org.apache.poi.ddf.EscherContainerRecord;
import org.apache.poi.ddf.EscherDgRecord;
import org.apache.poi.ddf.EscherDggRecord;
import org.apache.poi.ddf.EscherMetafileBlip;
import org.apache.poi.ddf.EscherOptRecord;
import org.apache.poi.ddf.EscherRecord;
import org.apache.poi.ddf.EscherSpRecord;
import org.apache.poi.ddf.EscherSpgrRecord;
import org.apache.poi.ddf.EscherSplitMenuColorsRecord;
import org.apache.poi.ddf.EscherTertiaryOptRecord;
import org.apache.poi.ddf.EscherTextboxRecord;
import org.apache.poi.ddf.UnknownEscherRecord;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Creates empty escher records from the id and options in a record header. The record body is not
 * read here.
 */
public class EscherRecordFactory implements org.apache.poi.ddf.EscherRecordFactory {
    private static Class<?>[] recordClasses;
    private static Map<Short, Constructor<? extends EscherRecord>> recordConstructors;
    static {
        // Escher record classes, looked up by their RECORD_ID
        Class<?>[] records = {
                EscherBSERecord.class, EscherOptRecord.class, EscherTertiaryOptRecord.class,
                EscherClientAnchorRecord.class, EscherDgRecord.class, EscherSpgrRecord.class, EscherSpRecord.class,

                EscherClientDataRecord.class, EscherDggRecord.class, EscherSplitMenuColorsRecord.class,

                EscherChildAnchorRecord.class, EscherTextboxRecord.class, };

        // Built once at class load. A class without a static RECORD_ID or a public no-argument
        // constructor makes this initialiser throw, and the class fails to load.
        recordClasses = records;
        recordConstructors = buildConstructorMap(recordClasses);

    }

    /**
     * Creates the escher record whose header starts at the given offset. Only the record id and the options are set.
     *
     * @param data
     *            raw byte data.
     * @param offset
     *            offset in to the raw data.
     *
     * @return EscherRecord the escher record for the header at the given offset.
     */
    @Override
    public EscherRecord createRecord(byte[] data, int offset) {
        // Options are read at offset and the id at offset + 2, so at least four bytes must follow
        // offset.
        short options = ByteUtil.readShort(data, offset);
        short recordId = ByteUtil.readShort(data, offset + 2);

        // Container records, except the textbox record
        if (((options & (short) 0x000F) == (short) 0x000F) && (recordId != (short) 0xF00D)) {
            EscherContainerRecord r = new EscherContainerRecord();
            r.setRecordId(recordId);
            r.setOptions(options);
            return r;
        } else if ((recordId >= (short) 0xF018) && (recordId <= (short) 0xF117)) {
            EscherBlipRecord r;
            // If we have a Metafile Blib, pick the appropriate
            // record class (which depends on the metadata type)
            if ((recordId == (short) 0xF01F) || (recordId == (short) 0xF01D) || (recordId == (short) 0xF01E)) {
                r = new EscherBitmapBlip();
            } else if ((recordId == (short) 0xF01A) || (recordId == (short) 0xF01B) || (recordId == (short) 0xF01C)) {
                r = new EscherMetafileBlip();
            } else {
                r = new EscherBlipRecord();
            }
            r.setRecordId(recordId);
            r.setOptions(options);
            return r;
        } else {
            // regular Record
            Constructor<? extends EscherRecord> con = recordConstructors.get(recordId);
            if (con == null) {
                // Unknown record
                return new UnknownEscherRecord();
            }
            EscherRecord r;
            try {
                r = con.newInstance();
            } catch (Exception e) {
                // Any failure while constructing gives an UnknownEscherRecord instead of an
                // exception.
                return new UnknownEscherRecord();

            }
            r.setRecordId(recordId);
            r.setOptions(options);
            return r;
        }
    }

    /**
     * Helper method which generates a map of record id to Constructor (escher record constructor)
     */
    private static Map<Short, Constructor<? extends EscherRecord>> buildConstructorMap(Class<?>[] recordClasses) {
        Map<Short, Constructor<? extends EscherRecord>> result = new HashMap<Short, Constructor<? extends EscherRecord>>();
        Class<?>[] params = new Class[0];
        for (int i = 0; i < recordClasses.length; i++) {
            Class<?> record = recordClasses[i];
            short sid;
            try {
                // getShort(null) only works for a static field.
                sid = record.getField("RECORD_ID").getShort(null);
            } catch (IllegalArgumentException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (NoSuchFieldException e) {
                throw new RuntimeException(e);
            }
            Constructor<? extends EscherRecord> con;
            // empty parameter list
            try {
                con = (Constructor<? extends EscherRecord>)record.getConstructor(params);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
            // If two classes share a RECORD_ID, the later one in the array replaces the earlier.
            result.put(Short.valueOf(sid), con);
        }
        return result;
    }
}
