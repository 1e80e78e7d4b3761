package jet.web.dhtml;

import com.jinfonet.util.JDLog;
import java.util.Locale;
import java.util.Vector;
import jet.connect.DbValue;
import jet.datastream.DSSection;
import jet.datastream.DSSubReport;
import jet.datastream.JRObjectResult;
import jet.report.JetRptDBField;
import jet.report.JetRptField;
import jet.report.JetRptObject;
import jet.report.JetRptPicture;
import jet.report.JetRptSystemField;
import jet.report.table.JetRptTableGroup;
import jet.rptservice.api.design.BrowseInfo;
import jet.rptservice.api.exception.JRScheduleException;
import jet.server.util.nls.PropertyMessageResourcesFactory;
import jet.util.DbValueFormat;
import jet.util.Propertiable;
import jet.webreport.service.DSResultKit;

/**
 * Builds the right-click shortcut menus of the DHTML viewer. Each bit of featureFlags gates one
 * menu: 0x8 Drill To, 0x10 Drill To By Value, 0x20 Drill Up, 0x80 all GoTo menus, 0x100 GoTo,
 * 0x200 GoDown, 0x400 GoUp, 0x800 GoTo Detail. The default of -1 sets every bit. Each add method
 * returns the number of top-level items it added.
 */
public class DHTMLConfigImpl implements DHTMLConfig
{
    /**
     * call back service for DHTMLViewer
     */
    private DHTMLService service = null;


    /**
     * the feature flags for DHTMLViewer
     */
    private int featureFlags = -1;

    private String errorPage = "errorpage.jsp";

    @Override
    public String getErrorPage()
    {
        return errorPage;
    }

    /**
     * Add "DRILL UP" menu
     * 
     * @param sessionId
     *            Session ID
     * @param rptSetId
     *            RptSet ID
     * @param rptObj
     *            the drill up source
     * @param panel
     *            the panel
     * @param mainMenu
     *            the current menu
     * @param splitLine
     *            "split line" before drill menu
     * @return the number of menus added
     */
    private int addDrillUpMenu(String sessionId, String rptSetId,
            JetRptObject rptObj, JetRptObject panel, ShortCutMenu mainMenu,
            boolean splitLine)
    {
        int addFlag = 0;
        String imgPath = null;
        // A service failure is logged and returns 0, so the Drill Up menu is left out rather than
        // failing the whole menu.
        if ((featureFlags & 0x20) != 0)
        {
            // add "DRILL UP" menu
            Vector listDrillUp = new Vector();
            try
            {

                service.getDrillUpColumns(listDrillUp, sessionId, rptSetId,
                        rptObj);
            } catch (Exception e)
            {
                if (JDLog.isError(2))
                {
                    JDLog.error(2, e);
                }
                return addFlag;
            }

            if (listDrillUp.size() > 0)
            {
                imgPath = null;
                // Every entry of listDrillUp is a String[] with the item key at [0] and the label
                // at [1]. One parent item is added however many entries there are, so this adds at
                // most 1.
                ShortCutMenu mScatter = mainMenu.addMenuItem(
                        "drillup",
                        mainMenu.getMessageFactory().getMessage(
                                "31012318"), "",
                        "", 0);
                for (int i = 0; i < listDrillUp.size(); i++)
                {
                    String[] subCol = (String[]) listDrillUp.get(i);
                    // splitLine is concatenated into the script text, so the call reads
                    // "drillUp(45,this,true);" or "drillUp(45,this,false);".
                    mScatter
                            .addMenuItem(subCol[0], subCol[1],
                                    "drillUp(45,this,"
                                            + splitLine + ");",
                                    "", 1);
                }

                addFlag++;
            }
        }
        return addFlag;
    }

