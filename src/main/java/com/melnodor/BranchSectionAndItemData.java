/*
 * Builds the branch wire checklist as an ordered list of SectionAndItems: four section headers,
 * each followed by its questions as switch rows or text-field rows. The order matters, because
 * BranchSectionRowAdapter keys every stored answer by list position minus one and picks free-text
 * or number input for a field by its absolute position.
 */
package com.melnodor;

import java.util.ArrayList;
import java.util.List;

public class BranchSectionAndItemData {
    /**
     * Returns a new list on every call, 40 entries in all, so a caller may change it without
     * affecting later calls.
     */
    public static List<SectionAndItems> getData() {
        List<SectionAndItems> items = new ArrayList<>();

        // Position 0: headers store no answer, and the first question at position 1 is kept under
        // key 0.
        items.add(new SectionAndItems("Category: Installation method", SectionAndItems.SECTION_HEADER_TYPE));
        items.add(new SectionAndItems("Poly line installed after conduit was installed", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Poly line installed just prior to pulling in wire", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Shop vac", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("1/8 Qwick rope 300' spl", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        // Position 5: a text field that is not among the three free-text positions, so it takes
        // decimal numbers.
        items.add(new SectionAndItems("1/4 Qwick rope (length)", SectionAndItems.TEXT_FIELD_TYPE));
        items.add(new SectionAndItems("Mule tape installed", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Steel fish tape", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Fiberglass fish tape", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("SelnoTix fish tape", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Pushed in wire", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("3K puller", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        // Position 12, the first of the three fields the adapter opens to free text.
        items.add(new SectionAndItems("Other motorized puller (mfg/type)", SectionAndItems.TEXT_FIELD_TYPE));

        // Position 13; header slots still count, so key 12 stays unused and the next question at
        // position 14 uses key 13.
        items.add(new SectionAndItems("Category: Accessories", SectionAndItems.SECTION_HEADER_TYPE));
        items.add(new SectionAndItems("Guide It", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Grip It", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Head made in the field", SectionAndItems.LABEL_AND_SWITCH_TYPE));

        // Position 17; the switch rows below run from 18 to 33, apart from the text field at 22.
        items.add(new SectionAndItems("Category: Package / pay off equip", SectionAndItems.SECTION_HEADER_TYPE));
        items.add(new SectionAndItems("Laid on the floor", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Laid on the floor stacked", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Utility cart", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Coilpak cart", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        // Position 22, the second free-text field, stored under key 21.
        items.add(new SectionAndItems("Other", SectionAndItems.TEXT_FIELD_TYPE));
        items.add(new SectionAndItems("Can you rearrange the engineer plans to utilize barrels?", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Did you use barrels?", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Did you use 1/C CoilPAKs?", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Did you use 2/C CoilPAKs?", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Did you use 3/C CoilPAKs?", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Hand truck", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Tripod", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Paralleled spools", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Speed pulls", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("500' spools", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("2500' spools", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        // Position 34, the third free-text field; adding or removing any row above it shifts it
        // off the position the adapter checks and turns it into a number field.
        items.add(new SectionAndItems("Dispenser (mfg/type)", SectionAndItems.TEXT_FIELD_TYPE));

        // Position 35; the four fields after it, at 36 to 39, take decimal numbers.
        items.add(new SectionAndItems("Category: Installation time", SectionAndItems.SECTION_HEADER_TYPE));
        items.add(new SectionAndItems("Est # of people used", SectionAndItems.TEXT_FIELD_TYPE));
        items.add(new SectionAndItems("Est # of Feet of 1/C installed per day", SectionAndItems.TEXT_FIELD_TYPE));
        items.add(new SectionAndItems("Actual # of people used (input)", SectionAndItems.TEXT_FIELD_TYPE));
        items.add(new SectionAndItems("Actual # of feet of 1/C installed per day", SectionAndItems.TEXT_FIELD_TYPE));


        return items;
    }
}
