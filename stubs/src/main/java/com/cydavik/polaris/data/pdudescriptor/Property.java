// Stand-in for the host platform's API: a named value of a unit.
package com.cydavik.polaris.data.pdudescriptor;

public class Property {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
