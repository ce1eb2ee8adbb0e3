// Stand-in for the host platform's API: how the host sees a device's state.
package com.cydavik.polaris.data.pdudescriptor.types;

public enum OperationalStatusTypes { OK, NOAUTH, NOCONTACT, LOSTCOMM }
