/*
 * Backs a value-selection dialog for a filter Condition. The constructor deep-copies the
 * condition's values into selectedValues, where each entry is a String[] of real value, display
 * value and value type. process edits that working list per action: onOk writes it back to the
 * condition, while onCancel drops it, and both destroy the scene. getUIScene renders the dialog
 * and fills the pick list from the owning BCComponent. Results go back as Hashtables whose
 * "targeturi" names the JSP to render.
 */
package jet.web.dhtml.scene.bcfilter;

import java.text.ParseException;
import java.util.Hashtable;
import java.util.Vector;

import jet.web.dhtml.DHTMLUtil;
import jet.web.dhtml.scene.Event;
import jet.web.dhtml.scene.Scene;
import jet.web.dhtml.scene.UIScene;
import jet.web.dhtml.scene.UISceneContainer;
import jet.web.dhtml.scene.filter.Condition;

public class  BCFilterSelectValueScene extends UIScene{

	/**
	 * Child scenes are ignored.
	 */
	public void addChild(Scene scene) {
		
	}

	
    Condition condition;
    Vector selectedValues;// Vector<String[]{realValue,displayValue,valueType}>
	protected BCFilterSelectValueScene(UISceneContainer container,Condition condition) throws Exception
	{
	
		super(container);
		this.condition = condition;
		selectedValues = new Vector();
		Vector initialValues = condition.getValues();
		// A null value list on the condition gives an empty selection.
		for(int i=0;initialValues != null && i < initialValues.size();i++)
		{
			// Copying each array means in-place edits, such as those made by inputvalue, do not
			// reach the condition's own arrays before onOk. A null element would throw
			// NullPointerException in new String.
			String array[] = (String[]) initialValues.get(i);
			String array2[] = new String[array.length];
			for(int j=0;j < array.length;j++)
				array2[j] = new String(array[j]);
			selectedValues.add(array2);
		}
		
	}
	
	public void update() {

	}
	
	private int selectedIndex;

	public Hashtable process(Event e) throws Exception {
	
		// A missing type parameter throws NullPointerException. Unrecognised types fall through to
		// return null.
		String actionType = (String) e.getParameter("type");
	
		if (actionType.equals("selectOneValue")) {
			String index = (String) e.getParameter("idx");
			selectedIndex = Integer.parseInt(index);
		} else if (actionType.equals("removeActiveItem")) {
			String index = (String) e.getParameter("idx");
			int idx = Integer.parseInt(index);
			// An index outside the list makes Vector.remove throw ArrayIndexOutOfBoundsException.
			selectedValues.remove(idx);
		} else if (actionType.equals("inputvalue")) {
		
		
			Hashtable resultTable = new Hashtable();
			String inputValue = (String) e.getParameter("inputvalue");
			inputValue = DHTMLUtil.unescape(inputValue);
			String idx = (String) e.getParameter("idx");
			String value_type = (String) e.getParameter("value_type");

			int index = Integer.parseInt(idx);
			// The entry at idx must already exist. It is overwritten in place only after parsing
			// succeeds.
			String[] realValueDispAndValueType = (String[]) selectedValues.get(index);
			String[] realValueAndDisplayValue = null;
			try
			{
			 realValueAndDisplayValue= condition
					.getRealAndDisplayValueByInput(inputValue);
		
			}
			catch(ParseException ex)
			{
				// On a parse failure the entry is left unchanged, and the exception plus the
				// expected input format go to the same JSP.
				resultTable.put("exception",ex);
				resultTable.put("inputPattern",condition.getColumnInputFormat());
				resultTable.put("targeturi",
                "scene/bcfilter/action/getdisplayandrealvaluebyinput.jsp");
				return resultTable;
			}
			// Index 0 of the parse result is the real value and index 1 the display value.
			realValueDispAndValueType[0] = realValueAndDisplayValue[0];
			realValueDispAndValueType[1] = realValueAndDisplayValue[1];
			realValueDispAndValueType[2] = value_type;

			Vector values = new Vector();
			values.add(realValueDispAndValueType);
			resultTable.put("values", values);
			
			resultTable.put("targeturi",
					                "scene/bcfilter/action/getdisplayandrealvaluebyinput.jsp");

			return resultTable;

		} else if (actionType.equals("addValueItem")) {
			String value_type = (String) e.getParameter("value_type");
			String displayValue = (String) e.getParameter("displayValue");
			displayValue = DHTMLUtil.unescape(displayValue);
			String realValue = (String) e.getParameter("realValue");
			realValue = DHTMLUtil.unescape(realValue);
			String[] valueTypeAndValues = { realValue, displayValue, value_type };
			String idx = (String) e.getParameter("idx");
			int ii = Integer.parseInt(idx);
			// An index below the size replaces that entry, an index equal to the size appends, and
			// a larger index throws. For example, with 2 values, idx 1 replaces the second, idx 2
			// appends a third, and idx 3 throws.
			if (ii < selectedValues.size()) {
				selectedValues.set(ii, valueTypeAndValues);
			} else
				if (ii == selectedValues.size()) {
					selectedValues.add(valueTypeAndValues);
				} else {
					throw new Exception();
				}
		} else if (actionType.equals("onOk")) {
			// The working Vector itself is handed over, not a copy.
			condition.setValues(selectedValues);
            Hashtable outputTable = new Hashtable();
			outputTable.put("sceneid",condition.getId());
			
			this.destroy();
			outputTable.put("targeturi", "scene/bcfilter/action/on_select_value_ok.jsp");
			return outputTable;

		} else if (actionType.equals("onCancel")) {

			Hashtable outputTable = new Hashtable();
			outputTable.put("sceneid",condition.getId());
			
			this.destroy();

			outputTable.put("targeturi", "scene/widget/closewindow.jsp");

			return outputTable;

		} else if (actionType.equals("onLoadResourceTree")) {
			Hashtable outputTable = new Hashtable();
			String imgPath = (String)e.getParameter("imgpath");
			outputTable.put("xml", this.resourceTreeXml(imgPath));
			outputTable.put("targeturi","scene/bcfilter/action/on_select_value_resource_tree.jsp");
			return outputTable;
		}

		return null;
	}

