package oracle.dss.graph.pfj.model3d;

import java.io.Serializable;

/**
 * A 3x3 matrix, as the engine keeps the rotation of a 3D cube.
 */
public class Matrix3d implements Serializable
{
    /**
     * Fixed, so field changes that alter the serialized form need a new value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each field is named m plus row then column: m01 is row 0, column 1.
     */
    public double m00, m01, m02;
    public double m10, m11, m12;
    public double m20, m21, m22;

    /**
     * Creates a matrix from its elements, row by row.
     */
    public Matrix3d(double m00, double m01, double m02,
                    double m10, double m11, double m12,
                    double m20, double m21, double m22)
    {
        this.m00 = m00; this.m01 = m01; this.m02 = m02;
        this.m10 = m10; this.m11 = m11; this.m12 = m12;
        this.m20 = m20; this.m21 = m21; this.m22 = m22;
    }
}
