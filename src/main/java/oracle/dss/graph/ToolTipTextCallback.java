/*
 * Builds the tooltip text for the graph element under the mouse. getDynamicToolTip takes the
 * object, series and group IDs from a TDGMouseState and maps series and group to a data row and
 * column. It then switches on the object ID to append wrapped titles, legend labels, dimension
 * labels from getLabels or getDefaultLabels, value captions from getValueMember, and formatted,
 * reference-object or time-selector values. Lines are joined with [R], and value slots hold
 * bracketed macros such as [YV]. getToolTipTemplate builds a macro-only text shared by all
 * markers. The setters configure flags that later calls read, and every call overwrites the shared
 * row, column and ID fields.
 */
package oracle.dss.graph;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.MessageFormat;
import java.util.AbstractMap;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.dss.dataView.AttributeFormatUtils;
import oracle.dss.dataView.DataviewUtils;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.graph.pfj.Perspective;
import oracle.dss.graph.pfj.TDGMouseState;
import oracle.dss.graph.pfj.VC;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.TextStyleObj;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.QDR;
import oracle.dss.util.SeriesOutOfRangeException;
import oracle.javatools.annotations.Concealed;

/**
 * Graph tooltip callback object.
 * Tooltips are labels that appear when the cursor hovers over an item in a graph. This object specifies how tooltips are created.
 */
public class ToolTipTextCallback {

    // object type defines
    static final String OBJ_NAME = "[ON]";
    /**
     * Bracketed tokens of the same form as the [R] separator and the value macros that are written
     * into tooltip text.
     */
    static final String OBJ_DESC = "[OD]";
    static final String OBJ_ID = "[OID]";
    static final String OBJ_INST = "[OIN]";
    static final String SERIES_LBL = "[SL]";
    static final String GROUP_LBL = "[GL]";

    /**
	 * This constructor will take a CommonGraph Handle along with GraphNumberFormatCallback to be used with a ToolTip callback
	 *<br>
	 *@param graph a handle to the CommonGraph object
	 *@param numFormatCallback a handle to the GraphNumberFormatCallback object (located in package <code>oracle.dss.graph</code>)
	 */
    public ToolTipTextCallback(CommonGraph graph, GraphNumberFormatCallback numFormatCallback) {
        // m_dataAccess is not set here. getDataAccess must be called before any label or value
        // lookup, because getValueMember, getLabels, getDefaultLabels and getFormattedValue all
        // read that field.
        m_commonGraph = graph;
        m_numFormatCallback = numFormatCallback;
        m_fmtMgr = m_commonGraph.getGraphFormatManager();
        m_SeriesAreRows = m_commonGraph.isDataRowShownAsASeries();
        // setGraphType can log through the graph's error handler, so m_commonGraph must be
        // assigned before it runs. updateResourceBundle must run before updateAllResource(true),
        // because the latter reads every caption from rBundle and only the former sets it.
        setGraphType(graph.getGraphType());
        updateResourceBundle();
        updateAllResource(true);

    }

    /**
     * Refreshes the cached data access from the graph.
     */
    public void getDataAccess() {
        // Despite its name this returns nothing. It copies the graph's current DataAccess into
        // m_dataAccess, and the field keeps that reference until the next call, so a change on the
        // graph is seen only after another call.
        m_dataAccess = m_commonGraph.getDataAccess();
    }

    protected void addSliceLabelInfoToTooltip() {
        // If slice label is not visible - ignore label info.
        if (!m_commonGraph.getSliceLabel().isVisible()) {
            return;
        }
        // textType sets the tip flags as follows: 0 turns on value, 1 turns on percent, 2 turns on
        // text, and 3 turns on both text and percent. For example, textType 3 sets m_TextTip and
        // m_PercentTip, and any other value adds nothing. The flags are only OR-ed in and never
        // cleared here, so flags already set by setMarkerTooltipType stay on. m_MarkerTipDisplayed
        // becomes true as soon as any of the three flags is true.
        final int textType = m_commonGraph.getSliceLabel().getTextType();
        final boolean sliceLabelText = ((textType == 2) || (textType == 3));
        final boolean sliceLabelPercent = ((textType == 1) || (textType == 3));
        final boolean sliceLabelValue = textType == 0;
        m_TextTip = m_TextTip || sliceLabelText;
        m_ValueTip = m_ValueTip || sliceLabelValue;
        m_PercentTip = m_PercentTip || sliceLabelPercent;
        m_MarkerTipDisplayed = m_MarkerTipDisplayed ||
                               m_TextTip || m_ValueTip || m_PercentTip;
    }

