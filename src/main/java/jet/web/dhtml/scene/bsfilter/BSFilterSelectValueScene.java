/*
 * The paged value-selection dialog for a filter Condition. The constructor deep-copies the
 * condition's values into selectedValues, caches the editor and parent scene, and starts at
 * nextIndex 1 with pageSize 9. fetchValues asks the client data service for one row more than
 * pageSize and uses the extra row to set hasMore. getUIScene and the getFilterValues action both
 * page through it, and the other actions edit selectedValues. onOk first resolves entries that
 * lack a real value, then writes the list back and destroys the scene.
 */
package jet.web.dhtml.scene.bsfilter;

import java.text.ParseException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import jet.web.dhtml.DHTMLServiceFactory;
import jet.web.dhtml.DHTMLUtil;
import jet.web.dhtml.scene.Event;
import jet.web.dhtml.scene.UIScene;
import jet.web.dhtml.scene.UISceneContainer;
import jet.web.dhtml.scene.filter.Condition;

/**
 * 选择值对话框
 * 
 */
public class BSFilterSelectValueScene extends UIScene {
	private Condition condition;
	private BSFilterEditor editor;
	private BSFilterScene parentScene;
	private Vector selectedValues;// Vector<String[]{realValue,displayValue,valueType}>
	private List valueList;
	/**
	 * nextIndex is 1-based, and the service is given the zero-based nextIndex - 1.
	 */
	private int nextIndex;
	private int pageSize;
	/**
	 * Recomputed on each fetchValues call.
	 */
	private boolean hasMore;

	public BSFilterSelectValueScene(UISceneContainer container,
			Condition condition) {
		super(container);
		this.condition = condition;
		this.selectedValues = new Vector();

		Vector initialValues = this.condition.getValues();

		for (int i = 0; initialValues != null && i < initialValues.size(); i++) {
			String[] array = (String[]) initialValues.get(i);
			String[] array2 = new String[array.length];
			for (int j = 0; j < array.length; j++)
				array2[j] = new String(array[j]);
			selectedValues.add(array2);
		}
		this.editor = (BSFilterEditor) this.condition.getEditor();
		this.parentScene = this.editor.getParent();
		this.nextIndex = 1;
		this.pageSize = 9;
	}

	private void fetchValues() throws Exception {
		String column = condition.getColumn();
		// Requests pageSize + 1 rows starting at offset nextIndex - 1.
		List valueList = DHTMLServiceFactory.getDHTMLClientService()
				.getDHTMLDataInfo().getComponentDisplayAndRealValues(
						parentScene.getSessionID(),
						parentScene.getRptSetId(),
						parentScene.getRptName(),
						parentScene.getSubReportKey(),
						parentScene.getCompoentName(), column, nextIndex - 1,
						pageSize + 1, editor.getDisplayFormat(column),
						parentScene.browserLocale, false);
		// Element 0 of the reply is the actual start offset as a string, and element 1 is the row
		// list.
		int startIndex = Integer.parseInt((String) valueList.get(0));
		List values = (List) valueList.get(1);
		int totalSize = values.size();

		hasMore = true;
		// With pageSize 9, a reply of 10 rows drops the 10th and keeps hasMore true. A reply of 7
		// rows sets it false. A reply starting below the requested offset, such as 15 instead of
		// 20, also sets it false.
		if (totalSize == pageSize + 1) {// 多取出一行，以判断是否有更多数据.
			values.remove(totalSize - 1);
		} else if (totalSize <= pageSize || startIndex < nextIndex - 1) {
			hasMore = false;
		}
		// Follows the offset the service used, so start 15 gives nextIndex 16 even if 21 was asked
		// for.
		nextIndex = startIndex + 1;
		this.valueList = values;
	}

	public Hashtable getUIScene(Event event) throws Exception {
		Hashtable outputTable = new Hashtable();
		outputTable.put("sceneid", this.getId());
		outputTable.put("displayPattern",
				editor.getDisplayFormat(condition.getColumn()));
		outputTable.put("inputPattern", condition.getColumnInputFormat());

		// Fetched before value_goto is set, so the page number shown reflects the offset the
		// service returned.
		fetchValues();
		// 翻页
		outputTable.put("value_goto", "" + nextIndex);
		outputTable.put("moreValues", "" + hasMore);
		outputTable.put("value_list", valueList);
		outputTable.put("can_show_values_size", "" + pageSize);

		outputTable.put("operateType", condition.get_operate_typeStr());
		outputTable.put("selected_values", selectedValues);

		// 刷新的url
		outputTable.put("targeturi", "scene/bsfilter/ui/selectvalues.jsp");

		return outputTable;
	}

