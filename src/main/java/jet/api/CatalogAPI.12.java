package jet.api;

import guitools.toolkit.JDebug;
import java.security.acl.Permission;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;
import jet.controls.JetObject;
import jet.exception.ParseFormulaFailedException;
import jet.jetc.WriteFailureException;
import jet.universe.JetUConnection;
import jet.universe.JetUDBTreeNode;
import jet.universe.JetUDatabase;
import jet.universe.JetUJDBCConnection;
import jet.universe.JetUJdbcSupportInfo;
import jet.universe.JetUQueriable;
import jet.universe.JetUTable;
import jet.universe.JetUUniverse;
import jet.universe.JetUView;
import jet.universe.RefResourceException;
import jet.universe.ReferenceResource;
import jet.universe.businesslogic.BLContainer;
import jet.universe.businesslogic.BLNode;
import jet.universe.businesslogic.CategoryInfo;
import jet.universe.businesslogic.DimensionInfo;
import jet.universe.businesslogic.HierarchyInfo;
import jet.universe.businesslogic.JBusinessLogic;
import jet.universe.businesslogic.impl.BusinessLogic;
import jet.universe.businesslogic.impl.Group;
import jet.universe.exception.FMLFileException;
import jet.universe.psql.RptPsqlQuery;
import toolkit.db.ConnectionToolkit;
import toolkit.db.PsqlJdbcDSInfo;
import toolkit.db.PsqlTable;

