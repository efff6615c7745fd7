package com.melnodor;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the fixed checklist. Type 0 is a section header, 1 a yes/no switch row and 2 a free-entry
 * text row; BranchSectionRowAdapter picks its view holder by this type.
 */
public class BranchSectionAndItemData {
    public static List<SectionAndItems> getData() {
        // Order matters. The adapter stores each answer under its list position minus one, so the
        // first item ("Poly line installed after conduit...") is key 0. Inserting or moving an
        // entry shifts every later key and changes which position gets text input.
        List<SectionAndItems> databaseValues = new ArrayList<>();

        databaseValues.add(new SectionAndItems("Category: Installation method", 0));
        databaseValues.add(new SectionAndItems("Poly line installed after conduit was installed", 1));
        databaseValues.add(new SectionAndItems("Poly line installed just prior to pulling in wire", 1));
        databaseValues.add(new SectionAndItems("Shop vac", 1));
        databaseValues.add(new SectionAndItems("1/8 Qwick rope 300' spl", 1));
        databaseValues.add(new SectionAndItems("1/4 Qwick rope (length)", 2));
        databaseValues.add(new SectionAndItems("Mule tape installed", 1));
        databaseValues.add(new SectionAndItems("Steel fish tape", 1));
        databaseValues.add(new SectionAndItems("Fiberglass fish tape", 1));
        databaseValues.add(new SectionAndItems("SelnoTix fish tape", 1));
        databaseValues.add(new SectionAndItems("Pushed in wire", 1));
        databaseValues.add(new SectionAndItems("3K puller", 1));
        // This entry is at position 12, which the adapter gives plain text input instead of
        // decimal input.
        databaseValues.add(new SectionAndItems("Other motorized puller (mfg/type)", 2));

        databaseValues.add(new SectionAndItems("Category: Accessories", 0));
        databaseValues.add(new SectionAndItems("Guide It", 1));
        databaseValues.add(new SectionAndItems("Grip It", 1));
        databaseValues.add(new SectionAndItems("Head made in the field", 1));

        databaseValues.add(new SectionAndItems("Category: Package / pay off equip", 0));
        databaseValues.add(new SectionAndItems("Laid on the floor", 1));
        databaseValues.add(new SectionAndItems("Laid on the floor stacked", 1));
        databaseValues.add(new SectionAndItems("Utility cart", 1));
        databaseValues.add(new SectionAndItems("Coilpak cart", 1));
        databaseValues.add(new SectionAndItems("Other", 2));
        databaseValues.add(new SectionAndItems("Can you rearrange the engineer plans to utilize barrels?", 1));
        databaseValues.add(new SectionAndItems("Did you use barrels?", 1));
        databaseValues.add(new SectionAndItems("Did you use 1/C CoilPAKs?", 1));
        databaseValues.add(new SectionAndItems("Did you use 2/C CoilPAKs?", 1));
        databaseValues.add(new SectionAndItems("Did you use 3/C CoilPAKs?", 1));
        databaseValues.add(new SectionAndItems("Hand truck", 1));
        databaseValues.add(new SectionAndItems("Tripod", 1));
        databaseValues.add(new SectionAndItems("Paralleled spools", 1));
        databaseValues.add(new SectionAndItems("Speed pulls", 1));
        databaseValues.add(new SectionAndItems("500' spools", 1));
        databaseValues.add(new SectionAndItems("2500' spools", 1));
        databaseValues.add(new SectionAndItems("Dispenser (mfg/type)", 2));

        databaseValues.add(new SectionAndItems("Category: Installation time", 0));
        // These fields sit at positions 36 to 39 and so take decimal numbers.
        databaseValues.add(new SectionAndItems("Est # of people used", 2));
        databaseValues.add(new SectionAndItems("Est # of Feet of 1/C installed per day", 2));
        databaseValues.add(new SectionAndItems("Actual # of people used (input)", 2));
        databaseValues.add(new SectionAndItems("Actual # of feet of 1/C installed per day", 2));


        return databaseValues;
    }
}
