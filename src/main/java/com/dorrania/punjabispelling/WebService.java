/*
 * Sends quiz statistics to a SOAP web service through ksoap2 and returns the reply as text.
 * invokeGetUpdateWS adds four named parameters to a getUpdate request, wraps it in a SOAP 1.1
 * envelope and posts it over HTTP. Any failure is turned into the string "Error".
 */
package com.dorrania.punjabispelling;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebService
{
    private static String NAMESPACE ="http://www.spelling-app.example/webservices/";
    private static String URL ="https://www.spelling-app.example/go/punjabispelling.asmx";
    private static String SOAP_ACTION = "http://www.spelling-app.example/webservices/getUpdate";
    private static String WEB_METHOD ="getUpdate";


    public WebService()
    {
    }

    //Webservice call
    @SuppressWarnings("deprecation")
    public static String invokeGetUpdateWS(int intCountofQuiz,int intAverageScore,int intCheck,String strID)
    {
        String response;
        SoapObject request = new SoapObject(NAMESPACE, WEB_METHOD);
        PropertyInfo propertyInfo=new PropertyInfo();
        propertyInfo.setName("intCountofQuiz");
        propertyInfo.setValue(intCountofQuiz);
        propertyInfo.setType(int.class);
        request.addProperty(propertyInfo);
        PropertyInfo propertyInfo2=new PropertyInfo();
        propertyInfo2.setName("intAverageScore");
        propertyInfo2.setValue(intAverageScore);
        propertyInfo2.setType(int.class);
        request.addProperty(propertyInfo2);
        PropertyInfo propertyInfo3=new PropertyInfo();
        propertyInfo3.setName("intCheck");
        propertyInfo3.setValue(intCheck);
        propertyInfo3.setType(int.class);
        request.addProperty(propertyInfo3);
        PropertyInfo propertyInfo4=new PropertyInfo();
        propertyInfo4.setName("strID");
        propertyInfo4.setValue(strID);
        propertyInfo4.setType(String.class);
        request.addProperty(propertyInfo4);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // With the dotNet flag, ksoap2 serializes parameters in the form that .NET ASMX services
        // expect.
        envelope.dotNet=true;
        envelope.setOutputSoapObject(request);

        // The system property punjabispelling.url, when set, replaces the built-in endpoint.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(System.getProperty("punjabispelling.url", URL));
        try
        {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            // A reply that is not a SoapPrimitive causes a ClassCastException, which the catch
            // below turns into "Error".
            SoapPrimitive soapPrimitive = (SoapPrimitive) envelope.getResponse();
            response = soapPrimitive.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Callers receive "Error" instead of an exception, so they must compare the returned
            // string to detect failure.
            response = "Error";
        }

        return response;
    }
}
