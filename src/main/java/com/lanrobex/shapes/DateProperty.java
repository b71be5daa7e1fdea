package com.lanrobex.shapes;

import java.util.Calendar;

import javax.annotation.Nonnull;

import junit.framework.Assert;

/**
 * A property that holds a Calendar.
 */
public final class DateProperty extends Property {

	protected Calendar calendar;

	/**
	 * The calendar is stored, not copied, so later changes to it by the caller alter this
	 * property.
	 */
	public DateProperty(@Nonnull Calendar calendar) {
		Assert.assertNotNull(calendar);
		this.calendar = calendar;
	}

	public final Calendar getCalendar() {
		return calendar;
	}

	/**
	 * return the equality of this Property to another.
	 */
	@Override
	public final boolean isEqualTo(Property otr) {
		if (otr instanceof DateProperty) {
			// Equal when both calendars denote the same millisecond instant; time zone and other
			// settings are ignored.
			return (calendar.compareTo(((DateProperty) otr).calendar) == 0);
		} else {
			return false;
		}
	}

	/**
	 * Returns a string representation of the property.
	 */
	@Override
	public final String toString() {
		return calendar.getTime().toString();
	}
}
