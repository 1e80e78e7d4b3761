/*
 * Drives the viewer's table column and group operations through ViewerFixture and checks the
 * template after each request. columns() reads the table "Items" from the data service and lists
 * each column as "G" or "D" plus its bound column, followed by the number of group panels. Each
 * test chains requests on one report, so every expected string is derived from the state the
 * previous operation left.
 */
package jet.web.dhtml;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.report.JetRptObject;
import jet.report.table.JetRptNewTable;
import jet.report.table.JetRptTableColumn;
import jet.report.table.JetRptTableGroupColumn;

/** Table columns and groups (ops 74, 75, 93, 94, 120, 167, 43, 136, 168, 70, 71, 72, 73, 80, 165, 166). */
public class ViewerGroupTest {

    /** Folder of the resource tree. */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The opened report: table Items, its group ByName on NAME holding the fields Name and Qty. */
    private ViewerFixture viewer;

    /** Opens the report. */
    @Before
    public void open() throws Exception {
        viewer = new ViewerFixture(tmp.getRoot(), 2, 2, null, "table Items\ngroup ByName NAME\n");
    }

    /** Returns the table's columns as "G" (group) or "D" (detail) and the column each shows. */
    private String columns() {
        List shown = new ArrayList();
        JetRptNewTable table = (JetRptNewTable) viewer.service.ds.getObjectByInstName(viewer.rptSetId, viewer.rptName, "Items", null);
        for (Object column : table.getTableColumns())
            shown.add((column instanceof JetRptTableGroupColumn ? "G" : "D") + ((JetRptTableColumn) column).getBindDataName());
        // For the freshly opened report this is "[GNAME, GQTY] 1": both fields sit in group
        // columns and there is one group panel.
        return shown + " " + table.getGroupPanels().size();
    }

    /** Columns are added, replaced, moved, hidden and removed; groups added, swapped and removed; the next request sees each. */
    @Test
    public void editColumnsAndGroups() throws Exception {
        // These parameters name "Items" both as the component and as the target object, and every
        // table request below appends them.
        String table = "com_inst_name=Items&dsid=Items&dhtmlviewinstname=v";
        assertEquals("[GNAME, GQTY] 1", columns());
        viewer.dispatch("op=74&fieldname=QTY&offsetx=0&offsety=0&" + table);
        assertEquals("[GNAME, GQTY, DQTY] 1", columns());
        viewer.dispatch("op=93&fieldname=NAME&colindex=2&is_before=true&nodetype=detail&" + table);
        assertEquals("[GNAME, GQTY, DNAME, DQTY] 1", columns());
        // Traced from [GNAME, GQTY, DNAME, DQTY]: op 120 puts QTY at index 2, giving [GNAME, GQTY,
        // DQTY, DQTY], then op 43 moves index 3 before index 0.
        viewer.dispatch("op=120&fieldname=QTY&colindex=2&" + table);
        viewer.dispatch("op=43&fromindex=3&toindex=0&is_before=true&" + table);
        assertEquals("[DQTY, GNAME, GQTY, DQTY] 1", columns());
        // Op 94 drops the column at index 0, then op 75 removes every column bound to QTY, leaving
        // only GNAME.
        viewer.dispatch("op=94&colindex=0&" + table);
        viewer.dispatch("op=75&fieldname=QTY&" + table);
        assertEquals("[GNAME] 1", columns());
        viewer.dispatch("op=136&colindex=0&colspan=1&show=false&" + table);
        assertEquals("true", viewer.service.ds.getObjectByInstName(viewer.rptSetId, viewer.rptName, "Name", null).nameToProperty("Invisible").getValue());

        // The guest's saved indent preference is written before op 93 runs as that user with
        // nodetype dimension, which adds a second group panel.
        Properties indent = new Properties();
        indent.setProperty("dhtml.customize_indent_size", "0.25");
        viewer.service.dhtmlupm.saveUserPreference("guest", indent);
        viewer.dispatch("op=93&fieldname=QTY&colindex=0&is_before=false&nodetype=dimension&username=guest&" + table);
        assertEquals("[GNAME, GQTY] 2", columns());
        // The inner group's instance name is generated, so it is read from the template before the
        // swap can name it.
        String inner = ((JetRptNewTable) viewer.sheet().getRstObj("Items").getTemplate()).getTableGroup(1).getInstName();
        viewer.dispatch("op=80&ifup=true&srcInstName=ByName&tarInstName=" + inner + "&" + table);
        assertEquals("QTY", String.valueOf(viewer.service.ds.getObjectByInstName(viewer.rptSetId, viewer.rptName, "ByName", null).nameToProperty("BLColumnName").getValue()));
        viewer.dispatch("op=71&panel_inst_name=ByName&username=guest&" + table);
        assertEquals("[DNAME, GQTY] 1", columns());
        viewer.dispatch("op=167&colindex=0&groupStyle=Left&" + table);
        assertEquals("[GNAME, GQTY] 2", columns());
        // Without groupStyle, op 167 on column 1 turns GQTY back into a detail column while both
        // panels remain.
        viewer.dispatch("op=167&colindex=1&" + table);
        assertEquals("[GNAME, DQTY] 2", columns());

        // Op 165 first opens an editor scene and answers its sceneid, op 137 sets GroupIndent in
        // that scene, and a second op 165 carrying the sceneid applies it to the table.
        String editor = (String) viewer.dispatch("op=165&" + table).get("sceneid");
        viewer.dispatch("op=137&name=GroupIndent&value=true&sceneid=" + editor);
        viewer.dispatch("op=165&sceneid=" + editor);
        assertEquals("true", viewer.service.ds.getObjectByInstName(viewer.rptSetId, viewer.rptName, "Items", null).nameToProperty("GroupIndent").getValue());
    }

