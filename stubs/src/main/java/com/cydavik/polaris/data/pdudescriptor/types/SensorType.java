// Stand-in for the host platform's API: the kind of a two-state sensor.
package com.cydavik.polaris.data.pdudescriptor.types;

public enum SensorType { PRESENCE, SWITCH }
