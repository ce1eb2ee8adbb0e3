// Stand-in for an RT Systems TM2/TM3 temperature monitor: an SNMP agent on 127.0.0.1 that answers
// GET requests from OID=value lines. A value that looks like an OID is an OID, a whole number an
// Integer32, anything else a string; an OID it does not hold answers noSuchInstance.
package device;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class TemperatureMonitor implements CommandResponder, Closeable {

    private final Map<OID, Variable> values = new HashMap<>();
    private final Snmp snmp;

    public TemperatureMonitor(int port, Properties data) throws IOException {
        for (String oid : data.stringPropertyNames()) {
            values.put(new OID(oid.trim()), toVariable(data.getProperty(oid).trim()));
        }
        snmp = new Snmp(new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/" + port)));
        snmp.addCommandResponder(this);
        snmp.listen();
    }

    private static Variable toVariable(String value) {
        if (value.matches("\\d+(\\.\\d+)+")) {
            return new OID(value);
        }
        if (value.matches("-?\\d+")) {
            return new Integer32(Integer.parseInt(value));
        }
        return new OctetString(value);
    }

    @Override
    public <A extends Address> void processPdu(CommandResponderEvent<A> event) {
        PDU request = event.getPDU();
        // Only GET is answered. GETNEXT, GETBULK and SET requests get no reply at all, so a walk
        // against this device times out, whereas an SNMP agent answers all of them.
        if (request == null || request.getType() != PDU.GET) {
            return;
        }
        // The community is never checked, so any community gets an answer. An SNMP agent drops
        // requests whose community it does not hold.
        PDU response = (PDU) request.clone();
        response.setType(PDU.RESPONSE);
        response.setErrorStatus(PDU.noError);
        response.setErrorIndex(0);
        for (VariableBinding varBind : response.getVariableBindings()) {
            varBind.setVariable(values.getOrDefault(varBind.getOid(), Null.noSuchInstance));
        }
        try {
            event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(), event.getSecurityModel(),
                    event.getSecurityName(), event.getSecurityLevel(), response, event.getMaxSizeResponsePDU(),
                    event.getStateReference(), new StatusInformation());
        } catch (MessageException e) {
            System.err.println("device: could not answer: " + e.getMessage());
        }
        event.setProcessed(true);
    }

    @Override
    public void close() throws IOException {
        snmp.close();
    }

    /** Arguments: UDP port, data file. Serves until stopped. */
    public static void main(String[] args) throws Exception {
        Properties data = new Properties();
        try (Reader reader = Files.newBufferedReader(Path.of(args[1]))) {
            data.load(reader);
        }
        new TemperatureMonitor(Integer.parseInt(args[0]), data);
        System.out.println("Temperature monitor stand-in serving " + args[1] + " on udp:127.0.0.1/" + args[0]);
        Thread.currentThread().join();
    }
}
