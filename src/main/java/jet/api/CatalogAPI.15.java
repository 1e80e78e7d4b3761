package jet.api;

import com.jinfonet.api.datatypes.Types;
import com.jinfonet.security.api.Permissions;
import java.util.Vector;
import jet.connect.DbColDesc;
import jet.controls.JetContainable;
import jet.controls.JetObject;
import jet.controls.JetProperty;
import jet.controls.JetString;
import jet.dataengine.api.expression.ConditionException;
import jet.universe.JetUDatabase;
import jet.universe.JetUFormula;
import jet.universe.JetUResourceEntity;
import jet.universe.JetUUniverse;
import jet.universe.RefResourceException;
import jet.universe.ReferenceResource;
import jet.universe.businesslogic.BLContainer;
import jet.universe.businesslogic.BLNode;
import jet.universe.businesslogic.CategoryInfo;
import jet.universe.businesslogic.DetailInformation;
import jet.universe.businesslogic.DimensionInfo;
import jet.universe.businesslogic.JBusinessLogic;
import jet.universe.businesslogic.MeasureInfo;
import jet.universe.businesslogic.impl.Aggregation;
import jet.universe.businesslogic.impl.DataElement;
import jet.universe.businesslogic.impl.Detail;
import jet.universe.businesslogic.impl.Group;

public class CatalogAPI extends API{
	JetUUniverse S;
	/**
	 * Cached cross-reference resource for S. It stays null until checkFmlName creates it, and
	 * checkParam ignores every notification while it is null.
	 */
	ReferenceResource GetTableOrViewByRealName = null;

	/**
	 *
	 * @param s a business logic handle
	 * @return Array of strings : all of the detail handles of the business logic object specified by the supplied handle.
	 */
	public String[] getBLDetailHandles(String s, String c)
	{
		// clear the error message
		clearMsg();
		// get the object associated with the handle
		JetObject o = (JetObject)handles.get(s);
		if (o != null)
		{
			// determine if the object is a category or a dimension
			if (  (o instanceof CategoryInfo)
				|| (o instanceof DimensionInfo))
			{
				// get the detail nodes defined only under the current category
				BLNode[] nodes = ((BLContainer)o).getBLChildren();
				// Sized for every child. Only matching, visible ones are filled, and the array is
				// trimmed below; with 5 children and 2 matches the result has length 2.
				String[] sArray = new String[nodes.length];
				// initialize the number of detail nodes under this category = 0
				int nCount = 0;
				for (int i=0; i < nodes.length; i++)
				{
					// add each detail node of this categroy to an item array
					// if the current user can access the node(P_VISIBLE permission)
					// element type 7 marks a detail node
					if (  (nodes[i].getElementType() == 7)
						&&bSuppOwner(c, nodes[i].getBLQualifyName(), S.getFullFileName(), Permissions.P_VISIBLE))
					   {
						   sArray[nCount] = ((JetObject)nodes[i]).getQualifyName();
						   nCount++;
					   }
				}
				String[] sa = new String[nCount];
				System.arraycopy(sArray, 0, sa, 0, nCount);
				return sa;
			}
			else
			{
				// set the error message
				setError("getBLDetailHandles(" + s + "): invalid handle " + s);
			}
		}
		else
		{
            // set the error message
			setError("getBLDetailHandles(" + s + "): invalid handle " + s);
		}
		// Invalid handles give an empty array, never null. The reason is only available from the
		// error message.
		return new String[]{};
	}

