/*
 * Turns the numbers a graph draws into label text: axis tick labels, pie slice labels, marker text
 * and tooltip values. It picks a ViewFormat from the graph's axes, slice label or marker text
 * settings and passes the value to the graph's GraphFormatManager. toString branches on the label
 * type from the base callback. The data-value branches first call calculateColumnAndRow, which
 * turns the current series and group into a value type plus a data access row and column, and then
 * build a QDR from them. m_valueType, m_row and m_column are instance state shared by these
 * methods, so for some graph types getMarkerTextViewFormat(int) depends on calculateColumnAndRow
 * having run first.
 */
package oracle.dss.graph;

import java.util.Date;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.graph.pfj.NumberFormatCallBack;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.QDR;
import oracle.dss.util.SeriesOutOfRangeException;
import oracle.javatools.annotations.Concealed;

@Concealed
public class GraphNumberFormatCallback extends NumberFormatCallBack {
   /**
    * Source of every format setting, axis, series assignment and data access this callback reads;
    * it is set once by the constructor.
    */
   protected CommonGraph m_commonGraph;
   /**
    * m_row and m_column hold the data access cell that calculateColumnAndRow last mapped; toString
    * reads them right after that call to build the QDR.
    */
   protected int m_row;
   protected int m_column;
   /**
    * Value type code chosen by calculateColumnAndRow or by getMarkerTextViewFormat(int): 75 for X
    * values, 76 for Y1, 77 for Y2 or volume, 78 for Z. It keeps its old value whenever a call
    * assigns nothing.
    */
   protected int m_valueType;
   private static final String m_method_toString = "public String toString( double dVal )";

   /**
    * Only the graph is stored; the row, column and value type stay at their defaults until a
    * formatting call computes them.
    */
   public GraphNumberFormatCallback(CommonGraph graph) {
      this.m_commonGraph = graph;
   }

   /**
    * The index selects which of the marker text formats to use; the callers here pass 0 to 4.
    */
   private ViewFormat _getMarkerTextViewFormat(int valueType) {
      return this.m_commonGraph.getMarkerText().getViewFormat(valueType);
   }

   /**
    * Tooltip formats follow the marker text formats, except for the graph types the code treats as
    * pies (55 to 60, 93 and 94). Those always use the single slice label format, whatever
    * valueType is passed.
    */
   @Concealed
   public ViewFormat getTooltipViewFormat(int valueType) {
      int graphType = this.m_commonGraph.getGraphType();
      ViewFormat viewFormat;
      if ((graphType < 55 || graphType > 60) && graphType != 93 && graphType != 94) {
         viewFormat = this._getMarkerTextViewFormat(valueType);
      } else {
         // pie graph types use the slice label format
         viewFormat = this.m_commonGraph.getSliceLabel().getViewFormat();
      }

      return viewFormat;
   }

   /**
    * groupID is not read. The Y1 or Y2 marker format is chosen from the series' axis assignment
    * alone.
    */
   public ViewFormat getMarkerTextViewFormat(int seriesID, int groupID) {
      ViewFormat markerTextVF = null;

      try {
         // Only dual-Y graphs can assign a series to Y2; every other graph type uses the Y1
         // format, index 1.
         if (this.m_commonGraph.getPFJ().getJGraphType().isDualY()) {
            // The series ID is reduced modulo the series object count before the lookup, so IDs
            // past the last series object wrap around. For example, with 3 series objects, series
            // 4 checks series object 1.
            if (this.m_commonGraph.getSeries().isAssignedToY2(seriesID % this.m_commonGraph.getSeriesObjectCount())) {
               markerTextVF = this._getMarkerTextViewFormat(2);
            } else {
               markerTextVF = this._getMarkerTextViewFormat(1);
            }
         } else {
            markerTextVF = this._getMarkerTextViewFormat(1);
         }
      } catch (SeriesOutOfRangeException e) {
         // If the assignment lookup throws, markerTextVF stays null and the caller gets null
         // instead of a format.
         ;
      }

      return markerTextVF;
   }

