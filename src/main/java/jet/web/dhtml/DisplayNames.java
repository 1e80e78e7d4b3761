/*
 * Turns the display name metadata that the DHTML service's ds object holds for each component into
 * the lookup tables the web viewer uses for filtering, sorting, hyperlink targets, conditional
 * formatting and search by value, and maps DB fields back to mapping names or labels. The public
 * getters fetch a DisplayNameInformation for a report, sheet, report group and component, keep
 * only the DisplayName entries the action allows, and pass the survivors to buildDisplayNameArray
 * or buildDynamicMeasureArray. Those two methods collapse the entries into String[][] rows of key,
 * label and, optionally, a type constant from getConstantByType. When isActionLimitedByDisplayName
 * is true, the flags on each name decide which entries survive; otherwise looser rules apply, and
 * the goto list is not built at all. All members are static and keep no state between calls.
 */
package jet.web.dhtml;

import com.jinfonet.util.JDLog;

import java.sql.Types;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import jet.datastream.DSDBField;
import jet.report.JetRptCTAggField;
import jet.report.JetRptDBField;
import jet.report.JetRptGroupPanel;
import jet.report.JetRptObject;
import jet.reportset.JetRptReport;
import jet.rptservice.api.exception.JRScheduleException;
import jet.rptservice.design.DisplayName;
import jet.rptservice.design.DisplayNameInformation;
import jet.web.dhtml.scene.filter.Tools;

public class DisplayNames
{
    //Build mappingName-->displayName array if user can filter
    public static String[][] getCanFilterMappingNamesAndDisplayNames(String sessionId, String reportFileName,
            String sheetName, String reportGroupId, String componentId, boolean onDataSet) throws JRScheduleException
    {
        // Returns null when the source has no display names, or when nothing survives the checks,
        // because buildDisplayNameArray returns null for an empty vector; otherwise it returns
        // rows of mapping name, label and type constant.
        DHTMLService dhtmlService = DHTMLService.getInstance();
        DHTMLSession dhtmlSession = dhtmlService.getDHTMLSession(sessionId);
        DisplayNameInformation displayNameInformation = null;
        // onDataSet selects the display names defined on the dataset; otherwise the ones defined
        // on the component are read.
        if (onDataSet)
        {
            displayNameInformation = dhtmlService.ds.getDisplayNameInfomationInDataSet(reportFileName, sheetName, componentId, reportGroupId);
        }
        else
        {
            RptToolkit.getDatasetIdByComName(dhtmlService.ds, reportFileName, sheetName, reportGroupId,
                    componentId);
            displayNameInformation = dhtmlService.ds.getDisplayNameInfomationInComponent(reportFileName, sheetName,
                    componentId, reportGroupId);
        }
        if (displayNameInformation == null || displayNameInformation.getDisplayNames().size() == 0)
        {
            return null;
        }
        else
        {
            boolean isSort = true;
            // customerLimit is true when the report restricts this action by display name, so each
            // entry's canFilter flag must be honoured.
            boolean customerLimit = displayNameInformation.isActionLimitedByDisplayName();
            Vector displayNames = displayNameInformation.getDisplayNames();
            Vector filtervec = new Vector();
            if (customerLimit)
            {
                // The information's alphabetic-order setting gates sorting only under the
                // restriction; unrestricted lists remain eligible, subject to the session's own
                // switch at the end.
                isSort = displayNameInformation.isAlphabeticOrder();
                for (int i = 0; i < displayNames.size(); i++)
                {
                    DisplayName displayName = (DisplayName) displayNames.get(i);
                    // An empty display name hides the column, but a null one is not equal to ""
                    // and still passes, later falling back to the BL display name or the mapping
                    // name. Columns whose SQL type Tools reports as unfilterable are dropped in
                    // both branches.
                    if (displayName.isCanFilter() && !"".equals(displayName.getDisplayName())
                            && !Tools.isUnfilterableSQLType(displayName.getSqlType()))
                    {
                        filtervec.add(displayName);
                    }
                }
            }
            else
            {
                for (int i = 0; i < displayNames.size(); i++)
                {
                    DisplayName displayName = (DisplayName) displayNames.get(i);
                    // Without the restriction, the canFilter flag on each name is ignored.
                    if (!"".equals(displayName.getDisplayName()) && !Tools.isUnfilterableSQLType(displayName.getSqlType()))
                    {
                        filtervec.add(displayName);
                    }
                }
            }
            // true adds a third column holding the type constant from getConstantByType.
            String[][] canFilterArray = buildDisplayNameArray(filtervec, true);
            // Sorting needs a non-null array, the alphabetic setting (or no restriction) and the
            // session's display name sort switch; the session also supplies the sort type.
            if (canFilterArray != null && isSort && dhtmlSession.isDisplayNameSort())
            {
                canFilterArray = DHTMLUtil.sortArray(canFilterArray, dhtmlSession.getFilterDisplayNameSortType());
            }
            return canFilterArray;
        }
    }