    /**
     * This method will take a <code>TDGMouseState</code>
     * and a boolean telling whether you are a user or a developer
     * to generate a ToolTip string back.
     * @param aMouseState a TDGMouseState obj located in package <code>oracle.dss.graph.pfj</code>
     * @param UserOrDeveloper boolean
     * @return String
     */
    public String getDynamicToolTip(TDGMouseState aMouseState, boolean UserOrDeveloper) {
        // Text is collected in a shared builder from DataviewUtils and turned into the result
        // string at the end. Sections are separated by [R] tokens, and most marker cases write
        // bracketed macros into the value slots instead of numbers.
        final StringBuilder tooltipBuilder = DataviewUtils.getSharedStringBuilder();

        // These IDs are stored in fields rather than locals because the row and column mapping
        // below, getFormattedValue and getDefaultLabels read m_SeriesID, m_GroupID, m_RowID and
        // m_ColID. They keep these values after the call returns, until the next call overwrites
        // them.
        m_ObjectID = aMouseState.getElementObjectID();
        m_SeriesID = aMouseState.getElementSeriesID();
        m_GroupID = aMouseState.getElementGroupID();

        m_excelOrDeskTop = m_commonGraph.isExcelOrDeskTop();
        // For mixed frequency time axis, set up for correct row/columns
        if (m_commonGraph.getPFJ().isMixedFreqTimeAxis()) {
            m_ValuesPerGroup = 2;
            m_DataValuesPerMarker = 2;
        }
        // for time axis, missing group items, offset the group by the number of missing groups before it
        if (m_commonGraph.getPFJ().isTimeAxis()) {
            final int[] missingGroups = m_commonGraph.getPFJ().getMissingGroups();
            if (missingGroups != null) {
                int missingCount = 0;
                for (int k = 0; k < missingGroups.length; k++) {
                    if (m_GroupID >= missingGroups[k]) {
                        missingCount++;
                    }
                }
                m_GroupID -=  missingCount;
            }
        }
        // With overwrite false, only captions that are still null are loaded. This refills the
        // captions that updateResourceBundle cleared after a locale change, without reloading
        // every caption on each hover.
        updateAllResource(false);
        try {
            // Each group occupies m_ValuesPerGroup consecutive slots along the group edge.
            // Example: with series as rows, series 2, group 3 and four values per group give row 2
            // and column 12. With series as columns, the same input gives row 12 and column 2. A
            // value of 0, which an unknown graph type produces, maps every group to slot 0.
            if (m_SeriesAreRows) {
                m_RowID = m_SeriesID;
                m_ColID = m_GroupID * m_ValuesPerGroup;
            } else {
                m_RowID = m_GroupID * m_ValuesPerGroup;
                m_ColID = m_SeriesID;
            }
            // The cases below use the object IDs exactly as the Perspective layer reports them. An
            // ID that matches no case, or a case whose conditions fail, appends nothing, and the
            // result still passes through the custom callback and marker-template step at the end.
            switch (m_ObjectID) {
            // Title, subtitle and footnote text appears in a tooltip only when the Perspective
            // reports that object as truncated. A fully visible title therefore gives no tooltip
            // text.
            case 3:
                if (m_commonGraph.getPFJ().isTitleTruncated(m_ObjectID)) {
                    tooltipBuilder.append(getWrappedText(m_commonGraph.getPFJ().getFootnoteString()));
                }
                break;
            case 4:
                if (m_commonGraph.getPFJ().isTitleTruncated(m_ObjectID)) {
                    tooltipBuilder.append(getWrappedText(m_commonGraph.getPFJ().getSubtitleString()));
                }
                break;
            case 5:
                if (m_commonGraph.getPFJ().isTitleTruncated(m_ObjectID)) {
                    tooltipBuilder.append(getWrappedText(m_commonGraph.getPFJ().getTitleString()));
                }
                break;
            // axis titles
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                // Axis titles follow the same rule. The full text, fetched with the same object
                // ID, is word wrapped into [R]-separated lines only when the drawn title is
                // truncated.
                if (m_commonGraph.getPFJ().isAxisTitleTruncated(m_ObjectID)) {
                    tooltipBuilder.append(getWrappedText(m_commonGraph.getPFJ().getTextString(m_ObjectID)));
                }
                break;
            // For these IDs, markers with five or seven values each list their values from maximum
            // down to minimum. Each value gets a label template from getValueLabel, or the
            // localised default caption when no member name is found, together with its own macro
            // token. Any other count of values per marker adds no values here.
            case 347:
            case 348:
            case 349:
                if (m_MarkerTipDisplayed) {
                    if (m_TextTip) {
                        if (m_ShowSeriesLabels) {
                            if (m_SeriesAreRows) {
                                tooltipBuilder.append(getRowLabels(m_RowID, m_ColID));
                            } else {
                                tooltipBuilder.append(getColumnLabels(m_RowID, m_ColID));
                            }
                        }
                        if (m_ShowGroupLabels) {
                            if (m_SeriesAreRows) {
                                tooltipBuilder.append(getColumnLabels(m_RowID, m_ColID));
                            } else {
                                tooltipBuilder.append(getRowLabels(m_RowID, m_ColID));
                            }
                        }
                    }
                    if (m_ValueTip) {
                        String minValueLabel;
                        String q1ValueLabel;
                        String medianValueLabel;
                        String q3ValueLabel;
                        String maxValueLabel;
                        // setGraphType sets m_DataValuesPerMarker to 5 for graph type 101 and to 7
                        // for type 102. Offsets 0 up to 4 or 6 pick consecutive slots of the
                        // marker, starting at the marker's computed row or column.
                        switch (m_DataValuesPerMarker) {
                            case 5:
                                minValueLabel = getValueLabel(m_RowID, m_ColID, 0);
                                if (minValueLabel == null) {
                                    minValueLabel = m_txtMin;
                                }
                                q1ValueLabel = getValueLabel(m_RowID, m_ColID, 1);
                                if (q1ValueLabel == null) {
                                    q1ValueLabel = m_txtQ1;
                                }
                                medianValueLabel = getValueLabel(m_RowID, m_ColID, 2);
                                if (medianValueLabel == null) {
                                    medianValueLabel = m_txtMed;
                                }
                                q3ValueLabel = getValueLabel(m_RowID, m_ColID, 3);
                                if (q3ValueLabel == null) {
                                    q3ValueLabel = m_txtQ3;
                                }
                                maxValueLabel = getValueLabel(m_RowID, m_ColID, 4);
                                if (maxValueLabel == null) {
                                    maxValueLabel = m_txtMax;
                                }
                                // The output order is the reverse of the offsets: offset 4 (max)
                                // is written first and offset 0 (min) last, each followed by [R].
                                // A value with no member name uses its localised caption, so the
                                // result mixes member-based and default captions as found.
                                tooltipBuilder.append(messageFormat(maxValueLabel, "[MAV]")).append("[R]").append(messageFormat(q3ValueLabel, "[Q3V]")).append("[R]").append(messageFormat(medianValueLabel, "[MEV]")).append("[R]").append(messageFormat(q1ValueLabel, "[Q1V]")).append("[R]").append(messageFormat(minValueLabel, "[MIV]")).append("[R]");
                            break;
                            case 7:
                                minValueLabel = getValueLabel(m_RowID, m_ColID, 0);
                                if (minValueLabel == null) {
                                    minValueLabel = m_txtMin;
                                }
                                String tenValueLabel = getValueLabel(m_RowID, m_ColID, 1);
                                if (tenValueLabel == null) {
                                    tenValueLabel = m_txtTen;
                                }
                                q1ValueLabel = getValueLabel(m_RowID, m_ColID, 2);
                                if (q1ValueLabel == null) {
                                    q1ValueLabel = m_txtQ1;
                                }
                                medianValueLabel = getValueLabel(m_RowID, m_ColID, 3);
                                if (medianValueLabel == null) {
                                    medianValueLabel = m_txtMed;
                                }

                                q3ValueLabel = getValueLabel(m_RowID, m_ColID, 4);
                                if (q3ValueLabel == null) {
                                    q3ValueLabel = m_txtQ3;
                                }

                                String ninetyValueLabel = getValueLabel(m_RowID, m_ColID, 5);
                                if (ninetyValueLabel == null) {
                                    ninetyValueLabel = m_txtNinety;
                                }
                                maxValueLabel = getValueLabel(m_RowID, m_ColID, 6);
                                if (maxValueLabel == null) {
                                    maxValueLabel = m_txtMax;
                                }
                                tooltipBuilder.append(messageFormat(maxValueLabel, "[MAV]")).append("[R]").append(messageFormat(ninetyValueLabel, "[NIV]")).append("[R]").append(messageFormat(q3ValueLabel, "[Q3V]")).append("[R]").append(messageFormat(medianValueLabel, "[MEV]")).append("[R]").append(messageFormat(q1ValueLabel, "[Q1V]")).append("[R]").append(messageFormat(tenValueLabel, "[TEV]")).append("[R]").append(messageFormat(minValueLabel, "[MIV]")).append("[R]");
                            break;
                          default:
                            break;
                        }
                    }
                }
                // falls through to the legend label handling
            case 13:
            case 14:
                // Legend labels appear only when the legend reports truncation. Graph types above
                // 14, other than 100, use the wrapped series label. Types 14 and below, and type
                // 100, use the legend's marker label list indexed by series; that entry is
                // appended unwrapped and is skipped when the list is null.
                if (m_commonGraph.getPFJ().isLegendLabelsTruncated()) {
                    if (m_commonGraph.getGraphType() > 14) {
                        if (m_commonGraph.getGraphType() == 100) {
                            final List labels = m_commonGraph.getPFJ().getLegendObj().getMarkersLabels().getLabels();
                            if (labels != null) {
                                tooltipBuilder.append(labels.get(m_SeriesID));
                            }
                        } else {
                            tooltipBuilder.append(getWrappedText(m_commonGraph.getPFJ().getSeriesLabel(m_SeriesID)));
                        }
                    } else {
                        final List labels = m_commonGraph.getPFJ().getLegendObj().getMarkersLabels().getLabels();
                        if (labels != null) {
                            tooltipBuilder.append(labels.get(m_SeriesID));
                        }
                    }

                }
                break;
            case 18:
            case 73:
                // Here the index into the legend's marker label list comes from the IdentObj misc
                // ID, not the series ID. An index outside the list throws from List.get, and the
                // catch at the end of the method reports it.
                if (m_commonGraph.getPFJ().isLegendLabelsTruncated()) {
                    final List labels = m_commonGraph.getPFJ().getLegendObj().getMarkersLabels().getLabels();
                    if (labels != null) {
                        tooltipBuilder.append(labels.get(aMouseState.getIdentObj().getMiscID()));
                    }
                }
                break;
            case 234:
            case 235:
                if (m_commonGraph.getPFJ().isLegendLabelsTruncated()) {
                    // The drill-up label is fetched with the constant 14 as given. Like the other
                    // legend items, it is shown only when legend labels are truncated, and it is
                    // word wrapped.
                    final String label = m_commonGraph.getPFJ().getDrillCallback().getDrillUpLabel(14);
                    tooltipBuilder.append(getWrappedText(label));
                }
                break;
            // Shared path for these marker IDs: optional series and group labels first, then one,
            // two or three values depending on m_DataValuesPerMarker, then the cumulative and
            // percent parts. Whether getRowLabels or getColumnLabels supplies the series label
            // depends on m_SeriesAreRows, so the two calls swap roles when the orientation
            // changes.
            case 259:
            case 277:
            case 312:
            case 313:
            case 330:
            case 331:
            case 334:
            case 335:
            case 474:
            case 602:
            case 606:
            case 607:
            case 608:
            case 609:
                if (m_MarkerTipDisplayed) {
                    if (m_TextTip) {
                        if (m_ShowSeriesLabels) {
                            if (m_SeriesAreRows) {
                                tooltipBuilder.append(getRowLabels(m_RowID, m_ColID));
                            } else {
                                tooltipBuilder.append(getColumnLabels(m_RowID, m_ColID));
                            }
                        }
                        // Group labels are left out on a mixed-frequency time axis, where this
                        // method has already set two slots per group.
                        if (m_ShowGroupLabels && !m_commonGraph.getPFJ().isMixedFreqTimeAxis()) {
                            if (m_SeriesAreRows) {
                                tooltipBuilder.append(getColumnLabels(m_RowID, m_ColID));
                            } else {
                                tooltipBuilder.append(getRowLabels(m_RowID, m_ColID));
                            }
                        }
                    }
                    if (m_ValueTip) {
                        String yValueLabel;
                        switch (m_DataValuesPerMarker) {
                            case 1:
                                // Object ID 474 uses the cumulative-value caption and the
                                // [CUMSTKV] macro instead of the plain value caption and [YV]. The
                                // member-based label from getValueLabel, when found, is used in
                                // both cases.
                                yValueLabel = getValueLabel(m_RowID, m_ColID, 0);
                                if (yValueLabel == null) {
                                    if(m_ObjectID == 474)
                                        yValueLabel = m_txtCuVa;
                                    else
                                        yValueLabel = m_txtVa;
                                }
                                if(m_ObjectID == 474)
                                    tooltipBuilder.append(messageFormat(yValueLabel, "[CUMSTKV]")).append("[R]");
                                else
                                tooltipBuilder.append(messageFormat(yValueLabel, "[YV]")).append("[R]");
                            break;
                            case 2:
                                // With two values per marker, X is read at offset 0 and Y at
                                // offset 1; three values add Z at offset 2. Each value falls back
                                // to its localised axis caption when getValueMember finds no
                                // member name.
                                String xValueLabel = getValueLabel(m_RowID, m_ColID, 0);
                                if (xValueLabel == null) {
                                    xValueLabel = m_txtX;
                                }
                                yValueLabel = getValueLabel(m_RowID, m_ColID, 1);
                                if (yValueLabel == null) {
                                    yValueLabel = m_txtY;
                                }

                                tooltipBuilder.append(messageFormat(xValueLabel,"[XV]")).append("[R]").append(messageFormat(yValueLabel, "[YV]")).append("[R]");
                            break;
                            case 3:
                                xValueLabel = getValueLabel(m_RowID, m_ColID, 0);
                                if (xValueLabel == null) {
                                    xValueLabel = m_txtX;
                                }
                                yValueLabel = getValueLabel(m_RowID, m_ColID, 1);
                                if (yValueLabel == null) {
                                    yValueLabel = m_txtY;
                                }
                                String zValueLabel = getValueLabel(m_RowID, m_ColID, 2);
                                if (zValueLabel == null) {
                                    zValueLabel = m_txtZ;
                                }
                                tooltipBuilder.append(messageFormat(xValueLabel, "[XV]")).append("[R]").append(messageFormat(yValueLabel, "[YV]")).append("[R]").append(messageFormat(zValueLabel, "[ZV]")).append("[R]");
                            break;
                          default:
                            break;
                        }
                    }
                    // For graph types 23, 30, 35, 40, 47 and 54 the cumulative value is computed
                    // here, while other stacked types only write the [CUMSTKV] macro. Both parts
                    // need m_GraphIsStacked from setGraphType and the cumulative bit from
                    // setMarkerTooltipType.
                    if (m_GraphIsStacked && m_CumValTip) {
                        switch (m_commonGraph.getGraphType()) {
                        case 23:
                        case 30:
                        case 35:
                        case 40:
                        case 47:
                        case 54:
                            double dCumVal = 0.0;
                            boolean bY2;
                            // The condition holds when exactly one of m_SeriesAreRows and
                            // m_GraphIsPieBar is true. Values from index 0 through the hovered
                            // series are summed, counting only series on the same Y axis unless
                            // the graph is single-Y. Example: rows 0, 1 and 2 with values 5, 3 and
                            // 4, all on Y1, give 12. If row 1 is on Y2 and single-Y is off,
                            // hovering row 2 gives 9.
                            if ((m_SeriesAreRows && !m_GraphIsPieBar) || (!m_SeriesAreRows && m_GraphIsPieBar)) {
                                bY2 = isAssignedToY2(m_RowID);
                                for (int i = 0; i <= m_RowID; i++) {
                                    if ((bY2 == isAssignedToY2(i)) ||
                                        m_GraphIsSingleY) {
                                        dCumVal += getValue(i, m_ColID);
                                    }
                                }
                            } else {
                                bY2 = isAssignedToY2(m_ColID);
                                for (int i = 0; i <= m_ColID; i++) {
                                    if ((bY2 == isAssignedToY2(i)) ||
                                        m_GraphIsSingleY) {
                                        dCumVal += getValue(m_RowID, i);
                                    }
                                }
                            }
                            // Axis ID 76 is used for a single-Y graph or a Y1 series, and 77 for a
                            // Y2 series. getFormattedValue passes this ID to the format manager,
                            // so the sum is formatted with that axis's number format.
                            int yValue;
                            if (m_GraphIsSingleY) {
                                yValue = 76;
                            } else {
                                yValue = bY2 ? 77 : 76;
                            }
                            String cumLabel =
                                getFormattedValue(dCumVal, yValue, false, false);
                            tooltipBuilder.append(messageFormat(m_txtCu, cumLabel));
                            break;
                        default:
                            tooltipBuilder.append(messageFormat(m_txtCu, "[CUMSTKV]"));
                            break;
                        }
                    }
                    // For the same six graph types, the percent is the hovered value's share of
                    // the absolute total of its group. Example: values 10, -30 and 60 give a total
                    // of 100, so hovering -30 gives 0.3, which is formatted as a percent. When
                    // every value is zero the division is 0.0/0.0, which Java evaluates to NaN,
                    // and NaN is what reaches the formatter. Type 96 adds the [CUMPCTV] macro for
                    // object 474 only.
                    if (m_PercentTip) {
                        double columnTotal;
                        double percent;
                        switch (m_commonGraph.getGraphType()) {
                        case 23:
                        case 30:
                        case 35:
                        case 40:
                        case 47:
                        case 54:
                            columnTotal = 0.0;
                            if (m_SeriesAreRows) {
                                for (int i = 0; i < m_commonGraph.getRowCount();
                                     i++) {
                                    columnTotal += Math.abs(getValue(i, m_ColID));
                                }
                            } else {
                                for (int i = 0; i < m_commonGraph.getColumnCount();
                                     i++) {
                                    columnTotal += Math.abs(getValue(m_RowID, i));
                                }
                            }
                            percent = Math.abs(getValue(m_RowID, m_ColID)) / columnTotal;
                            int yValue = 76;
                            String percentLabel =
                                getFormattedValue(percent, yValue, true, false);
                            tooltipBuilder.append(messageFormat(m_txtPe, percentLabel));
                            break;
                        case 96:
                            if(m_ObjectID == 474){
                               tooltipBuilder.append(messageFormat(m_txtCuPe, "[CUMPCTV]")).append("[R]");
                            }
                            break;
                        default:
                            break;
                        }
                    }
                } else {
                    // Returning null here skips the custom callback and the marker template at the
                    // end, so disabled marker tips give no tooltip at all. Unmatched cases, by
                    // contrast, still go through that final step.
                    return null;
                }
                break;
            // Group-axis labels get a tooltip only for graph types 65 through 68 and 100, and only
            // when those labels are truncated. The group index used here already includes the
            // missing-group shift applied above.
            case 270:
            case 280:
                if ((m_commonGraph.getGraphType() >= 65 && m_commonGraph.getGraphType() <= 68) ||
                    (m_commonGraph.getGraphType() == 100)) {
                    if (m_commonGraph.getPFJ().isO1LabelsTruncated()) {
                        tooltipBuilder.append(getWrappedText(m_commonGraph.getPFJ().getGroupLabel(m_GroupID)));
                    }
                }
                break;
            // Slice labels reuse the text already stored on the mouse state instead of fetching it
            // again. They are shown only when slice labels are truncated.
            case 295:
            case 622:
                if (m_commonGraph.getPFJ().isSliceLabelsTruncated()) {
                    tooltipBuilder.append(getWrappedText(aMouseState.getElementText()));
                }
                break;
            case 296:
                if (m_commonGraph.getPFJ().isTitleTruncated(m_ObjectID)) {
                    tooltipBuilder.append(getWrappedText(m_commonGraph.getPFJ().getTextString(aMouseState.getIdentObj())));
                }
                break;
            case 298:
            case 299:
            case 300:
            case 332:
            case 333:
                // Same structure as the shared marker path, with three differences: group labels
                // are dropped when m_GraphIsPieBar is set, only one value at offset 0 is shown,
                // and the percent part is the [PIEPCTV] macro rather than a computed share.
                if (m_MarkerTipDisplayed) {
                    if (m_TextTip) {
                        if (m_ShowSeriesLabels) {
                            if (m_SeriesAreRows) {
                                tooltipBuilder.append(getRowLabels(m_RowID, m_ColID));
                            } else {
                                tooltipBuilder.append(getColumnLabels(m_RowID, m_ColID));
                            }
                        }
                        if (m_ShowGroupLabels && !m_GraphIsPieBar) {
                            if (m_SeriesAreRows) {
                                tooltipBuilder.append(getColumnLabels(m_RowID, m_ColID));
                            } else {
                                tooltipBuilder.append(getRowLabels(m_RowID, m_ColID));
                            }
                        }
                    }
                    if (m_ValueTip) {
                        String yValueLabel = null;
                        yValueLabel = getValueLabel(m_RowID, m_ColID, 0);
                        if (yValueLabel == null) {
                            yValueLabel = m_txtVa;
                        }
                        tooltipBuilder.append(messageFormat(yValueLabel, "[YV]")).append("[R]");
                    }
                    if (m_PercentTip) {
                        m_commonGraph.getPFJ().getPercentSign();
                        tooltipBuilder.append(messageFormat(m_txtPe, "[PIEPCTV]"));
                    }
                } else {
                    return null;
                }
                break;
            // Stock-style markers. Two values are open and close when m_GraphIsOpenAndClose is
            // set, which setGraphType does for types 72 and 84; otherwise they are high and low.
            // Three values are high, low and close, and four are open, high, low and close. Unlike
            // the other cases, the last value here has no trailing [R].
            case 303:
            case 306:
            case 307:
            case 308:
            case 319:
            case 320:
                if (m_MarkerTipDisplayed) {
                    if (m_TextTip) {
                        if (m_ShowSeriesLabels) {
                            if (m_SeriesAreRows) {
                                tooltipBuilder.append(getRowLabels(m_RowID, m_ColID));
                            } else {
                                tooltipBuilder.append(getColumnLabels(m_RowID, m_ColID));
                            }
                        }
                        if (m_ShowGroupLabels) {
                            if (m_SeriesAreRows) {
                                tooltipBuilder.append(getColumnLabels(m_RowID, m_ColID));
                            } else {
                                tooltipBuilder.append(getRowLabels(m_RowID, m_ColID));
                            }
                        }
                    }
                    if (m_ValueTip) {
                        String openValueLabel;
                        String hiValueLabel;
                        String lowValueLabel;
                        String closeValueLabel;
                        switch (m_DataValuesPerMarker) {
                            case 2:
                                if (m_GraphIsOpenAndClose) {
                                    openValueLabel = getValueLabel(m_RowID, m_ColID,
                                                                  0);
                                    if (openValueLabel == null) {
                                        openValueLabel = m_txtOp;
                                    }
                                    closeValueLabel = getValueLabel(m_RowID,
                                            m_ColID, 1);
                                    if (closeValueLabel == null) {
                                        closeValueLabel = m_txtCl;
                                    }
                                    tooltipBuilder.append(messageFormat(openValueLabel,
                                            "[OV]")).append("[R]").append(messageFormat(closeValueLabel,
                                            "[CV]"));
                                } else {
                                    hiValueLabel = getValueLabel(m_RowID, m_ColID, 0);
                                    if (hiValueLabel == null) {
                                        hiValueLabel = m_txtHi;
                                    }
                                    lowValueLabel = getValueLabel(m_RowID,
                                            m_ColID, 1);
                                    if (lowValueLabel == null) {
                                        lowValueLabel = m_txtLo;
                                    }
                                    tooltipBuilder.append(messageFormat(hiValueLabel,
                                            "[HV]")).append("[R]").append(messageFormat(lowValueLabel,
                                            "[LV]"));
                                }
                            break;
                            case 3:
                                hiValueLabel = getValueLabel(m_RowID, m_ColID, 0);
                                if (hiValueLabel == null) {
                                    hiValueLabel = m_txtHi;
                                }
                                lowValueLabel = getValueLabel(m_RowID, m_ColID, 1);
                                if (lowValueLabel == null) {
                                    lowValueLabel = m_txtLo;
                                }
                                closeValueLabel = getValueLabel(m_RowID, m_ColID, 2);
                                if (closeValueLabel == null) {
                                    closeValueLabel = m_txtCl;
                                }
                                tooltipBuilder.append(messageFormat(hiValueLabel,
                                                            "[HV]")).append("[R]").append(messageFormat(lowValueLabel,
                                                            "[LV]")).append("[R]").append(messageFormat(closeValueLabel,
                                            "[CV]"));
                            break;
                            case 4:
                                openValueLabel = getValueLabel(m_RowID, m_ColID, 0);
                                if (openValueLabel == null) {
                                    openValueLabel = m_txtOp;
                                }

                                hiValueLabel = getValueLabel(m_RowID, m_ColID, 1);
                                if (hiValueLabel == null) {
                                    hiValueLabel = m_txtHi;
                                }
                                lowValueLabel = getValueLabel(m_RowID, m_ColID, 2);
                                if (lowValueLabel == null) {
                                    lowValueLabel = m_txtLo;
                                }
                                closeValueLabel = getValueLabel(m_RowID, m_ColID, 3);
                                if (closeValueLabel == null) {
                                    closeValueLabel = m_txtCl;
                                }
                                tooltipBuilder.append(messageFormat(openValueLabel,
                                                           "[OV]")).append("[R]").append(messageFormat(hiValueLabel,
                                                           "[HV]")).append("[R]").append(messageFormat(lowValueLabel,
                                                           "[LV]")).append("[R]").append(messageFormat(closeValueLabel,
                                            "[CV]"));
                            break;
                          default:
                            break;
                        }
                    }
                } else {
                    return null;
                }

                break;
            // For this object only the volume macro is shown, with the fixed volume caption and no
            // member-name lookup. When series are rows, the series label is read from the row
            // above the computed one; for example, series 3 reads labels for row 2.
            case 310:
                if (m_MarkerTipDisplayed) {
                    if (m_TextTip) {
                        if (m_ShowSeriesLabels) {
                            if (m_SeriesAreRows) {
                                tooltipBuilder.append(getRowLabels(m_RowID - 1, m_ColID));
                            } else {
                                tooltipBuilder.append(getColumnLabels(m_RowID, m_ColID));
                            }
                        }
                        if (m_ShowGroupLabels) {
                            if (m_SeriesAreRows) {
                                tooltipBuilder.append(getColumnLabels(m_RowID, m_ColID));
                            } else {
                                tooltipBuilder.append(getRowLabels(m_RowID, m_ColID));
                            }
                        }
                    }
                    if (m_ValueTip) {
                        tooltipBuilder.append(messageFormat(m_txtVo, "[VV]")).append("[R]");
                    }
                } else {
                    return null;
                }
                break;
            case Perspective.ANNOTATION_ID: {
                // Annotations are looked up by series, group (after the missing-group shift) and
                // the IdentObj misc ID. If the graph returns null, getText throws a
                // NullPointerException, and the catch below reports it, leaving no annotation text
                // in the tooltip.
                Annotation annotation = m_commonGraph.getAnnotation(m_SeriesID, m_GroupID, aMouseState.getIdentObj().getMiscID());
                tooltipBuilder.append(getWrappedText(annotation.getText()));
                break;
            }
            // When no reference object exists for this misc ID, the tooltip gets no text.
            // Otherwise getReferenceObjectShortDesc builds the label and value lines from the same
            // IdentObj.
            case Perspective.REFERENCE_OBJECT_ID: {
                int miscID = aMouseState.getIdentObj().getMiscID();
                ReferenceObject ro = m_commonGraph.getReferenceObject(miscID);
                if (ro == null)
                {
                    break;
                }
                tooltipBuilder.append(getReferenceObjectShortDesc(aMouseState.getIdentObj()));
                break;
            }
            case Perspective.ALERT_ID: {
                // The misc ID is one-based here: misc ID 1 selects the alert at index 0.
                int index = aMouseState.getIdentObj().getMiscID();
                Alert alert = m_commonGraph.getAlert(index-1);
                tooltipBuilder.append(getWrappedText(alert.getText()));
                break;
            }
            case Perspective.REFERENCE_LEGEND_TEXT_ID:
            case 504: {
                // The reference object's own text is shown only when legend labels are truncated
                // and an object exists for this misc ID. Both object IDs handled by this case
                // follow that rule.
                String label = "";
                int miscID = aMouseState.getIdentObj().getMiscID();
                if (m_commonGraph.getReferenceObject(miscID) != null) {
                    if (m_commonGraph.getPFJ().isLegendLabelsTruncated()) {
                        label = m_commonGraph.getReferenceObject(miscID).getText();
                        tooltipBuilder.append(getWrappedText(label));
                    }
                }
                break;
            }
            case 508: {
                // For this object, m_SeriesID carries a selector rather than a series: 283 reads
                // the Y1 baseline, 287 reads the Y2 baseline, and any other value leaves 0. The
                // caption is joined by plain string concatenation, so a value of 0 shows as the
                // caption followed by 0.0, with no [R].
                double value = 0;
                switch (m_SeriesID) {
                case 283:
                  value = m_commonGraph.getY1BaseLine().getValue();
                break;

                case 287:
                  value = m_commonGraph.getY2BaseLine().getValue();
                break;

                default:
                  break;
                }
                tooltipBuilder.append(m_txtBV + value);
                break;
            }
            case 511:
                // Series ID 0 selects the fixed line point and any other value selects the chosen
                // point. X is formatted with axis ID 75 and Y with 76, each placed inside its
                // localised caption.
                if (m_SeriesID == 0) {
                    tooltipBuilder.append(messageFormat(m_txtX, getFormattedValue(m_commonGraph.getPFJ().m_lineFixedValueX, 75, false, false))).append("[R]").append(messageFormat(m_txtY, getFormattedValue(m_commonGraph.getPFJ().m_lineFixedValueY, 76, false, false))).append("[R]");

                } else {
                    tooltipBuilder.append(messageFormat(m_txtX, getFormattedValue(m_commonGraph.getPFJ().m_lineSelectValueX, 75, false, false))).append("[R]").append(messageFormat(m_txtY, getFormattedValue(m_commonGraph.getPFJ().m_lineSelectValueY, 76, false, false))).append("[R]");

                }
                break;
            case Perspective.TIME_SELECTOR_ID:
                // explicit time selector mode
                if (m_commonGraph.getTimeSelector().getMode() == 1) {
                    Date startDate = m_commonGraph.getTimeSelector().getExplicitStart();
                    Date endDate = m_commonGraph.getTimeSelector().getExplicitEnd();

                    // Each date is classified by calcDateFreq, and both dates are then formatted
                    // at the finer of the two levels, checked from seconds (6) down to year (0).
                    // Example: a start at month level (1) and an end with the hour set (4) give
                    // level 4, so both dates show the hour. The start and end lines each end with
                    // [R].
                    int startDateFreq = calcDateFreq(startDate);
                    int endDateFreq = calcDateFreq(endDate);

                    // use the finest frequency of both dates
                    int dateFreq = startDateFreq;
                    if ((startDateFreq == 6) || (endDateFreq == 6)) {
                       dateFreq = 6;
                    } else if ((startDateFreq == 5) || (endDateFreq == 5)) {
                       dateFreq = 5;
                    } else if ((startDateFreq == 4) || (endDateFreq == 4)) {
                       dateFreq = 4;
                    } else if ((startDateFreq == 2) || (endDateFreq == 2)) {
                       dateFreq = 2;
                    } else if ((startDateFreq == 1) || (endDateFreq == 1)) {
                       dateFreq = 1;
                    } else {
                       dateFreq = 0;
                    }

                    tooltipBuilder.append(messageFormat(m_txtStart, formatDate(startDate, dateFreq))).append("[R]")
                    .append(messageFormat(m_txtEnd, formatDate(endDate, dateFreq))).append("[R]");
                }
            break;

            case 621:
            // Case 621 shows group labels only, then the actual and target values at offsets 0 and
            // 1 with their localised defaults. The target part has no trailing [R], so the percent
            // part appends one first.
            if (m_MarkerTipDisplayed) {
                if (m_TextTip) {
                    if (m_ShowGroupLabels) {
                        if (m_SeriesAreRows) {
                            tooltipBuilder.append(getColumnLabels(m_RowID, m_ColID));
                        } else {
                            tooltipBuilder.append(getRowLabels(m_RowID, m_ColID));
                        }
                    }
                }
                if (m_ValueTip) {
                    String actualValueLabel = getValueLabel(m_RowID, m_ColID, 0);
                    if (actualValueLabel == null) {
                        actualValueLabel = m_txtActual;
                    }
                    String targetValueLabel = getValueLabel(m_RowID, m_ColID, 1);
                    if (targetValueLabel == null) {
                        targetValueLabel = m_txtTarget;
                    }
                    tooltipBuilder.append(messageFormat(actualValueLabel, "[AV]") + "[R]" +
                                       messageFormat(targetValueLabel, "[TV]"));
                }
                if (m_PercentTip) {
                    tooltipBuilder.append("[R]");
                    tooltipBuilder.append(messageFormat(m_txtPe, "[PIEPCTV]"));
                }
            } else {
                return null;
            }
            break;

            default:
            break;
            }
        } catch (Exception ex) {
            // Any exception while building is reported to the graph's error handler. Whatever text
            // was appended before it is still returned, so a failing lookup gives a partial
            // tooltip instead of propagating.
            m_commonGraph.getErrorHandler().error(ex, this.getClass().getName(),"getDynamicToolTip");
        }

        String toolTipText = tooltipBuilder.toString();
        // A custom callback takes precedence. It receives the built text and the graph component
        // for the mouse state, and its result is run through convertMarkerTooltipTemplate. Without
        // a callback, a stored marker template replaces the built text for the object and
        // graph-type pairs that useMarkerTooltipTemplate accepts.
        if (m_customToolTipCallback != null) {
          // If custom callback, let it do the get.
          toolTipText = m_customToolTipCallback.getToolTipText(
              toolTipText,this.m_commonGraph.getGraphComponentHandle(aMouseState));
          toolTipText = oracle.dss.graph.pfj.draw.ToolTips.convertMarkerTooltipTemplate(toolTipText);
        }
        else if (m_markerTooltipTemplate != null) {
          if(oracle.dss.graph.pfj.draw.ToolTips.useMarkerTooltipTemplate(m_ObjectID,
              m_commonGraph.getGraphType())){
                toolTipText = m_markerTooltipTemplate;
              }
        }
        return toolTipText;
    }
    /**
     * This method will return the label and value(s) of the
     * Reference Object specified by the IdentObj
     *
     * @param id the IdentObj of the reference object.
     * @return The text for the tooltip.
     */
    protected String getReferenceObjectShortDesc(IdentObj id) {
        // Captions are refilled first because this method can be called on its own. A non-null
        // short description from the Perspective is returned as is. Otherwise type 0 gives the
        // label and one value line, word wrapped. Any other type gives the label, a low line and a
        // high line, which are not wrapped.
        updateAllResource(false);
        String label = m_commonGraph.getPFJ().getReferenceObjectTextString(id);
        String shortDesc = m_commonGraph.getPFJ().getShortDesc(id);
        String tooltipBuilderTemp = "";
        int axisID = m_commonGraph.getPFJ().getReferenceAssociation(id);
        int type = m_commonGraph.getPFJ().getReferenceObjectType(id);

        // Values are treated as dates only when the object is tied to axis ID 41 and the graph has
        // a time or continuous time axis. In that case the stored double is read as milliseconds
        // since the epoch through new Date(long).
        boolean isTimeAxis = ((axisID == 41) && ( m_commonGraph.getPFJ().isTimeAxis() || m_commonGraph.getPFJ().isContinuousTimeAxis()));

        if (shortDesc == null) {
            // type 0 is a reference line, anything else an area
            if (type == 0) {
                String lineVal = null;
                Object lineValue = m_commonGraph.getPFJ().getReferenceLineValue(id);
                if (!isTimeAxis) {
                    // The value objects are cast to Double, so any other type throws
                    // ClassCastException, which getDynamicToolTip's catch reports. The association
                    // axis ID doubles as the axis argument, so the value gets that axis's number
                    // format.
                    lineVal = getFormattedValue(((Double)lineValue).doubleValue(),axisID,false,false);
                }else{
                    lineVal = convertDateToString(new Date(((Double)lineValue).longValue()));
                }
                String tooltip = messageFormat(m_txtVa,lineVal);
                tooltipBuilderTemp += getWrappedText(label + "[R]" + tooltip);
            } else {
                String lowVal = null;
                Object lowValue = m_commonGraph.getPFJ().getReferenceAreaLowValue(id);
                if (!isTimeAxis) {
                    lowVal = getFormattedValue(((Double)lowValue).doubleValue(),axisID,false,false);
                }else{
                    lowVal = convertDateToString(new Date(((Double)lowValue).longValue()));
                }
                String lowValTooltip = messageFormat(m_txtLo, lowVal);
                String highVal = null;
                Object highValue = m_commonGraph.getPFJ().getReferenceAreaHighValue(id);
                if (!isTimeAxis) {
                    highVal = getFormattedValue(((Double)highValue).doubleValue(),axisID,false,false);
                }else{
                    highVal = convertDateToString(new Date(((Double)highValue).longValue()));
                }

                String highValTooltip = messageFormat(m_txtHi, highVal);
                tooltipBuilderTemp += label +"[R]" + lowValTooltip + "[R]" +highValTooltip;
            }
        } else {
            tooltipBuilderTemp += shortDesc;
        }
        return tooltipBuilderTemp;
    }

