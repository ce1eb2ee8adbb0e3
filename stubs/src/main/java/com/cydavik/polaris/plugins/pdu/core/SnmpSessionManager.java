// Stand-in for the host platform's API: hands out the activator's shared SNMP session.
package com.cydavik.polaris.plugins.pdu.core;

import org.snmp4j.Snmp;

public class SnmpSessionManager {

    private final Snmp snmpSession;

    public SnmpSessionManager(Snmp snmpSession) {
        this.snmpSession = snmpSession;
    }

    public Snmp getSnmpSession() {
        return snmpSession;
    }
}
