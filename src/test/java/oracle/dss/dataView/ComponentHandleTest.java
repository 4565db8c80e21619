/*
 * Checks that component handles built from the same arguments are equal with equal hash codes,
 * that changing an argument breaks equality, and that a series handle and a group handle with
 * identical arguments differ.
 */
package oracle.dss.dataView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class ComponentHandleTest
{
    @Test
    public void handlesNamingTheSamePartAreEqualAndOthersNot()
    {
        Object series = "series";
        DataComponentHandle cell = new DataComponentHandle(3, "Slice", series, 2, 1, 1, 2);
        DataComponentHandle same = new DataComponentHandle(3, "Slice", series, 2, 1, 1, 2);
        // Differs from cell only in its fifth and sixth arguments, which is enough to make it
        // unequal.
        DataComponentHandle other = new DataComponentHandle(3, "Slice", series, 2, 2, 2, 2);
        assertEquals(cell, same);
        assertEquals(cell.hashCode(), same.hashCode());
        assertNotEquals(cell, other);

        assertEquals(new SeriesComponentHandle(5, "Series", series, 2), new SeriesComponentHandle(5, "Series", series, 2));
        assertNotEquals(new SeriesComponentHandle(5, "Series", series, 2), new SeriesComponentHandle(5, "Series", series, 3));
        assertEquals(new GroupComponentHandle(6, "Group", series, 1), new GroupComponentHandle(6, "Group", series, 1));
        assertNotEquals(new GroupComponentHandle(6, "Group", series, 1), new GroupComponentHandle(6, "Group", series, 2));
        // Same arguments but a different handle class, so equality depends on the class as well.
        assertFalse(new SeriesComponentHandle(5, "Series", series, 1).equals(new GroupComponentHandle(5, "Series", series, 1)));
    }
}