    /**
     * This method will format the value according to the number format
     * specified by the user for the correct y axis and it will also take
     * into account if it is a percentage or not that is passed in.
     * @param dVal número en formato double
     * @param axis eje del valor a formatear
     * @param isPercent si el valor es un porcentaje o no
     * @param isPieSlice si el valor es una rebanada de una pie
     * @return un string para desplegar la información
     */
    public String getFormattedValue(double dVal, int axis, boolean isPercent, boolean isPieSlice) {
        ViewFormat viewFormat = null;
        QDR qdr = null;

        // The QDR comes from the current m_RowID and m_ColID, not from dVal, so those fields must
        // already point at the data point being described, as getDynamicToolTip arranges. Pie
        // slices use the slice label's view format; all other values use the marker text format
        // for m_SeriesID and m_GroupID.
        qdr = new DataComponentInfo(m_RowID, m_ColID).getQDR(m_dataAccess, 1);
        if(isPieSlice){
            viewFormat = m_commonGraph.getSliceLabel().getViewFormat();
            return m_fmtMgr.formatPieValue(dVal, viewFormat,isPercent, qdr,true);
        }else{
            viewFormat = m_numFormatCallback.getMarkerTextViewFormat(m_SeriesID, m_GroupID);
            return m_fmtMgr.formatDataValue(dVal, viewFormat, axis, m_ColID, m_RowID, isPercent, qdr, true);
        }
    }

    /**
     * Internal method to get data values per marker.
     */
    @Concealed
    public int getDataValuesPerMarker() {
        return m_DataValuesPerMarker;
    }

    /**
    * Internal method to obtain the value labels for a row/column given graph type,
    * row/column and value type.<br>
    * @param row Represents the row
    * @param col Represents the column
    * @param offset Contains the offset into which value type to obtain.
    * @return String.  Text for the the value (i.e. Open,Volume,etc...)
    */
    @Concealed
    private String getValueLabel(int row, int col, int offset) {
        // Returns a MessageFormat pattern for a value caption. A member name gives name: {0}, an
        // empty name gives just {0}, and null tells the caller to use its localised default.
        // Example: member Sales gives Sales: {0}, which messageFormat with [YV] turns into Sales:
        // [YV].
        String label = getValueMember(row, col, offset);
        if (label == null) {
            return null;
        }
        if (label.length() > 0) {
            return label + ": " + "{0}";
        } else {
            return  "{0}";
        }
    }

