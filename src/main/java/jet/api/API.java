/*
 * Provides a handle-based facade over report and catalog objects. Callers address an object by a
 * string handle, which getObj resolves through the shared handles table, and then read or write
 * its properties by name. Each public accessor first clears the stored warning and error. On
 * failure it records a message through setError or setWarning, which also writes the message to
 * the optional log, and it returns a neutral default such as false, 0, an empty string or an empty
 * array. Numeric properties backed by JetUnitNumber are converted between the chosen output unit
 * and the stored value through setWithUnit and valueInUnit, while subclasses fill the handle table
 * with createHandles and supply getClassType and delete.
 */
package jet.api;

import guitools.toolkit.Unit;

import java.awt.Color;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import jet.JResource;
import jet.controls.JetBoolean;
import jet.controls.JetColor;
import jet.controls.JetContainable;
import jet.controls.JetEnumeration;
import jet.controls.JetNumber;
import jet.controls.JetObject;
import jet.controls.JetProperty;
import jet.controls.JetQualifyReference;
import jet.controls.JetString;
import jet.controls.JetUnitNumber;
import jet.controls.JetVector;
import jet.report.JRObjectTemplate;
import jet.report.JetLink;
import jet.report.JetRptChartLabel;
import jet.report.JetRptGeometryObject;

public abstract class API {

	/**
	 * Type codes returned by getPropType; UNKNOWN is also its result when the handle or the
	 * property can't be resolved.
	 */
	public final static int UNKNOWN = -1;
	public final static int BOOLEAN = 0;
	public final static int INTEGER = 1;
	public final static int LONG = 2;
	public final static int FLOAT = 3;
	public final static int DOUBLE = 4;
	public final static int STRING = 5;
	public final static int COLOR = 6;
	public final static int ENUM = 7;
	public final static int REFERENCE = 8;

	/**
	 * Unit codes accepted by setUnit, which checks the range INCH..PIXEL, so the three values must
	 * stay contiguous. Only INCH and CENTIMETER cause conversion; PIXEL leaves numbers as stored.
	 */
	public final static int INCH = 0;
	public final static int CENTIMETER = 1;
	public final static int PIXEL = 2;

	public final static String RPT = ".cls";
	public final static String XMLRPT = ".cls.xml";
	public final static String SELFRPT = ".clx";
	public final static String TEXTRPT = ".rpt";
	public final static String CAT = ".cat";
	public final static String XMLCAT = CAT + ".xml";

	/** @return Whether running on Windows. */
	public static boolean isWindows() {
		// Matches when the os.name system property contains Windows anywhere, case-sensitively.
		return System.getProperty("os.name").indexOf("Windows") >= 0;
	}

	/** @return Lowercase filename if on Windows. */
	public static String checkFilename(String fileName) {
		// For example, Report.CLS becomes report.cls on Windows and stays as given on any other
		// system.
		return isWindows() ? fileName.toLowerCase() : fileName;
	}

	/**
	 * Output unit for numeric reads and writes; as an int field it starts at 0, which is INCH,
	 * until setUnit changes it.
	 */
	int unit;
	/**
	 * Prefixes put in front of every logged error and warning text; they are looked up once, when
	 * the instance is built.
	 */
	private final String errorPrefix = JResource.getMessage("API_ERROR");
	private final String warningPrefix = JResource.getMessage("API_WARN");
	/**
	 * Messages of the most recent call; public accessors reset both through clearMsg, so getError
	 * and getWarning describe only the last operation.
	 */
	String warning;
	String error;
	/**
	 * Optional log target; while it is null, writeLog does nothing.
	 */
	PrintWriter log;
	/**
	 * Maps a dotted handle string to its JetObject; every lookup in this class goes through it,
	 * and createHandles and destroyHandles keep it in step with the object tree.
	 */
	public Hashtable handles = new Hashtable();

	public JetObject getObj(String str) {
		// The null check is needed because Hashtable.get throws NullPointerException on a null
		// key; a null handle and an unregistered handle both yield null.
		if (str != null)
			return (JetObject) handles.get(str);
		else
			return null;
	}

	/** Set output unit of length. */
	public boolean setUnit(int u) {
		clearMsg();
		// Codes outside 0..2 give a warning rather than an error and leave the current unit
		// unchanged.
		if (u < INCH || u > PIXEL) {
			setWarning("setUnit(" + u + "): " + JResource.getMessage("API_14"));
			return false;
		} else {
			unit = u;
			return true;
		}
	}

	/** @return Output unit of length. */
	public int getUnit() {
		return unit;
	}

	/**
	 * @return true If <code>containable</code> has one child whose name is <code>
	 *     instName</code>.
	 */
	boolean hasChildNamed(JetContainable containable, String instName) {
		// Scans only the direct children, from last to first, comparing instance names exactly and
		// case-sensitively.
		Vector children = containable.getChildren();
		int i = children.size();
		while (--i >= 0) {
			if (((JetObject) children.elementAt(i)).getInstName().equals(instName)) {
				return true;
			}
		}
		return false;
	}

	public abstract boolean delete(String handle);

