// Stand-in for the host platform's API: the environmental probes of a unit.
package com.cydavik.polaris.data.pdudescriptor;

import java.util.ArrayList;
import java.util.List;

public class EnvironmentalProbes {

    private final List<EnvironmentalProbe> environmentalProbe = new ArrayList<>();

    public List<EnvironmentalProbe> getEnvironmentalProbe() {
        return environmentalProbe;
    }

    public void addEnvironmentalProbe(EnvironmentalProbe probe) {
        environmentalProbe.add(probe);
    }

    public int getEnvironmentalProbeCount() {
        return environmentalProbe.size();
    }
}
