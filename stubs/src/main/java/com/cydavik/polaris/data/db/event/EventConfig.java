// Stand-in for the host platform's API: the configuration of a kind of event.
package com.cydavik.polaris.data.db.event;

public class EventConfig {
}