	/** @return Array of all property name of object, which name is handle. */
	public String[] getPropNames(String handle) {
		clearMsg();
		JetObject object = getObj(handle);
		if (object != null) {
			// The names come from the property table's keys, so the array follows Hashtable
			// enumeration order and is not sorted.
			Hashtable p = object.getProperties();
			String r[] = new String[p.size()];
			int i = 0;
			Enumeration e = p.keys();
			while (e.hasMoreElements()) {
				r[i++] = (String) e.nextElement();
			}
			return r;
		} else {
			setError("getPropName(\"" + handle + "\"): " + JResource.getMessage("API_01") + handle + '.');
			return null;
		}
	}

	/**
	 * @return <blockcode>if(handle exists) {if(propName exists) return true else return
	 *     false;} else {return false;}</blockcode>
	 */
	public boolean containPropName(String handle, String propName) {
		clearMsg();
		JetObject object = getObj(handle);
		if (object != null) {
			// A known handle with an unknown property name returns false without recording an
			// error.
			return object.nameToProperty(propName) != null;
		} else {
			setError(
					"containPropName(\""
							+ handle
							+ "\",\""
							+ propName
							+ "\"):"
							+ JResource.getMessage("API_01")
							+ handle
							+ '.');
			return false;
		}
	}

	/**
	 * @return Type of property.<br>
	 *     BOOLEAN<br>
	 *     INTEGER<br>
	 *     LONG<br>
	 *     FLOAT<br>
	 *     DOUBLE<br>
	 *     STRING<br>
	 *     COLOR<br>
	 *     ENUM<br>
	 *     REFERENCE<br>
	 *     UNKNOWN<br>
	 */
	public int getPropType(String handle, String propName) {
		clearMsg();
		JetObject object = getObj(handle);
		if (object != null) {
			JetProperty p = object.nameToProperty(propName);
			if (p != null) {
				// The order of the instanceof tests matters: JetUnitNumber is tested ahead of the
				// JetNumber branch, so a property matching both reports DOUBLE whatever object it
				// holds.
				if (p instanceof JetBoolean) {
					return BOOLEAN;
				} else if (p instanceof JetEnumeration) {
					return ENUM;
				} else if (p instanceof JetUnitNumber) {
					return DOUBLE;
				} else if (p instanceof JetNumber) {
					// Plain numbers are classified by their boxed value; for example, a stored
					// Long gives LONG, and any boxed type not listed falls back to FLOAT.
					Object obj = p.getObject();
					if (obj instanceof Integer) {
						return INTEGER;
					} else if (obj instanceof Float) {
						return FLOAT;
					} else if (obj instanceof Double) {
						return DOUBLE;
					} else if (obj instanceof Long) {
						return LONG;
					} else {
						return FLOAT;
					}
				} else if (p instanceof JetString || p instanceof JetVector || p instanceof JetLink) {
					return STRING;
				} else if (p instanceof JetColor) {
					return COLOR;
				} else if (p instanceof JetQualifyReference) {
					return REFERENCE;
				}
			} else {
				setError(
						"getPropType(\""
								+ handle
								+ "\",\""
								+ propName
								+ "\"): "
								+ JResource.getMessage("API_02", new String[] { propName, handle }));
			}
		} else {
			setError(
					"getPropType(\""
							+ handle
							+ "\",\""
							+ propName
							+ "\"):"
							+ JResource.getMessage("API_01")
							+ handle
							+ '.');
		}
		// A resolved property whose class matches none of the branches also ends here, with no
		// error recorded.
		return UNKNOWN;
	}

	/**
	 * Linear membership test on an int array; an empty array yields false.
	 */
	boolean contains(int[] set, int element) {
		int i = set.length;
		while (--i >= 0) {
			if (set[i] == element) {
				return true;
			}
		}
		return false;
	}

	public boolean set(String handle, String propName, boolean b) {
		clearMsg();
		JetObject object = getObj(handle);
		if (object != null) {
			JetProperty p = object.nameToProperty(propName);
			// propertyProblem returns null only when the property exists and its edit flag allows
			// changes, so each setter checks it before touching the value.
			String s = propertyProblem(p, handle, propName);
			if (s != null) {
				setError("set(\"" + handle + "\",\"" + propName + "\"," + b + "): " + s);
			} else {
				if (p instanceof JetBoolean) {
					((JetBoolean) p).set(b);
					// Changing TileDetailSection also sets the width edit flag to 2, a value
					// propertyProblem accepts, so width becomes settable afterwards; the cast
					// treats the object as a JRObjectTemplate.
					if (propName.equals("TileDetailSection")) {
						JRObjectTemplate t = (JRObjectTemplate) object;
						t.width.setEditFlag(2);
					}
					return true;
				} else {
					setError("set(\"" + handle + "\",\"" + propName + "\"," + b + "): " + JResource.getMessage("API_05", propName));
				}
			}
		} else {
			setError("set(\"" + handle + "\",\"" + propName + "\"," + b + "):" + JResource.getMessage("API_01") + handle + '.');
		}
		return false;
	}