    /**
     * Add "DRILL TO" and "DRILL TO BY VALUE" menus
     * 
     * @param sessionId
     *            Session ID
     * @param rptSetId
     *            RptSet ID
     * @param rptName
     *            RptName
     * @param subreportName
     *            SubreportName
     * @param rptObj
     *            the drill source
     * @param panel
     *            the panel
     * @param mainMenu
     *            the current menu
     * @param splitLine
     *            "split line" before drill menu
     * @return the number of menus added
     */
    private int addDrillMenu(String sessionId, String rptSetId, String rptName,
            String subreportName, JetRptObject rptObj, JetRptObject panel,
            ShortCutMenu mainMenu, boolean splitLine)
    {
        int addFlag = 0;
        String imgPath = null;

        // add "DRILL TO" menu
        Vector targets = new Vector();
        Vector fieldsTargets = new Vector();
        try
        {
            // Only JRScheduleException is caught here. Other exceptions propagate, unlike in
            // addDrillUpMenu, which catches any Exception.
            service.getDrilltoColumns(targets, fieldsTargets, rptSetId,
                    rptName, subreportName, rptObj);
        } catch (JRScheduleException e)
        {
            if (JDLog.isError(2))
            {
                JDLog.error(2, e);
            }
            return addFlag;
        }

        PropertyMessageResourcesFactory messageFactory = mainMenu
                .getMessageFactory();
        // Both target lists share one "drillto" parent item. Dimension targets pass splitLine to
        // the script, while field targets always pass false.
        if ((featureFlags & 8) != 0)
        {
            if ((targets.size() > 0) || (fieldsTargets.size() > 0))
            {
                ShortCutMenu sctpop = mainMenu.addMenuItem(
                        "drillto", messageFactory
                                .getMessage("31012315"),
                        "", "", 0, false);
                addFlag++;
                for (int j = 0; j < targets.size(); j++)
                {
                    // The tooltip is the Drill To label followed by the target label.
                    sctpop.addMenuItem(((String[]) targets.get(j))[0],
                            ((String[]) targets.get(j))[1],
                            "drillTo(13,this,"
                                    + splitLine + ");", messageFactory
                                    .getMessage("31012315")
                                    + ((String[]) targets.get(j))[1], 1,
                            false, null, this.getDHTMLSkinImagePath(sessionId,
                                    rptSetId)
                                    + "dimension.gif");
                }

                for (int j = 0; j < fieldsTargets.size(); j++)
                {
                    sctpop.addMenuItem(((String[]) fieldsTargets.get(j))[0],
                            ((String[]) fieldsTargets.get(j))[1],
                            "drillTo(13,this,false);",
                            messageFactory
                                    .getMessage("31012315")
                                    + ((String[]) fieldsTargets.get(j))[1], 1,
                            false, null, this.getDHTMLSkinImagePath(sessionId,
                                    rptSetId)
                                    + "field.gif");
                }
            }
        }

        // Drill To By Value reuses the same target lists with action 39 instead of 13. It is
        // offered only on DB fields and system fields, so with both bits set this method returns
        // at most 2.
        if (((featureFlags & 0x10) != 0)
                && ((targets.size() > 0) || (fieldsTargets.size() > 0)))
        {
            if ((rptObj instanceof JetRptDBField)
                    || (rptObj instanceof JetRptSystemField))
            {
                ShortCutMenu sctpop = mainMenu.addMenuItem(
                        "drilltobyvalue", messageFactory
                                .getMessage("31012316"),
                        "", "", 0, false);
                addFlag++;
                for (int j = 0; j < targets.size(); j++)
                {
                    sctpop
                            .addMenuItem(
                                    ((String[]) targets.get(j))[0],
                                    ((String[]) targets.get(j))[1],
                                    "drillTo(39,this,"
                                            + splitLine + ");",
                                    messageFactory
                                            .getMessage("31012315")
                                            + ((String[]) targets.get(j))[1],
                                    1,
                                    false,
                                    null,
                                    this.getDHTMLSkinImagePath(sessionId,
                                            rptSetId)
                                            + "dimension.gif");
                }

                for (int j = 0; j < fieldsTargets.size(); j++)
                {
                    sctpop.addMenuItem(((String[]) fieldsTargets.get(j))[0],
                            ((String[]) fieldsTargets.get(j))[1],
                            "drillTo(39,this,false);",
                            messageFactory
                                    .getMessage("31012315")
                                    + ((String[]) fieldsTargets.get(j))[1], 1,
                            false, null, this.getDHTMLSkinImagePath(sessionId,
                                    rptSetId)
                                    + "field.gif");
                }
            }
        }

        return addFlag;
    }

