// Stand-in for the host platform's API: the two-state sensors of an environmental probe.
package com.cydavik.polaris.data.pdudescriptor;

public class EnvironmentalProbeSensors {

    private PresenceStateSensor waterSensor;
    private ContactClosureSensor contactClosureSensor;

    public PresenceStateSensor getWaterSensor() {
        return waterSensor;
    }

    public void setWaterSensor(PresenceStateSensor waterSensor) {
        this.waterSensor = waterSensor;
    }

    public ContactClosureSensor getContactClosureSensor() {
        return contactClosureSensor;
    }

    public void setContactClosureSensor(ContactClosureSensor contactClosureSensor) {
        this.contactClosureSensor = contactClosureSensor;
    }
}
