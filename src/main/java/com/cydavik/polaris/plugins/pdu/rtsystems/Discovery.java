/*
 * Decides whether an SNMP target is an RTSystems device. discover first looks up stored
 * credentials, SNMPv3 before plain SNMP, and then uses them with SystemDataCollector to read the
 * device's system data. The reported sysId is compared with RT_SYSOID, and on a match the system
 * description becomes the model name. Every outcome, including credential and contact failures, is
 * returned as a DiscoverResults with a status, a found flag, an optional model name and an
 * operational status. supportsSystemObjectId applies the same exact sysId match.
 */
package com.cydavik.polaris.plugins.pdu.rtsystems;

import com.cydavik.ccnoc.common.java.ThreadLogger;
import com.cydavik.polaris.data.pdudescriptor.types.OperationalStatusTypes;
import com.cydavik.polaris.plugins.pdu.api.AbstractAccountFactory;
import com.cydavik.polaris.plugins.pdu.api.AbstractIdentityFactory;
import com.cydavik.polaris.plugins.pdu.api.AccountFactory;
import com.cydavik.polaris.plugins.pdu.api.IdentityFactory;
import com.cydavik.polaris.plugins.pdu.api.PluginApiPersistenceException;
import com.cydavik.polaris.plugins.pdu.api.data.Constants;
import com.cydavik.polaris.plugins.pdu.api.data.Credentials;
import com.cydavik.polaris.plugins.pdu.api.data.DiscoverResults;
import com.cydavik.polaris.plugins.pdu.api.data.Identity;
import com.cydavik.polaris.plugins.pdu.core.AbstractPduDiscovery;

/**
 * @brief Discovery identifies RTSystems devices over SNMP.
 */
public class Discovery extends AbstractPduDiscovery{

    @Override
    public boolean requiresSnmpProtocol() {
        return true;
    }

    @Override
    public DiscoverResults discover(Identity identity, String sysObjectId) {
        // The prefix pushed here is popped in the finally block, so every return path, including
        // the early credential failures, restores the logger prefix.
        ThreadLogger.pushPrefix("Polaris.RTSystems.Plugin");
        try {
            ThreadLogger log = ThreadLogger.getLogger(getClass());
            log.info("discover: " + Discovery.class.getName() +  ".discover() for target "
                        + identity.toString() + " : " + AbstractIdentityFactory.getInstance().getIpAddress(identity));

            Credentials retrievedCreds = null;
            AccountFactory accountFactory = AbstractAccountFactory.getInstance();

            // Make sure we can log in to the device
            try {
                // SNMPv3 credentials take precedence; the plain SNMP account is tried only when no
                // v3 credentials are stored for this identity.
                retrievedCreds = accountFactory.getCredentials(AccountFactory.AccountType.SNMPV3, identity);
                if (retrievedCreds == null) {
                    retrievedCreds = accountFactory.getCredentials(AccountFactory.AccountType.SNMP, identity);
                }

                // With no credentials of either kind, discovery ends as Failed_NoCredentials with
                // NOAUTH before the device is ever queried.
                if (retrievedCreds == null) {
                    log.error("Failed to retrieve computer system info via SNMP, reason: Failed to retrieve credentials");
                    return new DiscoverResults(Constants.DiscoverStatusEnum.Failed_NoCredentials, false, null,
                            OperationalStatusTypes.NOAUTH);
                }

                log.info("discover: successfully retrieved credentials for system " + identity.toString());
            } catch (PluginApiPersistenceException exc) {
                // A persistence failure while reading credentials is reported exactly like missing
                // credentials.
                log.error("PersistenceException while attempting to perform discovery of system " + identity.toString(), exc);
                return new DiscoverResults(Constants.DiscoverStatusEnum.Failed_NoCredentials, false, null, OperationalStatusTypes.NOAUTH);
            }

            /*
             * If system data is collected properly using previously found credentials, then we can
             * assume we can talk to the device.
             */
            IdentityFactory identityFactory = AbstractIdentityFactory.getInstance();
            String ipAddress = AbstractIdentityFactory.getInstance().getIpAddress(identity);
            SystemDataCollector systemDataCollector = new SystemDataCollector();
            // retrievedCreds is non-null here, because both the null case and the exception case
            // returned above; the sysObjectId argument is not used, and the sysId is re-read from
            // the device instead.
            SystemData systemData = systemDataCollector.collect(ipAddress, retrievedCreds);

            // No data or no sysId is treated as the device not answering; this is the only path
            // that reports NOCONTACT.
            if (systemData == null || systemData.getSysId() == null)
                return new DiscoverResults(Constants.DiscoverStatusEnum.Failed, false, null, OperationalStatusTypes.NOCONTACT);

            // Check if the PDU is RTSystems PDU
            if (isRTSystems(systemData.getSysId())) {
                log.info("discover: Found a RTSystems Device at IP address " + identityFactory.getIpAddress(identity));
                // Success needs both a matching sysId and a non-null description, which is passed
                // on as the model name.
                String modelName = systemData.getSysDescription();
                if (modelName != null) {
                    log.info("discover: model name=" + modelName);
                    return new DiscoverResults(Constants.DiscoverStatusEnum.Success, true, modelName, OperationalStatusTypes.OK);
                } else {
                    log.info("discover: model name not found");
                    // The device matched and answered but gave no description, so the status is
                    // Failed while the operational status stays OK.
                    return new DiscoverResults(Constants.DiscoverStatusEnum.Failed, false, null, OperationalStatusTypes.OK);
                }
            } else {
                log.warn("discover: Manufacturer id unavailable, unable to classify system.");
                // A responding device with some other sysId is a plain non-match, so the
                // operational status is still OK.
                return new DiscoverResults(Constants.DiscoverStatusEnum.Failed, false, null, OperationalStatusTypes.OK);
            }

        } finally {
            ThreadLogger.popPrefix();
        }
    }

    /**
     * The sysId must equal the string form of RT_SYSOID exactly; null, any other value, and any
     * OID below RT_SYSOID are rejected.
     */
    private boolean isRTSystems(String sysId) {
        if (sysId != null && sysId.compareTo(RTSystemConstants.RT_SYSOID.toString()) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean supportsSystemObjectId(String sysObjectId) {
        // Uses the same exact match that discover applies to the sysId it collects.
        return isRTSystems(sysObjectId);
    }
}