	public boolean set(String handle, String propName, int i) {
		clearMsg();
		JetObject object = getObj(handle);
		if (object != null) {
			JetProperty p = object.nameToProperty(propName);
			String s = propertyProblem(p, handle, propName);
			if (s != null) {
				setError("set(\"" + handle + "\",\"" + propName + "\"," + i + "): " + s);
			} else {
				if (p instanceof JetNumber) {
					// setWithUnit handles unit-bearing numbers when the unit is INCH or
					// CENTIMETER. When it returns false, as for PIXEL or a plain JetNumber, the
					// raw value is stored. For example, with unit INCH, setting a JetUnitNumber to
					// 2 stores Unit.convertInchToUnit(2.0).
					if (!setWithUnit((JetNumber) p, i)) {
						((JetNumber) p).set(i);
					}
					return true;
				} else if (p instanceof JetEnumeration) {
					// An int is accepted for an enumeration only if it equals one of the set's
					// values; for example, if the values are 0 and 1, passing 2 records API_16 and
					// returns false.
					Hashtable enumSet = ((JetEnumeration) p).getEnumerationSet();
					Vector values = new Vector(enumSet.values());
					if (values.contains(new Integer(i))) {
						((JetEnumeration) p).set(new Integer(i));
						return true;
					} else {
						setError(
								"set(\""
										+ handle
										+ "\",\""
										+ propName
										+ "\","
										+ i
										+ "): "
										+ JResource.getMessage("API_16", new Object[] { new Integer(i), propName }));
					}
				} else {
					setError("set(\"" + handle + "\",\"" + propName + "\"," + i + "): " + JResource.getMessage("API_06", propName));
				}
			}
		} else {
			setError("set(\"" + handle + "\",\"" + propName + "\"," + i + "):" + JResource.getMessage("API_01") + handle + '.');
		}
		return false;
	}

	public boolean set(String handle, String propName, long l) {
		clearMsg();
		JetObject object = getObj(handle);
		if (object != null) {
			JetProperty p = object.nameToProperty(propName);
			String s = propertyProblem(p, handle, propName);
			if (s != null) {
				setError("set(\"" + handle + "\",\"" + propName + "\"," + l + "): " + s);
			} else {
				if (p instanceof JetNumber) {
					// Same unit handling as the int setter; the long is widened to double when
					// passed to setWithUnit.
					if (!setWithUnit((JetNumber) p, l)) {
						((JetNumber) p).set(l);
					}
					return true;
				} else {
					setError("set(\"" + handle + "\",\"" + propName + "\"," + l + "): " + JResource.getMessage("API_07", propName));
				}
			}
		} else {
			setError("set(\"" + handle + "\",\"" + propName + "\"," + l + "):" + JResource.getMessage("API_01") + handle + '.');
		}
		return false;
	}

	public boolean set(String handle, String propName, float f) {
		clearMsg();
		JetObject object = getObj(handle);
		if (object != null) {
			JetProperty p = object.nameToProperty(propName);
			String s = propertyProblem(p, handle, propName);
			if (s != null) {
				setError("set(\"" + handle + "\",\"" + propName + "\"," + f + "): " + s);
			} else {
				if (p instanceof JetNumber) {
					if (!setWithUnit((JetNumber) p, f)) {
						((JetNumber) p).set(f);
					}
					return true;
				} else {
					setError("set(\"" + handle + "\",\"" + propName + "\"," + f + "): " + JResource.getMessage("API_08", propName));
				}
			}
		} else {
			setError("set(\"" + handle + "\",\"" + propName + "\"," + f + "):" + JResource.getMessage("API_01") + handle + '.');
		}
		return false;
	}

	public boolean set(String handle, String propName, double d) {
		clearMsg();
		JetObject object = getObj(handle);
		if (object != null) {
			JetProperty p = object.nameToProperty(propName);
			String s = propertyProblem(p, handle, propName);
			if (s != null) {
				setError("set(\"" + handle + "\",\"" + propName + "\"," + d + "): " + s);
			} else {
				if (p instanceof JetNumber) {
					if (!setWithUnit((JetNumber) p, d)) {
						((JetNumber) p).set(d);
					}
					return true;
				} else {
					setError("set(\"" + handle + "\",\"" + propName + "\"," + d + "): " + JResource.getMessage("API_09", propName));
				}
			}
		} else {
			setError("set(\"" + handle + "\",\"" + propName + "\"," + d + "):" + JResource.getMessage("API_01") + handle + '.');
		}
		return false;
	}

	public boolean set(String handle, String propName, String s) {
		clearMsg();
		JetObject object = getObj(handle);
		if (object != null) {
			JetProperty p = object.nameToProperty(propName);
			String se = propertyProblem(p, handle, propName);
			if (se != null) {
				setError("set(\"" + handle + "\",\"" + propName + "\"," + s + "): " + se);
			} else {
				// String values are dispatched by property class; JetString, JetVector, JetColor
				// and JetLink each receive the text through their own set(String).
				if (p instanceof JetString) {
					((JetString) p).set(s);
					return true;
				} else if (p instanceof JetEnumeration) {
					Hashtable enumSet = ((JetEnumeration) p).getEnumerationSet();
					Vector values = new Vector(enumSet.values());
					// s must parse as an integer, or an error is recorded and false returned. The
					// enumeration is then set from the string itself.
					Integer code;
					try {
						code = new Integer(s);
					} catch (NumberFormatException e) {
						appendError(e);
						return false;
					}
					// The parsed code is checked against the set's values in the same way as in
					// the int setter before the string is stored.
					if (values.contains(code)) {
						((JetEnumeration) p).set(s);
						return true;
					} else {
						setError(
								"set(\""
										+ handle
										+ "\",\""
										+ propName
										+ "\","
										+ s
										+ "): "
										+ JResource.getMessage("API_16", new Object[] { new Integer(s), propName }));
					}
				} else if (p instanceof JetVector) {
					((JetVector) p).set(s);
					return true;
				} else if (p instanceof JetColor) {
					((JetColor) p).set(s);
					return true;
				} else if (p instanceof JetLink) {
					((JetLink) p).set(s);
					return true;
				} else {
					setError("set(\"" + handle + "\",\"" + propName + "\"," + s + "): " + JResource.getMessage("API_10", propName));
				}
			}
		} else {
			setError("set(\"" + handle + "\",\"" + propName + "\"," + s + "):" + JResource.getMessage("API_01") + handle + '.');
		}
		return false;
	}

