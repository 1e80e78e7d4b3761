package jet.api;
import java.util.Vector;
import jet.controls.JetObject;
import jet.universe.JetUDatabase;
import jet.universe.JetUDemandQuery;
import jet.universe.JetUFileQuery;
import jet.universe.JetUProcedure;
import jet.universe.JetUQueriable;
import jet.universe.JetUQuery;
import jet.universe.JetUResourceContainer;
import jet.universe.JetUUniverse;
import jet.universe.JetUUserDataSource;
import jet.universe.JetUXMLConnection;
import jet.universe.businesslogic.BLContainer;
import jet.universe.businesslogic.BLDupleNameException;
import jet.universe.businesslogic.BLIlegalNameException;
import jet.universe.businesslogic.BLNode;
import jet.universe.businesslogic.CategoryInfo;
import jet.universe.businesslogic.JBusinessLogic;
import jet.universe.businesslogic.JBusinessView;
import jet.universe.businesslogic.MeasureInfo;
import jet.universe.businesslogic.impl.BusinessLogic;
import jet.universe.businesslogic.impl.BusinessView;
import jet.universe.businesslogic.impl.Category;
import jet.universe.businesslogic.impl.DetailInfo;
import jet.universe.businesslogic.impl.Dimension;
import jet.universe.businesslogic.impl.Group;
import jet.universe.businesslogic.impl.Measure;
import jet.universe.psql.RptPsqlQuery;

public class CatalogAPI extends API {
	// /////////////////////
	// VARIABLES/////////////////////////////////////////////////
	JetUUniverse    S;
	
	// /////////////////////
	// METHODS///////////////////////////////////////////////////
	
	/**
	 * Return the handles of all BVGroup objects that belong to the given Business logic
	 * 
	 * @param BLHandle
	 * @return the handles of all BVGroup objects
	 */
	public String[] getBusinessViewGroupHandles(String BLHandle) {
		// Every public entry starts by clearing the message. A setError in the same call is then
		// what describes its failure.
		this.clearMsg();
		
		JetObject o = (JetObject) this.handles.get(BLHandle);
		if (o != null) {
			// Any handle that is unknown or not a CategoryInfo gets the same error and an empty
			// array, never null.
			if (o instanceof CategoryInfo) {
				BLNode[] temps = ((BLContainer) o).getBLChildren();
				// The array is sized for every child, and k counts only the matches. The result is
				// then trimmed, for example 5 children with 2 of type 4 give an array of length 2.
				String[] handles = new String[temps.length];
				int k = 0;
				for (int i = 0; i < temps.length; i++) {
					// element type 4: business view group
					if (temps[i].getElementType() == 4) {
						// The qualified name is returned as the handle. This method does not put
						// it into the handles map.
						handles[k++] = ((JetObject) temps[i]).getQualifyName();
					}
				}
				
				String[] handles2 = new String[k];
				System.arraycopy(handles, 0, handles2, 0, k);
				return handles2;
				
			} else {
				setError("getBusinessViewGroupHandles(" + BLHandle + "): invalid handle " + BLHandle);
			}
		} else {
			setError("getBusinessViewGroupHandles(" + BLHandle + "): invalid handle " + BLHandle);
		}
		
		return new String[0];
	}
	
	/**
	 * Get the handles for all of the BV Measures.
	 * 
	 * @param BLHandle
	 *            Handle of the parent
	 * @return the handles of all BV Measures
	 */
	public String[] getBLMeasureHandles(String BLHandle) {
		this.clearMsg();
		
		JetObject o = (JetObject) this.handles.get(BLHandle);
		if (o != null) {
			if (o instanceof CategoryInfo) {
				
				BLNode[] temps = ((BLContainer) o).getBLChildren();
				String[] s = new String[temps.length];
				int k = 0;
				for (int i = 0; i < temps.length; i++) {
					// element type 5: measure
					if (temps[i].getElementType() == 5) {
						s[k++] = ((JetObject) temps[i]).getQualifyName();
					}
				}
				
				String[] handles2 = new String[k];
				System.arraycopy(s, 0, handles2, 0, k);
				return handles2;
				
			} else {
				setError("getBLMeasureHandles(" + BLHandle + "): invalid handle " + BLHandle);
			}
		} else {
			setError("getBLMeasureHandles(" + BLHandle + "): invalid handle " + BLHandle);
		}
		
		return new String[0];
	}
	