	public void myDestroy() {
		condition.getEditor().setSelectValueDialogScene(null);
	}

	public Hashtable process(Event e) throws Exception, Throwable {
		String actionType = (String) e.getParameter("type");
		if (actionType.equals("getFilterValues")) {
			String idx = (String) e.getParameter("idx");
			// idx is zero-based, while nextIndex is one-based. The new pageSize also persists for
			// later getUIScene calls.
			this.nextIndex = Integer.parseInt(idx) + 1;
			String size = (String) e.getParameter("size");
			this.pageSize = Integer.parseInt(size);

			fetchValues();

			// 此处不要使用super的UI渲染.
			Hashtable outputTable = new Hashtable();
			// 翻页
			outputTable.put("value_goto", "" + this.nextIndex);
			outputTable.put("moreValues", "" + hasMore);
			outputTable.put("value_list", valueList);
			outputTable.put("can_show_values_size", "" + this.pageSize);

			outputTable.put("targeturi",
					"scene/bsfilter/action/update_filter_values.jsp");
			return outputTable;
		} else if (actionType.equals("selectOneValue")) {
			String index = (String) e.getParameter("idx");
			// Only checks that idx is numeric: a bad value throws NumberFormatException. Nothing
			// is stored.
			Integer.parseInt(index);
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
			// The entry is changed in place only after the input parses.
			String[] realValueDispAndValueType = (String[]) selectedValues
					.get(index);
			String[] realValueAndDisplayValue = null;
			try {
				realValueAndDisplayValue = condition
						.getRealAndDisplayValueByInput(inputValue);
			} catch (ParseException ex) {
				resultTable.put("exception", ex);
				resultTable.put("inputPattern", condition
						.getColumnInputFormat());
				resultTable
						.put("targeturi",
								"scene/bsfilter/action/getdisplayandrealvaluebyinput.jsp");
				return resultTable;
			}
			realValueDispAndValueType[0] = realValueAndDisplayValue[0];
			realValueDispAndValueType[1] = realValueAndDisplayValue[1];
			realValueDispAndValueType[2] = value_type;

			Vector values = new Vector();
			values.add(realValueDispAndValueType);
			resultTable.put("values", values);
			resultTable
					.put("targeturi",
							"scene/bsfilter/action/getdisplayandrealvaluebyinput.jsp");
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
			// An index below the size replaces, one equal to the size appends, and anything larger
			// throws.
			if (ii < selectedValues.size()) {
				selectedValues.set(ii, valueTypeAndValues);
			} else if (ii == selectedValues.size()) {
				selectedValues.add(valueTypeAndValues);
			} else {
				throw new Exception();
			}
		} else if (actionType.equals("onOk")) {
			Hashtable outputTable = new Hashtable();
			try {
				String realValueAndDisplayValue[] = null;
				for (int i = 0; i < selectedValues.size(); i++) {
					String[] displayAndValue = (String[]) selectedValues.get(i);
					// An entry with an empty real value but some display text gets both values by
					// parsing that text, in place.
					if (displayAndValue[0].equals("")
							&& !displayAndValue[1].equals("")) {
						realValueAndDisplayValue = condition
								.getRealAndDisplayValueByInput(displayAndValue[1]);
						displayAndValue[0] = realValueAndDisplayValue[0];
						displayAndValue[1] = realValueAndDisplayValue[1];
					}
				}
			} catch (ParseException ex) {
				// One bad entry aborts onOk: nothing is written back and the scene stays open.
				// Entries resolved before it keep their new values.
				outputTable.put("exception", ex);
				outputTable.put("inputPattern", condition
						.getColumnInputFormat());
				outputTable.put("normal_ajax", "true");

				outputTable
						.put("targeturi",
								"scene/bsfilter/action/getdisplayandrealvaluebyinput.jsp");
				return outputTable;
			}

			// The working Vector itself is stored, not a copy.
			condition.setValues(selectedValues);
			outputTable.put("sceneid", condition.getId());
			this.destroy();
			outputTable.put("targeturi",
					"scene/bsfilter/action/on_select_value_ok.jsp");
			return outputTable;
		} else if (actionType.equals("onCancel")) {
			Hashtable outputTable = new Hashtable();
			outputTable.put("sceneid", condition.getId());
			// Discards the edits, because selectedValues was never written back.
			this.destroy();
			outputTable.put("targeturi", "scene/widget/closewindow.jsp");
			return outputTable;
		}
		return null;
	}

	public void update() {
	}
}