public class CatalogAPI extends API {
int D;
JetUUniverse S;
/**
 * Backs setParseFmlFlag and getParseFmlFlag, and starts true.
 */
private boolean DEF_TIMESTAMP_FORMAT = true;

/**
 * Backs needParse. It starts false, and in this class it is only ever set back to false.
 */
private boolean DEF_TIME_FORMAT = false;
//搜尋及取代功能所需要的物件
ReferenceResource GetTableOrViewByRealName = null;
/**
 * Returns the name following the first '@' (or ':') in the given text,
 * without surrounding quotes, or null if there is none.
 */
String D(String metaNickName) {

    String ret =null;

    // '@' takes priority. ':' is used only when there is no '@' anywhere, even if ':' comes first.
    int r = metaNickName.indexOf('@');
    if (r == -1)
    {
        r = metaNickName.indexOf(':');
    }
    if (r != -1) {
        // An unquoted name ends at the first space or ')', or at the end of the text.
        String tail = " )";
        String nickname = metaNickName.substring(r + 1);
        int l;
        // There must be at least one character after the separator, because charAt(0) throws on an
        // empty tail.
        if (nickname.charAt(0) != '"') {
            l = 0;
            while (true) {
                if (tail.indexOf(nickname.charAt(l))
                        != -1) {
                    break;
                }
                l++;
                if (l >= nickname.length()) {
                    break;
                }
            }
            if (l < nickname.length())
                nickname = nickname.substring(0, l);
        } else {
            // For a quoted name, the text between the first and the last quote is kept. "@\"my
            // name\" )" gives "my name". With only one quote, l is 0 and the tail is returned
            // unchanged.
            l = nickname.lastIndexOf('"');
            if (l > 0)
                nickname = nickname.substring(1, l);
        }
        ret = nickname;

    }

    return ret;

}

public void rename(String handle, String resName, int type)
{
    clearMsg();
    Object o = null;

    // Types 6, 7 and 8 share one lookup. Type 15 goes through addField, which records its own
    // error when the data source is missing.
    switch (type)
    {
        case 1:
            o = S.getConnectionByResourceName(handle);
            break;
        case 2:
            o = (JetUTable) (Object) S.getDatabase().getConnection().getTableViewsByResourceName(handle, 2);
            break;
        case 3:
            o = (JetUView) (Object) S.getDatabase().getConnection().getTableViewsByResourceName(handle, 2);
            break;
        case 4:
            o = S.getResourceByName(handle);
            break;
        case 5:
            o = S.GetQueryByResourceName(handle);
            break;
        case 6:
            o = (JetUDBTreeNode) S.getQueriableByResourceName(handle);
            break;
        case 7:
            o = (JetUDBTreeNode) S.getQueriableByResourceName(handle);
            break;
        case 8:
            o = (JetUDBTreeNode) S.getQueriableByResourceName(handle);
            break;
        case 9:
            o = S.getDatabase().getFormulaByResourceName(handle);
            break;
        case 10:
            o = S.getDatabase().getSummaryByResourceName(handle);
            break;

        case 11:
            o = S.getDatabase().getParameterByResourceName(handle);
            break;
        case 12:
            o = S.getDatabase().getWherePortionByResourceName(handle);
            break;
        case 15:
            o = addField(handle, S);
            break;
        default:
            break;
    }
    if (o != null)
    {
//做搜尋及取代(rename object)
        if (GetTableOrViewByRealName != null)
        {
            try
            {
                GetTableOrViewByRealName.renameRefBeforeAction((JetObject)o, resName, true, new Hashtable());
            }
            catch (RefResourceException exp)
            {
                this.setError("rename(\"" + handle + "\",\"" + resName + "\",\"" + type + "\"): rename resource name " +
                               "[" + handle + "] failed.");
                I(exp);
            }

        }
        // Type 15 resolves to a data source and is renamed through JetUDatabase.rename. Every
        // other type is renamed as a JetUDBTreeNode.
        if (type == 15)
            ((JetUDatabase)o).rename(resName);
        else
        ((JetUDBTreeNode)o).setResourceName(resName);
    }
    else
    {
        // This is also reached for any type code that has no case above.
        this.setError("rename(\"" + handle + "\",\"" + resName + "\",\"" + type + "\"): void resource name " +
                               "[" + handle + "]");
    }
}

public void rename(String datasource, String handle, String resName, int type)
{
    clearMsg();
    Object o = null;
    // An unknown data source returns at once. addField has already recorded the error.
    JetUDatabase db = addField(datasource, S);
    if (db == null)
        return;

    switch (type)
    {
        case 1:
            o = db.getConnectionByResourceName(handle);
            break;
        case 2:
            o = (JetUTable) (Object) db.getConnection().getTableViewsByResourceName(handle, 2);
            break;
        case 3:
            o = (JetUView) (Object) db.getConnection().getTableViewsByResourceName(handle, 2);
            break;
        case 4:
            o = db.getResourceByName(handle);
            break;
        case 5:
            o = db.GetQueryByResourceName(handle);
            break;
        case 6:
            o = (JetUDBTreeNode) db.getQueriableByResourceName(handle);
            break;
        case 7:
            o = (JetUDBTreeNode) db.getQueriableByResourceName(handle);
            break;
        case 8:
            o = (JetUDBTreeNode) db.getQueriableByResourceName(handle);
            break;
        case 9:
            o = db.getFormulaByResourceName(handle);
            break;
        case 10:
            o = db.getSummaryByResourceName(handle);
            break;

        case 11:
            o = db.getParameterByResourceName(handle);
            break;
        case 12:
            o = db.getWherePortionByResourceName(handle);
            break;
        // Type 15 renames the data source that was just looked up.
        case 15:
            o = db;
            break;
        default:
            break;
    }
    if (o != null)
    {
//做搜尋及取代(rename object)
        try
        {
            GetTableOrViewByRealName.renameRefBeforeAction((JetObject)o, resName, true, new Hashtable());
        }
        catch (RefResourceException exp)
        {
            this.setError("rename(\"" + handle + "\",\"" + resName + "\",\"" + type + "\"): rename resource name " +
                           "[" + handle + "] failed.");
            I(exp);
        }


        if (type == 15)
            ((JetUDatabase)o).rename(resName);
        else
        ((JetUDBTreeNode)o).setResourceName(resName);
    }
    else
    {
        this.setError("rename(\"" + handle + "\",\"" + resName + "\",\"" + type + "\"): void resource name " +
                               "[" + handle + "]");
    }
}

public ObjectInfo getObjectInfo(String resName, int type)
{

    String t;
    // The name and type are resolved to a handle first. An unresolvable pair records an error and
    // returns null.
    t = getHandle(resName, type);
    if (t != null)
        return getObjectInfo(t);
    else
        this.setError("getObjectInfo(" + resName + "," + type + ") void resourceName or type.");
    return null;
}

public ObjectInfo getObjectInfo(String datasource, String resName, int type)
{

    String t;
    t = getHandle(datasource, resName, type);
    if (t != null)
        return getObjectInfo(t);
    else
        this.setError("getObjectInfo(" + resName + "," + type + ") void resourceName or type.");
    return null;
}

public ObjectInfo getObjectInfo(String handle)
{
    // The ObjectInfo is filled from the object's property table. An unknown handle records an
    // error and returns null.
    JetObject o = getObj(handle);
    Hashtable h = new Hashtable();
    if (o != null)
    {
        h = o.getProperties();
        ObjectInfo objInfo = new ObjectInfo();
        objInfo.I(h);
        return objInfo;
    }
    else
        this.setError("getObjectInfo(" + handle + ") void handle.");
    return null;
}

public void setParseFmlFlag(boolean flag) {
    DEF_TIMESTAMP_FORMAT = flag;
}

public boolean getParseFmlFlag() {
    return DEF_TIMESTAMP_FORMAT;
}


public boolean needParse() {
    return DEF_TIME_FORMAT;
}

public boolean saveC() throws WriteFailureException
{

        JetUUniverse.setUniverse(S);
        try
        {
            return S.Save();
        }
        catch (FMLFileException ffe)
        {
            I(ffe);
            return false;
        }

}

public boolean parseFormula() {
   return parseFormula(getDefaultDataSourceName());
}


public boolean parseFormula(String dataSourceName) {

    boolean ret = true;

    JetUDatabase database = S.getDatabase(dataSourceName);

    try
    {
        database.parseFormulas(true, true);
    }
    catch (ParseFormulaFailedException ppfe)
    {
        ret = false;
    }

    // The needParse flag is cleared whether or not parsing succeeded.
    DEF_TIME_FORMAT = false;
    return ret;
}