	/**
	 * Returns the handles for ALL of the aggregations inside of the given BV.
	 * 
	 * @param BViewHandle
	 * @return the handles for ALL of the aggregations inside of the given BV.
	 */
	public String[] getBusinessViewAggregationHandles(String BViewHandle) {
		this.clearMsg();
		
		JetObject o = (JetObject) this.handles.get(BViewHandle);
		if (o != null) {
			if (o instanceof CategoryInfo) {
				BLNode temps[] = ((BLContainer) o).getBLChildren();
				String[] s = new String[temps.length];
				int k = 0;
				for (int i = 0; i < temps.length; i++) {
					// This filters on element type 5, the same type getBLMeasureHandles collects.
					// For the same handle, both methods return the same handles.
					if (temps[i].getElementType() == 5) {
						s[k++] = ((JetObject) temps[i]).getQualifyName();
					}
				}
				
				String[] handles2 = new String[k];
				System.arraycopy(s, 0, handles2, 0, k);
				return handles2;
			} else {
				setError("getBusinessViewAggregationHandles(" + BViewHandle + "): invalid handle "
				+ BViewHandle);
			}
		} else {
			setError("getBusinessViewAggregationHandles(" + BViewHandle + "): invalid handle " + BViewHandle);
		}
		
		return new String[0];
	}
	
	/**
	 * Returns handles of all Business logics for the given data source.
	 * 
	 * @param dataSource
	 *            name of the data source
	 * @return handles of BusinessLogics
	 */
	
	public String[] getBLViewHandles(String dataSource) {
		clearMsg();
		
		// The universe is set statically on every call, before S is queried. Keep this ahead of
		// the database lookup.
		JetUUniverse.setUniverse(S);
		JetUDatabase db = null;
		
		// A null or empty data source selects the database returned by the no-argument
		// getDatabase.
		if ((dataSource == null) || (dataSource.length() == 0)) {
			db = (JetUDatabase) S.getDatabase();
		} else {
			db = (JetUDatabase) S.getDatabase(dataSource);
		}
		
		// An unknown data source name records an error and returns an empty array rather than
		// null.
		if (db == null) {
			setError("getBLViewHandles(\"" + dataSource + "\")Invalid data source name.");
			return new String[0];
		}
		
		Vector metaDatas = addFileQuery(db);
		
		String[] logics = new String[metaDatas.size()];
		for (int i = 0; i < logics.length; i++) {
			logics[i] = ((JetObject) metaDatas.get(i)).getQualifyName();
		}
		return logics;
	}
	
	/**
	 * Returns handles of all BusinessViews for the given data source name.
	 * 
	 * @param dataSource
	 *            name of the data source
	 * @return handles of BusinessViews
	 */
	
	public String[] getBusinessViewHandles(String dataSource) {
		clearMsg();
		
		JetUUniverse.setUniverse(S);
		JetUDatabase db = null;
		
		if ((dataSource == null) || (dataSource.length() == 0)) {
			db = (JetUDatabase) S.getDatabase();
		} else {
			db = (JetUDatabase) S.getDatabase(dataSource);
		}
		
		if (db == null) {
			setError("getBusinessViewHandles(\"" + dataSource + "\")Invalid data source name.");
			return new String[0];
		}
		
		Vector metaDatas = addFormula(db, true);
		
		String[] services = new String[metaDatas.size()];
		for (int i = 0; i < services.length; i++) {
			services[i] = ((JetObject) metaDatas.get(i)).getQualifyName();
		}
		return services;
	}
	
	/**
	 * Returns handles of all Business logics for the given data source and catalog source.
	 * 
	 * @param dataSource
	 *            name of the data source
	 * @param catalogSource
	 *            catalog source
	 * @return handles of Business logics
	 */
	public String[] getBLViewHandles(String dataSource, int catalogSource) {
		
		clearMsg();
		
		JetUUniverse.setUniverse(S);
		JetUDatabase db = null;
		
		if ((dataSource == null) || (dataSource.length() == 0)) {
			db = (JetUDatabase) S.getDatabase();
		} else {
			db = (JetUDatabase) S.getDatabase(dataSource);
		}
		
		if (db == null) {
			setError("getBLViewHandles(\"" + dataSource + "," + catalogSource + "\")Invalid data source name.");
			return new String[0];
		}
		
		Vector metaDatas = addHierarchy(db, catalogSource);
		
		String[] s = new String[metaDatas.size()];
		for (int i = 0; i < s.length; i++) {
			
			s[i] = ((JetObject) metaDatas.get(i)).getQualifyName();
		}
		return s;
	}
	
