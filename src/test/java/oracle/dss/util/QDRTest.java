/*
 * Checks how QDR text is parsed and how a QDR is built for one slice of a local data source. The
 * text is a list of dimension:member pairs, each after a semicolon. A dimension may appear with no
 * member.
 */
package oracle.dss.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;
import java.util.Locale;

import oracle.dss.dataView.LocalDataSource;

import org.junit.Test;

public class QDRTest
{
  @Test
  public void qdrTextIsReadAsDimensionMemberPairs()
  {
    QDR qdr = new QDR(null, ";Year:2004;Product:Tents;Region");
    // Dimensions keep the order in which they are written.
    assertEquals("[Year, Product, Region]", Collections.list(qdr.getDimensions()).toString());
    assertEquals(new QDRMember("Tents"), qdr.getDimMember("Product"));
    // Region is written with no member, so it maps to null.
    assertNull(qdr.getDimMember("Region"));
    // There is no measure dimension until a target is set; after that, the target's name is
    // returned.
    assertEquals("", qdr.getMeasureDim());
    qdr.setTarget(new QDRMember("Measures"));
    assertEquals("Measures", qdr.getMeasureDim());
  }

  @Test
  public void sliceQDROfADataSourceNamesLayerAndMember()
  {
    LocalDataSource ds = new LocalDataSource();
    ds.setLocale(Locale.ENGLISH);
    DataAccess da = ds.getDataAccess();
    // Slice 2 on the column edge; its QDR reads "Dimension 1:Column 3" and equals a QDR parsed
    // from the same text.
    QDR qdr = new EdgeComponentInfo(DataAccess.COLUMN_EDGE, 0, 2).getQDR(da, 1);
    assertEquals(";Dimension 1:Column 3", qdr.toString());
    assertEquals(qdr, new QDR(null, ";Dimension 1:Column 3"));
  }
}
