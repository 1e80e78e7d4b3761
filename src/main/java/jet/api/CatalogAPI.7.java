package jet.api;
import java.util.Locale;
import java.util.Vector;
import jet.controls.JetContainable;
import jet.controls.JetObject;
import jet.exception.FormulaSyntaxErrorException;
import jet.exception.InvalidParameterException;
import jet.exception.ParseFormulaFailedException;
import jet.formula.ParamDesc;
import jet.universe.JetUConnection;
import jet.universe.JetUDatabase;
import jet.universe.JetUFileQuery;
import jet.universe.JetUFormula;
import jet.universe.JetUParameter;
import jet.universe.JetUProcedure;
import jet.universe.JetUQuery;
import jet.universe.JetUSummary;
import jet.universe.JetUTableView;
import jet.universe.JetUUniverse;
import jet.universe.JetUUserDataSource;
import jet.universe.JetUWherePortion;
import jet.universe.ReferenceResource;
import jet.universe.businesslogic.HierarchyInfo;
import jet.universe.businesslogic.JBusinessLogic;
import jet.universe.businesslogic.JBusinessView;
import jet.universe.businesslogic.impl.Category;
import jet.universe.businesslogic.impl.DetailInfo;
import jet.universe.businesslogic.impl.Dimension;
import jet.universe.businesslogic.impl.Measure;
import jet.universe.summary.JetUSpecFuncDateTime;
import jet.universe.summary.JetUSpecFuncInfo;
import jet.universe.summary.JetUSpecFuncNum;
import jet.universe.summary.JetUSpecFuncString;
import jet.universe.summary.JetUSpecFuncValChan;

public class CatalogAPI extends API {

    /** 当前操作的Universe */
    JetUUniverse currentUniverse;

    private static final int MODE_INIT_AFTER_CREATE = 0;

    private static final int MODE_DEFAULT_DB = 1;

    private static final int MODE_MAPPING_NAME_EXIST = 2;

    boolean tableOrViewFlag = false;

    ReferenceResource tableOrViewRef = null;

    private String queryResourceName;

    ////////////////////////////////////////////////////////
    // Parameter 管理API
    ////////////////////////////////////////////////////////

    public boolean checkParam(ParameterInfo info) {
        // All three checks run even after one fails, so every problem ends up in a single error
        // message rather than only the first.
        boolean flag = true;
        Locale locale = Locale.getDefault();
        String type = info.getType();
        String format = (info.getFormat() == null) ? "" : info.getFormat();
        ParamDesc paramDesc = new ParamDesc(info.getName(), type, "",
                (Vector) null, (Vector) null, format,
                1, info.getIndex());
        Vector values = new Vector();
        // Only operator 1 supplies two limit values. Every other operator passes an empty limit
        // vector.
        if (info.getOperator() == 1) {
            values.insertElementAt(info.Z[0], 0);
            values.insertElementAt(info.Z[1], 1);
        }
        StringBuffer msg = new StringBuffer(64);
        try {
            paramDesc.setLimit(values, locale);
        } catch (InvalidParameterException e) {
            msg.append(e.getMessage());
            flag = false;
        }
        // The '@' format rule applies only to parameters of type "Parameters". Other types are
        // checked only by ParamDesc.setValues.
        if (type.equals("Parameters")) {
            for (int i = 0; i < info.C; i++) {
                try {
                    validateParamValue(info.I[i]);
                } catch (InvalidParameterException ex) {
                    msg.append("\n " + ex.getMessage());
                    flag = false;
                }
            }
        }
        Vector displayValues = new Vector();
        for (int i = 0; i < info.C; i++) {
            displayValues.add(info.I[i]);
        }
        try {
            paramDesc.setValues(displayValues, locale);
        } catch (InvalidParameterException e) {
            msg.append("\n " + e.getMessage());
            flag = false;
        }
        if (!flag) {
            setError("check parameter error:\n " + msg.toString());
        }
        return flag;
    }

