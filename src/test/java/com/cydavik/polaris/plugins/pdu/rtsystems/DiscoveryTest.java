/*
 * Runs discovery against monitors on loopback and expects the status, model name and operational
 * status that follow from the credentials, the device's answers and its sysObjectID. No model name
 * is registered, so discovery works only from what the device reports.
 */
package com.cydavik.polaris.plugins.pdu.rtsystems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cydavik.polaris.data.pdudescriptor.types.OperationalStatusTypes;
import com.cydavik.polaris.plugins.pdu.api.AbstractAccountFactory;
import com.cydavik.polaris.plugins.pdu.api.AccountFactory;
import com.cydavik.polaris.plugins.pdu.api.data.Constants.DiscoverStatusEnum;
import com.cydavik.polaris.plugins.pdu.api.data.DiscoverResults;

import java.util.Properties;

import org.junit.jupiter.api.Test;

class DiscoveryTest extends DeviceTestBase {

    @Test
    void findsATm3() throws Exception {
        // The test expects the model name cut down to "RT Systems TM3", with the rest of the
        // sysDescr dropped.
        register(device("RT Systems TM3 Temperature Monitor v2"), null);

        DiscoverResults results = new Discovery().discover(identity, null);

        assertEquals(DiscoverStatusEnum.Success, results.getStatus());
        assertEquals("RT Systems TM3", results.getModelName());
        assertEquals(OperationalStatusTypes.OK, results.getOperationalStatus());
    }

    @Test
    void failsWithoutCredentialsOrAnswerOrRtSystemsOid() throws Exception {
        register(null, null);
        assertResults(DiscoverStatusEnum.Failed, OperationalStatusTypes.NOCONTACT);

        // Credentials are removed while the silent port is still registered, and the test expects
        // NOAUTH rather than NOCONTACT, so the credential check comes first. The next register
        // call stores credentials again.
        AbstractAccountFactory.getInstance().setCredentials(AccountFactory.AccountType.SNMP, identity, null);
        assertResults(DiscoverStatusEnum.Failed_NoCredentials, OperationalStatusTypes.NOAUTH);

        // This has the same sysDescr but a different sysObjectID. The device answers, so the
        // status is OK, yet discovery fails.
        Properties otherVendor = device("RT Systems TM3", "1.3.6.1.2.1.1.2.0", "1.3.6.1.4.1.9.1");
        register(otherVendor, null);
        assertResults(DiscoverStatusEnum.Failed, OperationalStatusTypes.OK);
    }

    @Test
    void supportsTheExactSystemObjectIdOnly() {
        assertTrue(new Discovery().supportsSystemObjectId("1.3.6.1.4.1.32278.1"));
        // A longer OID under the supported one is rejected, so the check is equality, not a prefix
        // match.
        assertFalse(new Discovery().supportsSystemObjectId("1.3.6.1.4.1.32278.1.2"));
        assertFalse(new Discovery().supportsSystemObjectId(null));
    }

    private void assertResults(DiscoverStatusEnum status, OperationalStatusTypes operationalStatus) {
        DiscoverResults results = new Discovery().discover(identity, null);
        assertEquals(status, results.getStatus());
        assertEquals(operationalStatus, results.getOperationalStatus());
    }
}
