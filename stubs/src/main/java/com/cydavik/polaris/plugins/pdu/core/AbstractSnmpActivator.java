// Stand-in for the host platform's API: an activator that owns the plugin's one shared SNMP session.
package com.cydavik.polaris.plugins.pdu.core;

import java.io.IOException;

import org.osgi.framework.BundleActivator;
import org.snmp4j.Snmp;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public abstract class AbstractSnmpActivator implements BundleActivator {

    private static AbstractSnmpActivator instance;

    private SnmpSessionManager snmpSessionManager;

    public static AbstractSnmpActivator getInstance() {
        return instance;
    }

    public SnmpSessionManager getSnmpSessionManager() {
        return snmpSessionManager;
    }

    protected void activateSnmp() throws IOException {
        Snmp snmp = new Snmp(new DefaultUdpTransportMapping());
        snmp.listen();
        snmpSessionManager = new SnmpSessionManager(snmp);
        instance = this;
    }

    protected void deactivateSnmp() throws IOException {
        if (snmpSessionManager != null) {
            snmpSessionManager.getSnmpSession().close();
        }
    }
}