    /**
     * Add "GoTo" related menus if any
     * 
     * @param sessionId
     *            Session ID
     * @param rptSetId
     *            RptSet ID
     * @param rptName
     *            RptName
     * @param panel
     *            the GoTo source
     * @param result
     *            JRObjectResult
     * @param allowUp
     *            when true, no menu is added
     * @param allowDown
     *            allow GoDown or not
     * @param mainMenu
     *            the current menu
     * @return the number of menus added
     */
    private int addGotoMenus(String sessionId, String rptSetId,
            String rptName, JetRptObject panel, JRObjectResult result,
            boolean allowUp, boolean allowDown, ShortCutMenu mainMenu)
    {
        int addFlag = 0;

        // When allowUp is true, nothing is added. allowDown is never read in this method.
        if (allowUp)
        {
            return addFlag;
        }

        DSSection section = null;
        // For a subreport, the section is taken only when its first child is a DSSection;
        // otherwise it stays null and no GoTo menu is built. Vector.firstElement throws
        // NoSuchElementException when there are no children.
        if (result instanceof DSSubReport)
        {
            Object child = ((DSSubReport) result).getChildren().firstElement();
            if (child instanceof DSSection)
            {
                section = (DSSection) child;
            }
        } else
        {
            section = result.getSection();
        }

        JetRptObject crosstabComponent = (JetRptObject) result.getTemplate();
        JetRptObject crosstabColumnComponent = RptToolkit
                .getCrosstabLevelComponentBySubObject(crosstabComponent,
                        new String[]
                        { "GroupPanel",
                                "SectionObject" });

        // in the special case: Crosstab-TableGroup
        if (crosstabColumnComponent instanceof JetRptTableGroup)
        {
            // A TableGroup found at the column level is treated as if there were none, so the
            // lookup below starts from the panel instead.
            crosstabColumnComponent = null;
        }
        if (crosstabColumnComponent != null)
        {
            crosstabComponent = RptToolkit
                    .getCrosstabLevelComponentBySubObject(
                            crosstabColumnComponent,
                            new String[]
                            { "SectionObject" });
        } else
        {
            crosstabComponent = RptToolkit
                    .getCrosstabLevelComponentBySubObject(panel,
                            new String[]
                            { "SectionObject" });
        }

        // All four conditions are required: a section, a crosstab component, bit 0x80 and the
        // session feature "feature_goto".
        if (section != null && crosstabComponent != null
                && (featureFlags & 0x80) != 0
                && isFeatureEnabled(sessionId, rptSetId, "feature_goto"))
        {
            try
            {
                DHTMLRptSheet sheet = service.getDHTMLRptSheet(sessionId,
                        rptSetId, rptName);

                // if it's "HDS" CrosstabCell, we don't support "GoTo"
                if (!RptToolkit.isHDS((JetRptObject) section.getTemplate()))
                {
                    // GoTo, GoUp and GoDown are only built for grouped sections. GoTo Detail is
                    // called in every case, but it repeats the group check itself.
                    if (DSResultKit.hasGroup(section))
                    {
                        String subReportName = DToolkit.getSubReportKey(sheet,
                                section);

                        JetRptObject rptPanel = RptToolkit
                                .getCrosstabLevelComponentBySubObject(
                                        (JetRptObject) section
                                                .getTemplate(),
                                        new String[]
                                        { "SectionObject" });
                        String rptPanelName = rptPanel.getInstName();
                        int idx = section.getGroupTreeIDX();

                        // we need to update some infomation to support goto
                        // function
                        sheet.C(rptPanelName, idx);
                        // Keep these sheet updates ahead of the menu builders below, since the
                        // GoTo support depends on them.
                        sheet.I(subReportName, section, idx);

                        String displayNames[][] = DHTMLUtil
                                .buildDisplayNameListArray(DisplayNames
                                        .getCanGotoMappingNamesAndDisplayNames(
                                                sessionId, rptSetId, rptName,
                                                subReportName,
                                                crosstabComponent
                                                        .getInstName()));

                        // Each builder returns 1 whenever its flag bit is set, even if its item is
                        // disabled or empty. So addFlag counts enabled features, not populated
                        // menus.
                        addFlag += addGotoMenu(sheet, subReportName,
                                crosstabComponent, section, mainMenu,
                                displayNames);
                        addFlag += addGoUpMenu(sheet, subReportName,
                                crosstabComponent, section, mainMenu,
                                displayNames);
                        addFlag += addGoDownMenu(sheet, subReportName,
                                crosstabComponent, section, mainMenu,
                                displayNames);
                    }

                    // GoTo Detail menu
                    addFlag += addGotoDetailMenu(sheet, panel,
                            crosstabComponent, section, mainMenu);
                }
            } catch (JRScheduleException ex)
            {
                if (JDLog.isError(2))
                {
                    JDLog.error(2, null, ex);
                }
                // Items added before the failure stay in the menu, and the count so far is
                // returned.
                return addFlag;
            }
        }
        return addFlag;
    }

