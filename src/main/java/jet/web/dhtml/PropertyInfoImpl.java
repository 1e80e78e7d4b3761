/*
 * Builds the HTML editor widget for one named property of a report object in the DHTML property
 * panel. init finds the property on the object (for a field, on its current render when the field
 * lacks it), reads its current value as text through getValueText and fills valueList with the
 * allowed choices from getValueList. When the property is bound to another object (isBy), an
 * "(fx)" choice or the inlineValues list carries the binding. build then runs updateDisabled and
 * picks buildSelect, buildColorCombo or buildText by property type. Those builders switch to their
 * combo variants when the property can be changed by others, adding an fx button and a second
 * select of inlineValues.
 */
package jet.web.dhtml;

import chart.ChartDefinition;
import chart.data.ChartDataSetInfo;
import chart.data.ChartTypeInfo;

import guitools.toolkit.Unit;

import java.awt.Color;
import java.util.List;
import java.util.Vector;

import jet.controls.JetContainable;
import jet.controls.JetEnumeration;
import jet.controls.JetFont;
import jet.controls.JetNumber;
import jet.controls.JetObject;
import jet.controls.JetProperty;
import jet.controls.JetString;
import jet.controls.JetStringList;
import jet.controls.JetUnitNumber;
import jet.report.JetLink;
import jet.report.JetRptCTAggField;
import jet.report.JetRptCTCrossTab;
import jet.report.JetRptDBField;
import jet.report.JetRptField;
import jet.report.JetRptGroupPanel;
import jet.report.JetRptObject;
import jet.report.JetRptPageFooterPanel;
import jet.report.JetRptPageHeaderPanel;
import jet.report.JetRptPagePanel;
import jet.report.JetRptReportBody;
import jet.report.JetRptReportPanel;
import jet.report.JetRptSectionObject;
import jet.report.JetRptTextBox;
import jet.report.SubReportLinks;
import jet.report.chart.JetRptChartPaper;
import jet.report.chart.JetRptChartPlatform;
import jet.report.paragraph.build.JetRptParaReplaceElement;
import jet.report.table.JetRptNewTable;
import jet.report.tabular.JetRptTabular;
import jet.report.tabular.JetRptTabularCell;
import jet.rptservice.api.exception.JRScheduleException;
import jet.rptservice.design.DisplayName;
import jet.rptservice.design.DisplayNameInformation;
import jet.server.util.nls.PropertyMessageResourcesFactory;
import jet.server.util.nls.PropertyMessageResourcesFactoryUtils;
import jet.util.FontSets;

/**
 * Every constructor fills the state through init; the setters below only adjust valueList,
 * valueIndex and isBy, which the build methods read later, so they must be called before build to
 * have any effect.
 */
public class PropertyInfoImpl implements PropertyInfo {
    /**
     * Choice list for boolean properties (propType 1); getValueText yields "true" or "false" for
     * that type, so the current value always matches one of these two entries.
     */
    private static final String[] BOOLEAN_VALUES = new String[] { "false", "true" };
    /**
     * Equals the propType value that build sends to buildColorCombo and that getValueText renders
     * as "#rrggbb" or "Transparent".
     */
    private static final int TYPE_COLOR = 2;
    /**
     * Used to reach the report sheet, the skin image path and the UI language through
     * DHTMLService; they stay null when the object is built with the shortest constructor.
     */
    String sessionId = null, rptSetId = null, rptName = null;
    private JetProperty property = null;
    /**
     * init overwrites this from the found property, and forces 3 for ValueLabelPositionList on a
     * chart paper; build ignores it when no property exists and returns an empty string.
     */
    private int propType = 6;//没有发现property
    // value shown as the default beside the fx button
    private String displayValue = "";
    /**
     * Property name as passed to init; the disable rules, value-type choices and message keys all
     * test this exact string.
     */
    private String name = null;
    /**
     * Options for the non-bound select; init guarantees at least one entry and, for a bound
     * non-special property, appends a final "(fx)" entry.
     */
    private String[] valueList = null;
    /**
     * Translated labels parallel to valueList, filled only for enumeration properties other than
     * "position"; when set, option text is taken from here at the same index as valueList.
     */
    private String[] blockDisplayNames = null;
    /**
     * Caller-supplied choices for the bound ("fx") select; every combo and colour builder loops
     * over it, so it must be non-null before those run.
     */
    private String inlineValues[] = null;
    /**
     * True when the property reports that another object changes it; then value holds that
     * object's text rather than the property's own value.
     */
    private boolean isBy = false;
    /**
     * Controls whether the fx toggle button is shown; together with isBy it decides which of the
     * two selects or inputs is visible.
     */
    private boolean special = false;
    /**
     * Selected position: in inlineValues when bound, otherwise in valueList; the combo builders
     * use it to mark the selected fx option.
     */
    private int valueIndex = 0;
    /**
     * Text from getValueText, replaced by "" when null, so later builders can call methods on it
     * without a null check.
     */
    private String value = null;
    /**
     * Set by updateDisabled on each build; most rules only turn it on, while the position and
     * depth rules can also turn it off.
     */
    private boolean disabled = false;
    /**
     * Always the object passed to init, even when the property itself was found on a field's
     * render; the disable rules and message lookup test its type.
     */
    private JetObject owner = null;
    /**
     * Starts as the property's canChangeByOthers flag; when true, buildSelect and buildText hand
     * off to the combo builders.
     */
    private boolean useCombo = false;
    /**
     * Set only by the first constructor and passed as the group name to the display-name service
     * in getDisplayNameFromDB.
     */
    private String displayNameGroup = null;

    /**
     * Create a helper to handle property information.
     * 
     * @param propName
     *            String
     * @param obj
     *            JetObject
     */
    public PropertyInfoImpl( String displayNameGroup,
                             String sessionId,
                             String rptSetId,
                             String rptName,
                             JetObject obj,
                             String propName,
                             String[] inlineValues, boolean special ) {
        this.sessionId = sessionId;
        this.rptSetId = rptSetId;
        this.rptName = rptName;
        this.displayNameGroup = displayNameGroup;
        // Session, report set, report name and group are assigned first because init may already
        // need them for message lookup and the database display-name query.
        init( obj, propName, inlineValues, special );
    }

    /**
     * Create a helper to handle property information.
     * 
     * @param propName
     *            String
     * @param obj
     *            JetObject
     */
    public PropertyInfoImpl( String sessionId,
                             String rptSetId,
                             String rptName,
                             JetObject obj,
                             String propName,
                             String[] inlineValues, boolean special ) {
        this.sessionId = sessionId;
        this.rptSetId = rptSetId;
        this.rptName = rptName;
        // displayNameGroup stays null here, so any database display-name lookup runs with a null
        // group.
        init( obj, propName, inlineValues, special );
    }

    /**
     * Create a helper to handle property information.
     * 
     * @param propName
     *            String
     * @param obj
     *            JetObject
     */
    public PropertyInfoImpl( JetObject obj,
                             String propName,
                             String[] inlineValues, boolean special ) {
        // All session and report identifiers stay null, so paths that ask DHTMLService for the
        // report sheet, skin path or UI language get null arguments.
        init( obj, propName, inlineValues, special );

    }

