package oracle.dss.graph.pfj;
public class JChart_Base {}