	public boolean set(String handle, String propName, Color c) {
		clearMsg();
		JetObject object = getObj(handle);
		if (object != null) {
			JetProperty p = object.nameToProperty(propName);
			String se = propertyProblem(p, handle, propName);
			if (se != null) {
				setError("set(\"" + handle + "\",\"" + propName + "\"," + c + "): " + se);
			} else {
				if (p instanceof JetColor) {
					((JetColor) p).set(c);
					return true;
				} else {
					setError("set(\"" + handle + "\",\"" + propName + "\"," + c + "): " + JResource.getMessage("API_11", propName));
				}
			}
		} else {
			setError("set(\"" + handle + "\",\"" + propName + "\"," + c + "):" + JResource.getMessage("API_01") + handle + '.');
		}
		return false;
	}

	public boolean setReference(String handle, String propName, String qualifyName) {
		clearMsg();
		JetObject object = getObj(handle);
		if (object != null) {
			JetProperty p = object.nameToProperty(propName);
			String s = propertyProblem(p, handle, propName);
			if (s != null) {
				setError("set(\"" + handle + "\",\"" + propName + "\"," + qualifyName + "): " + s);
			} else {
				// The referenced object is looked up by qualifyName in the same handle table. An
				// unregistered name stores a null object but still records the name.
				if (p instanceof JetQualifyReference) {
					((JetQualifyReference) p).setObject(getObj(qualifyName));
					((JetQualifyReference) p).setInstanceName(qualifyName);
					// Geometry objects get afterInit once the reference changes; the cast treats
					// such an object as a JRObjectTemplate.
					if (object instanceof JetRptGeometryObject) {
						((JRObjectTemplate) object).afterInit();
					}
					return true;
				} else {
					setError(
							"setRefence(\""
									+ handle
									+ "\",\""
									+ propName
									+ "\","
									+ qualifyName
									+ "): "
									+ JResource.getMessage("API_12", propName));
				}
			}
		} else {
			setError(
					"setRefence(\""
							+ handle
							+ "\",\""
							+ propName
							+ "\","
							+ qualifyName
							+ "):"
							+ JResource.getMessage("API_01")
							+ handle
							+ '.');
		}
		return false;
	}

	public boolean getBool(String handle, String propName) {
		clearMsg();
		JetObject object = getObj(handle);
		if (object != null) {
			JetProperty p = object.nameToProperty(propName);
			// Readers check only that the property exists, not its edit flag, so properties that
			// the setters refuse can still be read.
			if (p != null) {
				if (p instanceof JetBoolean) {
					return ((JetBoolean) p).get();
				} else {
					setError("getBool(\"" + handle + "\",\"" + propName + "\"): " + JResource.getMessage("API_05", propName));
				}
			} else {
				setError(
						"getBool(\"" + handle + "\",\"" + propName + "\"): " + JResource.getMessage("API_03", new String[] { propName, handle }));
			}
		} else {
			setError("getBool(\"" + handle + "\",\"" + propName + "\"):" + JResource.getMessage("API_01") + handle + '.');
		}
		// false is also the result for a missing object or property, so callers must consult
		// getError to tell a failure from a real false value.
		return false;
	}

	public int getInt(String handle, String propName) {
		clearMsg();
		JetObject object = getObj(handle);
		if (object != null) {
			JetProperty p = object.nameToProperty(propName);
			if (p != null) {
				if (p instanceof JetNumber) {
					// Unit-bearing numbers are converted to the current output unit and then
					// truncated; for example, a width of 2.7 inches reads as 2 with unit INCH.
					// With PIXEL the stored number is returned as it is.
					if (p instanceof JetUnitNumber && unit != PIXEL) {
						return (int) valueInUnit((JetUnitNumber) p);
					} else {
						return ((JetNumber) p).get();
					}
				} else if (p instanceof JetEnumeration) {
					// Enumerations read back as their integer code rather than their key.
					return ((JetEnumeration) p).intValue();
				} else {
					setError("getInt(\"" + handle + "\",\"" + propName + "\"): " + JResource.getMessage("API_06", propName));
				}
			} else {
				setError(
						"getInt(\"" + handle + "\",\"" + propName + "\"): " + JResource.getMessage("API_03", new String[] { propName, handle }));
			}
		} else {
			setError("getInt(\"" + handle + "\",\"" + propName + "\"):" + JResource.getMessage("API_01") + handle + '.');
		}
		return 0;
	}

