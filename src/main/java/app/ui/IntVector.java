/*
 * Integer vector built on Vector4i; every constructor delegates to it, and the three-argument form
 * fixes the fourth component at 0.
 */
package app.ui;

import java.io.Serializable;

public class IntVector extends Vector4i implements Serializable {
    static final long serialVersion = 620124780244617983L;

    public IntVector(int x, int y, int z, int in_dimensions) {
        super(x, y, z, in_dimensions);
    }

    /** Three components; the fourth is 0. */
    public IntVector(int x, int y, int z) {
        super(x, y, z, 0);
    }

    public IntVector(int[] vector) {
        super(vector);
    }

    public IntVector(Vector4i vector) {
        super(vector);
    }

    public IntVector() {
        super();
    }

}