    public static String[][] getColNamesForConditionFormat(String sessionId, String reportFileName, String sheetName,
            String reportGroupId) throws JRScheduleException
    {
        // Collects the columns usable in a conditional format for the report group and removes
        // duplicates by condition-format column. The rows are keyed by that column rather than by
        // mapping name, carry a type constant, and are sorted with sort type 0 whenever the array
        // is non-null.
        DHTMLService dhtmlService = DHTMLService.getInstance();
        DisplayName[] displayNames = dhtmlService.ds.getColNamesForConditionFormat(sessionId, reportFileName,
                sheetName, reportGroupId);
        Vector filtervec = new Vector();
        for (int i = 0; i != displayNames.length; ++i)
        {
            filtervec.add(displayNames[i]);
        }
        boolean isSort = true;
        // Removing duplicates must happen before building, because buildDynamicMeasureArray keys a
        // Hashtable by the same column, and duplicates would overwrite one another's label and
        // type.
        filtervec = uniqueByConditionFormatColumn(filtervec);
        String[][] canFilterArray = buildDynamicMeasureArray(filtervec, true);
        if (canFilterArray != null && isSort)
        {
            canFilterArray = DHTMLUtil.sortArray(canFilterArray, 0);
        }
        return canFilterArray;
    }

    /**
     * Resolves the key a conditional format refers to. A non-empty CF string wins; otherwise
     * measures and dynamic measures use their BL column name, and every other name type uses its
     * mapping name. Example: a measure with an empty CF string and BL column Sales returns Sales,
     * whatever its mapping name is.
     */
    public static String getConditionFormatColumn(DisplayName displayName)
    {
        String cfColumn = null;
        if (displayName.getCFStr() == null || displayName.getCFStr().equals(""))
        {
            if (displayName.getNameType() == DisplayName.NAME_TYPE_MEASURE
                    || displayName.getNameType() == DisplayName.NAME_TYPE_DYNAMIC_MEASURE)
            {
                cfColumn = displayName.getBlColumnName();
            }
            else
            {
                cfColumn = displayName.getMappingName();
            }
        }
        else
        {
            cfColumn = displayName.getCFStr();
        }
        return cfColumn;
    }

    /**
     * Keeps the first DisplayName for each condition-format column, in input order, and drops
     * later ones. Example: entries whose keys are A, B, A yield the first A and then B.
     */
    private static Vector uniqueByConditionFormatColumn(Vector filtervec)
    {
        Vector conditionFormatUniqueElements = new Vector();
        Set supplyColumnsSet = new HashSet();
        for (int i = 0; i != filtervec.size(); ++i)
        {
            DisplayName displayName = (DisplayName) filtervec.get(i);
            String cfColumn = getConditionFormatColumn(displayName);
            if (!supplyColumnsSet.contains(cfColumn))
            {
                conditionFormatUniqueElements.add(displayName);
                supplyColumnsSet.add(cfColumn);
            }
        }
        return conditionFormatUniqueElements;
    }

