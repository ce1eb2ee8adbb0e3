// Stand-in for the host platform's API: an SNMP request could not be sent or the device answered with an error.
package com.cydavik.polaris.plugins.pdu.api.utils;

public class SnmpProtocolException extends Exception {

    public SnmpProtocolException(String message) {
        super(message);
    }

    public SnmpProtocolException(String message, Throwable cause) {
        super(message, cause);
    }
}
