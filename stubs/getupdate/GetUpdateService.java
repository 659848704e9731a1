// Stand-in for the getUpdate SOAP service, which can't be had here:
// java stubs/getupdate/GetUpdateService.java PORT
package getupdate;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;

import java.io.IOException;
import java.net.InetSocketAddress;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * With intCheck 98765 it prints the figures and answers "100"; any other request gets a SOAP fault.
 */
public class GetUpdateService {
    private static final String NAMESPACE = "http://www.spelling-app.example/webservices/";

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/go/punjabispelling.asmx", GetUpdateService::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 500;
        String body = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>refused</faultstring></soap:Fault>";
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
            if ("98765".equals(parameter(request, "intCheck"))) {
                System.out.println("count " + parameter(request, "intCountofQuiz") + ", average "
                        + parameter(request, "intAverageScore") + ", ID " + parameter(request, "strID"));
                status = 200;
                body = "<getUpdateResponse xmlns=\"" + NAMESPACE + "\"><getUpdateResult>100</getUpdateResult></getUpdateResponse>";
            }
        } catch (Exception e) {
        }
        byte[] reply = ("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + body
                + "</soap:Body></soap:Envelope>").getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }

    private static String parameter(Document request, String name) {
        return request.getElementsByTagNameNS(NAMESPACE, name).item(0).getTextContent();
    }
}