    // Build mappingName-->displayName array if user can sort.
    public static String[][] getCanSortMappingNamesAndDisplayNames(String sessionId, String reportFileName,
            String sheetName, String reportGroupId, String componentId, boolean onDataSet) throws JRScheduleException
    {
        // Unlike the filter variant, a missing component ends the call early with null, because
        // the group panel test below needs the object.
        DHTMLService dhtmlService = DHTMLService.getInstance();
        DHTMLSession dhtmlSession = dhtmlService.getDHTMLSession(sessionId);
        JetRptObject component = dhtmlService.ds.getObjectByInstName(reportFileName, sheetName, componentId, reportGroupId);
        if (component == null)
        {
            return null;
        }
        DisplayNameInformation displayNameInformation = null;
        if (onDataSet)
        {
            displayNameInformation = dhtmlService.ds.getDisplayNameInfomationInDataSet(reportFileName, sheetName, componentId, reportGroupId);
        }
        else
        {
            RptToolkit.getDatasetIdByComName(dhtmlService.ds, reportFileName, sheetName, reportGroupId,
                    componentId);
            displayNameInformation = dhtmlService.ds.getDisplayNameInfomationInComponent(reportFileName, sheetName,
                    componentId, reportGroupId);
        }
        if (displayNameInformation == null || displayNameInformation.getDisplayNames().size() == 0)
        {
            return null;
        }
        else
        {
            boolean isSort = true;
            // Group panels decide sortability per column by asking the ds object, not from the
            // name's own flag.
            boolean isGroupPanel = component != null && component instanceof JetRptGroupPanel;
            boolean customerLimit = displayNameInformation.isActionLimitedByDisplayName();
            Vector displayNames = displayNameInformation.getDisplayNames();
            Vector sortvec = new Vector();
            boolean canSort = false;
            // Under the restriction, every entry is tested one by one; the alphabetic-order
            // setting again decides whether the result may be sorted.
            if (customerLimit)
            {
                isSort = displayNameInformation.isAlphabeticOrder();
                    for (int i = 0; i < displayNames.size(); i++)
                    {
                        DisplayName displayName = (DisplayName) displayNames.get(i);

                        String displayNameMN = displayName.getMappingName();

                        //if groupPanel, not all can sort
                        if (isGroupPanel)
                        {
                            // On a group panel a column is sortable if the ds reports it can sort
                            // on the group, or if it is a summary or formula name, whatever its
                            // canSort flag says.
                            canSort = (dhtmlService.ds.canSortOnGroup(reportFileName, sheetName, displayNameMN, componentId, reportGroupId)
                                            || displayName.getNameType() == DisplayName.NAME_TYPE_SUMMARY || displayName.getNameType() == DisplayName.NAME_TYPE_FORMULA);

                            // Both branches also require a non-empty display name and
                            // isDataContainerResource before the entry is kept.
                            if(canSort && !"".equals(displayName.getDisplayName()) && displayName.isDataContainerResource())
                            {
                                sortvec.add(displayName);
                            }
                        }
                        else
                        {
                            canSort = displayName.isCanSort();

                            if(canSort &&!"".equals(displayName.getDisplayName()) && displayName.isDataContainerResource())
                            {
                                sortvec.add(displayName);
                            }
                        }
                    }
            }
            else
            {
                // Without the restriction, the whole display name list is used unfiltered as soon
                // as any one entry has a non-empty display name and is a data container resource.
                // If no entry qualifies, sortvec stays empty and the method returns null.
                for (int i = 0; i < displayNames.size(); i++)
                {
                    DisplayName displayName = (DisplayName) displayNames.get(i);
                    if (!"".equals(displayName.getDisplayName()) && displayName.isDataContainerResource())
                    {
                        sortvec=displayNames;
                    }
                }
            }
            // false leaves out the type column, so each row holds only the mapping name and the
            // label.
            String[][] canSortArray = buildDisplayNameArray(sortvec, false);
            if (canSortArray != null && isSort && dhtmlSession.isDisplayNameSort())
            {
                // Uses the session's sort type for sort display names, which is separate from the
                // one the filter list uses.
                canSortArray = DHTMLUtil.sortArray(canSortArray, dhtmlSession.getSortDisplayNameSortType());
            }
            return canSortArray;
        }
    }

