/*
 * Starts the plugin the way the host would, with a null context. It checks that start publishes
 * this activator as the shared instance with a listening SNMP transport, and that stop closes that
 * same transport.
 */
package com.cydavik.polaris.plugins.pdu.rtsystems;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.snmp4j.Snmp;
import org.snmp4j.TransportMapping;

class ActivatorTest {

    @Test
    void startOpensTheSharedSessionAndStopClosesIt() throws Exception {
        Activator activator = new Activator();
        activator.start(null);
        assertSame(activator, Activator.getInstance());
        Snmp session = Activator.getInstance().getSnmpSessionManager().getSnmpSession();
        // Only the first transport mapping is checked, and the reference is kept so it can still
        // be examined after stop.
        TransportMapping<?> transport = session.getMessageDispatcher().getTransportMappings().iterator().next();
        assertTrue(transport.isListening());
        new MetaData();

        activator.stop(null);
        assertFalse(transport.isListening());
    }
}