    /**
     * Order matters: property and propType must be set before getValueList runs, and valueList
     * must exist before the bound or non-bound index logic and the "(fx)" append.
     */
    private void init( JetObject obj,
                       String propName,
                       String[] inlineValues, boolean special ) {
        this.owner = obj;
        property = obj.nameToProperty( propName );
        // a field without the property falls back to its current render
        if ( ( property == null ) && ( obj instanceof JetRptField ) ) {
            // obj now points at the render, so isBy and getValueText below read from it, while
            // owner still holds the field for the disable and label rules.
            obj = (JetObject) ( (JetRptField) obj ).getJetRptMode( )
                    .getCurrentRender( );
            property = obj.nameToProperty( propName );
        }
        if ( property != null ) {
            propType = property.getPropType( );
            // Property type decides the widget in build; canChangeByOthers decides whether a combo
            // with an fx toggle is offered.
            useCombo = property.canChangeByOthers( );
        }
        name = propName;
        this.inlineValues = inlineValues;
        // Runs with the propType taken from the property; the chart-paper override below does not
        // affect this list.
        valueList = getValueList( name );
        // The property is looked up again on obj, which is the render when the fallback above was
        // taken; a missing property means not bound.
        isBy = obj.nameToProperty( name ) == null ? false : obj.nameToProperty( name )
                .isChangeByOther( );
        // Group panel "SelectN" is always drawn as a plain widget even if the property allows
        // binding.
        if ( obj instanceof JetRptGroupPanel && name.equals( "SelectN" ) )
            useCombo = false;
        // getValueList has already built the chart value-label list, so forcing type 3 here only
        // makes build render that list through buildSelect instead of another widget.
        if ( obj instanceof JetRptChartPaper
                && name.equals( "ValueLabelPositionList" ) ) {
            propType = 3;
            useCombo = false;
        }
        // getValueText also sets displayValue, which the fx button and colour swatch show as the
        // property's own value.
        value = getValueText( obj, name );
        if ( value == null )
            value = "";
        // Bound: the binding text is matched in inlineValues in upper case, e.g. value "field1"
        // matches an entry "FIELD1"; a negative result falls back to the first entry.
        if ( isBy ) {
            valueIndex = DHTMLUtil.indexOf( this.inlineValues,
                    value.toUpperCase( ) );
            if ( valueIndex < 0 )
                valueIndex = 0;
            // An empty choice list gets one entry holding the current text, or "" when there is
            // none, so the select always has an option.
            if ( valueList.length == 0 ) {
                valueList = new String[1];
                if ( !value.equals( "" ) ) {
                    valueList[0] = value;
                } else {
                    valueList[0] = "";
                }
            }
        } else {
            // Non-bound property with no choices: the single entry is the current value, so the
            // index lookup below finds it at 0.
            if ( valueList.length == 0 ) {
                valueList = new String[1];
                valueList[0] = value;
            }
            // Position of the current text among the choices; whatever DHTMLUtil.indexOf returns
            // for a missing value is stored unchanged here.
            valueIndex = DHTMLUtil.indexOf( valueList, value );
        }

        this.special = special;
        // Bound but not special: the binding is shown as an extra last option and selected, e.g.
        // {"a","b"} with value "F1" becomes {"a","b","(fx)F1"} and valueIndex 2.
        if ( !this.special && isBy ) {
            String ss[] = new String[valueList.length + 1];
            System.arraycopy( valueList, 0, ss, 0, valueList.length );
            ss[ss.length - 1] = "(fx)" + value;
            valueList = ss;
            valueIndex = valueList.length - 1;
        }
    }

    /**
     * Applies the editor's enable rules for the current property; it is called from build, so
     * rules that depend on chart or parent state are re-read on each build.
     */
    private void updateDisabled( JetObject obj, String key ) {
        // Position is editable only inside a report body, text box, tabular cell or paragraph
        // replace element, and never for a section object in an old-style report.
        if ( key.equals( "position" ) ) {
            JetContainable parent = null;
            // Needs sessionId, rptSetId and rptName to find the report sheet that tells whether
            // the report is an old one.
            boolean isOldRpt = DHTMLService.getInstance( )
                    .getDHTMLRptSheet( sessionId, rptSetId, rptName )
                    .isOldReport( );
            parent = obj.getParent( ) == null ? null : obj.getParent( );
            if ( parent instanceof JetRptReportBody
                    || parent instanceof JetRptTextBox
                    || parent instanceof JetRptTabularCell
                    || parent instanceof JetRptParaReplaceElement ) {
                disabled = false;
                if ( obj instanceof JetRptSectionObject && isOldRpt )
                    disabled = true;
            } else {
                disabled = true;
            }
        }
        // Page header and footer panels cannot change CanCrossPage.
        if ( key.equals( "CanCrossPage" )
                && ( owner instanceof JetRptPageHeaderPanel || owner instanceof JetRptPageFooterPanel ) ) {
            disabled = true;
        }
        // Field rules test owner, not the render, and read the field's current render type; any
        // render type other than 0 locks AutoFit, WordWrap and padding.
        if ( owner instanceof JetRptField ) {
            if ( name.equals( "AutoFit" ) || name.equals( "WordWrap" ) ) {
                if ( ( (JetRptField) owner ).getJetRptMode( )
                        .getCurrentRender( )
                        .getRenderType( ) != 0 ) {
                    disabled = true;
                } else if ( name.equals( "AutoFit" )
                        && owner.getParent( ) instanceof JetRptCTCrossTab ) {
                    disabled = true;
                }
            }
            // Cells of a crosstab take their size from it, so Width and Height are locked there.
            if ( owner.getParent( ) instanceof JetRptCTCrossTab ) {
                if ( name.equals( "Width" ) || name.equals( "Height" ) )
                    disabled = true;
            }
            if ( name.equals( "padding-top" )
                    || name.equals( "padding-bottom" )
                    || name.equals( "padding-left" )
                    || name.equals( "padding-right" ) ) {
                if ( ( (JetRptField) owner ).getJetRptMode( )
                        .getCurrentRender( )
                        .getRenderType( ) != 0 ) {
                    disabled = true;
                }
            }
        }
        // Width and Height are locked for new-style tables and tabulars regardless of other rules.
        if ( name.equals( "Width" ) || name.equals( "Height" ) ) {
            if ( owner instanceof JetRptNewTable ) {
                disabled = true;
            }
            if ( owner instanceof JetRptTabular ) {
                disabled = true;
            }
        }
        // Requires the chart paper's parent to be a JetRptChartPlatform; a 3D chart locks the
        // value label position list.
        if ( name.equals( "ValueLabelPositionList" )
                && obj instanceof JetRptChartPaper
                && ( (JetRptChartPlatform) obj.getParent( ) ).getChartDefinition( )
                        .is3DEffect( ) ) {
            disabled = true;
        }
        // In a 2D chart these stay enabled only when the first data set's primary type is one of 0
        // to 5; no data sets leaves the flag unchanged.
        if ( ( name.equals( "ValueLabelType" ) || name.equals( "ShowPieName" ) )
                && obj instanceof JetRptChartPaper ) {
            ChartDefinition chartDefinition = ( (JetRptChartPlatform) obj.getParent( ) ).getChartDefinition( );
            if ( chartDefinition.is3DEffect( ) ) {
                disabled = true;
            } else {
                ChartDataSetInfo[] chartDataSetInfos = chartDefinition.getChartDataSetInfos( );
                if ( chartDataSetInfos != null && chartDataSetInfos.length > 0 ) {
                    int primType = ChartTypeInfo.getPrimType( chartDataSetInfos[0].getChartType( ) );
                    if ( primType != 4
                            && primType != 0
                            && primType != 1
                            && primType != 3
                            && primType != 2
                            && primType != 5 ) {
                        disabled = true;
                    }
                }
            }
        }
        // Depth settings are locked for 3D charts; otherwise they are enabled unless some data set
        // has primary type 4, or one has type 1 while there are several data sets.
        if ( ( name.equals( "UseDepth" ) || name.equals( "BarDepth" ) || name.equals( "BarDepthDirection" ) )
                && obj instanceof JetRptChartPaper ) {
            ChartDefinition chartDefinition = ( (JetRptChartPlatform) obj.getParent( ) ).getChartDefinition( );
            if ( chartDefinition.is3DEffect( ) ) {
                disabled = true;
            } else {
                ChartDataSetInfo[] chartDataSetInfos = chartDefinition.getChartDataSetInfos( );
                disabled = false;
                // Example: data sets with primary types {0, 1} reach type 1 with length 2 and lock
                // the setting; a single type-1 data set leaves it enabled.
                for ( int i = 0; i < chartDataSetInfos.length; i++ ) {
                    int primType = ChartTypeInfo.getPrimType( chartDataSetInfos[i].getChartType( ) );
                    if ( primType == 4 ) {
                        disabled = true;
                        break;
                    }
                    if ( primType == 1
                            && chartDataSetInfos.length > 1 ) {
                        disabled = true;
                        break;
                    }
                }
            }

        }
    }