	/**
	 * Returns handles of all BusinessViews for the given data source name and catalog source.
	 * 
	 * @param dataSource
	 *            name of the data source
	 * @param catalogSource
	 *            catalog source
	 * @return handles of BusinessViews
	 */
	
	public String[] getBusinessViewHandles(String dataSource, int catalogSource) {
		clearMsg();
		
		JetUUniverse.setUniverse(S);
		JetUDatabase db = null;
		
		if ((dataSource == null) || (dataSource.length() == 0)) {
			db = (JetUDatabase) S.getDatabase();
		} else {
			db = (JetUDatabase) S.getDatabase(dataSource);
		}
		
		if (db == null) {
			setError("getBusinessViewHandles(\"" + dataSource + "," + catalogSource + "\")Invalid data source name.");
			return new String[0];
		}
		
		Vector metaDatas = addInfo(db, catalogSource,true);
		
		String[] services = new String[metaDatas.size()];
		for (int i = 0; i < services.length; i++) {
			services[i] = ((JetObject) metaDatas.get(i)).getQualifyName();
		}
		
		return services;
	}
	
	/**
	 * Returns names of all Business logics for the given data source.
	 * 
	 * @param dataSource
	 *            name of the data source
	 * @return names of Business logics
	 */
	
	public String[] getBLViewNames(String dataSource) {
		clearMsg();
		
		JetUUniverse.setUniverse(S);
		JetUDatabase db = null;
		
		if ((dataSource != null) && (dataSource.length() != 0)) {
			db = (JetUDatabase) S.getDatabase(dataSource);
		} else {
			db = (JetUDatabase) S.getDatabase();
		}
		
		if (db == null) {
			setError("getBLViewNames(\"" + dataSource + "\")Invalid data source name.");
			return new String[0];
		}
		
		Vector metaDatas = addFileQuery(db);
		
		String[] s = new String[metaDatas.size()];
		for (int i = 0; i < s.length; i++) {
			
			// Each element from addFileQuery is cast to JBusinessLogic here and to JetObject in
			// getBLViewHandles, so elements must implement both.
			s[i] = ((JBusinessLogic) metaDatas.get(i)).getName();
		}
		return s;
		
	}
	
	/**
	 * Returns names of all BusinessViews for the given data source.
	 * 
	 * @param dataSource
	 *            name of the data source
	 * @return names of BusinessViews
	 */
	
	public String[] getBusinessViewNames(String dataSource) {
		clearMsg();
		
		JetUUniverse.setUniverse(S);
		JetUDatabase db = null;
		
		if ((dataSource != null) && (dataSource.length() != 0)) {
			db = (JetUDatabase) S.getDatabase(dataSource);
		} else {
			db = (JetUDatabase) S.getDatabase();
		}
		
		if (db == null) {
			setError("getBusinessViewNames(\"" + dataSource + "\")Invalid data source name.");
			return new String[0];
		}
		
		Vector metaDatas = addFormula(db, true);
		
		String[] services = new String[metaDatas.size()];
		for (int i = 0; i < services.length; i++) {
			services[i] = ((JBusinessLogic) metaDatas.get(i)).getName();
		}
		return services;
		
	}
	
	/**
	 * Returns names of all Business logics for the given data source and catalog source.
	 * 
	 * @param dataSource
	 *            name of the data source
	 * @param catalogSource
	 *            catalog source
	 * @return names of Business logics
	 */
	
	public String[] getBLViewNames(String dataSource, int catalogSource) {
		clearMsg();
		
		JetUUniverse.setUniverse(S);
		JetUDatabase db = null;
		
		if ((dataSource != null) && (dataSource.length() != 0)) {
			db = (JetUDatabase) S.getDatabase(dataSource);
		} else {
			db = (JetUDatabase) S.getDatabase();
		}
		
		if (db == null) {
			setError("getBLViewNames(\"" + dataSource + ", " + catalogSource + "\")Invalid data source name.");
			return new String[0];
		}
		
		Vector metaDatas = addHierarchy(db, catalogSource);
		
		String[] s = new String[metaDatas.size()];
		for (int i = 0; i < s.length; i++) {
			s[i] = ((JBusinessLogic) metaDatas.get(i)).getName();
		}
		return s;
	}
	
