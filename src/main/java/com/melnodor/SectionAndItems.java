/*
 * Pairs a display label with a row type for the checklist list, and the type decides which layout
 * and holder the adapter uses. Both values can be changed later through the setters.
 */
package com.melnodor;

public class SectionAndItems {

    private String mName;
    private int mType;
    /**
     * These also serve as RecyclerView view types.
     */
    public static final int SECTION_HEADER_TYPE = 0;
    public static final int LABEL_AND_SWITCH_TYPE = 1;
    public static final int TEXT_FIELD_TYPE = 2;

    public SectionAndItems(String name, int type) {
        mName = name;
        mType = type;
    }


    public String getName() {
        return mName;
    }

    public int getType() {
        return mType;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setType(int type) {
        mType = type;
    }
}