    /**
     * getName
     * 
     * @return String
     */
    public String getName( ) {
        return name;
    }

    /**
     * setValue
     * 
     * @param value
     *            String
     */
    public void setValue( String value ) {
        // Overwrites only the first choice; the value field and valueIndex are left as they were.
        valueList[0] = value;
    }

    /**
     * setValueIndex
     * 
     * @param valueIndex
     *            int
     */
    public void setValueIndex( int valueIndex ) {
        // -1 appends the current value text as a new last choice and selects it, e.g. {"a","b"}
        // with value "c" becomes {"a","b","c"} and index 2.
        if ( valueIndex == -1 ) {
            String[] temp = new String[valueList.length];
            System.arraycopy( valueList, 0, temp, 0, valueList.length );
            valueList = new String[temp.length + 1];
            System.arraycopy( temp, 0, valueList, 0, temp.length );
            valueList[valueList.length - 1] = value;
            this.valueIndex = valueList.length - 1;
        } else {
            this.valueIndex = valueIndex;
        }
    }

    /**
     * getValue
     * 
     * @return String
     */
    public String getValue( ) {
        // init stores "" in place of null and nothing else assigns value, so after construction
        // this returns a non-null string.
        if ( value == null ) {
            return null;
        }
        return value;
    }

    /**
     * getValueIndex
     * 
     * @return int
     */
    public int getValueIndex( ) {
        return this.valueIndex;
    }

    /**
     * setIsBy
     * 
     * @param by
     *            boolean
     */
    public void setIsBy( boolean by ) {
        // Changes only how later build calls lay out the widget; valueList, valueIndex and value
        // computed in init are not redone.
        isBy = by;
    }

    /**
     * isBy
     * 
     * @return boolean
     */
    public boolean isBy( ) {
        return isBy;
    }

    /**
     * setValueList
     * 
     * @param valueList
     *            String[]
     */
    public void setValueList( String[] valueList ) {
        // blockDisplayNames is kept and read at the same index as this array, so a replacement
        // must keep the same length and order whenever translated labels are present.
        this.valueList = valueList;
    }

    /**
     * getValueList
     * 
     * @return String[]
     */
    public String[] getValueList( ) {
        return this.valueList;
    }

    /**
     * Returns "" when no property was found; otherwise refreshes the disabled flag and dispatches
     * on propType, with each target possibly redirecting to its combo variant when useCombo is
     * set.
     */
    public String build( ) {
        if ( property != null ) {
            // Runs before any builder because each builder reads disabled while writing its
            // inputs.
            updateDisabled( owner, name );

            String html = "";
            switch ( propType ) {
                case 0:
                case 1:
                case 3: {
                    html = buildSelect( );
                    break;
                }
                case 2: {
                    html = buildColorCombo( );
                    break;
                }
                case 4:
                case 5: {
                    html = buildText( );
                    break;
                }
                // Type 6 holds both font and string-list properties, which have choice lists, and
                // free-text properties, which do not.
                case 6:
                    if ( property instanceof JetFont || property instanceof JetStringList ) {
                        html = buildSelect( );
                        break;
                    } else {
                        html = buildText( );
                        break;
                    }
                default:
                    html = buildText( );
            }
            return html;
        } else {
            return "";
        }
    }

    /**
     * Both targets return the plain widget when a property exists but useCombo is false, so this
     * alone does not force a combo.
     */
    public String buildCombo( boolean isText ) {
        if ( isText ) {
            return buildTextCombo( );
        } else {
            return buildSelectCombo( );
        }
    }

