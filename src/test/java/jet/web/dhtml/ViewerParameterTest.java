package jet.web.dhtml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.datastream.DSBody;
import jet.datastream.DSDBField;

/** A report parameter ("param Pick NAME") given at open, or prompted for and resumed. */
public class ViewerParameterTest {

    /** Folder of the resource tree. */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Opens the 4-row report with the parameter, given the properties. */
    private ViewerFixture open(Properties properties) throws Exception {
        // Four rows, two a page; the report text declares the parameter Pick on column NAME and
        // the table Items.
        return new ViewerFixture(tmp.getRoot(), 4, 2, properties, "param Pick NAME\ntable Items\n");
    }

    /** Returns the names shown on the first page. */
    private static String names(ViewerFixture viewer) {
        StringBuilder names = new StringBuilder();
        // The first child of page 1 is its body. Only DSDBField children of column NAME are
        // joined, so QTY values never appear in the result.
        DSBody body = (DSBody) viewer.service.ds.getCommunicator(viewer.rptSetId, viewer.rptName).getPage(1).getChildren().get(0);
        for (Object child : body.getChildren())
            if (child instanceof DSDBField && "NAME".equals(((DSDBField) child).getValue().getColDesc().getColName()))
                names.append(((DSDBField) child).getValue().getValue());
        return names.toString();
    }

    /** The value given in jrs.param$Pick picks the rows; op 175 lists the set's parameter, op 176 the report file's. */
    @Test
    public void opensWithTheGivenValue() throws Exception {
        Properties properties = new Properties();
        properties.setProperty("jrs.param$Pick", "R2");
        ViewerFixture viewer = open(properties);
        // Pick R2 keeps one row of the four, so only its name is shown.
        assertEquals("R2", names(viewer));
        // Op 175 wraps the list in one entry for each set; op 176 gives the bare list of the named
        // file.
        assertEquals("[{\"params\":[{\"name\":\"Pick\",\"prompt\":\"Pick\"}]}]", viewer.dispatch("op=175").get("treeResult"));
        assertEquals("[{\"name\":\"Pick\",\"prompt\":\"Pick\"}]", viewer.dispatch("op=176&selctRptSet=Orders.cls").get("pInfos"));
    }

    /** A new value (or several) in the parameter form (op 184) answers the other parameter with the values left in the rows holding it. */
    @Test
    public void formCascadesValues() throws Exception {
        Properties properties = new Properties();
        properties.setProperty("jrs.param$Pick", "R2");
        properties.setProperty("jrs.param$Qty", "2");
        ViewerFixture viewer = new ViewerFixture(tmp.getRoot(), 4, 2, properties, "param Pick NAME\nparam Qty QTY\nparamform Form\n");
        viewer.dispatch("op=20");
        // Row Rn holds QTY n, so Pick R3 leaves 3 for Qty; R2 and R3 together leave 2 and 3.
        assertEquals("[{\"inst\":\"Form_Qty\",\"real\":[\"3\"],\"disp\":[\"3\"]}]",
                viewer.dispatch("op=184&dsid=Form_Pick&inst_name=Form_Pick&value=R3").get("result"));
        assertEquals("[{\"inst\":\"Form_Qty\",\"real\":[\"2\",\"3\"],\"disp\":[\"2\",\"3\"]}]",
                viewer.dispatch("op=184&dsid=Form_Pick&inst_name=Form_Pick&isMultiple=true&value=[\"R2\",\"R3\"]").get("result"));
    }

    /**
     * Missing values are prompted for by the open (the readers describe the prompt) and by an action;
     * an empty answer is refused, a full one resumes the run on the prompt's scene.
     */
    @Test
    public void missingValueIsPromptedForAndResumed() throws Exception {
        ViewerFixture viewer = new ViewerFixture(tmp.getRoot(), 4, 2, null, "param Pick NAME\nparam Qty QTY\ntable Items\n");
        // With no properties both parameters lack values; the names come in the order they are
        // declared.
        assertArrayEquals(new String[] {"Pick", "Qty"}, viewer.service.getParameterNames(viewer.channel, viewer.rptSetId));
        assertEquals(2, viewer.service.getParametersInfo(viewer.channel, viewer.rptSetId).getParameters().length);
        // Qty is the one parameter that refers to Pick.
        assertEquals(1, viewer.service.getReferedByParametersInfo(viewer.channel, viewer.rptSetId, "Pick", "R3").getParameters().length);
        assertEquals(new java.util.Vector(java.util.Arrays.asList("3")),
                ((jet.formula.ParamDesc) viewer.service.getReferedByParameters(viewer.channel, viewer.rptSetId, "Pick", "R3").get("Qty")).getValues());
        assertEquals(0, viewer.service.getJoinPathList(viewer.channel, viewer.rptSetId).length);
        // Op 170 on a column prompts instead of running; old_op tells the resume which op to
        // repeat.
        Hashtable prompt = viewer.dispatch("op=170&com_inst_name=Items&columnIdx=0");
        assertTrue(((Hashtable) prompt.get("parameters")).containsKey("Pick"));
        assertEquals("170", prompt.get("old_op"));

        String answer = "op=170&com_inst_name=Items&columnIdx=0&resumeAction=param&Qty=3&Pick=";
        // An empty Pick is refused before any run, so no communicator exists yet.
        assertEquals("Parameter Pick has no value.", viewer.service.dispatch(viewer.request(answer)).get("alertMsgId"));
        assertNull(viewer.service.ds.getCommunicator(viewer.rptSetId, viewer.rptName));
        // Appending R3 completes the same answer.
        viewer.service.dispatch(viewer.request(answer + "R3"));
        assertEquals("R3", names(viewer));
    }
}
