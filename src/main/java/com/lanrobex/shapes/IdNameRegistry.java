/*
 * Maps int ids to constant names in one shared instance, filled one id at a time or by reflecting
 * over a class's int constants; nameOf returns null for unknown ids.
 */
package com.lanrobex.shapes;

import android.util.SparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A helper class to resolve id to constant name.
 */
public final class IdNameRegistry {
    private static final IdNameRegistry INSTANCE = new IdNameRegistry();

    public static IdNameRegistry getInstance() {
        return INSTANCE;
    }

    private SparseArray<String> names = new SparseArray<String>();

    private IdNameRegistry() {
    }

    public final void register(int id, String name) {
        // Refuses a second name for an id already registered.
        Preconditions.checkState(names.get(id) == null);
        names.put(id, name);
    }

    public final void registerConstants(Class<?> aClass, int delta) {
        for (Field field : aClass.getDeclaredFields()) {
            Class<?> fieldType = field.getType();
            // Only modifiers exactly public static final match; getInt ignores its argument for
            // static fields, and with delta 100 a constant of 99 is skipped.
            if (fieldType.isPrimitive() && fieldType.equals(Integer.TYPE) && field.getModifiers() == (Modifier.FINAL | Modifier.PUBLIC | Modifier.STATIC)) {
                try {
                    int fieldId = field.getInt(0);
                    if (fieldId >= delta) {
                        register(fieldId, field.getName());
                    }
                } catch (IllegalArgumentException | IllegalAccessException ignored) {
                    // Do nothing
                }
            }
        }
    }

    public final String nameOf(int id) {
        return names.get(id);
    }
}