    public String getDSNamewithConnection(String connname)
    {
        String dsname = "NULL";
        Vector dbs = S.getAllDatabases();
        // For connname "Sales" this matches URL "jdbc:odbc:Sales", ignoring case.
        String url = "jdbc:odbc:" + connname;

        for (int cnt = 0; cnt < dbs.size(); cnt++)
        {
            JetUDatabase db = (JetUDatabase) dbs.elementAt(cnt);
            JetUConnection conn = db.getConnection();
            if (conn != null && conn instanceof JetUJDBCConnection)
            {
                if (((JetUJDBCConnection)conn).getURL().equalsIgnoreCase(url))
                {
                    dsname = db.getResourceName();
                    break;
                }
            }
        }

        // When no URL matches, this falls back to a data source whose resource name equals
        // connname. The result is the string "NULL", not null, when neither matches.
        if (dsname.equals("NULL"))
        {
            dsname = addElement(connname);
        }

        return dsname;
    }

private String addElement(String connname)
    {
        String dsname = "NULL";
        Vector dbs = S.getAllDatabases();
        for (int cnt = 0; cnt < dbs.size(); cnt++)
        {
            JetUDatabase db = (JetUDatabase) dbs.elementAt(cnt);
            if (db != null && db.getResourceName().equalsIgnoreCase(connname))
            {
                // This returns connname as the caller spelled it, not the stored resource name.
                dsname = connname;
                break;
            }
        }

        return dsname;
    }

  public int getSQLType(String tblName, String colName)
  {
    return getSQLType(this.getDefaultDataSourceName(),tblName, colName);
  }

