// Stand-in for the host platform's API: what a poll reports of a device.
package com.cydavik.polaris.data.pdudescriptor;

import java.util.Date;

public class PduDescriptor {

    private Unit unit;
    private Date pollTime;
    private EnvironmentalProbes environmentalProbes;

    public Unit getUnit() {
        return unit;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    public Date getPollTime() {
        return pollTime;
    }

    public void setPollTime(Date pollTime) {
        this.pollTime = pollTime;
    }

    public EnvironmentalProbes getEnvironmentalProbes() {
        return environmentalProbes;
    }

    public void setEnvironmentalProbes(EnvironmentalProbes environmentalProbes) {
        this.environmentalProbes = environmentalProbes;
    }
}
