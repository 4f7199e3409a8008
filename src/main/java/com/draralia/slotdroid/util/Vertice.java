/*
 * A straight track segment from p1 to p2, with a type code, an order position, an active flag and
 * a slope.
 */
package com.draralia.slotdroid.util;

import android.graphics.Point;

public class Vertice {
    public Point p1;
    public Point p2;
    public String type;
    public boolean activo = true;
    public int posicion;

    float m;


    public Vertice( Point p1m , Point p2m , String iType, int ipos )
    {
        p1 = new Point(p1m);
        p2 = new Point(p2m);
        this.type = iType;
        this.posicion = ipos;

        // Slope is the y difference over the x difference in floating point, e.g. (0,0) to (2,4)
        // gives 2.0.
        m =(float) (p1m.y-p2m.y)/(p1m.x-p2m.x);
    }

    /**
     * Segments built without type or position get an empty type and position -1.
     */
    public Vertice( Point p1m , Point p2m ){
        this( p1m, p2m, "", -1 );
    }


    public void setActivo( boolean iactivo )
    {
        activo = iactivo;
    }

    public boolean isActivo()
    {
        return activo;
    }

    public int getPosicion() {
        return posicion;
    }
}
