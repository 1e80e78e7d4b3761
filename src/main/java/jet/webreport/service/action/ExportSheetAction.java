/*
 * Exports one report sheet as bytes: the sheet's CSS wrapped in a style element, followed by the
 * exported report body, stored in the result under the key data. A failure anywhere in the export
 * is logged and returned as error code -1 with the exception's message.
 */
package jet.webreport.service.action;

import com.jinfonet.util.JDLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.Map;

import jet.datastream.Communicator;
import jet.web.dhtml.DHTMLRptSheet;
import jet.webreport.ActionParameter;
import jet.webreport.ActionResult;
import jet.webreport.UserInfo;
import jet.webreport.service.ActionResultImpl;

public final class ExportSheetAction extends AbstractAction{
    
    public ActionResult doAction(ActionParameter parameter) {
    	
    	super.log(parameter);
        ActionResultImpl result = new ActionResultImpl(1);
                
        Map params = parameter.getAllParameters();
        // The user info from the environment is added to the map returned by getAllParameters,
        // which is then passed to exportReport.
        params.put("UserInfo",(UserInfo)env.getObject("UserInfo"));
        int errorCode = 0;
        try{
            DHTMLRptSheet dhtmlHtmlReport = service.getDHTMLRptSheet(channel_id, rptset_id, sheet_id);
            Communicator comm = service.ds.getCommunicator(rptset_id, sheet_id);
            dhtmlHtmlReport.getDsPage(comm);
            ByteArrayOutputStream baos = new ByteArrayOutputStream(4096);
            byte[] definedRpt = dhtmlHtmlReport.exportReport(comm, params);
            PrintWriter pw = new PrintWriter(baos);
            pw.write("<style>");
            dhtmlHtmlReport.publishCss(pw);
            pw.write("</style>");
            // Flushing here moves the buffered CSS into baos before the report bytes are written,
            // so the style block comes first in the output.
            pw.flush();
            baos.write(definedRpt);
            result.setResultByKey("data", baos.toByteArray());
            pw.close();
            baos.close();
            errorCode = 0;
        }catch(Exception e){
        	if (JDLog.isError(2)) 
        		JDLog.error(2, e);
            errorCode = -1;
            result.setErrorCode(errorCode);
            result.setErrorMessage(e.getMessage());
            return result;
        }
        
        result.setErrorCode(errorCode);
        return result;
    }

}