    /**
     * Returns an empty array when there is no property or the type has no fixed choices; boolean
     * properties get the shared BOOLEAN_VALUES array itself.
     */
    private String[] getValueList( String key ) {
        String[] temp = { };
        if ( property == null )
            return temp;

        switch ( propType ) {
            case 1: {
                temp = BOOLEAN_VALUES;
                break;
            }
            case 3: {
                // Position choices depend on the owner's "display" enumeration: "block", or no
                // display property at all, gives the block list, any other key the inline list.
                if ( key.equals( "position" ) ) {
                    JetProperty p2 = owner.nameToProperty( "display" );
                    //get display
                    String s = p2 == null ? "block" : ( (JetEnumeration) p2 ).getCurKey( );
                    if ( s.equals( "block" ) ) {
                        temp = PropertyConstant.POSITION_BLOCK;
                    } else {
                        temp = PropertyConstant.POSITION_INLINE;
                    }
                } else {
                    // Enumeration choices are copied in order, then reordered by sortWithDefaults,
                    // and each gets a translated label afterwards so labels follow the sorted
                    // order.
                    List items = ( (JetEnumeration) property ).getPropertyChoice( );
                    int size = items.size( );
                    temp = new String[size];
                    blockDisplayNames = new String[size];
                    for ( int i = 0; i < items.size( ); i++ ) {
                        temp[i] = (String) items.get( i );
                    }
                    String defaultStr[] = { "none", "no sort" };
                    // "none" / "no sort" stay above the sorted others.
                    if ( !( owner instanceof JetRptPagePanel ) ) {
                        temp = sortWithDefaults( temp,
                                0,
                                defaultStr );
                    }
                    for ( int i = 0; i < temp.length; i++ ) {
                        blockDisplayNames[i] = getPropertyMessage( temp[i] );
                    }
                }
                break;
            }
            case 6: {
                if ( property instanceof JetFont ) {
                    // Font properties list every font FontSets knows, not a per-property list.
                    temp = FontSets.getAllFonts( );
                } else if ( property instanceof JetStringList ) {
                    Vector v = ( (JetStringList) property ).getList( );
                    // A string list without a backing vector leaves the empty array.
                    if ( v == null )
                        break;
                    int size = v.size( );
                    temp = new String[size];
                    for ( int i = 0; i < v.size( ); i++ ) {
                        temp[i] = (String) v.get( i );
                    }
                } else if ( owner instanceof JetRptChartPaper
                        && name.equals( "ValueLabelPositionList" ) ) {
                    // Starts from the table for other charts; a 2D chart with data sets picks the
                    // table by the first data set's primary type, e.g. primary type 2 selects the
                    // LINE2D table.
                    ChartDefinition chartDefinition = ( (JetRptChartPlatform) owner.getParent( ) ).getChartDefinition( );
                    boolean is3d = chartDefinition.is3DEffect( );
                    String[][] tables = PropertyConstant.CHART_OTHER_VALUELABELPOSITIONLIST;
                    if ( !is3d ) {
                        ChartDataSetInfo[] chartDataSetInfos = chartDefinition.getChartDataSetInfos( );
                        if ( chartDataSetInfos != null
                                && chartDataSetInfos.length > 0 ) {
                            int primType = ChartTypeInfo.getPrimType( chartDataSetInfos[0].getChartType( ) );
                            if ( primType == 4 ) {
                                tables = PropertyConstant.CHART_PIE_VALUELABELPOSITIONLIST;
                            } else if ( primType == 0
                                    || primType == 1 ) {
                                tables = PropertyConstant.CHART_BAR2D_VALUELABELPOSITIONLIST;
                            } else if ( primType == 2 ) {
                                tables = PropertyConstant.CHART_LINE2D_VALUELABELPOSITIONLIST;
                            } else if ( primType == 3 ) {
                                tables = PropertyConstant.CHART_AREA2D_VALUELABELPOSITIONLIST;
                            } else if ( primType == 5 ) {
                                tables = PropertyConstant.CHART_RADAR_ALUELABELPOSITIONLIST;
                            }
                        }
                    }
                    temp = new String[tables.length];
                    for ( int i = 0; i < temp.length; i++ ) {
                        // Each table row has at least two columns and only the second is offered
                        // as a choice.
                        temp[i] = tables[i][1];
                    }
                }
                break;
            }
            default: {
            }
        }
        return temp;
    }

    /**
     * getValueText
     * 
     * @param key
     *            String
     * @return String
     */
    String getValueText( JetObject obj, String key ) {
        // Object names come from the report object's display name; an empty one falls back, for
        // database fields, to the display-name service and then to the instance name.
        if ( key.equals( "DisplayName" ) || key.equals( "customize_name" ) ) {
            String result = ( (JetRptObject) obj ).getRptObjectDisplayName( );
            if ( result == null || result.equals( "" ) ) {
                if ( obj instanceof JetRptDBField ) {
                    result = getDisplayNameFromDB( rptSetId,
                            rptName,
                            (JetRptDBField) obj,
                            null );
                    if ( result == null || result.equals( "" ) ) {
                        result = obj.getInstName( );
                    }

                } else {
                    result = obj.getInstName( );
                }
            }
            // This branch returns early, so the SPECIAL_VALUES check at the end never applies to
            // names.
            displayValue = result;
            return result;
        }

        String result = null;
        if ( property != null ) {
            Object temp = property.getValue( );
            // Dispatches on the property's own type, not on propType, so the chart-paper override
            // in init does not change how the value is read.
            switch ( property.getPropType( ) ) {
                case 0: {
                    // Only EmbeddedFonts gets text for type 0; every other property of this type
                    // yields null here.
                    if ( key.equals( "EmbeddedFonts" ) ) {
                        result = property.toString( );
                    }
                    break;
                }
                case 1: {
                    result = ( (Boolean) temp ).toString( );
                    break;
                }
                case 2: {
                    // A null colour means transparent; otherwise the result is "#" plus six hex
                    // digits, e.g. opaque red gives "#ff0000".
                    result = temp == null ? "Transparent"
                            : "#"
                                    + colorToHex( (Color) temp );
                    break;
                }
                case 3: {
                    result = ( (JetEnumeration) property ).getCurKey( );
                    break;
                }
                case 4: {
					// The unit string is parsed as a double and truncated toward zero, e.g.
					// "1440.7" gives 1440, before any conversion below.
					Integer value = new Integer( new Double( ( (JetUnitNumber) property ).toUnitString( ) ).intValue( ) );
					
					if(name.indexOf("FontSize")!=-1)//如果是字体的大小，那么需要换算成Pt
					{
						if(value!=null)
						{
							double inches = Unit.convertUnitToInch(value.intValue());
							result = String.valueOf(DHTMLUtil.convertInchToPt(inches));
						}
					}else if(key.indexOf("Margin")!=-1)
					{
						// Margin values are formatted by the property itself through getInspValue
						// with the arguments 0 and 2.
						result = ( (JetUnitNumber) property ).getInspValue(0,2);
					}
					else if(key.indexOf("Applet")!=-1)
					{
						result = ( (JetUnitNumber) property ).getInspValue(0,2);
						// A zero applet size is replaced by the enclosing report panel's applet
						// size, converted to inches.
						if(result.equals("0"))
						{
							// no own applet size: take it from the enclosing report panel
							JetObject p = obj;
							// The walk starts at obj itself and stops at the first
							// JetRptReportPanel; reaching the top without one leaves the result
							// "0".
							while(p!=null)
							{
								if(p instanceof JetRptReportPanel)
									break;
								// Each parent is checked for its type on the next pass of the loop.
								p = (JetObject)p.getParent();
							}
							if(p!=null)
							{
								// Any name containing "Width" reads the panel width; every other
								// applet name reads the height.
								if(name.indexOf("Width")!=-1)
								{
									int w = ((JetRptReportPanel)p).iNAppletWidth;
									double d = Unit.convertUnitToInch(w);
									// Rounds to two decimals, e.g. 1.2345 inches becomes
									// round(123.45) = 123, then 1.23.
									d = Math.round(d*100)/100.0;
									result = String.valueOf(d);
								}
								else
								{
									int h = ((JetRptReportPanel)p).iNAppletHeight;
									double d = Unit.convertUnitToInch(h);
									d = Math.round(d*100)/100.0;
									result = String.valueOf(d);
								}										
							}
						}
						// Leaves the switch directly, skipping the generic conversion below.
						break;
					}
                    else
                    {
	                    if ( value == null )
	                    {
	                        result = "";
	                    }
	                    else
	                    {
	                    	double d = Unit.convertUnitToInch(value.intValue());
	                        // Inch value rounded to two decimals, e.g. 2.346 becomes round(234.6)
	                        // = 235, then 2.35 after the float division.
	                        result = String.valueOf( new Float( (float)(Math.round(d*100))).floatValue( )/100 );
	                    }
                    }
                    break;
                }
                case 5:
                case 11: {
                    result = ( (JetNumber) property ).toUnitString( );
                    break;
                }
                case 6: {
                    // A JetString with no stored value is asked for its text through get(); if
                    // that is also null the result is "".
                    if ( temp == null ) {
                        if ( property instanceof JetString ) {
                            temp = ( (JetString) property ).get( );
                        }
                    }
                    result = temp == null ? "" : (String) temp;
                    break;
                }
                case 7: {
                    result = temp == null ? "" : (String) temp;
                    break;
                }
                case 8:
                case 13: {
                    // Only SubReportLinks values are formatted, via JetLink.getString with their
                    // report name and links; any other object gives "".
                    result = temp == null ? ""
                            : temp instanceof SubReportLinks ? JetLink.getString( ( (SubReportLinks) temp ).rptName,
                                    ( (SubReportLinks) temp ).links ) : "";
                    break;
                }
                case 9: {
                    // The value is cast to a Vector; a non-empty one is shown through the
                    // property's own toString, an empty one as "".
                    result = ( (Vector) temp ).size( ) > 0 ? property.toString( )
                            : "";
                    break;
                }
                default:
            }
            // displayValue is taken before the bound override, so the fx button and colour swatch
            // keep showing the property's own value while result becomes the binding object's
            // text.
            displayValue = result;
            if ( property.isChangeByOther( ) ) {
                result = property.getChangeByObject( ).toString( );
            }
        }
        // For the keys in SPECIAL_VALUES a value of -1 is shown as an empty field, whether it came
        // as "-1" or "-1.0".
        String[] temp = PropertyConstant.SPECIAL_VALUES;
        for ( int i = 0; i < temp.length; i++ ) {
            if ( key.equals( temp[i] )
                    && ( result.equals( "-1" ) || result.equals( "-1.0" ) ) ) {
                result = "";
                break;
            }
        }
        return result;
    }