    /**
    * Internal method to obtain the value member for a row/column given graph type,
    * row/column and value type.<br>
    * @param row Represents the row
    * @param col Represents the column
    * @param offset Contains the offset into which value type to obtain.
    * @return String.Value Mmeber for the the value (i.e. Open,Volume,etc...)
    */
    @Concealed
    public String getValueMember(int row, int col, int offset) {
        // Negative coordinates return null, so the caller falls back to its default caption. Such
        // coordinates arise, for example, from m_RowID - 1 on row 0.
        if (row < 0 || col < 0)
        {
          return null;
        }
        DataCallback dcb = (DataCallback)m_commonGraph.getDataFilter();
        // Tooltip label should dynamically get labels from meta translation.
        QDR myQDR = null;
        try {
            // First attempt, made only when a group spans several slots. It takes the slot at row
            // or column plus offset on the group edge and reads the last layer's member there. The
            // group edge and the slice lookups are swapped between the m_excelOrDeskTop mode and
            // backend data. A value found here is returned at once; otherwise the general search
            // below runs.
            int groupEdge = 0;
            if (m_ValuesPerGroup > 1)
            {
                int slice = 0;
                if (m_excelOrDeskTop)// excel data
                {
                    if (m_SeriesAreRows)
                    {

                        groupEdge = 1;
                        slice = dcb.getDataAccessRow(row, col + offset);

                    }
                    else
                    {
                        groupEdge = 0;
                        slice = dcb.getDataAccessColumn(row + offset, col);
                    }
                }
                else//Backend calls
                {
                    if (m_SeriesAreRows)
                    {
                        groupEdge = 0;
                        slice = dcb.getDataAccessColumn( col + offset);
                    }
                    else
                    {
                        groupEdge = 1;
                        slice = dcb.getDataAccessRow( row + offset);
                    }
                }

                // verify measure dim before use of labels.
                final int layerCount = m_dataAccess.getLayerCount(groupEdge);
                // With a single layer on the group edge this step reads nothing, so this route is
                // used only when the edge has at least two layers.
                if (layerCount > 1) {

                  Object dimensionValue = AttributeFormatUtils.getAttributeFormattedMemberMetadataValue(
                      m_commonGraph,groupEdge, slice, layerCount - 1);
                  if (dimensionValue == null) {
                    dimensionValue = m_dataAccess.getMemberMetadata(groupEdge,
                        layerCount - 1, slice,m_commonGraph.getMemberMetadataLabelType(groupEdge));
                  }

                  if (dimensionValue != null) {
                    return dimensionValue.toString();
                  }
                }
            }

            // The value QDR of the base data point supplies the measure dimension name that the
            // layer search below matches against. Without a QDR there is nothing to match, so null
            // is returned. The name is stored in m_measureDim, which getLabels also writes.
            myQDR = m_dataAccess.getValueQDR(dcb.getDataAccessRow(row, col), dcb.getDataAccessColumn(row, col), 1);
			 if (myQDR != null){
				m_measureDim = myQDR.getMeasureDim();
			}
			else{
			  return null;
			 }
            int slice = -1;
            // Edges are scanned in order. Edge 2 uses the current page slice, while edges 0 and 1
            // map the offset slot through the DataCallback, with row and column swapped in the
            // m_excelOrDeskTop mode.
            for (int edge = 0; edge < m_dataAccess.getEdgeCount(); edge++)
            {
                 slice = -1;
                 if (edge == 2)//page edge
                 {
                     slice = m_dataAccess.getEdgeCurrentSlice(edge);
                 }
                 else if (edge == 0)//column edge
                 {
                     if (m_excelOrDeskTop)
                     {
                         slice = row + offset;
                         //The slice must be a column slice
                         slice = dcb.getDataAccessColumn(slice, col);
                     }
                     else
                     {
                         slice = col + offset;
                         //The slice must be a column slice
                         slice = dcb.getDataAccessColumn(row, slice);
                     }
                 }
                 else//Row edge
                 {
                     if (m_excelOrDeskTop)
                     {
                         slice = col + offset;
                         //The slice must be a row slice
                         slice = dcb.getDataAccessRow(row, slice);
                     }
                     else
                     {
                         slice = row + offset;
                         //The slice must be a row slice
                         slice = dcb.getDataAccessRow(slice, col);
                     }
                 }
                 for (int layer = 0; layer < m_dataAccess.getLayerCount(edge); layer++)
                 {
                   String layerName = null;
                   Object obj = null;
                   //Try catch for layer out of range exception
                   try
                   {
                       obj = m_dataAccess.getLayerMetadata(edge,layer,"layerName");
                       if(obj != null)
                         layerName = obj.toString();
                   }
                   catch(LayerOutOfRangeException ex)
                   {
                       layerName = null;
                   }
                   // With several slots per group and a known measure, only the last layer of the
                   // group edge qualifies. With one slot per group, only a layer named after the
                   // measure qualifies. With several slots but an empty measure, no layer
                   // qualifies. The first qualifying layer decides the result, and a null member
                   // returns null without trying further edges.
                   if ((m_ValuesPerGroup > 1) && (!m_measureDim.equals("")))
                   {
                       if ((edge != groupEdge) || (layer != (m_dataAccess.getLayerCount(edge)-1)))
                       {
                         continue;
                       }
                   }
                   else if ((m_ValuesPerGroup > 1) || (layerName == null) || (!layerName.equals(m_measureDim)))
                   {
                     continue;
                   }

                   Object dimensionValue = AttributeFormatUtils.getAttributeFormattedMemberMetadataValue(
                       m_commonGraph,edge, slice, layer);

                   if (dimensionValue == null) {
                     dimensionValue = m_dataAccess.getMemberMetadata(edge, layer, slice,m_commonGraph.getMemberMetadataLabelType(edge));
                   }

                   if (dimensionValue != null) {

                     // On a mixed-frequency time axis, slot 0 is labelled with layer 0's label on
                     // the date edge (edge 0 when series are rows, else edge 1). If that label is
                     // missing or empty, slot 0 gets an empty string.
                     if (m_commonGraph.getPFJ().isMixedFreqTimeAxis() && (offset == 0)) {

                       int dateEdge;
                       dateEdge = m_SeriesAreRows ? 0 : 1;

                       String label = (String)m_dataAccess.getLayerMetadata(dateEdge, 0, "layerLabel");
                       if(label!=null && label.length()>0){
                           return label;
                       }
                       return "";
                     }

                     String dimensionValueStr = dimensionValue.toString();
                     if (dimensionValueStr != null && dimensionValueStr.length() > 0) {
                       return dimensionValueStr;
                     } else {
                       return "";
                     }
                   } else {
                     return null;
                   }
                 }
             }
      } catch (Exception ex){
          // Any lookup failure gives null, so callers fall back to their localised captions
          // instead of failing.
          return null;
      }
      return null;
    }

    /**
    * Internal method to obtain the value label template for a row/column given graph type,
    * row/column and value type.<br>
    * @param row Represents the row
    * @param col Represents the column
    * @param offset Contains the offset into which value type to obtain.
    * @param macro The macro used in place of the value member
    * @return String.  Text for the the value (i.e. Open,Volume,etc...)
    */
    @Concealed
    private String getValueLabelTemplate(int row, int col, int offset, String macro) {
        // Makes the same choice as getValueLabel, but the macro replaces the member name so the
        // template does not depend on the data. Example: with a member present and macro [YM] the
        // pattern is [YM]: {0}, and messageFormat with [Y] turns it into [YM]: [Y]. With an empty
        // member name the result is just [Y].
        String label = getValueMember(row, col, offset);
        if (label == null) {
            return null;
        }
        if (label.length() > 0) {
            return macro + ": " + "{0}";
        } else {
            return  "{0}";
        }
    }

    /**
     * Internal method used to retrieve the column labels for a given row/colum for a graph
     * @param row Represents the row
     * @param col REpresents the column
     * @return The column labels or null
     */
    public String getColumnLabels(int row, int col) {
      // Uses edge 0 with the column dimension-name flag. The series argument is true when series
      // are rows, and getRowLabels passes the opposite value for edge 1. The result of getLabels
      // is then word wrapped.
      return getWrappedText(getLabels(row, col, 0, m_ShowColDimName, m_SeriesAreRows));
    }

    /**
     * Internal method used to retrieve the row labels for a given row/colum for a graph
     * @param row Represents the row
     * @param col REpresents the column
     * @return The row labels or null
     */
    public String getRowLabels(int row, int col) {
     return getWrappedText(getLabels(row, col, 1, m_ShowRowDimName, !m_SeriesAreRows));
    }

    /**
     * Internal method used to retrieve the row or column labels for a given row/column for a graph
     * Retrieve the column labels associated with the row and col passed in
     * @param row Represents the row
     * @param col Represents the column
     * @param edge The edge where the labels are to be retrieved (0 column, 1 row)
     * @param showDimName
     * @param series
     * @return The row or column labels associated with the row/col or null
     */
    @Concealed
    protected String getLabels(int row, int col, int edge, boolean showDimName, boolean series)
    {
        int modelEdge = edge;
        DataCallback dcb = (DataCallback)m_commonGraph.getDataFilter();
        // Convert edge in Excel to the edge working with the data model
        if (m_excelOrDeskTop)
        {
            // In the m_excelOrDeskTop mode the requested edge is swapped to reach the matching
            // data-model edge: 0 becomes 1 and 1 becomes 0. The unswapped edge is still used for
            // the column or row choice below.
            modelEdge = (edge == 0) ? 1 : 0;
        }
        final String layerLabelType = m_commonGraph.getLayerMetadataLabelType(modelEdge);

        // An unsupported layer label type, or a negative row or column, falls back to
        // getDefaultLabels, which builds plain labels without QDR matching.
        if (!m_commonGraph.isLayerMetadataLabelTypeSupported(layerLabelType) || col<0 || row<0)
            return getDefaultLabels(row, col, edge, showDimName, series);

        boolean timeAxis = false;
        // Members are shown as dates only on a time or irregular time axis, and only for the edge
        // that holds groups: edge 0 when series are rows, edge 1 when series are columns.
        if ((m_commonGraph.getPFJ().isTimeAxis() || m_commonGraph.getPFJ().isIrregularTimeAxis()) &&
            ((edge == 0 && m_SeriesAreRows) || (edge == 1 && !m_SeriesAreRows)))
        {
          timeAxis = true;
        }

        String label = "";
        Vector myQDRs = new Vector();
        //Get the qdr for this data point
        int max;
        // Both callers pass edge 0 or 1, so this collects m_DataValuesPerMarker QDRs when series
        // is true and one QDR otherwise. Example: four values per marker at column 8 reads slices
        // for columns 8, 9, 10 and 11.
        if (((edge == 0) && series) || ((edge == 1) && series))
        {
            max = m_DataValuesPerMarker;
        }
        else
        {
            max = 1;
        }
        boolean isColumn = (edge == 0) ? true : false;
        for (int i = 0; i < max; i++)
        {
            try
            {
                int cr = 0;
                if (isColumn)
                {
                    if (m_excelOrDeskTop)
                    {
                        cr = dcb.getDataAccessRow(row, col+i);
                    }
                    else
                    {
                        cr = dcb.getDataAccessColumn( row, col + i);
                    }
                }
                else
                {
                    if (m_excelOrDeskTop)
                    {
                        // In Excel mode the axes are reversed.
                        cr = dcb.getDataAccessColumn( row+i, col);
                    }
                    else
                    {
                        cr = dcb.getDataAccessRow( row + i, col);
                    }
                }
                // A failing slice lookup is reported and that slice is left out, so myQDRs can
                // hold fewer entries than max.
                QDR edgeQDR = m_dataAccess.getSliceQDR(modelEdge,cr,1);
                if (edgeQDR != null)
                {
                    myQDRs.addElement(edgeQDR);
                }
            }
            catch(Exception ex)
            {
                m_commonGraph.getErrorHandler().error(ex,this.getClass().getName(), "getLabels");
            }
        }
        Enumeration dimensionIDs;
        // m_measureDim is shared with getValueMember and reset here, so after this method it holds
        // the value found in this call.
        m_measureDim = "";
        int groupEdge = 0;
        // The group edge is 0 for backend data with series as rows and 1 with series as columns.
        // The m_excelOrDeskTop mode uses the opposite mapping.
        if (!m_excelOrDeskTop)//backend calls
        {
            if (m_SeriesAreRows)
            {
                groupEdge = 0;
            }
            else
            {
                // if row as Series, we show row group labels
                groupEdge = 1;
            }
        }
        else//excel calls
        {
            if (m_SeriesAreRows)
            {
                groupEdge = 1;
            }
            else
            {
                groupEdge = 0;
            }
        }
        // If the data is stacked, get the metadata
        if (m_ValuesPerGroup > 1)
        {
            // When a group spans several slots and the group edge has at least two layers, the
            // last layer's name becomes the measure dimension. Errors are reported and leave the
            // measure empty.
            int slice = 0;
            try {
                if (!m_excelOrDeskTop) {
                    if (m_SeriesAreRows) {
                        slice = dcb.getDataAccessColumn( row, col);
                    } else {
                        slice = dcb.getDataAccessRow( row, col);
                    }
                } else {
                    if (m_SeriesAreRows) {
                        slice = dcb.getDataAccessRow( row, col);
                    } else {
                        slice = dcb.getDataAccessColumn( row, col);
                    }

                }
                // verify measure dim before use of labels.
                final int layerCount = m_dataAccess.getLayerCount(groupEdge);
                if (layerCount > 1) {
                  Object obj = m_dataAccess.getLayerMetadata(groupEdge, layerCount - 1, "layerName");
                  if (obj != null) {
                    m_measureDim = obj.toString();
                  }
                }
            } catch (Exception ex) {
                m_commonGraph.getErrorHandler().error(ex,
                                                      this.getClass().getName(),
                                                      "getLabels");
            }
        }
        // Without a measure from the layers, the first collected QDR's measure dimension is used.
        // When there are no QDRs, or still no measure after that, the plain default labels are
        // returned instead.
        if (m_measureDim.equals(""))
        {
            //Last ditch effort to get a measure if one is missing...
            //Use the first one in the list...
            if (m_excelOrDeskTop)
            {
                getDefaultLabels(row, col, edge, showDimName, series);
            }
            if (myQDRs.size() == 0)
            {
                return getDefaultLabels(row, col, edge, showDimName, series);
            }
            m_measureDim = (((QDR)myQDRs.elementAt(0))).getMeasureDim();
        }
        if (m_measureDim.equals(""))
        {
            return getDefaultLabels(row, col, edge, showDimName, series);
        }
        Vector QDRDimValuePairs =new Vector(myQDRs.size());
        // For each QDR, every dimension is matched against the layer names of the model edge and
        // turned into a pair of the layer label, in the graph's layer label type, and the member
        // value. Single-slot groups skip the measure itself, and multi-slot groups skip the last
        // layer of the group edge.
        for (int i=0; i<myQDRs.size(); i++)
        {
            dimensionIDs = ((QDR)myQDRs.elementAt(i)).getDimensions();
            Vector singleQDRDimValuePairs=new Vector();
            while (dimensionIDs.hasMoreElements()) //Get the label for every qdr dimension
            {
                final String dim = (String)(dimensionIDs.nextElement());

                try
                {
                    int depth = 0;
                    for (int layer = 0; layer < m_dataAccess.getLayerCount(modelEdge); layer++)
                    {
                        if ((m_ValuesPerGroup > 1) && (edge == groupEdge) && (layer == (m_dataAccess.getLayerCount(modelEdge) - 1)))
                        {
                          continue;
                        }
                        else if ((m_ValuesPerGroup <= 1) && ((dim == null) || (dim.equals(m_measureDim)) ))
                        {
                          continue;
                        }

                        String layerName = null;
                        String dimensionValue = null;
                        Object obj = null;
                        try
                        {
                            obj = m_dataAccess.getLayerMetadata(modelEdge,layer, "layerName");
                            if(obj != null)
                              layerName = obj.toString();
                        }
                        catch(LayerOutOfRangeException ex)
                        {
                            layerName = null;
                        }
                        int cr1 = 0;
                        if (isColumn)
                        {
                            if (m_excelOrDeskTop)
                            {
                                cr1 = dcb.getDataAccessRow(row, col+i);
                            }
                            else
                            {
                                cr1 = dcb.getDataAccessColumn(row,col);
                            }
                        }
                        else
                        {
                            if (m_excelOrDeskTop)
                            {
                                // In Excel mode the axes are reversed.
                                cr1 = dcb.getDataAccessColumn(row+i, col);
                            }
                            else
                            {
                                cr1 = dcb.getDataAccessRow( row, col);
                            }
                        }
                        if ((layerName != null) && (layerName.equals(dim)))
                        {
                            // for time axis, convert to a date string.
                            if (timeAxis) {

                              // depending on driver support for member metadata, the date
                              // comes either as a date object or as a value
                                obj = null;
                                // For time-axis members the date is tried in this order: date
                                // metadata when supported, then value metadata, then the formatted
                                // attribute when neither gave a Date. convertDateToString formats
                                // Dates and stringifies anything else.
                                if (m_commonGraph.isMetadataDateSupported()) {
                                  obj = m_dataAccess.getMemberMetadata(modelEdge, layer, cr1, "date");
                                }
                                if (obj == null) {
                                  obj = m_dataAccess.getMemberMetadata(modelEdge, layer, cr1, "value");
                                }
                                if ( obj == null || !(obj instanceof Date)){
                                  obj = AttributeFormatUtils.getAttributeFormattedMemberMetadataValue(
                                      m_commonGraph,modelEdge, cr1, layer);
                                }
                                if (obj != null) {
                                    obj = convertDateToString(obj);
                                }
                            } else {

                                obj = AttributeFormatUtils.getAttributeFormattedMemberMetadataValue(
                                    m_commonGraph,modelEdge, cr1, layer);

                                if (obj == null) {
                                  obj = m_dataAccess.getMemberMetadata(modelEdge, layer, cr1,m_commonGraph.getMemberMetadataLabelType(edge));
                                }
                            }
                            if (obj != null) {
                                dimensionValue = obj.toString();
                            }
                            if (dimensionValue != null) {
                                // use the layer label type from the graph properties
                                obj = m_dataAccess.getLayerMetadata(modelEdge, layer, layerLabelType);

                              String layerLongName = null;
                                if(obj != null){
                                  layerLongName = obj.toString();
                                }
                              singleQDRDimValuePairs.addElement(new DimValuePairs(layerLongName, dimensionValue));
                            }
                        }
                        //get the next layer base on the depth (number of hierachies per layer)
                        depth = m_dataAccess.getMemberDepth(modelEdge, layer, cr1);
                        if(depth>1)
                        {
                            layer += depth-1; // -1 because the loop increment layer by one.
                        }
                    }
                }
                catch(Exception ex)
                {
                    m_commonGraph.getErrorHandler().error(ex,this.getClass().getName(), "getLabels");
                    getDefaultLabels(row, col, edge, showDimName, series);
                }
            }
            QDRDimValuePairs.addElement(singleQDRDimValuePairs);
        }
        // find out common dimension values that can be displayed separately.
        Vector commonDimValuePairs = getCommonDimensionsWithNoDuplicats(QDRDimValuePairs);

        // format the common dimension to be displayed in separate line
        for (int i=0; i<commonDimValuePairs.size(); i++)
        {
            // Pairs shared by every QDR are written first, then each QDR's remaining pairs, and
            // pairs with a null or empty name or value are dropped. Example: QDRs {Region East,
            // Product A} and {Region East, Product B} give Region: East[R]Product: A[R]Product:
            // B[R].
            if (commonDimValuePairs.elementAt(i) != null)
            {
              final String dim   = ((DimValuePairs)commonDimValuePairs.elementAt(i)).dim;
              final String value = ((DimValuePairs)commonDimValuePairs.elementAt(i)).value;
              if ((dim != null) && (dim.length() > 0) && (value != null) && (value.length() > 0))
                {
                  label = label + dim + ": " + value + "[R]";
                }
            }
        }
        // put the rest of the non-common dim/value instead.
        for (int i=0; i<QDRDimValuePairs.size(); i++)
        {
            Vector singleQDRDimValuePairs = (Vector)QDRDimValuePairs.elementAt(i);
            for (int j=0; j<singleQDRDimValuePairs.size(); j++)
            {
              if (!hasSameValues(commonDimValuePairs, (DimValuePairs)singleQDRDimValuePairs.elementAt(j))){
                final String dim   = ((DimValuePairs)singleQDRDimValuePairs.elementAt(j)).dim;
                final String value = ((DimValuePairs)singleQDRDimValuePairs.elementAt(j)).value;
                if ((dim != null) && (dim.length() > 0) && (value != null) && (value.length() > 0))
                {
                  label = label + dim + ": " + value + "[R]";
                }
              }
            }
        }

        // trim removes only whitespace, so a label with at least one pair ends with two [R]
        // tokens, and a label with no pairs is just [R].
        return label.trim() + "[R]";
    }