	/**
	 * Returns names of all BusinessViews for the given data source and catalog source.
	 * 
	 * @param dataSource
	 *            name of the data source
	 * @param catalogSource
	 *            catalog source
	 * @return names of BusinessViews
	 */
	
	public String[] getBusinessViewNames(String dataSource, int catalogSource) {
		clearMsg();
		
		JetUUniverse.setUniverse(S);
		JetUDatabase db = null;
		
		if ((dataSource != null) && (dataSource.length() != 0)) {
			db = (JetUDatabase) S.getDatabase(dataSource);
		} else {
			db = (JetUDatabase) S.getDatabase();
		}
		
		if (db == null) {
			setError("getBusinessViewNamesViewNames(\"" + dataSource + ", " + catalogSource
					+ "\")Invalid data source name.");
			return new String[0];
		}
		
		Vector metaDatas = addInfo(db, catalogSource,true);
		
		String[] services = new String[metaDatas.size()];
		for (int i = 0; i < services.length; i++) {
			services[i] = ((JBusinessLogic) metaDatas.get(i)).getName();
		}
		return services;
	}
	
	/**
	 * Returns names of the child nodes of the named business logic in the given data source
	 * 
	 * @param dataSource
	 *            name of the data source
	 * @param logicName
	 *            name of logic
	 * @return names of business nodes
	 */
	
	public String[] getBusinessNodeNames(String dataSource, String logicName) {
		
		clearMsg();
		
		JetUUniverse.setUniverse(S);
		JetUDatabase db = null;
		
		if ((dataSource != null) && (dataSource.length() != 0)) {
			db = (JetUDatabase) S.getDatabase(dataSource);
		} else {
			db = (JetUDatabase) S.getDatabase();
		}
		
		String[] s = new String[0];
		if (db == null) {
			setError("getBusinessNodeNames(\"" + dataSource + "," + logicName + "\")Invalid data source name.");
			return s;
		}
		
		Vector metaDatas = addFileQuery(db);
		
		JBusinessLogic logic = null;
		// The loop does not break, so if several logics match the name case-insensitively, the
		// last one wins. A null logicName matches nothing.
		for (int i = 0; i < metaDatas.size(); i++) {
			if (((JBusinessLogic) metaDatas.get(i)).getName().equalsIgnoreCase(logicName)) {
				logic = (JBusinessLogic) metaDatas.get(i);
			}
		}
		// An unknown logic name returns an empty array without setting an error.
		if (logic != null) {
			BLNode[] nodes = logic.getBLChildren();
			s = new String[nodes.length];
			for (int i = 0; i < s.length; i++) {
				// These are plain child names, not qualified handles.
				s[i] = nodes[i].getName();
			}
			
		}
		return s;
		
	}
	
	/**
	 * Insert the business view defined in the data source into the universe.
	 * 
	 * @param dataSource
	 *            data source name
	 * @param queryName
	 *            query name in the data source
	 * @param BusinessViewName
	 *            business view name that will be created in the universe.
	 * @return business view handle
	 */
	
	public String insertBusinessView(String dataSource, String queryName, String BusinessViewName) {
		// Defaults flag to true, so a business logic is created rather than a business view.
		return insertBusinessView(dataSource, queryName, BusinessViewName, true);
	}
	
	/**
	 * Insert the business view defined in the data source into the universe.
	 * 
	 * @param dataSource
	 *            data source name
	 * @param queryName
	 *            query name in the data source
	 * @param BusinessViewName
	 *            business view name that will be created in the universe.
	 * @param flag
	 *            true to create a business logic, false to create a business view
	 * @return business view handle
	 */
	
