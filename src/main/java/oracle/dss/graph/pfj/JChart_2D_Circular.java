package oracle.dss.graph.pfj;

/**
 * The circular (polar and radar) chart family; the code only tests charts against this type.
 */
public class JChart_2D_Circular extends JChart_2D
{
}
