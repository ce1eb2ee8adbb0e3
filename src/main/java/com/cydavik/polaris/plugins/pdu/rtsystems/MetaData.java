/*
 * Builds an SnmpUtils on the session from the activator's SNMP session manager and passes it to
 * AbstractSnmpMetaData, together with the same "Polaris.RTSystems.Plugin" string that other
 * classes push as their log prefix; all behaviour is inherited.
 */
package com.cydavik.polaris.plugins.pdu.rtsystems;

import com.cydavik.polaris.plugins.pdu.api.utils.SnmpUtils;
import com.cydavik.polaris.plugins.utils.AbstractSnmpMetaData;

/**
 * @brief SNMP meta-data provider for RTSystems devices.
 */
public class MetaData extends AbstractSnmpMetaData {
    public MetaData() {
        super(new SnmpUtils(Activator.getInstance().getSnmpSessionManager().getSnmpSession()),
                "Polaris.RTSystems.Plugin");
    }
}