    // the mapping names and value for hyperLink
    public static String[][] getCanGotoMappingNamesAndDisplayNames(String sessionId, String reportFileName,
            String sheetName, String reportGroupId, String componentId) throws JRScheduleException
    {
        // Builds hyperlink target pairs only when the action is restricted by display name; with
        // no restriction, an unknown component or no names, it returns null.
        DHTMLService dhtmlService = DHTMLService.getInstance();
        JetRptObject component = dhtmlService.ds.getObjectByInstName(reportFileName, sheetName, componentId, reportGroupId);
        if (component == null)
        {
            return null;
        }
        DisplayNameInformation displayNameInformation = dhtmlService.ds.getDisplayNameInfomationInComponent(reportFileName,
                sheetName, componentId, reportGroupId);
        if (displayNameInformation == null || displayNameInformation.getDisplayNames().size() == 0)
        {
            return null;
        }
        else
        {
            boolean customerLimit = displayNameInformation.isActionLimitedByDisplayName();
            if (!customerLimit)
            {
                return null;
            }
            Vector displayNames = displayNameInformation.getDisplayNames();
            Vector canGotoValue = new Vector();
            for (int i = 0; i < displayNames.size(); i++)
            {
                DisplayName displayName = (DisplayName) displayNames.get(i);
                // A null display name is excluded here explicitly, unlike in the filter and sort
                // paths, so every row has a label.
                if (displayName.isCanGoto() && !"".equals(displayName.getDisplayName()) && displayName.getDisplayName() != null)
                {
                    canGotoValue.add(new String[] { displayName.getMappingName(), displayName.getDisplayName() });
                }
            }
            // Rows keep the input order and do not pass through DHTMLUtil, so duplicate mapping
            // names stay as separate rows and no sorting is applied; each row is {mappingName,
            // displayName}.
            return (String[][]) canGotoValue.toArray(new String[canGotoValue.size()][2]);
        }
    }

    // Build conditionFormatColumn-->DisplayName array.
    private static String[][] buildDynamicMeasureArray(Vector datas, boolean needSqlType)
    {
        // A null or empty input gives null, which callers test before sorting.
        if (datas == null)
        {
            return null;
        }
        int fieldCount = datas.size();
        if (fieldCount == 0)
        {
            return null;
        }
        Hashtable fields = new Hashtable();
        Hashtable sqltype = new Hashtable();
        for (int i = 0; i < fieldCount; i++)
        {
            DisplayName dataName = (DisplayName) datas.get(i);
            // The key is the condition-format column, so two names that share a column overwrite
            // each other; the caller removes such duplicates first.
            String mappingName = getConditionFormatColumn(dataName);
            String displayName;

            if (needSqlType)
            {
                sqltype.put(mappingName, getConstantByType(dataName.getSqlType()));
            }
            displayName = null;
            // The label source depends on origin: BL names use the BL display name, others the
            // plain display name, and a null label falls back to the mapping name, not to the key.
            // Example: a BL measure with BL column Sales, no BL display name and mapping name M1
            // yields key Sales and label M1.
            if (dataName.isFromBl())
            {
                displayName = dataName.getBlDisplayName();
                if (displayName != null)
                {
                    fields.put(mappingName, displayName);
                    continue;
                }
            }
            else
            {
                displayName = dataName.getDisplayName();
                if (displayName != null)
                {
                    fields.put(mappingName, displayName);
                    continue;
                }
            }
            fields.put(mappingName, dataName.getMappingName());
        }
        // The rows come from the table returned by DHTMLUtil.buildDisplayNameList, so their count
        // and labels are whatever it holds; the type column is looked up in sqltype by each
        // returned key.
        Hashtable displayNameList = DHTMLUtil.buildDisplayNameList(fields);
        String[][] _dataNamesArray = new String[displayNameList.size()][needSqlType ? 3 : 2];
        Enumeration keys = displayNameList.keys();
        int index = 0;
        // Hashtable enumeration order is unspecified, so rows come out in no particular order
        // until a caller sorts them.
        while (keys.hasMoreElements())
        {
            _dataNamesArray[index][0] = (String) keys.nextElement();
            _dataNamesArray[index][1] = (String) displayNameList.get(_dataNamesArray[index][0]);
            if (needSqlType)
            {
                _dataNamesArray[index][2] = (String) sqltype.get(_dataNamesArray[index][0]);
            }
            index++;
        }
        return _dataNamesArray;
    }