	/**
	 * Returns the handles of the measures in the context of a category
	 * @param s the business logic handle of the category
	 * @return Array of strings : all of the measure handles of the business logic object specified by the supplied handle.
	 */
	public String[] getBLMeasureHandles(String s, String c)
	{
		// clear the error message
		clearMsg();
		// get the object associated with the handle
		JetObject o = (JetObject)handles.get(s);
		if (o != null)
		{
			// determine if the object is a category
			if (o instanceof CategoryInfo)
			{
				// get the measure nodes defined only under the current category
				BLNode[] nodes = ((BLContainer)o).getBLChildren();
				String[] sArray = new String[nodes.length];
				// initialize the number of measure nodes under this category = 0
				int nCount = 0;
				for (int i=0; i < nodes.length; i++)
				{
					// add each measure node of this categroy to an item array
					// if the current user can access the node(P_VISIBLE permission)
					// element type 5 marks a measure node
					if (  (nodes[i].getElementType() == 5)
						&&bSuppOwner(c, nodes[i].getBLQualifyName(), S.getFullFileName(), Permissions.P_VISIBLE))
					{
						sArray[nCount] = ((JetObject)nodes[i]).getQualifyName();
						nCount++;
					}
				}
				String[] sa = new String[nCount];
				System.arraycopy(sArray, 0, sa, 0, nCount);
				return sa;
			}
			else
			{
				// set the error message
				setError("getBLMeasureHandles(" + s + "): invalid handle " + s);
			}
		}
		else
		{
            // set the error message
			setError("getBLMeasureHandles(" + s + "): invalid handle " + s);
		}
		return new String[]{};
	}

	
	public String[] getBLViewHandles(String s, String c)
	{
		// clear all error messages
		clearMsg();
		// S is made the current universe before any database lookup in this method.
		JetUUniverse.setUniverse(S);
		Object o = null;
		JetUDatabase jdb = null;
		// A null or empty name selects the default database.
		if (s == null || s.length() == 0)
			jdb = S.getDatabase();
		else
			jdb = S.getDatabase(s);
		
		if (jdb != null)
		{
			Vector groups = addGroup(jdb,c,Permissions.P_VISIBLE);
			String[] sa = new String[groups.size()];
			for (int i = 0; i < sa.length; i++)
			{
				sa[i] = ((JetObject)groups.get(i)).getQualifyName();
			}
			return sa;
		}
		else
		{
			// set the error message
			setError("getBLViewHandles(\"" + s + "\")" +"Invalid data source name.");
		}
		return new String[]{};
	}
	
	public String[] getBusinessViewHandles(String s, String c)
	{
		// clear all error messages
		clearMsg();
		JetUUniverse.setUniverse(S);
		Object o = null;
		JetUDatabase jdb = null;
		if (s == null || s.length() == 0)
			jdb = S.getDatabase();
		else
			jdb = S.getDatabase(s);
		
		if (jdb != null)
		{
			// The boolean argument is passed through to addHierDataSource unchanged.
			Vector hierach = addHierDataSource(jdb,c,Permissions.P_VISIBLE,true);
			String[] sa = new String[hierach.size()];
			for (int i = 0; i < sa.length; i++)
			{
				sa[i] = ((JetObject)hierach.get(i)).getQualifyName();
			}
			return sa;
		}
		else
		{
			// set the error message
			setError("getBLViewHandles(\"" + s + "\","+ "\"" + c + "\")" + "Invalid data source name.");
		}
		return new String[]{};
	}
	
	public String[] getBLViewHandles(String s, int nElemType, String c)
	{
		// clear all error messages
		clearMsg();
		JetUUniverse.setUniverse(S);
		Object o = null;
		JetUDatabase jdb = null;
		if (s == null || s.length() == 0)
			jdb = S.getDatabase();
		else
			jdb = S.getDatabase(s);
		
		if (jdb != null)
		{
			// Unlike the two-argument overload, this lists elements of the given element type
			// rather than groups.
			Vector elements = addMeasure(jdb,nElemType,c,Permissions.P_VISIBLE);
			String[] sa = new String[elements.size()];
			for (int i = 0; i < sa.length; i++)
			{
				sa[i] = ((JetObject)elements.get(i)).getQualifyName();
			}
			return sa;
		}
		else
		{
			// set the error message
			setError("getBLViewHandles(\"" + s + "," + nElemType + "\")" +"Invalid data source name.");
		}
		return new String[]{};
	}
	
