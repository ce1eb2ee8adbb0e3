/*
 * Shared setup for tests that talk SNMP to a TemperatureMonitor serving fixed OID values on
 * loopback. The plugin is started once per test class and stopped after it, and each test instance
 * gets its own identity handle. A test must call register before running the code under test:
 * register picks a free port, starts a monitor there when given data, and stores the address,
 * model name and SNMP credentials for the identity. The monitor is closed after each test.
 */
package com.cydavik.polaris.plugins.pdu.rtsystems;

import com.cydavik.polaris.plugins.pdu.api.AbstractAccountFactory;
import com.cydavik.polaris.plugins.pdu.api.AbstractIdentityFactory;
import com.cydavik.polaris.plugins.pdu.api.AccountFactory;
import com.cydavik.polaris.plugins.pdu.api.data.Credentials;
import com.cydavik.polaris.plugins.pdu.api.data.Identity;

import device.TemperatureMonitor;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

/**
 * Starts the plugin as the host does and, per test, a device stand-in on a free loopback port.
 */
abstract class DeviceTestBase {

    static final String RT = "1.3.6.1.4.1.32278.1.";
    /**
     * This counter is static so every test instance, which JUnit creates afresh per test method by
     * default, gets a distinct handle, and data stored for one test's identity is not seen by
     * another.
     */
    private static final AtomicInteger HANDLES = new AtomicInteger();
    private static Activator activator;

    final Identity identity = new Identity(HANDLES.incrementAndGet());
    private TemperatureMonitor device;

    @BeforeAll
    static void startPlugin() throws Exception {
        System.setProperty("snmp.timeout", "300");
        activator = new Activator();
        activator.start(null);
    }

    @AfterAll
    static void stopPlugin() throws Exception {
        activator.stop(null);
    }

    @AfterEach
    void stopDevice() throws Exception {
        if (device != null) {
            device.close();
        }
    }

    /** Registers the identity at 127.0.0.1 with SNMP credentials, and starts a device with the data, if any. */
    void register(Properties data, String modelName) throws Exception {
        int port;
        // Binding port 0 asks the system for a free port. The socket is closed at the end of this
        // block so the monitor can bind that port; with no data, nothing listens there, which
        // gives tests a device that never answers.
        try (DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        System.setProperty("snmp.port", Integer.toString(port));
        if (data != null) {
            device = new TemperatureMonitor(port, data);
        }
        AbstractIdentityFactory.getInstance().setIpAddress(identity, "127.0.0.1");
        AbstractIdentityFactory.getInstance().setModelName(identity, modelName);
        AbstractAccountFactory.getInstance().setCredentials(AccountFactory.AccountType.SNMP, identity, new Credentials("public"));
    }

    /** The system group of a monitor whose sysDescr is given, and the OID=value pairs after it. */
    static Properties device(String sysDescr, String... oidValues) {
        Properties data = new Properties();
        data.setProperty("1.3.6.1.2.1.1.1.0", sysDescr);
        data.setProperty("1.3.6.1.2.1.1.2.0", "1.3.6.1.4.1.32278.1");
        data.setProperty("1.3.6.1.2.1.1.4.0", "ops@example.com");
        data.setProperty("1.3.6.1.2.1.1.5.0", "tm-1");
        data.setProperty("1.3.6.1.2.1.1.6.0", "Room 1");
        // Arguments are read as key then value, so their count must be even, and an odd count
        // throws ArrayIndexOutOfBoundsException. Later pairs overwrite the defaults above; for
        // example, a pair for 1.3.6.1.2.1.1.2.0 replaces the sysObjectID.
        for (int i = 0; i < oidValues.length; i += 2) {
            data.setProperty(oidValues[i], oidValues[i + 1]);
        }
        return data;
    }
}