    private void validateParamValue(String value)
            throws InvalidParameterException {
        String errorMsg = "Invalid parameter value: "
                + value
                + ", the valid format should be '@parameter,...'.";
        // Accepted forms are a single "@name" or a comma list of them: "@a" and "@a, @b" pass,
        // while "a", "@", "@a@b" and "@a,,@b" fail.
        if (!value.startsWith("@")) {
            throw new InvalidParameterException(errorMsg);
        }
        if (value.indexOf(",") == -1) {
            // Without a comma the value needs at least one character after the leading '@' and no
            // second '@'.
            if (value.length() > 1 && value.substring(1).indexOf("@") == -1) {
                // cut the first '@', and find the second '@',
                // if both case generate a negative answer, it's correct
                return;
            } else {
                throw new InvalidParameterException(errorMsg);
            }
        }
        String[] vs = splitParamValues(value);
        for (int j = 0; j < vs.length; j++) {
            String s = vs[j].trim();
            // Each piece is trimmed first, so spaces around commas are allowed. An empty piece,
            // such as the one after a trailing comma, fails the startsWith test before substring
            // is reached.
            if (!s.startsWith("@") || (s.substring(1).indexOf("@") != -1)) {
                throw new InvalidParameterException(errorMsg);
            }
        }
    }

    private String[] splitParamValues(String value) {
        final int length = value.length();
        int count = 0;
        for (int i = 0; i < length; i++) {
            if (value.charAt(i) == ',') {
                count++;
            }
        }
        // The comma count fixes the array size, so n commas always give n + 1 pieces.
        String[] vs = new String[count + 1];
        String v = value;
        int index = 0;
        while (v.indexOf(",") != -1) {
            vs[index] = v.substring(0, v.indexOf(","));
            v = v.substring(v.indexOf(",") + 1, v.length());
            index++;
        }
        vs[index] = v;
        return vs;
    }

    /** 根据句柄编号得到参数 */
    public ParameterInfo getParameterInfo(String handleNo) {
        this.clearMsg();
        JetUUniverse.setUniverse(currentUniverse);
        JetObject obj = this.getObj(handleNo);
        if (obj != null) {
            return toParameterInfo(obj);
        }
        else {
            this.setError("Get parameter info error: illegal handle " + handleNo);
            return null;
        }
    }

    ParameterInfo toParameterInfo(JetObject obj) {
        // Returns null without setting an error when the object is not a parameter.
        if (obj != null && obj instanceof JetUParameter) {
            JetUParameter param = (JetUParameter) obj;
            Vector value = param.getParamDesc().getDisplayValues(Locale.getDefault());
            Vector limit = param.getLimit();
            ParameterInfo p = new ParameterInfo(param.name.get(), param.desc.get(), param.type.get(), param.getPrompt()
                                                , param.getFormat(), param.getOperation(), param.getDefaultIndex());
            if (value != null) {
                for (int i = 0; i < value.size(); i++) {
                    p.setDefaultValue((String) value.elementAt(i));
                }
            }
            // Limits are copied only when there are exactly two entries. Any other size leaves the
            // ParameterInfo limits unset.
            if (limit != null && limit.size() == 2) {
                for (int i = 0; i < limit.size(); i++) {
                    p.setLimit((String) limit.elementAt(i), i);
                }
            }
            return p;
        }
        return null;
    }

    ////////////////////////////////////////////////////////
    // Summary 管理API
    ////////////////////////////////////////////////////////

    /** 通过handle得到Summary */
    public SummaryInfo getSummaryInfo(String handleNo) {
        this.clearMsg();
        JetUUniverse.setUniverse(currentUniverse);
        JetObject obj = this.getObj(handleNo);
        if (obj != null) {
            return getSummaryInfo(obj);
        }
        else {
            this.setError("Get summary info error: illegal handle " + handleNo);
            return null;
        }
    }

    protected SummaryInfo getSummaryInfo(JetObject obj) {
        if (obj != null) {
            if (obj instanceof JetUSummary) {
                JetUSummary summ = (JetUSummary) obj;
                SummaryInfo s = new SummaryInfo(summ.name.get(), summ.desc.get(), summ.function.get(), summ.fldName.get(),
                                                summ.groupbyFld.get());
                Vector specs = summ.getChildren();
                int count = specs == null ? 0 : specs.size();
                for (int i = 0; i < count; i++) {
                    // Only children that are JetUSpecFuncInfo are converted. Other children of the
                    // summary are ignored.
                    if (specs.get(i) instanceof JetUSpecFuncInfo) {
                        s.setSpecFuncInfo(toSpecFuncInfo((JetUSpecFuncInfo) specs.get(i)));
                    }
                }
                return s;
            }
            else {
                this.setError("Get summary info error: illegal handle: " + obj.getQualifyName()
                              + ", this object is not a summary");
            }
        }
        else {
            this.setError("Get summary info error: illegal handle ");
        }
        return null;
    }

