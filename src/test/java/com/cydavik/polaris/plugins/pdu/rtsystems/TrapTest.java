/*
 * Converts SNMP trap PDUs to events with no plugin or device running. A version 1
 * enterprise-specific trap is expected to give an event whose trap OID is the enterprise OID with
 * the specific trap number appended, and whose PDU id is the identity handle. Here
 * 1.3.6.1.4.1.32278.1 and 3 give 1.3.6.1.4.1.32278.1.3, and handle 42 gives 42.
 */
package com.cydavik.polaris.plugins.pdu.rtsystems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.cydavik.polaris.data.db.event.Event;
import com.cydavik.polaris.plugins.pdu.api.data.Identity;

import org.junit.jupiter.api.Test;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.smi.OID;

class TrapTest {

    private final Identity identity = new Identity(42);

    @Test
    void v1TrapBecomesAnEventForTheEnterpriseAndSpecificTrap() throws Exception {
        PDUv1 trap = new PDUv1();
        trap.setEnterprise(new OID("1.3.6.1.4.1.32278.1"));
        trap.setGenericTrap(PDUv1.ENTERPRISE_SPECIFIC);
        trap.setSpecificTrap(3);

        Event event = new Trap().trapToEvent(identity, trap);

        assertEquals("1.3.6.1.4.1.32278.1.3", event.getTrapOid());
        assertEquals(42, event.getPduId());
    }

    @Test
    void otherPdusGiveNoEventOrAreRejected() throws Exception {
        for (int type : new int[] {PDU.TRAP, PDU.INFORM}) {
            PDU pdu = new PDU();
            pdu.setType(type);
            assertNull(new Trap().trapToEvent(identity, pdu));
        }
        // A plain PDU typed V1TRAP is not a PDUv1, so it has no enterprise or specific-trap
        // fields, and the test expects IllegalArgumentException rather than null.
        PDU notV1 = new PDU();
        notV1.setType(PDU.V1TRAP);
        assertThrows(IllegalArgumentException.class, () -> new Trap().trapToEvent(identity, notV1));
    }
}
