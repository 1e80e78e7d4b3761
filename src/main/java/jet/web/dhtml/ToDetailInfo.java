/*
 * Records where a report object sits in its group tree, for a link-to-detail request. The
 * JRObjectResult constructor stores the object name, group tree index and group path. The chart
 * constructor also adds group indexes and matching DbValues, kept as two parallel lists in the
 * same order. clear() empties and nulls everything, so the instance is not meant for use
 * afterwards.
 */
package jet.web.dhtml;

import java.util.List;
import java.util.Vector;

import jet.connect.DbValue;
import jet.datastream.DSChartPlatform;
import jet.datastream.JRObjectResult;
import jet.rptservice.api.design.LinkToDetailValueInfo;

public class ToDetailInfo implements LinkToDetailValueInfo {
	private String objectName = null;
	private int groupTreeIndex = -1;
	private int[][] groupNodeIndex = null;
	private List groupIndexes = new Vector();
	private List values = new Vector();
	public ToDetailInfo(JRObjectResult jrobjectResult) {
		objectName = jrobjectResult.getTemplate().getInstName();
		groupTreeIndex = jrobjectResult.getSection().getGroupTreeIDX();
		groupNodeIndex = jrobjectResult.getSection().getGroupPath();
	}
	
	/**
	 * Swapped charts get their two category values in reverse order, so values[0] always belongs
	 * to the X group and values[1] to the Z group.
	 */
	public ToDetailInfo(DSChartPlatform platform, String c1v, String c2v) {
		this(platform);
		DbValue[] values = null;
		
		if(platform.isSwapGroup()) {
			values = ((DSChartPlatform)platform).getGroupNodeValues(c2v,c1v);
		} else {
			values = ((DSChartPlatform)platform).getGroupNodeValues(c1v,c2v);
		}  
		
		// Z is added before X, so when both are present the lists read [Z, X]. Null values are
		// skipped, so each list holds zero, one or two entries, and both lists always have the
		// same length.
		if(values[1] != null){
			this.groupIndexes.add(String.valueOf(platform.getZGroupIndex()));
			this.values.add(values[1]);
		}
		if(values[0] != null){
			this.groupIndexes.add(String.valueOf(platform.getXGroupIndex()));
			this.values.add(values[0]);
		}
	
	}

	public String getObjectName() {
		return objectName;
	}

	public int getGroupTreeIndex() {
		return groupTreeIndex;
	}
	
	public List getGroupIndexes() {
		return this.groupIndexes;
	}

	public List getValues() {
		return this.values;
	}

	public int[][] getGroupNodeIndex() {
		return groupNodeIndex;
	}
	
	public void clear(){
		this.values.clear();
		this.values = null;
		this.groupIndexes.clear();
		this.groupIndexes = null;
		this.objectName = null;
		this.groupTreeIndex = -1;
		this.groupNodeIndex = null;
	}
	
		
	public String toString() {
		StringBuffer sb = new StringBuffer(getClass().getName());
 		sb.append(":");
 		sb.append("objname=").append(this.objectName)
		.append(", groupTreeIndex=").append(this.groupTreeIndex)
		.append(", values=").append(valuesString())
		.append(", groupIndexes=").append(groupIndexesString());
 		return sb.toString();
 	}

	/**
	 * Joins the entries with commas; an empty list gives "".
	 */
	private String valuesString() {
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < values.size() ;i ++){
			sb.append(((DbValue)values.get(i)).toString());
			if(i < values.size() -1)
				sb.append(",");
		}
		return sb.toString();
	}

	private String groupIndexesString() {
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < groupIndexes.size() ;i ++){
			sb.append((String)groupIndexes.get(i));
			if(i < groupIndexes.size() -1)
				sb.append(",");
		}
		return sb.toString();
	}
	
	
}