	public long getLong(String handle, String propName) {
		clearMsg();
		JetObject object = getObj(handle);
		if (object != null) {
			JetProperty p = object.nameToProperty(propName);
			if (p != null) {
				if (p instanceof JetNumber) {
					if (p instanceof JetUnitNumber && unit != PIXEL) {
						return (long) valueInUnit((JetUnitNumber) p);
					} else {
						return ((JetNumber) p).longValue();
					}
				} else {
					setError("getLong(\"" + handle + "\",\"" + propName + "\"): " + JResource.getMessage("API_07", propName));
				}
			} else {
				setError(
						"getLong(\"" + handle + "\",\"" + propName + "\"): " + JResource.getMessage("API_03", new String[] { propName, handle }));
			}
		} else {
			setError("getLong(\"" + handle + "\",\"" + propName + "\"):" + JResource.getMessage("API_01") + handle + '.');
		}
		return 0L;
	}

	public float getFloat(String handle, String propName) {
		clearMsg();
		JetObject object = getObj(handle);
		if (object != null) {
			JetProperty p = object.nameToProperty(propName);
			if (p != null) {
				if (p instanceof JetNumber) {
					if (p instanceof JetUnitNumber && unit != PIXEL) {
						return (float) valueInUnit((JetUnitNumber) p);
					} else {
						return ((JetNumber) p).floatValue();
					}
				} else {
					setError("getFloat(\"" + handle + "\",\"" + propName + "\"): " + JResource.getMessage("API_08", propName));
				}
			} else {
				setError(
						"getFloat(\"" + handle + "\",\"" + propName + "\"): "
								+ JResource.getMessage("API_03", new String[] { propName, handle }));
			}
		} else {
			setError("getFloat(\"" + handle + "\",\"" + propName + "\"):" + JResource.getMessage("API_01") + handle + '.');
		}
		return 0.0F;
	}

	public double getDouble(String handle, String propName) {
		clearMsg();
		JetObject object = getObj(handle);
		if (object != null) {
			JetProperty p = object.nameToProperty(propName);
			if (p != null) {
				if (p instanceof JetNumber) {
					if (p instanceof JetUnitNumber && unit != PIXEL) {
						// valueInUnit already yields a double, so unlike getInt and getLong
						// nothing is truncated here.
						return valueInUnit((JetUnitNumber) p);
					} else {
						return ((JetNumber) p).doubleValue();
					}
				} else {
					setError("getDouble(\"" + handle + "\",\"" + propName + "\"): " + JResource.getMessage("API_09", propName));
				}
			} else {
				setError(
						"getDouble(\"" + handle + "\",\"" + propName + "\"): "
								+ JResource.getMessage("API_03", new String[] { propName, handle }));
			}
		} else {
			setError("getDouble(\"" + handle + "\",\"" + propName + "\"):" + JResource.getMessage("API_01") + handle + '.');
		}
		return 0.0;
	}

	public String getString(String handle, String propName) {
		clearMsg();
		JetObject object = getObj(handle);
		if (object != null) {
			JetProperty p = object.nameToProperty(propName);
			if (p != null) {
				if (p instanceof JetString) {
					return ((JetString) p).get();
				} else if (p instanceof JetEnumeration) {
					// Enumerations read back as their current key here, whereas getInt returns
					// their code.
					return ((JetEnumeration) p).getCurKey();
				} else if (p instanceof JetQualifyReference) {
					return ((JetQualifyReference) p).toString();
				} else if (p instanceof JetVector) {
					String[] s = ((JetVector) p).toStringArray();
					// Only the first element of a vector is returned, and an empty vector gives
					// the empty string; getStringArray returns every element.
					return s.length == 0 ? "" : s[0];
				} else if (p instanceof JetLink) {
					return ((JetLink) p).toString();
				} else {
					setError("getString(\"" + handle + "\",\"" + propName + "\"): " + JResource.getMessage("API_10", propName));
				}
			} else {
				setError(
						"getString(\"" + handle + "\",\"" + propName + "\"): "
								+ JResource.getMessage("API_03", new String[] { propName, handle }));
			}
		} else {
			setError("getString(\"" + handle + "\",\"" + propName + "\"):" + JResource.getMessage("API_01") + handle + '.');
		}
		// The empty string is the failure result, so only getError tells it apart from a property
		// that is really empty.
		return "";
	}

	public String[] getStringArray(String handle, String propName) {
		clearMsg();
		JetObject object = getObj(handle);
		// Starts as an empty array, so every failure path returns an empty array rather than null.
		String[] value = new String[0];
		if (object != null) {
			JetProperty p = object.nameToProperty(propName);
			if (p != null) {
				if (p instanceof JetVector) {
					value = ((JetVector) p).toStringArray();
				} else {
					setError("getStringArray(\"" + handle + "\",\"" + propName + "\"): " + JResource.getMessage("API_13", propName));
				}
			} else {
				setError(
						"getStringArray(\"" + handle + "\",\"" + propName + "\"): "
								+ JResource.getMessage("API_03", new String[] { propName, handle }));
			}
		} else {
			setError("getStringArray(\"" + handle + "\",\"" + propName + "\"):" + JResource.getMessage("API_01") + handle + '.');
		}
		return value;
	}

