/*
 * Handles a sort request from the client. It reads column/order pairs from the action parameters
 * and resolves the target component from the action's apply-to expression. It then looks up the
 * session, report set and report sheet, and passes everything to the shared actLogic.doSort. The
 * returned table tells the client which page to load and which areas to redraw.
 */
package jet.web.dhtml;

import java.util.Hashtable;

import jet.JDException;
import jet.report.mode.common.argExpression.AtomicParamArgExp;
import jet.report.mode.common.cusAction.CusDoSortAction;

public class SortWebAction extends WebActionBase implements WebAction {
	/**
	 * Keys looked up in each parameter table: the column first, then the order.
	 */
	public String[] sortParams = { "col", "ord" };

	@Override
	public void init() {
		super.init();
	}

	
	@Override
	public Hashtable doAction(String key,  
			DHTMLWebAction.WebActionInfo actionInfo, String sessionid,
			String rptsetid, String rptname) throws JDException {

		Hashtable params = new Hashtable();
		Hashtable results = new Hashtable();

		try {
			CusDoSortAction action = (CusDoSortAction) actionInfo
					.getAction();
			action.getActionHandler();
			action.getScope();
			AtomicParamArgExp applyTo = action.getApplyTo();

			// Each element is one Hashtable of parameters per sort key, and col[i] and ord[i] stay
			// paired by index. A missing key makes temp null, and the resulting exception is
			// rethrown as JDException.
			Object[] value = actionInfo.getActParams();
			String[] col = new String[value.length];
			String[] ord = new String[value.length];
			for (int i = 0; i < value.length; i++) {
				Hashtable values = (Hashtable) value[i];
				DHTMLWebAction.AtomicParamInfo temp = (DHTMLWebAction.AtomicParamInfo) values
						.get(this.sortParams[0]);
				col[i] = (String) temp.getValue();
				temp = (DHTMLWebAction.AtomicParamInfo) values
						.get(this.sortParams[1]);
				ord[i] = toOrderValue((String) temp.getValue());
			}

			// A value whose first piece is "dataset" targets the dataset named by the second
			// piece, with URI_ISDATASET set to "true". Any other value uses its first piece as the
			// component, with URI_ISDATASET set to "false".
			String component = (String) DHTMLWebAction.getAtomicParamArgExpValue(applyTo)
					+ ".";
			Object[] nc = DHTMLWebAction.splitStr(component,".");
			if (nc[0].equals("dataset")) {
				params.put(DHTMLConstant.URI_ISDATASET, "true");
				component = (String) nc[1];
				component = DHTMLUtil.escape(component);
				params.put(DHTMLConstant.URI_COMPONENT, component);
			} else {
				params.put(DHTMLConstant.URI_ISDATASET, "false");
				component = (String) nc[0];
				component = DHTMLUtil.escape(component);
				params.put(DHTMLConstant.URI_COMPONENT, component);
			}
			params.put(DHTMLConstant.URI_COLUMN, col);
			params.put(DHTMLConstant.URI_ORDER, ord);
			params.put("sessionid", sessionid);
			params.put("rptsetid", rptsetid);
			params.put("rptname", rptname);

			DHTMLSession s = service.getDHTMLSession(sessionid);
			DHTMLRptSet rs = s.getDHTMLRptSet(rptsetid);
			DHTMLRptSheet rpt = rs.getDHTMLRptSheet(rptname);
			// The subreport key is added only when DToolkit finds one for this report and key.
			String subreportkey = DToolkit.getSubReportKey(rpt,key);
			if (subreportkey != null) {
				params.put(DHTMLConstant.URI_SUBREPORTKEY, subreportkey);
			}

			// Refreshes service and actLogic, which would otherwise still be null, before doSort
			// uses them.
			init();
			actLogic.doSort(params, s, rs, rpt);

			results.put("refreshDIVs", "|report||commontoolbar||toctree|");
			results.put("targeturi", "actionjsp/refresh.jsp");
		} catch (Exception e) {
			throw new JDException(e);
		}

		return results;
	}

	/**
	 * Matching is case-insensitive. "Ascending" and "TRUE" give "true", "descending" and "False"
	 * give "false", and any other text passes through unchanged.
	 */
	private String toOrderValue(String value) {
		String ret = "";
		if (value.toUpperCase().equals("ASCENDING")
				|| value.toUpperCase().equals("TRUE")) {
			ret = "true";
		} else {
			if (value.toUpperCase().equals("DESCENDING")
					|| value.toUpperCase().equals("FALSE")) {
				ret = "false";
			} else {
				ret = value;
			}
		}
		return ret;
	}
}
