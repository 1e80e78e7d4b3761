/*
 * Loads a universe by id through ReportTools, wrapping any failure in JException, and hands back
 * the same object when asked to clone it.
 */
package jet.webreport.service;

import com.jinfonet.api.objectmanager.Loader;

import java.util.Map;

import jet.JException;
import jet.rptservice.util.ReportTools;

public final class CatalogLoader implements Loader {

	@Override
	public Object load(String id, Map inputData) throws JException {
		Object result = null;
		try{
			result = ReportTools.loadUniverse(id);
		}catch(Exception ex){
			throw new JException(ex);
		}
		return result;
	}

	@Override
	public Object clone(Object source) {
		return source;
	}

}
