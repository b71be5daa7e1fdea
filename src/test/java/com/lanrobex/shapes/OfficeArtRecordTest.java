package com.lanrobex.shapes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OfficeArtRecordTest {

    private static OfficeArtContainer shape(int shapeId) {
        OfficeArtContainer shape = new OfficeArtContainer((short) 0xF004);
        EscherSimpleProperty sp = new EscherSimpleProperty((short) 75);
        sp.setShapeId(shapeId);
        sp.setHaveAnchor(true);
        sp.setHorizontalFlip(true);
        shape.addChild(sp);
        PropertyTableRecord props = new PropertyTableRecord();
        props.addProperty(new NumberProperty((short) 260, true, 1));
        ComplexProperty colors = new ComplexProperty((short) 407, false, 6);
        colors.setElementSize(8);
        colors.setElementCount(2);
        colors.setReservedCount(2);
        colors.setElement(1, new byte[] {1, 2, 3, 4, 5, 6, 7, 8});
        props.addProperty(colors);
        props.addProperty(new NumberProperty((short) 127, false, 5));
        props.addProperty(new NumberProperty((short) 127, false, 9));
        props.sortProperties();
        shape.addChild(props);
        return shape;
    }

    @Test
    public void writtenDrawingReadsBackThroughTheFactory() {
        OfficeArtContainer group = new OfficeArtContainer((short) 0xF003);
        group.addChild(shape(1025));
        group.addChild(shape(1026));
        OfficeArtContainer drawing = new OfficeArtContainer((short) 0xF002);
        HeaderRecord header = new HeaderRecord();
        header.setShapeCount(2);
        header.setLastShapeId(1026);
        drawing.addChild(header);
        drawing.addChild(group);
        byte[] data = drawing.toByteArray();
        assertEquals(drawing.getRecordSize(), data.length);

        OfficeArtRecordFactory factory = new OfficeArtRecordFactory();
        Record2 read = factory.createRecord(data, 0);
        assertEquals(data.length, read.read(data, 0, factory));
        OfficeArtContainer root = (OfficeArtContainer) read;
        assertEquals(1026, root.getHeaderRecord().getLastShapeId());
        assertEquals(2, root.getRecordCount());
        assertEquals(1026, root.getLastId());

        OfficeArtContainer second = root.findContainer(1026);
        assertSame(second, root.getContainerMap().get(1026));
        assertNull(root.findContainer(7));
        EscherSimpleProperty sp = second.getShapeRecord();
        assertEquals(75, sp.getShapeType());
        assertTrue(sp.isAnchored() && sp.isFlipHorizontal());

        PropertyTableRecord props = second.getPropertyTable();
        assertEquals(3, props.getProperties().size());
        assertEquals(3, props.getInstance());
        NumberProperty lock = props.getProperty(127);
        assertEquals(9, lock.getValue());
        NumberProperty blip = props.getProperty(260);
        assertTrue(blip.isBlipId());
        ComplexProperty colors = props.getProperty(407);
        assertEquals(2, colors.size());
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}, colors.entry(1));
        assertArrayEquals(data, root.toByteArray());
    }

    @Test
    public void unknownRecordKeepsItsBodyAsRead() {
        byte[] data = {0x10, 0, 0x40, (byte) 0xF1, 3, 0, 0, 0, 7, 8, 9};
        OfficeArtRecordFactory factory = new OfficeArtRecordFactory();
        Record2 record = factory.createRecord(data, 0);
        assertEquals(11, record.read(data, 0, factory));
        assertEquals(1, record.getInstance());
        assertArrayEquals(data, record.toByteArray());
    }
}