	public String[] getBLViewNames(String s, int nElemType, String c)
	{
		// clear all error messages
		clearMsg();
		JetUUniverse.setUniverse(S);
		Object o = null;
		JetUDatabase jdb = null;
		if (s == null || s.length() == 0)
			jdb = S.getDatabase();
		else
			jdb = S.getDatabase(s);
		
		if (jdb != null)
		{
			Vector elements = addMeasure(jdb,nElemType,c,Permissions.P_VISIBLE);
			String[] sa = new String[elements.size()];
			for (int i = 0; i < sa.length; i++)
			{
				// This returns display names, while getBLViewHandles returns qualified names
				// usable as handles.
				sa[i] = ((JBusinessLogic)elements.get(i)).getName();
			}
			return sa;
		}
		else
		{
			// set the error message
			setError("getBLViewNames(\"" + s + ", " + nElemType + "\")" +"Invalid data source name.");
		}
		return new String[]{};
	}
	
	public String[] getBLViewNames(String s, String c)
	{
		// clear all error messages
		clearMsg();
		JetUUniverse.setUniverse(S);
		Object o = null;
		JetUDatabase jdb = null;
		if (s == null || s.length() == 0)
			jdb = S.getDatabase();
		else
			jdb = S.getDatabase(s);
		
		if (jdb != null)
		{
			Vector groups = addGroup(jdb,c,Permissions.P_VISIBLE);
			String[] sa = new String[groups.size()];
			for (int i = 0; i < sa.length; i++)
			{
				sa[i] = ((JBusinessLogic)groups.get(i)).getName();
			}
			return sa;
		}
		else
		{
			// set the error message
			setError("getBLViewNames(\"" + s + ", " + c + "\")" +"Invalid data source name.");
		}
		return new String[]{};
	}
	
	public String[] getBusinessNodeNames(String s, String q, String c)
	{
		// clear all error messages
		clearMsg();
		JetUUniverse.setUniverse(S);
		Object o = null;
		JetUDatabase jdb = null;
		if (s == null || s.length() == 0)
			jdb = S.getDatabase();
		else
			jdb = S.getDatabase(s);
		
		String[] result = new String[]{};
		if (jdb != null)
		{
			Vector groups = addGroup(jdb,c,Permissions.P_VISIBLE);
			
			JBusinessLogic logic = null;
			for (int i = 0; i < groups.size(); i ++)
			{
				// The last group whose name matches q ignoring case wins. A null q matches
				// nothing, giving an empty result without an error.
				if (((JBusinessLogic)groups.get(i)).getName().equalsIgnoreCase(q))
					logic = (JBusinessLogic)groups.get(i);
			}
			if (logic != null)
			{
				BLNode[] nodes = logic.getBLChildren();
				String[] sArray = new String[nodes.length];
				int nCount = 0;
				for (int i=0; i < nodes.length; i++)
				{
					// All visible children are listed whatever their element type, and by name
					// rather than by handle.
					if (bSuppOwner(c, nodes[i].getBLQualifyName(), S.getFullFileName(), Permissions.P_VISIBLE))
					{
					    sArray[nCount] = nodes[i].getName();
					    nCount++;
					}
				}
				result = new String[nCount];
				System.arraycopy(sArray, 0, result, 0, nCount);
			}
		}
		else
		{
			// set the error message
			setError("getBusinessNodeNames(\"" + s + "," + q + "\")" +"Invalid data source name.");
		}
		return result;
	}
	
