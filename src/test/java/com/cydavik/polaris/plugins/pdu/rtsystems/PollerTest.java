/*
 * Polls monitors on loopback and checks the descriptor built from their answers: unit fields, the
 * model property, and which environmental probes appear, with their labels, names, readings and
 * sensor states. Each test registers a model name, which polling needs. One test seeds the
 * descriptor cache to show how live values fill a static descriptor's probes.
 */
package com.cydavik.polaris.plugins.pdu.rtsystems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.cydavik.polaris.data.pdudescriptor.EnvironmentalProbe;
import com.cydavik.polaris.data.pdudescriptor.PduDescriptor;
import com.cydavik.polaris.data.pdudescriptor.Unit;
import com.cydavik.polaris.data.pdudescriptor.types.OperationalStatusTypes;
import com.cydavik.polaris.data.pdudescriptor.types.SensorStateType;
import com.cydavik.polaris.plugins.pdu.api.AbstractAccountFactory;
import com.cydavik.polaris.plugins.pdu.api.AbstractPduDescriptorFactory;
import com.cydavik.polaris.plugins.pdu.api.AccountFactory;
import com.cydavik.polaris.plugins.pdu.api.data.Constants.PollStatusEnum;
import com.cydavik.polaris.plugins.pdu.api.data.PollResults;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class PollerTest extends DeviceTestBase {

    @Test
    void pollsATm3() throws Exception {
        // The test expects probe labels to follow the number after RT + "2.3." in the name and
        // state OIDs. Probes 9 and 11 become water sensors and 13 and 14 contact closures, with
        // state 0 read as NORMAL and 1 as ALARM. The reading 22 pairs with the name "Inlet" as
        // probe 1, with value 22.0. The -20 reading and the lone state at 2.3.15.3.0 are expected
        // to give no probe.
        register(device("RT Systems TM3",
                RT + "2.1.1.0", "22", RT + "2.3.2.1.0", "Inlet",
                RT + "2.1.2.0", "-20", RT + "2.3.4.1.0", "Disconnected",
                RT + "2.3.9.3.0", "0", RT + "2.3.9.1.0", "Floor",
                RT + "2.3.11.3.0", "1", RT + "2.3.11.1.0", "Drain",
                RT + "2.3.13.3.0", "0", RT + "2.3.13.1.0", "Front door",
                RT + "2.3.14.3.0", "1", RT + "2.3.14.1.0", "Rear door",
                RT + "2.3.15.3.0", "1"), "RT Systems TM3");

        PollResults results = new Poller().doPoll(identity);

        assertEquals(PollStatusEnum.Success, results.getPollStatus());
        Unit unit = results.getPduDescriptor().getUnit();
        // The five unit fields are joined into one string so that a single failing assertion shows
        // them all.
        assertEquals("tm-1 ops@example.com Room 1 RT Systems TM3 OK", unit.getName() + " " + unit.getContact() + " "
                + unit.getLocation() + " " + unit.getModel() + " " + unit.getOperationalStatus());
        assertEquals("SNMP.ModelName", unit.getProperty().get(0).getName());
        assertEquals("RT Systems TM3", unit.getProperty().get(0).getValue());
        List<EnvironmentalProbe> probes = probes(results.getPduDescriptor());
        assertEquals(List.of("1", "9", "11", "13", "14"), labels(probes));
        assertEquals("Inlet", probes.get(0).getName());
        assertEquals(22.0, probes.get(0).getMeters().getTemperatureMeter().getReadingValues().get(0).getValue());
        assertEquals(SensorStateType.NORMAL, probes.get(1).getSensors().getWaterSensor().getState());
        assertEquals(SensorStateType.ALARM, probes.get(2).getSensors().getWaterSensor().getState());
        assertEquals(SensorStateType.NORMAL, probes.get(3).getSensors().getContactClosureSensor().getState());
        assertEquals(SensorStateType.ALARM, probes.get(4).getSensors().getContactClosureSensor().getState());
    }

    @Test
    void tm2ReportsOnlyItsOwnSensors() throws Exception {
        // TM2 values sit under RT + "1.". The test expects only labels 4, 9, 13 and 20, so entries
        // 1, 11 and 21 give no probe even though they have values. Water state 2 is neither 0 nor
        // 1, and probe 9 is expected to be unavailable with a null state.
        register(device("RT Systems TM2",
                RT + "1.1.1.0", "25", RT + "1.3.2.1.0", "Not on a TM2",
                RT + "1.1.4.0", "23", RT + "1.3.8.1.0", "Air",
                RT + "1.3.9.3.0", "2", RT + "1.3.9.1.0", "Floor",
                RT + "1.3.11.3.0", "0", RT + "1.3.11.1.0", "Not on a TM2",
                RT + "1.3.13.3.0", "0", RT + "1.3.13.1.0", "Door",
                RT + "1.3.20.3.0", "1", RT + "1.3.20.1.0", "Hatch",
                RT + "1.3.21.3.0", "0", RT + "1.3.21.1.0", "Not on a TM2"), "RT Systems TM2");

        List<EnvironmentalProbe> probes = probes(new Poller().doPoll(identity).getPduDescriptor());

        assertEquals(List.of("4", "9", "13", "20"), labels(probes));
        assertFalse(probes.get(1).getSensors().getWaterSensor().isAvailable());
        assertNull(probes.get(1).getSensors().getWaterSensor().getState());
    }

    @Test
    void leavesADescriptorProbeWithoutASensorUnfilled() throws Exception {
        // Seeds the cache with a descriptor for model TM3-Doors that has two probes, with ordinals
        // 1 and 2. That model name is then registered, so the poll starts from this descriptor.
        AbstractPduDescriptorFactory.getInstance().updateStaticPduDescriptorCacheFromStream("TM3-Doors",
                new ByteArrayInputStream(("<pduDescriptor><unit><model>TM3-Doors</model></unit><environmentalProbes>"
                        + "<environmentalProbe><ordinal>1</ordinal></environmentalProbe>"
                        + "<environmentalProbe><ordinal>2</ordinal></environmentalProbe>"
                        + "</environmentalProbes></pduDescriptor>").getBytes(StandardCharsets.UTF_8)));
        register(device("RT Systems TM3", RT + "2.3.13.3.0", "1", RT + "2.3.13.1.0", "Front door"), "TM3-Doors");

        PollResults results = new Poller().doPoll(identity);

        assertEquals(PollStatusEnum.Success, results.getPollStatus());
        // Arrays.asList is used because List.of rejects null elements. The one live contact
        // closure, 13, fills the first descriptor probe; the second has nothing to fill it and
        // keeps a null label, yet the poll still succeeds.
        assertEquals(Arrays.asList("13", null), labels(probes(results.getPduDescriptor())));
    }

    @Test
    void reportsLostCommunicationOrFailsWithoutModelOrCredentials() throws Exception {
        // With no data, nothing answers on the port. The test expects a successful poll whose unit
        // reports LOSTCOMM, not a failed poll.
        register(null, "RT Systems TM3");
        PollResults results = new Poller().doPoll(identity);
        assertEquals(PollStatusEnum.Success, results.getPollStatus());
        assertEquals(OperationalStatusTypes.LOSTCOMM, results.getPduDescriptor().getUnit().getOperationalStatus());

        AbstractAccountFactory.getInstance().setCredentials(AccountFactory.AccountType.SNMP, identity, null);
        assertEquals(PollStatusEnum.Failed_NoCredentials, new Poller().doPoll(identity).getPollStatus());

        // register stores credentials again, but the null model name removes the stored model, so
        // this step leaves the missing model as the only cause of Failed.
        register(null, null);
        assertEquals(PollStatusEnum.Failed, new Poller().doPoll(identity).getPollStatus());
    }

    private static List<EnvironmentalProbe> probes(PduDescriptor descriptor) {
        return descriptor.getEnvironmentalProbes().getEnvironmentalProbe();
    }

    private static List<String> labels(List<EnvironmentalProbe> probes) {
        return probes.stream().map(EnvironmentalProbe::getLabel).collect(Collectors.toList());
    }
}
