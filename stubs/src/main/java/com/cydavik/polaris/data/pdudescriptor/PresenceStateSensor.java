// Stand-in for the host platform's API: a sensor that tells whether something, such as water, is present.
package com.cydavik.polaris.data.pdudescriptor;

public class PresenceStateSensor extends StateSensor {
}