	/**
	 * Returns the handles of the dimensions in the context of a category
	 * @param s the business logic handle of the category
	 * @return Array of strings : all of the dimension handles of the category specified by the supplied handle.
	 */
	public String[] getBLDimensionHandles(String s, String c)
	{
		// clear the error message
		clearMsg();
		// get the object associated with the handle
		JetObject o = (JetObject)handles.get(s);
		if (o != null)
		{
			// determine if the object is a category
			if (o instanceof CategoryInfo)
			{
				// get the dimension nodes defined only under the current category
				BLNode[] nodes = ((BLContainer)o).getBLChildren();
				String[] sArray = new String[nodes.length];
				// initialize the number of dimension nodes under this category = 0
				int nCount = 0;
				for (int i=0; i < nodes.length; i++)
				{
					// add each dimension node of this categroy to an item array
					// if the current user can access the node(P_VISIBLE permission)
					// element type 4 marks a dimension node
					if (  (nodes[i].getElementType() == 4)
						&&bSuppOwner(c, nodes[i].getBLQualifyName(), S.getFullFileName(), Permissions.P_VISIBLE))
					{
						sArray[nCount] = ((JetObject)nodes[i]).getQualifyName();
						nCount++;
					}
				}
				String[] sa = new String[nCount];
				System.arraycopy(sArray, 0, sa, 0, nCount);
				return sa;
			}
			else
			{
				// set the error message
				setError("getBLDimensionHandles(" + s + "): invalid handle " + s);
			}
		}
		else
		{
            // set the error message
			setError("getBLDimensionHandles(" + s + "): invalid handle " + s);
		}
		return new String[]{};
	}

	
	/**
	 * Gets the prefilter information for a particular business logic
	 * @param s the business logic handle
	 * @return Array of BLFilterInformation
	 */
	public BLFilterInformation[] getBLFilterInfos(String s)
	{
		// get the business logic object
		JetObject obj = (JetObject)handles.get(s);
		// determine if the object is valid
		if ((obj != null) && (obj instanceof JBusinessLogic))
		{
			// get the prefilter information
			jet.universe.businesslogic.FilterInfo[] infoArray = ((JBusinessLogic)obj).getPrefilterInfo();
			// Without prefilters this returns null, as it does for a bad handle, rather than an
			// empty array.
			if (infoArray != null)
			{
				// create the array of BLFilterInformation objects
				BLFilterInformation[] retData = new BLFilterInformation[infoArray.length];
				BLFilterInformation data = null;
				for (int i=0; i < infoArray.length; i++)
				{
					data = new BLFilterInformation(infoArray[i].getBLQualifyName());
					data.setDisplayName(infoArray[i].getTitle());
					data.setDescription(infoArray[i].getComment());
					// get the expression of the prefilter
					try
					{
						data.setIExpression(infoArray[i].getFilter());
					}
					catch (ConditionException ce)
					{
						// A filter whose expression cannot be built is still returned. The
						// exception is kept on the entry instead of aborting the whole list.
						data.I(ce);
					}
					// add the BLFilterInformation object to the return array
					retData[i] = data;
				}
				return retData;
			}
		}
		return null;
	}
	
	/**
	 * Walks up the parents to the nearest JetUDatabase and looks up the resource the element maps
	 * to. The element must sit under a JetUDatabase, since the lookup is made on whatever parent
	 * the walk ends at.
	 */
	private JetUResourceEntity canRemove(DataElement elem)
	{
		JetContainable parent;
		parent = elem.getParent();
		while (parent != null && (!((JetObject)parent instanceof JetUDatabase)))
			parent = ((JetObject)parent).getParent();
		return ((JetUDatabase)parent).getResourceByName(elem.getRefMappingName());
	} 

	/**
	 * Returns the summary information for the business logic node specified by the handle.
	 * @param s an objects handle
	 * @return summary information for the object specified by the supplied handle.
	 */
	public BLNodeInformation getBLNodeInformation(String s)
	{
		JetObject o = (JetObject)handles.get(s);
		BLNodeInformation summary = null;
		if (null != o)
			summary = canSummary(o);
		return summary;
	}