    // Build MappingName-->DisplayName array.
    private static String[][] buildDisplayNameArray(Vector datas, boolean needSqlType)
    {
        // A null or empty input gives null, which the filter and sort getters pass on as their own
        // result.
        if (datas == null)
        {
            return null;
        }
        int fieldCount = datas.size();
        if (fieldCount == 0)
        {
            return null;
        }
        Hashtable fields = new Hashtable();
        Hashtable sqltype = new Hashtable();
        for (int i = 0; i < fieldCount; i++)
        {
            DisplayName dataName = (DisplayName) datas.get(i);
            // The key is the mapping name, so a later entry with the same mapping name replaces
            // the earlier label and type.
            String mappingName = dataName.getMappingName();
            if (needSqlType)
            {
                sqltype.put(mappingName, getConstantByType(dataName.getSqlType()));
            }
            // Label priority is the display name, then the BL display name, then the mapping name
            // itself. Example: a null display name with BL display name Revenue gives {m,
            // Revenue}; if both are null the row is {m, m}.
            String displayName = dataName.getDisplayName();
            if (displayName != null)
            {
                fields.put(mappingName, displayName);
                continue;
            }
            displayName = dataName.getBlDisplayName();
            if (displayName != null)
            {
                fields.put(mappingName, displayName);
                continue;
            }
            fields.put(mappingName, mappingName);
        }
        Hashtable displayNameList = DHTMLUtil.buildDisplayNameList(fields);
        // Rows are 3 wide with types and 2 wide without; index walks the keys of the returned
        // table, so it ends exactly at that table's size.
        String[][] _dataNamesArray = new String[displayNameList.size()][needSqlType ? 3 : 2];
        Enumeration keys = displayNameList.keys();
        int index = 0;
        while (keys.hasMoreElements())
        {
            _dataNamesArray[index][0] = (String) keys.nextElement();
            _dataNamesArray[index][1] = (String) displayNameList.get(_dataNamesArray[index][0]);
            if (needSqlType)
            {
                _dataNamesArray[index][2] = (String) sqltype.get(_dataNamesArray[index][0]);
            }
            index++;
        }
        return _dataNamesArray;
    }

