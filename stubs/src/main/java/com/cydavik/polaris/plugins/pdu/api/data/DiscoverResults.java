// Stand-in for the host platform's API: what discovery found out about a device.
package com.cydavik.polaris.plugins.pdu.api.data;

import com.cydavik.polaris.data.pdudescriptor.types.OperationalStatusTypes;

public class DiscoverResults {

    private final Constants.DiscoverStatusEnum status;
    private final boolean supported;
    private final String modelName;
    private final OperationalStatusTypes operationalStatus;

    public DiscoverResults(Constants.DiscoverStatusEnum status, boolean supported, String modelName,
            OperationalStatusTypes operationalStatus) {
        this.status = status;
        this.supported = supported;
        this.modelName = modelName;
        this.operationalStatus = operationalStatus;
    }

    public Constants.DiscoverStatusEnum getStatus() {
        return status;
    }

    public boolean isSupported() {
        return supported;
    }

    public String getModelName() {
        return modelName;
    }

    public OperationalStatusTypes getOperationalStatus() {
        return operationalStatus;
    }
}
