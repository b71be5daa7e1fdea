/*
 * Holds a serializable 3D point as three public float fields, with a helper that flattens a list
 * of points into one array.
 */
package com.lanrobex.shapes;

import java.io.Serializable;
import java.util.List;

/**
 * 3D vertex .
 * 
 */
public final class Vertex implements Serializable{

    public Vertex(){}
    public Vertex(float x, float y, float z){
        this.x = x;
        this.y = y;
        this.z = z;
    }
    
    /** x*/
    public float x;
    
    /** y*/
    public float y;
    
    /** z*/
    public float z;

    public String toString() {
        return "Vertex [x=" + this.x + ", y=" + this.y + ", z=" + this.z + "]";
      }

    /**
     * Writes x, y and z of each vertex in list order, so two vertices give an array of length 6,
     * and an empty list yields an empty array.
     */
    public static float[] toFloatArray(List<Vertex> vectors) {
        final int len = vectors.size();
        float[] floats = new float[len * 3];

        int fi = 0;
        for (int i = 0; i < len; i++) {
            Vertex vi = vectors.get(i);
            floats[fi++] = vi.x;
            floats[fi++] = vi.y;
            floats[fi++] = vi.z;
        }

        return floats;
      }
}