    /**
     * add GoTo root menu for the crosstab cell
     * @param sheet the report sheet
     * @param subReportName the sub report key
     * @param crosstabComponent the crosstab level component
     * @param jrSection the current section
     * @param mainMenu the current menu
     * @param displayNames the display names
     * @return 1 if the GoTo menu feature is enabled, otherwise 0
     */
    private int addGotoMenu(DHTMLRptSheet sheet, String subReportName,
            JetRptObject crosstabComponent, DSSection jrSection,
            ShortCutMenu mainMenu, String displayNames[][])
            throws JRScheduleException
    {
        if ((featureFlags & 0x100) != 0)
        {
            String panelName = crosstabComponent.getInstName();
            int groupTreeIndex = jrSection.getGroupTreeIDX();
            BrowseInfoNode[] jrNode = sheet.Z(panelName, groupTreeIndex);
            // The item is disabled when there are no nodes, or when the single node is null or has
            // size 0.
            boolean isDisabled = ((jrNode.length <= 0)
                    || ((jrNode.length == 1) && (jrNode[0] == null)) || ((jrNode.length == 1) && (jrNode[0]
                    .size() == 0)));

            ShortCutMenu subMenu = mainMenu.addMenuItem(
                    "goto", mainMenu.getMessageFactory()
                            .getMessage("31012331"),
                    "", "", 0, isDisabled);
            if (!isDisabled)
            {
                ShortCutMenu step = null;

                for (int i = 0; i < jrNode.length; i++)
                {
                    // maybe this crosstab cell is empty
                    if (jrNode[i].size() == 0)
                    {
                        continue;
                    }

                    int branchIdx = jrNode[i].getValue().getBranchIndex();
                    int[][] groupIdx = jrNode[i].getValue()
                            .getGroupNodeIndex();
                    String nodeKey = buildGroupNodeKey(sheet, panelName,
                            groupIdx, jrSection.getGroupTreeIDX());

                    step = subMenu;
                    // With more than one node, each gets its own "Branch(...)" submenu. The key
                    // has the index i appended so the keys stay distinct. With a single node,
                    // items hang directly under GoTo.
                    if (jrNode.length > 1)
                    {
                        String branchStr = "Branch("
                                + jrNode[i].I(branchIdx) + ")";
                        step = subMenu.addMenuItem(branchStr + i, branchStr,
                                "", "", 0);
                    }

                    // The ROOT entry always comes first, followed by a split line and the node's
                    // subtree.
                    step.addMenuItem(nodeKey, "ROOT",
                            "goTo(105,this);", "", 1);
                    if (jrNode[i].size() > 0)
                    {
                        step.addSplitLine();
                        addGotoNodeMenu(step, sheet, subReportName, panelName,
                                jrNode[i], groupIdx, jrSection
                                        .getGroupTreeIDX());
                    }
                }
            }
            // This returns 1 even when the item was added disabled.
            return 1;
        } else
        {
            return 0;
        }
    }