  public int getSQLType(String datasource, String tblName, String colName) {
      return S.getSQLType(datasource, tblName, colName).
          getSqlType();
  }

// Adds to vAtNames every "@name" in FML that matches one of atNames.
void I(Vector vAtNames, String[] atNames, String FML)
  {
    // A null FML adds nothing.
    int index = FML==null ? -1 : FML.indexOf('@');
    while (index != -1)
    {

      String rest = FML.substring(index);
      // A token runs from '@' to the first space, so other punctuation stays in it. For "a @p1 and
      // @P2" with atNames {"p1","p2"}, the tokens are "@p1" and "@P2", and "@p1" and "@p2" are
      // added.
      int tmp_index = rest.indexOf(" ");
      String atName;

      if (tmp_index != -1)
      {
        atName = rest.substring(0, tmp_index);
      }
      else
      {
        atName = rest;
      }

      for (int cnt = 0; cnt < atNames.length; cnt++)
      {
        if (atName.equalsIgnoreCase("@" + atNames[cnt]))
        {
          if (vAtNames.indexOf(atName) == -1)
          {
            // The spelling that is added comes from atNames, not from FML.
            vAtNames.addElement("@" + atNames[cnt]);
          }
          break;
        }
      }
      // A token with no space after it is the last one in FML.
      if (tmp_index == -1)
      {
        break;
      }
      else
      {
        //reduce the searching scope
        FML = rest.substring(tmp_index);
        // The second indexOf on a string that starts with '@' returns 0, so the next pass begins
        // exactly at that '@'.
        index = FML.indexOf('@');
        if (index != -1)
        {
          FML = FML.substring(index);
          index = FML.indexOf('@');
        }
      }
    }
  }

public String getSQLString(String handle)
  {
    clearMsg();
    // S is set as the current universe before the query is looked up. A miss returns "" and
    // records an error.
    JetUUniverse.setUniverse(S);
    JetUQueriable obj = S.getQueriableByResourceName(handle);
    String sSql = "";
    if (obj != null)
    {
      sSql = C(obj);
    }
    else
    {
      this.setError("getSQLString(" + handle + "):void resource name");
    }
    return sSql;
  }

public String getSQLString(String DataSource, String handle)
  {
    clearMsg();
    JetUUniverse.setUniverse(S);
    JetUDatabase db = addField(DataSource, S);
    JetUQueriable obj = null;
    if (db != null)
      obj = db.getQueriableByResourceName(handle);

    String sSql = "";
    if (obj != null)
    {
      sSql = C(obj);
    }
    else
    {
      this.setError("getSQLString(" + handle + "):void resource name");
    }
    return sSql;
  }

  String C(JetUQueriable obj)
  {
    return obj.getSQLString();
  }

  JetUDatabase addField(String dsName, JetUUniverse u)
  {
    JetUDatabase db = null;
    // A null or empty name selects the default database.
    if (dsName == null || dsName.length() == 0)
    {
      db = u.getDatabase();
    }
    else
    {
      db = u.getDatabase(dsName);
    }

    if (db == null)
    {
      this.setError("getDatabase(\"" + dsName + "\"): Invalid data source name.");
    }
    return db;
  }

  public String[] getDataSources()
  {
     JetUUniverse.setUniverse(S);
     Vector children = S.getChildren();
     Vector vNodes = new Vector();
     int size = children.size();
     JetObject obj = null;
     for (int i = 0;i < size; i++)
     {
       obj = (JetObject)children.elementAt(i);
       if (obj instanceof JetUDatabase)
       {
		 // Only direct children that are data sources are listed, in child order.
		 vNodes.add(((JetUDatabase)obj).name.get());
       }
     }
     String[] names = new String[vNodes.size()];
     for (int i = 0; i< names.length;i++)
     {
       names[i] = (String)vNodes.elementAt(i);
     }
     return names;
  }

