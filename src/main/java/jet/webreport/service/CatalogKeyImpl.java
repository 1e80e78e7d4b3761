/*
 * Identifies a catalog by path, version and last-modified time; hashing and equality use those
 * three joined as text, and an ID is computed once at construction from them plus a fixed tag.
 */
package jet.webreport.service;

import com.jinfonet.api.objectmanager.CatalogKey;

import jet.webreport.util.ID;
import jet.webreport.util.Tools;

public class CatalogKeyImpl implements CatalogKey{
	private static final long serialVersionUID = -1731461197277045748L;
	String path;
	int version;
	long lastModified;
	
	private ID uniqueId;
	
	public CatalogKeyImpl(String path, int version, long lastModified) {
		super();
		this.path = path;
		this.version = version;
		this.lastModified = lastModified;
		// The ID is set only here, so it reflects the constructor arguments alone.
		this.uniqueId = Tools.getUniqueID(new String[]{path, Integer.toString(version), Long.toString(lastModified), "JetUUniverse"});
	}


	@Override
	public String getPath() {
		return this.path;
	}

	@Override
	public int getVersionNumber() {
		return this.version;
	}

	@Override
	public long getLastModified() {
		return this.lastModified;
	}
	
	public int hashCode(){
		return buildKey().hashCode();
	}
	
	/**
	 * Joins the three fields with dashes; for example, path "a", version 2 and lastModified 5 give
	 * "a-2-5".
	 */
	private String buildKey(){
		StringBuffer buf = new StringBuffer();
		buf.append(path).append('-').append(version).append('-').append(lastModified);
		return buf.toString();
	}
	
	/**
	 * Another CatalogKey counts as equal when its hashCode matches this one's, while any other
	 * object falls back to identity comparison.
	 */
	public boolean equals(Object obj){
		if(obj instanceof CatalogKey){
			int hc1 = hashCode();
			int hc2 = obj.hashCode();
			return hc1 == hc2;
		}else{
			return super.equals(obj);
		}
	}
	
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("path:").append(this.path);
		sb.append(",ver:").append(this.version);
		sb.append(",last:").append(this.lastModified);
		sb.append("}");
		return sb.toString();
	}

	@Override
	public ID getID() {
		return uniqueId;
	}
}
