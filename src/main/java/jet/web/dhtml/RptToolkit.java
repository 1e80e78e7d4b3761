/*
 * Static helpers behind DHTML report browsing, all working on a report's tree of JetRptObject
 * components. They classify components into named types, walk the tree to collect instance names
 * of matching components, and check link, detail and crosstab properties on rendered results. They
 * also read and build filter and sort conditions through a DesignService and a temporary
 * BSFilterEditor, page through distinct column values, and pick the target frame for links and
 * detail views. The only shared state is the static RunTimeTools and the name table, whose order
 * must match the private type indexes.
 */
package jet.web.dhtml;

import chart.ChartDefinition;

import com.jinfonet.util.JDLog;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import jet.JDException;
import jet.controls.JetBoolean;
import jet.controls.JetEnumeration;
import jet.controls.JetString;
import jet.controls.JetStringList;
import jet.cs.util.APIUtil;
import jet.dataengine.api.expression.ConditionException;
import jet.dataengine.api.expression.IExpression;
import jet.datastream.DSArea;
import jet.datastream.DSCTField;
import jet.datastream.DSField;
import jet.datastream.DSPicture;
import jet.datastream.DSTemplatible;
import jet.datastream.JRObjectResult;
import jet.report.JetLink;
import jet.report.JetRptArea;
import jet.report.JetRptCTAggField;
import jet.report.JetRptCTCrossTab;
import jet.report.JetRptCTDBField;
import jet.report.JetRptCTHdDBField;
import jet.report.JetRptCTHdDBTitleField;
import jet.report.JetRptDataContainer;
import jet.report.JetRptDetailPanel;
import jet.report.JetRptField;
import jet.report.JetRptGroupFooterPanel;
import jet.report.JetRptGroupHeaderPanel;
import jet.report.JetRptGroupPanel;
import jet.report.JetRptMap;
import jet.report.JetRptObject;
import jet.report.JetRptPagePanel;
import jet.report.JetRptPicture;
import jet.report.JetRptSectionObject;
import jet.report.JetRptSectionPageFooter;
import jet.report.JetRptSectionPageHeader;
import jet.report.JetRptSort;
import jet.report.JetRptSortContainer;
import jet.report.JetRptTable;
import jet.report.chart.JetRptChartPlatform;
import jet.report.table.JetRptNewTable;
import jet.report.table.JetRptTableDetail;
import jet.report.table.JetRptTableFooter;
import jet.report.table.JetRptTableGroup;
import jet.report.table.JetRptTableHeader;
import jet.reportset.DataSet;
import jet.reportset.JetRptDataSet;
import jet.reportset.JetRptReport;
import jet.rptengine.util.RunTimeTools;
import jet.rptservice.api.design.DesignService;
import jet.rptservice.api.design.QueryCategory;
import jet.rptservice.api.exception.JRScheduleException;
import jet.rptservice.util.ReportTools;
import jet.util.DbValueComparer;
import jet.util.Propertiable;
import jet.web.dhtml.exception.AlertMessage;
import jet.web.dhtml.filter.FilterCondition;
import jet.web.dhtml.filter.FilterToolkit;
import jet.web.dhtml.scene.UISceneContainer;
import jet.web.dhtml.scene.bsfilter.BSFilterEditor;
import jet.web.dhtml.scene.bsfilter.BSFilterScene;
import jet.web.dhtml.scene.filter.Condition;

public class RptToolkit {
	/**
	 * Private type indexes; each value is a position in componentTypeNames, so the two must stay
	 * in the same order (for example TABLE_TYPE 3 is "Table").
	 */
	private static final int CROSSTAB_TYPE = 0;
	private static final int CHART_TYPE = 1;
	private static final int NEWTABLE_TYPE = 2;
	private static final int TABLE_TYPE = 3;
	private static final int GROUP_PANEL = 4;

	private static final int GROUP_HEADER = 5;
	private static final int GROUP_FOOTER = 6;
	private static final int DETAIL_PANEL = 7;
	private static final int SECTION_OBJECT = 8;
	private static final int PAGE_PANEL = 9;
	private static final int TABLE_DETAIL = 10;
	private static final int SECTION_PAGE_HEADER = 11;
	private static final int SECTION_PAGE_FOOTER = 12;
	private static final int TABLE_HEADER = 13;
	private static final int TABLE_FOOTER = 14;
	/**
	 * Shared instance used only by hasLink(DSField) to read the values that a crosstab field
	 * passes to a linked report.
	 */
	static RunTimeTools runTimeTools = new RunTimeTools();

	/**
	 * Returns the type name of the component, or null when getComponentTypeIndex classifies it as
	 * no known type.
	 */
	public static String getComponentTypeString(JetRptObject comp) {
		int i = getComponentTypeIndex(comp);
		return (i == -1 ? null : componentTypeNames[i]);
	}

	private static final String[] componentTypeNames = new String[] {
			"CrossTab", "Chart",
			"NewTable", "Table",
			"GroupPanel", "GroupHeader",
			"GroupFooter", "DetailPanel",
			"SectionObject", "PagePanel",
			"TableDetail", "SectionPageHeader",
			"SectionPageFooter", "TableHeader",
			"TableFooter" };
	/**
	 * Public type codes written as the first element of getComponentStructure's result; they are
	 * separate from the private indexes above, so TABLE is 2 while TABLE_TYPE is 3.
	 */
	public static final int CROSSTAB = 0;
	public static final int CHART = 1;
	public static final int TABLE = 2;

	/**
	 * Turns type names into indexes of componentTypeNames, matching names without regard to case;
	 * for example {"chart", "Foo"} gives {1, -1}.
	 */
	private static int[] getComponentTypeIndexes(String[] typeStrings) {
		// The default list, used when no names are given, leaves out GroupHeader and GroupFooter,
		// unlike the defaults in the collecting methods below.
		if (typeStrings == null)
			typeStrings = new String[] { "CrossTab",
					"Chart", "NewTable",
					"GroupPanel", "DetailPanel",
					"SectionObject" };

		int len = typeStrings.length;
		int[] retvalue = new int[len];

		for (int i = 0; i < len; i++) {
			// A name found nowhere in the table keeps -1; matchComponentType never pairs that -1
			// with a component's type.
			retvalue[i] = -1;
			for (int j = 0; j < componentTypeNames.length; j++) {
				if (typeStrings[i].equalsIgnoreCase(componentTypeNames[j])) {
					retvalue[i] = j;
					break;
				}
			}

		}

		return retvalue;
	}

	/**
	 * The checks run in this order and the first one that succeeds wins, so an object that is an
	 * instance of several listed classes gets the earliest index.
	 */
	private static int getComponentTypeIndex(JetRptObject comp) {
		if (comp instanceof JetRptTable)
			return TABLE_TYPE;
		if (comp instanceof JetRptCTCrossTab)
			return CROSSTAB_TYPE;
		if (comp instanceof JetRptChartPlatform)
			return CHART_TYPE;
		if (comp instanceof JetRptDetailPanel)
			return DETAIL_PANEL;
		if (comp instanceof JetRptGroupPanel)
			return GROUP_PANEL;
		if (comp instanceof JetRptGroupHeaderPanel)
			return GROUP_HEADER;
		if (comp instanceof JetRptGroupFooterPanel)
			return GROUP_FOOTER;
		if (comp instanceof JetRptNewTable)
			return NEWTABLE_TYPE;
		if (comp instanceof JetRptSectionPageHeader)
			return SECTION_PAGE_HEADER;
		if (comp instanceof JetRptSectionPageFooter)
			return SECTION_PAGE_FOOTER;
		if (comp instanceof JetRptTableHeader)
			return TABLE_HEADER;
		if (comp instanceof JetRptTableFooter)
			return TABLE_FOOTER;
		// A section object counts as SectionObject only when a group header, group footer or
		// detail panel lies somewhere below it; otherwise the checks go on and it may end as -1.
		if (comp instanceof JetRptSectionObject && hasNestedPanel(comp))
			return SECTION_OBJECT;
		if (comp instanceof JetRptPagePanel)
			return PAGE_PANEL;
		if (comp instanceof JetRptTableDetail)
			return TABLE_DETAIL;

		return -1;
	}

