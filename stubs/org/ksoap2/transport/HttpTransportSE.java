// Stand-in for the ksoap2 SOAP library, which no registry here serves. call posts a SOAP 1.1
// request; the text of the reply's result element becomes the response. An HTTP error or a fault throws.
package org.ksoap2.transport;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public class HttpTransportSE {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document request = factory.newDocumentBuilder().newDocument();
        SoapObject soapObject = envelope.bodyOut;
        Element method = request.createElementNS(soapObject.namespace, "n:" + soapObject.name);
        for (PropertyInfo propertyInfo : soapObject.properties) {
            Element property = envelope.dotNet ? request.createElementNS(soapObject.namespace, "n:" + propertyInfo.name)
                    : request.createElementNS(null, propertyInfo.name);
            property.setTextContent(String.valueOf(propertyInfo.value));
            method.appendChild(property);
        }
        request.appendChild(request.createElementNS(ENV, "soap:Envelope"))
                .appendChild(request.createElementNS(ENV, "soap:Body")).appendChild(method);

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        try (OutputStream out = connection.getOutputStream()) {
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(request), new StreamResult(out));
        }
        Document reply;
        try (InputStream in = connection.getInputStream()) {
            reply = factory.newDocumentBuilder().parse(in);
        }
        // The reply's body holds the response element, or a fault, and inside it the result element.
        NodeList elements = ((Element) reply.getElementsByTagNameNS(ENV, "Body").item(0)).getElementsByTagName("*");
        if ("Fault".equals(elements.item(0).getLocalName())) {
            // In this stub a fault becomes a plain IOException carrying the fault's text, whereas
            // ksoap2 throws a SoapFault, a subclass of IOException that holds the fault code and
            // string.
            throw new IOException(elements.item(0).getTextContent());
        }
        // Only the text of the response's first child is kept; ksoap2 instead parses the whole
        // response element into bodyIn.
        envelope.bodyIn = new SoapPrimitive(elements.item(1).getTextContent());
    }
}