    /**
     * Internal method used to determined if same dim and value pair exists in commonDimValuePair
     * @param commonDimValuePairs
     * @param dvp
     * @return boolean - mean to say we have found the dimension value pair.
     */
    private boolean hasSameValues(Vector commonDimValuePairs,
                                                                            DimValuePairs dvp) {
        // Null entries mark pairs that were not common and are skipped. A match uses
        // DimValuePairs.equals, which compares both name and value.
        for (int i = 0; i < commonDimValuePairs.size(); i++) {
            if (commonDimValuePairs.elementAt(i)!=null){
                if(dvp.equals((DimValuePairs)commonDimValuePairs.elementAt(i))){
                    return true;
                }
            }
        }
      return false;
    }

    /**
     * Internal method used to retrieve the common row or column labels in a graph row or coloumn given a set of QDR Dimension Values.
     * @param QDRDimValuePairs A vector containing the dimension members for each row or column for the graph.
     * @return The column labels or null
     */
    @Concealed
    protected Vector getCommonDimensionsWithNoDuplicats(Vector QDRDimValuePairs) {
        // Expects at least one entry, since elementAt(0) on an empty Vector throws. Starts from a
        // copy of the first QDR's pairs and nulls an entry once another QDR lacks that dimension
        // or holds a different value for it. Positions are kept, so only pairs common to all QDRs
        // remain. With a single QDR, all of its pairs are common.
        final Object first = QDRDimValuePairs.elementAt(0);
        Vector firstPairs = (Vector)first;
        final Vector commonDims = (Vector)firstPairs.clone();
        for (int i=0; i<commonDims.size(); i++) {
          final String testDimName = ((DimValuePairs)commonDims.elementAt(i)).dim;
          final String testValueName = ((DimValuePairs)commonDims.elementAt(i)).value;
            for (int qdr = 1; qdr < QDRDimValuePairs.size(); qdr++) {
                final Vector curQDRDimValuePairs = (Vector)QDRDimValuePairs.elementAt(qdr);
                boolean hasDimFlag = false;
                for (int dim = 0; dim < curQDRDimValuePairs.size(); dim++) {
                    if (testDimName.equals(((DimValuePairs)curQDRDimValuePairs.elementAt(dim)).dim)) {
                        hasDimFlag = true;
                        final String val = ((DimValuePairs)curQDRDimValuePairs.elementAt(dim)).value;
                        if (!testValueName.equals(val)) {
                            commonDims.setElementAt(null, i);
                        }
                    }
                }
                if (!hasDimFlag){
                    commonDims.setElementAt(null, i);
                }
            }
        }
        return commonDims;
    }

    /**
     * Internal class used to store dimension name value pairs for column/row labels
     */
    @Concealed
    protected class DimValuePairs {
        public String dim;
        public String value;

        public DimValuePairs() {
          dim = null;
          value = null;
        }

        public DimValuePairs(String inDim, String inValue) {
            dim = inDim;
            value = inValue;
        }
        /**
         * This overloads rather than overrides Object.equals, so it is called only where the
         * argument's static type is DimValuePairs, as in hasSameValues. This pair's dim and value
         * must be non-null, or a NullPointerException is thrown.
         */
        public boolean equals(DimValuePairs dvp){
          if(dim.equals(dvp.dim) && value.equals(dvp.value)){
            return true;
          }
          return false;
        }
    }

      /**
       * Default type names, overwritten from the graph's metadata label types each time
       * getDefaultLabels runs.
       */
      @Concealed
      protected String m_DimNameType = "dimShortName";
      @Concealed
      protected String m_DimMemberNameType = "shortName";

      /**
       * Internal method used to retrieve the row or column labels for a given row/column for a graph
       * Retrieve the column labels associated with the row and col passed in.  Column labels are defined in the same way as
       * series labels.  They provide information in each column.
       * @param row Represents the row
       * @param col Represents the column
       * @param edge The edge where the labels are to be retrieved (0 column, 1 row)
       * @param showDimName
       * @param series
       * @return The row or column labels associated with the row/col or null
       */
      @Concealed
      protected String getDefaultLabels(int row, int col, int edge, boolean showDimName, boolean series)
      {
          // Use the correct server level labels.
        m_DimNameType = m_commonGraph.getLayerMetadataLabelType(edge);
        // The edge is used exactly as passed, without the swap that getLabels applies. It picks
        // the metadata types and decides whether a column or a row slice is looked up.
        m_DimMemberNameType = m_commonGraph.getMemberMetadataLabelType(edge);


        DataCallback dcb = (DataCallback) m_commonGraph.getDataFilter();

        int cr = 0;
        if (edge == 0)
          cr = dcb.getDataAccessColumn( row, col);
        else
          cr = dcb.getDataAccessRow( row, col);

        String label = "";
        int dims=0;
        try{
          // An invalid edge is reported and leaves dims at 0, so the loop below adds nothing and
          // only the caption text remains.
          dims = m_dataAccess.getLayerCount(edge);
        }catch(EdgeOutOfRangeException eex){m_commonGraph.getErrorHandler().error(eex,this.getClass().getName(), "getDefaultLabels");}

        boolean timeAxis = false;
        if ((m_commonGraph.getPFJ().isTimeAxis() || m_commonGraph.getPFJ().isIrregularTimeAxis()) &&
            ((edge == 0 && m_SeriesAreRows) || (edge == 1 && !m_SeriesAreRows)))
        {
          timeAxis = true;
        }

        // Layers are walked only when the layer label type or the member label type is supported.
        // Each layer adds an optional name: prefix and a member value followed by a space.
        if(m_commonGraph.isLayerMetadataLabelTypeSupported(m_DimNameType) || m_commonGraph.isMemberMetadataLabelTypeSupported(m_DimMemberNameType))
        {
          try{
            Object obj = null;
            String str = null;
            for (int i=0;i<dims;i++)
            {
              // The layer metadata label type and member metadata label type
              // are defined in the graph property object.
              if (showDimName)
              {
                if(m_commonGraph.isLayerMetadataLabelTypeSupported(m_DimNameType))
                {
                  obj = m_dataAccess.getLayerMetadata(edge,i,m_DimNameType);
                  if (obj != null)
                    label += obj.toString() + ": ";
                  else
                    label += ": ";
                }
                else
                  label += ": ";
              }
              if(m_commonGraph.isMemberMetadataLabelTypeSupported(m_DimMemberNameType))
              {
                // Time-axis members use the same date fallback chain as getLabels, with member
                // metadata of the configured type as a last resort before date formatting.
                if (timeAxis) {

                  // date may be stored in member metadata as type Date
                    obj = null;
                    if (m_commonGraph.isMetadataDateSupported()) {
                      obj = m_dataAccess.getMemberMetadata(edge, i, cr, "date");
                    }
                    if (obj == null) {
                      obj = m_dataAccess.getMemberMetadata(edge, i, cr, "value");
                    }
                    if ( obj == null || !(obj instanceof Date)){
                      obj = AttributeFormatUtils.getAttributeFormattedMemberMetadataValue(
                          m_commonGraph,edge, cr, i);
                    }

                    if (obj == null) {
                      obj = m_dataAccess.getMemberMetadata(edge, i, cr,m_DimMemberNameType);
                    }

                    if( obj != null ){
                       obj = convertDateToString(obj);
                    }

                } else if(m_excelOrDeskTop){
                  // Get the slice header
                  if (m_SeriesAreRows)
                  {
                      // In the m_excelOrDeskTop mode the slice header comes straight from the
                      // DataCallback. The series edge uses the passed row or column, the group
                      // edge uses m_GroupID, and every layer gets the same header.
                      if (edge == 1)
                          obj = dcb.rowLabel(row);
                      else
                          obj = dcb.columnLabel(m_GroupID);
                  }
                  else
                  {
                      if (edge == 1)
                          obj = dcb.rowLabel(m_GroupID);
                      else
                          obj = dcb.columnLabel(col);
                  }
                }else{
                  // first look for the formatted member metadata attribute
                  obj = AttributeFormatUtils.getAttributeFormattedMemberMetadataValue(
                      m_commonGraph,edge, cr, i);
                  if (obj == null) {
                    obj = m_dataAccess.getMemberMetadata(edge, i, cr,m_DimMemberNameType);
                  }
                }
                if (obj != null)
                        label += obj.toString() + " ";
                else
                        label += " ";
              }
              else
              {
                label += " ";
              }
            }
          } catch(Exception ex){
              // use the labels collected so far
          }
        }
        // With dimension names, the trimmed label stands alone. Without them, it fills the group
        // caption when series is true and the series caption otherwise. Example: members East and
        // TV give East TV, placed in the chosen caption and followed by [R].
        if (showDimName)
        {
            return label.trim() + "[R]";
        }
        else
        {
            if (series)
                return messageFormat(m_txtGr, label.trim()) + "[R]";
            else
                return messageFormat(m_txtSe, label.trim()) + "[R]";
        }
    }

    /**
    * Internal method to obtain the data for a row/column
    * @param row The row to retrieve the data from
    * @param col The col to retrieve the data from
    * @return The double value at row/col
    */
    public double getValue(int row, int col) {
        DataCallback dcb = (DataCallback)m_commonGraph.getDataFilter();
        // A null or non-numeric value counts as 0.0, so sums and percents treat missing data as
        // zero.
        Object value = dcb.getValue(row, col);
        double dres = 0.0;
        if ((value != null) && (value instanceof Number))
        {
            dres = ((Number)value).doubleValue();
        }
        return dres;
    }

    /**
     * Internal method to determine if a series has been assigned to the Y2Axis
     * @param seriesID
     * @return true if the series was assigned to Y2Axis, false otherwise
     */
    public boolean isAssignedToY2(int seriesID) {
        // A series index out of range counts as Y1, so loops over series indices do not fail on
        // it.
        boolean bY2 = false;
        try {
            bY2 = m_commonGraph.getSeries().isAssignedToY2(seriesID);
        } catch (SeriesOutOfRangeException ood) {
            // not assigned to Y2
        }

        return bY2;
    }


    // ------------------------------ private methods ---------------------------
    private String getIntlString(String key) {
        // rBundle must already be set by updateResourceBundle. A missing key makes
        // ResourceBundle.getString throw MissingResourceException.
        return rBundle.getString(key);
    }

    private void updateAllResource(boolean overwrite) {
        // With overwrite true every caption is reloaded from rBundle, as the constructor does;
        // with false, only captions still null are loaded.
        if (m_txtGr == null || overwrite) {
            m_txtGr = getIntlString("af_dvt_graph.LABEL_GROUP");
        }
        if (m_txtSe == null || overwrite) {
            m_txtSe = getIntlString("af_dvt_graph.LABEL_SERIES");
        }
        if (m_txtCu == null || overwrite) {
            m_txtCu = getIntlString("af_dvt_graph.LABEL_CUMULATIVE");
        }
        if (m_txtPe == null || overwrite) {
            m_txtPe = getIntlString("af_dvt_graph.LABEL_PERCENT");
        }
        if (m_txtVa == null || overwrite) {
            m_txtVa = getIntlString("af_dvt_graph.LABEL_VALUE");
        }
        if (m_txtOp == null || overwrite) {
            m_txtOp = getIntlString("af_dvt_graph.LABEL_OPEN");
        }
        if (m_txtHi == null || overwrite) {
            m_txtHi = getIntlString("af_dvt_graph.LABEL_HIGH");
        }
        if (m_txtLo == null || overwrite) {
            m_txtLo = getIntlString("af_dvt_graph.LABEL_LOW");
        }
        if (m_txtCl == null || overwrite) {
            m_txtCl = getIntlString("af_dvt_graph.LABEL_CLOSE");
        }
        if (m_txtVo == null || overwrite) {
            m_txtVo = getIntlString("af_dvt_graph.LABEL_VOLUME");
        }
        if (m_txtX == null || overwrite) {
            m_txtX = getIntlString("af_dvt_graph.LABEL_X");
        }
        if (m_txtY == null || overwrite) {
            m_txtY = getIntlString("af_dvt_graph.LABEL_Y");
        }
        if (m_txtZ == null || overwrite) {
            m_txtZ = getIntlString("af_dvt_graph.LABEL_Z");
        }
        if (m_txtBV == null || overwrite) {
            m_txtBV = getIntlString("af_dvt_graph.LABEL_BASE_LINE_VALUE");
        }
        if (m_txtStart == null || overwrite) {
            m_txtStart = getIntlString("af_dvt_graph.LABEL_START");
        }
        if (m_txtEnd == null || overwrite) {
            m_txtEnd = getIntlString("af_dvt_graph.LABEL_END");
        }
        if (m_txtTarget == null || overwrite) {
            m_txtTarget = getIntlString("af_dvt_graph.LABEL_TARGET");
        }
        if (m_txtActual == null || overwrite) {
            m_txtActual = getIntlString("af_dvt_graph.LABEL_ACTUAL");
        }
        if (m_txtCuVa == null || overwrite) {
            m_txtCuVa = getIntlString("af_dvt_graph.LABEL_CUMULATIVE_VALUE");
        }
        if (m_txtCuPe == null || overwrite) {
            m_txtCuPe = getIntlString("af_dvt_graph.LABEL_CUMULATIVE_PERCENTAGE");
        }
        if (m_txtMin == null || overwrite) {
            m_txtMin = getIntlString("af_dvt_graph.LABEL_BOXPLOT_MIN");
        }
        if (m_txtTen == null || overwrite) {
            m_txtTen = getIntlString("af_dvt_graph.LABEL_BOXPLOT_TEN");
        }
        if (m_txtQ1 == null || overwrite) {
            m_txtQ1 = getIntlString("af_dvt_graph.LABEL_BOXPLOT_Q1");
        }
        if (m_txtMed == null || overwrite) {
            m_txtMed = getIntlString("af_dvt_graph.LABEL_BOXPLOT_MEDIAN");
        }
        if (m_txtQ3 == null || overwrite) {
            m_txtQ3 = getIntlString("af_dvt_graph.LABEL_BOXPLOT_Q3");
        }
        if (m_txtNinety == null || overwrite) {
            m_txtNinety = getIntlString("af_dvt_graph.LABEL_BOXPLOT_NINETY");
        }
        if (m_txtMax == null || overwrite) {
            m_txtMax = getIntlString("af_dvt_graph.LABEL_BOXPLOT_MAX");
        }
    }


