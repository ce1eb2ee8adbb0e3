// Stand-in for the host platform's API: a sensor on a dry contact that is open or closed.
package com.cydavik.polaris.data.pdudescriptor;

public class ContactClosureSensor extends StateSensor {
}