	public String insertBusinessView(String dataSource, String queryName, String BusinessViewName, boolean flag) {
		clearMsg();
		
		JetUUniverse.setUniverse(S);
		JetUDatabase db = null;
		
		if ((dataSource != null) && (dataSource.length() != 0)) {
			db = (JetUDatabase) S.getDatabase(dataSource);
		} else {
			db = (JetUDatabase) S.getDatabase();
		}
		
		String handle = null;
		if (db == null) {
			setError("insertBusinessView(" + dataSource + "," + queryName + " ," + BusinessViewName + "," + flag
					+ "\")Invalid data source name.");
			return handle;
		}
		// Only a null queryName falls back to the view name. An empty string is looked up as
		// given.
		if (queryName == null) {
			queryName = BusinessViewName;
		}
		
		JetUQueriable queriable = db.getQueriableByResourceName(queryName);
		
		if (flag) {
			if (queriable != null) {
				JBusinessLogic logic = addOperationConnection(queriable, BusinessViewName);
				// A null logic can come from an illegal name, a duplicate name, or a queriable of
				// a type addOperationConnection does not handle. All of these take this branch.
				if (logic != null) {
					((JetUResourceContainer) queriable).add((BusinessLogic) logic);
					handle = ((BusinessLogic) logic).getQualifyName();
					handles.put(handle, logic);
				} else {
					setError("insertBusinessView(" + dataSource + "," + queryName + " ," + BusinessViewName
							+ "\"):Business View " + BusinessViewName + " already exists");
				}
				
			} else {
				// This branch runs only when flag is true. With no queriable found, a demand query
				// is built from queryName and added to db, and the business logic is then created
				// on that query.
				RptPsqlQuery psqlQuery = null;
				psqlQuery = new RptPsqlQuery();
				// Widening to Object lets this instanceof test compile whatever type getConnection
				// declares. The mapping name is shown only for XML connections.
				if ((Object) db.getConnection() instanceof JetUXMLConnection) {
					psqlQuery.bShowMappingName = true;
				}
				psqlQuery.setMappingName(queryName);
				psqlQuery.setUniverse(S, db.getResourceName());
				psqlQuery.setUConnection(db.getConnection());
				
				JetUDemandQuery query = new JetUDemandQuery(queryName, psqlQuery.getCopy());
				// If addQuery returns false, no business logic is created, no error is set, and
				// null is returned.
				if (db.addQuery(query)) {
					try {
						JBusinessLogic logic = query.newBL(BusinessViewName);
						handle = ((BusinessLogic) logic).getQualifyName();
						handles.put(handle, logic);
					} catch (BLIlegalNameException e) {
						this.I(e);
					} catch (BLDupleNameException e) {
						this.I(e);
					}
				}
			}
		} else {
			// With flag false there is no fallback. A missing queriable is reported as an error
			// and null is returned.
			if (queriable != null) {
				JBusinessView view = addParameter(queriable, BusinessViewName);
				if (view != null) {
					((JetUResourceContainer) queriable).add((BusinessView) view);
					handle = ((BusinessLogic) view).getQualifyName();
					handles.put(handle, view);
				} else {
					setError("insertBusinessView(" + dataSource + "," + queryName + " ," + BusinessViewName
							+ "\"):Business View already exists");
				}
			} else {
				setError("insertBusinessView(" + dataSource + "," + queryName + " ," + BusinessViewName
						+ "\"):void queriableName name " + queryName);
			}
		}
		
		// On every failure path handle is still null.
		return handle;
	}
	
	/**
	 * Creates a business logic on the given queriable.
	 * 
	 * @param queriable
	 *            query, procedure, file query or user data source
	 * @param name
	 *            name of the business logic
	 * @return the created business logic, or null if it could not be created
	 */
	private JBusinessLogic addOperationConnection(JetUQueriable queriable, String name) {
		
		if (queriable == null) {
			return null;
		} else if (queriable instanceof JetUQuery) {
			try {
				return ((JetUQuery) queriable).newBL(name);
			} catch (BLIlegalNameException e) {
				this.I(e);
				return null;
			} catch (BLDupleNameException e) {
				this.I(e);
				return null;
			}
		} else if (queriable instanceof JetUProcedure) {
			try {
				return ((JetUProcedure) queriable).newBL(name);
			} catch (BLIlegalNameException e) {
				this.I(e);
				return null;
			} catch (BLDupleNameException e) {
				this.I(e);
				return null;
			}
		} else if (queriable instanceof JetUFileQuery) {
			try {
				return ((JetUFileQuery) queriable).newBL(name);
			} catch (BLIlegalNameException e) {
				this.I(e);
				return null;
			} catch (BLDupleNameException e) {
				this.I(e);
				return null;
			}
		} else if (queriable instanceof JetUUserDataSource) {
			try {
				return ((JetUUserDataSource) queriable).newBL(name);
			} catch (BLIlegalNameException e) {
				this.I(e);
				return null;
			} catch (BLDupleNameException e) {
				this.I(e);
				return null;
			}
		} else {
			return null;
		}
		
	}
	
