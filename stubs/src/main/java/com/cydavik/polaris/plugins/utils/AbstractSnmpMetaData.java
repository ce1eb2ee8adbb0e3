// Stand-in for the host platform's API: the SNMP utilities and log prefix a plugin's meta-data provider uses.
package com.cydavik.polaris.plugins.utils;

import com.cydavik.polaris.plugins.pdu.api.utils.SnmpUtils;

public abstract class AbstractSnmpMetaData {

    protected final SnmpUtils snmpUtils;
    protected final String logPrefix;

    protected AbstractSnmpMetaData(SnmpUtils snmpUtils, String logPrefix) {
        this.snmpUtils = snmpUtils;
        this.logPrefix = logPrefix;
    }
}