	public Color getColor(String handle, String propName) {
		clearMsg();
		JetObject object = getObj(handle);
		if (object != null) {
			JetProperty p = object.nameToProperty(propName);
			if (p != null) {
				if (p instanceof JetColor) {
					return ((JetColor) p).get();
				} else {
					setError("getColor(\"" + handle + "\",\"" + propName + "\"): " + JResource.getMessage("API_1", propName));
				}
			} else {
				setError(
						"getColor(\"" + handle + "\",\"" + propName + "\"): " + JResource.getMessage("API_03", new String[] { propName, handle }));
			}
		} else {
			setError("getColor(\"" + handle + "\",\"" + propName + "\"): " + JResource.getMessage("API_01") + handle + '.');
		}
		// lightGray, not null, is the fallback colour on failure.
		return Color.lightGray;
	}

	/** @return All handle. */
	public String[] getHandles() {
		// Unlike the other accessors this does not call clearMsg, so earlier messages survive it;
		// the key order follows Hashtable enumeration.
		int i = 0;
		String[] value = new String[handles.size()];
		Enumeration e = handles.keys();
		while (e.hasMoreElements()) {
			value[i++] = (String) e.nextElement();
		}
		return value;
	}

	/** @return All handle of children of object which handle is handle. */
	public String[] getHandles(String handle) {
		clearMsg();
		JetObject object = getObj(handle);
		String[] children;
		if (object != null) {
			// An object that is not a container yields an empty array with no error recorded; only
			// an unknown handle counts as an error.
			if (object instanceof JetContainable) {
				Vector v = ((JetContainable) object).getChildren();
				children = new String[v.size()];
				for (int i = 0; i < children.length; ++i)
					children[i] = ((JetObject) v.elementAt(i)).getQualifyName();
			} else {
				children = new String[0];
			}
		} else {
			setError("getHandles(\"" + handle + "\"):" + JResource.getMessage("API_01") + handle + '.');
			children = new String[0];
		}
		return children;
	}

	/**
	 * @return All handle of children of the object whose handle is <code>handle</code> and
	 *     be of certain class type.
	 */
	public String[] getHandles(String handle, int classType) {
		clearMsg();
		JetObject object = getObj(handle);
		String[] children;
		int count = 0;
		if (object != null) {
			if (object instanceof JetContainable) {
				Vector v = ((JetContainable) object).getChildren();
				// The array is sized for all children and trimmed afterwards; for example, with
				// five children of which two match classType, the two names are copied into a new
				// array of length 2.
				children = new String[v.size()];
				for (int i = 0; i < children.length; ++i) {
					JetObject obj = (JetObject) v.elementAt(i);
					if (classType == getClassType(obj)) {
						children[count++] = obj.getQualifyName();
					}
				}
				if (count < children.length) {
					String[] s = new String[count];
					System.arraycopy(children, 0, s, 0, count);
					children = s;
				}
			} else {
				children = new String[0];
			}
		} else {
			setError("getHandles(\"" + handle + "\"," + classType + "):" + JResource.getMessage("API_01") + handle + '.');
			children = new String[0];
		}
		return children;
	}

	/**
	 * @return All handle of children of the object whose handle is <code>handle</code> and
	 *     be of certain class type and be in range of <code>deep</code>. If <code>deep
	 * </code> is 0, function getHandles(handle, classType) will be invoked. If <code>deep
	 * </code> is less than 0, <code>deep = 16</code> is performed.
	 */
	public String[] getHandles(String handle, int classType, int deep) {
		clearMsg();
		// A depth of 0 delegates to the direct-children search, and any negative depth is replaced
		// by 16.
		if (deep == 0) return getHandles(handle, classType);
		if (deep < 0) return getHandles(handle, classType, 16);
		JetObject object = getObj(handle);
		if (object != null) {
			// Local list of container handles to search; it shadows the handles field, which
			// getObj still consults.
			Vector handles = new Vector();
			Vector children = new Vector();
			Stack s = new Stack();
			// Walks the tree depth-first with an explicit stack. Each Node carries a remaining
			// depth, and collectHandles records a node's handle only while that depth is above 0.
			// With deep 1 only the start handle is recorded, so the result matches the
			// direct-children search; with deep 2 its children are recorded too, which adds
			// grandchildren of the requested type.
			s.push(new Node(handle, deep));
			while (!s.empty())
				collectHandles(s, handles);
			int i = handles.size();
			while (--i >= 0) {
				// Each recorded handle contributes its direct children of classType; both loops
				// run from the end, so results are appended in reverse of the traversal order.
				String[] temp = getHandles((String) handles.elementAt(i), classType);
				for (int j = temp.length; --j >= 0;)
					children.addElement(temp[j]);
			}
			int l = children.size();
			String temp[] = new String[l];
			while (--l >= 0)
				temp[l] = (String) children.elementAt(l);
			return temp;
		} else {
			setError("getHandles(\"" + handle + "\"," + classType + "):" + JResource.getMessage("API_01") + handle + '.');
			return new String[0];
		}
	};