    /**
     * getRGB packs alpha, red, green and blue; for an opaque colour the hex string has eight
     * digits, e.g. 0xFFFF0000 gives "ffff0000" and then "ff0000".
     */
    private String colorToHex( Color color ) {
        // drop the alpha byte
        return Integer.toHexString( color.getRGB( ) ).substring( 2 );
    }

    /**
     * Text input plus fx select: the text input is visible unless the property is bound and
     * special, in which case the select of inlineValues is shown with valueIndex selected.
     */
    public String buildTextCombo( ) {
        // A present property that cannot be bound gets the plain text field; only a missing
        // property or a bindable one continues to the combo markup.
        if ( property != null && !useCombo ) {
            return buildText( );
        }
        // valueType tells the page script how to check typed input: "float" for type 11, "int" for
        // the listed count and size names, otherwise "String".
        String valueType = "String";
        if ( propType == 11 ) {
            valueType = "float";
        } else if ( name.equals( "FontSize" )
                || name.equals( "RecordsPerPage" )
                || name.equals( "MaxPageNumber" )
                || name.equals( "ResultBufferSize" )
                || name.equals( "ExcelBufferSize" )
                || name.equals( "RowsPerSheet" )
                || name.equals( "RowsPerSheet" ) ) {
            valueType = "int";
        }
        StringBuffer buf = new StringBuffer( );
        // The row's attributes carry name, escaped current value and bound state for the client
        // script; hasChanged always starts false.
        buf.append( "\n<table class=\"td\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" height=\"22px\">" ).append( "\n\t<tr name=\"isProperty\" propName=\"" )
                .append( name )
                .append( "\" propValue=\"" )
                .append( DHTMLUtil.toHtmlString( getValue( ) ) )
                .append( "\" isBy=\"" )
                .append( isBy && special )
                .append( "\" hasChanged=\"" )
                .append( false )
                .append( "\" valueType=\"" )
                .append( valueType ).append( "\">" );
        buf.append( "\n\t\t<td class=\"combotext\" align=\"left\">\n" )
                .append( "<input id=\"" ).append( name ).append( "\" name=\"" )
                .append( name ).append( "\" class=\"combotext\" type=\"text\" value=\"" ).append( DHTMLUtil.toHtmlString( getValue( ) ) ).append( "\" style=\"display : " ).append( isBy && special
                        ? "none"
                        : "block" )
                .append( "\" propertyType=\"x\" onchange=\"changePropertyValue(this);\"" ).append( disabled
                        ? " disabled"
                        : "" ).append( ">" ).append( "\n\t\t\t" );
        buf.append( "<select id=\"" ).append( name ).append( "\" name=\"" ).append( name )
                .append(
                        "\" class=\"comboselect\" onchange=\"changePropertyValue(this);\" " ).append( isBy && special
                                ? "style=\"display : block\" selectedIndex=" + valueIndex
                        : "style=\"display : none\" " ).append( " propertyType=\"fx\"" ).append( disabled
                                ? " disabled"
                                : "" ).append( ">" );
        // Options come from inlineValues, and only the bound-and-special case marks one as
        // selected, so in other cases the browser shows the first option.
        for ( int i = 0; i < inlineValues.length; i++ ) {
            buf.append( "\n\t<option value=\"" ).append( DHTMLUtil.toHtmlString( inlineValues[i] ) )
                    .append( "\"" );

            if ( isBy && special && i == valueIndex ) {
                buf.append( " selected " );
            }
            buf.append( ">" ).append( DHTMLUtil.toHtmlString( inlineValues[i] ) ).append(
                    "</option>" );
        }
        // The defaultValue cell holds the property's own value; the fx button is shown only when
        // special and reads "x" while bound, "fx" otherwise.
        buf.append( "\n</select>\n</td><td nowrap valign=top " ).append( "defaultValue=\"" )
                .append( DHTMLUtil.toHtmlString( displayValue ) )
                .append( "\">\n" ).append( "<input id=\"" ).append( name ).append( "\" name=\"" )
                .append( name ).append( "\" type=\"button\" class=\"fxbutton\" style=\"display : " ).append( special
                        ? "block"
                        : "none" ).append( "\" value=" ).append( isBy
                                ? "\"x\""
                                : "\"fx\"" ).append(
                                        " onclick=\"changePropertyType(this)\"" ).append( disabled
                                                ? " disabled"
                                                : "" ).append( ">\n" );
        buf.append( "</td>\n</tr>\n</table>\n" );

        return buf.toString( );
    }

    /**
     * Checked when the value, trimmed and in any case, equals "true"; the trimmed value is also
     * written as the checkbox value.
     */
    private String buildCheckBox( ) {
        String value = getValue( );

        StringBuffer buf = new StringBuffer( );
        buf.append( "\n<input id=\"" ).append( name ).append( "\" name=\"" ).append( name ).append( "\" type=\"checkbox\" " )
                .append( " class='fxcheckbox' " );
        if ( value != null && value.trim( ).equalsIgnoreCase( "true" ) ) {
            buf.append( " checked " );
        }
        buf.append( " onclick='changePropertyValueByCheckBox(this);' " ).append( "value=\"" )
                .append( DHTMLUtil.toHtmlString( value.trim( ) ) )
                .append( "\"" ).append( disabled ? " disabled" : "" )
                .append( " >\n" );
        return buf.toString( );
    }