    // adds the GoTo menu item of a tree node and, recursively, of its branches
    private void addGotoNodeMenu(ShortCutMenu mainMenu,
            DHTMLRptSheet sheet, String subReportName, String panelName,
            BrowseInfoNode jrNode, int[][] groupIdx, int treeIdx)
            throws JRScheduleException
    {
        try
        {
            ShortCutMenu step = mainMenu;
            ShortCutMenu innerMenu = mainMenu;
            String nodeKey;

            // A null node ends this branch of the recursion without adding anything.
            if (jrNode == null)
            {
                return;
            }
            // When jrNode.I() is true, the node adds no item of its own, and its branches attach
            // directly to mainMenu.
            if (!jrNode.I())
            {
                nodeKey = buildGroupNodeKey(sheet, panelName, groupIdx,
                        treeIdx);

                // The last argument is 4 for nodes with children and 1 for leaves.
                int frame_att = 1;
                if (jrNode.size() > 0)
                {
                    frame_att = 4;
                }
                innerMenu = step
                        .addMenuItem(nodeKey,
                                getBranchColumnName(sheet, subReportName,
                                        panelName, jrNode.getValue()),
                                "goTo(101,this);",
                                "", frame_att);
            }
            Integer[] branchIdxS = jrNode.Z();
            for (int i = 0; i < branchIdxS.length; i++)
            {
                BrowseInfoNode[] nodeS = jrNode.I(branchIdxS[i]);

                step = innerMenu;
                // As at the root, a "Branch(...)" submenu is made only when there is more than one
                // branch.
                if (branchIdxS.length > 1)
                {
                    String branchStr = "Branch("
                            + jrNode.I(branchIdxS[i].intValue()) + ")";
                    step = innerMenu.addMenuItem(branchStr + i, branchStr,
                            "", "", 0);
                }

                for (int j = 0; j < nodeS.length; j++)
                {
                    // Null nodes and nodes with a null value are skipped, not recursed into.
                    if ((nodeS[j] != null) && (nodeS[j].getValue() != null))
                    {
                        int[][] nodeIdx = nodeS[j].getValue()
                                .getGroupNodeIndex();
                        addGotoNodeMenu(step, sheet, subReportName, panelName,
                                nodeS[j], nodeIdx, treeIdx);
                    }
                }
            }
        } catch (Exception e)
        {
            // Any failure in this node or its subtree is logged and swallowed. Items added before
            // it remain, so the menu may be partial.
            if (JDLog.isError(2))
            {
                JDLog.error(2, e);
            }
        }
    }

    private int addGoUpMenu(DHTMLRptSheet sheet, String rptName,
            JetRptObject crosstabComponent, DSSection jrSection,
            ShortCutMenu mainMenu, String displayNames[][])
            throws JRScheduleException
    {
        if ((featureFlags & 0x400) != 0)
        {
            String panelName = crosstabComponent.getInstName();
            int groupTreeIdx = jrSection.getGroupTreeIDX();
            int[][] groupIdxS = DSResultKit.getGroupPath(jrSection);
            // A null group path returns 0 before anything is added, unlike the other paths that
            // return 1.
            if (groupIdxS == null)
            {// special case. current group idx is a huge break up
                return 0;
            }
            boolean allowUp = service.ds.canGoUp(sheet.getRptSetId(), sheet
                    .getRptId(), rptName, panelName, groupTreeIdx, groupIdxS);

            // When canGoUp is false, no GoUp item is added, yet the method still returns 1.
            if (allowUp)
            {
                BrowseInfo[] softRef = service.ds.getGoUpValues(sheet
                        .getRptSetId(), sheet.getRptId(), rptName, panelName,
                        groupTreeIdx, groupIdxS);
                ShortCutMenu subMenu = mainMenu.addMenuItem(
                        "goup", mainMenu.getMessageFactory()
                                .getMessage("31012332"),
                        "", "", 0, ((softRef.length > 0) ? false : true));

                if (softRef.length > 0)
                {
                    // get groupUp value for later use
                    String[] displayValues = buildDisplayValues(sheet,
                            rptName, panelName, softRef);
                    for (int k = 0; k < softRef.length; k++)
                    {
                        int[][] groupNodeIdx = softRef[k].getGroupNodeIndex();
                        String nodeKey = buildGroupNodeKey(sheet, panelName,
                                groupNodeIdx, jrSection.getGroupTreeIDX());
                        subMenu.addMenuItem(nodeKey, displayValues[k],
                                "goUp(102,this);", "", 1);
                    }
                }
            }
            return 1;
        } else
        {
            return 0;
        }
    }