    /**
    * Internal method to update the resouce bundle.  Used when locale changes.<br>
    */
    @Concealed
    public void updateResourceBundle() {
        // Captions cleared here are reloaded lazily by the next updateAllResource(false), which
        // getDynamicToolTip, getReferenceObjectShortDesc and getToolTipTemplate each call before
        // building text.
        rBundle = CommonGraph.getGraphResourceBundle(m_commonGraph.getLocale());
        m_txtGr = null;
        m_txtSe = null;
        m_txtCu = null;
        m_txtPe = null;
        m_txtVa = null;
        m_txtOp = null;
        m_txtHi = null;
        m_txtLo = null;
        m_txtCl = null;
        m_txtVo = null;
        m_txtX = null;
        m_txtY = null;
        m_txtZ = null;
        m_txtBV = null;
        m_txtStart = null;
        m_txtEnd = null;
        m_txtTarget = null;
        m_txtActual = null;
        m_txtCuVa = null;
        m_txtCuPe = null;
    }

    /**
    * Internal method to set if the axis tip should be displayed.<br>
    */
    public void setAxisLabelTipDisplayed(boolean yesNo) {
        m_AxisLabelTipDisplayed = yesNo;
    }

    /**
    * Internal method to set if the x and y dimensions should be swapped.
    */
    @Deprecated
    @Concealed
    public void setDataRowShownAsASeries(boolean yesNo) {
        // The dimension-name flags are tied to roles: while series are rows,
        // setSeriesTooltipLabelType writes the row flag and setGroupTooltipLabelType writes the
        // column flag. Swapping the flags on an orientation change keeps each setting with its
        // role. Example: series type 2 with series as rows sets m_ShowRowDimName, and switching to
        // columns moves it to m_ShowColDimName. Nothing happens when the value is unchanged.
        if (m_SeriesAreRows != yesNo) {
            boolean temp = m_ShowColDimName;
            m_ShowColDimName = m_ShowRowDimName;
            m_ShowRowDimName = temp;
            m_SeriesAreRows = yesNo;
        }
    }

    /**
     * Method used to set the graph format manager to be used
     * @param m GraphFormatManager
     */
    public void setGraphFormatManager(GraphFormatManager m) {
        m_fmtMgr = m;
    }

     /**
      * This method will take a Graph Type Constant and set the
      * internal state for calculating tooltips
      * @param type integer type of graph
      */
    public void setGraphType(int type) {
        // Each call starts from pie-bar false and single-Y true. The first label group of each
        // block clears single-Y and falls through to the block's shared settings. m_ValuesPerGroup
        // is the number of data slots a group spans and m_DataValuesPerMarker the number of values
        // shown; for types 71 and 83, five slots hold four shown values. m_GraphIsOpenAndClose and
        // m_PercentTip are set only in some blocks and otherwise keep their earlier values.
        m_GraphIsPieBar = false;
        m_GraphIsSingleY = true;
        switch (type) {
        case 19:
        case 21:
        case 26:
        case 28:
        case 33:
        case 38:
        case 43:
        case 45:
        case 50:
        case 52:
        case 69:
            m_GraphIsSingleY = false;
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
        case 24:
        case 31:
        case 36:
        case 41:
        case 48:
        case 55:
        case 56:
        case 57:
        case 58:
        case 59:
        case 60:
        case 67:
        case 68:
        case 87:
        case 100:
            m_GraphIsStacked = false;
            m_ValuesPerGroup = 1;
            m_DataValuesPerMarker = 1;
            break;

        case 20:
        case 22:
        case 27:
        case 29:
        case 34:
        case 39:
        case 44:
        case 46:
        case 51:
        case 53:
        case 98:
            m_GraphIsSingleY = false;
        case 18:
        case 23:
        case 25:
        case 30:
        case 32:
        case 35:
        case 37:
        case 40:
        case 42:
        case 47:
        case 49:
        case 54:
        case 95:
        case 97:
            m_GraphIsStacked = true;
            m_ValuesPerGroup = 1;
            m_DataValuesPerMarker = 1;
            break;

        case 62:
        case 66:
        case 74:
        case 75:
            m_GraphIsSingleY = false;
        case 61:
        case 65:
        case 73:
        case 99:
            m_GraphIsOpenAndClose = false;
            m_GraphIsStacked = false;
            m_ValuesPerGroup = 2;
            m_DataValuesPerMarker = 2;
            break;

        case 64:
            m_GraphIsSingleY = false;
        case 63:
        case 82:
            m_GraphIsStacked = false;
            m_ValuesPerGroup = 3;
            m_DataValuesPerMarker = 2;
            break;

        case 80:
        case 81:
            m_GraphIsSingleY = false;
        case 70:
        case 79:
            m_GraphIsStacked = false;
            m_ValuesPerGroup = 4;
            m_DataValuesPerMarker = 4;
            break;

        case 71:
        case 83:
            m_GraphIsStacked = false;
            m_ValuesPerGroup = 5;
            m_DataValuesPerMarker = 4;
            break;

        case 72:
          m_GraphIsOpenAndClose = true;
          m_GraphIsStacked = false;
          m_ValuesPerGroup = 2;
          m_DataValuesPerMarker = 2;
          break;

        case 77:
        case 78:
        case 91:
            m_GraphIsSingleY = false;
        case 76:
        case 89:
            m_GraphIsStacked = false;
            m_ValuesPerGroup = 3;
            m_DataValuesPerMarker = 3;
            break;

        case 84:
          m_GraphIsOpenAndClose = true;
          m_GraphIsStacked = false;
          m_ValuesPerGroup = 3;
          m_DataValuesPerMarker = 2;
          break;

        case 92:
            m_GraphIsSingleY = false;
        case 88:
        case 90:
            m_GraphIsStacked = false;
            m_ValuesPerGroup = 4;
            m_DataValuesPerMarker = 3;
            break;

        case 93:
        case 94:
           m_GraphIsPieBar = true;
           m_GraphIsStacked = true;
           m_ValuesPerGroup = 1;
           m_DataValuesPerMarker = 1;
           break;
        case 96:
           m_GraphIsStacked = true;
           m_ValuesPerGroup = 1;
           m_DataValuesPerMarker = 1;
           m_PercentTip = true;
           break;
        case 101:
            m_GraphIsStacked = false;
            m_ValuesPerGroup = 5;
            m_DataValuesPerMarker = 5;
            break;
        case 102:
            m_GraphIsStacked = false;
            m_ValuesPerGroup = 7;
            m_DataValuesPerMarker = 7;
            break;
        // An unknown type logs an error and sets zero slots, so every group maps to slot 0 and
        // none of the value-count branches match.
        default:
            m_GraphIsStacked = false;
            m_ValuesPerGroup = 0;
            m_DataValuesPerMarker = 0;
            String msg = "invalid graph type";
            m_commonGraph.getErrorHandler().log(msg,"oracle.dss.graph.ToolTipTextCallback","setGraphType(int type)");
            break;
        }
    }

    /** Class method to retrieve the row id of the data element
      * specified in the series and group
      * @param series
      * @param group
      * @return row  id corresponding to the series and group
      */
    @Concealed
    public int getRowID(int series, int group) {
        // Besides returning a row, this overwrites m_SeriesID, m_GroupID, m_RowID and m_ColID, and
        // on a mixed-frequency axis it forces two slots per group. Unlike getDynamicToolTip, it
        // does not shift the group for missing groups.
        _calcRowAndColID(series, group);
        return m_RowID;
    }

    /** Class method to retrieve the column id of the data element
      * specified in the series and group
      * @param series
      * @param group
      * @return column  id corresponding to the series and group
      */
    @Concealed
    public int getColID(int series, int group) {
        // Has the same side effects as getRowID. Both recompute the mapping, so calling them in
        // turn with the same arguments gives a matching row and column.
        _calcRowAndColID(series, group);
        return m_ColID;
    }

    /** Class method used to calculate the row and column for the data
      * element specified by series and group and store it into the
      * instance variables ColID and RowID
      * @param series
      * @param group
      */
    @Concealed
    private void _calcRowAndColID(int series, int group) {
        // Example: with series as rows, series 1, group 2 and three slots per group give row 1 and
        // column 6. With series as columns, the same input gives row 6 and column 1.
        m_SeriesID = series;
        m_GroupID = group;
        //For mixed frequency time axis, set up for correct row/columns
        if (m_commonGraph.getPFJ().isMixedFreqTimeAxis())
        {
            m_ValuesPerGroup = 2;
            m_DataValuesPerMarker = 2;
        }
        if (m_SeriesAreRows) {
            m_RowID = m_SeriesID;
            m_ColID = m_GroupID * m_ValuesPerGroup;
        } else {
            m_RowID = m_GroupID * m_ValuesPerGroup;
            m_ColID = m_SeriesID;
        }
    }

    /**
     * Sets the template used for all PFJ Marker tooltips. Useful
     * when each tooltip is the same or similar and can include
     * formatting tags.
     * @param template String
     */
    @Concealed
    protected void setMarkerTooltipTemplate(String template) {
      // The template is converted once when stored. getDynamicToolTip and getToolTipTemplate then
      // use the stored result without converting it again.
      m_markerTooltipTemplate = oracle.dss.graph.pfj.draw.ToolTips.convertMarkerTooltipTemplate(template);
    }

     /**
     * Get the value for the group label ToolTip
     * @return An integer constant indicating the type of Group Label ToolTip
     */
    public int getGroupTooltipLabelType() {
        return m_TipGroupLabelType;
    }

     /**
     * Set the value for the group label ToolTip
     * @param type 0 none, 1 labels only, 2 labels with dimension names
     */
    public void setGroupTooltipLabelType(int type) {
        // Out-of-range types are logged and ignored. Type 0 hides group labels, and types 1 and 2
        // show them. Type 2 also turns on dimension names for the edge that holds groups: columns
        // when series are rows, rows otherwise.
        if (type < 0 || type > 2) {
            String msg = "invalid tooltip type";
            m_commonGraph.getErrorHandler().log(msg,"oracle.dss.graph.ToolTipTextCallback","setGroupTooltipLabelType (int type)");
            return;
        }
        m_TipGroupLabelType = type;
        if (type == 0) {
            m_ShowGroupLabels = false;
        } else {
            m_ShowGroupLabels = true;
        }
        if (m_SeriesAreRows) {
            m_ShowColDimName = (type == 2);
        } else {
            m_ShowRowDimName = (type == 2);
        }
    }

    /**
     * Get the value for the marker ToolTip type
     * @return An integer constant indicating the type of Marker ToolTip
     */
    public int getMarkerTooltipType() {
        return m_MarkerTipType;
    }

    /**
     * Set the value for the marker ToolTip type
     * @param type bit mask: 8 label, 1 value, 2 cumulative value, 4 percent
     */
    public void setMarkerTooltipType(int type) {
        // The mask must lie in 0 to 15, with bits 8 for label text, 1 for value, 2 for cumulative
        // value and 4 for percent, and any nonzero mask enables marker tips. Example: the default
        // 9 is 8 plus 1, giving label and value, and 13 adds percent. Values of 16 and above are
        // logged and ignored.
        if (type < 0 || type >= 16) {
            m_commonGraph.getErrorHandler().log("invalid tool tip type","oracle.dss.graph.ToolTipTextCallback","setMarkerTooltipType(int type)");
            return;
        }
        m_MarkerTipType = type;
        m_MarkerTipDisplayed = (type != 0);
        m_TextTip = ((type & 8) == 8);
        m_ValueTip = ((type & 1) == 1);
        m_CumValTip = ((type & 2) == 2);
        m_PercentTip = ((type & 4) == 4);
    }

    /**
     * Get the value for the Series ToolTip types
     * @return An integer constant indicating the type of Series ToolTip
     */
    public int getSeriesTooltipLabelType(){
        return m_TipSeriesLabelType;
    }

    /**
     * Set the value for the Series tooltip value
     * @param type 0 none, 1 labels only, 2 labels with dimension names
     */
    public void setSeriesTooltipLabelType(int type) {
        // Mirrors setGroupTooltipLabelType for the series edge, which is rows when series are rows
        // and columns otherwise.
        if (type < 0 || type > 2) {
            m_commonGraph.getErrorHandler().log("invalid tooltip type","oracle.dss.graph.ToolTipTextCallback","setSeriesTooltipLabelType (int type)");
            return;
        }
        m_TipSeriesLabelType = type;
        if (type == 0) {
            m_ShowSeriesLabels = false;
        } else {
            m_ShowSeriesLabels = true;
        }
        if (m_SeriesAreRows) {
            m_ShowRowDimName = (type == 2);
        } else {
            m_ShowColDimName = (type == 2);
        }
    }

    /**
     * Internal method to determine the date frequency of a Date Object.
     * @param date
     * @return The Date Frequency of the date (0 year, 1 month, 2 day, 4 hour, 5 minute, 6 second)
     */
    @Concealed
    protected int calcDateFreq(Date date)
    {
        // The calendar uses the graph locale and the default time zone. The finest non-zero field
        // decides the level: any milliseconds or seconds give 6, minutes 5, hours 4, a day of
        // month above 1 gives 2, a month after January 1, and anything else 0. Example: midnight
        // on the 15th gives 2, and midnight on the first of March gives 1. Levels 3 and 7 are
        // never produced here.
        final GregorianCalendar calendar = new GregorianCalendar(m_commonGraph.getLocale());

        calendar.setTime(date);
        int dateFreq = -1;
        // Check based upon the smallest unit needed;
        if (calendar.get(Calendar.MILLISECOND) > 0)
        {
            dateFreq = 6;
        }
        else if (calendar.get(Calendar.SECOND) > 0)
        {
            dateFreq = 6;
        }
        else if (calendar.get(Calendar.MINUTE) > 0)
        {
            dateFreq = 5;
        }
        else if (calendar.get(Calendar.HOUR_OF_DAY) > 0)
        {
            dateFreq = 4;
        }
        // display date in day format only if date > 1; else display in month format
        else if (calendar.get(Calendar.DAY_OF_MONTH) > 1)
        {
            dateFreq = 2;
        }
        else if (calendar.get(Calendar.MONTH) > 0)
        {
          dateFreq = 1;
        }
        else
        {
            dateFreq = 0;
        }

        return dateFreq;
    }

