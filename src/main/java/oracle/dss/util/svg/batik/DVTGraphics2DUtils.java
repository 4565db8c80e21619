/*
 * Converts an AWT or Batik Paint into a Fill for a DrawableObject. handleFill calls convertFill
 * and replaces a null result with transparent white, so callers always get a non-null Fill.
 * Colours become FillColor. Batik linear and radial gradients become a FillGradient whose
 * GradientObj carries the pins, the cycle method and a transform that also includes the drawable's
 * own.
 */
package oracle.dss.util.svg.batik;

import java.awt.Color;
import java.awt.Paint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

import oracle.dss.presutil.GradientObj;
import oracle.dss.util.shapes.DrawableObject;
import oracle.dss.util.shapes.Fill;
import oracle.dss.util.shapes.FillColor;
import oracle.dss.util.shapes.FillGradient;

import org.apache.batik.ext.awt.LinearGradientPaint;
import org.apache.batik.ext.awt.MultipleGradientPaint;
import org.apache.batik.ext.awt.RadialGradientPaint;

public class DVTGraphics2DUtils  {
	public static Fill handleFill(Paint paint, DrawableObject drawObj) {
		Fill fill = convertFill(paint, drawObj);
		// A null result covers both a null paint and any paint type that convertFill does not
		// handle.
		if (fill != null) {
			return fill;
		}
		// 	default fill action is to set the fill with zero alpha
		Color fillColor = new Color(255, 255, 255, 0);
		FillColor fc = new FillColor(fillColor);
		return fc;
	}

	private static Fill convertFill(Paint paint, DrawableObject drawObj) {
		if (paint == null) {
			return null;
		} else if (paint instanceof Color) {
			return new FillColor(((Color) paint));
		} else if (paint instanceof MultipleGradientPaint) {
			//convert the gradient paint into a FillGradient.
			FillGradient fillGrad =
					convertGradient(((MultipleGradientPaint) paint), drawObj);
			return fillGrad;
		} else {
			// Unhandled paints are only reported on standard output and then fall through to null.
			System.out.println("Paint not handled: " + paint.toString());
		}
		return null;
	}

	//builds a FillGradient from a linear or radial gradient paint, applying the DrawableObject's transform.
	private static FillGradient convertGradient(MultipleGradientPaint gradient,
			DrawableObject drawObj) {
		if (gradient == null) {
			return null;
		}

		GradientObj gradObj = null;

		// Any other gradient subclass leaves gradObj null, and that null reaches the FillGradient
		// below, which Graphics2DRenderer.renderFill then skips.
		if (gradient instanceof LinearGradientPaint) {
			LinearGradientPaint linearPaint = (LinearGradientPaint) gradient;
			Point2D startPt = linearPaint.getStartPoint();
			Point2D endPt = linearPaint.getEndPoint();
			gradObj = new GradientObj();
			gradObj.setDirectionConstant(20);
			gradObj.setStartPoint(startPt);
			gradObj.setEndPoint(endPt);
		} else if (gradient instanceof RadialGradientPaint) {
			gradObj = new GradientObj();
			gradObj.setDirectionConstant(9);
			RadialGradientPaint radialPaint = (RadialGradientPaint) gradient;
			Point2D c = radialPaint.getCenterPoint();
			Point2D focus = radialPaint.getFocusPoint();
			double r = radialPaint.getRadius();

			gradObj.setCenter(c);
			gradObj.setRadius(r);
			gradObj.setFocus(focus);
		}

		if (gradObj != null) {
			//build out the pins.
			Color[] colors = gradient.getColors();
			float[] frac = gradient.getFractions();

			// Pins are added only when colours and fractions pair up one to one; otherwise the
			// gradient gets no stops.
			if (colors.length == frac.length) {
				for (int i = 0; i < colors.length; i++) {
					gradObj.insertPin(frac[i], colors[i]);
				}
			}

			// Maps Batik's cycle constants onto the matching java.awt enum values.
			if (gradient.getCycleMethod() ==
					MultipleGradientPaint.NO_CYCLE) {
				gradObj.setCycleMethod(java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE);
			} else if (gradient.getCycleMethod() ==
					MultipleGradientPaint.REFLECT) {
				gradObj.setCycleMethod(java.awt.MultipleGradientPaint.CycleMethod.REFLECT);
			} else if (gradient.getCycleMethod() ==
					MultipleGradientPaint.REPEAT) {
				gradObj.setCycleMethod(java.awt.MultipleGradientPaint.CycleMethod.REPEAT);
			}

			//add in the transform.
			AffineTransform at = gradient.getTransform();
			// preConcatenate applies the drawable's transform after the gradient's own; for
			// example a gradient scale of 2 followed by a drawable translation of 10 maps x 5 to
			// 20.
			if (drawObj.getTransform() != null) {
				at.preConcatenate(drawObj.getTransform());
			}
			gradObj.setTransform(at);
		}

		return new FillGradient(gradObj);
	}
}
