/*
 * Reads the SNMP system group scalars of one device in a single GET and turns them into a
 * SystemData whose description is reduced to a supported model string. Each instance takes the
 * shared SNMP session from the Activator's session manager and wraps it in SnmpUtils. A static
 * map, filled once when the class loads, names each requested varbind so values come back keyed by
 * those names. collect returns null for any outcome it cannot use: a protocol error, no values, or
 * an unsupported model.
 */
package com.cydavik.polaris.plugins.pdu.rtsystems;

import com.cydavik.ccnoc.common.java.ThreadLogger;
import com.cydavik.polaris.plugins.pdu.api.data.Credentials;
import com.cydavik.polaris.plugins.pdu.api.utils.SnmpApiConstants;
import com.cydavik.polaris.plugins.pdu.api.utils.SnmpProtocolException;
import com.cydavik.polaris.plugins.pdu.api.utils.SnmpUtils;

import java.util.HashMap;
import java.util.Map;

import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.smi.VariableBinding;

class SystemDataCollector {

    private Snmp m_snmpSession = null;
    private static SnmpUtils m_snmpUtils = null;

    // map of VariableBindings to String constants
    private static Map<VariableBinding, String> s_varbindToNameMapping = new HashMap<VariableBinding, String>();

    /**
     * Runs once when the class loads, so the name map is ready before the first constructor or
     * collect call.
     */
    static
    {
        loadOidToNameMapping();
    }

    public SystemDataCollector(){
        m_snmpSession = Activator.getInstance().getSnmpSessionManager().getSnmpSession();
        m_snmpUtils = new SnmpUtils(m_snmpSession);
    }

    /**
     * These names are the keys collect reads back from the results map; renaming one requires the
     * matching get in collect to change too.
     */
    private static void loadOidToNameMapping()
    {
        s_varbindToNameMapping.put(SnmpApiConstants.VB_SYSOBJECTID_INSTANCE, "sysobjectID");
        s_varbindToNameMapping.put(SnmpApiConstants.VB_SYSCONTACT_INSTANCE, "sysContact");
        s_varbindToNameMapping.put(SnmpApiConstants.VB_SYSNAME_INSTANCE, "sysName");
        s_varbindToNameMapping.put(SnmpApiConstants.VB_SYSLOCATION_INSTANCE, "sysLocation");
        s_varbindToNameMapping.put(SnmpApiConstants.VB_SYSDESC_INSTANCE, "sysDescr");
    }

    public SystemData collect(String deviceIP, Credentials accountCredentials){
        ThreadLogger.pushPrefix(RTSystemConstants.LOG4J_CATEGORY);

        try
        {
            ThreadLogger log = ThreadLogger.getLogger(RTSystemConstants.LOG4J_CATEGORY);

            log.info("collect: Starting system data collection");

            // The five requested bindings are exactly the keys of the name map, so each returned
            // value can be labelled.
            VariableBinding[] scalarData = new VariableBinding[] {SnmpApiConstants.VB_SYSOBJECTID_INSTANCE,
                                                                  SnmpApiConstants.VB_SYSCONTACT_INSTANCE,
                                                                  SnmpApiConstants.VB_SYSNAME_INSTANCE,
                                                                  SnmpApiConstants.VB_SYSLOCATION_INSTANCE,
                                                                  SnmpApiConstants.VB_SYSDESC_INSTANCE};

            Map<String, String> resultsMap = null;
            // A protocol failure is logged at info level and leaves resultsMap null, which the
            // check below turns into a null return.
            try
            {
                resultsMap = m_snmpUtils.collectScalarData(deviceIP,
                        accountCredentials,
                        scalarData,
                        s_varbindToNameMapping,
                        PDU.GET);
            }
            catch (SnmpProtocolException e)
            {
                log.info("collect: SnmpProtocolException collecting system data. " + e.getMessage());
            }

            // An empty map, meaning no value came back, is treated the same as a failed request.
            if (resultsMap == null || resultsMap.size() == 0)
            {
                return null;
            }

            //process data
            SystemData systemData = new SystemData();

            systemData.setSysId(resultsMap.get("sysobjectID"));
            if(log.isDebugEnabled()) log.debug("System ID set to " + systemData.getSysId());

            systemData.setSysContact(resultsMap.get("sysContact"));
            if(log.isDebugEnabled()) log.debug("System Contact set to " + systemData.getSysContact());

            systemData.setSysName(resultsMap.get("sysName"));
            if(log.isDebugEnabled()) log.debug("System Name set to " + systemData.getSysName());

            systemData.setSysLocation(resultsMap.get("sysLocation"));
            if(log.isDebugEnabled()) log.debug("System Location set to " + systemData.getSysLocation());

            // The raw description is reduced to one fixed model string by substring match, with
            // the TM2 string checked before TM3; for example, a description containing the TM3
            // string becomes exactly that constant. Anything else returns null, which the poller
            // reports as a LOSTCOMM descriptor.
            if (resultsMap.get("sysDescr").contains(RTSystemConstants.TM2_MODEL))
            {
                systemData.setSysDescription(RTSystemConstants.TM2_MODEL);
            }
            else if (resultsMap.get("sysDescr").contains(RTSystemConstants.TM3_MODEL))
            {
                systemData.setSysDescription(RTSystemConstants.TM3_MODEL);
            }
            else
            {
                systemData.setSysDescription(RTSystemConstants.UNSUPPORTED_MODEL);
                if(log.isDebugEnabled()) log.debug("System Model of unsupported type.");
                return null;
            }
            if(log.isDebugEnabled()) log.debug("System Model set to " + systemData.getSysDescription());

            return systemData;
        }
        finally
        {
            ThreadLogger.popPrefix();
        }

    }

}