	/**
	 * Returns the information for the child nodes of a node
	 * @param s the handle of the node
	 * @return an array of BLNodeInformation objects
	 */
	public BLNodeInformation[] getBLNodeInformations(String s, String c)
	{
		JetObject o = (JetObject)handles.get(s);
		// Unlike the other lookups, this does not clear the message and returns null, not an empty
		// array, for a handle that is not a container.
		if (o instanceof BLContainer)
		{
			BLNode[] nodes = ((BLContainer)o).getBLChildren();
			BLNodeInformation[] summaries = new BLNodeInformation[nodes.length];
			int nCount = 0;
			// get summary information for each child node
			for (int i=0; i < nodes.length; i++)
			{
				// Only children the user c may see (P_VISIBLE in this catalog file) are
				// summarised. The result is trimmed to that count.
				if (bSuppOwner(c, nodes[i].getBLQualifyName(), S.getFullFileName(), Permissions.P_VISIBLE))
				{
					summaries[nCount] = canSummary((JetObject)nodes[i]);
					nCount ++;
				}
			}
			BLNodeInformation[] rets = new BLNodeInformation[nCount];
			System.arraycopy(summaries, 0, rets, 0, nCount);
			return rets;
		}
		return null;
	}

	/**
	 * Maps each node class to a fixed element type code: category 18, group 28, other dimension
	 * 19, aggregation 29, other measure 20, detail 30, other detail information 22. Any other
	 * object yields null name, title and description with both types left at -1.
	 */
	private BLNodeInformation canSummary(JetObject jobj)
	{
		BLNodeInformation bi = null;
		String sName = null;
		String sTitle = null;
		String sDesc = null;
		int nType = -1;
		int elementType = -1;
		boolean formula = false;
		if (jobj != null)
		{
			// Every branch reads the description through this property as a JetString.
			JetProperty jp = jobj.nameToProperty("Description");
			if (jobj instanceof CategoryInfo)
			{
				sName = ((CategoryInfo)jobj).getBLQualifyName();
				sTitle = ((CategoryInfo)jobj).getDisplayName();
				sDesc = ((JetString)jp).get();
				elementType = 18;
			}
			else if (jobj instanceof DimensionInfo)
			{
				sName = ((DimensionInfo)jobj).getBLQualifyName();
				sTitle = ((DimensionInfo)jobj).getDisplayName();
				sDesc = ((JetString)jp).get();
				// get the SQL type for this dimension information
				nType = charAt((DataElement)jobj);
				JetUResourceEntity jbr = canRemove((DataElement)jobj);
				if (jbr != null && jbr instanceof JetUFormula)
					formula = true;
				// Group is tested inside the dimension branch, so only dimensions can get code 28.
				if (jobj instanceof Group)
				{
					elementType = 28;
				}
				else	
				{
					elementType = 19;
				}
			}
			else if (jobj instanceof MeasureInfo)
			{
				sName = ((MeasureInfo)jobj).getBLQualifyName();
				sTitle = ((MeasureInfo)jobj).getDisplayName();
				sDesc = ((JetString)jp).get();
				// get the SQL type for this measure information
				nType = charAt((DataElement)jobj);
				if (jobj instanceof Aggregation  )
				{
					elementType = 29;
				}
				else
					elementType = 20;
			}	
			else if (jobj instanceof DetailInformation)
			{
				sName = ((DetailInformation)jobj).getBLQualifyName();
				sTitle = ((DetailInformation)jobj).getDisplayName();
				sDesc = ((JetString)jp).get();
				// get the SQL type for this detail information
				nType = charAt((DataElement)jobj);
				JetUResourceEntity jbr = canRemove((DataElement)jobj);
				if (jbr != null && jbr instanceof JetUFormula)
					formula = true;
				if (jobj instanceof Detail)
				{
				    elementType = 30;
				}
				else
					elementType = 22;
			}
			bi = new BLNodeInformation(sName, sTitle, sDesc, nType);
			bi.I(formula);
			bi.I(elementType);
			bi.I(jobj.getQualifyName());
		}
		return bi;
	}
	
