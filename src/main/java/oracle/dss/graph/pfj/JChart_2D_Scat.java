package oracle.dss.graph.pfj;

/**
 * The scatter chart family; the code only tests charts against this type.
 */
public class JChart_2D_Scat extends JChart_2D
{
}
