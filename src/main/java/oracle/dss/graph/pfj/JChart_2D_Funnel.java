package oracle.dss.graph.pfj;

/**
 * The funnel chart family; the code only tests charts against this type.
 */
public class JChart_2D_Funnel extends JChart_2D
{
}