	/**
	 * Creates a business view on the given queriable.
	 * 
	 * @param queriable
	 *            query, procedure, file query or user data source
	 * @param name
	 *            name of the business view
	 * @return the created business view, or null if it could not be created
	 */
	private JBusinessView addParameter(JetUQueriable queriable, String name) {
		// Mirrors addOperationConnection but calls newBV. A null result means an illegal name, a
		// duplicate name, or an unhandled type.
		if (queriable == null) {
			return null;
		} else if (queriable instanceof JetUQuery) {
			try {
				return ((JetUQuery) queriable).newBV(name);
			} catch (BLIlegalNameException e) {
				this.I(e);
				return null;
			} catch (BLDupleNameException e) {
				this.I(e);
				return null;
			}
		} else if (queriable instanceof JetUProcedure) {
			try {
				return ((JetUProcedure) queriable).newBV(name);
			} catch (BLIlegalNameException e) {
				this.I(e);
				return null;
			} catch (BLDupleNameException e) {
				this.I(e);
				return null;
			}
		} else if (queriable instanceof JetUFileQuery) {
			try {
				return ((JetUFileQuery) queriable).newBV(name);
			} catch (BLIlegalNameException e) {
				this.I(e);
				return null;
			} catch (BLDupleNameException e) {
				this.I(e);
				return null;
			}
		} else if (queriable instanceof JetUUserDataSource) {
			try {
				return ((JetUUserDataSource) queriable).newBV(name);
			} catch (BLIlegalNameException e) {
				this.I(e);
				return null;
			} catch (BLDupleNameException e) {
				this.I(e);
				return null;
			}
		} else {
			return null;
		}
		
	}
	
	/**
	 * Creates a new category at the top level of a business logic .
	 * 
	 * @param BLHandle
	 *            Handle of the parent node of the category. Note: any node in the tree of categories is a potential
	 *            parent. The only thing someone has to do is provide the business logic handle, then gather the handle
	 *            of any subcategory and using this function again... The tree can be walked that way.
	 * @param categoryInfo
	 *            information of the category
	 * @return the handle of the newly created category.
	 */
	
	public String insertBLCategory(String BLHandle, BLCategoryInfo categoryInfo) throws DesignerErrorException {
		clearMsg();
		
		JetUUniverse.setUniverse(S);
		String handle = null;
		JetObject bo = (JetObject) this.handles.get(BLHandle);
		if ((bo != null) && (bo instanceof CategoryInfo)) {

			try {
				// The steps run in this order: build the category, attach it to the parent, fill
				// its children, register its handle, then create handles under it. If the name
				// exceptions escape from addProcedure, the category is already attached to the
				// parent with only part of its children, and no handle has been registered for it.
				Category category = this.addPsqlTable(this.append(bo), categoryInfo);
				((CategoryInfo) bo).addCategory(category);
				this.addProcedure(this.append(bo), categoryInfo, category);
				handle = category.getQualifyName();
				this.handles.put(handle, category);
				this.createHandles(category, handle);
				return handle;
			} catch (BLDupleNameException e) {
				setError("insertBLCategory(" + handle + "," + categoryInfo
						+ "\"):Invalid category info: name already exists.");
				throw new DesignerErrorException(e);
			} catch (BLIlegalNameException e) {
				setError("insertBLCategory(" + handle + "," + categoryInfo
						+ "\"):Invalid category info: illegal Name.");
				throw new DesignerErrorException(e);
			}
		} else {
			// An unknown handle, or one that does not map to a CategoryInfo, returns null and
			// throws nothing. Only the two name exceptions become a DesignerErrorException.
			setError("insertBLCategory(" + BLHandle + "," + categoryInfo + "\")Invalid handle.");
			return handle;
		}
	}
	
	/**
	 * Creates a new category at the top level of a business view .
	 * 
	 * @param BLHandle
	 *            Handle of the parent node of the category. Note: any node in the tree of categories is a potential
	 *            parent. The only thing someone has to do is provide the business logic handle, then gather the handle
	 *            of any subcategory and using this function again... The tree can be walked that way.
	 * @param categoryInfo
	 *            information of the category
	 * @return the handle of the newly created category.
	 */
	