	private String resourceTreeXml(String imgPath) throws Exception
	{
		
        // The column handle and image path go to the owning component. The returned bytes are
        // decoded with the platform default charset.
        String bl = condition.getColumnBLHandle();
     
        BCComponent belongto = ((BCFilterEditor)condition.getEditor()).getParent().getBelongTo();
        byte result[] = belongto.getResourceTree(bl,imgPath);
        
        return new String(result);
	}
	
	private Vector getValueList()throws Exception
	{
		
		Vector result = new Vector();
		String bl = condition.getColumnBLHandle();
		int sqlType = condition.getColumnSqlType();
	    BCComponent component = ((BCFilterEditor)condition.getEditor()).getParent().getBelongTo();
		Vector processedValueList = component.getValueList(bl,sqlType);
		for(int i=0;processedValueList != null && i < processedValueList.size();i++)
		{
			String processedValue = (String)processedValueList.get(i);
			String [] displayAndReal = condition.getRealAndDisplayValueByInput(processedValue);
			// Pairs are stored as {display, real}, the reverse of the selectedValues entry order.
			// A ParseException for any value aborts the whole list.
			result.add(new String[]{displayAndReal[1],displayAndReal[0]});
		}
		return result;
	}
	public Hashtable getUIScene(Event e) throws Exception {
		Hashtable outputTable = new Hashtable();
		outputTable.put("sceneid", this.getId());
		outputTable.put("displayPattern",
				"");
		
		outputTable.put("column_type",condition.getColumnType());

		outputTable.put("inputPattern",condition.getColumnInputFormat());
		
		// 选择框
		outputTable.put("value_list_idx", "0");//boost:ignore
		outputTable.put("moreValues", "false");//boost:ignore
		

		outputTable.put("value_list", getValueList());
		// The container size is fixed at 10 rows.
		outputTable.put("value_list_container_size", "10");
		
		outputTable.put("operateType", condition.get_operate_typeStr());
		outputTable.put("selected_values", selectedValues);

		// 刷新的url
		outputTable.put("targeturi", "scene/bcfilter/ui/selectvalues.jsp");

		return outputTable;
	}

	public void myDestroy() {
		// Clears the editor's reference to this dialog.
		condition.getEditor().setSelectValueDialogScene(null);

	}

}