    /**
     * Converts a Date to a String
     * @param obj a date to convert to a string
     * @return The date as a string
     */
    @Concealed
    public String convertDateToString(Object obj) {
        // Dates are formatted at the Perspective's current date frequency. Anything else uses
        // toString, so a null argument throws; the callers in this class check for null first.
        if (obj instanceof Date) {
            final Date date = (Date)obj;
            final PFJ pfj = m_commonGraph.getPFJ();
            final int dateFreq = pfj.getDateFrequency();

            return formatDate(date, dateFreq);
        } else {
            return obj.toString();
        }
    }

    /**
     * A null locale counts as 12-hour. Otherwise a fixed instant is formatted in the locale's
     * short time style, and the locale counts as 12-hour when the result contains its PM marker,
     * element 1 of getAmPmStrings.
     */
    private static boolean is12HFormat(Locale locale) {
        if (locale == null)
        {
            return true;
        }

        final Date testDate = new Date(1030155120000L);
        final DateFormat format = DateFormat.getTimeInstance(DateFormat.SHORT, locale);
        final String testStr = format.format(testDate);
        final DateFormatSymbols dateFormatSymbols = new DateFormatSymbols(locale);
        final String[] ampmString = dateFormatSymbols.getAmPmStrings(); // for 12-hour format
        return testStr.contains(ampmString[1]);
    }