    /** Ops 72 and 73 add a group to a section and remove it, indented as the server's default preferences say (0.25 inch). */
    @Test
    public void sectionGroups() throws Exception {
        viewer = new ViewerFixture(tmp.newFolder(), 2, 2, null, "section Rows\n");
        viewer.dispatch("op=72&com_inst_name=Rows&headername=&groupname=QTY&dhtmlviewinstname=v");
        List actions = viewer.service.ds.getRecordedActions();
        // The last recorded action holds its parameter tables in its second element, and the first
        // of these carries the indent size sent for the new group.
        assertEquals("360", ((Hashtable) ((Object[]) ((Object[]) actions.get(actions.size() - 1))[1])[0]).get("indent_size"));
        JetRptObject section = viewer.service.ds.getObjectByInstName(viewer.rptSetId, viewer.rptName, "Rows", null);
        // The new group is looked up as the section's second child, because its instance name is
        // generated.
        String group = ((JetRptObject) section.getChildren().get(1)).getInstName();
        assertEquals("QTY", section.nameToObject(group).nameToProperty("BLColumnName").getValue());
        viewer.dispatch("op=73&com_inst_name=Rows&panel_inst_name=" + group);
        assertEquals(null, section.nameToObject(group));
    }

    /** Op 168 adds the sum of a business-view column as a measure and shows it in a column after the one clicked. */
    @Test
    public void aggregateOnColumn() throws Exception {
        viewer = new ViewerFixture(tmp.newFolder(), 2, 2, null, "dataset Orders Source,Query,Orders\ntable Items\n");
        viewer.dispatch("op=20");
        viewer.dispatch("op=168&function=sum&blName=QTY&bcname=Orders&dsid=Qty&com_inst_name=Items&colindex=1");
        List values = new ArrayList();
        // The DB fields of page 1's first body are read in order, which gives each row's NAME and
        // QTY followed by the added measure.
        for (Object child : ((jet.datastream.DSBody) viewer.service.ds.getCommunicator(viewer.rptSetId, viewer.rptName).getPage(1).getChildren().get(0)).getChildren())
            if (child instanceof jet.datastream.DSDBField)
                values.add(((jet.datastream.DSDBField) child).getValue().getValue());
        // The measure is the sum over both rows, 1 + 2 = 3, and it repeats on each row after the
        // clicked column's value.
        assertEquals("[R1, 1, 3, R2, 2, 3]", values.toString());
    }

    /** Harmless mistakes answer as the code says: an unknown field or a split group alerts, a detail neighbour asks first (then 166 runs it), a bad index is refused. */
    @Test
    public void mistakes() throws Exception {
        String table = "com_inst_name=Items&dsid=Items&dhtmlviewinstname=v&offsetx=0&offsety=0&is_before=false&";
        assertEquals("NOPE", viewer.dispatch("op=74&fieldname=NOPE&" + table).get("invalidDBField"));
        // Grouping QTY at index 0 is answered with an alert id, and the table stays unchanged.
        assertEquals("31013243", viewer.dispatch("op=93&fieldname=QTY&colindex=0&nodetype=dimension&" + table).get("alertMsgId"));
        viewer.dispatch("op=74&fieldname=QTY&" + table);
        // Here the request is held for confirmation, so the columns are unchanged until op 166
        // with confirm=true runs it and adds another QTY column.
        assertEquals("|GCasDC|", viewer.dispatch("op=93&fieldname=QTY&colindex=2&nodetype=dimension&" + table).get("confirmMsg"));
        assertEquals("[GNAME, GQTY, DQTY] 1", columns());
        viewer.dispatch("op=166&confirm=true");
        assertEquals("[GNAME, GQTY, DQTY, DQTY] 1", columns());
        // Index 9 is past the last column, so an alert answers and the columns stay as before.
        assertEquals("No column 9", viewer.dispatch("op=94&colindex=9&" + table).get("alertMsgId"));
        assertEquals("[GNAME, GQTY, DQTY, DQTY] 1", columns());
    }
}