	/**
	 * Searches the whole subtree depth-first and stops at the first group header, group footer or
	 * detail panel. Only children whose own child list is non-null are searched further down.
	 */
	private static boolean hasNestedPanel(JetRptObject comp) {
		Vector children = comp.getChildren();

		for (int i = 0; i < children.size(); i++) {
			JetRptObject obj = (JetRptObject) children.get(i);
			if (matchComponentType(obj, new String[] {
					"GroupHeader", "GroupFooter",
					"DetailPanel" }) != -1)
				return true;

			if (obj.getChildren() != null && hasNestedPanel(obj))
				return true;
		}

		return false;
	}

	/**
	 * Returns the name of the data set that ReportTools resolves for the component, or null if
	 * there is none.
	 */
	public static String getDataSet(JetRptObject dx) {
		DataSet ds = ReportTools.getDataSet(dx);
		if (ds != null)
			return ds.getName();
		else
			return null;
	}

	/**
	 * A component without a data set is reported as not HDS.
	 */
	public static boolean isHDS(JetRptObject dx) {
		DataSet ds = ReportTools.getDataSet(dx);
		if (ds == null)
			return false;
		else
			return ds.isHDS();
	}

	/**
	 * getSortComponent, getFilterComponent and getTopNComponent all return the same list, built by
	 * getSomeLevelComponent from the child report down.
	 */
	public static Vector getSortComponent(JetRptReport childReport,
			String[] typeStrings) {
		Vector vInstName = new Vector();
		RptToolkit.getSomeLevelComponent(vInstName, childReport, typeStrings);

		return vInstName;
	}

	public static Vector getFilterComponent(JetRptReport childReport,
			String[] typeStrings) {
		Vector vInstName = new Vector();
		RptToolkit.getSomeLevelComponent(vInstName, childReport, typeStrings);

		return vInstName;
	}

	public static Vector getTopNComponent(JetRptReport childReport,
			String[] typeStrings) {
		Vector vInstName = new Vector();

		RptToolkit.getSomeLevelComponent(vInstName, childReport, typeStrings);

		return vInstName;
	}

