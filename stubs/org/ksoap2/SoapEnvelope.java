// Stand-in for the ksoap2 SOAP library, which no registry here serves.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 11;
}
