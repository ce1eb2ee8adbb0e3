/*
 * Reads environmental sensors from an RTSystems device over SNMP. collect first GETs sysDescr to
 * classify the model as TM2, TM3 or unknown. It then walks three index ranges (temperature 1–4,
 * flood 9–12, contact 13–27) and issues one GET per sensor for a value OID and a name OID, both
 * built under RT_SYSOID plus the model id. TM2 is limited to per-type allow-lists, and an unknown
 * model queries no sensors at all. Every request goes through one SnmpUtils that wraps the session
 * taken from the activator when the instance is built.
 */
package com.cydavik.polaris.plugins.pdu.rtsystems;

import com.cydavik.ccnoc.common.java.ThreadLogger;
import com.cydavik.polaris.plugins.pdu.api.data.Credentials;
import com.cydavik.polaris.plugins.pdu.api.utils.SnmpApiConstants;
import com.cydavik.polaris.plugins.pdu.api.utils.SnmpProtocolException;
import com.cydavik.polaris.plugins.pdu.api.utils.SnmpUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

/**
 * Helper class used to walk environmental sensors for RTSystems Plugin
 */
class EnvSensorCollector {
    /**
     * Inclusive index bounds for each sensor type. The numbers become OID arcs directly, so
     * changing a bound changes which device objects are read.
     */
    private static final int minTempSensor = 1;
    private static final int maxTempSensor = 4;
    private static final int minFloodSensor = 9;
    private static final int maxFloodSensor = 12;
    private static final int minContactSensor = 13;
    private static final int maxContactSensor = 27;
    /**
     * Obtained once in the constructor and wrapped by m_snmpUtils; it is not used directly after
     * that.
     */
    private Snmp m_snmpSession = null;
    private SnmpUtils m_snmpUtils = null;

    /**
     * Takes the SNMP session from the activator's session manager at construction, so every later
     * request from this instance uses that same session.
     */
    public EnvSensorCollector() {
        m_snmpSession = Activator.getInstance().getSnmpSessionManager().getSnmpSession();
        m_snmpUtils = new SnmpUtils(m_snmpSession);
    }