	/**
	 * Collects the instance names of the topmost matching components. A group
	 * header or footer stands for its group panel.
	 */
	public static void getTopLevelComponent(Vector vInstName, JetRptObject dx,
			String[] typeStrings) {
		// Default type list used when the caller gives none; unlike getComponentTypeIndexes it
		// includes group headers and footers.
		if (typeStrings == null)
			typeStrings = new String[] { "CrossTab",
					"Chart", "NewTable",
					"GroupPanel", "GroupHeader",
					"GroupFooter", "DetailPanel",
					"SectionObject" };

		// Data containers count only if a data set resolves for them; a matching container is
		// recorded and its subtree is not searched, so only the topmost match on each branch is
		// kept.
		if (dx instanceof JetRptDataContainer) {
			if (RptToolkit.getDataSet(dx) != null) {
				int typeIndex = matchComponentType(dx, typeStrings);
				if (typeIndex != -1) {
					if (typeIndex != GROUP_HEADER && typeIndex != GROUP_FOOTER) {
						vInstName.add(dx.getInstName());
						return;
					}
					// A group header or footer is recorded under its parent group panel's instance
					// name, so the header and footer of one group give a single entry.
					String instName = ((JetRptObject) dx.getParent()).getInstName();
					// Clears instName when the parent is already in the list. In that case the
					// method does not return, and the header or footer's children are searched as
					// well.
					for (int i = 0; i < vInstName.size(); i++) {
						if (vInstName.get(i).equals(instName)) {
							instName = null;
						}
					}
					if (instName != null) {
						vInstName.add(instName);
						return;
					}
				}
			}
		} else if (dx instanceof JetRptTableGroup) {
			// Table groups match on type alone, without a data set check.
			if (matchComponentType(dx, typeStrings) != -1) {
				vInstName.add(dx.getInstName());
				return;
			}
		}

		// Reached when dx itself was not recorded; non-report objects among the children are
		// skipped.
		Vector children = dx.getChildren();
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				Object x = children.elementAt(i);
				if (x instanceof JetRptObject) {
					getTopLevelComponent(vInstName, (JetRptObject) x,
							typeStrings);
				}
			}
		}
	}

	/**
	 * Collects, in pre-order, the instance names of every matching component at any depth,
	 * including dx itself. No data set or export check is made, and nothing stops the walk below a
	 * match.
	 */
	public static void getSubComponents(Vector vInstName, JetRptObject dx,
			String[] typeStrings) {
		if (typeStrings == null)
			typeStrings = new String[] { "CrossTab",
					"Chart", "NewTable",
					"GroupPanel", "GroupHeader",
					"GroupFooter", "DetailPanel",
					"SectionObject" };

		int typeIndex = matchComponentType(dx, typeStrings);
		if (typeIndex != -1) {
			vInstName.add(dx.getInstName());
		}

		Vector children = dx.getChildren();
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				getSubComponents(vInstName, (JetRptObject) children
						.elementAt(i), typeStrings);
			}
		}
	}

	/**
	 * Check if the Object has disabled the 'Export To DHTML'
	 * 
	 * @param dx
	 *            Object to check its propertyies.
	 */
	private static boolean isExportDisabled(JetRptObject dx) {
		// The property is read as a JetBoolean; a component without it counts as exported, and
		// only an explicit false disables it.
		JetBoolean prop = (JetBoolean) dx.nameToProperty("ExportToDHTML");
		if (prop != null) {
			if (!prop.booleanValue()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Collects the instance names of the matching components, skipping the
	 * components that are not exported to DHTML. A group header or footer
	 * stands for its group panel.
	 */
	public static void getSomeLevelComponent(Vector vInstName, JetRptObject dx,
			String[] typeStrings) {
		// Same default type list as getTopLevelComponent.
		if (typeStrings == null)
			typeStrings = new String[] { "CrossTab",
					"Chart", "NewTable",
					"GroupPanel", "GroupHeader",
					"GroupFooter", "DetailPanel",
					"SectionObject" };

		// Unlike getTopLevelComponent, a match does not end the walk, so matching components
		// nested inside a recorded one are collected too.
		if (dx instanceof JetRptDataContainer) {
			if (RptToolkit.getDataSet(dx) != null) {
				int typeIndex = matchComponentType(dx, typeStrings);
				if (typeIndex != -1) {
					if (typeIndex != GROUP_HEADER && typeIndex != GROUP_FOOTER) {
						if (!isExportDisabled(dx)) {
							vInstName.add(dx.getInstName());
						}
					} else {
						// A header or footer stands for its parent group panel. The parent is
						// added once, and only if the parent itself is exported.
						JetRptObject parent = (JetRptObject) dx.getParent();
						String instName = parent.getInstName();
						for (int i = 0; i < vInstName.size(); i++) {
							if (vInstName.get(i).equals(instName)) {
								instName = null;
							}
						}
						if (instName != null && !isExportDisabled(parent)) {
							vInstName.add(instName);
						}
					}
				}
			}
		} else if (dx instanceof JetRptTableGroup) {
			// Table groups match on type alone; as with data containers, an export-disabled one is
			// not recorded.
			int typeIndex = matchComponentType(dx, typeStrings);
			if (typeIndex != -1) {
				if (!isExportDisabled(dx)) {
					vInstName.add(dx.getInstName());
				}
			}
		}
		// An export-disabled component cuts off its whole subtree, so nothing below it is
		// collected even if it is exported.
		if (isExportDisabled(dx)) {
			return;
		}
		Vector children = dx.getChildren();
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				if (children.elementAt(i) instanceof JetRptObject) {
					getSomeLevelComponent(vInstName, (JetRptObject) children
							.elementAt(i), typeStrings);
				}
			}
		}
	}

	/**
	 * Looks up a component by instance name through the parent's nameToObject.
	 */
	public static JetRptObject getComponentByName(JetRptObject parent,
			String instName) {
		return (JetRptObject) parent.nameToObject(instName);
	}

	/**
	 * Returns the nearest component, starting from the given one and walking
	 * up to the report, whose type is among the given types.
	 */
	public static JetRptObject getCrosstabLevelComponentBySubObject(
			JetRptObject thisComponent, String[] typeStrings) {

		// The starting component is tested first; the report itself is never tested, and reaching
		// it gives null.
		while (!(thisComponent instanceof JetRptReport)) {
			if (matchComponentType(thisComponent, typeStrings) != -1) {
				return thisComponent;
			}
			thisComponent = (JetRptObject) thisComponent.getParent();
		}
		return null;
	}

	/**
	 * Returns the first group panel among the children of the area's
	 * great-grandparent.
	 */
	public static JetRptObject getGroupByAreaLink(JetRptObject thisComponet) {
		// Returns null for a null argument or anything that is not a JetRptArea.
		if (thisComponet == null)
			return null;

		if (!(thisComponet instanceof JetRptArea)) {
			return null;
		}

        // Climbs two parents from the area and then takes the children of the third parent; the
        // first JetRptGroupPanel among them is returned, or null if there is none.
        JetRptObject parent = (JetRptObject)thisComponet.getParent();
        parent = (JetRptObject)parent.getParent();
        Vector vec = parent.getParent().getChildren();
		JetRptObject obj = null;

		for (int i = 0; i < vec.size(); i++) {
			Object item = vec.get(i);
			if (item instanceof JetRptGroupPanel) {
				obj = (JetRptObject) item;
				break;
			}
		}
		return obj;
	}

	/**
	 * Returns the type index of the component if its type is among the given
	 * types, otherwise -1.
	 */
	private static int matchComponentType(JetRptObject source, String[] types) {
		// Example: types {"CrossTab"} gives {0}; a JetRptCTCrossTab classifies as 0 and the method
		// returns 0, while a chart (1) returns -1.
		int[] typeCodes = getComponentTypeIndexes(types);
		int retvalue = -1;

		int ti = getComponentTypeIndex(source);
		// A component of no known type returns -1 at once, even when the type list has unknown
		// names that also map to -1.
		if (ti != -1) {
			for (int i = 0; i < typeCodes.length; i++) {
				if (ti == typeCodes[i]) {
					retvalue = ti;
					break;
				}
			}
		}

		return retvalue;
	}

	/**
	 * Returns the crosstab DB field on the same axis and at the same depth as
	 * the given header title field.
	 */
	public static JetRptCTDBField getCTDBFieldFromCTHDTitle(
			JetRptCTHdDBTitleField tm, JetRptCTCrossTab cc) {
		// With no crosstab given, the nearest enclosing crosstab is found by walking up from the
		// title field; without one the result is null.
		if (cc == null) {
			cc = (JetRptCTCrossTab) getCrosstabLevelComponentBySubObject(tm,
					new String[] { "CrossTab" });
			if (cc == null)
				return null;
		}

		// The DB field must be on the same axis (X or Y header) and at the same depth as the
		// title; the first such direct child of the crosstab is returned.
		boolean isXHeader = tm.getIsXHeader(null);
		int depth = tm.getDepth(null);

		Vector tcomps = cc.getChildren();
		for (int i = 0; i < tcomps.size(); i++) {
			JetRptObject ts = (JetRptObject) tcomps.get(i);

			if (ts instanceof JetRptCTDBField
					&& ((JetRptCTDBField) ts).getIsXHeader(null) == isXHeader
					&& ((JetRptCTDBField) ts).getDepth(null) == depth) {
				return (JetRptCTDBField) ts;
			}

		}
		return null;
	}

	/** Returns the DB fields of the crosstab. */
	public static Vector getUsedDimensionByCrosstab(JetRptCTCrossTab cc) {
		// Only direct children of the crosstab are checked, and their order is kept.
		Vector dimensions = new Vector();

		Vector tcomps = cc.getChildren();
		for (int i = 0; i < tcomps.size(); i++) {
			JetRptObject ts = (JetRptObject) tcomps.get(i);
			if (ts instanceof JetRptCTDBField) {
				dimensions.add(ts);
			}
		}
		return dimensions;
	}

	/** Returns the aggregate fields of the crosstab. */
	public static Vector getUsedMeasureByCrosstab(JetRptCTCrossTab cc) {
		// Only direct children are checked, in their order.
		Vector measures = new Vector();

		Vector tcomps = cc.getChildren();
		for (int i = 0; i < tcomps.size(); i++) {
			JetRptObject ts = (JetRptObject) tcomps.get(i);
			if (ts instanceof JetRptCTAggField) {
				measures.add(ts);
			}
		}
		return measures;
	}

	/**
	 * Chooses the overload by the runtime type, with DSPicture tested before DSField; any other
	 * result type has no link.
	 */
	public static boolean hasLink(JRObjectResult rx) {
		if (rx instanceof DSPicture)
			return hasLink((DSPicture) rx);
		else if (rx instanceof DSField)
			return hasLink((DSField) rx);
		else if (rx instanceof DSArea)
			return hasLink((DSArea) rx);
		else
			return false;
	}

	/**
	 * A field has a link when its "Link" property is present and not empty.
	 */
	public static boolean hasLink(DSField thedx) {
		JetLink jl = (JetLink) thedx.getPropertyByName("Link");
		boolean retvalue = (jl != null && !jl.isEmpty());
		// Crosstab fields also need every value passed to the linked report; a null entry or an
		// entry with a null value makes the result false. A null list of values does not change
		// the result.
		if (retvalue && thedx instanceof DSCTField) {
			List link = runTimeTools.getLinkReportValues(((DSCTField) thedx));
			if (link != null) {
				for (int i = 0; i < link.size(); i++) {
					DbValueComparer d = (DbValueComparer) link.get(i);
					if (d == null || d.getValue() == null) {
						return false; //pass value incompletely
					}
				}
			}
		}
		return retvalue;
	}

	/**
	 * Reads the picture's "Link" property and reports whether it is non-empty; a null picture has
	 * no link.
	 */
	public static boolean hasLink(DSPicture dsp) {
		if (dsp == null)
			return false;
		JetLink jl = (JetLink) dsp.getPropertyByName("Link");
		return !jl.isEmpty();
	}

	public static boolean hasLink(DSArea dsp) {
		// True only for a non-null area whose "Link" property is not empty.
		return (dsp != null && !((JetLink)dsp.getPropertyByName("Link")).isEmpty());
	}

    /**
     * 判断是否为自己link
     */
    public static boolean isLinkSelf(DHTMLRptSet thyeHRptSet, JetLink jl,
            String toreportName)
    {
        boolean isSelf = false;
        // Only links that point to a report can be self links; any other link gives false.
        if (jl != null && jl.linkReport()) {
            String[] link = JetRptField.parseRptName(jl.getReportName());
            // Drops any path from the report set name, so "/x/y/set.cls" becomes "set.cls"; a name
            // without '/' is used whole because lastIndexOf gives -1.
            String toThis = thyeHRptSet.getReportSetName().substring(
                    thyeHRptSet.getReportSetName().lastIndexOf('/') + 1);
            // Both the report set part and the report part parsed from the link must equal this
            // report set and the target report name.
            isSelf = link != null && link[0].equals(toThis)
                    && link[1].equals(toreportName);
        }
        return isSelf;
    }

	/**
	 * Only pictures and fields can have a detail report; any other result type gives false.
	 */
	public static boolean hasDetail(JRObjectResult rx) {
        boolean hasDetail = false;
        if (rx instanceof DSPicture) {
            hasDetail = hasDetail((DSPicture) rx);
        } else if (rx instanceof DSField) {
            hasDetail = hasDetail((DSField) rx);
        }

		return hasDetail;
	}

	/**
	 * True when the "DetailReport" property holds a non-empty string; a missing property or an
	 * empty string gives false.
	 */
	public static boolean hasDetail(DSField dx) {
		Propertiable p = dx.getPropertyByName("DetailReport");
		String dp = null;
		if (p != null)
			dp = (String) p.getObject();
		return !(dp == null || dp.length() <= 0);
	}

	public static boolean hasDetail(DSPicture dx) {
		Propertiable p = dx.getPropertyByName("DetailReport");
		String dp = null;
		if (p != null)
			dp = (String) p.getObject();
		return !(dp == null || dp.length() <= 0);
	}

	/**
	 * Get the Crosstab_HD fields only
	 */
	public static Vector getCTHdDbFilelds(JetRptCTCrossTab cc) {
		// Starts from all DB fields of the crosstab and keeps only the header DB fields.
		Vector filelds = getUsedDimensionByCrosstab(cc);

		// Walks backwards so that removing an element does not shift the elements not yet visited.
		for (int i = filelds.size() - 1; i >= 0; i--) {
			if (!(filelds.get(i) instanceof JetRptCTHdDBField))
				filelds.remove(i);
		}

		return filelds;
	}

	/**
	 * Copies two levels: the outer vector and each row vector are cloned, so changing a cell of a
	 * copied row leaves the original row alone, while the cell values themselves are shared.
	 */
	static Vector copyRows(Vector rows) {
		Vector tmp = (Vector) rows.clone();
		for (int i = 0; i < tmp.size(); i++) {
			tmp.setElementAt(((Vector) tmp.get(i)).clone(), i);
		}
		return tmp;
	}

	/**
	 * Marks the row as joined by AND and inserts it at the top of the rows and
	 * after each row joined by OR.
	 */
	static void insertFilterRow(Vector rows, Vector row) {
		// Slot 4 of a filter row holds its joiner (AND, OR or END); the new row is always joined
		// by AND.
		row.set(4, DHTMLConstant.AND);
		// The same row object is inserted at each position, not a copy of it.
		rows.insertElementAt(row, 0);
		// Distributes the row over the OR-separated groups. Example: [A(OR), B(END)] becomes [R,
		// A, R, B], meaning R AND A OR R AND B.
		for (int i = 1; i < rows.size(); i++) {
			if (((String) ((Vector) rows.get(i)).get(4))
					.equals(DHTMLConstant.OR)) {
				// Steps past the row just inserted, whose joiner is AND, so the loop goes on with
				// the next original row.
				i++;
				rows.insertElementAt(row, i);
			}
		}
	}

	/**
	 * Replaces the current filter rows by two copies of them joined by OR, the
	 * first one combined with the visible filter row, the second one with the
	 * hidden filter row.
	 */
	private static Vector combineFilterRows(Vector currentFilter,
			Vector hiddenFilter, Vector visibleFilter) {
		// Two separate copies are needed because each half gets a different extra row.
		Vector vc = RptToolkit.copyRows(currentFilter);
		Vector vC = RptToolkit.copyRows(currentFilter);
		// The caller's vector is emptied and refilled, so the result is the same object that was
		// passed in.
		currentFilter.clear();
		// Both extra rows have slot 4 set to AND by insertFilterRow.
		RptToolkit.insertFilterRow(vc, visibleFilter);
		RptToolkit.insertFilterRow(vC, hiddenFilter);
		((Vector) vc.lastElement()).set(4, DHTMLConstant.OR);
		currentFilter.addAll(vc);
		currentFilter.addAll(vC);
		return currentFilter;

	}

	/** Builds the filter expression of the component for the selected values. */
	public static IExpression getTopNIExpression(DesignService ds,
			String sessionID, String rptName, String dataSetID,
			String compName, String fldName, Vector filterValue, String dbFldName)
			throws Exception {
		String dataSetId = RptToolkit.getDatasetIdByComName(ds, rptName,
				dataSetID, compName, fldName);
		IExpression iExp = null;
		String dbFldType = "";
		// The field kind is passed on to each FilterCondition, marking the column as a formula or
		// a DB field.
		if (ds.isFormula(rptName, dataSetId, dbFldName)) {
			dbFldType = "formula";
		} else {
			dbFldType = "dbfiled";
		}

		// The last element of filterValue is examined and, if it is a Boolean, removed from the
		// caller's vector; its value is not read.
		int index = filterValue.size() - 1;
		Object data = filterValue.get(index);
		Vector v = new Vector();
		// A trailing Boolean adds an isnull condition, joined by OR when other values remain and
		// by END when it is the only one.
		if (data instanceof Boolean) {
			filterValue.remove(index);
			v.add(new FilterCondition(dbFldName, "isnull", "",
					filterValue.size() > 0 ? "OR" : "END", dbFldType));
		}
		// The column's SQL type decides the form: an "in" list for most types, a chain of "eq"
		// conditions for Boolean types.
		if (filterValue.size() > 0) {
			int theSqlType = ds.getResourceSqlTypeForDataset(rptName,
					dataSetID, RptToolkit.getDatasetIdByComName(ds, rptName,
							dataSetID, compName, fldName), dbFldName, compName);
	        // Example: values {"A", "B", TRUE} give "isnull OR" followed by "in [A, B] END". The
	        // values are converted to a String[] here.
	        if (!DataTools.isBooleanSQLType(theSqlType)) {
	            v.add(new FilterCondition(dbFldName, "in",
	                    (String[]) filterValue
	                            .toArray(new String[0]), "END",
	                    dbFldType));
	        } else {
				// Each value gets its own eq condition, joined by OR, with END on the last one.
				for (int i = 0; i < filterValue.size(); i++) {
					v.add((new FilterCondition(dbFldName, "eq", filterValue.get(i),
								i == filterValue.size() - 1 ? "END" : "OR", dbFldType)));
				}
			}
		}
		if (v.size() > 0) {
			iExp = FilterToolkit.getFilterExpression(v);
		}
		// The component's current browse expression, if any, is kept and ANDed with the new
		// condition; when only one of the two exists it is used alone.
		IExpression iExp2 = getExpression(ds, rptName, dataSetID, compName, fldName);
		if (iExp2 != null) {
			if (iExp == null) {
				iExp = iExp2;
			} else {
				iExp = FilterToolkit.createBinaryLogicExpression(iExp2, iExp,
						"AND");
			}
		}
		return iExp;
	}

	/** Returns the simple filter conditions of the component as rows. */
	public static Vector getFilterConditions(DesignService ds,String sessionid, String rptName, String dataSetId,
			String componentName, String mappingName) {
		Vector vResult = null;
		// The expression is read from the service's own design service, not from the ds argument.
		DHTMLService dhtml = DHTMLService.getInstance();
		DHTMLSession dSession = dhtml.getDHTMLSession(sessionid);
		try {
			IExpression iExpr = getExpression(dhtml.ds, rptName, dataSetId,
					componentName, mappingName);
			String[][] bcolumns = BSFilterScene.buildColumnList(sessionid,
					rptName, dataSetId, componentName, mappingName);
			BSFilterEditor editor = new BSFilterEditor(dSession
					.getSceneContainer(), bcolumns, iExpr, rptName, dataSetId,
					componentName, mappingName);
			// A temporary filter editor parses the current expression into a condition tree; it is
			// destroyed on both branches once its root has been read.
			Condition root = editor.getNormalModeEditor()
					.getRootCondition();
			if (root != null) {
				vResult = new Vector();
				// Flattens the tree into rows; the logic of the groups is not kept, and every row
				// is joined by END.
				collectConditions(vResult, root);
				editor.destroy();
			} else {
				editor.destroy();
				return null;
			}
		} catch (Exception e) {
			// Any failure is logged and reported as null, the same result as having no conditions.
			if (JDLog.isError(3)) {
				JDLog.error(3, 3910017, e);
			}
			return null;
		}
		return vResult;
	}

	private static void appendConditionRow(Vector vResult, Condition condition) {
		// Row layout: an empty slot, the column, the operator name, the value, and the joiner
		// "END" in slot 4, the same joiner slot that insertFilterRow uses.
		Vector vRow = new Vector(5);
		vRow.add("");
		vRow.add(condition.getColumn());
		vRow.add(getOperatorName(condition));
		vRow.add(getConditionValue(condition));
		vRow.add("END");
		vResult.add(vRow);

	}

	/**
	 * Each entry of the condition's values is a String[] whose first element is used.
	 */
	private static Object getConditionValue(Condition condition) {
		Vector vValues = condition.getValues();
		if (vValues != null) {
			int size = vValues.size();
			if (size == 1) {
				// One value is returned as a plain String and several as a String[]; an empty or
				// missing list gives null.
				return ((String[]) vValues.get(0))[0];
			} else if (size > 1) {
				String[] arr = new String[size];
				for (int i = 0; i < size; i++) {
					arr[i] = ((String[]) vValues.get(i))[0];
				}
				return arr;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Maps the condition's numeric operator code to the operator name used in filter rows; a code
	 * missing from the switch gives null.
	 */
	private static String getOperatorName(Condition condition) {
		// operator codes of Condition
		switch (condition.get_operate()) {
		case 14:
			return "between";
		case 4:
			return "eq";
		case 6:
			return "geq";
		case 5:
			return "gt";
		case 10:
			return "in";
		case 17:
			return "isnotnull";
		case 16:
			return "isnull";
		case 8:
			return "leq";
		case 7:
			return "lt";
		case 9:
			return "neq";
		case 15:
			return "notbetween";
		case 11:
			return "notin";
		default:
			return null;
		}

	}

	/**
	 * Depth-first: logic groups are only descended into, and each leaf condition becomes one row
	 * in tree order.
	 */
	private static void collectConditions(Vector vResult, Condition root) {
		if (root.isLogicGroup()) {
			for (int i = 0; i < root.childrenSize(); i++) {
				collectConditions(vResult, root.getChild(i));
			}
		} else {
			appendConditionRow(vResult, root);
		}

	}

	/** Returns the sortable sort conditions of the component as {column, order} pairs. */
	public static String[][] getSortConditions(DesignService ds,
			String sessionID, String rptName, String dataSetID,
			String compName, String colName) throws JRScheduleException {

		String[][] rVal = null;
		JetRptReport reportObj = null;
		// Without a component name the report is taken straight from the report set; these lookups
		// sit outside the try, so their JRScheduleException reaches the caller.
		if (compName == null) {
			reportObj = ds.getReportSetById(rptName).getReport(dataSetID);
		} else {
			reportObj = ds.getReport(rptName, dataSetID, compName);
		}

		JetRptObject comp = getComponentByName(reportObj, colName);
		try {
			// A crosstab header field has at most one sort, built from its orderby column and
			// sortOrder code.
			if (comp instanceof JetRptCTHdDBField) {
				JetRptCTHdDBField c = (JetRptCTHdDBField) comp;
				int orderType = ((Number) c.sortOrder.get()).intValue();
				String colNm = c.orderby.get();
				// An empty orderby column or order code 3 means there is no sort; code 0 is
				// ascending and any other code descending.
				if (colNm.equals("") || orderType == 3) {
					return null;
				}
				String order = null;
				if (orderType == 0) {
					order = DHTMLConstant.ASCENDING;
				} else {
					order = DHTMLConstant.DESCENDING;
				}
				rVal = new String[][] { { colNm, order } };
			} else if (comp instanceof JetRptGroupPanel) {
				JetRptGroupPanel c = (JetRptGroupPanel) comp;
				// A group panel keeps the columns and their orders in two parallel vectors, where
				// each order is matched against "ASCENDING" without regard to case.
				Vector vFieldName = (Vector) c.sortBy.get();
				Vector vOrder = (Vector) c.sortOrder.get();
				if (vFieldName == null) {
					return null;
				}
				int size = vFieldName.size();
				if (size == 0) {
					return null;
				}
				rVal = new String[size][2];
				for (int i = 0; i < size; i++) {
					rVal[i][0] = (String) vFieldName.get(i);
					rVal[i][1] = (((String) vOrder.get(i))
							.equalsIgnoreCase("ASCENDING")) ? DHTMLConstant.ASCENDING
							: DHTMLConstant.DESCENDING;
				}
			} else {
				if ((comp instanceof JetRptSectionObject)
						|| (comp instanceof JetRptNewTable)) {
					// Section objects and new tables read their sorts from the sort container used
					// for browse actions; an empty or missing container means no sorts.
					JetRptSortContainer sortC = ds.getSortContainerForBrowseAction(rptName,
							dataSetID, compName, colName);
					if (sortC == null || sortC.size() == 0) {
						return null;
					}
					Vector v = sortC.getChildren();
					rVal = new String[v.size()][2];
					for (int i = 0; i < v.size(); i++) {
						JetRptSort sort = (JetRptSort) v.get(i);
						rVal[i][0] = sort.getColumn();
						rVal[i][1] = (sort.getOrder() == 0) ? DHTMLConstant.ASCENDING
								: DHTMLConstant.DESCENDING;
					}
				} else {
					// Any other component has its sorts derived from its browse expression; a
					// conversion failure is rethrown as JDException and ends in the outer catch.
					IExpression expr = getExpression(ds, rptName, dataSetID, compName, colName);
					if (expr != null) {
						try {
							rVal = DExpression.toSortConditions(expr);
						} catch (ConditionException e) {
							if (JDLog.isError(2)) {
								JDLog.error(2, e);
							}
							throw new JDException(e);
						}
					}
				}

			}
			// Keeps only the columns that checkCanSort accepts, in their original order; the
			// result can be an empty array.
			if (rVal != null) {
				Vector vResult = new Vector();
				for (int i = 0; i < rVal.length; i++) {
					String dbName = rVal[i][0];
					// Arguments are passed in checkCanSort's order, with the component name before
					// the data set ID.
					if (checkCanSort(ds, sessionID, rptName, compName, dataSetID, colName,
							dbName)) {
						vResult.add(rVal[i]);
					}
				}
				String[][] tmp = new String[vResult.size()][2];
				for (int i = 0; i < vResult.size(); i++) {
					tmp[i] = (String[]) vResult.get(i);
				}
				rVal = tmp;
			}
			return rVal;
		} catch (Exception e) {
			// Failures after the report lookup are logged and give null, the same as no sort.
			if (JDLog.isError(3)) {
				JDLog.error(3, 3910234, e);
			}
			return null;
		}
	}

	/**
	 * Returns the sort state of the column.
	 * 
	 * @return int state ASCENDING = 0; DECENDING = 1; UNSORT = 2;
	 */
	public static int getSortColState(DesignService ds, String sessionID, String rptName,
			String dataSetID, String compName, String colName, String dbName) {
		String[][] sortConditions = null;

		try {
			sortConditions = RptToolkit.getSortConditions(ds, sessionID,
					rptName, dataSetID, compName, colName);
		} catch (JRScheduleException e) {
			if (JDLog.isError(3)) {
				JDLog.error(3, e);
			}
		}
		// Returns 0 or 1 for the first condition whose column matches dbName without regard to
		// case, and 2 when none matches or the conditions could not be read.
		if (sortConditions != null) {
			for (int m = 0; m < sortConditions.length; m++) {
				if (sortConditions[m][0].equalsIgnoreCase(dbName)) {
					return sortConditions[m][1]
							.equalsIgnoreCase(DHTMLConstant.ASCENDING) ? 0 : 1;
				}
			}
			return 2;
		} else {
			return 2;
		}
	}

	public static String getDatasetIdByComName(DesignService ds,
			String rptName, String dataSetId, String compName,
			String fldName) throws JRScheduleException {
		JetRptReport childReport = null;
		// Same report lookup as getSortConditions: by component when a name is given, otherwise
		// straight from the report set.
		if (compName != null) {
			childReport = ds.getReport(rptName, dataSetId, compName);
		} else {
			childReport = ds.getReportSetById(rptName).getReport(dataSetId);
		}
		JetRptObject field = RptToolkit.getComponentByName(childReport, fldName);
		return RptToolkit.getDataSet(field);
	}

	/**
	 * Returns the mapping names of a dataset or of a component, leaving out
	 * BLOB and array columns.
	 */
	public static String[] getMappingNames(DesignService ds, String rptName, String dataSetID, String sourceName,
			String compName, boolean fromDataSet) throws JRScheduleException {
		String[] mappingNames = null;
		String datasetID;
		// With fromDataSet, sourceName is itself the data set ID; otherwise it names a component
		// and the data set is resolved from that component.
		if (fromDataSet) {
			mappingNames = ds.getMappingNamesInDataSet(rptName,
					dataSetID, sourceName, compName);
			datasetID = sourceName;
		} else {
			mappingNames = ds.getMappingNamesInComponent(rptName,
					dataSetID, sourceName, compName);
			datasetID = getDatasetIdByComName(ds, rptName, dataSetID,
					compName, sourceName);
		}
		if (mappingNames == null) {
			return null;
		} else {
			// Despite its name, remove collects the mapping names that are kept.
			Vector remove = new Vector();
			for (int i2 = 0; i2 < mappingNames.length; i2++) {
				int type = ds.getResourceSqlTypeForDataset(
						rptName, dataSetID, datasetID, mappingNames[i2], compName);
				boolean isArray = ds.isArray(rptName, dataSetID, datasetID, mappingNames[i2], compName);
				// BLOB columns, array columns and null names are left out.
				if (type == Types.BLOB || isArray
						|| mappingNames[i2] == null) {
					continue;
				}
				remove.add(mappingNames[i2]);

			}
			// An empty array, not null, when every name was left out; null is returned only when
			// the design service gives no names.
			if (remove.size() == 0) {
				return new String[0];
			}
			return (String[]) remove.toArray(new String[remove.size()]);

		}
	}

	/** Checks whether the column can be sorted on the component. */
	public static boolean checkCanSort(DesignService ds, String sessionID, String reportName, String compName, String dataSetID, String fldName,
			String dbFldName) throws JRScheduleException {
		// The component named by fldName must first be among the sort components the data info
		// reports for this report, data set and component.
		if (!isInVector(DHTMLService.getInstance().getDHTMLDataInfo()
				.getSortComponents(reportName, dataSetID, compName), fldName)) {
			return false;
		}
		// The column must then appear in the first column of the sortable mapping names.
		String[][] sortComp = DisplayNames.getCanSortMappingNamesAndDisplayNames(sessionID, reportName, dataSetID, compName, fldName, false);
		return containsValue(sortComp, dbFldName, 0);
	}

	/**
	 * Checks whether the column can be filtered on the component.
	 */
	public static boolean checkCanFilter(DesignService ds, String sessionID, String rptName, String dataSetID, String compName, String fldName,
			String dbFldName) throws JRScheduleException {
		String[][] filterComp = DisplayNames.getCanFilterMappingNamesAndDisplayNames(sessionID, rptName, dataSetID, compName, fldName, false);
		return containsValue(filterComp, dbFldName, 0);
	}

	private static boolean containsValue(String[][] arr,
			String value, int index) {
		// Null or short rows are skipped, so a missing table or a missing column gives false
		// rather than an exception.
		if (arr == null || arr.length == 0) {
			return false;
		}
		for (int i = 0; i < arr.length; i++) {
			if (arr[i] != null && arr[i].length > index) {
				if (arr[i][index] != null && arr[i][index].equals(value)) {
					return true;
				}
			}
		}

		return false;
	}

	/** to check if the string is in the vector or not */
	public static boolean isInVector(String[] vector, String string) {
		// Null entries are skipped, and a null search string never matches.
		if (vector != null && vector.length != 0) {
			for (int i = 0; i < vector.length; i++) {
				String tmp = vector[i];
				if (tmp != null && tmp.equals(string)) {
					return true;
				}
			}
		}

		return false;
	}

	/** to check if the string is in the vector or not */
	public static boolean isInVector(Vector vector, String string) {
		if (vector != null && vector.size() != 0) {
			String tmp = null;
			for (int i = 0; i < vector.size(); i++) {
				tmp = (String) vector.get(i);
				if (tmp != null && tmp.equals(string)) {
					return true;
				}
			}
		}

		return false;
	}

	public static boolean checkCanSearch(DesignService ds, String sessionId, String rptName, String dataSetId, String compName, String fldName, String dbFldName) throws JRScheduleException {
		// Searching needs the column among the component's DB field mapping names and also
		// filterable.
		if (!isInVector(ds.getRptDbFieldMappingNames(rptName, dataSetId, compName), dbFldName))
			return false;

		return checkCanFilter(ds, sessionId, rptName, dataSetId, compName, fldName, dbFldName);
	}

	/**
	 * Checks whether the component has a filter condition on the column.
	 */
	public static boolean checkCanFilterClear(DesignService ds, String sessionId, 
			String rptName, String dataSetId, String compName, String fldName,
			String dbFldName) {
		// Builds a temporary editor over the current expression only to ask whether the column has
		// a condition; any failure gives false.
		try {
			IExpression iexpr = getExpression(ds, rptName, dataSetId, compName,
					fldName);
			DHTMLSession session = DHTMLService.getInstance().getDHTMLSession(sessionId);
			UISceneContainer container = session.getSceneContainer();
			String[][] columnList = BSFilterScene.buildColumnList(sessionId, rptName, dataSetId, compName, fldName);
			BSFilterEditor editor = new BSFilterEditor(container, columnList, iexpr, rptName, dataSetId, compName, fldName);
			boolean canClear = editor.haveColumnCondition(dbFldName);
			editor.destroy();
			return canClear;
		} catch (Exception e) {
			// the column is treated as not clearable
		}
		return false;
	}

	/**
	 * Removes the filter conditions on the column and returns the resulting
	 * expression.
	 */
	public static IExpression filterClearByCol(DesignService ds, String sessionId, 
			String rptName, String dataSetId, String compName, String fldName,
			String dbFldName) throws Exception {
		// Works on a temporary editor. The returned expression lacks the column's conditions, but
		// it is not applied here, and failures reach the caller.
		IExpression iexpr = getExpression(ds, rptName, dataSetId, compName, fldName);
		DHTMLSession session = DHTMLService.getInstance().getDHTMLSession(sessionId);
		UISceneContainer container = session.getSceneContainer();
		String[][] columnList = BSFilterScene.buildColumnList(sessionId, rptName,
				dataSetId, compName, fldName);
		BSFilterEditor editor = new BSFilterEditor(container,
				columnList, iexpr, rptName, dataSetId, compName, fldName);
		editor.removeColumn(dbFldName);
		IExpression resultIEx = editor.toIExpression();
		editor.destroy();
		return resultIEx;
	}

	public static IExpression getExpression(DesignService ds, String rptName, String dataSetId, String compName, String fldName) throws JRScheduleException {
		JetRptReport report = ds.getReport(rptName, dataSetId,
				compName);

		JetRptObject comp = getComponentByName(report, fldName);
		// Only data containers and data sets have a browse expression; any other component, or a
		// missing one, gives null.
		if (comp instanceof JetRptDataContainer
				|| comp instanceof JetRptDataSet) {
			return ds.getIExpressionForBrowseAction(rptName,
					dataSetId, compName, fldName);
		} else {
			return null;
		}
	}

	public static int getDatasetValuesList(DesignService ds, 
			String sessionID, String rptName, String dataSetID,
			String compName, String fldName, String dbFldName, int offSet,
			int blockSize, List result) {
		// Always throws; component values are read through getComponentValuesList.
		throw new UnsupportedOperationException(
				"The method will not be invoked.");
	}

	/**
	 * Fills the result with the distinct values of the column in the component.
	 * 
	 * @param current
	 *            true - current values, false - original values.
	 * @return the offset of the fetched block, or -1 if no values could be
	 *         fetched.
	 */
	public static int getComponentValuesList(DesignService ds, String sessionID, String rptName, String dataSetId, String compName, String fldName, String dbFldName,
			int offset, int blockSize, List result, boolean current) {
		try {
			// The value list returned by the service carries two leading entries: the second is
			// parsed as the total count, and the values themselves start at index 2.
			List values = null;
			if (current) {
				values = ds
						.getCurrentValueListForComp(rptName, dataSetId, fldName, dbFldName, offset, blockSize, compName);
			} else {
				values = ds
						.getOriginalValueListForComp(rptName, dataSetId, fldName, dbFldName, offset, blockSize, compName);
			}
			// The result is cleared only after the fetch succeeds, so if the fetch throws, result
			// keeps its earlier contents and -1 is returned.
			result.clear();
			if (values == null || values.size() < 2) {
				return -1;
			}
			
			// When the first entry is "0" and the offset is not zero, the fetch is repeated from
			// offset 0 and that outcome is returned.
			if (values.get(0).equals("0") && offset != 0) {
				return RptToolkit.getComponentValuesList(ds, sessionID, rptName, dataSetId,
						compName, fldName, dbFldName, 0, blockSize, result, current);
			}

			if (values.size() == 2) { // no values in this block
				int totalcount = Integer.parseInt((String) values.get(1));
				
				// An empty block is accepted when the offset is within the total, at the start, or
				// the total is zero. Otherwise the last block is fetched: a total of 100, block
				// size 20 and offset 150 retry at offset 81.
				if (offset < totalcount || offset == 0 || totalcount == 0) {
                    return offset;
                }
                // the offset is past the end, fetch the last block
                int newOffSet = totalcount - blockSize + 1;
                // Small totals would give a negative offset, for example a total of 5 with block
                // size 20 gives -14, so it is clamped to 0.
                if (newOffSet < 0) {
                    newOffSet = 0;
                }
                return RptToolkit.getComponentValuesList(ds, sessionID, rptName, dataSetId, compName, fldName,
                        dbFldName, newOffSet, blockSize, result, current);

			} else {
				// Copies only the values, skipping the two leading entries, and returns the offset
				// the block was fetched at.
				for (int i = 2; i < values.size(); i++) {
					result.add(values.get(i));
				}

				return offset;
			}
		} catch (Throwable e) {
			if (JDLog.isError(2)) {
				JDLog.error(2, e);
			}
		}
		// Any Throwable, including a total count that does not parse, is logged and gives -1.
		return -1;
	}

	/**
	 * Returns the supported encodings.
	 */
	public static String[][] getSupportedEncoding() {
		// Delegates to APIUtil.getSupportedEncodings.
		return APIUtil.getSupportedEncodings();
	}

	public static void pushFilterParam(DHTMLRptSet thisRptSet, Hashtable ht) {
		List list = null;
		list = thisRptSet.getFilterParam();
		// Appends to the report set's existing list, creating one if needed, and stores it back,
		// so filter parameters keep the order they were pushed in.
		if (list == null) {
			list = new ArrayList();
		}
		list.add(ht);
		thisRptSet.setFilterParam(list);
	}

	public static List getAllFilterParam(DHTMLRptSet hRptset) {
		return hRptset.getFilterParam();
	}

	public static void pushSortParam(DHTMLRptSet thisRptSet, Hashtable ht) {
		List list = null;
		list = thisRptSet.getSortParam();
		// Same as pushFilterParam, for sort parameters.
		if (list == null) {
			list = new ArrayList();
		}
		list.add(ht);
		thisRptSet.setSortParam(list);
	}

	public static List getAllSortParam(DHTMLRptSet hRptset) {
		return hRptset.getSortParam();
	}

	/**
	 * Check if this component can create new filters on the specific column.
	 */
	public static boolean checkCanDoFilterByComponent(JetRptObject comp,
			JetRptObject curConditionObj, String fieldname, String[] typeStrings) {
		JetRptObject obj = comp;
		boolean ret = false;
		String tmpname = null;

		// Walks up from the component itself to the nearest section object, new table or report.
		while (!(obj instanceof JetRptSectionObject)
				&& !(obj instanceof JetRptNewTable)
				&& !(obj instanceof JetRptReport)) {
			obj = (JetRptObject) obj.getParent();
		}
		// A section object with no nested panel gets no type name, so it can never pass the check
		// below.
		tmpname = getComponentTypeString(obj);
		if (JDLog.isAd())
			JDLog.print("tmpname=" + tmpname);

		for (int i = 0; i < typeStrings.length; i++) {
			// The names are compared exactly, with case, unlike matchComponentType; the column
			// must also be found in the subtree of the component reached above.
			if (tmpname != null && tmpname.equals(typeStrings[i])) {
				if (findCanDoFilterDBFieldObj(obj, fieldname)) {
					ret = true;
					break;
				}

			}
		}
		return ret;

	}

	public static boolean findCanDoFilterDBFieldObj(JetRptObject rptObj,
			String curConditionField) {
		Vector v = null;
		if (rptObj == null) {
			return false;
		}
		v = rptObj.getChildren();
		JetRptObject obj = null;
		JetRptField field = null;
		if (v != null) {
			// Depth-first search of the subtree for a report field whose column name equals the
			// given one once both are trimmed.
			for (int i = 0; i < v.size(); i++) {
				obj = (JetRptObject) v.elementAt(i);
				if (obj instanceof JetRptField) {
					field = (JetRptField) obj;
					String fieldName = field.getColumnName(null);
					if (fieldName != null && curConditionField != null) {
						if (curConditionField.trim().equals(fieldName.trim())) {
							return true;
						}
					}

				}
				// Fields are searched into as well, since any object may have children.
				if (findCanDoFilterDBFieldObj(obj, curConditionField)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Throws an alert when an SQL statement label is added to a component
	 * whose query is an HDS query.
	 */
	public static void checkAddLableAvailability(String ic,
			String rptSetId, String rptId, JRObjectResult or)
			throws AlertMessage, JRScheduleException {

		// Only adding the "special_sqlstatement" label is checked; every other label passes.
		if (ic.equals("special_sqlstatement")) {
			JetRptObject obj = (JetRptObject)or.getTemplate();
			// The data set of the result's template decides; without a data set or a query
			// category the label is allowed.
			DataSet ds = ReportTools.getDataSet(obj);
			if (ds == null) {
				return;
			}
			String dataSourceID = ds.getDataSourceName();
			String queryName = ds.getQueryName();

			QueryCategory qc = DHTMLService.getInstance().ds
					.getQueryCategory(rptId,
							dataSourceID, queryName);
			if (qc == null) {
				return ;
			}
			// Adding the label to an HDS query raises an alert whose text comes from the report's
			// message factory.
			if (qc.isHDS()) {
				String s = WebActLogic.getMsgFactory(rptSetId, rptId,
						DHTMLService.getInstance()).getMessage("31012822");
				throw new AlertMessage(rptSetId, rptId, s);
			} else {
				return;
			}
		} else {
			return;
		}
		
	}

	public static String getGoToDetailTarget(JRObjectResult Tor,
			boolean navigationEnable) {
		// The default target opens a new window when navigation is enabled and stays in the
		// current frame otherwise.
		String s = navigationEnable ? "_blank" : "_self";
		DSTemplatible obj = Tor.getTemplate();
		String targetFrame = null;

		// Pictures, fields and maps read the "DetailTargetFrame" property; any other template
		// leaves the target empty.
		if (obj instanceof JetRptPicture) {
			JetRptPicture jrp = (JetRptPicture) obj;
			JetStringList jsl = (JetStringList) jrp
					.getPropertyByName("DetailTargetFrame");
			targetFrame = jsl.get();
		} else if (obj instanceof JetRptField) {
			JetRptField jrp = (JetRptField) obj;
			JetStringList jsl = (JetStringList) jrp
					.getPropertyByName("DetailTargetFrame");
			targetFrame = jsl.get();
		} else if (obj instanceof JetRptMap) {
			JetRptMap jrp = (JetRptMap) obj;
			JetStringList jsl = (JetStringList) jrp
					.getPropertyByName("DetailTargetFrame");
			targetFrame = jsl.get();
		} else {
			targetFrame = "";
		}

		// An empty target frame falls back to the default.
		if (targetFrame.equals("")) {
			return s;
		}
		return targetFrame;
	}

	public static String getLinkTarget(JRObjectResult or,
			boolean navigationEnable) {
		// Passes the same navigation default as getGoToDetailTarget, used when the link's target
		// setting asks for it.
		return getLinkTargetFrame(or, navigationEnable ? "_blank" : "_self");
	}

	private static String getLinkTargetFrame(JRObjectResult or, String s) {
		// Pictures and fields take their target settings from the template, while areas read them
		// from the rendered result; any other template gives an empty target.
		DSTemplatible obj = or.getTemplate();
		JetLink jl = null;
		JetEnumeration typeEn = null;
		JetString typeJS = null;

		if (obj instanceof JetRptPicture) {
			JetRptPicture jrp = (JetRptPicture) obj;
			jl = jrp.getLinkProperty();
			typeEn = jrp.linkURLTargetFrame;
			typeJS = jrp.cusTargetFrame;
		} else if (obj instanceof JetRptField) {
			JetRptField jrf = (JetRptField) obj;
			jl = jrf.getLinkProperty();
			typeEn = jrf.linkURLTargetFrame;
			typeJS = jrf.cusTargetFrame;
		} else if (obj instanceof JetRptArea) {
			JetRptArea jra = (JetRptArea) obj;
			jl = jra.getLinkProperty();
			typeEn = (JetEnumeration) or.getPropertyByName("LinkURLTargetFrame");
			typeJS = (JetString) or.getPropertyByName("CusTargetFrame");
		} else {
			return "";
		}

		// link type 3 stays in the current frame
		if (jl != null) {
			if (jl.getLinkType() == 3)
				return "_self";
		}

		// Maps the target enumeration to an HTML frame name; any value other than 0 to 5 gives an
		// empty string.
		switch (typeEn.intValue()) {
		case 0:
			return "_blank";
		case 1:
			return "_parent";
		case 2:
			return "_self";
		case 3:
			return "_top";
		case 4:
			// Value 4 uses the default chosen by the caller from the navigation setting.
			return s;
		case 5:
			// Value 5 uses the custom frame name stored on the component.
			return typeJS.get();
		default:
			return "";
		}
	}
	
	/**
	 * Returns a type code followed by the grouping columns, for example [CROSSTAB, [X columns], [Y
	 * columns]], or an empty vector for an unknown component.
	 */
	public static Vector getComponentStructure(JetRptReport report, String compName){
		Vector vReturn = new Vector();
		
		JetRptObject comp = RptToolkit.getComponentByName(report, compName);
		if(comp==null)
			return vReturn;
		
		Vector vCompID = null;
		// A table is described by the column names of all its group panels, found at any depth
		// through getSubComponents.
		if(comp instanceof JetRptTable){
			Vector vAll = new Vector();
			RptToolkit.getSubComponents(vAll, comp, new String[] { "GroupPanel" });
			vCompID = new Vector();
			for (Iterator it = vAll.iterator(); it.hasNext();) {
				// getSubComponents collects instance names
				JetRptGroupPanel grouppanel = (JetRptGroupPanel) RptToolkit.getComponentByName(comp, (String) it.next());
				// The group panel is looked up again by instance name, since getSubComponents
				// collects names rather than objects.
				vCompID.add(grouppanel.blColumnName.get());
			}
			vReturn.add(Integer.valueOf(TABLE));
			vReturn.add(vCompID);
		}else if(comp instanceof JetRptCTCrossTab){
			Vector vCrosstabHD = ((JetRptCTCrossTab)comp).getChildren();
			Vector vAllX = new Vector();
			Vector vAllY = new Vector();
			for(Iterator it = vCrosstabHD.iterator();it.hasNext();){
				Object o = it.next();
				if(o instanceof JetRptCTHdDBField){
					JetRptCTHdDBField hddbfield = (JetRptCTHdDBField)o;
					// Crosstab header DB fields are split by axis: X-header columns go in the
					// first list and the others in the second.
					if(hddbfield.bNIsXHeader){
						vAllX.add(hddbfield.blColumnName.get());
					}else{
						vAllY.add(hddbfield.blColumnName.get());
					}
				}
			}
			// A crosstab or chart with no columns adds nothing and returns an empty vector,
			// whereas tables always add their code.
			if(vAllX.size()>0 || vAllY.size()>0){
				vReturn.add(Integer.valueOf(CROSSTAB));
				vReturn.add(vAllX);
				vReturn.add(vAllY);
			}
		}else if(comp instanceof JetRptChartPlatform){
			// A chart is described by its category and series, each a list of at most one name.
			ChartDefinition chartdefinition = ((JetRptChartPlatform)comp).getChartDefinition();
            String category = chartdefinition.getCategory();
            String series = chartdefinition.getSeries();
            Vector vCategory = new Vector();
            Vector vSery = new Vector();
            if (category != null) {
                vCategory.add(category);
            }
            if (series != null) {
                vSery.add(series);
            }
            if(vCategory.size() > 0 || vSery.size()>0){
            	vReturn.add(Integer.valueOf(CHART));
                vReturn.add(vCategory);
                vReturn.add(vSery);
            }
		}else if(comp instanceof JetRptNewTable){
			// A new table is described by the column names of its group panels, in the order
			// getGroupPanels gives them.
			Vector groupPanels = ((JetRptNewTable)comp).getGroupPanels();
			Vector vAll = new Vector();
			for (Iterator it = groupPanels.iterator(); it.hasNext();) {
				JetRptTableGroup grouppanel = (JetRptTableGroup)it.next();
				vAll.add(grouppanel.blColumnName.get());
			}
			vReturn.add(Integer.valueOf(TABLE));
            vReturn.add(vAll); 
		}
		
		return vReturn;
	}
}
