package com.lanrobex.shapes;

import android.util.SparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Names of the property ids of the property sets, for printing. A class registers its public
 * static final int fields; the first name given to an id is kept.
 */
public final class ConstantNames {
	private static final SparseArray<String> names = new SparseArray<String>();

	private ConstantNames() {
	}

	public static synchronized void registerName(int id, String name) {
		if (names.get(id) == null) {
			names.put(id, name);
		}
	}

	public static void registerConstants(Class<?> aClass) {
		for (Field field : aClass.getDeclaredFields()) {
			if (field.getType() == Integer.TYPE
					&& field.getModifiers() == (Modifier.PUBLIC | Modifier.STATIC | Modifier.FINAL)) {
				try {
					registerName(field.getInt(null), field.getName());
				} catch (IllegalAccessException ignored) {
				}
			}
		}
	}

	public static synchronized String nameOf(int id) {
		return names.get(id);
	}
}