	/**
	 * Returns -1 when the mapped resource or its column description is missing. For a measure, the
	 * column type is then adjusted for its aggregation function, and a missing column type is
	 * passed on as -1.
	 */
	private int charAt(DataElement element)
	{
		int nType = -1;
		JetContainable parent = element.getParent();
		while (parent != null && (!((JetObject)parent instanceof JetUDatabase)))
			parent = ((JetObject)parent).getParent();
		JetUResourceEntity res;
		
			// get the database resource this element maps to
		res = ((JetUDatabase)parent).getResourceByName(element.getRefMappingName());
		if (res != null)
		{
			DbColDesc cd = res.getColDesc();
			if (cd != null)
				nType = cd.getSqlType();
			if ((element != null) && (element instanceof MeasureInfo))
				nType = Types.getFuncSqlType(((MeasureInfo)element).getAggFunction(), nType);
		}
		return nType;
	}
	
	public boolean refreshReference()
	{
		// The configuration always covers every database name in S, so a refresh rebuilds the
		// cross reference for all data sources at once.
		return checkFmlName(new CrossReferenceConfigure(S.getAllDatabaseNames(),CrossReferenceConfigure.I()));
	}
	
	boolean checkFmlName(CrossReferenceConfigure args)	
	{		
		// First use creates the resource. If creation fails, the error is recorded and false is
		// returned before any configuration is compared.
		if (GetTableOrViewByRealName == null)
		{
			try
			{
				GetTableOrViewByRealName = ReferenceResource.getInstance(S);
			}
			catch (RefResourceException rex)
			{
				setError("Failed to refresh cross reference.");
				I(rex);
				return false;
			}
		}
		// The rebuild is skipped only when an already created resource holds the same data source
		// names and types as the requested configuration.
		if (GetTableOrViewByRealName != null && GetTableOrViewByRealName.isCreated())
		{
			Vector dbnames = GetTableOrViewByRealName.getCfgDsNames();
			Vector typenames = GetTableOrViewByRealName.getCfgTypes();
			Vector dbs = args.C();
			Vector types = args.Z();
			// Vector.equals compares elements pairwise in order. The same names listed in a
			// different order therefore still cause a rebuild.
			if (dbnames.equals(dbs) && typenames.equals(types))// there is the same reference 
				return true;
		}
		try
		{
			// A fresh instance is fetched before the catalog is rebuilt, so the field always
			// refers to the instance that CreateCatalog was called on.
			GetTableOrViewByRealName = ReferenceResource.getInstance(S);
			GetTableOrViewByRealName.CreateCatalog(args.C(),args.Z());
			return true;
		}
		catch (Exception e)
		{
			setError("Failed to config refresh reference.");
			I(e);
			return false;
		}
	}

	public boolean setDefaultDataSource(String source)
	{
		return S.setDefaultDatasource(source);
	}
	
	public String getDefaultDataSourceName()
	{
		String name = null;
		JetUDatabase database = S.getDatabase();
		// Returns null when S has no default database.
		if (database != null)
			name = database.getResourceName();
		return name;
			
	}

	// notifies the cross reference: 0 = insert, 1 = remove, 2 = modify
	private void checkParam(JetObject jobj, int nOpt)
	{
		if (GetTableOrViewByRealName != null)
		{
			switch (nOpt)
			{
			case 0:
				try 
				{
					GetTableOrViewByRealName.insert(jobj);
				}catch (RefResourceException rex)
				{
					setError("Failed to notify cross reference.");
					I(rex);
				}
				break;
			case 1:
				try 
				{
					GetTableOrViewByRealName.remove(jobj);
				}catch (RefResourceException rex)
				{
					setError("Failed to notify cross reference.");
					I(rex);
				}
				break;
			case 2:
				try 
				{
					GetTableOrViewByRealName.modify(jobj);
				}catch (RefResourceException rex)
				{
					setError("Failed to notify cross reference.");
					I(rex);
				}
				break;
			}
		}
	}
}
