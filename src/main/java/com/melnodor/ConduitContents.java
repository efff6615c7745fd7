/*
 * Holds a conduit size array and a value array through plain accessors; both start null and are
 * kept and returned as the same array objects.
 */
package com.melnodor;

public class ConduitContents {
    String[] sizeArray;
    String[] valueArray;


    public String[] getConduitSizeArray() {
        return sizeArray;
    }

    public String[] getConduitValueArray() {
        return valueArray;
    }

    public void setConduitSizeArray(String[] sizeArray) {
        this.sizeArray = sizeArray;
    }

    public void setConduitValueArray(String[] valueArray) {
        this.valueArray = valueArray;
    }
}