    private int addGoDownMenu(DHTMLRptSheet sheet, String rptName,
            JetRptObject crosstabComponent, DSSection jrSection,
            ShortCutMenu mainMenu, String displayNames[][])
            throws JRScheduleException
    {

        if ((featureFlags & 0x200) != 0)
        {
            String panelName = crosstabComponent.getInstName();
            int groupTreeIdx = jrSection.getGroupTreeIDX();
            int[][] groupIdxS = DSResultKit.getGroupPath(jrSection);
            if (groupIdxS == null)
            {// special case. current group idx is a huge break up
                return 0;
            }
            // allowDown is true when canGoDown returns false. It is passed as the disabled
            // argument, so the item is greyed out exactly when going down is not possible.
            boolean allowDown = !(service.ds.canGoDown(sheet.getRptSetId(),
                    sheet.getRptId(), rptName, panelName, groupTreeIdx,
                    groupIdxS));

            ShortCutMenu subMenu = mainMenu
                    .addMenuItem(
                            "godown", mainMenu
                                    .getMessageFactory().getMessage(
                                            "31012333"),
                            "", "", 0, allowDown);

            if (!(allowDown))
            {
                ShortCutMenu step = subMenu;
                String backStr = null, nodeKey = null;
                BrowseInfo[] softRef;
                String[] displayValues;
                int totalLevelNum = groupIdxS.length;
                int lastLevelIdx = -1;
                String groupString = null;

                BrowseInfo[] brs = service.ds.getGoDownBranches(sheet
                        .getRptSetId(), sheet.getRptId(), rptName, panelName,
                        groupTreeIdx, groupIdxS);
                for (int i = 0; i < brs.length; i++)
                {
                    int tmpBranchNum = brs[i].getBranchIndex();

                    // A non-null group name with an empty display-name list turns the list into
                    // null. resolveSummary then returns the group name itself instead of dropping
                    // the branch. The reassignment persists for the later branches.
                    if ((brs[i].getGroupName() != null)
                            && (displayNames != null)
                            && (displayNames.length == 0))
                    {
                        displayNames = null;
                    }
                    // Branches whose group name has no display-name mapping are skipped.
                    if ((groupString = resolveSummary(brs[i].getGroupName(),
                            displayNames)) == null)
                    {
                        continue;
                    }

                    step = subMenu;
                    // With more than one branch, each gets a submenu keyed "godown" plus its
                    // index.
                    if (brs.length > 1)
                    {
                        String tmpNodeKey = "godown" + i;
                        String branchStr = groupString;
                        step = subMenu.addMenuItem(tmpNodeKey, branchStr, "",
                                "", 0);
                    }

                    // get groupDown
                    softRef = service.ds.getGoDownValues(sheet.getRptSetId(),
                            sheet.getRptId(), rptName, crosstabComponent
                                    .getInstName(), groupTreeIdx, groupIdxS,
                            tmpBranchNum);
                    if (softRef.length > 0)
                    {
                        displayValues = buildDisplayValues(sheet, rptName,
                                panelName, softRef);
                        for (int i1 = 0; i1 < softRef.length; i1++)
                        {
                            // extend the current group path by one level
                            int[][] groupNodeIdx = new int[totalLevelNum][groupIdxS[0].length + 1];
                            // Every row is widened to groupIdxS[0].length + 1, so all rows must be
                            // no longer than row 0. For example, {{0,2},{1,3}} becomes
                            // {{0,2,a},{1,3,b}}. Here a is the value's group index, and b is its
                            // group number.
                            for (int k = 0; k < totalLevelNum; k++)
                            {
                                for (int j = 0; j < groupIdxS[k].length; j++)
                                {
                                    groupNodeIdx[k][j] = groupIdxS[k][j];
                                    // The extra element is written only after the last original
                                    // element of each row. Row 0 gets getGroupIndex; the other
                                    // rows get getGroupNo.
                                    if (j == groupIdxS[k].length - 1)
                                    {
                                        if (k == 0)
                                        {
                                            groupNodeIdx[k][j + 1] = softRef[i1]
                                                    .getGroupIndex();
                                        } else
                                        {
                                            groupNodeIdx[k][j + 1] = softRef[i1]
                                                    .getGroupNo();
                                        }
                                    }
                                }
                            }
                            nodeKey = buildGroupNodeKey(sheet, panelName,
                                    groupNodeIdx, jrSection.getGroupTreeIDX());

                            step.addMenuItem(nodeKey, displayValues[i1],
                                    "goDown(103,this);",
                                    "", 1);
                        }
                    }
                }
            }
            return 1;
        } else
        {
            return 0;
        }
    }

