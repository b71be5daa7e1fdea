package com.lanrobex.shapes;

import com.lanrobex.office.opc.dml.CT_AdjustHandleList;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class AdjustHandleContainer extends Element {

    /**
     * adjustHandles starts empty and is separate from children. This class only initializes it.
     */
    public List<CT_AdjustHandleList> adjustHandles;

    public AdjustHandleContainer() {
        adjustHandles = new ArrayList<CT_AdjustHandleList>();
    }

    @Nonnull
    private List<Element> children = new LinkedList<Element>();

}
