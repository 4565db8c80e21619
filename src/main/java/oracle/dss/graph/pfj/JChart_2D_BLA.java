package oracle.dss.graph.pfj;

/**
 * The bar, line and area chart family; the code only tests charts against this type.
 */
public class JChart_2D_BLA extends JChart_2D
{
}
