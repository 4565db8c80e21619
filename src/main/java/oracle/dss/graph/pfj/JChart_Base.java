package oracle.dss.graph.pfj;

import oracle.dss.graph.pfj.draw.Detectiv;

/**
 * The chart of a graph: bound to its Perspective (whose look maps it reads)
 * and to the data access, it counts the series and groups in view and, in
 * calc, adds the chart's Det objects to the Perspective's Detectiv.
 */
public class JChart_Base
{
  protected Perspective m_Perspective;
  protected Access m_Access;
  protected Detectiv m_Detectiv;
  protected JGraphType m_gt;

  // series and groups of the data, and those in view
  protected int m_nTotalSeries;
  protected int m_nTotalGroups;
  protected int m_nSeries;
  protected int m_nGroups;

  public JChart_Base()
  {
  }

  /**
   * The chart for the engine's graph type (a JChart_2D_Pie for the pie
   * types, else a JChart_2D that draws its frame), bound to the engine.
   */
  public static JChart_Base createChart(Perspective pfj, Access access)
  {
    // Every non-pie type gets a plain JChart_2D. The chart is bound through init before it is
    // returned.
    JChart_Base chart = pfj.getJGraphType().isPieType() ? new JChart_2D_Pie() : new JChart_2D();
    chart.init(pfj, access);
    return chart;
  }

  /**
   * Binds the chart to its engine and data; called again when the graph
   * type or the data changes.
   */
  public void init(Perspective pfj, Access access)
  {
    m_Perspective = pfj;
    m_Access = access;
    m_Detectiv = pfj.getDetectiv();
    m_gt = pfj.getJGraphType();
  }

  /** Computes the chart and adds its Det objects to the Detectiv. */
  public void calc()
  {
    // The Detectiv is read again on each calc, so the Det objects go to the engine's current one
    // rather than the one init saw.
    m_Detectiv = m_Perspective.getDetectiv();
    copyParams();
  }

  /** Reads the graph type and the series and group counts before a calc. */
  protected void copyParams()
  {
    // copyParams reads the counts from m_Access and the view, so it must run again whenever either
    // changes.
    m_gt = m_Perspective.getJGraphType();
    m_nTotalSeries = m_Access.getNumSeries();
    m_nTotalGroups = m_Access.getNumGroups();
    m_nSeries = countSeries();
    // Groups are counted by walking the view, so m_nGroups holds the groups in view and
    // m_nTotalGroups holds all of them.
    m_nGroups = 0;
    GroupsEnumerator gEnum = new GroupsEnumerator(m_Perspective, m_Access, true);
    while (gEnum.hasMoreElements())
    {
      gEnum.nextGroup();
      m_nGroups++;
    }
  }

  /** Whether the chart shows a single series, so the legend lists only one. */
  public boolean isSingleSeriesOnly()
  {
    // The series are counted afresh on every call, not taken from m_nSeries, so the answer holds
    // even before the first calc.
    return countSeries() == 1;
  }

  // the number of series in view
  private int countSeries()
  {
    int n = 0;
    SeriesEnumerator sEnum = new SeriesEnumerator(m_Perspective, m_Access, true);
    while (sEnum.hasMoreElements())
    {
      sEnum.nextSeries();
      n++;
    }
    return n;
  }
}
