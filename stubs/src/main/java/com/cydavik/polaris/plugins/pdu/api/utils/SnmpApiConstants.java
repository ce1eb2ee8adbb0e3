// Stand-in for the host platform's API: variable bindings of the standard SNMP system group instances.
package com.cydavik.polaris.plugins.pdu.api.utils;

import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.VariableBinding;

public class SnmpApiConstants {

    public static final VariableBinding VB_SYSDESC_INSTANCE = new VariableBinding(SnmpConstants.sysDescr);
    public static final VariableBinding VB_SYSOBJECTID_INSTANCE = new VariableBinding(SnmpConstants.sysObjectID);
    public static final VariableBinding VB_SYSCONTACT_INSTANCE = new VariableBinding(SnmpConstants.sysContact);
    public static final VariableBinding VB_SYSNAME_INSTANCE = new VariableBinding(SnmpConstants.sysName);
    public static final VariableBinding VB_SYSLOCATION_INSTANCE = new VariableBinding(SnmpConstants.sysLocation);
}