    /** according handle get a FormulaInfo */
    public FormulaInfo getFormulaInfo(String handle) {
        this.clearMsg();
        JetUUniverse.setUniverse(currentUniverse);
        JetObject obj = this.getObj(handle);
        return toFormulaInfo(obj);
    }

    FormulaInfo toFormulaInfo(JetObject obj) {
        // JetUSummary is itself a JetUFormula, so it has to be excluded explicitly. A summary
        // handle gives null here.
        if (obj != null && obj instanceof JetUFormula && !(obj instanceof JetUSummary)) {
        	JetUFormula formula = (JetUFormula) obj;
            return new FormulaInfo(formula.name.get(), formula.desc.get(),  
            		formula.expr.get());
        }
        return null;
    }

    /**
     * 设置Summary
     * 
     * @param handle
     *            ：Summary对象的handle
     * @param p
     *            ：SummaryInfo对象，存储Summary修改/新建相关的信息
     */
    public boolean set(String handle, SummaryInfo p) {
        this.clearMsg();
        JetObject summaryObj = this.getObj(handle);
        if (summaryObj != null) {
            return set(summaryObj, p, currentUniverse);
        }
        else {
            this.setError("set(" + handle + ", \"SummaryInfo\")" + "illegal handle: " + handle);
            return false;
        }

    }

    /** set field in the summaryInfo to summary */
    boolean set(JetObject summaryObj, SummaryInfo p, JetUUniverse universe) {
        // Set Summary
        JetUUniverse.setUniverse(universe);
        boolean result = false;
        if (summaryObj instanceof JetUSummary) {
            boolean flag = true;
            StringBuffer msg = new StringBuffer(64);
            JetUSummary summ = (JetUSummary) summaryObj;
            JetUDatabase db = summ.getDatabase();
            /** 判断Sum On */
            String sumOn = p.getField();
            // The Sum On field must be non-empty and an existing mapping name in this database.
            if (sumOn == null || sumOn.length() == 0 || !db.IsMappingNameExist(sumOn)) {
                msg.append("\nset summary info error: illegal \"Sum On\" field name " + sumOn);
                flag = false;
            }
            else {
                // This is written as soon as it validates, even if a later field fails.
                summ.setFieldName(sumOn);
            }
            /** 判断Group By */
            String groupBy = p.getGroupBy();
            if (groupBy != null && groupBy.length() > 0) {
                SpecFuncInfo funcInfo = p.getSpecFuncInfo();
                if (!db.IsMappingNameExist(groupBy)) {
                    msg.append("\nset summary info error: illegal \"GroupBy\" field name " + groupBy);
                    flag = false;
                }
                else {
                    if (funcInfo != null) {
                        // A type code that toSpecFunc does not know gives null, which is reported
                        // here as an illegal SpecFuncInfo.
                        JetUSpecFuncInfo funcInfo_ = toSpecFunc(funcInfo);
                        if (funcInfo_ != null) {
                            summ.add(funcInfo_);
                        }
                        else {
                            msg.append("\nset summary info error: illegal \"SpecFuncInfo\" " + funcInfo);
                            flag = false;
                        }
                    }
                }
            }
            // This runs whether or not the group-by validated. An empty or null group-by is stored
            // as given.
            summ.setGroupByFld(groupBy);
            /** 判断Function */
            String function = p.getFunction();
            if (function == null || function.length() == 0) {
                msg.append("\nset summary info error: illegal \"Function\" name " + function);
                flag = false;
            }
            else {
                // The function and name are applied only when every earlier check has passed.
                if (flag) {
                    summ.setFunction(function);
                }
            }
            /** 判断Summary名字 */
            String name = p.getName();
            // An existing mapping name is accepted only when it equals the summary's own current
            // name, ignoring case, so a summary can be re-saved under its own name without a
            // clash.
            if (name == null
                || name.length() == 0
                || (db.IsMappingNameExist(name) && !name.equalsIgnoreCase(summ.getResourceName()))) // 这个Summary名称已经存在
            {
                msg.append("\nset summary info error: illegal summary name " + name);
                flag = false;
            }
            else {
                if (flag) {
                    summ.setResourceName(name);
                }
            }
            // 设置结果
            if (flag) {
                summ.desc.set(p.getDescription());
                db.setFormulaModified(true);
                // A parse failure records an error but the method still returns true, because the
                // result comes from validation alone.
                try {
                    db.parseSummary(summ);
                }
                catch (ParseFormulaFailedException e) {
                    this.setError(e.getMessage());
                }
                // The parameter check runs only after a successful parse attempt.
                checkParam(summaryObj, MODE_MAPPING_NAME_EXIST);
            }
            else {
                this.setError(msg.toString());
                result = false;
            }
            result = flag;
        }
        else {
            result = false;
            this.setError("set summary info error: illegal handle: " + summaryObj.getQualifyName()
                          + ", this object is not a summary");
        }
        return result;
    }