	void collectHandles(Stack s, Vector handles) {
		// Nodes whose depth has reached 0 are dropped without reading their children. The popped
		// node's depth is decremented in place and handed to each child, so each level down has
		// one less depth. The children's qualify names from getHandles serve as handles for the
		// next lookups.
		Node temp = (Node) s.pop();
		if (temp.depth > 0) {
			String[] names = getHandles(temp.handle);
			handles.addElement(temp.handle);
			temp.depth--;
			for (int j = names.length; --j >= 0;)
				s.push(new Node(names[j], temp.depth));
		}
	}

	/** @return Instance name of object whose handle is <code>handle</code>. */
	public String getInstanceName(String handle) {
		clearMsg();
		JetObject object = getObj(handle);
		if (object != null) {
			return object.getInstName();
		} else {
			setError("getInstanceName(\"" + handle + "\"):" + JResource.getMessage("API_01") + handle + '.');
			// An unknown handle gives null here rather than an empty string.
			return null;
		}
	}

	/** @return Qualify name of object whose handle is <code>handle</code>. */
	public String getQualifyName(String handle) {
		clearMsg();
		JetObject object = getObj(handle);
		if (object != null) {
			return object.getQualifyName();
		} else {
			setError("getQualifyName(\"" + handle + "\"):" + JResource.getMessage("API_01") + handle + '.');
			return null;
		}
	}

	/** @return Class type of object whose handle is <code>handle</code>. */
	public int getClassType(String handle) {
		clearMsg();
		JetObject object = getObj(handle);
		if (object != null) {
			return getClassType(object);
		} else {
			setError("getClassType(\"" + handle + "\"):" + JResource.getMessage("API_01") + handle + '.');
			// -1 is the same value as UNKNOWN.
			return -1;
		}
	}

	/** @return Handle of parent of object whose handle is <code>handle</code>. */
	public String getParent(String handle) {
		clearMsg();
		JetObject object = getObj(handle);
		if (object != null) {
			JetContainable parent = object.getParent();
			// An object without a parent is reported as a warning, not an error; both failure
			// cases return null.
			if (parent != null) {
				return ((JetObject) parent).getQualifyName();
			} else {
				setWarning("getParent(\"" + handle + "\"): " + JResource.getMessage("API_15", handle));
			}
		} else {
			setError("getParent(\"" + handle + "\"):" + JResource.getMessage("API_01") + handle + '.');
		}
		return null;
	}

	/** @return warning message. */
	public String getWarning() {
		return warning;
	}

	/** Set warning message null. */
	public void clearWarning() {
		warning = null;
	}

	/** @return error message. */
	public String getError() {
		return error;
	}

	/** Set error message null. */
	public void clearError() {
		error = null;
	}

	/** Set warning and error message null. */
	public void clearMsg() {
		warning = null;
		error = null;
	}

	/**
	 * Setup a log function by out put stream of log file and encoding.
	 * @return is succeed.
	 */
	public boolean setLog(OutputStream log, String encoding) {
		clearMsg();
		try {
			// The writer wraps the caller's stream, so closeLog closes that stream as well.
			this.log = new PrintWriter(new OutputStreamWriter(log, encoding));
			return true;
		} catch (UnsupportedEncodingException e) {
			// An unsupported encoding falls back to the platform default encoding, so logging
			// still works, but the method reports false and leaves a warning.
			this.log = new PrintWriter(new OutputStreamWriter(log));
			setWarning(e);
		}
		return false;
	}

	/** @return is succeed. */
	public boolean setLog(String logName, boolean append) {
		// This method does not clear messages itself; the inner setLog does so once the file is
		// open. Its result is ignored because 8859_1 is the Java alias of ISO-8859-1, which every
		// Java runtime supports.
		try {
			setLog(new FileOutputStream(logName, append), "8859_1");
			return true;
		} catch (FileNotFoundException e) {
			setWarning(e);
			return false;
		}
	}

	/**
	 * Setup a log function by file name of log file.
	 * @return is succeed.
	 */
	public boolean setLog(String logName) {
		// Opens the file without append, so any existing content is replaced.
		return setLog(logName, false);
	}

	/** Begin a log block whose name is <code>str</code>. */
	public void writeLog(String str) {
		if (log != null) {
			// Each entry starts on a new line and is flushed at once, so the log stays current
			// even if the process stops.
			log.print('\n');
			log.print(str);
			log.flush();
		}
	}

	/**
	 * Print stack trace of <code>t</code> in the end of a log block
	 * whose name is <code>str</code>.
	 */
	public void writeLog(String str, Throwable t) {
		if (log != null) {
			log.print('\n');
			log.print(str);
			// The stack trace follows the text directly and ends the entry.
			t.printStackTrace(log);
			log.flush();
		}
	}

	/**
	 * Close log file and set output stream equals null.
	 * @throws java.io.IOException
	 */
	public void closeLog() throws IOException {
		// Setting log to null afterwards turns writeLog into a no-op until setLog is called again.
		if (log != null) {
			log.close();
			log = null;
		}
	}

	/**
	 * Keeps the text for getWarning and logs it behind the warning prefix.
	 */
	void setWarning(String s) {
		warning = s;
		writeLog(warningPrefix + s);
	}

	void setWarning(Exception e) {
		// Only getMessage is kept for getWarning, and it may be null; the log receives the full
		// stack trace.
		warning = e.getMessage();
		writeLog(warningPrefix, e);
	}

