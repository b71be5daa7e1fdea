/*
 * Holds a chart title's settings and resolves its text. It prefers the first entry of the data
 * source, then the title field, then a fixed default string.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

import javax.annotation.Nonnull;

public final class ChartTitle {

    public static final class ChartTitleBuilder
    {
        public ChartDataSource<Serializable> data;
        public PropertyRegistry layout;
        public String title;
        public ChartProperties frame;
        public BooleanValue fill;
    }

    public ChartDataSource<Serializable> data;
    public PropertyRegistry layout;
    public String title;
    public ChartProperties frame;
    public BooleanValue fill;

    @Nonnull
    public final String getTitle() {
        // Any exception from the lookup or the cast to StringData, such as a missing first entry
        // or an entry of another type, prints a stack trace and falls back to the same default.
        if (data != null) {
            // from data
            try {
                StringData stringData = (StringData) data.getData().get(0);
                return stringData.getValue();
            } catch (Exception e) {
                e.printStackTrace();
                return "\u56fe\u8868\u6807\u9898";
            }
        } else {
            if (title != null) {
                return title;
            } else {
                return "\u56fe\u8868\u6807\u9898";
            }
        }
    }

}
