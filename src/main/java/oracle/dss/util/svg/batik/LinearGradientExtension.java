/*
 * Writes a java.awt LinearGradientPaint as an SVG linearGradient element for Batik's SVG
 * generator. handlePaint builds the element with a generated id, user-space endpoints, a spread
 * method and one stop per colour. It returns a descriptor that refers to the element by url with
 * opacity 1. Any other paint returns null.
 */
package oracle.dss.util.svg.batik;

import java.awt.Color;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.geom.Point2D;

import oracle.dss.presutil.PresUtils;

import org.apache.batik.svggen.DefaultExtensionHandler;
import org.apache.batik.svggen.SVGGeneratorContext;
import org.apache.batik.svggen.SVGPaintDescriptor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Batik extension handler that writes java.awt.LinearGradientPaint as an SVG linearGradient. */
public class LinearGradientExtension extends DefaultExtensionHandler {
	/**
	 * Implements {@link ExtensionHandler#handlePaint(Paint,SVGGeneratorContext)}.
	 * 
	 * Handles LinearGradientPaint instances.
	 */
	public SVGPaintDescriptor handlePaint(Paint paint,
			SVGGeneratorContext generatorCtx) {
		if (paint instanceof LinearGradientPaint) {
			LinearGradientPaint gp = (LinearGradientPaint) paint;
			// The gradient units are always set to "userSpaceOnUse".
			String gradientId = generatorCtx.getIDGenerator().generateID("gradient");
			Document doc = generatorCtx.getDOMFactory();

			Element grad = doc.createElementNS("http://www.w3.org/2000/svg", "linearGradient");
			grad.setAttributeNS(null, "id", gradientId);
			// userSpaceOnUse means x1 to y2 are read in the painted shape's own coordinates rather
			// than as fractions of its bounding box.
			grad.setAttributeNS(null, "gradientUnits", "userSpaceOnUse");
			Point2D pt = gp.getStartPoint();
			grad.setAttributeNS(null, "x1", String.valueOf(pt.getX()));
			grad.setAttributeNS(null, "y1", String.valueOf(pt.getY()));
			pt = gp.getEndPoint();
			grad.setAttributeNS(null, "x2", String.valueOf(pt.getX()));
			grad.setAttributeNS(null, "y2", String.valueOf(pt.getY()));

			// NO_CYCLE writes no spreadMethod, which leaves SVG's default of pad.
			if (gp.getCycleMethod() == MultipleGradientPaint.CycleMethod.REFLECT) {
			grad.setAttributeNS(null,
			        "spreadMethod",
			        "reflect");
			}

			if (gp.getCycleMethod() == MultipleGradientPaint.CycleMethod.REPEAT) {
			grad.setAttributeNS(null,
			        "spreadMethod",
			        "repeat");
			}

			Color [] stops = gp.getColors();
			if (stops != null) {
			for (int i=0; i<stops.length; i++) {
			Element stop = doc.createElementNS("http://www.w3.org/2000/svg", "stop");
			// attributes of child stop on the gradient (offset, stop-color and, when translucent, stop-opacity)
			// add to the gradient
			stop.setAttribute("stop-color",
			                  PresUtils.getColorValue(stops[i]));
			stop.setAttribute("offset",
			                  String.valueOf(gp.getFractions()[i]));
			// Opacity is written only for translucent stops; for example alpha 128 gives 128/255,
			// about 0.502.
			if (stops[i].getAlpha() < 255)
			    stop.setAttribute("stop-opacity", String.valueOf(stops[i].getAlpha() / 255f));
			                  grad.appendChild(stop);
			}
			}
			// Per-stop alpha is already carried by stop-opacity, so the paint opacity is fixed at
			// 1.
			return new SVGPaintDescriptor("url(#" + gradientId + ")", "1", grad);
		} 
		return null;
	}
}
