/*
 * Parses an XML document from a URL, a file path or a string with a Xerces SAX parser, and returns
 * every element as a nodeData in document order. Each element's attributes are copied when it
 * starts, and its trimmed text is stored when it ends. Elements nested inside an image element are
 * not put in the returned list but attached as sub nodes of that image node. Entity resolution is
 * replaced by an empty document, so external DTDs are not fetched.
 */
package com.cj.ecb;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class SAXParserWrapper extends DefaultHandler implements EntityResolver {
 /**
  * The list is filled across calls and never cleared, so a second parse on the same instance
  * returns both documents' nodes together.
  */
 private Vector vector = new Vector();
 private nodeData currentNode = null;

 private nodeData imageNode = null; 
 private String nodeText = null;
 private boolean image = false;

 public Vector parseFile(String location)  throws SAXException, java.io.IOException {
    
    XMLReader xmlReader = new SAXParser();
    xmlReader.setContentHandler(this);

    xmlReader.setEntityResolver(this);
    // Only http and https locations are passed to the parser as they are; anything else is taken
    // as a local file path and turned into a file URL.
    if (location.startsWith("http://") || location.startsWith("https://")) {
        xmlReader.parse(location);
    } else {
        //it is an xml file
        File f = new File(location);
        xmlReader.parse(f.toURL().toString());
    }
    return vector;
 }

 public Vector parseString(String xmlString)  throws SAXException, java.io.IOException {
    
    XMLReader xmlReader = new SAXParser();
    xmlReader.setContentHandler(this);

    xmlReader.setEntityResolver(this);
    InputSource is = new InputSource(new ByteArrayInputStream(xmlString.getBytes()));
    xmlReader.parse(is);

    return vector;
 }

 /**
  * Returning a bare XML declaration for every entity makes DOCTYPE references resolve to nothing
  * instead of being read from the network or disk.
  */
 public InputSource resolveEntity(java.lang.String publicId, java.lang.String systemId) {
    String s="<?xml version='1.0' encoding='UTF-8'?>";
    return new InputSource(new ByteArrayInputStream(s.getBytes()));
 }

  public void startElement(String namespaceURI, String lName, String qName, Attributes attrs) {
     currentNode = new nodeData(namespaceURI, lName, qName, attrs);
     // The image element itself is added before the flag is set, so only its descendants are kept
     // out of the list.
     if (!image) vector.addElement(currentNode);

     nodeText = "";
     if ("image".equals(currentNode.getLocalName())) {
            image = true;
            imageNode = currentNode;
     }

  }

 public void characters(char buf[], int offset, int len) {

    if (currentNode == null) return;
    if (nodeText == null) return;
    String sNew = new String(buf, offset, len);
    nodeText = nodeText + sNew;
  }

  public void endElement(String namespaceURI, String sName, String qName) {

    // Because currentNode is reset after each end tag, only leaf elements get their text stored; a
    // parent's end arrives with currentNode already null.
    if (currentNode != null && nodeText != null) {
        currentNode.setValue(nodeText.trim());
    }

    if (image && "image".equals(sName)) {
        image = false;
    } else {
        if (image) {
            imageNode.addSubNode(currentNode);
        }
    }
    currentNode = null;
 }

}