    /** 将专用函数信息转为Universe中的专用函数 */
    private JetUSpecFuncInfo toSpecFunc(SpecFuncInfo info) {
        JetUSpecFuncInfo funcInfo = null;
        switch (info.getType()) {
        case 1:
            funcInfo = new JetUSpecFuncString();
            funcInfo.setOtherName(info.getOtherName());
            funcInfo.setDesc(info.getDesc());
            funcInfo.setInterNum(info.getInterNum());
            ((JetUSpecFuncString) funcInfo).setDirection(((SpecFuncStringInfo) info).getDirection());
            ((JetUSpecFuncString) funcInfo).setCaseSensitive(((SpecFuncStringInfo) info).getCaseSensitive());
            ((JetUSpecFuncString) funcInfo).setConvertGroupName(((SpecFuncStringInfo) info).getConvertGroupName());
            break;
        case 2:
            funcInfo = new JetUSpecFuncDateTime();
            funcInfo.setOtherName(info.getOtherName());
            funcInfo.setDesc(info.getDesc());
            funcInfo.setInterNum(info.getInterNum());
            ((JetUSpecFuncDateTime) funcInfo).setUnit(((SpecFuncDateTimeInfo) info).getUnit());
            ((JetUSpecFuncDateTime) funcInfo).setBenchPoint(((SpecFuncDateTimeInfo) info).getBenchPoint());
            ((JetUSpecFuncDateTime) funcInfo).setfirstDayOfWeek(((SpecFuncDateTimeInfo) info).getFirstDayOfWeek());
            break;
        case 3:
            funcInfo = new JetUSpecFuncValChan();
            funcInfo.setOtherName(info.getOtherName());
            funcInfo.setDesc(info.getDesc());
            funcInfo.setInterNum(info.getInterNum());
            ((JetUSpecFuncValChan) funcInfo).setIncrease(((SpecFuncValueChangeInfo) info).getIsIncrease());
            break;
        case 4:
            funcInfo = new JetUSpecFuncNum();
            funcInfo.setOtherName(info.getOtherName());
            funcInfo.setDesc(info.getDesc());
            funcInfo.setInterNum(info.getInterNum());
            break;
        }
        return funcInfo;
    }

    /** 将Universe中的专用函数转为专用函数信息 */
    private SpecFuncInfo toSpecFuncInfo(JetUSpecFuncInfo info) {
        SpecFuncInfo funcInfo = null;
        switch (info.getType()) {
        case 1:
            funcInfo = new SpecFuncStringInfo();
            funcInfo.setOtherName(info.getOtherName());
            funcInfo.setDesc(info.getDesc());
            funcInfo.setInterNum(info.getInterNum());
            ((SpecFuncStringInfo) funcInfo).setDirection(((JetUSpecFuncString) info).getDirection());
            ((SpecFuncStringInfo) funcInfo).setCaseSensitive(((JetUSpecFuncString) info).getCaseSensitive());
            ((SpecFuncStringInfo) funcInfo).setConvertGroupName(((JetUSpecFuncString) info).getConvertGroupName());
            break;
        case 2:
            funcInfo = new SpecFuncDateTimeInfo();
            funcInfo.setOtherName(info.getOtherName());
            funcInfo.setDesc(info.getDesc());
            funcInfo.setInterNum(info.getInterNum());
            ((SpecFuncDateTimeInfo) funcInfo).setUnit(((JetUSpecFuncDateTime) info).getUnit());
            ((SpecFuncDateTimeInfo) funcInfo).setBenchPoint(((JetUSpecFuncDateTime) info).getBenchPoint());
            ((SpecFuncDateTimeInfo) funcInfo).setFirstDayOfWeek(((JetUSpecFuncDateTime) info).getfirstDayOfWeek());
            break;
        case 3:
            funcInfo = new SpecFuncValueChangeInfo();
            funcInfo.setOtherName(info.getOtherName());
            funcInfo.setDesc(info.getDesc());
            funcInfo.setInterNum(info.getInterNum());
            ((SpecFuncValueChangeInfo) funcInfo).setIsIncrease(((JetUSpecFuncValChan) info).getIncrease());
            break;
        case 4:
            funcInfo = new SpecFuncNumInfo();
            funcInfo.setOtherName(info.getOtherName());
            funcInfo.setDesc(info.getDesc());
            funcInfo.setInterNum(info.getInterNum());
            break;
        }
        return funcInfo;
    }

