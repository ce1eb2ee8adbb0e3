// Stand-in for the host platform's API: the outcome of one poll and the descriptor it filled.
package com.cydavik.polaris.plugins.pdu.api.data;

import com.cydavik.polaris.data.pdudescriptor.PduDescriptor;

public class PollResults {

    private Constants.PollStatusEnum pollStatus;
    private PduDescriptor pduDescriptor;

    public Constants.PollStatusEnum getPollStatus() {
        return pollStatus;
    }

    public void setPollStatus(Constants.PollStatusEnum pollStatus) {
        this.pollStatus = pollStatus;
    }

    public PduDescriptor getPduDescriptor() {
        return pduDescriptor;
    }

    public void setPduDescriptor(PduDescriptor pduDescriptor) {
        this.pduDescriptor = pduDescriptor;
    }
}
