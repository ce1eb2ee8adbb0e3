// Stand-in for the host platform's API: the device itself in a PDU descriptor.
package com.cydavik.polaris.data.pdudescriptor;

import com.cydavik.polaris.data.pdudescriptor.types.OperationalStatusTypes;

import java.util.List;

public class Unit {

    private String ipAddress;
    private OperationalStatusTypes operationalStatus;
    private String manufacturer;
    private String model;
    private boolean isDefaultModel;
    private List<Property> property;
    private String contact;
    private String name;
    private String location;

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public OperationalStatusTypes getOperationalStatus() {
        return operationalStatus;
    }

    public void setOperationalStatus(OperationalStatusTypes operationalStatus) {
        this.operationalStatus = operationalStatus;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public boolean isIsDefaultModel() {
        return isDefaultModel;
    }

    public void setIsDefaultModel(boolean isDefaultModel) {
        this.isDefaultModel = isDefaultModel;
    }

    public List<Property> getProperty() {
        return property;
    }

    public void setProperty(List<Property> property) {
        this.property = property;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