	public String insertBusinessViewCategory(String BLHandle, BLCategoryInfo categoryInfo) throws DesignerErrorException {
		clearMsg();
		
		JetUUniverse.setUniverse(S);
		String handle = null;
		JetObject bo = (JetObject) this.handles.get(BLHandle);
		if ((bo != null) && (bo instanceof CategoryInfo)) {
			try {
				Category category = this.addPsqlTable(this.append(bo), categoryInfo);
				((CategoryInfo) bo).addCategory(category);
				this.addProcedure(this.append(bo), categoryInfo, category);
				handle = category.getQualifyName();
				handles.put(handle, category);
				this.createHandles(category, handle);
				return handle;
			} catch (BLDupleNameException e) {
				setError("insertBLCategory(" + handle + "," + categoryInfo
						+ "\"):Invalid category info: name already exists.");
				throw new DesignerErrorException(e);
			} catch (BLIlegalNameException e) {
				setError("insertBLCategory(" + handle + "," + categoryInfo
						+ "\"):Invalid category info: illegal Name.");
				throw new DesignerErrorException(e);
			}
		} else {
			setError("insertBLCategory(" + BLHandle + "," + categoryInfo + "\")Invalid handle.");
			return handle;
		}
	}
	
	/**
	 * Creates a new category at the top level of a business view .
	 * 
	 * @param BLHandle
	 *            Handle of the parent node of the category. Note: any node in the tree of categories is a potential
	 *            parent. The only thing someone has to do is provide the business logic handle, then gather the handle
	 *            of any subcategory and using this function again... The tree can be walked that way.
	 * @param categoryInfo
	 *            information of the category
	 * @return the handle of the newly created category.
	 */
	
	public String insertBusinessViewCategory(String BLHandle, BusinessViewCategoryInfo categoryInfo) throws DesignerErrorException {
		clearMsg();
		
		JetUUniverse.setUniverse(S);
		String handle = null;
		JetObject bo = (JetObject) this.handles.get(BLHandle);
		if ((bo != null) && (bo instanceof CategoryInfo)) {
			try{
				// This overload passes categoryInfo where a BLCategoryInfo is expected, so
				// BusinessViewCategoryInfo must be a subtype of it. The steps that follow are the
				// same as in the other two insert-category methods.
				Category category = this.addPsqlTable(this.append(bo), categoryInfo);
				((CategoryInfo) bo).addCategory(category);
				this.addProcedure(this.append(bo), categoryInfo, category);
				handle = category.getQualifyName();
				handles.put(handle, category);
				this.createHandles(category, handle);
				return handle;
			} catch (BLDupleNameException e) {
				setError("insertBLCategory(" + handle + "," + categoryInfo
						+ "\"):Invalid category info: name already exists.");
				throw new DesignerErrorException(e);
			} catch (BLIlegalNameException e) {
				setError("insertBLCategory(" + handle + "," + categoryInfo
						+ "\"):Invalid category info: illegal Name.");
				throw new DesignerErrorException(e);
			}
		} else {
			setError("insertBLCategory(" + BLHandle + "," + categoryInfo + "\")Invalid handle.");
			return handle;
		}
	}
	
	/**
	 * Builds the children described by categoryInfo under category and recurses into nested
	 * category infos, so depth follows the nesting of the infos. A category info is tested first.
	 * Any entry matching none of the four info types is skipped without an error. db is passed
	 * down unchanged to every level.
	 */
	private void addProcedure(JetUDatabase db, BLCategoryInfo categoryInfo, Category category)
			throws BLDupleNameException, BLIlegalNameException {
		Vector infos = categoryInfo.I();
		for (int i = 0; i < infos.size(); i++) {
			Object o = infos.get(i);
			if (o instanceof BLCategoryInfo) {
				Category category1 = this.addPsqlTable(db, (BLCategoryInfo) o);
				category.addCategory(category1);
				this.addProcedure(db, (BLCategoryInfo) o, category1);
				
			} else if (o instanceof BLDimensionInfo) {
				// A BVGroupInfo entry becomes a Group, and any other dimension info becomes a
				// plain Dimension, as decided in addSummary.
				Dimension s = addSummary((BLDimensionInfo) o);
				category.addDimension(s);
				// Each node is added to its parent before appendChild is called. The node's own
				// detail infos are added after that.
				this.appendChild(s);
				this.addQuery((BLDimensionInfo) o, s);
			} else if (o instanceof BLMeasureInfo) {
				Measure f = this.addUFieldByName(db, (BLMeasureInfo) o);
				category.addMeasure(f);
				this.appendChild(f);
				this.addTableView(db, (BLMeasureInfo) o, f);
				
			} else if (o instanceof BLDetailInfo) {
				// A detail info at category level is attached with addDetailInformation. Detail
				// infos nested in dimensions and measures are handled by addQuery and
				// addTableView.
				DetailInfo t = addWherePortion((BLDetailInfo) o);
				category.addDetailInformation(t);
				this.appendChild(t);
			}
		}
		
	}
	
