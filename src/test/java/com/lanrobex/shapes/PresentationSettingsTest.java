package com.lanrobex.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PresentationSettingsTest {

    @Test
    public void documentValuesWinAndMissingOnesFallBackToDefaults() {
        RelationshipTable document = new RelationshipTable();
        document.put(2202, IntProperty.of(2, 12192000));
        SectionPropertiesGetter settings = new SectionPropertiesGetter(document);
        assertEquals(12192000, settings.getPageHeight());
        // slide height and first slide number are left out: 7.5 inch and 1
        assertEquals(6858000, settings.getTopMargin());
        assertEquals(1, settings.getPageWidth());
    }

    @Test(expected = IllegalStateException.class)
    public void sizeInAnotherUnitIsRefused() {
        RelationshipTable document = new RelationshipTable();
        document.put(2203, IntProperty.of(3, 5400));
        new SectionPropertiesGetter(document).getTopMargin();
    }

    @Test
    public void copyToReplacesTheTargetsValues() {
        RelationshipTable source = new RelationshipTable();
        source.put(2202, IntProperty.of(2, 100));
        RelationshipTable target = new RelationshipTable();
        target.put(2205, IntProperty.of(2, 5));
        target.clear();
        source.copyTo(target);
        assertEquals(100, ((IntProperty) target.get(2202)).getValue());
        assertNull(target.get(2205));
    }
}
