/*
 * Reports every optional PDU feature as unsupported for RTSystems devices: each method ignores its
 * Identity argument and returns false. Callers asking about single sign-on, firmware upgrades,
 * bulk configuration, outlet control or renaming, readings-only polling, data logging, sensor
 * renaming, admin credential checks or inlet-level readings therefore always get a negative
 * answer.
 */
package com.cydavik.polaris.plugins.pdu.rtsystems;

import com.cydavik.polaris.plugins.pdu.api.PluginApiPersistenceException;
import com.cydavik.polaris.plugins.pdu.api.data.Identity;
import com.cydavik.polaris.plugins.pdu.core.IPduCapabilities;

public class Capabilities implements IPduCapabilities {

    @Override
    public boolean supportsSingleSignOn(Identity identity) {
        return false;
    }

    @Override
    public boolean supportsFirmwareUpgrades(Identity identity) {
        return false;
    }

    @Override
    public boolean supportsBulkConfiguration(Identity identity) {
        return false;
    }

    @Override
    public boolean supportsOutletPowerControl(Identity identity) {
        return false;
    }

    @Override
    public boolean supportsOutletRenaming(Identity identity) {
        return false;
    }

    @Override
    public boolean supportsReadingsOnlyPoll(Identity identity) {
        return false;
    }

    @Override
    public boolean supportsDataLogging(Identity identity) {
        return false;
    }

    /**
     * The persistence exception is declared only to match the interface signature; this body
     * returns a constant and never throws it.
     */
    @Override
    public boolean supportsEnvironmentalSensorRenaming(Identity identity)
            throws PluginApiPersistenceException {
        return false;
    }

    @Override
    public boolean supportsAdminCredentialCheck(Identity identity)
            throws PluginApiPersistenceException {
        return false;
    }

    @Override
    public boolean supportsInletLevelCurrentAndVoltage(Identity identity)
            throws PluginApiPersistenceException {
        return false;
    }

}
