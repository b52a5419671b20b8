package com.adobe.fre;

/**
 * Stand-in for the AIR runtime's Java API, which can't be had here: a value passed between
 * ActionScript and Java.
 */
public class FREObject {
    private final Object value;

    private FREObject(Object value) {
        this.value = value;
    }

    public static FREObject newObject(String value) {
        return new FREObject(value);
    }

    public static FREObject newObject(int value) {
        return new FREObject(value);
    }

    /**
     * Throws a ClassCastException when the value is not a number, as the runtime refuses it.
     */
    public int getAsInt() {
        return (Integer) value;
    }

    public String getAsString() {
        return (String) value;
    }
}