    /*
     * Returns the display name mapped to the given name, the name itself when
     * there are no display names, or null when it is not mapped.
     */
    private String resolveSummary(String name,
            String displayNames[][])
    {
        // With no display names, every name maps to itself.
        if (displayNames == null)
        {
            return name;
        }
        for (int i = 0; i < displayNames.length; i++)
        {
            // The first matching row wins. name must not be null here, because equals is called on
            // it.
            if (name.equals(displayNames[i][0]))
            {
                return displayNames[i][1];
            }
        }
        return null;
    }

    // formats the values of the given browse infos with the pattern of the first one
    private String[] buildDisplayValues(DHTMLRptSheet sheet,
            String rptName, String panelName, BrowseInfo[] brs)
            throws JRScheduleException
    {
        // brs must not be empty. The pattern and format of brs[0] are applied to every element,
        // which assumes all values share one column.
        String tmp = getDisplayPattern(sheet, rptName, panelName, brs[0]);
        DbValueFormat dbValueFormat = createValueFormat(sheet.A()
                .getBrowserLocale(), tmp, brs[0].getValue());
        String[] ret = new String[brs.length];
        for (int i = 0; i < brs.length; i++)
        {
            ret[i] = formatDisplayName(sheet, dbValueFormat, brs[i]);
        }
        return ret;
    }

    private String getBranchColumnName(DHTMLRptSheet sheet,
            String rptName, String panelName, BrowseInfo branchInfo)
            throws JRScheduleException
    {
        return formatBranchValue(sheet, getDisplayPattern(sheet, rptName,
                panelName, branchInfo), branchInfo);
    }
    
    private String formatBranchValue(DHTMLRptSheet sheet, String pattern,
            BrowseInfo branchInfo)
    {
        return formatDisplayName(sheet, createValueFormat(sheet.A().getBrowserLocale(),
                pattern, branchInfo.getValue()), branchInfo);
    }

    private String formatDisplayName(DHTMLRptSheet sheet, DbValueFormat dbValueFormat,
            BrowseInfo branchInfo)
    {
        // A null format, from a null or empty pattern, falls back to DataTools.parseValueToString
        // with the sheet's encoding.
        return dbValueFormat == null ? DataTools.parseValueToString(branchInfo
                .getValue(), sheet.encoding) : dbValueFormat.format(branchInfo
                .getValue());
    }