  /**
   * 利用JDBC連線的資訊,建立PsqlJdbcDSInfo物件, 並從PsqlJdbcDSInfo物件中取得該db的
   * primarykey與 foreignkey資訊,並更新到PsqlTable物件中.
   * vPsqlTables 必須預先傳入完整性的資訊(primarykey與foreignkey會更新至該vPsqlTables內)
   * @param vPsqlTables Vector of PsqlTable
   * @param jdbcConn JetUJDBCConnection
   */
  public static void updatePFKeys(Vector vPsqlTables, JetUJDBCConnection jdbcConn)
  {
     try{
        if (vPsqlTables==null || vPsqlTables.size()==0)
           return;
        if (jdbcConn==null) return;

        JetUJdbcSupportInfo supportInfo = jdbcConn.getJdbcSupportInfo();
        // Nothing is done when the driver supports neither primary nor foreign keys.
        if (supportInfo.isSupportPKey()==false && supportInfo.isSupportFKey()==false)
           return;

        //check if need to update primary/foreign key
        boolean noNeedToUpdate = true;
        // The database is queried only if at least one table has not yet got its primary/foreign
        // keys.
        for (int i=0,size=vPsqlTables.size(); i<size; i++) {
           PsqlTable dbTable = (PsqlTable)vPsqlTables.elementAt(i);
           if (dbTable.gotPFK==false)  {
              noNeedToUpdate = false;
              break;
           }
        }
        if (noNeedToUpdate) return;

        // connection
        Connection conn = ConnectionToolkit.getConnection(jdbcConn);
        // The connection is freed even if reading the keys throws.
        try {
           PsqlJdbcDSInfo dsInfo = new PsqlJdbcDSInfo(conn, false);
           // update primary key / foreign key.
           dsInfo.updatePFKeysToPsqlTablesVector(vPsqlTables, true);
        }
        finally {
           // free the connection.
           ConnectionToolkit.freeConnection(conn);
        }

     }
     catch (SQLException sqlExcp) {
        JDebug.WARNING(sqlExcp);
     }
     catch (ClassNotFoundException clsNotFound) {
        JDebug.WARNING(clsNotFound);
     }

  }

  public static void updatePFKeys(RptPsqlQuery psqlQuery) {
     // The query's connection must be a JetUJDBCConnection, or the cast throws ClassCastException.
     updatePFKeys(psqlQuery.getPsqlTables(), (JetUJDBCConnection)psqlQuery.getUConnection());
  }

  public String getBLNodeQualifyName(String handle)
  {
	  clearMsg();

	  // A handle that is unknown or is not a BLNode records an error and returns null.
	  JetObject obj = (JetObject)handles.get(handle);
	  if (obj != null)
	  {
		if (obj instanceof BLNode)
		{
		  return ((BLNode)obj).getBLQualifyName();
		}
		else
		{
		  this.setError("getBLNodeQualifyName(" + handle + "): invalid handle " + handle);
		}
	  }
	  else
	  {
		  this.setError("getBLNodeQualifyName(" + handle + "): invalid handle " + handle);
	  }
	  return null;
  }

	 private Vector addFileQuery(JetUDatabase db)
{
    return addFormula(db, false);
}

        /**
         * This collects the non-null results of bSuppQlf over the data source's queriables. A null
         * queriable list gives an empty vector.
         */
        private Vector addFormula(JetUDatabase db, boolean aggregate)
{
	  Vector children = db.getQueriables();

	  Vector formula = new Vector();
	  for (int i = 0; children != null && i < children.size(); i++)
	  {
		JetUQueriable child = (JetUQueriable)children.elementAt(i);
		JBusinessLogic logic = bSuppQlf(child,aggregate);
		if (logic != null)
		{
	      formula.add(logic);
		}
	  }
	  return formula;
}

	  private Vector addGroup(JetUDatabase db, String userName, Permission pms)
{
		return addHierDataSource(db, userName, pms, false);
}

/**
 * This works like addFormula, but also keeps only elements that pass bSuppOwner for this user,
 * permission and catalog file.
 */
private Vector addHierDataSource(JetUDatabase db, String userName, Permission pms, boolean aggregate)
{
  Vector children = db.getQueriables();

  Vector hier = new Vector();
  for (int i = 0; children != null && i < children.size(); i++)
  {
    JetUQueriable child = (JetUQueriable)children.elementAt(i);

    JBusinessLogic hierelement = bSuppQlf(child, aggregate);

    if (hierelement != null
        && bSuppOwner(userName, hierelement.getBLQualifyName(), S.getFullFileName(), pms))
    {
      hier.add(hierelement);
    }
  }
  return hier;
}

