/*
 * Builds the checklist that a RecyclerView adapter shows, as one flat list in display order mixing
 * section headers, yes/no switch rows and text-entry rows. Each entry pairs its label with one of
 * the three type constants of SectionAndItems, and the adapter uses that constant as its view type
 * to choose a layout and holder. Order matters beyond display, because the adapter stores each
 * answer under the row's position minus one and picks the plain-text keyboard by a fixed position.
 * Every call builds a new list.
 */
package com.melnodor;

import java.util.ArrayList;
import java.util.List;

public class FeederSectionAndItemData {

    /**
     * Returns a new mutable list of 61 entries on every call, so a caller can change its copy
     * without affecting later calls; nothing is cached.
     */
    public static List<SectionAndItems> getData() {

        List<SectionAndItems> items = new ArrayList<>();
        // Index 0 is a header, so its answer key in the adapter is -1 and the first answerable
        // row, Poly line at index 1, is stored under key 0.
        items.add(new SectionAndItems("Category: Strings / Ropes", SectionAndItems.SECTION_HEADER_TYPE));
        // Once bound, a switch row's answer is held in the adapter's map as "YES" or "NO", and
        // this label is shown beside the switch.
        items.add(new SectionAndItems("Poly line installed", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        // A text row shows its label as the field hint; every text row except index 21 opens a
        // numeric keyboard that allows decimals, so a length such as 120.5 can be typed.
        items.add(new SectionAndItems("Mule tape installed (length)", SectionAndItems.TEXT_FIELD_TYPE));
        items.add(new SectionAndItems("1/8\" Qwick rope  300' used to pull in 9/16 Qwick rope", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("1/4\" Qwick rope used on wire pull (length)", SectionAndItems.TEXT_FIELD_TYPE));
        items.add(new SectionAndItems("9/16\" Qwick rope in trash can used on wire pull (length)",SectionAndItems.TEXT_FIELD_TYPE));
        items.add(new SectionAndItems("Joined additional rope with a solid clevis", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("7/8\" double braided composite rope (length)", SectionAndItems.TEXT_FIELD_TYPE));
        // Headers sit at indices 0, 8, 14, 31, 39 and 56, so answer keys -1, 7, 13, 30, 38 and 55
        // are never written by the adapter's holders, and the stored answers are not contiguous.
        items.add(new SectionAndItems("Category: Clevis', slide It repair tape", SectionAndItems.SECTION_HEADER_TYPE));
        items.add(new SectionAndItems("1 1/4\" swivel clevis", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("1 5/8\" swivel clevis", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Allen wrench / key set", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Slide It / black jacket (Input number used)", SectionAndItems.TEXT_FIELD_TYPE));
        items.add(new SectionAndItems("UL listed jacket and 600V insulation repair tape", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Category: Wire pullers, triggers, cords, generator", SectionAndItems.SECTION_HEADER_TYPE));
        items.add(new SectionAndItems("3k Wire Puller", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("6k Wire Puller", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Spare 1680-20 Milwaukee Super Hole Hawg Drill", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Small 3k conduit adapters 1\"- 4\"", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Stick of 3\" GRC to extend wire puller 10'", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("10k Wire Puller", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        // This entry must stay at index 21, because the adapter hard-codes that position to get a
        // plain-text keyboard without suggestions. Adding or removing any entry above it moves
        // this field, and the text keyboard then goes to whatever entry lands at 21.
        items.add(new SectionAndItems("Other mfg tugger (Input type)", SectionAndItems.TEXT_FIELD_TYPE));
        items.add(new SectionAndItems("5\" conduit adapter", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("6\" conduit adapter", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Generator (input watts)", SectionAndItems.TEXT_FIELD_TYPE));
        items.add(new SectionAndItems("12 awg cord 50' max", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("10 awg cord 100' max", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Triggers (set includes 3 remote units)", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Additional remote units (Input number)", SectionAndItems.TEXT_FIELD_TYPE));
        items.add(new SectionAndItems("Feeder", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Feeder adapter for triggers", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Category: Reel or Wire ordered as..", SectionAndItems.SECTION_HEADER_TYPE));
        items.add(new SectionAndItems("Colors", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Paralleled", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Parallel includes GW", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Heads", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Heads on both ends", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Stacked", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("# of stacks on one reel", SectionAndItems.TEXT_FIELD_TYPE));
        items.add(new SectionAndItems("Category: Pay off systems", SectionAndItems.SECTION_HEADER_TYPE));
        items.add(new SectionAndItems("A Frame 10k lb", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("A Frame 6' x 6'", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("A Frame 4' x 4'", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("SIM reel 61\" (32\" width)", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("SIM reel 51\" (32\" width)", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("2\" GRC axle for GW", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("SIM Flange (2000#  and 34\" reel diameter max)", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("18V drill", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("3K Jax with 2\" GRC", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("6k Qwick Jax", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("10K Pro Jax with 18v drill", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("10K rated axle", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Cable Guide System", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Reusable grips, field installed", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Serving head, field installed", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        items.add(new SectionAndItems("Heat shrink caps used for pushing in wire", SectionAndItems.LABEL_AND_SWITCH_TYPE));
        // The last four rows, indices 57 to 60, are text fields with answer keys 56 to 59.
        items.add(new SectionAndItems("Category: Install time", SectionAndItems.SECTION_HEADER_TYPE));
        items.add(new SectionAndItems("Est # of people (input)", SectionAndItems.TEXT_FIELD_TYPE));
        items.add(new SectionAndItems("Est days to install (input)", SectionAndItems.TEXT_FIELD_TYPE));
        items.add(new SectionAndItems("Actual # of people (input)", SectionAndItems.TEXT_FIELD_TYPE));
        items.add(new SectionAndItems("Actual days to install (input)", SectionAndItems.TEXT_FIELD_TYPE));

        // The adapter keeps a reference to the list it is given and reads entries by position, so
        // entries must stay in this order for the answer keys to line up.
        return items;
    }

}