   /**
    * Picks the marker text format by graph type. One group always uses Y1 and forces m_valueType
    * to 76. One group chooses Y1 or Y2 from the series' axis assignment. One group reads the
    * m_valueType left by calculateColumnAndRow. One group switches to the volume format. Every
    * other type gets a fresh, empty ViewFormat and an error log entry.
    */
   public ViewFormat getMarkerTextViewFormat(int seriesID) {
      ViewFormat markerTextVF = null;
      int graphType = this.m_commonGraph.getGraphType();
      switch(graphType) {
      case 0:
      case 1:
      case 2:
      case 4:
      case 5:
      case 6:
      case 7:
      case 9:
      case 10:
      case 12:
      case 13:
      case 14:
      case 17:
      case 18:
      case 23:
      case 24:
      case 25:
      case 30:
      case 31:
      case 32:
      case 35:
      case 36:
      case 37:
      case 40:
      case 41:
      case 42:
      case 47:
      case 48:
      case 49:
      case 54:
      case 67:
      case 68:
      case 93:
      case 94:
      case 95:
      case 96:
      case 97:
      case 100:
         // Overwriting m_valueType here means formatDataValue later receives 76 for these types,
         // even if calculateColumnAndRow chose something else.
         markerTextVF = this._getMarkerTextViewFormat(1);
         this.m_valueType = 76;
         break;
      case 3:
      case 8:
      case 11:
      case 15:
      case 16:
      case 55:
      case 56:
      case 57:
      case 58:
      case 59:
      case 60:
      case 63:
      case 64:
      case 87:
      case 92:
      case 99:
      default:
         // The listed types fall through with the default, so they get an empty format instead of
         // null; the log records which method met the type.
         markerTextVF = new ViewFormat();
         this.m_commonGraph.getErrorHandler().log("Unexpected GraphType", "oracle.dss.graph.GraphNumberFormatCallback", "getMarkerTextViewFormat");
         break;
      case 19:
      case 20:
      case 21:
      case 22:
      case 26:
      case 27:
      case 28:
      case 29:
      case 33:
      case 34:
      case 38:
      case 39:
      case 43:
      case 44:
      case 45:
      case 46:
      case 50:
      case 51:
      case 52:
      case 53:
      case 69:
      case 98:
         try {
            // Same modulo wrap of the series ID as in the two-argument overload. If the lookup
            // throws, both markerTextVF and m_valueType keep their earlier values, so the method
            // returns null.
            if (this.m_commonGraph.getSeries().isAssignedToY2(seriesID % this.m_commonGraph.getSeriesObjectCount())) {
               markerTextVF = this._getMarkerTextViewFormat(2);
               this.m_valueType = 77;
            } else {
               markerTextVF = this._getMarkerTextViewFormat(1);
               this.m_valueType = 76;
            }
         } catch (SeriesOutOfRangeException e) {
            ;
         }
         break;
      case 61:
      case 62:
      case 65:
      case 66:
      case 70:
      case 72:
      case 73:
      case 74:
      case 75:
      case 76:
      case 77:
      case 78:
      case 79:
      case 80:
      case 81:
      case 89:
      case 91:
         // value type was set by calculateColumnAndRow
         if (this.m_valueType == 75) {
            // The value type codes 75 to 78 map in order to marker formats 0 to 3. Any other
            // value, including the initial 0 before any calculation, leaves markerTextVF null.
            markerTextVF = this._getMarkerTextViewFormat(0);
         } else if (this.m_valueType == 76) {
            markerTextVF = this._getMarkerTextViewFormat(1);
         } else if (this.m_valueType == 77) {
            markerTextVF = this._getMarkerTextViewFormat(2);
         } else if (this.m_valueType == 78) {
            markerTextVF = this._getMarkerTextViewFormat(3);
         }
         break;
      case 71:
      case 82:
      case 83:
      case 84:
      case 88:
         // The value type string from the base callback decides between the volume format, index
         // 4, and the Y1 format.
         if (this.getValueType().equals("VOLUME")) {
            markerTextVF = this._getMarkerTextViewFormat(4);
         } else {
            markerTextVF = this._getMarkerTextViewFormat(1);
         }
      }

      return markerTextVF;
   }