	  private Vector addHierarchy(JetUDatabase db, int classid)
{
    return addInfo(db, classid, false);
}

  /**
   * This keeps only elements whose query has class type classid.
   */
  private Vector addInfo(JetUDatabase db, int classid, boolean aggregate)
{
  Vector children = db.getQueriables();

  Vector hier = new Vector();
  for (int i = 0; children != null && i < children.size(); i++)
  {
    JetUQueriable child = (JetUQueriable) children.elementAt(i);

    JBusinessLogic element = bSuppQlf(child, aggregate);
    if (element != null && getClassType(element.getQuery()) == classid)
    {
      hier.add(element);
    }
  }
  return hier;
}

  /**
   * This applies both the class-type filter and the owner filter, with aggregate fixed to false.
   */
  private Vector addMeasure(JetUDatabase db, int classid, String userName,  Permission pms)
{
  Vector measure = new Vector();
  Vector children = db.getQueriables();

  for (int i = 0; children != null && i < children.size(); i++)
  {
    JetUQueriable child = (JetUQueriable)children.elementAt(i);
    JBusinessLogic aggregate = bSuppQlf(child, false);
    if (aggregate != null)
    {
      if (getClassType(aggregate.getQuery()) == classid
          && bSuppOwner(userName, aggregate.getBLQualifyName(),
                        S.getFullFileName(), pms))
      {
        measure.add(aggregate);
      }
    }
  }
  return measure;
}

  public String[] getBLCategoryHandles(String handle)
{
	  clearMsg();

	  JetObject obj = (JetObject)handles.get(handle);
	  if (obj != null)
	  {
		if (obj instanceof CategoryInfo)
		{
		  // Only children with element type 3 are kept. The filled prefix of catshandle is then
		  // copied into an array of exact size.
		  BLNode[] cats = ((BLContainer)obj).getBLChildren();
		  String[] catshandle = new String[cats.length];
		  int size = 0;
		  for (int i = 0; i < cats.length; i++)
		  {
			if (cats[i].getElementType() == 3)
			{
              catshandle[size] = ((JetObject) cats[i]).getQualifyName();
			  size++;
			}
		  }
		  String[] ids = new String[size];
		  System.arraycopy(catshandle, 0, ids, 0, size);
		  return ids;
		}
		else
		{
		  this.setError("getBLCategoryHandles(" + handle + "): invalid handle " + handle);
		}
	  }
	  else
	  {
		  this.setError("getBLCategoryHandles(" + handle + "): invalid handle " + handle);
	  }
	  // Errors return an empty array, never null.
	  return new String[0];
}




  /**
   * This has the same result as getBLCategoryHandles. Only the error text for a wrong object type
   * differs.
   */
  public String[] getBusinesViewCategoryHandles(String handle)
{
	  clearMsg();

	  JetObject obj = (JetObject)handles.get(handle);
	  if (obj != null)
	  {
		if (obj instanceof CategoryInfo)
		{
		  BLNode[] cats = ((BLContainer)obj).getBLChildren();
		  String[] catshandle = new String[cats.length];
		  int size = 0;
		  for (int i = 0; i < cats.length; i++)
		  {
			if (cats[i].getElementType() == 3)
			{
              catshandle[size] = ((JetObject) cats[i]).getQualifyName();
			  size++;
			}
		  }
		  String[] ids = new String[size];
		  System.arraycopy(catshandle, 0, ids, 0, size);
		  return ids;
		}
		else
		{
		  this.setError("getBusinesViewCategoryHandles(" + handle + "): invalid handle " + handle);
		}
	  }
	  else
	  {
		  this.setError("getBLCategoryHandles(" + handle + "): invalid handle " + handle);
	  }
	  return new String[0];
}