    /**
     * Maps a java.sql.Types code to one of five DHTMLConstant type names. Character types and
     * every unlisted code, such as Types.CLOB or Types.BLOB, give TYPE_STRING. TIMESTAMP gives
     * TYPE_DATETIME, kept apart from DATE and TIME. BIT and BOOLEAN give TYPE_BOOLEAN, and the
     * integer, decimal and floating types give TYPE_NUMBER.
     */
    private static String getConstantByType(int type)
    {
        switch (type)
        {
            case Types.CHAR:
            case Types.LONGVARCHAR:
            case Types.VARCHAR:
            case Types.NCHAR:
            case Types.NVARCHAR:
            case Types.LONGNVARCHAR:
                return DHTMLConstant.TYPE_STRING;
            case Types.TIME:
                return DHTMLConstant.TYPE_TIME;
            case Types.DATE:
                return DHTMLConstant.TYPE_DATE;
            case Types.TIMESTAMP:
                return DHTMLConstant.TYPE_DATETIME;
            case Types.BIT:
            case Types.BOOLEAN:
                return DHTMLConstant.TYPE_BOOLEAN;
            case Types.BIGINT:
            case Types.INTEGER:
            case Types.SMALLINT:
            case Types.TINYINT:
            case Types.DECIMAL:
            case Types.NUMERIC:
            case Types.REAL:
            case Types.FLOAT:
            case Types.DOUBLE:
                return DHTMLConstant.TYPE_NUMBER;
            default:
                return DHTMLConstant.TYPE_STRING;
        }
    }

    /**
     * Gathers, across every sub-report of the sheet, the columns that can be searched by value in
     * components of the types listed in DHTMLConstant.canDoSearchByValueComponentTypes. The result
     * maps a mapping name to a vector built by addNameToHashtable, so a column found in several
     * components or report groups collects one entry per occurrence.
     */
    public static Hashtable getCanSearchColumnsInfo(String sessionId, String reportFileName, String sheetName)
            throws JRScheduleException
    {
        DHTMLService dhtmlService = DHTMLService.getInstance();
        Hashtable canSearchColumnsInfo = new Hashtable();
        String[] reportGroupIds = DHTMLService.getInstance().getSubReportKeys(reportFileName, sheetName);

        for (int i = 0; i < reportGroupIds.length; i++)
        {
            String reportGroupId = reportGroupIds[i];
            Vector dbFields = dhtmlService.ds.getRptDbFieldMappingNames(reportFileName, sheetName, reportGroupId);
            JetRptReport report = dhtmlService.ds.getReport(reportFileName, sheetName, reportGroupId);
            Vector components = new Vector();
            // getSomeLevelComponent fills components with instance names, which are read as
            // Strings below.
            RptToolkit.getSomeLevelComponent(components, report,
                    DHTMLConstant.canDoSearchByValueComponentTypes);

            for (int j = 0; j < components.size(); j++)
            {
                String instName = (String) components.get(j);
                DisplayNameInformation displayNameInformation = dhtmlService.ds.getDisplayNameInfomationInComponent(
                        reportFileName, sheetName, instName, reportGroupId);
                Vector displayNames = displayNameInformation.getDisplayNames();
                boolean customerLimit = displayNameInformation.isActionLimitedByDisplayName();// whether canSearch was limited by
                                                                                     // displayName
                for (int k = 0; k < displayNames.size(); k++)
                {
                    DisplayName displayName = (DisplayName) displayNames.get(k);

                    String colName = displayName.getMappingName();
                    // Only names whose mapping name is among the report group's DB field mapping
                    // names are searchable.
                    if (!RptToolkit.isInVector(dbFields, colName))
                    {
                        continue;
                    }
                    // Under the restriction the entry needs canSearch and supplies its display
                    // name as the column label. Otherwise a non-empty display name is enough and
                    // no label is passed, leaving slot 0 as earlier calls set it, or null.
                    if (customerLimit)
                    {
                        if (displayName.isCanSearch() && !"".equals(displayName.getDisplayName()))
                        {
                            addNameToHashtable(canSearchColumnsInfo, colName, instName, reportGroupIds[i], displayName,
                                    displayName.getDisplayName());
                        }
                    }
                    else
                    {
                        if (!"".equals(displayName.getDisplayName()))
                        {
                            addNameToHashtable(canSearchColumnsInfo, colName, instName, reportGroupIds[i], displayName, null);
                        }
                    }
                }
            }
        }
        return canSearchColumnsInfo;
    }

