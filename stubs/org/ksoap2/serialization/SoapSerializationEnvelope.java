// Stand-in for the ksoap2 SOAP library, which no registry here serves.
package org.ksoap2.serialization;

public class SoapSerializationEnvelope {
    /** Puts each property in the method's namespace, as a .NET service expects. */
    public boolean dotNet;
    public SoapObject bodyOut;
    public Object bodyIn;

    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(SoapObject soapObject) {
        bodyOut = soapObject;
    }

    public Object getResponse() {
        return bodyIn;
    }
}