    ////////////////////////////////////////////////////////
    // Formula 管理API
    ////////////////////////////////////////////////////////

    public boolean set(String handle, FormulaInfo p) {
        // 不支持对Summary的设置
        this.clearMsg();
        // A null or non-formula handle returns false without setting an error.
        return set(this.getObj(handle), p, currentUniverse);
    }

    /** set formula to a object */
    boolean set(JetObject formula, FormulaInfo p, JetUUniverse universe) {
        boolean result = false;
        if (formula != null) {
            // Summaries are JetUFormula subclasses and are handled by the SummaryInfo overload
            // instead.
            if (formula instanceof JetUFormula && !(formula instanceof JetUSummary)) {
                JetUUniverse.setUniverse(universe);
                JetUDatabase db = ((JetUFormula) formula).getDatabase();
                // 设置Formula
                ((JetUFormula) formula).setExpression(p.getExpression());
                try {
                    // Every formula in the database is re-parsed, not just this one.
                    db.parseFormulas(true, true);
                }
                catch (ParseFormulaFailedException e) {
                    this.I(e);
                }
                checkParam(formula, MODE_MAPPING_NAME_EXIST);
                // The result is true even if parsing failed, since a parse failure does not change
                // the return value.
                result = true;
            }
        }
        return result;
    }

    ////////////////////////////////////////////////////////
    // 其他
    ////////////////////////////////////////////////////////

    /** 解析默认数据源中的公式 */
    public String parseFormulae() {
        this.clearMsg();
        JetUDatabase db = currentUniverse.getDatabase();
        return parseDatabaseFormulas(db);
    }

    /** 解析某个数据源中的公式 */
    public String parseFormulae(String dataSourceName) {
        this.clearMsg();
        JetUDatabase db = addField(dataSourceName, currentUniverse);
        return parseDatabaseFormulas(db);
    }

    /**
     * Returns null when parsing succeeds or when db is null. Otherwise it returns the text of the
     * parse exception.
     */
    String parseDatabaseFormulas(JetUDatabase db) {
        String result = null;
        if (db != null) {
            JetUUniverse.setUniverse(db.getUniverse());
            db.setFormulaModified(true);
            try {
                db.parseFormulas(true, true);
            }
            catch (ParseFormulaFailedException e) {
                result = e.toString();
            }
        }
        return result;
    }

    /** 解析一个特定formula expression */
    public String parseFormula(FormulaInfo formulaInfo) {
        // 直接在this.currentUniverse.getDatabase()的某一个公式进行解析
        return tryParseFormula(formulaInfo, currentUniverse.getDatabase(), true);
    }

    public String parseFormula(String dataSourceName, FormulaInfo formulaInfo) {
        JetUDatabase db = addField(dataSourceName, currentUniverse);
        if (db != null) {
            return tryParseFormula(formulaInfo, db, true);
        }
        else {
            return "Invalid datasource name " + dataSourceName;
        }
    }

