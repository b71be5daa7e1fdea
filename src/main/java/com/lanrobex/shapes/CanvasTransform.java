package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element specifies scaling (using mapping element) for the units used by
 * the translation and for scaling the ink.
 * The CanvasTransform is the linear transform that is applied to the traces
 * after performing the following operations in order:
 * 1) Finding the bounding box of the traces
 * 2) Searching for a canvasTransform with a given identifier which is based on
 * the canvas
 * 3) Using the CanvasTransform to transform the rectangle
 * A linear transformation of the plane is a map that maps the plane 1:1 to
 * itself and satisfies the relation
 * F (alpha*P + beta*Q) = alpha*F(P) + beta*F(Q) respecting points and vectors
 * in the plane.
 * In the mapping element the units are specified either manually or
 * automatically using a mappingDesc as string.
 * The most basic representation is as a matrix requiring:
 * r11*x₀ + r12*y₀ + r13*z₀ + Dx = x₁
 * r21*x₀ + r22*y₀ + r23*z₀ + Dy = y₁
 * r31*x₀ + r32*y₀ + r33*z₀ + Dz = z₁
 * Thus we need to represent
 * x₁ = (r11, r12, r13, Dx), y₁= (r21, r22, r23, Dy), z₁= (r31,r32, r33, Dz)
 */
public final class CanvasTransform extends ElementHandler {

    /**
     * <b>Optional</b>
     * <p>
     * Unique identifier of this element.
     * Type: xsd:ID*
     */
    public String canvasTransformId;

    /**
     * <b>Optional</b>
     * <p>
     * This attribute specifies if the transform is invertible and present to
     * allow inverse transforms efficiently.
     */
    public boolean invertible = false;

    /**
     * <b>0..3</b>
     * <p>
     * Optional. If present prescribes the transformation required to transform
     * the canvas into the given canvasTransform. There may be 0, 1, 2 or all 3
     * instances of the element present. If there are no mappings present then
     * it is assumed that the identity mapping should be applied here.
     */
    public List<MappingType> mappings = new ArrayList<MappingType>();

    /**
     * invertible accepts "true" in any case, or "1". Any other value sets false, and an absent
     * attribute leaves the false default.
     */
    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
        String v;
        if ((v = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id")) != null) {
            this.canvasTransformId = new String(v);
        }
        if ((v = attributes.getValue("", "invertible")) != null) {
            this.invertible = Boolean.parseBoolean(v) || "1".equals(v);
        }
    }

    /**
     * Mappings are appended in document order, and their count is not checked against the
     * documented 0..3. An empty list means the identity mapping, per the field comment.
     */
    @Override
    public final ElementHandler createChild(String uri, String qName) {
        if ("mapping".equals(qName) && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
            MappingType r;
            r = new MappingType();
            this.mappings.add(r);
            return r;
        } else {
            throw new RuntimeException(
                    "Element 'CanvasTransformType' sholdn't have child element '"
                            + qName + "'!");
        }
    }

    /**
     * This delegates with a null namespace URI, so matching depends on how isNamespace treats
     * null.
     */
    @Override
    public final ElementHandler createChild(String qName) {
        return createChild(null, qName);
    }
}