    // MessageFormat drops single quotes, so they are masked while formatting.
    private static String messageFormat(String pattern, Object... arguments) {
        // replaceAll takes a regex, and the placeholder contains no regex metacharacters. Example:
        // pattern it's {0} with argument 5 gives it's 5. Plain MessageFormat would open a quoted
        // section at the quote and output its {0}.
        String ret = pattern.replaceAll("'", MESSAGE_FORMAT_WORKAROUND);
        ret = MessageFormat.format(ret, arguments);
        return ret.replaceAll(MESSAGE_FORMAT_WORKAROUND, "'");
    }
    /**
     * formatter the Date based on the dateFreq passed in.
     * @param date a Date Object to be formatted
     * @return the formatted date
     */
    @Concealed
    protected String formatDate(Date date, int dateFreq) {
        // The day/month/year order and the language come from the Perspective locale, while the
        // 12-hour check uses the graph locale. On a continuous time axis each level moves one step
        // finer (0 to 1, 1 to 2, 2 to 4, 4 to 5, 5 to 6), so month-level data is shown with the
        // day.
        final Perspective pfj = m_commonGraph.getPFJ();
        final String dmyOrder = pfj.getDMYOrder(pfj.getLocale());

        final Locale locale = m_commonGraph.getPFJ().getLocale();
        String language = "";
        if (locale != null) {
            language = locale.getLanguage();
        }

        // If it is a ContinuousMarker, then we show the marker labels
        // by the nearest level of time axis display format.
        if (pfj.isContinuousTimeAxis()) {
          if (dateFreq == 0) {
            dateFreq = 1;
          } else if (dateFreq == 1) {
            dateFreq = 2;
          } else if (dateFreq == 2) {
            dateFreq = 4;
          } else if (dateFreq == 4) {
            dateFreq = 5;
          } else if (dateFreq == 5) {
            dateFreq = 6;
          }
        }
        String ret;
        // Level 0 shows the year only, and an AUTO or NONE format becomes YYYY, so the year is
        // never left out at this level.
        if (dateFreq == 0) {
            String yearFormat = m_commonGraph.getTimeAxisDateFormat(0);
            ret = pfj.formatDate(date, 0, ((yearFormat.equals("AUTO") || yearFormat.equals("NONE")) ? "YYYY" : yearFormat));
            return ret;
        }
        else if (dateFreq == 1)
        {
            // Level 1 shows the month, then adds the year before or after it according to
            // isYearLast, unless the year format is NONE.
            String monthFormat = m_commonGraph.getTimeAxisDateFormat(1);
            ret = pfj.formatDate(date, 1, ((monthFormat.equals("AUTO") ||monthFormat.equals("NONE")) ? "Month" : monthFormat));

            // Verify the year....
            String yearFormat = m_commonGraph.getTimeAxisDateFormat(0);
            if (yearFormat.equals("NONE")) {
                yearFormat = null;
            } else if (yearFormat.equals("AUTO")) {
                yearFormat = "YYYY";
            }
            if (yearFormat != null) {
                if (pfj.isYearLast(dmyOrder)) {
                    ret = ret + " " + pfj.formatDate(date, 0, yearFormat);
                } else {
                    ret = pfj.formatDate(date, 0, yearFormat) + " " + ret;
                }
            }
            return ret;
        }
        // Quarters
        else if (dateFreq == 7) {
            // Level 7 is formatted as a quarter, using Q when the quarter format is AUTO or NONE.
            String quarterFormat = m_commonGraph.getTimeAxisDateFormat(4);
            ret = pfj.formatDate(date, 4, ((quarterFormat.equals("AUTO") ||quarterFormat.equals("NONE")) ? "Q" : quarterFormat));
            return ret;
        }
        else if (dateFreq != 2 && dateFreq != 3)
        {
            // This branch handles levels -1, 4, 5 and 6, and any other level except 0, 1, 2, 3 and
            // 7. It writes day, month and year through the cache, then a space and the time.
            ret = "";
            final boolean ampm = is12HFormat(m_commonGraph.getLocale());
            String dayFormat = m_commonGraph.getTimeAxisDateFormat(2);
            if (dayFormat.equals("NONE"))
            {
                dayFormat = null;
            }
            else
            {
                if (dayFormat.equals("AUTO"))
                {
                    m_commonGraph.getTimeAxisDateFormat(1);
                    // For Chinese, Japanese and Korean locales, an AUTO day format becomes DDTC;
                    // for all other languages it becomes DD.
                    if(language.equals("zh") || language.equals("ja") || language.equals("ko")){
                      dayFormat = "DDTC" ;
                    }else{
                      dayFormat = "DD";
                    }
                }
            }
            if (dayFormat != null)
            {
                ret = getCachedFormatStr(date, 2, dayFormat, pfj);
            }
            String monthFormat = m_commonGraph.getTimeAxisDateFormat(1);
            if (monthFormat.equals("NONE"))
            {
                monthFormat = null;
            }
            else if (monthFormat.equals("AUTO"))
            {
                monthFormat = "Month";
            }
            if (monthFormat != null)
            {
                String monthStr = getCachedFormatStr(date, 1, monthFormat, pfj);

                // order month and day by the locale's day/month/year order
                if (pfj.isDayMonth(dmyOrder))
                {
                    ret = ret + " " + monthStr;
                }
                else
                {
                    ret = monthStr + " " + ret;
                }
            }
            String yearFormat = m_commonGraph.getTimeAxisDateFormat(0);
            if (yearFormat.equals("NONE"))
            {
                yearFormat = null;
            }
            else
            {
                if (yearFormat.equals("AUTO"))
                {
                    yearFormat = "YYYY";
                }
            }
            if (yearFormat != null)
            {
                final String yearStr = getCachedFormatStr(date, 0, yearFormat, pfj);
                if (pfj.isYearLast(dmyOrder))
                {
                    ret = ret + " " + yearStr;
                }
                else
                {
                    ret = yearStr + " " + ret;
                }
            }
            ret += " ";
            boolean bAutoTime = false;
            String timeFormat = m_commonGraph.getTimeAxisDateFormat(3);

            // The time format is widened to match the level. Example: level 5 with HH becomes
            // HH:MI, and level 6 with HH24:MI becomes HH24:MI:SS. AUTO or NONE picks HH:MI or
            // HH:MI:SS in a 12-hour locale and the HH24 forms otherwise.
            if (dateFreq == 4) {
              if (timeFormat.equals("AUTO") || timeFormat.equals("NONE")) {
                  bAutoTime = true;
                  timeFormat = ampm ? "HH:MI" : "HH24:MI";
              }
            } else if (dateFreq == 5) {
                if (timeFormat.equals("AUTO") || timeFormat.equals("NONE")) {
                    bAutoTime = true;
                    timeFormat = ampm ? "HH:MI" : "HH24:MI";
                } else if (timeFormat.equals("HH")) {
                    timeFormat = "HH:MI";
                } else if (timeFormat.equals("HH24")) {
                    timeFormat = "HH24:MI";
                }
            } else if (dateFreq == 6) {
                if (timeFormat.equals("AUTO") || timeFormat.equals("NONE")) {
                    bAutoTime = true;
                    timeFormat = ampm ? "HH:MI:SS" : "HH24:MI:SS";
                } else if (timeFormat.equals("HH") || timeFormat.equals("HH:MI")) {
                    timeFormat = "HH:MI:SS";
                } else if (timeFormat.equals("HH24") || timeFormat.equals("HH24:MI")) {
                    timeFormat = "HH24:MI:SS";
                }
            } else if (dateFreq == -1) {
                if (timeFormat.equals("AUTO") || timeFormat.equals("NONE")) {
                    bAutoTime = true;
                    timeFormat = ampm ? "HH:MI" : "HH24:MI";
                }
            }
            // The 12-hour forms, whether chosen automatically or configured, go through
            // combineCJKAMPMTime with AM before formatting.
            if ((bAutoTime && ampm) || (!bAutoTime && (timeFormat.equals("HH") || timeFormat.equals("HH:MI") || timeFormat.equals("HH:MI:SS"))))
            {
                timeFormat = m_commonGraph.getPFJ().combineCJKAMPMTime(timeFormat, "AM");
            }
            ret += getCachedFormatStr(date, 3, timeFormat, pfj);
            return ret;
        }
        // day level (frequencies 2 and 3)
        String dayFormat = m_commonGraph.getTimeAxisDateFormat(2);
        // The day level always shows the day, with AUTO and NONE both becoming DD or DDTC. It then
        // adds month and year as the other branches do, but formats each part directly, without
        // the cache.
        if (dayFormat.equals("AUTO") || dayFormat.equals("NONE")) {
          m_commonGraph.getTimeAxisDateFormat(1);
          if(language.equals("zh") || language.equals("ja") || language.equals("ko")){
            dayFormat = "DDTC" ;
          }else{
            dayFormat = "DD";
          }
        }
        ret = pfj.formatDate(date, 2, dayFormat);
        String monthFormat = m_commonGraph.getTimeAxisDateFormat(1);
        if (monthFormat.equals("NONE")) {
            monthFormat = null;
        } else if (monthFormat.equals("AUTO")) {
            monthFormat = "Month";
        }
        if (monthFormat != null) {
            if (pfj.isDayMonth(dmyOrder)) {
                ret = ret + " " + pfj.formatDate(date, 1, monthFormat);
            } else {
                ret = pfj.formatDate(date, 1, monthFormat) + " " + ret;
            }
        }
        String yearFormat = m_commonGraph.getTimeAxisDateFormat(0);
        if (yearFormat.equals("NONE")) {
            yearFormat = null;
        } else if (yearFormat.equals("AUTO")) {
            yearFormat = "YYYY";
        }
        if (yearFormat != null) {
            if (pfj.isYearLast(dmyOrder)) {
                ret = ret + " " + pfj.formatDate(date, 0, yearFormat);
            } else {
                ret = pfj.formatDate(date, 0, yearFormat) + " " + ret;
            }
        }
        return ret;

    }
    // element: 0 year, 1 month, 2 day, 3 time
    @Concealed
    private String getCachedFormatStr(Date date, int element, String format, Perspective pfj) {
        // A cache key joins a calendar field with the format; for example, month index 2 with
        // format Month gives 2Month. The day key uses the day of the month for DD and DDTC and the
        // day of the week otherwise, and time keys use the full millisecond value. The cache is
        // never cleared, so it grows with each distinct time value formatted.
        final GregorianCalendar calendar = new GregorianCalendar(pfj.getTimeZone(), pfj.getLocale());
        calendar.setTime(date);
        String str;
        String key = "";
        switch (element) {
        case 0:
            key = String.valueOf(calendar.get(Calendar.YEAR)) + format;
            break;
        case 1:
            key = String.valueOf(calendar.get(Calendar.MONTH)) + format;
            break;
        case 2:
            if(format!=null && (format.equals("DD") || format.equals("DDTC"))){
              key = String.valueOf(calendar.get(Calendar.DATE)) + format;
              break;
            }
            key = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK)) + format;
            break;
        case 3:
            key = String.valueOf(date.getTime()) + format;
            break;
        default:
            return pfj.formatDate(date, element, format);
        }
        if (m_formatStrCache.containsKey(key))
        {
            return (String)m_formatStrCache.get(key);
        }
        else
        {
            str = pfj.formatDate(date, element, format);
            m_formatStrCache.put(key, str);
            return str;
        }
    }

    /**
     * get the CustomToolTipCallback if it is set.
     * @return the CustomToolTipCallback
     */
    @Concealed
    public CustomToolTipCallback getCustomToolTipCallback(){
      return m_customToolTipCallback;
    }

    /**
     * set the CustomToolTipCallback if it set.
     * @param callback a CustomToolTipCallback to set
     */
    @Concealed
    protected void setCustomToolTipCallback(CustomToolTipCallback callback) {
      // When a callback is set, getDynamicToolTip hands it the built text and uses the returned
      // text instead, unless the method already returned null earlier.
      m_customToolTipCallback = callback;
    }

    // word wrap the text into lines separated by [R]
    @Concealed
    protected String getWrappedText(String obj)  {
      // A null input, or a Perspective without a graphics context, returns the text unchanged and
      // without any [R]. Otherwise the text is measured with a 10-point SansSerif font and word
      // wrapped to a width taken from the virtual coordinate system. Each resulting line gets an
      // [R], so lines A and B give A[R]B[R], and no lines give an empty string.
      if (obj == null)
        {
          return obj;
          }
        Graphics gc = m_commonGraph.getPFJ().getGraphicsContext();
        if (gc == null)
        {
          return obj;
          }

        String wrappedString = "";

        FontMetrics fm = gc.getFontMetrics(DEFAULT_SANSERIF);
        VC vc = m_commonGraph.getPFJ().getVC();
        Vector subStrings = new Vector();
        TextStyleObj tsObj = new TextStyleObj(null,null,0,false,0,0,0,0,0,false, false,false);
        tsObj.extractLinesWordWrap(obj.toString(), subStrings, vc.virtToDestWidth(32000-vc.destToVirtWidth(20)), fm,
            m_commonGraph.getPFJ().getFontMetricsResolver());

        for (int i=0;i<subStrings.size();i++) {
          wrappedString += (String)subStrings.elementAt(i) + "[R]";
          }
        return wrappedString;
        }

    /**
     * Returns the tooltip template (can be null). If not null,
     * template can be used to generate default tooltips for all
     * markers of the graph.
     * @return String tooltip template (can be null)
     */
    @Concealed
    public String getToolTipTemplate() {
        // Builds one macro template for every marker, using series 0 and group 0 only to check
        // whether member names exist for the value captions. It returns null in the
        // m_excelOrDeskTop mode, and in the BLA, scatter, bubble, polar and radar branch when
        // marker tips are off, for the per-marker cumulative types, or for percent tips. A
        // template stored by setMarkerTooltipTemplate takes precedence.
        final StringBuilder tt = DataviewUtils.getSharedStringBuilder();
        m_SeriesID = 0;
        m_GroupID = 0;
        m_excelOrDeskTop = m_commonGraph.isExcelOrDeskTop();
        if (m_excelOrDeskTop)
        {
            return null;
        }
        // _calcRowAndColID resets m_SeriesID, m_GroupID, m_RowID and m_ColID to the first marker,
        // so after this call they no longer describe the last hovered element, even when a stored
        // template is returned.
        _calcRowAndColID(m_SeriesID, m_GroupID);
        updateAllResource(false);

        if (m_markerTooltipTemplate != null) { // if m_markerTooltipTemplate set by setMarkerTooltipTemplate is not null, use that
            return m_markerTooltipTemplate;
        }
        try
        {
            if (m_commonGraph.getPFJ().isChartBLAType() ||
                m_commonGraph.getPFJ().isChartScatter() ||
                m_commonGraph.getPFJ().isChartBubble() ||
                m_commonGraph.getPFJ().getJGraphType().isPolar() ||
                m_commonGraph.getPFJ().getJGraphType().isRadarType())
            {
                if (!m_MarkerTipDisplayed)
                {
                    return null;
                }
                // Here the [S] and [G] macros stand in for the series and group labels that
                // getDynamicToolTip writes out, under the same show flags and the same
                // mixed-frequency rule.
                if (m_TextTip)
                {
                    if (m_ShowSeriesLabels) 
                        tt.append("[S]" + "[R]");
                    
                    if (m_ShowGroupLabels && !m_commonGraph.getPFJ().isMixedFreqTimeAxis()) 
                        tt.append("[G]" + "[R]");
                }

                String valueLabel;
                if (m_ValueTip)
                {
                    String xValueLabel;
                    switch (m_DataValuesPerMarker)
                    {
                    case 1:
                        valueLabel=getValueLabelTemplate(m_RowID, m_ColID, 0,"[YM]");
                        if (valueLabel == null)
                        {
                            valueLabel = m_txtVa;
                        }
                        tt.append(messageFormat(valueLabel, "[Y]") + "[R]");
                    break;

                    case 2:
                        xValueLabel = getValueLabelTemplate(m_RowID, m_ColID, 0, "[XM]");
                        if (xValueLabel == null)
                        { 
                            xValueLabel = m_txtX;
                        }
                        valueLabel = getValueLabelTemplate(m_RowID, m_ColID, 1, "[YM]");
                        if (valueLabel == null) 
                            valueLabel = m_txtY;
                        tt.append(messageFormat(xValueLabel, "[X]") + "[R]" + messageFormat(valueLabel, "[Y]") + "[R]");
                    break;

                    case 3:
                        String zValueLabel;
                        xValueLabel = getValueLabelTemplate(m_RowID, m_ColID, 0, "[XM]");
                        if (xValueLabel == null)
                        {
                            xValueLabel = m_txtX;
                        }
                        valueLabel = getValueLabelTemplate(m_RowID, m_ColID, 1, "[YM]");
                        if (valueLabel == null) 
                            valueLabel = m_txtY;
                        
                        zValueLabel = getValueLabelTemplate(m_RowID, m_ColID, 2, "[ZM]");
                        if (zValueLabel == null)
                            zValueLabel = m_txtZ;
                        
                        tt.append(messageFormat(xValueLabel, "[X]") + "[R]" + 
                                  messageFormat(valueLabel, "[Y]") + "[R]" + 
                                  messageFormat(zValueLabel, "[Z]")+ "[R]");
                    break;
                      default:
                    break;
                    }
                }

                // For the six types whose cumulative value getDynamicToolTip computes per marker,
                // no shared template can hold the sum, so null is returned. Other stacked types
                // use the [CUMSTKV] macro.
                if (m_GraphIsStacked && m_CumValTip)
                {
                    switch (m_commonGraph.getGraphType())
                    {
                        case 23:
                        case 30:
                        case 35:
                        case 40:
                        case 47:
                        case 54:
                        // the cumulative value is computed per marker, no template
                        return null;
                        default:
                        tt.append(messageFormat(m_txtCu, "[CUMSTKV]"));
                    break;
                    }
                }
                // Percent tips on these chart kinds also return null, discarding anything already
                // appended.
                if (m_PercentTip)
                {
                    return null;
                }
            }
            // handle Pie, Funnel and Stock charts
            else if (m_commonGraph.getPFJ().isChartPieType() && m_MarkerTipDisplayed)
            {
                // For pie charts the template has the series and group macros, leaving out the
                // group for pie-bar types, then the value and the [PIEPCTV] macro. This matches
                // the pie marker case in getDynamicToolTip.
                if (m_TextTip)
                {
                    if (m_ShowSeriesLabels) 
                        tt.append("[S]" + "[R]");
                    if (m_ShowGroupLabels && !m_GraphIsPieBar) 
                        tt.append("[G]" + "[R]");
                }
                String valueLabel;
                if (m_ValueTip)
                {
                    valueLabel=getValueLabelTemplate(m_RowID, m_ColID, 0,"[YM]");
                    if (valueLabel == null)
                    {
                        valueLabel = m_txtVa;
                    }
                    tt.append(messageFormat(valueLabel, "[Y]") + "[R]");
                }
                if (m_PercentTip)
                {
                    m_commonGraph.getPFJ().getPercentSign();
                    tt.append(messageFormat(m_txtPe, "[PIEPCTV]"));
                }
            }
            else if (m_commonGraph.getPFJ().isChartFunnelType() && m_MarkerTipDisplayed)
            {
                // For funnel charts the template has only the group macro, then actual and target
                // captions from slots 0 and 1 with [AV] and [TV], and the percent on its own line.
                if (m_TextTip)
                {
                    if (m_ShowGroupLabels) 
                        tt.append("[G]" + "[R]");
                }
                String valueLabel = null;
                if (m_ValueTip)
                {
                    String xValueLabel = getValueLabelTemplate(m_RowID, m_ColID, 0, "[XM]");
                    if (xValueLabel == null)
                    {
                        xValueLabel = m_txtActual;
                    }
                    valueLabel = getValueLabelTemplate(m_RowID, m_ColID, 1, "[YM]");
                    if (valueLabel == null) {
                        valueLabel = m_txtTarget;
                    }
                    tt.append(messageFormat(xValueLabel, "[AV]") + "[R]" + 
                              messageFormat(valueLabel, "[TV]"));
                }
                if (m_PercentTip)
                {
                    m_commonGraph.getPFJ().getPercentSign();
                    tt.append("[R]");
                    tt.append(messageFormat(m_txtPe, "[PIEPCTV]"));
                }
            }
            else if (m_commonGraph.getPFJ().isChartStockType() && m_MarkerTipDisplayed && m_MarkerTipDisplayed)
            {
                // Stock charts pick the same open, high, low and close combinations as
                // getDynamicToolTip, with [OM], [HM], [LM] and [CM] standing for the member names.
                if (m_TextTip)
                {
                    if (m_ShowSeriesLabels) 
                        tt.append("[S]" + "[R]");
                    if (m_ShowGroupLabels) 
                        tt.append("[G]" + "[R]");
                }
                if (m_ValueTip)
                {
                    String oValueLabel;
                    String hValueLabel;
                    String lValueLabel;
                    String cValueLabel;
                    switch (m_DataValuesPerMarker)
                    {
                        case 2:
                        if (m_GraphIsOpenAndClose)
                        {
                            oValueLabel = getValueLabelTemplate(m_RowID, m_ColID, 0, "[OM]");
                            if (oValueLabel == null)
                            {
                                oValueLabel = m_txtOp;
                            }

                            cValueLabel = getValueLabelTemplate(m_RowID, m_ColID, 1, "[CM]");
                            if (cValueLabel == null)
                            {
                                cValueLabel = m_txtCl;
                            }
                            tt.append(messageFormat(oValueLabel, "[OV]") + "[R]" + 
                                      messageFormat(cValueLabel, "[CV]"));
                        }
                        else
                        {
                            hValueLabel = getValueLabelTemplate(m_RowID, m_ColID, 0, "[HM]");
                            if (hValueLabel == null)
                            {
                                hValueLabel = m_txtHi;
                            }
                            lValueLabel = getValueLabelTemplate(m_RowID, m_ColID, 1, "[LM]");
                            if (lValueLabel == null)
                            {
                                lValueLabel = m_txtLo;
                            }
                            tt.append(messageFormat(hValueLabel, "[HV]") + "[R]" + 
                                      messageFormat(lValueLabel, "[LV]"));
                        }
                        break;
                        case 3:
                            hValueLabel = getValueLabelTemplate(m_RowID, m_ColID, 0, "[HM]");
                            if (hValueLabel == null) {
                                hValueLabel = m_txtHi;
                            }
                            lValueLabel = getValueLabelTemplate(m_RowID, m_ColID, 1, "[LM]");
                            if (lValueLabel == null) {
                                lValueLabel = m_txtLo;
                            }
                            cValueLabel = getValueLabelTemplate(m_RowID, m_ColID, 2, "[CM]");
                            if (cValueLabel == null) {
                                cValueLabel = m_txtCl;
                            }
                            tt.append(messageFormat(hValueLabel, "[HV]") + "[R]" + 
                                      messageFormat(lValueLabel, "[LV]") + "[R]" + 
                                      messageFormat(cValueLabel, "[CV]"));
                        break;

                        case 4:
                            oValueLabel = getValueLabelTemplate(m_RowID, m_ColID, 0, "[OM]");
                            if (oValueLabel == null)
                            {
                                oValueLabel = m_txtOp;
                            }
                            hValueLabel = getValueLabelTemplate(m_RowID, m_ColID, 1, "[HM]");
                            if (hValueLabel == null)
                            {
                                hValueLabel = m_txtHi;
                            }
                            lValueLabel = getValueLabelTemplate(m_RowID, m_ColID, 2, "[LM]");
                            if (lValueLabel == null)
                            {
                                lValueLabel = m_txtLo;
                            }
                            cValueLabel = getValueLabelTemplate(m_RowID, m_ColID, 3, "[CM]");
                            if (cValueLabel == null)
                            {
                                cValueLabel = m_txtCl;
                            }
                            tt.append(messageFormat(oValueLabel, "[OV]") + "[R]" + 
                                      messageFormat(hValueLabel, "[HV]") + "[R]" + 
                                      messageFormat(lValueLabel, "[LV]") + "[R]" + 
                                      messageFormat(cValueLabel, "[CV]"));
                    break;
                      default:
                    break;
                    }
                }
            }
        }
        catch (Exception ex)
        {
            m_commonGraph.getErrorHandler().error(ex,this.getClass().getName(),"getToolTipTemplate");
        }
        // Chart kinds that match no branch, and branches skipped because marker tips are off,
        // return whatever was appended, which may be nothing.
        return tt.toString();
    }

    // -------------------------------------------------------------------------
    @Concealed
    protected boolean m_GraphIsOpenAndClose = false;
    @Concealed
    protected boolean m_AxisLabelTipDisplayed = true;
    @Concealed
    protected boolean m_GraphIsPieBar = false;
    /**
     * Starts false, but setGraphType sets it true for every type before clearing it for the listed
     * types. When it is false, cumulative sums add only series on the hovered series's Y axis.
     */
    @Concealed
    protected boolean m_GraphIsSingleY = false;
    @Concealed
    protected boolean m_GraphIsStacked = false;
    /**
     * These defaults (tips on, text and value on, cumulative and percent off) match
     * m_MarkerTipType 9, so the flags agree with the stored mask before any setter runs.
     */
    @Concealed
    protected boolean m_MarkerTipDisplayed = true;
    /**
     * Overwritten in the constructor from the graph. It decides which data edge holds series
     * everywhere in this class.
     */
    @Concealed
    protected boolean m_SeriesAreRows = true;
    /**
     * Dimension-name flags per edge. Which one belongs to series and which to groups depends on
     * m_SeriesAreRows.
     */
    @Concealed
    protected boolean m_ShowColDimName = false;
    @Concealed
    protected boolean m_ShowRowDimName = false;
    @Concealed
    protected boolean m_ShowGroupLabels = true;
    @Concealed
    protected boolean m_ShowSeriesLabels = true;
    @Concealed
    protected boolean m_CumValTip = false;
    @Concealed
    protected boolean m_PercentTip = false;
    @Concealed
    protected boolean m_TextTip = true;
    @Concealed
    protected boolean m_ValueTip = true;
    /**
     * Identifiers of the last element handled. getDynamicToolTip, getRowID, getColID and
     * getToolTipTemplate overwrite them, and the label and format helpers read them.
     */
    @Concealed
    protected int m_ObjectID;
    @Concealed
    protected int m_GroupID;
    @Concealed
    protected int m_SeriesID;
    @Concealed
    protected int m_ColID;
    @Concealed
    protected int m_RowID;
    @Concealed
    protected int m_MarkerTipType = 9;
    /**
     * Stored label types, returned by the getters. Tooltip building reads the show flags derived
     * from them, not these values.
     */
    @Concealed
    protected int m_TipGroupLabelType = 1;
    @Concealed
    protected int m_TipSeriesLabelType = 1;
    /**
     * The number of data slots per group and the number of values shown per marker. Both come from
     * setGraphType and are forced to 2 on a mixed-frequency time axis.
     */
    @Concealed
    protected int m_ValuesPerGroup = 0;
    @Concealed
    protected int m_DataValuesPerMarker = 0;
    /**
     * Localised captions filled by updateAllResource. All of them except m_txtBV are used as
     * MessageFormat patterns.
     */
    private String m_txtCl;
    private String m_txtHi;
    private String m_txtLo;
    private String m_txtOp;
    private String m_txtVo;
    private String m_txtX;
    private String m_txtY;
    private String m_txtZ;
    private String m_txtGr;
    private String m_txtSe;
    private String m_txtCu;
    private String m_txtPe;
    private String m_txtVa;
    private String m_txtBV;
    private String m_txtStart;
    private String m_txtEnd;
    private String m_txtTarget;
    private String m_txtActual;
    private String m_txtCuVa;
    private String m_txtCuPe;
    private String m_txtMin;
    private String m_txtTen;
    private String m_txtQ1;
    private String m_txtMed;
    private String m_txtQ3;
    private String m_txtNinety;
    private String m_txtMax;

    /**
     * Refreshed from the graph at the start of getDynamicToolTip and getToolTipTemplate. When
     * true, edges and DataCallback lookups swap rows and columns.
     */
    @Concealed
    protected boolean m_excelOrDeskTop = false; // PFJ V2 to Excel
    /** CommonGraph object handle.
    */
    @Concealed
    protected CommonGraph m_commonGraph = null;
    /**
     * Set only by getDataAccess, and null until that method is first called.
     */
    @Concealed
    protected DataAccess m_dataAccess = null;
    /** GraphFormatManager object handle.
      */
    @Concealed
    protected GraphFormatManager m_fmtMgr = null;
    /** GraphNumberFormatCallback object handle.
      */
    @Concealed
    protected GraphNumberFormatCallback m_numFormatCallback = null;
    @Concealed
    protected CustomToolTipCallback m_customToolTipCallback = null;
    /** MarkerTooltip template.
      */
    @Concealed
    protected String m_markerTooltipTemplate = null;
    /**  ResourceBundle handle used for internationalization
      */
    @Concealed
    protected ResourceBundle rBundle = null;

    /**
     * Scratch value written by both getValueMember and getLabels, so it holds whatever the most
     * recent of those calls found.
     */
    @Concealed
    protected String m_measureDim = "";

    // Signature of getFormattedValue().
    private static final String m_method_getFormattedValue = "public String getFormattedValue(double dVal, int axis, boolean isPercent, boolean isPieSlice)";

    // Time Axis optimizations
    @Concealed
    private AbstractMap.SimpleEntry m_ampmCache = new AbstractMap.SimpleEntry(null, null);
    /**
     * Keyed as described in getCachedFormatStr, mapping key strings to formatted date parts for
     * reuse across calls.
     */
    @Concealed
    private HashMap m_formatStrCache = new HashMap();
    // Font used to measure wrapped tooltip text.
    private static final Font DEFAULT_SANSERIF = new Font("SansSerif",Font.PLAIN, 10);
    // Placeholder for single quotes while formatting messages.
    private static final String MESSAGE_FORMAT_WORKAROUND = "@@DVT@@";
}