    /**
     * @param canSearchColumnsInfo
     *            the hashtable to add to
     * @param colName
     *            the key of this table
     * @param componentId
     * @param groupKey
     * @param displayName
     * @param display
     *            the display text stored as the first element, if not null
     */
    static void addNameToHashtable(Hashtable canSearchColumnsInfo, String colName, String componentId,
            String groupKey, DisplayName displayName, String display)
    {
        // Each value vector holds the label at index 0, followed by one [componentId, groupKey,
        // DisplayName] vector per call. Slot 0 starts as null and any non-null display overwrites
        // it, so the last non-null label wins. Example: two calls for CUST with labels Customer
        // and then null give [Customer, [c1, g1, dn1], [c2, g2, dn2]].
        Vector vec = (Vector) canSearchColumnsInfo.get(colName);
        if (vec == null)
        {
            vec = new Vector();
            vec.add(null);// first element,displayName
        }
        if (display != null)
        {
            vec.set(0, display);
        }
        Vector infos = new Vector();
        infos.add(componentId);
        infos.add(groupKey);
        infos.add(displayName);
        vec.add(infos);
        // Storing the vector is required when it was just created; for an existing vector it
        // stores the same object again.
        canSearchColumnsInfo.put(colName, vec);
    }

    public static String getMappinNameByBlname(String sessionId, String reportId, String reportGroupId,
            String subReportKey, String instName, String blColumnName)
    {
        // Looks up the mapping name for a BL column name among one component's display names and
        // returns the first match. It returns null when nothing matches, or when reading the
        // information throws, in which case the exception is logged at level 2 if that level is
        // enabled.
        DHTMLService dhtmlService = DHTMLService.getInstance();
        DisplayNameInformation displayNameInformation=null;
        try
        {
            displayNameInformation = dhtmlService.ds.getDisplayNameInfomationInComponent(reportId, reportGroupId,
                    instName, subReportKey);
        }
        catch (JRScheduleException ex)
        {
            if (JDLog.isError(2))
            {
                JDLog.error(2, ex);
            }
            return null;
        }

        Vector displayNames = displayNameInformation.getDisplayNames();
        for (int k = 0; k < displayNames.size(); k++)
        {
            DisplayName displayName = (DisplayName) displayNames.get(k);
            String colName = displayName.getBlColumnName();
            // Names without a BL column are skipped, so they can never match.
            if (colName == null)
            {
                continue;
            }
            if (colName.equals(blColumnName))
            {
                return displayName.getMappingName();
            }
        }
        return null;
    }

    public static String getMappingName(String jetRptSession, String rptId, String rptGrpId, DSDBField dbField,
            String[] extraTypes)
    {
        // A DB field that resolves to a non-empty plain column name returns that name directly;
        // only fields without one fall back to matching their BL column name against the display
        // names of the enclosing level component.
        JetRptDBField dbf = (JetRptDBField) dbField.getTemplate();
        String dimField = dbf.getColumnName(dbField);
        if (dimField != null && !dimField.equals(""))
        {
            return dimField;
        }
        dimField = dbf.blColumnName.get();
        if (dimField == null || dimField.equals(""))
        {
            return null;
        }
        // Without types from the caller, the enclosing component is sought only among NewTable and
        // SectionObject; CrossTab and GroupPanel are left out here, unlike in
        // getDisplayNameForDBField.
        if (extraTypes == null)
        {
            extraTypes = new String[] { "NewTable", "SectionObject", };
        }
        DisplayName displayName = null;
        JetRptObject levelObj = RptToolkit.getCrosstabLevelComponentBySubObject(dbf, extraTypes);//get Components only
        // With no enclosing component of those types there are no display names to consult.
        if (levelObj == null) return null;
        DHTMLService dhtmlService = DHTMLService.getInstance();
        // The sub-report key is derived from the sheet and the field, and is passed as the last
        // argument to the display name lookup.
        String subReportKey = DToolkit.getSubReportKey(dhtmlService.getDHTMLRptSheet(jetRptSession,rptId,rptGrpId), dbField);
        DisplayNameInformation displayNameInformation;
        try
        {
            displayNameInformation = dhtmlService.ds.getDisplayNameInfomationInComponent(rptId, rptGrpId,
                    levelObj.getInstName(), subReportKey);
        }
        catch (JRScheduleException ex)
        {
            if (JDLog.isError(2))
            {
                JDLog.error(2, ex);
            }
            return null;
        }

        Vector displayNames = displayNameInformation.getDisplayNames();
        for (int k = 0; k < displayNames.size(); k++)
        {
            displayName = (DisplayName) displayNames.get(k);
            String mappingName = displayName.getMappingName();
            String blColumnName = displayName.getBlColumnName();
            if (blColumnName == null)
            {
                continue;
            }
            // The first name whose BL column equals the field's BL column supplies the mapping
            // name; later matches are ignored.
            if (blColumnName.equals(dimField))
            {
                return mappingName;
            }
        }
        return null;
    }

