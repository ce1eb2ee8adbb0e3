// Stand-in for the host platform's API: the state of a two-state sensor.
package com.cydavik.polaris.data.pdudescriptor.types;

public enum SensorStateType { NORMAL, ALARM }