	protected void setError(String s) {
		// Keeps the text for getError and logs it behind the error prefix.
		error = s;
		writeLog(errorPrefix + s);
	}

	void setError(Exception e) {
		// Only getMessage is kept for getError, and it may be null; the log receives the full
		// stack trace.
		error = e.getMessage();
		writeLog(errorPrefix, e);
	}

	/**
	 * Records a caught exception as the error read back by getError, and logs its stack trace. A
	 * message set earlier by the same call is kept in front; an exception without message gives
	 * its class name.
	 */
	void appendError(Exception e) {
		String message = e.getMessage() != null ? e.getMessage() : e.toString();
		error = error != null ? error + ' ' + message : message;
		writeLog(errorPrefix, e);
	}

	/** Records message as the error of a refused operation, as setError does. */
	void setRefusalError(String message) {
		setError(message);
	}

	/**
	 * Registers every descendant under a dotted handle built from the parent handle and instance
	 * names. For example, children A and B of handle r become r.A and r.B, and a child C of A
	 * becomes r.A.C. The object passed in is not itself registered, and an existing entry with the
	 * same key is replaced.
	 */
	protected void createHandles(JetContainable object, String handle) {
		Vector children = object.getChildren();
		String temp = handle + '.';
		int i = children.size();
		while (--i >= 0) {
			JetObject obj = (JetObject) children.elementAt(i);
			String curHandle = temp + obj.getInstName();
			handles.put(curHandle, obj);
			if (obj instanceof JetContainable) {
				createHandles((JetContainable) obj, curHandle);
			}
		}
	}

	protected void createHandles(JetRptChartLabel object, String handle) {
		// Chart labels are registered under the given handle directly, with no children to walk.
		handles.put(handle, object);
	}

	/**
	 * Mirrors createHandles and removes the same dotted keys, leaving the root's own entry to the
	 * caller. Keys are rebuilt from current instance names, so this must run before children are
	 * renamed or removed.
	 */
	protected void destroyHandles(JetContainable object, String handle) {
		Vector children = object.getChildren();
		String temp = handle + '.';
		int i = children.size();
		while (--i >= 0) {
			JetObject obj = (JetObject) children.elementAt(i);
			String curHandle = temp + obj.getInstName();
			handles.remove(curHandle);
			if (obj instanceof JetContainable) {
				destroyHandles((JetContainable) obj, curHandle);
			}
		}
	}

	/**
	 * Subclasses map objects to their class-type codes; getHandles filters children by comparing
	 * against this value.
	 */
	abstract int getClassType(JetObject object);

	/** @return Class type of object when it is a catalog object, else -1 (UNKNOWN). */
	int getClassType(Object object) {
		return object instanceof JetObject ? getClassType((JetObject) object) : -1;
	}

	boolean setWithUnit(JetNumber p, double d) {
		// Returns true only when it stored the value itself. With INCH or CENTIMETER and a
		// JetUnitNumber, the number is converted through Unit and set with setUnitValue; for PIXEL
		// or a plain number it returns false, so the caller stores the raw value.
		if (unit != PIXEL && p instanceof JetUnitNumber) {
			((JetUnitNumber) p).setUnitValue(
					unit == INCH ? Unit.convertInchToUnit(d) : Unit.convertCentimeterToUnit(d));
			return true;
		} else {
			return false;
		}
	}

	double valueInUnit(JetUnitNumber n) {
		// The reverse of setWithUnit. Any unit other than INCH is treated as centimeters, which is
		// why the getters call it only when unit is not PIXEL.
		return unit == INCH ? Unit.convertUnitToInch(n.getUnit()) : Unit.convertUnitToCentimeter(n.getUnit());
	}

	/** @return Message why the property can't be set, or null if it is editable. */
	String propertyProblem(JetProperty p, String handle, String propName) {
		if (p == null) {
			return JResource.getMessage("API_03", new String[] { propName, handle });
		} else {
			// Edit flags 0 and 3 block changes; any other value passes, such as the 2 that the
			// boolean setter gives width.
			int f = p.getEditFlag();
			if (f == 0 || f == 3) {
				return JResource.getMessage("API_04", propName);
			} else {
				return null;
			}
		}
	}

	/**
	 * Case-insensitive linear membership test; an empty array yields false.
	 */
	boolean containsIgnoreCase(String[] source, String unknown) {
		boolean exist = false;
		for (int i = source.length; --i >= 0;) {
			if (source[i].equalsIgnoreCase(unknown)) {
				exist = true;
				break;
			}
		}
		return exist;
	}

	/** @return Qualify name of all children of object whose handle is <code>str</code>. */
	public String[] getChildren(String str) {
		clearMsg();
		String[] value = new String[0];
		JetObject o = (JetObject) handles.get(str);
		// Unlike getHandles(String), a non-container object here records the same API_01 error as
		// an unknown handle.
		if (o != null && o instanceof JetContainable) {
			Vector v = ((JetContainable) o).getChildren();
			value = new String[v.size()];
			for (int i = 0; i < value.length; ++i) {
				value[i] = ((JetObject) v.elementAt(i)).getQualifyName();
			}
		} else {
			setError("getChildren(\"" + str + "\"):" + JResource.getMessage("API_01") + str + '.');
		}
		return value;
	}
}
