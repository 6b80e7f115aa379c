/*
 * Point that normalises itself in place; angleBetween normalises both arguments, changing the
 * caller's vectors, then returns the signed angle in degrees.
 */
package app.geometry;

import android.graphics.PointF;

public class Vector2D extends PointF {

	
	public void normalize(){
		float n = (float)Math.sqrt(x * x + y * y);
		x /= n;
		y /= n;
	}
	
	public static float angleBetween(Vector2D U, Vector2D V) {

        U.normalize();
        V.normalize();

        return (float)((Math.atan2(V.y, V.x) - Math.atan2(U.y, U.x)) * (180 / Math.PI));
    }

}