   /**
    * Every branch below returns a string. The result comes from a tick label callback, from the
    * GraphFormatManager, or, for unknown label types, from a plain fallback format.
    */
   @Override
   public String toString(double dVal) {
      boolean isPercent = false;
      ViewFormat viewFormat = null;
      DataAccess dataAccess = null;
      QDR qdr = null;
      GraphFormatManager formatManager = this.m_commonGraph.getGraphFormatManager();
      // Label type 0 is an axis tick label. Types 1, 2 and 6 use the slice label format. Types 3,
      // 4 and 5 are data values that need the row and column mapping first.
      switch(this.getLabelType()) {
      case 0:
         double axisMax;
         double axisMin;
         double tickStep;
         boolean bLogScale;
         double logBase;
         BaseDataAxis dataAxis;
         int axisID;
         int tickLabel;
         // The axis is chosen from the label's own flags. A label that claims no axis is treated
         // as Y1. The axis ID, tick label ID and ViewFormat are taken from the same axis.
         if (this.isY1AxisLabel()) {
            axisID = 80;
            tickLabel = 48;
            dataAxis = this.m_commonGraph.getY1Axis();
            viewFormat = this.m_commonGraph.getY1Axis().getViewFormat();
         } else if (this.isY2AxisLabel()) {
            axisID = 81;
            tickLabel = 53;
            dataAxis = this.m_commonGraph.getY2Axis();
            viewFormat = this.m_commonGraph.getY2Axis().getViewFormat();
         } else if (this.isX1AxisLabel()) {
            axisID = 79;
            tickLabel = 43;
            dataAxis = this.m_commonGraph.getX1Axis();
            viewFormat = this.m_commonGraph.getX1Axis().getViewFormat();
         } else {
            axisID = 80;
            tickLabel = 48;
            dataAxis = this.m_commonGraph.getY1Axis();
            viewFormat = this.m_commonGraph.getY1Axis().getViewFormat();
         }

         axisMax = this.getAxisMax();
         axisMin = this.getAxisMin();
         tickStep = this.getAxisStep();
         bLogScale = dataAxis.isScaledLogarithmic();
         logBase = dataAxis.getLogarithmicBase();
         int gType = this.m_commonGraph.getGraphType();
         // For these six graph types the format manager receives isPercent true for axis values,
         // and the data-value branch makes the same check.
         if (gType == 23 || gType == 30 || gType == 35 || gType == 40 || gType == 47 || gType == 54) {
            isPercent = true;
         }

         // Graph type 96 sets the percent flag only on its Y2 axis, so its Y1 ticks use the plain
         // format.
         if (this.isY2AxisLabel() && gType == 96) {
            isPercent = true;
         }

         // A registered tick label callback gets first say on the text. It receives the label's
         // ordinal position and raw value.
         TickLabelCallback callback = this.m_commonGraph.getTickLabelCallback(tickLabel);
         DataTickLabelInfo dataInfo = new DataTickLabelInfo(this.getAxisLabelOrdinalPosition(), dVal);
         String value = null;
         if (callback != null) {
            value = callback.getTickLabel(dataInfo, tickLabel);
         }

         // The format manager runs when no callback is registered or when the callback returns
         // null, so a callback can decline individual ticks.
         if (callback == null || value == null) {
            value = formatManager.formatAxisValue(dVal, viewFormat, axisMax, axisMin, tickStep, axisID, isPercent, bLogScale, logBase);
         }

         return value;
      case 1:
      case 6:
         // Slice text types 1 and 3 are formatted as percentages. The row and column lookup is
         // needed only to build the QDR that goes to formatPieValue.
         int sliceTextType = this.m_commonGraph.getSliceLabel().getTextType();
         if (1 == sliceTextType || 3 == sliceTextType) {
            isPercent = true;
         }

         viewFormat = this.m_commonGraph.getSliceLabel().getViewFormat();
         this.calculateColumnAndRow();
         dataAccess = this.m_commonGraph.getDataAccess();
         qdr = new DataComponentInfo(this.m_row, this.m_column).getQDR(dataAccess, 1);
         return formatManager.formatPieValue(dVal, viewFormat, isPercent, qdr, false);
      case 2:
         // Label type 2 never maps a data cell: it passes no QDR and never sets the percent flag.
         viewFormat = this.m_commonGraph.getSliceLabel().getViewFormat();
         return formatManager.formatPieValue(dVal, viewFormat, false, null, false);
      case 3:
      case 5:
         int graphType = this.m_commonGraph.getGraphType();
         if (graphType == 23 || graphType == 30 || graphType == 35 || graphType == 40 || graphType == 47 || graphType == 54) {
            isPercent = true;
         }

         // calculateColumnAndRow must run before getMarkerTextViewFormat. For several graph types
         // that method reads m_valueType, and the row and column fields feed the QDR and the
         // format call.
         this.calculateColumnAndRow();
         // getMarkerTextViewFormat can return null, for example when a series assignment lookup
         // throws, and that null goes straight to the format manager.
         viewFormat = this.getMarkerTextViewFormat(this.getSeries());
         dataAccess = this.m_commonGraph.getDataAccess();
         qdr = new DataComponentInfo(this.m_row, this.m_column).getQDR(dataAccess, 1);
         String percentval = null;
         // The date path applies only to X values, value type 75, when the PFJ reports a
         // continuous time axis. In that case the ViewFormat is not used at all.
         if (this.m_valueType == 75 && this.m_commonGraph.getPFJ().isContinuousTimeAxis()) {
            // x values on a continuous time axis are dates in milliseconds
            percentval = this.m_commonGraph.getPFJ().getToolTipCallBack().convertDateToString(new Date((long)dVal));
         } else {
            percentval = formatManager.formatDataValue(dVal, viewFormat, this.m_valueType, this.m_column, this.m_row, isPercent, qdr, false);
         }

         return percentval;
      case 4:
         // The mapping runs before the pie check because both the pie and non-pie paths pass the
         // same QDR.
         this.calculateColumnAndRow();
         dataAccess = this.m_commonGraph.getDataAccess();
         qdr = new DataComponentInfo(this.m_row, this.m_column).getQDR(dataAccess, 1);
         int type = this.m_commonGraph.getGraphType();
         // Same pie test as getTooltipViewFormat. Non-pie types add percent formatting only when
         // the value type string is PERCENTAGE_VALUE.
         if ((type < 55 || type > 60) && type != 93 && type != 94) {
            if ("PERCENTAGE_VALUE".equals(this.getValueType())) {
               isPercent = true;
            }

            viewFormat = this.getMarkerTextViewFormat(this.getSeries());
            return formatManager.formatDataValue(dVal, viewFormat, this.m_valueType, this.m_column, this.m_row, isPercent, qdr, true);
         } else if ("PIE_BAR_VALUE".equals(this.getValueType())) {
            viewFormat = this.getMarkerTextViewFormat(this.getSeries());
            return formatManager.formatDataValue(dVal, viewFormat, this.m_valueType, this.m_column, this.m_row, isPercent, qdr, true);
         } else {
            // Every other pie value uses the slice label format and formatPieValue; it is a
            // percentage only for PIE_PERCENTAGE_VALUE.
            viewFormat = this.m_commonGraph.getSliceLabel().getViewFormat();
            if ("PIE_PERCENTAGE_VALUE".equals(this.getValueType())) {
               isPercent = true;
            }

            return formatManager.formatPieValue(dVal, viewFormat, isPercent, qdr, true);
         }
      default:
         String labelType = "BadLabelType";
         String dataValue;
         // Unknown label types fall back to a built-in format. A value that is non-zero and at
         // most 1 becomes a rounded percentage, and anything above 1, or exactly 0, is printed
         // with Double.toString.
         if (!(dVal > 1.0D) && dVal != 0.0D) {
            // Adding 0.5 before the int cast rounds non-negative results half up. For example,
            // 0.256 gives (int)(25.6 + 0.5) = 26, so "26%". Negative inputs are truncated toward
            // zero instead, so -0.5 gives -49. NaN fails both comparisons and casts to 0, giving
            // "0%".
            dataValue = Integer.toString((int)(dVal * 100.0D + 0.5D)) + "%";
         } else {
            dataValue = Double.toString(dVal);
         }

         return dataValue;
      }
   }

