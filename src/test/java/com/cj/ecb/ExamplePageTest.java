/*
 * Runs the example pages end to end. The stub ECB server starts as a child Java process and Tomcat
 * starts on a free port, and both stay in static fields from start until stop. Each test fetches a
 * page over HTTP and checks its text with all whitespace removed.
 */
package com.cj.ecb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.URL;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Serves example/ (and src/test/webapp under /t) in an embedded Tomcat, with the ECB stand-in of
 * stubs/ as the tag's proxy.
 */
public class ExamplePageTest {

  private static Process ecb;
  private static String ecbPort;
  private static Tomcat tomcat;

  @BeforeClass
  public static void start() throws Exception {
    String java = System.getProperty("java.home") + "/bin/java";
    ecb = new ProcessBuilder(java, "stubs/EcbServer.java", "0").redirectErrorStream(true).start();
    String line = new BufferedReader(new InputStreamReader(ecb.getInputStream())).readLine();
    ecbPort = line.substring(line.lastIndexOf(' ') + 1);
    tomcat = new Tomcat();
    tomcat.setBaseDir("target/tomcat");
    tomcat.setPort(0);
    // Port 0 lets Tomcat pick a free port, which get() reads back later; getConnector() creates
    // that connector before start.
    tomcat.getConnector();
    tomcat.addWebapp("", new File("example").getAbsolutePath());
    tomcat.addWebapp("/t", new File("src/test/webapp").getAbsolutePath());
    tomcat.start();
  }

  @AfterClass
  public static void stop() throws Exception {
    tomcat.stop();
    ecb.destroy();
  }

  private static String get(String path) throws Exception {
    URL url = new URL("http://localhost:" + tomcat.getConnector().getLocalPort() + path);
    // NO_PROXY stops a system-wide proxy setting from catching requests to localhost.
    HttpURLConnection c = (HttpURLConnection)url.openConnection(Proxy.NO_PROXY);
    // Bodies of error responses are read only from the error stream, so 500 pages can be checked
    // too; the result is the code, a space, then the body.
    InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
    return c.getResponseCode() + " " + new String(in.readAllBytes(), "UTF-8");
  }

  private static String page(String query) throws Exception {
    // Removing all whitespace lets tests match markup such as "<td>USD</td><td>1.1744</td>" and
    // turns "rates of 2026-12-14" into "ratesof2026-12-14", whatever the JSP layout.
    return get("/?proxyHost=localhost&" + query).replaceAll("\\s+", "");
  }

  /** The page for the query shows the day and exactly the given currency rows. */
  private static void assertShows(String query, String day, String... rows) throws Exception {
    String page = page(query);
    assertTrue(page, page.startsWith("200"));
    assertTrue(page, page.contains("ratesof" + day + "<"));
    for (String row : rows) assertTrue(page, page.contains(row));
    // Splitting on "<tr>" gives one more piece than there are rows, so three rows give four
    // pieces; this makes sure no other row appears.
    assertEquals(rows.length, page.split("<tr>").length - 1);
  }

  @Test
  public void todaysRates() throws Exception {
    assertShows("proxyPort=" + ecbPort, "2026-12-14", "<td>USD</td><td>1.1744</td>",
        "<td>JPY</td><td>182.52</td>", "<td>GBP</td><td>0.8781</td>");
  }

  @Test
  public void aDateShowsOnlyThatDayWithNotAvailableAsZero() throws Exception {
    assertShows("proxyPort=" + ecbPort + "&date=2026-12-11", "2026-12-11",
        "<td>USD</td><td>1.1712</td>", "<td>ISK</td><td>0.0</td>");
  }

  @Test
  public void missingDateOrDeadServerGiveNoDayAndNoRates() throws Exception {
    int dead;
    // Binding port 0 and closing the socket at once leaves a port with nothing listening, so the
    // tag's proxy connection is refused.
    try (ServerSocket s = new ServerSocket(0)) {
      dead = s.getLocalPort();
    }
    for (String query : new String[] {"proxyPort=" + ecbPort + "&date=2026-12-01", "proxyPort=" + dead}) {
      String page = page(query);
      assertTrue(page, page.contains("ratesofnull<"));
      assertFalse(page, page.contains("<tr>"));
    }
  }

  @Test
  public void forEachRateWithoutBeanOrWithAFailingWriterFails() throws Exception {
    String page = get("/t/nobean.jsp");
    assertTrue(page, page.startsWith("500"));
    assertTrue(page, page.contains("ForEachRate: could not find a bean"));
    page = get("/t/failingwriter.jsp");
    assertTrue(page, page.startsWith("500"));
    assertTrue(page, page.contains("ForEachRate: could not write"));
  }
}
