// Stand-in for the host platform: does the host's part for one device and prints what the plugin returns.
// Arguments: device IP address, SNMP community [, trap port, seconds to receive traps].
package host;

import com.cydavik.polaris.data.db.event.Event;
import com.cydavik.polaris.data.pdudescriptor.EnvironmentalProbe;
import com.cydavik.polaris.data.pdudescriptor.EnvironmentalProbeSensors;
import com.cydavik.polaris.data.pdudescriptor.PduDescriptor;
import com.cydavik.polaris.data.pdudescriptor.Property;
import com.cydavik.polaris.data.pdudescriptor.StateSensor;
import com.cydavik.polaris.data.pdudescriptor.Unit;
import com.cydavik.polaris.plugins.pdu.api.AbstractAccountFactory;
import com.cydavik.polaris.plugins.pdu.api.AbstractIdentityFactory;
import com.cydavik.polaris.plugins.pdu.api.AccountFactory;
import com.cydavik.polaris.plugins.pdu.api.data.Constants;
import com.cydavik.polaris.plugins.pdu.api.data.Credentials;
import com.cydavik.polaris.plugins.pdu.api.data.DiscoverResults;
import com.cydavik.polaris.plugins.pdu.api.data.Identity;
import com.cydavik.polaris.plugins.pdu.api.data.PollResults;
import com.cydavik.polaris.plugins.pdu.rtsystems.Activator;
import com.cydavik.polaris.plugins.pdu.rtsystems.Discovery;
import com.cydavik.polaris.plugins.pdu.rtsystems.Poller;
import com.cydavik.polaris.plugins.pdu.rtsystems.Trap;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.Snmp;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class PluginHost {

    public static void main(String[] args) throws Exception {
        Activator activator = new Activator();
        // The OSGi framework always calls start and stop with the bundle's BundleContext, but this
        // host passes null to both, so the activator gets no context here.
        activator.start(null);
        Identity identity = new Identity(1);
        AbstractIdentityFactory.getInstance().setIpAddress(identity, args[0]);
        AbstractAccountFactory.getInstance().setCredentials(AccountFactory.AccountType.SNMP, identity, new Credentials(args[1]));

        DiscoverResults discovered = new Discovery().discover(identity, null);
        System.out.println("Discovery: " + discovered.getStatus() + ", model " + discovered.getModelName()
                + ", operational status " + discovered.getOperationalStatus());
        if (discovered.getStatus() == Constants.DiscoverStatusEnum.Success) {
            AbstractIdentityFactory.getInstance().setModelName(identity, discovered.getModelName());
            print(new Poller().doPoll(identity));
        }
        if (args.length > 2) {
            receiveTraps(identity, Integer.parseInt(args[2]), Integer.parseInt(args.length > 3 ? args[3] : "60"));
        }
        activator.stop(null);
    }

    private static void print(PollResults results) {
        System.out.println("Poll: " + results.getPollStatus());
        PduDescriptor descriptor = results.getPduDescriptor();
        if (descriptor == null) {
            return;
        }
        Unit unit = descriptor.getUnit();
        System.out.println("Unit: name " + unit.getName() + ", contact " + unit.getContact() + ", location "
                + unit.getLocation() + ", model " + unit.getModel() + ", operational status " + unit.getOperationalStatus());
        if (unit.getProperty() != null) {
            for (Property property : unit.getProperty()) {
                System.out.println("  property " + property.getName() + " = " + property.getValue());
            }
        }
        if (descriptor.getEnvironmentalProbes() == null) {
            return;
        }
        for (EnvironmentalProbe probe : descriptor.getEnvironmentalProbes().getEnvironmentalProbe()) {
            String reading;
            EnvironmentalProbeSensors sensors = probe.getSensors();
            if (probe.getMeters() != null) {
                reading = "temperature " + probe.getMeters().getTemperatureMeter().getReadingValues().get(0).getValue();
            } else if (sensors != null && sensors.getWaterSensor() != null) {
                reading = "flood " + state(sensors.getWaterSensor());
            } else if (sensors != null && sensors.getContactClosureSensor() != null) {
                reading = "contact " + state(sensors.getContactClosureSensor());
            } else {
                reading = "no reading";
            }
            System.out.println("  probe " + probe.getOrdinal() + ": " + probe.getName() + " (label " + probe.getLabel() + "), " + reading);
        }
    }

    private static String state(StateSensor sensor) {
        return sensor.getState() + (sensor.isAvailable() ? ", available" : ", unavailable");
    }

    private static void receiveTraps(Identity identity, int port, int seconds) throws Exception {
        Trap trap = new Trap();
        Snmp receiver = new Snmp(new DefaultUdpTransportMapping(new UdpAddress("0.0.0.0/" + port)));
        receiver.addCommandResponder(new CommandResponder() {
            @Override
            public <A extends Address> void processPdu(CommandResponderEvent<A> received) {
                try {
                    Event event = trap.trapToEvent(identity, received.getPDU());
                    System.out.println(event == null ? "Trap discarded"
                            : "Event: trap OID " + event.getTrapOid() + ", PDU " + event.getPduId() + ", source "
                                    + event.getSource() + ", created " + event.getCreatedAt());
                } catch (Exception e) {
                    System.out.println("Trap rejected: " + e);
                }
            }
        });
        receiver.listen();
        System.out.println("Receiving traps on udp port " + port + " for " + seconds + " s");
        Thread.sleep(seconds * 1000L);
        receiver.close();
    }
}