    /**
     * Returns an empty list for an unrecognised model. Returns null if sysDescr or any single
     * sensor read gets no response or fails, and in that case sensors already gathered are dropped.
     */
    public List<EnvSensor> collect(String ipAddress, Credentials credentials) {
        ThreadLogger log = ThreadLogger.getLogger(getClass());
        String sysModel = null;
        List<VariableBinding> values = null;
        List<EnvSensor> envSensors = new ArrayList<EnvSensor>();
        // TM2 allow-lists: on a TM2 device only these indexes are queried, while TM3 uses each
        // full range. For example, index 4 is the only TM2 temperature sensor read.
        List<Integer> TM2_ALARMLIST_TEMP = new ArrayList<Integer>();
        TM2_ALARMLIST_TEMP.add(4);
        List<Integer> TM2_ALARMLIST_FLOOD = new ArrayList<Integer>();
        TM2_ALARMLIST_FLOOD.add(9);
        TM2_ALARMLIST_FLOOD.add(10);
        List<Integer> TM2_ALARMLIST_CONTACT = new ArrayList<Integer>();
        TM2_ALARMLIST_CONTACT.add(13);
        TM2_ALARMLIST_CONTACT.add(14);
        TM2_ALARMLIST_CONTACT.add(15);
        TM2_ALARMLIST_CONTACT.add(16);
        TM2_ALARMLIST_CONTACT.add(17);
        TM2_ALARMLIST_CONTACT.add(18);
        TM2_ALARMLIST_CONTACT.add(19);
        TM2_ALARMLIST_CONTACT.add(20);
        // The first GET reads only sysDescr; its text picks the model id, which becomes an arc in
        // every sensor OID below.
        VariableBinding[] varBinds = new VariableBinding[] {
                SnmpApiConstants.VB_SYSDESC_INSTANCE
        };

        try {
            values = m_snmpUtils.collectScalarData(ipAddress, credentials, varBinds, PDU.GET);
        } catch (SnmpProtocolException exc) {
            log.info("collect: SnmpProtocolException collecting system data. " + exc.getMessage());
        }

        // Without sysDescr no sensor OID can be built, so the call returns null instead of an
        // empty list.
        if (values == null || values.size() == 0)
            return null;

        sysModel = values.get(0).getVariable().toString();
        // 1 = TM2, 2 = TM3, 3 = unsupported model
        int systemModel;
        // TM2 is tested first, so a description containing both model strings is classified as
        // TM2.
        if (sysModel.contains(RTSystemConstants.TM2_MODEL)) {
            systemModel = RTSystemConstants.TM2_MODEL_ID;
        } else if (sysModel.contains(RTSystemConstants.TM3_MODEL)) {
            systemModel = RTSystemConstants.TM3_MODEL_ID;
        } else {
            systemModel = RTSystemConstants.TM_UNKNOWN_MODEL_ID;
        }

        if (log.isDebugEnabled()) {
            log.debug("collect: Set System Model to " + systemModel);
        }

        // Temperature indexes 1–4: TM3 reads all four, TM2 reads only 4, and an unknown model
        // reads none.
        for ( int i = minTempSensor; i <= maxTempSensor; i++ ) {
            // Check if the sensor is valid for the model of PDU
            if (systemModel == RTSystemConstants.TM_UNKNOWN_MODEL_ID ||
                    (systemModel == RTSystemConstants.TM2_MODEL_ID && !(TM2_ALARMLIST_TEMP.contains(i)))) {
                continue;
            }
            // The value OID is RT_SYSOID.model.1.i.0, so temperature sensor 4 is read at
            // RT_SYSOID.model.1.4.0.
            OID sensorOID = new OID()
                    .append(RTSystemConstants.RT_SYSOID)
                    .append(systemModel)
                    .append(1)
                    .append(i)
                    .append(0);
            // The name sits in the arc-3 branch at index 2*i, so sensor 4's name is at
            // RT_SYSOID.model.3.8.1.0. These even arcs 2 through 8 stay below the 9–27 arcs that
            // flood and contact entries use.
            OID sensorNameOID = new OID()
                    .append(RTSystemConstants.RT_SYSOID)
                    .append(systemModel)
                    .append(3)
                    .append(2*i)
                    .append(1)
                    .append(0);
            // Both OIDs go in one GET, so a sensor's value and name come back in a single
            // response.
            varBinds = new VariableBinding[] { 
                    new VariableBinding(sensorOID),
                    new VariableBinding(sensorNameOID)
            };

            try {
                values = m_snmpUtils.collectScalarData(ipAddress, credentials, varBinds, PDU.GET);
            } catch (SnmpProtocolException exc) {
                log.info("collect: SnmpProtocolException collecting system data. " + exc.getMessage());
                values = null;
            }

            if (values == null || values.size() == 0)
                return null;

            EnvSensor envSensor = new EnvSensor();
            // The timestamp is taken after the response arrives, per sensor, so sensors in one
            // call can carry slightly different times.
            envSensor.setReadingTime(new Date(System.currentTimeMillis()));
            envSensor.setSensorType(RTSystemConstants.Sensor_Type.SENSOR_TYPE_TEMPERATURE);
            envSensor.setIdentifier(i);

            // Bindings are matched by OID prefix rather than position. Any binding that is null,
            // in an exception state such as noSuchObject, or missing an OID is skipped, and the
            // field it would have filled stays null.
            for (VariableBinding varbind : values) {
                if ( varbind == null ) {
                    log.info("collect: skipping NULL varbind...");
                    continue;
                }
                if ( varbind.isException() ) {
                    log.info("collect: skipping varbind in EXCEPTION state...");
                    continue;
                }
                if (varbind.getOid() == null) {
                    log.error("collect: variable binding missing oid!!!");
                    continue;
                }

                if (varbind.getOid().startsWith(sensorOID)) {
                  envSensor.setSensorValue(varbind.getVariable().toInt());
                  if (log.isDebugEnabled()) {
                      log.debug("collect: Set Sensor Value to " + varbind);
                  }
                }
                if (varbind.getOid().startsWith(sensorNameOID)) {
                    envSensor.setSensorName(varbind.getVariable().toString());
                    if (log.isDebugEnabled()) {
                        log.debug("collect: Set Sensor Name to " + varbind);
                    }
                }
            }

            // -20 marks a temperature sensor without a reading
            if(envSensor.getSensorValue() != null && envSensor.getSensorValue() != RTSystemConstants.SENSOR_VALUE_DISCONNECT){
                // Unlike flood and contact sensors, a temperature sensor is kept without a name as
                // long as its value is present and not the disconnect marker.
                envSensors.add(envSensor);
                log.info("collect: Added Environmental Sensor " + envSensor.getSensorName());
            }

        }

        // Flood indexes 9–12. TM2's list allows 9 and 10, and the odd-only check below reduces
        // that to 9; TM3 ends up reading 9 and 11.
        for (int i = minFloodSensor; i <= maxFloodSensor; i++) {
            if (systemModel == RTSystemConstants.TM_UNKNOWN_MODEL_ID ||
                    (systemModel == RTSystemConstants.TM2_MODEL_ID && !(TM2_ALARMLIST_FLOOD.contains(i)))) {
                continue;
            }
            // Only odd sensor numbers are read
            if ( i%2 == 0 ) {
                continue;
            }
            // Flood and contact sensors share one layout: the value is at RT_SYSOID.model.3.i.3.0
            // and the name at RT_SYSOID.model.3.i.1.0. For example, flood sensor 11 reads
            // ...3.11.3.0 and ...3.11.1.0.
            OID sensorOID = new OID()
                    .append(RTSystemConstants.RT_SYSOID)
                    .append(systemModel)
                    .append(3)
                    .append(i)
                    .append(3)
                    .append(0);
            OID sensorNameOID = new OID()
                    .append(RTSystemConstants.RT_SYSOID)
                    .append(systemModel)
                    .append(3)
                    .append(i)
                    .append(1)
                    .append(0);
            varBinds = new VariableBinding[] { 
                    new VariableBinding(sensorOID),
                    new VariableBinding(sensorNameOID)
            };

            try {
                values = m_snmpUtils.collectScalarData(ipAddress, credentials, varBinds, PDU.GET);
            } catch (SnmpProtocolException exc) {
                log.info("collect: SnmpProtocolException collecting system data. " + exc.getMessage());
                values = null;
            }

            if (values == null || values.size() == 0)
                return null;

            EnvSensor envSensor = new EnvSensor();
            envSensor.setReadingTime(new Date(System.currentTimeMillis()));
            envSensor.setSensorType(RTSystemConstants.Sensor_Type.SENSOR_TYPE_FLOOD);
            envSensor.setIdentifier(i);

            for (VariableBinding varbind : values) {
                if (varbind == null) {
                    log.info("collect: skipping NULL varbind...");
                    continue;
                }
                if ( varbind.isException() ) {
                    log.info("collect: skipping varbind in EXCEPTION state...");
                    continue;
                }
                if (varbind.getOid() == null) {
                    log.error("collect: variable binding missing oid!!!");
                    continue;
                }
                // The else-if is safe here because the two OIDs differ only in the arc after i (3
                // versus 1), so no binding can match both.
                if ( varbind.getOid().startsWith(sensorOID) ) {
                    // set sensor value
                    envSensor.setSensorValue( varbind.getVariable().toInt());
                    if (log.isDebugEnabled()) {
                        log.debug("collect: Set Sensor Value to " + varbind);
                    }
                } else if ( varbind.getOid().startsWith(sensorNameOID) ) {
                    // set sensor name
                    envSensor.setSensorName(varbind.getVariable().toString());
                    if (log.isDebugEnabled()) {
                        log.debug("collect: Set Sensor Name to " + varbind);
                    }
                }
            }
            // Skip sensors that return no name
            if ( envSensor.getSensorName() == null || envSensor.getSensorName().length() <= 0 ) {
                continue;
            }

            // Here inclusion depends on the name alone. A named sensor whose value binding was
            // skipped is still added with a null value.
            envSensors.add(envSensor);
            log.info("collect: Added Environmental Sensor " + envSensor.getSensorName());
        }

        // Contact indexes 13–27 have no parity filter, so TM3 reads all fifteen while TM2 reads
        // only 13 through 20.
        for (int i = minContactSensor; i <= maxContactSensor; i++)
        {
            if (systemModel == RTSystemConstants.TM_UNKNOWN_MODEL_ID ||
                    (systemModel == RTSystemConstants.TM2_MODEL_ID && !(TM2_ALARMLIST_CONTACT.contains(i)))) {
                continue;
            }
            // Uses the same value and name layout as flood sensors; for example, contact sensor 20
            // reads ...3.20.3.0 for its value and ...3.20.1.0 for its name.
            OID sensorOID = new OID()
                    .append(RTSystemConstants.RT_SYSOID)
                    .append(systemModel)
                    .append(3)
                    .append(i)
                    .append(3)
                    .append(0);
            OID sensorNameOID = new OID()
                    .append(RTSystemConstants.RT_SYSOID)
                    .append(systemModel)
                    .append(3)
                    .append(i)
                    .append(1)
                    .append(0);
            varBinds = new VariableBinding[] { 
                    new VariableBinding(sensorOID),
                    new VariableBinding(sensorNameOID)
            };

            try {
                values = m_snmpUtils.collectScalarData(ipAddress, credentials, varBinds, PDU.GET);
            } catch (SnmpProtocolException exc) {
                log.info("collect: SnmpProtocolException collecting system data. " + exc.getMessage());
                values = null;
            }

            if (values == null || values.size() == 0)
                return null;

            EnvSensor envSensor = new EnvSensor();
            envSensor.setReadingTime(new Date(System.currentTimeMillis()));
            envSensor.setSensorType(RTSystemConstants.Sensor_Type.SENSOR_TYPE_CONTACT);
            envSensor.setIdentifier(i);

            for (VariableBinding varbind : values) {
                if (varbind == null) {
                    log.info("collect: skipping NULL varbind...");
                    continue;
                }
                if ( varbind.isException() ) {
                    log.info("collect: skipping varbind in EXCEPTION state...");
                    continue;
                }
                if (varbind.getOid() == null) {
                    log.error("collect: variable binding missing oid!!!");
                    continue;
                }

                if (varbind.getOid().startsWith(sensorOID) ) {
                    // set sensor value
                    envSensor.setSensorValue(varbind.getVariable().toInt());
                    if (log.isDebugEnabled()) {
                        log.debug("collect: Set Sensor Value to " + varbind);
                    }
                } else if (varbind.getOid().startsWith(sensorNameOID)) {
                    // set sensor name
                    envSensor.setSensorName(varbind.getVariable().toString());
                    if (log.isDebugEnabled()) {
                        log.debug("collect: Set Sensor Name to " + varbind);
                    }
                }
            }
            // Skip sensors that return no name
           if(envSensor.getSensorName()==null || envSensor.getSensorName().length() <=0){
                continue;
           }

            // As with flood sensors, the value may be null here, because only an empty or missing
            // name excludes a contact sensor.
            envSensors.add(envSensor);
            log.info("collect: Added Environmental Sensor " + envSensor.getSensorName());
        }

        // Reaching this point means every queried sensor answered. The list can still be empty for
        // TM2 or TM3 when no sensor passed its value or name check.
        return envSensors;
    }

}
