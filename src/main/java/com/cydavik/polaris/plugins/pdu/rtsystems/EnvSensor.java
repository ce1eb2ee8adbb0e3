/*
 * Holds one environmental sensor reading as plain mutable fields that EnvSensorCollector fills:
 * type, index, name, integer value, status and read time. Nothing is validated and any field can
 * stay null. The collector decides which sensors to keep by checking the value for temperature
 * sensors and the name for flood and contact sensors.
 */
package com.cydavik.polaris.plugins.pdu.rtsystems;

import java.util.Date;

/**
 * Helper class used to store environmental sensor data
 */
public class EnvSensor {
    private String sensorName;
    /**
     * The sensor's index within its type range, which the collector also uses as an OID arc; for
     * example, 4 for a temperature sensor or 11 for a flood sensor.
     */
    private Integer sensorIdentifier;
    private RTSystemConstants.Sensor_Type sensorType;
    private Integer sensorValue;
    private Integer sensorStatus;
    /**
     * Set from the local clock when the collector builds the object, not from a device timestamp.
     */
    private Date readingTime;

    public void setReadingTime(Date readingTime) {
        this.readingTime = readingTime;
    }

    public Date getReadingTime() {
        return readingTime;
    }

    public String getSensorName() {
        return sensorName;
    }

    public void setSensorName(String sensorName) {
        this.sensorName = sensorName;
    }

    public Integer getIdentifier() {
        return sensorIdentifier;
    }

    public void setIdentifier(Integer sensorId) {
        this.sensorIdentifier = sensorId;
    }

    public Integer getSensorStatus() {
        return sensorStatus;
    }

    public void setSensorStatus(Integer sensorStat) {
        this.sensorStatus = sensorStat;
    }

    public RTSystemConstants.Sensor_Type getSensorType() {
        return sensorType;
    }

    public void setSensorType(RTSystemConstants.Sensor_Type sensorType) {
        this.sensorType = sensorType;
    }

    public Integer getSensorValue() {
        return sensorValue;
    }

    public void setSensorValue(Integer sensorValue) {
        this.sensorValue = sensorValue;
    }


}
