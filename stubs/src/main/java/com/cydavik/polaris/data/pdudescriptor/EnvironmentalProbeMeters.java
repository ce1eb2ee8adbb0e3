// Stand-in for the host platform's API: the meters of an environmental probe.
package com.cydavik.polaris.data.pdudescriptor;

public class EnvironmentalProbeMeters {

    private TemperatureMeter temperatureMeter;

    public TemperatureMeter getTemperatureMeter() {
        return temperatureMeter;
    }

    public void setTemperatureMeter(TemperatureMeter temperatureMeter) {
        this.temperatureMeter = temperatureMeter;
    }
}
