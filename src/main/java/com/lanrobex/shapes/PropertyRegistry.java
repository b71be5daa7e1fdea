/*
 * Serves as the shared container of default values for property ids 101 to 132 and validates
 * values against a per-id class table. Static initialization runs in source order: INSTANCE is
 * created, wrapped is built around it while it is still empty, and then the static block registers
 * constant names, fills TYPES and stores each default. isValidProperty consults only TYPES, so an
 * id accepted here must have an entry there.
 */
package com.lanrobex.shapes;

import android.util.SparseArray;

/**
 * Registry of the allowed value types and the default values of properties.
 */
public class PropertyRegistry extends PropertyContainer {
    public static final PropertyRegistry INSTANCE = new PropertyRegistry();
    /**
     * Wraps INSTANCE at the moment it is created, before the static block below has stored any
     * defaults in it.
     */
    public static final SpanPropertiesGetterBase wrapped = new FallbackSpanPropertiesGetter(INSTANCE);

    /**
     * Allowed value class per property id; an id with no entry accepts no value.
     */
    private static final SparseArray<Class<? extends Property2>> TYPES = new SparseArray<>();

    static {
        {
            IdNameRegistry registry = IdNameRegistry.getInstance();
            // Registers names only for int constants declared in this class whose value is at
            // least 100.
            registry.registerConstants(PropertyRegistry.class, 100);
        }
        // Keys are appended in ascending order, the case SparseArray.append handles by adding at
        // the end without searching.
        TYPES.append(101, BooleanValue.class);
        TYPES.append(102, LocaleValue.class);
        TYPES.append(103, LocaleValue.class);
        TYPES.append(104, IntProperty.class);
        TYPES.append(105, BooleanValue.class);
        TYPES.append(106, BooleanValue.class);
        TYPES.append(107, ComplexValue.class);
        TYPES.append(108, ElementHolder.class);
        TYPES.append(109, ElementHolder.class);
        TYPES.append(110, EnumValue.class);
        TYPES.append(111, ElementHolder.class);
        TYPES.append(112, ComplexValue.class);
        TYPES.append(113, EnumValue.class);
        TYPES.append(114, ColorChoice.class);
        TYPES.append(115, IntProperty.class);
        TYPES.append(116, EnumValue.class);
        TYPES.append(117, IntProperty.class);
        TYPES.append(118, BooleanValue.class);
        TYPES.append(119, IntProperty.class);
        TYPES.append(120, BooleanValue.class);
        TYPES.append(121, BooleanValue.class);
        TYPES.append(122, BooleanValue.class);
        TYPES.append(123, BooleanValue.class);
        TYPES.append(124, IntValue2.class);
        TYPES.append(125, TextValue.class);
        TYPES.append(126, ElementHolder.class);
        TYPES.append(127, ElementHolder.class);
        TYPES.append(128, ElementHolder.class);
        TYPES.append(129, ElementHolder.class);
        TYPES.append(130, ElementHolder.class);
        TYPES.append(131, ElementHolder.class);
        TYPES.append(132, EnumValue.class);

        // The defaults are stored only after TYPES holds every id from 101 to 132.
        PropertyRegistry instance = INSTANCE;

        instance.setProperty(101, BooleanValue.FALSE);
        instance.setProperty(102, LocaleValue.DEFAULT_LOCALE);
        instance.setProperty(103, LocaleValue.DEFAULT_LOCALE);
        instance.setProperty(104, IntProperty.of(3, 1800));
        instance.setProperty(105, BooleanValue.FALSE);
        instance.setProperty(106, BooleanValue.FALSE);
        instance.setProperty(107, new ComplexValue.SolidFill(ColorChoice.BLACK));
        instance.setProperty(108, ElementHolder.of(Border2.DEFAULT));
        instance.setProperty(109, Property2.NULL_VALUE);
        instance.setProperty(110, EnumValue.of(Decoration.NONE));
        instance.setProperty(111, ElementHolder.of(Border2.SINGLE));
        instance.setProperty(112, ComplexValue.DEFAULT_VALUE);
        instance.setProperty(113, EnumValue.of(StrikeType.None));
        instance.setProperty(114, ColorChoice.TRANSPARENT);
        instance.setProperty(115, IntProperty.ZERO);
        instance.setProperty(116, EnumValue.of(Capitalization.None));
        instance.setProperty(117, IntProperty.of(3, 0));
        instance.setProperty(118, BooleanValue.FALSE);
        instance.setProperty(119, IntProperty.of(1, 0));
        instance.setProperty(120, BooleanValue.TRUE);
        instance.setProperty(121, BooleanValue.FALSE);
        instance.setProperty(122, BooleanValue.FALSE);
        instance.setProperty(123, BooleanValue.FALSE);
        instance.setProperty(124, Property2.NULL_VALUE);
        instance.setProperty(125, Property2.NULL_VALUE);
        instance.setProperty(126, Property2.NULL_VALUE);
        instance.setProperty(127, Property2.NULL_VALUE);
        instance.setProperty(128, Property2.NULL_VALUE);
        instance.setProperty(129, Property2.NULL_VALUE);
        instance.setProperty(130, Property2.NULL_VALUE);
        instance.setProperty(131, Property2.NULL_VALUE);
        instance.setProperty(132, EnumValue.of(RunType.None));
    }

    /**
     * Rejects an id missing from TYPES and any value that is not an instance of the mapped class,
     * including null, since isInstance(null) is false. For example, id 104 accepts an IntProperty
     * but not a BooleanValue, and id 100 accepts nothing.
     */
    @Override
    public final boolean isValidProperty(int id, Property2 value) {
        Class<? extends Property2> aClass = TYPES.get(id);
        return aClass != null && aClass.isInstance(value);
    }
}