    /** restore执行解析置入执行后, 是否还原过去的Expression */
    String tryParseFormula(FormulaInfo formulaInfo, JetUDatabase db, boolean restore) {
        String msg = null;
        if (db != null) {
            JetUUniverse.setUniverse(db.getUniverse());
            // An existing formula with this name is replaced in place, and its old expression is
            // saved so it can be put back.
            JetUFormula formula = db.getFormulaByResourceName(formulaInfo.getName());
            // Marking the formulas modified makes parseFormulas re-parse them.
            db.setFormulaModified(true);
            String oldExpr = null;
            JetUFormula newFormula = null;
            try {
                if (formula == null) {
                    newFormula = new JetUFormula(formulaInfo.getName(), formulaInfo.getDescription(), formulaInfo
                        .getExpression());
                    db.addFormula(newFormula);
                }
                else {
                    oldExpr = formula.getExpression();
                    formula.setExpression(formulaInfo.getExpression());
                }
                db.parseFormulas(true, true);
            }
            catch (ParseFormulaFailedException e) {
                // Only a syntax error from the formula with this name is reported, matched
                // ignoring case. Failures in other formulas leave msg null, so null does not
                // always mean the whole database parsed cleanly.
                Vector v = e.getFailedFormulas();
                FormulaSyntaxErrorException ex = null;
                for (int i = 0; i < v.size(); i++) {
                    if (v.get(i) instanceof FormulaSyntaxErrorException) {
                        ex = (FormulaSyntaxErrorException) v.get(i);
                        if (ex.getName().equalsIgnoreCase(formulaInfo.getName())) {
                            msg = ex.getMessage();
                            break;
                        }
                    }
                }
            }
            if (restore) {
                if (formula == null) {
                    // The new formula was added only because no formula had this name, so removing
                    // it leaves the database as it was.
                    db.removeFormula(newFormula);
                }
                else {
                    formula.setExpression(oldExpr);
                }
            }
        }
        return msg;
    }

    public boolean isNameExist(String mappingName) {
        this.clearMsg();
        return isNameInUniverse(getDefaultDataSourceName(), mappingName, currentUniverse);
    }

    public boolean isNameExist(String dataSourceName, String mappingName) {
        this.clearMsg();
        return isNameInUniverse(dataSourceName, mappingName, currentUniverse);
    }

    boolean isNameInUniverse(String dataSourceName, String mappingName, JetUUniverse universe) {
        JetUUniverse.setUniverse(universe);
        JetUDatabase db = null;
        // A null or empty data source name falls back to the universe's default database.
        if (dataSourceName != null && dataSourceName.length() != 0) {
            db = universe.getDatabase(dataSourceName);
        }
        else {
            db = universe.getDatabase();
        }
        if (db != null) {
            // A name counts as taken if it matches the connection's name, ignoring case, or a
            // table name in the connection, or a queriable, or a mapping name in the database.
            if (db.getConnection() != null
                && (db.getConnection().getResourceName().equalsIgnoreCase(mappingName) || db.getConnection()
                    .IsTableNameExist(mappingName))) {
                return true;
            }
            if (db.getQueriableByResourceName(mappingName) != null || db.IsMappingNameExist(mappingName)) {
                return true;
            }
        }
        // An unknown data source also returns false, so a name is never reported as taken there.
        return false;
    }

    /**
     * 根据给定的句柄删除对应的对象
     * 
     * @param handle
     *            句柄
     * @return 删除是否成功
     */
    @Override
    public boolean delete(String handle) {
        this.clearMsg();
        JetUUniverse.setUniverse(currentUniverse);
        return delete(this.getObj(handle), currentUniverse, true);
    }