	/**
	 * Creates a category from the given category info.
	 * 
	 * @param db
	 * @param categoryInfo
	 * @return the new category
	 * @throws BLDupleNameException
	 * @throws BLIlegalNameException
	 */
	private Category addPsqlTable(JetUDatabase db, BLCategoryInfo categoryInfo) throws BLDupleNameException,
			BLIlegalNameException {
		Category category = new Category();
		// A null display name falls back to the name. An empty display name is kept as it is.
		category.setDisplayName(categoryInfo.getDisplayName() == null ? categoryInfo.getName() : categoryInfo
				.getDisplayName());
		category.setDescription(categoryInfo.getDescription());
		category.setName(categoryInfo.getName());
		
		return category;
	}
	
	/**
	 * Adds the detail infos of the dimension info to the dimension.
	 * 
	 * @param dimensionInfo
	 * @param s
	 * @throws BLDupleNameException
	 * @throws BLIlegalNameException
	 */
	private void addQuery(BLDimensionInfo dimensionInfo, Dimension s) throws BLDupleNameException,
			BLIlegalNameException {
		// Each detail info becomes a DetailInfo on the dimension, in array order. An empty array
		// adds nothing.
		BLDetailInfo[] infos = dimensionInfo.getDetailInfos();
		for (int i = 0; i < infos.length; i++) {
			DetailInfo t = addWherePortion(infos[i]);
			s.addInfo(t);
			this.appendChild(t);
		}
	}
	
	/**
	 * Creates a group or a dimension from the given dimension info.
	 * 
	 * @param dimensionInfo
	 * @return the new group or dimension
	 * @throws BLDupleNameException
	 * @throws BLIlegalNameException
	 */
	private Dimension addSummary( BLDimensionInfo dimensionInfo) throws BLDupleNameException,
			BLIlegalNameException {
		Dimension dimension = null;
		// Group is assigned to a Dimension variable, so it is a subtype of Dimension and can go
		// wherever a Dimension is expected.
		if (dimensionInfo instanceof BVGroupInfo) {
			dimension = new Group();
		} else {
			dimension = new Dimension();
		}
		
		// The same display name rule applies as for categories: only a null display name falls
		// back to the name.
		dimension.setDisplayName(dimensionInfo.getDisplayName() == null ? dimensionInfo.getName() : dimensionInfo
				.getDisplayName());
		dimension.setDescription(dimensionInfo.getDescription());
		dimension.setName(dimensionInfo.getName());
		dimension.setPrompt(dimensionInfo.getPrompt());
		dimension.setRefMappingName(dimensionInfo.getRefMappingName());
		
		return dimension;
	}
	
	/**
	 * Adds the detail infos of the measure info to the measure.
	 * 
	 * @param db
	 * @param measureInfo
	 * @param f
	 * @throws BLDupleNameException
	 * @throws BLIlegalNameException
	 */
	private void addTableView(JetUDatabase db, BLMeasureInfo measureInfo, MeasureInfo f) throws BLDupleNameException,
			BLIlegalNameException {
		
		// Each detail info becomes a DetailInfo on the measure, in array order. db is not read in
		// this body.
		BLDetailInfo[] infos = measureInfo.getDetailInfos();
		for (int i = 0; i < infos.length; i++) {
			DetailInfo t = addWherePortion(infos[i]);
			f.addInfo(t);
			this.appendChild(t);
		}
	}
	
}