	  public String[] getBLHierarchyHandles(String handle)
{
	  clearMsg();

	  JetObject obj = (JetObject)handles.get(handle);
	  if (obj != null)
	  {
		if (obj instanceof BusinessLogic)
		{
		  // Every hierarchy is returned, with no filtering by type.
		  HierarchyInfo[] hiers = ((BusinessLogic)obj).getHierarchyContainer().getAllHierarchies();
		  String[] hierhandle = new String[hiers.length];
		  for (int i = 0 ; i < hierhandle.length; i++)
		  {
              hierhandle[i] = ((JetObject) hiers[i]).getQualifyName();
		  }
		  return hierhandle;
		}
		else
		{
		  this.setError("getBLHierarchyHandles(" + handle + "): invalid handle " + handle);
		}
	  }
	  else
	  {
		  this.setError("getBLHierarchyHandles(" + handle + "): invalid handle " + handle);
	  }
	  return new String[0];
}

	  public String[] getBLDetailHandles(String handle)
{
	  clearMsg();

	  JetObject obj = (JetObject)handles.get(handle);
	  if (obj != null)
	  {
		// This accepts categories or dimensions and keeps children with element type 7.
		if (obj instanceof CategoryInfo || obj instanceof DimensionInfo)
		{
		  BLNode[] details = ((BLContainer)obj).getBLChildren();
		  String[] dimhandle = new String[details.length];
		  int size = 0;
		  for (int i = 0; i < dimhandle.length; i++)
		  {
			if(details[i].getElementType() == 7)
			{
              dimhandle[size] = ((JetObject) details[i]).getQualifyName();
			  size++;
			}
		  }
		  String[] ids = new String[size];
		  System.arraycopy(dimhandle, 0, ids, 0, size);
		  return ids;
		}
		else
		{
		  this.setError("getBLDetailHandles(" + handle + "): invalid handle " + handle);
		}
	  }
	  else
	  {
		  this.setError("getBLDetailHandles(" + handle + "): invalid handle " + handle);
	  }
	  return new String[0];
}


	  public String[] getBusinessViewDetailHandles(String handle)
{
	  clearMsg();

	  JetObject obj = (JetObject)handles.get(handle);
	  if (obj != null)
	  {
		// Unlike getBLDetailHandles, this accepts a Group instead of a DimensionInfo.
		if (obj instanceof CategoryInfo || (Object) obj instanceof Group)
		{
		  BLNode[] details = ((BLContainer)obj).getBLChildren();
		  String[] dimhandle = new String[details.length];
		  int size = 0;
		  for (int i = 0; i < dimhandle.length; i++)
		  {
			if(details[i].getElementType() == 7)
			{
              dimhandle[size] = ((JetObject) details[i]).getQualifyName();
			  size++;
			}
		  }
		  String[] ids = new String[size];
		  System.arraycopy(dimhandle, 0, ids, 0, size);
		  return ids;
		}
		else
		{
		  this.setError("getBusinessViewDetailHandles(" + handle + "): invalid handle " + handle);
		}
	  }
	  else
	  {
		  this.setError("getBusinessViewDetailHandles(" + handle + "): invalid handle " + handle);
	  }
	  return new String[0];
}


	  public String[] getBLDimensionHandles(String handle)
{
	  clearMsg();

	  JetObject obj = (JetObject)handles.get(handle);
	  if (obj != null)
	  {
		if (obj instanceof CategoryInfo)
		{
		  BLNode[] dims = ((BLContainer)obj).getBLChildren();
		  String[] dimhandle = new String[dims.length];
		  int validid = 0;
		  for (int i = 0; i < dimhandle.length; i ++)
		  {
			// Only children with element type 4 are kept, compacted to validid entries.
			if(dims[i].getElementType() == 4)
			{
              dimhandle[validid] = ((JetObject) dims[i]).getQualifyName();
			  validid++;
			}
		  }
		  String[] ids = new String[validid];
		  System.arraycopy(dimhandle, 0, ids, 0, validid);
		  return ids;
		}
		else
		{
		  this.setError("getBLDimensionHandles(" + handle + "): invalid handle " + handle);
		}
	  }
	  else
	  {
		  this.setError("getBLDimensionHandles(" + handle + "): invalid handle " + handle);
	  }
	  return new String[0];
}
}