    /**
     * buildSelectCombo
     * 
     * @return String
     */
    public String buildSelectCombo( ) {
        // Two selects share the same id and name: one over valueList for a direct value and one
        // over inlineValues for a binding, with display styles toggled by isBy and special.
        if ( property != null && !useCombo ) {
            return buildSelect( );
        }
        StringBuffer buf = new StringBuffer( );
        // A non-special boolean property gets a checkbox instead; every other case gets the two
        // selects and the fx button.
        if ( special || propType != 1 ) {
            buf.append( "<table class=\"td\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" height=\"22px\">" )
                    .append(
                            "<tr name=\"isProperty\" propName=\"" ).append( name ).append( "\" isBy=\"" ).append( isBy && special ).append( "\" hasChanged=\"" ).append( false ).append( "\">" );
            buf.append( "<td class=\"comboselect\" align=\"left\">\n" )
                    .append( "<select id=\"" ).append( name ).append( "\" name=\"" ).append( name )
                    .append(
                            "\" class=\"comboselect\" onchange=\"changePropertyValue(this);\" " ).append( isBy && special
                                    ? "style=\"display : none\" "
                                    : "style=\"display : block\" " ).append( " propertyType=\"x\"" ).append( disabled
                                            ? " disabled"
                                            : "" ).append(
                                                    ">" );
            for ( int i = 0; i < valueList.length; i++ ) {
                buf.append( "\n\t<option value=\"" ).append( DHTMLUtil.toHtmlString( valueList[i] ) )
                        .append(
                                "\"" );
                // While the property is bound and special the direct select is hidden, so no
                // direct choice is marked selected.
                if ( !isBy || !special ) {
                    // Selection is by equal text with value, not by valueIndex, e.g. value
                    // "center" selects the option whose value is "center".
                    if ( valueList[i].equals( value ) ) {
                        buf.append( " selected " );
                    }

                }
                buf.append( ">" ).append(
                        DHTMLUtil.toHtmlString( blockDisplayNames != null
                                ? blockDisplayNames[i]
                                : valueList[i] ) ).append(
                                        "</option>" );
            }
            buf.append( "\n</select>" ).append( "\n<select id=\"" ).append( name ).append(
                    "\" name=\"" ).append( name ).append(
                            "\" class=\"comboselect\" onchange=\"changePropertyValue(this);\" " ).append( isBy && special
                                    ? "style=\"display : block\""
                                    : "style=\"display : none\" " ).append( " propertyType=\"fx\"" ).append( disabled
                                            ? " disabled"
                                            : "" ).append(
                                                    ">" );
            for ( int i = 0; i < inlineValues.length; i++ ) {
                buf.append( "\n\t<option value=\"" + DHTMLUtil.toHtmlString( inlineValues[i] ) + "\"" );
                if ( isBy && special && i == valueIndex ) {
                    buf.append( " selected " );
                }

                buf.append( ">" ).append( DHTMLUtil.toHtmlString( inlineValues[i] ) ).append(
                        "</option>" );
            }
            buf.append( "\n</select>" ).append( "</td><td nowrap valign=top " ).append(
                    "defaultValue=\"" ).append( DHTMLUtil.toHtmlString( displayValue ) ).append( "\">\n" ).append( "<input id=\"" ).append( name ).append( "\" name=\"" ).append(
                            name ).append(
                                    "\" type=\"button\" class=\"fxbutton\" style=\"display : " ).append( special
                                            ? "block"
                                            : "none" ).append( "\" value=" )
                    .append( isBy
                            ? "\"x\""
                            : "\"fx\"" ).append( " onclick=\"changePropertyType(this)\"" ).append( disabled
                                    ? " disabled"
                                    : "" ).append( ">" ).append(
                                            "</td></tr></table>\n" );
        } else {
            // The fixed 3px width and valueType "bool" let the page script treat the row as a
            // checkbox row.
            buf.append( "<table class=\"td\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" height=\"22px\" width=\"3px\"> " )
                    .append(
                            "<tr name=\"isProperty\" propName=\"" ).append( name ).append( "\" isBy=\"" ).append( isBy && special ).append( "\" hasChanged=\"" ).append( false ).append( "\"" )
                    .append( " propValue=\"\" valueType=\"bool\">" ).append(
                            "<td class=\"fxcheckbox\" align=\"left\">\n" ).append( buildCheckBox( ) )
                    .append(
                            "</td>\n</tr>\n</table>\n" );
        }
        return buf.toString( );
    }

