/*
 * Unpacks a four-byte little-endian date-time value into minute, hour, day, month, year and
 * weekday, and packs those fields back into an int in the same layout.
 */
package com.lanrobex.shapes;

public final class DateTimeStamp
{

    int minute;
    int hour;
    int day;
    int month;
    int year;
    private int weekday;

    public DateTimeStamp(byte[] data, int offset)
    {
        // the packed value is read starting at the given offset
        final int[] buffer = new int[4];
        buffer[0] = data[offset] & 0xff;
        buffer[1] = data[offset + 1] & 0xff;
        buffer[2] = data[offset + 2] & 0xff;
        buffer[3] = data[offset + 3] & 0xff;
        // data[offset] is the lowest byte, so the bytes 0x05, 0, 0, 0 give a minute of 5 and every
        // other field 0.
        final int dttm = (buffer[3] << 24) + (buffer[2] << 16) + (buffer[1] << 8)
                + (buffer[0] << 0);
        // The masks select bits 0–5 for minute, 6–10 for hour, 11–15 for day, 16–19 for month and
        // 20–28 for year, and 1900 is added to the year.
        minute = (BitMaskFactory.forMask(0x0000003f).extract(dttm));
        hour = (BitMaskFactory.forMask(0x000007c0).extract(dttm));
        day = (BitMaskFactory.forMask(0x0000f800).extract(dttm));
        month = (BitMaskFactory.forMask(0x000f0000).extract(dttm));
        year = (1900 +(BitMaskFactory.forMask(0x1ff00000).extract(dttm)));

        // The top three bits, 29–31, are rebuilt into a weekday from 0 to 7 with weights 4, 2 and
        // 1.
        final int wdayProps = (BitMaskFactory.forMask(0xe0000000).extract(dttm));
        final int val1 = (BitMaskFactory.forMask(0x00000004).extract(wdayProps));
        final int val2 = (BitMaskFactory.forMask(0x00000002).extract(wdayProps));
        final int val3 = (BitMaskFactory.forMask(0x00000001).extract(wdayProps));
        weekday = val1 * 4 + val2 * 2 + val3;
    }


    @Override
    public final String toString()
    {
        final StringBuilder buf = new StringBuilder();
        buf.append("DTTM [");
        buf.append("mint=");
        buf.append(minute);
        buf.append(", ");
        buf.append("hr=");
        buf.append(hour);
        buf.append(", ");
        buf.append("dom=");
        buf.append(day);
        buf.append(", ");
        buf.append("mon=");
        buf.append(month);
        buf.append(", ");
        buf.append("yr=");
        buf.append(year);
        buf.append(", ");
        buf.append("wdy=");
        buf.append(weekday);
        buf.append("]");
        return buf.toString();
    }

    /**
     * Packs the same layout that the constructor reads, with no masking, so a year must be passed
     * as an offset from 1900. A minute of 64 would set the lowest hour bit.
     */
    public static int pack(int minute, int hour, int day, int month, int year, int weekday) {
        return minute | hour << 6 | day << 11 | month << 16 | year << 20 |  weekday << 29;
    }

}
