/*
 * Defines two consecutive integer ids offset from IdBase.BASE_ID.
 */
package com.lanrobex.shapes;

public final class BaseIds {
    public static final int FIRST_ID = 0 + IdBase.BASE_ID;

    public static final int SECOND_ID = 1 + IdBase.BASE_ID;
}