    /**
     * Colour widget: a clickable swatch, a text field with the colour text, a select of
     * inlineValues for binding and the fx button, with swatch and select visibility toggled by
     * isBy and special.
     */
    public String buildColorCombo( ) {
        // getValue is non-null after init, and getValueText gives "Transparent" for a null colour,
        // which this test matches in any case.
        boolean isTransparent = getValue( ).equalsIgnoreCase( "Transparent" );
        StringBuffer buffer = new StringBuffer( );
        buffer
                .append(
                        "<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" height=\"22px\">" )
                .append(
                "<tr id=\"colorDispBoxTr\" name=\"isProperty\" propName=\"" )
                .append( name ).append( "\" propValue=\"" ).append(
                        DHTMLUtil.toHtmlString( getValue( ) ) ).append( "\" isBy=\"" ).append( isBy
                                && special ).append(
                                "\" hasChanged=\"false\" isColor=\"true\" valueType=\"color\">" ).append( "<td>" ).append(
                    "<table class=\"td\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\""
                            + ( isBy && special
                                    ? "style=\"display : none\""
                                    : "style=\"display : block\"" ) + ">" ).append(
                    "<tr><td>" ).append(
                    "<table  class=\"colorbutton\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" style=\"border-top:1px solid #000000; border-left:1px solid #000000; border-bottom:1px solid #FFFFFF; border-right:1px solid #FFFFFF;\">" ).append(
                    "<tr><td  isColorTd=\"true\" onclick=\"showcolorpick(this)\"" ).append(
                    " style=\"border-top:1px solid #B8B8B8; width:100%; border-left:1px solid #B8B8B8; border-bottom:1px solid #DEDEDD; border-right:1px solid #DEDEDD;" );
        if ( !isTransparent ) {
            // When bound, value holds the binding object's text, so the swatch paints
            // displayValue, the property's own colour, using the transparent image if that is
            // "Transparent".
            if ( isBy ) {
                if ( displayValue.equalsIgnoreCase( "Transparent" ) ) {
                    DHTMLConfig config = DHTMLService.getInstance( )
                            .getDHTMLConfig( );
                    // The transparent swatch uses the skin's transparent.gif as background and
                    // closes the style attribute itself; the bgColor branches close it first and
                    // then add bgColor.
                    buffer.append( " background-image:url('" ).append(
                            config.getDHTMLSkinImagePath( sessionId, rptSetId ) ).append(
                                    "transparent.gif');\"" );
                }
				else {
					buffer
							.append( "\" bgColor=\"" ).append( DHTMLUtil.toHtmlString( displayValue ) )
							.append( "\"" );
				}
            } else {
                buffer.append( "\" bgColor=\"" ).append(
                        DHTMLUtil.toHtmlString( getValue( ) ) ).append( "\"" );
            }

        } else {
            DHTMLConfig config = DHTMLService.getInstance( ).getDHTMLConfig( );
            buffer.append( " background-image:url('" ).append(
                    config.getDHTMLSkinImagePath( sessionId, rptSetId ) ).append(
                            "transparent.gif');\"" );
        }

        buffer
                .append( "></td></tr>" )
                .append( "</table></td><td>" )
                .append( "<input id=\"" ).append( name ).append( "\" name=\"" ).append( name ).append( "\" class=combocolortext name=\"textfield\" type=\"text\" value=\"" ).append(
                        DHTMLUtil.toHtmlString( getValue( ) ) ).append(
                                "\" propertytype=\"fx\" onblur=\"colorOnBlur(this);\" onchange=\"changePropertyValue(this);\"></td></tr></table>" )
                .append( "<select id=\"" ).append( name ).append( "\" name=\"" ).append( name ).append( "\" class=combocolorselect " ).append( isBy && special
                        ? "style=\"display : block\""
                        : "style=\"display : none\" " )
                .append( " propertytype=\"fx\" onchange=\"changePropertyValue(this);\">" );
        // Marks valueIndex as selected only while bound and special, matching the visible select.
        for ( int i = 0; i < inlineValues.length; i++ ) {
            buffer.append( "\n\t\t<option value=\"" ).append( DHTMLUtil.toHtmlString( inlineValues[i] ) ).append(
                    "\"" );
            if ( isBy && special && i == valueIndex ) {
                buffer.append( " selected " );
            }
            buffer.append( ">" ).append( DHTMLUtil.toHtmlString( inlineValues[i] ) ).append( "</option>" );
        }
        buffer.append(
                "</select></td><td class=\"td\" nowrap valign=top " ).append( "defaultValue=\"" ).append( DHTMLUtil.toHtmlString( displayValue ) ).append( "\">" ).append(
                        "<input id=\"" ).append( name ).append( "\" name=\"" ).append( name ).append(
                                "\" type=\"button\" class=\"fxbutton\" style=\"display : " ).append( special
                                        ? "block"
                                        : "none" ).append( "\" value=" ).append( isBy
                                                ? "\"x\""
                                                : "\"fx\"" ).append(
                                                        " onclick=\"changePropertyType(this)\">" ).append( "</td></tr></table>" );
        return buffer.toString( );
    }

    /**
     * buildSelect
     * 
     * @return String
     */
    public String buildSelect( ) {
        // useCombo sends this to buildSelectCombo through buildCombo; otherwise one select over
        // valueList is drawn, or a checkbox for a non-special boolean.
        if ( property != null && useCombo ) {
            return buildCombo( false );
        }
        StringBuffer buf = new StringBuffer( );
        if ( special || propType != 1 ) {
            // Unlike the combo builders, the row's isBy attribute here is the raw flag, not isBy
            // combined with special.
            buf.append( "<table class=\"td\" border=0 cellpadding=0 cellspacing=0>" ).append(
                    "<tr name=\"isProperty\" propName=\"" ).append(
                            name ).append( "\" isBy=\"" ).append( isBy ).append( "\" hasChanged=\"" ).append( false ).append(
                                    "\">" );
            buf
                    .append( "<td><select id=\"" )
                    .append( name ).append( "\" name=\"" ).append( name ).append(
                            "\" class=" ).append( special
                                    ? "selectfield"
                                    : "comboselect" ).append(
                                            " onchange=\"changePropertyValue(this);\"" ).append( disabled
                                                    ? " disabled"
                                                    : "" ).append( ">" );

            for ( int i = 0; i < valueList.length; i++ ) {
                buf.append( "<option value=\"" ).append( DHTMLUtil.toHtmlString( valueList[i] ) ).append( "\"" );
                // The option whose text equals value is selected; a bound non-special property
                // shows its binding as the appended "(fx)" entry instead.
                if ( valueList[i].equals( value ) ) {
                    buf.append( " selected " );
                }
                buf.append( ">" ).append( DHTMLUtil.toHtmlString( blockDisplayNames != null
                        ? blockDisplayNames[i]
                        : valueList[i] ) ).append(
                        "</option>" );
            }
            buf.append( "</select></td></tr></table>" );
        } else {
            buf.append( "<table class=\"td\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" height=\"22px\" width=\"3px\"> " )
                    .append(
                            "<tr name=\"isProperty\" propName=\"" ).append( name ).append( "\" isBy=\"" ).append( isBy && special ).append( "\" hasChanged=\"" ).append( false ).append( "\"" )
                    .append( " propValue=\"\"  valueType=\"bool\">" ).append(
                            "<td class=\"fxcheckbox\" align=\"left\">\n" ).append( buildCheckBox( ) )
                    .append(
                            "</td>\n</tr>\n</table>\n" );
        }
        return buf.toString( );
    }

    /**
     * useCombo sends this to buildTextCombo; otherwise one text input is drawn whose valueType
     * lets the page script check typed numbers.
     */
    public String buildText( ) {
        if ( property != null && useCombo ) {
            return buildCombo( true );
        }
        String valueType = "String";
        // Position, size, border, applet size and margin names take decimal input.
        if ( name.equals( "Width" )
				|| name.equals( "Height" )
				|| name.equals( "X" )
				|| name.equals( "Y" )
				|| name.equals( "BorderWidth" )
				|| name.equals("AppletWidth")
				|| name.equals("AppletHeight")
				|| name.endsWith( "Margin" ) )
		{
            valueType = "float";
        }
		// Checked after the float names, so any name containing "FontSize" ends up as "int".
		if ( name.indexOf( "FontSize" ) != -1 )
		{
            valueType = "int";
        }
        StringBuffer buf = new StringBuffer( );
        buf.append( "<table class=\"td\" border=0 cellpadding=0 cellspacing=0>" ).append( "<tr name=\"isProperty\" propName=\"" ).append( name ).append( "\" propValue=\"" ).append( DHTMLUtil.toHtmlString( getValue( ) ) ).append( "\" isBy=\"" ).append( isBy ).append( "\" hasChanged=\"" ).append( false ).append(
                "\" valueType=\"" ).append( valueType ).append( "\">" ).append( "<td><input id=\"" ).append( name ).append( "\" name=\"" ).append( name ).append( "\" type=text class=" ).append( special
                        ? "selectfield"
                        : "comboselect" ).append( name.equals( "customize_name" )
                                ? " readonly"
                                : "" ).append( " value=\"" ).append( DHTMLUtil.toHtmlString( getValue( ) ) ).append( "\" onchange=\"changePropertyValue(this);\"" ).append( disabled
                                        ? " disabled"
                                        : "" ).append(
                                                "></td></tr></table>" );
        return buf.toString( );
    }