    public static String getDisplayNameForDBField(String jetRptSession, String rptId, String rptGrpId,
            DSDBField dbField, String[] extraTypes)
    {
        // Resolves a label in the opposite order to getMappingName: the BL column is tried first,
        // and the plain column name is returned only when there is no BL column.
        JetRptDBField dbf = (JetRptDBField) dbField.getTemplate();
        String dimField = dbf.blColumnName.get();
        // For a crosstab aggregate field, the BL column comes from its aggregate info and replaces
        // the field's own value.
        if (dbf instanceof JetRptCTAggField)
        {
            JetRptCTAggField aggField = (JetRptCTAggField) dbf;
            dimField = aggField.getAggInfo().blColumnName.get();
        }
        if (dimField == null || dimField.equals(""))
        {
            dimField = dbf.getColumnName(dbField);
            if (dimField != null && !dimField.equals(""))
            {
                return dimField;
            }
            return null;
        }
        if (extraTypes == null)
        {
            // The default search covers CrossTab and GroupPanel as well as NewTable and
            // SectionObject.
            extraTypes = new String[] { "NewTable", "SectionObject", "CrossTab", "GroupPanel", };
        }
        DisplayName displayName = null;
        JetRptObject levelObj = RptToolkit.getCrosstabLevelComponentBySubObject(dbf, extraTypes);
        if (levelObj == null) return null;
        DHTMLService dhtmlService = DHTMLService.getInstance();
        String subReportKey = DToolkit.getSubReportKey(dhtmlService.getDHTMLRptSheet(jetRptSession,rptId,rptGrpId), dbField);
        DisplayNameInformation displayNameInformation;
        try
        {
            displayNameInformation = dhtmlService.ds.getDisplayNameInfomationInComponent(rptId, rptGrpId,
                    levelObj.getInstName(), subReportKey);
        }
        catch (JRScheduleException ex)
        {
            if (JDLog.isError(2))
            {
                JDLog.error(2, ex);
            }
            return null;
        }

        Vector displayNames = displayNameInformation.getDisplayNames();
        for (int k = 0; k < displayNames.size(); k++)
        {
            displayName = (DisplayName) displayNames.get(k);
            String blColumnName = displayName.getBlColumnName();
            if (blColumnName == null)
            {
                continue;
            }
            if (blColumnName.equals(dimField))
            {
                // A non-empty BL display name is preferred; otherwise the mapping name serves as
                // the label. Example: BL column Sales with BL display name Total Sales returns
                // Total Sales, and with an empty BL display name it returns the mapping name.
                String blDisplayName = displayName.getBlDisplayName();
                if (blDisplayName != null && !blDisplayName.equals(""))
                {
                    return blDisplayName;
                }
                return displayName.getMappingName();
            }
        }
        return null;
    }
}
