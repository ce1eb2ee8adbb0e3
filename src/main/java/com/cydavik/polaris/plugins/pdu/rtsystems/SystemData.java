/*
 * A plain mutable holder for the identifying text of one device: id, contact, name, location and
 * description. Every field starts null, and each setter stores its argument as given, with no
 * check, trimming or copying, so a getter returns null for any field that was never set.
 */
package com.cydavik.polaris.plugins.pdu.rtsystems;

/**
 * Helper class used to store the SNMP system group values of a device
 */
public class SystemData {
    private String sysId;
    private String sysContact;
    private String sysName;
    private String sysLocation;
    /**
     * Holds the normalized model name (TM2_MODEL or TM3_MODEL), not the raw sysDescr.
     */
    private String sysDescription;

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public String getSysContact() {
        return sysContact;
    }

    public void setSysContact(String sysContact) {
        this.sysContact = sysContact;
    }

    public String getSysName() {
        return sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    public String getSysLocation() {
        return sysLocation;
    }

    public void setSysLocation(String sysLocation) {
        this.sysLocation = sysLocation;
    }

    public String getSysDescription() {
        return sysDescription;
    }

    public void setSysDescription(String sysDescription) {
        this.sysDescription = sysDescription;
    }
}
