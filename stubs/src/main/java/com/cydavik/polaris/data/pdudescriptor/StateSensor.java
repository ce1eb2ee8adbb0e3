// Stand-in for the host platform's API: what the two-state sensors of a probe have in common.
package com.cydavik.polaris.data.pdudescriptor;

import com.cydavik.polaris.data.pdudescriptor.types.SensorStateType;
import com.cydavik.polaris.data.pdudescriptor.types.SensorType;

public abstract class StateSensor {

    private SensorType type;
    private SensorStateType state;
    private boolean available;

    public SensorType getType() {
        return type;
    }

    public void setType(SensorType type) {
        this.type = type;
    }

    public SensorStateType getState() {
        return state;
    }

    public void setState(SensorStateType state) {
        this.state = state;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
