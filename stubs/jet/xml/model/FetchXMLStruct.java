package jet.xml.model;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/** Stand-in for the host class jet.xml.model.FetchXMLStruct: reads the element structure of an XML file with DOM. */
public class FetchXMLStruct {

    /** Returns the structure of the XML file (elements named once per parent, with their attributes), or null when it cannot be read. */
    public static ElementNode fetch(String fileName) {
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new java.io.File(fileName)).getDocumentElement();
            ElementNode node = new ElementNode(root.getTagName());
            fill(root, node);
            return node;
        } catch (Exception e) {
            return null;
        }
    }

    /** Copies attributes and child elements of the DOM element into the node, merging repeated children. */
    private static void fill(Element element, ElementNode node) {
        NamedNodeMap atts = element.getAttributes();
        for (int i = 0; i < atts.getLength(); i++) {
            node.addAttribute(new AttValuesNode(atts.item(i).getNodeName()));
        }
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                Element childElement = (Element) n;
                ElementNode child = node.findChildByName(childElement.getTagName());
                if (child == null) {
                    child = new ElementNode(childElement.getTagName());
                    node.appendChild(child);
                }
                fill(childElement, child);
            }
        }
    }
}
