package jet.webreport.beans;

/** The naming details of an on-the-fly resource: its qualified name and display name, when known. */
public class NameInfo {
}
