package oracle.dss.graph.pfj;
public class JChart_2D extends JChart_Base {}
