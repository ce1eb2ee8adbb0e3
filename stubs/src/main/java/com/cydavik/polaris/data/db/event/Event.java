// Stand-in for the host platform's API: an event that the host stores for a device.
package com.cydavik.polaris.data.db.event;

import java.util.Date;

public class Event {

    private Date createdAt;
    private String trapOid;
    private Integer pduId;
    private int source;

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public String getTrapOid() {
        return trapOid;
    }

    public void setTrapOid(String trapOid) {
        this.trapOid = trapOid;
    }

    public Integer getPduId() {
        return pduId;
    }

    public void setPduId(Integer pduId) {
        this.pduId = pduId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
