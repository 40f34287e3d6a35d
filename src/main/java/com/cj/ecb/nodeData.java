/*
 * Stores one parsed XML element: its namespace, local and qualified names, its trimmed text value,
 * its attributes copied into Attribute objects, and any sub nodes attached after construction.
 * getNamedItem and getNamedNode do linear lookups by name over the attributes and the sub nodes
 * and return the first match.
 */
package com.cj.ecb;

import java.util.Vector;

import org.xml.sax.Attributes;

public class nodeData {

 String nameSpace = null;
 String localName = null;
 String qualifiedName = null;
 String value = null;

 /**
  * Starts as an empty array, so lookups on an element with no attributes simply return null.
  */
 Attribute[] attributes = new Attribute[0];

 Vector subNodes = null;

public nodeData(String nameSpace, String localName, String qualifiedName, Attributes attrs) {
     this.nameSpace = nameSpace;
     this.localName = localName;
     this.qualifiedName = qualifiedName;

     if (attrs != null) {
        int len = attrs.getLength();
        if (len > 0) {
            attributes = new Attribute[len];
            for (int i=0; i<attributes.length; i++) {
                // Attribute names are taken by local name, so getNamedItem must be called with the
                // unprefixed name.
                String key = attrs.getLocalName(i);
                String t = attrs.getValue(i);
                attributes[i] = new Attribute(key, t);
            }
        }
     }
     subNodes = new Vector();
  }

  public void setValue(String value) { 
    this.value = value;
  }

 public String getValue() {
    return value;
 } 

 public String getNameSpace() {
    return nameSpace;
 }

 public String getLocalName() {
    return localName;
 }

 public String getQualifiedName() {
    return qualifiedName;
 }

 public Attribute[] getAttributes() {
    return attributes;
 }

 public Attribute getNamedItem(String id) {
    Attribute attr = null;
    for (int i=0; i<attributes.length; i++) {
        attr = attributes[i];
        // Calling equals on id means a null id throws, while attributes with null names just fail
        // to match.
        if (id.equals(attr.getName())) {
            return attr;
        }
    }
    return null;
 }

 public void addSubNode(nodeData node) {
  subNodes.addElement(node);
 }

public nodeData getNamedNode(String nName) {
    nodeData node = null;
    for (int i=0; i<subNodes.size(); i++) {
        node = (nodeData)subNodes.elementAt(i);
        String lName = node.getLocalName();
        // Sub nodes are matched by local name only, and the first match in insertion order is
        // returned.
        if (nName.equals(lName)) {
            return node;
        }
    }
    return null;
}
}