   // Sets m_valueType and maps the PFJ series/group to the data access row and column.
   private void calculateColumnAndRow() {
      int graphType = this.m_commonGraph.getGraphType();
      // Group types not listed below keep the group number as the PFJ index and leave m_valueType
      // as it was.
      int index = this.getGroup();

      try {
         // Graph types listed here store several values per group in consecutive PFJ slots, so
         // index = group * slotsPerGroup + slot. For example, in type 70 (4 slots), group 2 with
         // HIGH gives 2 * 4 + 1 = 9.
         switch(graphType) {
         case 61:
         case 62:
         case 65:
         case 66:
            // Axis label flags are checked before the value type string, so an axis label's value
            // type comes from its axis, not from its string.
            if (this.isX1AxisLabel()) {
               index = this.getGroup() * 2;
               this.m_valueType = 75;
            } else if (this.isY1AxisLabel()) {
               index = this.getGroup() * 2 + 1;
               this.m_valueType = 76;
            } else if (this.isY2AxisLabel()) {
               index = this.getGroup() * 2 + 1;
               this.m_valueType = 77;
            } else if (this.getValueType().equals("XVALUE")) {
               index = this.getGroup() * 2;
               this.m_valueType = 75;
            } else if (this.getValueType().equals("YVALUE")) {
               index = this.getGroup() * 2 + 1;
               this.m_valueType = 76;
               // The Y2 check comes after m_valueType is set to 76, so if the lookup throws, the
               // catch below keeps the Y1 value type and the mapping still runs.
               if ((graphType == 62 || graphType == 66) && this.m_commonGraph.getSeries().isAssignedToY2(this.getSeries() % this.m_commonGraph.getSeriesObjectCount())) {
                  this.m_valueType = 77;
               }
            }
            break;
         case 63:
         case 64:
            if (this.isX1AxisLabel()) {
               index = this.getGroup() * 3;
               this.m_valueType = 75;
            } else if (this.isY1AxisLabel()) {
               index = this.getGroup() * 3 + 1;
               this.m_valueType = 76;
            } else if (this.isY2AxisLabel()) {
               index = this.getGroup() * 3 + 1;
               this.m_valueType = 77;
            } else if (this.getValueType().equals("XVALUE")) {
               index = this.getGroup() * 3;
               this.m_valueType = 75;
            } else if (this.getValueType().equals("YVALUE")) {
               index = this.getGroup() * 3 + 1;
               this.m_valueType = 76;
               if (graphType == 64 && this.m_commonGraph.getSeries().isAssignedToY2(this.getSeries() % this.m_commonGraph.getSeriesObjectCount())) {
                  this.m_valueType = 77;
               }
            }
            break;
         case 70:
         case 79:
         case 80:
         case 81:
            this.m_valueType = 76;
            // A value type string that matches none of the branches leaves index at the plain
            // group number, while m_valueType is still set to 76.
            if (this.getValueType().equals("OPEN")) {
               index = this.getGroup() * 4;
            } else if (this.getValueType().equals("HIGH")) {
               index = this.getGroup() * 4 + 1;
            } else if (this.getValueType().equals("LOW")) {
               index = this.getGroup() * 4 + 2;
            } else if (this.getValueType().equals("CLOSE")) {
               index = this.getGroup() * 4 + 3;
            }

            if ((graphType == 80 || graphType == 81) && this.m_commonGraph.getSeries().isAssignedToY2(this.getSeries() % this.m_commonGraph.getSeriesObjectCount())) {
               this.m_valueType = 77;
            }
            break;
         case 71:
         case 83:
            this.m_valueType = 76;
            if (this.getValueType().equals("OPEN")) {
               index = this.getGroup() * 5;
            } else if (this.getValueType().equals("HIGH")) {
               index = this.getGroup() * 5 + 1;
            } else if (this.getValueType().equals("LOW")) {
               index = this.getGroup() * 5 + 2;
            } else if (this.getValueType().equals("CLOSE")) {
               index = this.getGroup() * 5 + 3;
            } else if (this.getValueType().equals("VOLUME")) {
               index = this.getGroup() * 5 + 4;
               // Volume is always formatted with value type 77, whatever axis the series is
               // assigned to.
               this.m_valueType = 77;
            }
            break;
         case 72:
            this.m_valueType = 76;
            if (this.getValueType().equals("OPEN")) {
               index = this.getGroup() * 2;
            } else if (this.getValueType().equals("CLOSE")) {
               index = this.getGroup() * 2 + 1;
            }
            break;
         case 73:
         case 74:
         case 75:
            this.m_valueType = 76;
            if (this.getValueType().equals("HIGH")) {
               index = this.getGroup() * 2;
            } else if (this.getValueType().equals("LOW")) {
               index = this.getGroup() * 2 + 1;
            }

            if ((graphType == 74 || graphType == 75) && this.m_commonGraph.getSeries().isAssignedToY2(this.getSeries() % this.m_commonGraph.getSeriesObjectCount())) {
               this.m_valueType = 77;
            }
            break;
         case 76:
         case 77:
         case 78:
            this.m_valueType = 76;
            if (this.getValueType().equals("HIGH")) {
               index = this.getGroup() * 3;
            } else if (this.getValueType().equals("LOW")) {
               index = this.getGroup() * 3 + 1;
            } else if (this.getValueType().equals("CLOSE")) {
               index = this.getGroup() * 3 + 2;
            }

            if ((graphType == 77 || graphType == 78) && this.m_commonGraph.getSeries().isAssignedToY2(this.getSeries() % this.m_commonGraph.getSeriesObjectCount())) {
               this.m_valueType = 77;
            }
            break;
         case 82:
            this.m_valueType = 76;
            if (this.getValueType().equals("HIGH")) {
               index = this.getGroup() * 3;
            } else if (this.getValueType().equals("LOW")) {
               index = this.getGroup() * 3 + 1;
            } else if (this.getValueType().equals("VOLUME")) {
               index = this.getGroup() * 3 + 2;
               this.m_valueType = 77;
            }
            break;
         case 84:
            this.m_valueType = 76;
            if (this.getValueType().equals("OPEN")) {
               index = this.getGroup() * 3;
            } else if (this.getValueType().equals("CLOSE")) {
               index = this.getGroup() * 3 + 1;
            } else if (this.getValueType().equals("VOLUME")) {
               index = this.getGroup() * 3 + 2;
               this.m_valueType = 77;
            }
            break;
         case 88:
            this.m_valueType = 76;
            if (this.getValueType().equals("HIGH")) {
               index = this.getGroup() * 4;
            } else if (this.getValueType().equals("LOW")) {
               index = this.getGroup() * 4 + 1;
            } else if (this.getValueType().equals("CLOSE")) {
               index = this.getGroup() * 4 + 2;
            } else if (this.getValueType().equals("VOLUME")) {
               index = this.getGroup() * 4 + 3;
               this.m_valueType = 77;
            }
            break;
         case 89:
         case 91:
            if (this.isX1AxisLabel()) {
               index = this.getGroup() * 3;
               this.m_valueType = 75;
            } else if (this.isY1AxisLabel()) {
               index = this.getGroup() * 3 + 1;
               this.m_valueType = 76;
            } else if (this.isY2AxisLabel()) {
               index = this.getGroup() * 3 + 1;
               this.m_valueType = 77;
            } else if (this.isZ1AxisLabel()) {
               index = this.getGroup() * 3 + 2;
               this.m_valueType = 78;
            } else if (this.getValueType().equals("XVALUE")) {
               index = this.getGroup() * 3;
               this.m_valueType = 75;
            } else if (this.getValueType().equals("YVALUE")) {
               index = this.getGroup() * 3 + 1;
               this.m_valueType = 76;
               if (graphType == 91 && this.m_commonGraph.getSeries().isAssignedToY2(this.getSeries() % this.m_commonGraph.getSeriesObjectCount())) {
                  this.m_valueType = 77;
               }
            } else if (this.getValueType().equals("ZVALUE")) {
               index = this.getGroup() * 3 + 2;
               this.m_valueType = 78;
            }
            break;
         case 90:
         case 92:
            if (this.isX1AxisLabel()) {
               index = this.getGroup() * 4;
               this.m_valueType = 75;
            } else if (this.isY1AxisLabel()) {
               index = this.getGroup() * 4 + 1;
               this.m_valueType = 76;
            } else if (this.isY2AxisLabel()) {
               index = this.getGroup() * 4 + 1;
               this.m_valueType = 77;
            } else if (this.isZ1AxisLabel()) {
               index = this.getGroup() * 4 + 2;
               this.m_valueType = 78;
            }

            // Unlike the other types, these string checks are separate ifs after the axis checks.
            // A matching value type string therefore overrides the index and value type chosen
            // from an axis flag.
            if (this.getValueType().equals("XVALUE")) {
               index = this.getGroup() * 4;
               this.m_valueType = 75;
            }

            if (this.getValueType().equals("YVALUE")) {
               index = this.getGroup() * 4 + 1;
               this.m_valueType = 76;
               if (graphType == 92 && this.m_commonGraph.getSeries().isAssignedToY2(this.getSeries() % this.m_commonGraph.getSeriesObjectCount())) {
                  this.m_valueType = 77;
               }
            }

            if (this.getValueType().equals("ZVALUE")) {
               index = this.getGroup() * 4 + 2;
               this.m_valueType = 78;
            }
         }
      } catch (SeriesOutOfRangeException e) {
         // A failed series lookup only skips the Y2 upgrade; index and value type keep what was
         // set before the failing call.
         ;
      }

      // The PFJ index and the series number swap between row and column depending on whether data
      // rows are shown as series. For example, series 1 with index 9 gives PFJ row 1 and column 9
      // when rows are series, and row 9 and column 1 otherwise.
      boolean rowsAsSeries = this.m_commonGraph.isDataRowShownAsASeries();
      int pfjRow = rowsAsSeries ? this.getSeries() : index;
      int pfjColumn = rowsAsSeries ? index : this.getSeries();
      // The data filter is cast to DataCallback. It converts the PFJ row and column into the data
      // access column and row that the QDR and format calls use.
      DataCallback dataCallback = (DataCallback)this.m_commonGraph.getDataFilter();
      this.m_column = dataCallback.getDataAccessColumn(pfjRow, pfjColumn);
      this.m_row = dataCallback.getDataAccessRow(pfjRow, pfjColumn);
   }
}
