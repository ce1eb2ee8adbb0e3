/*
 * Constants shared across this plugin: the log category the poller and system data collector push
 * as their logging prefix, the sensor type enum the poller compares against, the model strings
 * matched in the SNMP system description, numeric model ids, and SNMP object identifiers for
 * temperature and contact sensors per model.
 */
package com.cydavik.polaris.plugins.pdu.rtsystems;

import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

/**
 * RT Systems constants class
 *
 */
public class RTSystemConstants {

    public static final String LOG4J_CATEGORY = "Polaris.RTSystems.Plugin";

    public static final OID RT_SYSOID = new OID("1.3.6.1.4.1.32278.1");

    /**
     * The poller compares sensor types against these values with ==; only temperature, flood and
     * contact have handling there.
     */
    public enum Sensor_Type { SENSOR_TYPE_UNDEFINED, SENSOR_TYPE_TEMPERATURE, SENSOR_TYPE_FLOOD, SENSOR_TYPE_CONTACT};

    public static final String UNSUPPORTED_MODEL = "Unsupported Model Type";
    public static final String TM2_MODEL = "RT Systems TM2";
    public static final String TM3_MODEL = "RT Systems TM3";
    
    public static final int TM2_MODEL_ID = 1;
    public static final int TM3_MODEL_ID = 2;
    public static final int TM_UNKNOWN_MODEL_ID = 3;
    
    public static final VariableBinding TM2_TEMP_SENSOR = new VariableBinding(new OID(new int[] {1, 3, 6, 1, 4, 1, 32278, 1, 1, 1} ));
    public static final VariableBinding TM2_CONTACT_SENSOR = new VariableBinding(new OID(new int[] {1, 3, 6, 1, 4, 1, 32278, 1, 1, 3} ));
    public static final VariableBinding TM3_TEMP_SENSOR = new VariableBinding(new OID(new int[] {1, 3, 6, 1, 4, 1, 32278, 1, 2, 1} ));
    public static final VariableBinding TM3_CONTACT_SENSOR = new VariableBinding(new OID(new int[] {1, 3, 6, 1, 4, 1, 32278, 1, 2, 3} ));
    
    public static final int SENSOR_VALUE_DISCONNECT = -20;

}
