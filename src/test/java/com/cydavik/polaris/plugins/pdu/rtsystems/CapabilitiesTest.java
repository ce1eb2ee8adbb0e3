/*
 * Checks that every capability query answers false for an arbitrary identity. The queries run on a
 * new Capabilities object with no plugin started and nothing stored for the identity, so the test
 * expects false without any device or session behind it. A new capability method needs its own
 * assertion here.
 */
package com.cydavik.polaris.plugins.pdu.rtsystems;

import static org.junit.jupiter.api.Assertions.assertFalse;

import com.cydavik.polaris.plugins.pdu.api.data.Identity;

import org.junit.jupiter.api.Test;

class CapabilitiesTest {

    @Test
    void everyCapabilityIsUnsupported() throws Exception {
        Capabilities capabilities = new Capabilities();
        Identity identity = new Identity(1);
        assertFalse(capabilities.supportsSingleSignOn(identity));
        assertFalse(capabilities.supportsFirmwareUpgrades(identity));
        assertFalse(capabilities.supportsBulkConfiguration(identity));
        assertFalse(capabilities.supportsOutletPowerControl(identity));
        assertFalse(capabilities.supportsOutletRenaming(identity));
        assertFalse(capabilities.supportsReadingsOnlyPoll(identity));
        assertFalse(capabilities.supportsDataLogging(identity));
        assertFalse(capabilities.supportsEnvironmentalSensorRenaming(identity));
        assertFalse(capabilities.supportsAdminCredentialCheck(identity));
        assertFalse(capabilities.supportsInletLevelCurrentAndVoltage(identity));
    }
}