    /**
     * 删除一个对象
     * 
     * @param obj
     *            对象
     * @param universe
     *            所属的universe
     * @param removeHandle
     *            是否取消其句柄
     * @return 是否删除成功
     */
    boolean delete(JetObject obj, JetUUniverse universe, boolean removeHandle) {
        JetUUniverse.setUniverse(universe);
        boolean result = false;
        if (obj != null) {
            // The handle key is read before the object is removed from its parent.
            String handle = obj.getQualifyName();
            boolean checkParam = true;
            // 默认数据源或唯一的数据源不检查参数
            if (obj instanceof JetUDatabase) {
                // Parameters are not checked when deleting the default database or the only one.
                // For any other object they are always checked.
                checkParam = (universe.getAllDatabases().size() > 1) && !((JetUDatabase) obj).IsDefaultDB();
            }
            if (checkParam) {
                // The parameter check runs before removal, while the object is still attached to
                // its parent.
                checkParam(obj, MODE_DEFAULT_DB);
            }
            if (obj instanceof JetUConnection) {
                // The branch order matters for subtypes: JetUFormula is tested before JetUSummary,
                // so a summary that is also a formula goes through removeFormula.
                result = ((JetUDatabase) obj.getParent()).removeConnection((JetUConnection) obj);
            }
            else if (obj instanceof JetUQuery) {
                result = ((JetUDatabase) obj.getParent()).removeQuery((JetUQuery) obj);
            }
            else if (obj instanceof JetUUserDataSource) {
                result = ((JetUDatabase) obj.getParent()).removeDataSource((JetUUserDataSource) obj);
            }
            else if (obj instanceof JetUWherePortion) {
                result = ((JetUDatabase) obj.getParent()).removeWherePortion((JetUWherePortion) obj);
            }
            else if (obj instanceof JetUFormula) {
                result = ((JetUDatabase) obj.getParent()).removeFormula((JetUFormula) obj);
            }
            else if (obj instanceof JetUParameter) {
                result = ((JetUDatabase) obj.getParent()).removeParameter((JetUParameter) obj);
            }
            else if (obj instanceof JetUSummary) {
                result = ((JetUDatabase) obj.getParent()).removeSummary((JetUSummary) obj);
            }
            else if (obj instanceof JetUFileQuery) {
                // File queries, procedures and table views belong to a connection, not to the
                // database.
                result = ((JetUConnection) obj.getParent()).removeFileQuery((JetUFileQuery) obj);
            }
            else if (obj instanceof JetUProcedure) {
                result = ((JetUConnection) obj.getParent()).removeProcedure((JetUProcedure) obj);
            }
            else if (obj instanceof JetUTableView) {
                result = ((JetUConnection) obj.getParent()).removeTableView((JetUTableView) obj);
            }
            else if (obj instanceof JBusinessView) {
                ((JetContainable) ((JBusinessView) obj).getQuery()).remove(obj);
                // The removal result is not checked here, so this branch always reports success.
                result = true;
            }
            else if (obj instanceof JBusinessLogic) {
                ((JetContainable) ((JBusinessLogic) obj).getQuery()).remove(obj);
                result = true;
            }
            else if (obj instanceof Category) {
                String categoryName = ((Category) obj).getName();
                result = ((Category) obj).getBLParent().removeChildByName(categoryName) != null ? true : false;
            }
            else if (obj instanceof Measure) {
                String measureName = ((Measure) obj).getName();
                result = ((Measure) obj).getBLParent().removeChildByName(measureName) != null ? true : false;
            }
            else if (obj instanceof Dimension) {
                String dimName = ((Dimension) obj).getName();
                JBusinessLogic bl = ((Dimension) obj).getBusinessLogic();
                // A dimension is also removed by name from every hierarchy that refers to it.
                // Otherwise those hierarchies would keep a dangling dimension name.
                result = ((Dimension) obj).getBLParent().removeChildByName(dimName) != null ? true : false;
                if (bl != null) {
                    HierarchyInfo[] hiArray = bl.getHierarchyContainer().getHierarchies(dimName);
                    for (int i = 0; i < hiArray.length; i++) {
                        hiArray[i].removeDimension(dimName);
                    }
                }
            }
            else if (obj instanceof DetailInfo) {
                String detailInfoName = ((DetailInfo) obj).getName();
                result = ((DetailInfo) obj).getBLParent().removeChildByName(detailInfoName) != null ? true : false;
            }
            // 当删除对象成功的时候, 取消其句柄
            if (result && removeHandle) {
                this.handles.remove(handle);
            }
        }
        else {
            this.setError("Illegal handle: handle is null .");
        }
        return result;
    }

    /**
     * 根据给定的查询名称得到对应字段名列表
     * 
     * @param mappingName 对象名称
     * @return 字段列表
     */
    public String[] getDBFields(String mappingName) {
        this.clearMsg();
        JetUUniverse.setUniverse(currentUniverse);
        return C((JetObject) currentUniverse.getDatabase().GetQueryByResourceName(mappingName));
    }

    /**
     * 根据给定的数据源和查询名称得到对应字段名列表
     * 
     * @param db 数据源
     * @param mappingName 对象名称
     * @return 字段列表
     */
    public String[] getDBFields(String db, String mappingName) {
        this.clearMsg();
        JetUUniverse.setUniverse(currentUniverse);
        JetUDatabase dbObj = addField(db, currentUniverse);
        JetUQuery queryObj = null;
        if (dbObj != null) {
            queryObj = dbObj.GetQueryByResourceName(mappingName);
        }
        // An unknown data source or query name gives an empty array rather than null.
        return (queryObj == null ? new String[0] : C((JetObject) queryObj));
    }


}
