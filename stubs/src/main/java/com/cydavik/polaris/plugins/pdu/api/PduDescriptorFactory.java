// Stand-in for the host platform's API: parses static PDU descriptor XML (the unit, and each
// environmental probe's ordinal) and caches it per model name.
package com.cydavik.polaris.plugins.pdu.api;

import com.cydavik.polaris.data.pdudescriptor.EnvironmentalProbe;
import com.cydavik.polaris.data.pdudescriptor.EnvironmentalProbes;
import com.cydavik.polaris.data.pdudescriptor.PduDescriptor;
import com.cydavik.polaris.data.pdudescriptor.Unit;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PduDescriptorFactory {

    private final Map<String, Element> descriptorsByModel = new ConcurrentHashMap<>();

    /** Returns a new descriptor built from the cached XML, or null when the model has none cached. */
    public PduDescriptor getCachedStaticPduDescriptor(String model) {
        Element root = descriptorsByModel.get(model);
        return root == null ? null : toDescriptor(root);
    }

    /** Parses the descriptor XML, caches it under the model name and returns a new descriptor; null if it can't be parsed. */
    public PduDescriptor updateStaticPduDescriptorCacheFromStream(String model, InputStream xml) {
        try (xml) {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml).getDocumentElement();
            Element unit = (Element) root.getElementsByTagName("unit").item(0);
            if (unit == null) {
                return null;
            }
            descriptorsByModel.put(model, root);
            return toDescriptor(root);
        } catch (Exception e) {
            return null;
        }
    }

    private static PduDescriptor toDescriptor(Element root) {
        Element unitElement = (Element) root.getElementsByTagName("unit").item(0);
        Unit unit = new Unit();
        unit.setManufacturer(text(unitElement, "manufacturer"));
        unit.setModel(text(unitElement, "model"));
        unit.setIsDefaultModel(Boolean.parseBoolean(text(unitElement, "isDefaultModel")));
        PduDescriptor descriptor = new PduDescriptor();
        descriptor.setUnit(unit);
        NodeList probes = root.getElementsByTagName("environmentalProbe");
        if (probes.getLength() > 0) {
            EnvironmentalProbes environmentalProbes = new EnvironmentalProbes();
            for (int i = 0; i < probes.getLength(); i++) {
                EnvironmentalProbe probe = new EnvironmentalProbe();
                probe.setOrdinal(Integer.parseInt(text((Element) probes.item(i), "ordinal")));
                environmentalProbes.addEnvironmentalProbe(probe);
            }
            descriptor.setEnvironmentalProbes(environmentalProbes);
        }
        return descriptor;
    }

    private static String text(Element parent, String name) {
        Node node = parent.getElementsByTagName(name).item(0);
        return node == null ? null : node.getTextContent().trim();
    }
}
