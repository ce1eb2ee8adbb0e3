// Stand-in for the host platform's API: SNMPv2c requests through a given session. The device's UDP
// port comes from the system property snmp.port (default 161), the timeout from snmp.timeout in ms.
package com.cydavik.polaris.plugins.pdu.api.utils;

import com.cydavik.polaris.plugins.pdu.api.data.Credentials;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;

public class SnmpUtils {

    private final Snmp snmpSession;

    public SnmpUtils(Snmp snmpSession) {
        this.snmpSession = snmpSession;
    }

    /** Returns the response's bindings, exception bindings included, or null when the device did not answer. */
    public List<VariableBinding> collectScalarData(String ipAddress, Credentials credentials,
            VariableBinding[] varBinds, int pduType) throws SnmpProtocolException {
        PDU response = send(ipAddress, credentials, varBinds, pduType);
        return response == null ? null : new ArrayList<>(response.getVariableBindings());
    }

    /** Returns, for each answered binding, the name that the map gives its OID and the value's text; null when the device did not answer. */
    public Map<String, String> collectScalarData(String ipAddress, Credentials credentials, VariableBinding[] varBinds,
            Map<VariableBinding, String> names, int pduType) throws SnmpProtocolException {
        List<VariableBinding> answered = collectScalarData(ipAddress, credentials, varBinds, pduType);
        if (answered == null) {
            return null;
        }
        Map<String, String> results = new HashMap<>();
        for (VariableBinding varBind : answered) {
            if (varBind.isException()) {
                continue;
            }
            for (Map.Entry<VariableBinding, String> name : names.entrySet()) {
                if (name.getKey().getOid().equals(varBind.getOid())) {
                    results.put(name.getValue(), varBind.getVariable().toString());
                }
            }
        }
        return results;
    }

    private PDU send(String ipAddress, Credentials credentials, VariableBinding[] varBinds, int pduType)
            throws SnmpProtocolException {
        Address address = GenericAddress.parse("udp:" + ipAddress + "/" + Integer.getInteger("snmp.port", 161));
        if (address == null) {
            throw new SnmpProtocolException("Invalid device address " + ipAddress);
        }
        CommunityTarget<Address> target = new CommunityTarget<>(address, new OctetString(credentials.getCommunity()));
        target.setVersion(SnmpConstants.version2c);
        target.setTimeout(Long.getLong("snmp.timeout", 2000L));
        PDU request = new PDU();
        request.setType(pduType);
        request.addAll(varBinds);
        ResponseEvent<Address> event;
        try {
            event = snmpSession.send(request, target);
        } catch (IOException e) {
            throw new SnmpProtocolException("Failed to send SNMP request to " + ipAddress, e);
        }
        PDU response = event == null ? null : event.getResponse();
        if (response != null && response.getErrorStatus() != PDU.noError) {
            throw new SnmpProtocolException("SNMP error from " + ipAddress + ": " + response.getErrorStatusText());
        }
        return response;
    }
}
