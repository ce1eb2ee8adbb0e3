// Stand-in for the host platform's API: what the host calls to poll a device.
package com.cydavik.polaris.plugins.pdu.core;

import com.cydavik.polaris.plugins.pdu.api.data.Identity;
import com.cydavik.polaris.plugins.pdu.api.data.PollResults;

public abstract class AbstractPduPoller {

    public abstract PollResults doPoll(Identity target);

    public abstract PollResults doReadingsOnlyPoll(Identity target);
}
