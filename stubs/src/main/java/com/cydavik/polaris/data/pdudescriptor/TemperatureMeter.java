// Stand-in for the host platform's API: a temperature meter and its readings.
package com.cydavik.polaris.data.pdudescriptor;

import java.util.ArrayList;
import java.util.List;

public class TemperatureMeter {

    private boolean available;
    private int decimalDigits;
    private final List<ReadingValue> readingValues = new ArrayList<>();

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public int getDecimalDigits() {
        return decimalDigits;
    }

    public void setDecimalDigits(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    public List<ReadingValue> getReadingValues() {
        return readingValues;
    }

    public void addReadingValues(ReadingValue readingValue) {
        readingValues.add(readingValue);
    }
}