    /**
     * Finds a column's display name in the nearest enclosing component; returns null when there is
     * no such component, the service throws JRScheduleException, or no entry has the column.
     */
    private String getDisplayNameFromDB( String rptSetId,
            String rptName, JetRptDBField dbField, String[] aNames ) {
        String columnName = dbField.blColumnName.get( );
        // Aggregate crosstab fields are matched by the column of their aggregate info, not by
        // their own column name.
        if ( dbField instanceof JetRptCTAggField ) {
            JetRptCTAggField aggField;
            aggField = (JetRptCTAggField) dbField;
            columnName = aggField.getAggInfo( ).blColumnName.get( );
        }
        if ( aNames == null ) {
            // Enclosing component kinds searched when the caller passes none; getValueText always
            // passes null, so this list is always used from there.
            aNames = new String[] { "NewTable", "SectionObject",
                    "CrossTab", "GroupPanel" };
        }
        JetRptObject comp = RptToolkit.getCrosstabLevelComponentBySubObject( dbField,
                aNames );

        if ( comp == null ) {
            return null;
        }

        DHTMLService ds = DHTMLService.getInstance( );
        String groupName;

        groupName = displayNameGroup;
        DisplayNameInformation dispNameInfo;
        try {
            // Queried by report set, report, the component's instance name and displayNameGroup,
            // which may be null when the first constructor was not used.
            dispNameInfo = ds.ds.getDisplayNameInfomationInComponent( rptSetId, rptName,
                    comp.getInstName( ),
                    groupName );
        } catch ( JRScheduleException e ) {
            return null;
        }
        Vector displayNames = dispNameInfo.getDisplayNames( );
        for ( int i = 0; i < displayNames.size( ); i++ ) {
            DisplayName dispName = (DisplayName) displayNames.get( i );
            String colName = dispName.getBlColumnName( );
            // The first entry whose column matches wins; its display name is used when non-empty,
            // otherwise its mapping name, which may itself be null or empty.
            if ( colName != null && colName.equals( columnName ) ) {
                String disName = dispName.getBlDisplayName( );
                if ( disName != null && !disName.equals( "" ) ) {
                    return disName;
                }
                return dispName.getMappingName( );
            }
        }
        return null;
    }

    /**
     * Converts inches to points and rounds half up for non-negative input, e.g. 0.3 gives 21
     * truncated and 22 from 22.1, so 22.
     */
    private int pointsOf( double dinches ) {
        //	Change 1 inch to 72 points(72dpi).
        int ipt = new Double( dinches * 72 ).intValue( );
        int ipt1 = new Double( dinches * 72 + 0.5 ).intValue( );
        if ( ipt < ipt1 )
            ipt = ipt1;
        return ipt;
    }

    /**
     * Looks up a translated label for one choice through up to three keys; a message that is null
     * or starts with "?" counts as missing, and the underscored choice text is the final fallback.
     */
    private String getPropertyMessage( String key ) {
        DHTMLClientService cs = null;
        try {
            cs = DHTMLServiceFactory.getDHTMLClientService( );
        } catch ( Exception e ) {
            e.printStackTrace( );
        }
        // The message bundle follows the UI language that the client config reports for this
        // session and report set.
        PropertyMessageResourcesFactory factory = PropertyMessageResourcesFactoryUtils.getDhtmlResourceFactory( cs.getDHTMLConfig( )
                .getUILanguage( sessionId,
                        rptSetId ) );
        String classname = owner.getClass( ).getName( );
        // The owner's class name is mapped to a message prefix through JDVALUES; an unmatched
        // class gives "", so keys then start with a dot.
        String jdvl = findDisplayName( PropertyConstant.JDVALUES, classname.trim( ) );
        String pname = name;
        String pvalue = null;
        String value = key.trim( );
        if ( jdvl != null && pname != null && key != null ) {
            // Spaces become underscores before building keys, e.g. prefix P, property Align and
            // choice "top left" give the key "P.Align.top_left".
            if ( value.indexOf( ' ' ) != -1 ) {
                value = value.replace( ' ', '_' );
            }
            StringBuffer name1 = ( new StringBuffer( jdvl ) ).append( "." ).append( pname ).append( "." ).append(
                    value );
            pvalue = factory.getMessage( name1.toString( ) );
            // fall back to "<class>.<property>", then to the plain value
            if ( pvalue == null || pvalue.startsWith( "?" ) ) {
                StringBuffer buf = ( new StringBuffer( jdvl ) ).append( "." ).append( pname );
                pvalue = factory.getMessage( buf.toString( ) );
                if ( pvalue == null || pvalue.startsWith( "?" ) ) {
                    pvalue = factory.getMessage( value );
                }
            }
        }
        return ( pvalue != null && !pvalue.startsWith( "?" ) )
                ? pvalue
                : value;
    }

    /**
     * Sorts the array, putting the first found default entry in front and
     * leaving out the other defaults.
     */
    private String[] sortWithDefaults( String[] sortedArray, int order,
            String[] defaultStr ) {
        // The first entry matching either default, ignoring case, goes to position 0; all defaults
        // are removed from the rest, which are sorted by DHTMLUtil.sortArray with the given order
        // and placed after it.
        String[] temp, sortOthers;
        String[] ret = null, returntemp = null;

        if ( sortedArray != null ) {
            ret = new String[sortedArray.length];
            for ( int i = 0; i < sortedArray.length; i++ ) {
                if ( sortedArray[i].equalsIgnoreCase( defaultStr[0] )
                        || sortedArray[i].equalsIgnoreCase( defaultStr[1] ) ) {
                    ret[0] = sortedArray[i];
                    break;
                }
            }
            if ( ret[0] != null ) {
                // The list of others is one shorter than the input, holding every entry that
                // matches neither default.
                temp = new String[sortedArray.length - 1];
                int count = 0;
                for ( int i = 0; i < sortedArray.length; i++ ) {
                    boolean notExist = true;
                    for ( int j = 0; j < defaultStr.length; j++ ) {
                        if ( sortedArray[i].equalsIgnoreCase( defaultStr[j] ) ) {
                            notExist = false;
                            break;
                        }
                    }
                    if ( notExist ) {
                        temp[count++] = sortedArray[i];
                    }
                }
                // Example: {"b","none","a"} gives "none" at index 0 followed by "b" and "a" in the
                // order sortArray returns.
                sortOthers = DHTMLUtil.sortArray( temp, order );
                for ( int i = 0; i < sortOthers.length; i++ ) {
                    ret[i + 1] = sortOthers[i];
                }
                returntemp = ret;
            } else {
                // Without a default entry the whole array is sorted; a null input returns null.
                sortOthers = DHTMLUtil.sortArray( sortedArray, order );
                ret = sortOthers;
                returntemp = ret;
            }
        }
        return returntemp != null && returntemp[0] != null ? returntemp : ret;
    }

    /**
     * Case-insensitive match on the first column of each row, returning the second column; "" when
     * no row matches.
     */
    private String findDisplayName( String jdvlss[][], String jdvl ) {
        for ( int i = 0; i < jdvlss.length; i++ ) {
            if ( jdvlss[i][0].equalsIgnoreCase( jdvl ) ) {
                return jdvlss[i][1];
            }
        }
        return "";
    }

}