    private String getDisplayPattern(DHTMLRptSheet sheet,
            String rptName, String panelName, BrowseInfo branchInfo)
            throws JRScheduleException
    {
        return service.getDHTMLDataInfo().getDisplayPattern(sheet.getSessionId(),
                sheet.getRptSetId(), sheet.getRptId(), rptName,
                panelName, branchInfo.getValue().getColDesc().getColName(),
                false,null);
    }
    private DbValueFormat createValueFormat(Locale locale, String pattern,
            DbValue dbValue)
    {
        DbValueFormat format = null;
        // Both a null and an empty pattern give a null format.
        if (pattern != null && !pattern.equals(""))
        {
            format = DataTools.makeDbValueFormat(dbValue.getSqlType(),
                    pattern, locale);
        }
        return format;
    }

    // builds the key "a,b,c~d,e,f" of a group node
    private static String buildGroupNodeKey(DHTMLRptSheet sheet, String panelName, int[][] groupIdx, int groupTreeIdx)
    {
        // branchNum stays 0 when the tree has no nodes. Otherwise it is the group index of the
        // first node's value.
        int branchNum = 0;
        BrowseInfoNode[] treeNode = sheet.Z(panelName, groupTreeIdx);
        if (treeNode.length > 0)         {
            branchNum = treeNode[0].getValue().getGroupIndex();
        }
        groupIdx = DHTMLRptSheet.I(groupIdx, branchNum);

        StringBuffer rStr = new StringBuffer();
        // Numbers within a row are joined by "," and rows by "~". For example, {{1,2},{3}} gives
        // "1,2~3", and an empty array gives "".
        for (int i = 0; i < groupIdx.length; i++)
        {
            for (int j = 0; j < groupIdx[i].length; j++)
            {
                rStr.append(groupIdx[i][j]);
                if(j < groupIdx[i].length - 1) rStr.append(",");
            }
            if (i < groupIdx.length - 1) rStr.append("~");
            
        }
        return rStr.toString();
    }
    
    /**
     *  GotoDetail
     * @param sheet the report sheet
     * @param panel the GoTo source
     * @param crosstabComponent the crosstab level component
     * @param jrSection the current section
     * @param mainMenu the current menu
     * @return menu added flag
     */
    private int addGotoDetailMenu(DHTMLRptSheet sheet, JetRptObject panel,
            JetRptObject crosstabComponent, DSSection jrSection,
            ShortCutMenu mainMenu)
    {
        if ((featureFlags & 0x800) != 0)
        {
            // GoTo Detail is offered only on sections that have a group and are not the root
            // group.
            boolean isOnHead = (DSResultKit.hasGroup(jrSection))
                    && !DSResultKit.isRootGroup(jrSection);
            if (isOnHead)
            {
                Propertiable pro = null;
                boolean enableGotoDetail = false;
                if (panel instanceof JetRptField)
                {
                    pro = ((JetRptField) panel)
                            .getPropertyByName("GotoDetail");
                }
                else if(panel instanceof JetRptPicture)
                {
                    pro = ((JetRptPicture)panel)
                    .getPropertyByName("GotoDetail");
                }

                // An explicit GotoDetail property wins, and its object must be a Boolean. Without
                // the property, a DB field enables it when beSummary is true. Any other object
                // stays disabled.
                if (pro != null)
                {
                    enableGotoDetail = ((Boolean) pro.getObject())
                            .booleanValue();
                } else if (panel instanceof JetRptDBField)
                {
                    enableGotoDetail = ((JetRptDBField) panel).beSummary();
                }
                if (enableGotoDetail)
                {
                    boolean isFeature = isFeatureEnabled(sheet.getSessionId(),
                            sheet.getRptSetId(), "feature_goto");
                    // Even when it is enabled, the item is added only when
                    // DHTMLExporter.getToDetailOP returns a positive value.
                    if (DHTMLExporter.getToDetailOP(panel, isFeature) > 0)
                    {
                        mainMenu
                                .addMenuItem(
                                        "gotodetail",
                                        mainMenu.getMessageFactory()
                                                .getMessage(
                                                        "31012334"),
                                        "goDetail(104,this);",
                                        "", 1);
                        return 1;
                    }
                    return 0;
                }
                return 0;
            }
            return 0;
        } else
        {
            return 0;
        }
    }


}
