/*
 * Turns incoming SNMP trap PDUs into Event records. trapToEvent logs under a per-thread prefix and
 * dispatches on the PDU type. Only SNMPv1 traps reach convertV1Trap, which derives a trap OID and
 * fills a new Event. Informs, v2c/v3 traps and other types are logged and yield null.
 */
package com.cydavik.polaris.plugins.pdu.rtsystems;

import com.cydavik.ccnoc.common.java.ThreadLogger;
import com.cydavik.polaris.data.db.event.Event;
import com.cydavik.polaris.data.db.event.EventConfig;
import com.cydavik.polaris.plugins.pdu.api.PluginApiActionException;
import com.cydavik.polaris.plugins.pdu.api.PluginApiPersistenceException;
import com.cydavik.polaris.plugins.pdu.api.data.Identity;
import com.cydavik.polaris.plugins.pdu.core.IPduTrap;

import java.util.Date;

import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;

public class Trap implements IPduTrap {

	
	public Event trapToEvent(Identity pduId, PDU pdu) throws PluginApiPersistenceException, PluginApiActionException {
		// The prefix pushed here is popped in the finally block, so every exit, including an
		// exception from convertV1Trap, leaves the thread's prefix stack as it found it.
		ThreadLogger.pushPrefix("Polaris.RTSystems.Plugin");
		final ThreadLogger log = ThreadLogger.getLogger(this.getClass());
		try {
			if (log.isDebugEnabled()) {
				log.debug("trapToEvent: converting trap from  pdu id " + pduId.getPduHandle());
			}
		
			switch (pdu.getType()) {
				case PDU.V1TRAP:					
					log.info("Received Trap and invoking convertV1Trap");
					return convertV1Trap(pduId, pdu);
			
				case PDU.INFORM:
					log.info("trapToEvent: SNMPv2c/v3 informs not currently supported, discarding...");
					break;
				case PDU.TRAP:
					log.info("trapToEvent: SNMPv2c/v3 traps not currently supported, discarding...");
					break;
				default:
					log.info("trapToEvent: Invalid PDU type received (type=" + pdu.getType() + "), discarding.");
					break;
			}
			
			// Reached only for discarded PDUs, so callers receive null instead of an Event.
			return null;
		
		} finally {
			ThreadLogger.popPrefix();
		}
	}

	public boolean clearActiveEventsRegardlessOfThresholdTypeAndSeverity(
			EventConfig eventConfig) {
		// Returns false whatever eventConfig holds.
		return false;
	}

	/**
	 * Creates an Event from the parameters of an SNMPv1 trap.
	 * 
	 * @param snmpPdu an SNMP PDUv1 object
	 * @return Event whose trap OID is the enterprise OID followed by the specific trap number, or
	 *         for a generic trap (cold start, link down, ...) its standard snmpTraps OID.
	 */
	private Event convertV1Trap(Identity pduId, PDU snmpPdu) {
		final ThreadLogger log = ThreadLogger.getLogger(this.getClass());
		if (log.isDebugEnabled()) {
			log.debug("convertV1Trap: entering...");
		}

		// A V1TRAP type code alone does not guarantee the object is a PDUv1; this turns a mismatch
		// into an IllegalArgumentException before the cast.
		if ((snmpPdu instanceof PDUv1) == false) {
			throw new IllegalArgumentException("Only PDUv1 SNMP PDU's supported.");
		}
		
		PDUv1 snmpV1Pdu = (PDUv1)snmpPdu;
		final OID enterpriseOID = snmpV1Pdu.getEnterprise();
		final int genericTrap = snmpV1Pdu.getGenericTrap();
		final int specificTrap = snmpV1Pdu.getSpecificTrap(); 

		if (log.isDebugEnabled()) {
			log.debug("convertV1Trap: enterprise=" + enterpriseOID + ", generic=" + genericTrap + ", specifc=" + specificTrap);
		}
		// Enterprise 1.3.6.1.4.1.99 with specific 5 gives "1.3.6.1.4.1.99.5". Generic traps are
		// shifted by one, so linkDown (2) becomes snmpTraps followed by ".3".
		final String trapOidString = genericTrap == PDUv1.ENTERPRISE_SPECIFIC
				? enterpriseOID.toString() + "." + specificTrap
				: SnmpConstants.snmpTraps + "." + (genericTrap + 1);
		log.info("TrapOIDString: "+trapOidString);
			
		Event event = new Event();
		event.setCreatedAt(new Date());
		event.setTrapOid(trapOidString);
		event.setPduId(pduId.getPduHandle());
		event.setSource(1);
		return event;
	}
}
