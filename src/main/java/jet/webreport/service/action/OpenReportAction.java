/*
 * Opens a report for a user. It builds a request table from the user info, the Resource's report
 * and catalog names and versions, the resolved report and catalog paths, a report id and a newly
 * generated channel id, then passes that table to DHTMLService.OpenAndGetReportInfo. A resolution
 * step or open call that throws is logged, and the action ends with error code -1 and the
 * exception message. If the reply's CheckCode is 0, a ReportChannelImpl is created and its id is
 * returned. Any other code is returned as the error code with an empty message.
 */
package jet.webreport.service.action;

import com.jinfonet.util.JDLog;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import jet.web.dhtml.DHTMLConstant;
import jet.web.dhtml.DHTMLService;
import jet.webreport.ActionParameter;
import jet.webreport.ActionResult;
import jet.webreport.Resource;
import jet.webreport.UserInfo;
import jet.webreport.service.ActionResultImpl;
import jet.webreport.service.ReportChannelImpl;
import jet.webreport.service.ResourceKit;

public final class OpenReportAction extends AbstractAction{

	
    public ActionResult doAction(ActionParameter parameter)  {
    	
    	super.log(parameter);
    	ActionResultImpl result = new ActionResultImpl(0);
    	int errorcode = 0;
    	Hashtable request_table = new Hashtable();
    	
        DHTMLService serv = (DHTMLService) env.getObject("DHTMLService");
        // Both UserInfo and Resource must be present in the parameters, because they are
        // dereferenced below without checks.
        UserInfo userInfo = (UserInfo)parameter.getAllParameters().get("UserInfo");
        Resource res = (Resource)parameter.getAllParameters().get("Resource");
        
        String username = userInfo.getUserID();
        request_table.put("username", username);
        request_table.put("browser",String.valueOf(userInfo.getBrowserType()));
        request_table.put("browser_locale",new Locale(userInfo.getLanguage(),userInfo.getCountry()));
        
        String report_name = res.getReportName();
        int report_version = res.getReportVersion();
        String rpt_set_name = null;
        try {
			rpt_set_name = ResourceKit.getReportRealPath(username,report_name,report_version);
		} catch (Exception e) {
			if (JDLog.isError(2)) 
				JDLog.error(2, e);
			errorcode = -1;
            result.setErrorCode(errorcode);
            result.setErrorMessage(e.getMessage());
            return result;
		}
        request_table.put("report_name", report_name);
        request_table.put(DHTMLConstant.REPORT_VER_NUM, String.valueOf(report_version));
        request_table.put("rpt_set_name",rpt_set_name);
        
        String catalog_name = res.getCatalogName();
        int catalog_version = res.getCatalogVersion();
        // When the Resource names no catalog, the catalog tied to the report is looked up. In both
        // cases catalog_version still comes from the Resource.
        if(catalog_name == null){
        	try {
				catalog_name = ResourceKit.getCatalogByReport(username,report_name);
			} catch (Exception e) {
				if (JDLog.isError(2)) 
		        	JDLog.error(2, e);
				errorcode = -1;
	            result.setErrorCode(errorcode);
	            result.setErrorMessage(e.getMessage());
	            return result;
			}
        }
        String catalog_path = null;
        try {
			catalog_path = ResourceKit.getCatalogPath(username, catalog_name);
		} catch (Exception e) {
			if (JDLog.isError(2)) 
	        	JDLog.error(2, e);
			errorcode = -1;
            result.setErrorCode(errorcode);
            result.setErrorMessage(e.getMessage());
            return result;
		}
        request_table.put("catalog_name", catalog_name);
        request_table.put(DHTMLConstant.CATALOG_VER_NUM, String.valueOf(catalog_version));
        
        String rpt_set_id = serv.ds.getReportId();
        request_table.put("rpt_set_id",rpt_set_id);
        request_table.put(DHTMLConstant.CATALOG_PATH, catalog_path);
        
        // This id is sent to the service as sessionid and, on success, becomes the channel id of
        // both the channel object and the result.
        String channel_id = ReportChannelImpl.makeChannleID();
        request_table.put("sessionid", channel_id);
        
        // Keys that start with jrs.param$ lose that prefix, so jrs.param$Region becomes Region,
        // and other keys are copied unchanged. If a prefixed key and an unprefixed key reduce to
        // the same name, the one the iteration meets last wins.
        Properties properties = (Properties)parameter.getAllParameters().get("Properties");               
        if(properties != null){
        	Properties new_properties = new Properties();
        	Iterator key_iter = properties.keySet().iterator();
        	String param_prefix = "jrs.param$";
        	int prefix_length = param_prefix.length();
        	while(key_iter.hasNext()){
        		String key = (String)key_iter.next();
        		String value = properties.getProperty(key);
        		if(key.startsWith(param_prefix)){
        			new_properties.setProperty(key.substring(prefix_length), value);
        		}else{
        			new_properties.setProperty(key, value);
        		}        		
        	}
        	request_table.put("param_properties", new_properties);
        }      
               
        Map result_table = null;
        try{
            result_table = serv.OpenAndGetReportInfo(request_table);
        }catch (Exception e) {
        	if (JDLog.isError(2)) 
	        	JDLog.error(2, e);
			errorcode = -1;
            result.setErrorCode(errorcode);
            result.setErrorMessage(e.getMessage());
            return result;
		}
        
        String return_error_code = (String)result_table.get("CheckCode");
	    // CheckCode must be a numeric string. A missing or non-numeric value throws from parseInt
	    // instead of becoming an error result.
	    int error = Integer.parseInt(return_error_code);
	    if(error == 0){
	    	ReportChannelImpl channel = new ReportChannelImpl(userInfo, channel_id,rpt_set_id, false);
	    	channel.setReportName(report_name);
	    	channel.setCatalogName(catalog_name);  
	    	
	    	result.setChannelID(channel_id);
	    	result.setErrorCode(0);
	    	
	    }else{
	    	result.setErrorCode(error);
	    	result.setErrorMessage("");
	    }
    
        return result;
    }
    

     
}
