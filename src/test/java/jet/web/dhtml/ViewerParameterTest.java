package jet.web.dhtml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Hashtable;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.JDException;
import jet.datastream.DSBody;
import jet.datastream.DSDBField;

/** J26: a report parameter ("param Pick NAME") given at open, or prompted for and resumed. */
public class ViewerParameterTest {

    /** Folder of the resource tree. */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Opens the 4-row report with the parameter, given the properties. */
    private ViewerFixture open(Properties properties) throws Exception {
        return new ViewerFixture(tmp.getRoot(), 4, 2, properties, "param Pick NAME\ntable Items\n");
    }

    /** Returns the names shown on the first page. */
    private static String names(ViewerFixture viewer) {
        StringBuilder names = new StringBuilder();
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
        assertEquals("R2", names(viewer));
        assertEquals("[{\"params\":[{\"name\":\"Pick\",\"prompt\":\"Pick\"}]}]", viewer.dispatch("op=175").get("treeResult"));
        assertEquals("[{\"name\":\"Pick\",\"prompt\":\"Pick\"}]", viewer.dispatch("op=176&selctRptSet=Orders.cls").get("pInfos"));
    }

    /** A new value in the parameter form (op 184) answers the other parameter with the values left in the rows holding it. */
    @Test
    public void formCascadesValues() throws Exception {
        Properties properties = new Properties();
        properties.setProperty("jrs.param$Pick", "R2");
        properties.setProperty("jrs.param$Qty", "2");
        ViewerFixture viewer = new ViewerFixture(tmp.getRoot(), 4, 2, properties, "param Pick NAME\nparam Qty QTY\nparamform Form\n");
        viewer.dispatch("op=20");
        assertEquals("[{\"inst\":\"Form_Qty\",\"real\":[\"3\"],\"disp\":[\"3\"]}]",
                viewer.dispatch("op=184&dsid=Form_Pick&inst_name=Form_Pick&value=R3").get("result"));
    }

    /** A missing value is prompted for; the readers describe the prompt; the run resumes with the value given. */
    @Test
    public void missingValueIsPromptedForAndResumed() throws Exception {
        ViewerFixture viewer = new ViewerFixture(tmp.getRoot(), 4, 2, null, "param Pick NAME\nparam Qty QTY\ntable Items\n");
        DHTMLRptSet set = viewer.service.getDHTMLRptSet(viewer.channel, viewer.rptSetId);
        set.B = true;
        Hashtable prompt = viewer.dispatch("op=170&com_inst_name=Items&columnIdx=0");
        assertTrue(((Hashtable) prompt.get("parameters")).containsKey("Pick"));
        assertEquals("170", prompt.get("old_op"));
        assertArrayEquals(new String[] {"Pick", "Qty"}, viewer.service.getParameterNames(viewer.channel, viewer.rptSetId));
        assertEquals(2, viewer.service.getParametersInfo(viewer.channel, viewer.rptSetId).getParameters().length);
        assertEquals("Parameter Pick has no value.", viewer.service.checkSelectParameters(viewer.channel, viewer.rptSetId, null, new Hashtable()));
        assertEquals(1, viewer.service.getReferedByParametersInfo(viewer.channel, viewer.rptSetId, "Pick", "R3").getParameters().length);
        assertEquals(new java.util.Vector(java.util.Arrays.asList("3")),
                ((jet.formula.ParamDesc) viewer.service.getReferedByParameters(viewer.channel, viewer.rptSetId, "Pick", "R3").get("Qty")).getValues());
        assertEquals(0, viewer.service.getJoinPathList(viewer.channel, viewer.rptSetId).length);

        set.sceneId = (String) prompt.get("sceneId");
        set.parameters.put("Pick", "R3");
        set.parameters.put("Qty", "3");
        viewer.dispatch("op=170&com_inst_name=Items&columnIdx=0&resumeAction=param");
        assertEquals("R3", names(viewer));
    }

    /** Without prompting (B unset) the run resumes at once with the values known, and a missing one fails. */
    @Test
    public void missingValueWithoutPromptFails() throws Exception {
        ViewerFixture viewer = open(null);
        try {
            viewer.dispatch("op=170&com_inst_name=Items&columnIdx=0");
            fail();
        } catch (JDException expected) {
            assertNull(viewer.service.ds.getCommunicator(viewer.rptSetId, viewer.rptName));
        }
    }
}
