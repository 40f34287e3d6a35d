/*
 * Parses one small RSS document from a temp file and from a string, and requires the same result
 * from both: a Vector of nodeData in document order, where url and link sit under image rather
 * than in the list.
 */
package com.cj.ecb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

public class SAXParserWrapperTest {

  private static final String XML = "<?xml version='1.0' encoding='UTF-8'?>"
      + "<!DOCTYPE rss SYSTEM 'http://nowhere.invalid/rss.dtd'>"
      + "<rss version='2'><title> Rates </title>"
      + "<image><url>logo.png</url><link>home</link></image><item a='1' b='2'/></rss>";

  @Test
  public void fileAndStringGiveElementsInOrderWithImageChildrenUnderImage() throws Exception {
    File f = File.createTempFile("ecb", ".xml");
    f.deleteOnExit();
    Files.write(f.toPath(), XML.getBytes("UTF-8"));
    check(new SAXParserWrapper().parseFile(f.getPath()));
    check(new SAXParserWrapper().parseString(XML));
  }

  private void check(Vector nodes) {
    assertEquals(4, nodes.size());
    nodeData rss = (nodeData)nodes.get(0);
    nodeData title = (nodeData)nodes.get(1);
    nodeData image = (nodeData)nodes.get(2);
    nodeData item = (nodeData)nodes.get(3);
    assertEquals("rss", rss.getLocalName());
    assertEquals("2", rss.getNamedItem("version").getValue());
    assertNull(rss.getValue());
    // The title text " Rates " comes back trimmed.
    assertEquals("Rates", title.getValue());
    assertEquals("logo.png", image.getNamedNode("url").getValue());
    assertEquals("home", image.getNamedNode("link").getValue());
    assertNull(image.getNamedNode("item"));
    assertEquals("2", item.getNamedItem("b").getValue());
    assertNull(item.getNamedItem("c"));
  }
}
