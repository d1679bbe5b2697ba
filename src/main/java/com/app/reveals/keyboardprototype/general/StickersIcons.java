/*
 * Holds the resource ids for one sticker pack as constant lists: the full-size images, a mini
 * image for each of them, and a short list of literal small integers. Each list is built from an
 * int array through Utility.initArrayList when the interface is first initialised. Because
 * interface fields are implicitly public static final, any class can read them as
 * StickersIcons.id1005, id1005Mini or id1005Freemium. The final modifier fixes only the reference,
 * so the ArrayList it points to is one mutable object that every reader shares.
 */
package com.app.reveals.keyboardprototype.general;

import com.app.reveals.R;
import com.app.reveals.keyboardprototype.utils.Utility;

import java.util.ArrayList;

/**
 * Declares no methods and exists only to carry the lists below; a class that implements it can
 * also name the fields without the StickersIcons prefix.
 */
public interface StickersIcons {

    /**
     * Holds 77 full-size ids: stickers 001 to 018, then 083, then 019 to 076. Because 083 is
     * placed after 018, a sticker's number equals its position plus one only up to index 17. Index
     * 18 holds sticker 083, index 19 holds sticker 019, and the last entry, sticker 076, sits at
     * index 76. Code that finds a sticker by position must count from this order, not from the
     * number in its resource name.
     */
    ArrayList<Integer> id1005 = Utility.initArrayList(new int[]{
            R.mipmap.fer_alo_pack_001_sticker_001,
            R.mipmap.fer_alo_pack_001_sticker_002,
            R.mipmap.fer_alo_pack_001_sticker_003,
            R.mipmap.fer_alo_pack_001_sticker_004,
            R.mipmap.fer_alo_pack_001_sticker_005,
            R.mipmap.fer_alo_pack_001_sticker_006,
            R.mipmap.fer_alo_pack_001_sticker_007,
            R.mipmap.fer_alo_pack_001_sticker_008,
            R.mipmap.fer_alo_pack_001_sticker_009,
            R.mipmap.fer_alo_pack_001_sticker_010,
            R.mipmap.fer_alo_pack_001_sticker_011,
            R.mipmap.fer_alo_pack_001_sticker_012,
            R.mipmap.fer_alo_pack_001_sticker_013,
            R.mipmap.fer_alo_pack_001_sticker_014,
            R.mipmap.fer_alo_pack_001_sticker_015,
            R.mipmap.fer_alo_pack_001_sticker_016,
            R.mipmap.fer_alo_pack_001_sticker_017,
            R.mipmap.fer_alo_pack_001_sticker_018,
            R.mipmap.fer_alo_pack_001_sticker_083,
            R.mipmap.fer_alo_pack_001_sticker_019,
            R.mipmap.fer_alo_pack_001_sticker_020,
            R.mipmap.fer_alo_pack_001_sticker_021,
            R.mipmap.fer_alo_pack_001_sticker_022,
            R.mipmap.fer_alo_pack_001_sticker_023,
            R.mipmap.fer_alo_pack_001_sticker_024,
            R.mipmap.fer_alo_pack_001_sticker_025,
            R.mipmap.fer_alo_pack_001_sticker_026,
            R.mipmap.fer_alo_pack_001_sticker_027,
            R.mipmap.fer_alo_pack_001_sticker_028,
            R.mipmap.fer_alo_pack_001_sticker_029,
            R.mipmap.fer_alo_pack_001_sticker_030,
            R.mipmap.fer_alo_pack_001_sticker_031,
            R.mipmap.fer_alo_pack_001_sticker_032,
            R.mipmap.fer_alo_pack_001_sticker_033,
            R.mipmap.fer_alo_pack_001_sticker_034,
            R.mipmap.fer_alo_pack_001_sticker_035,
            R.mipmap.fer_alo_pack_001_sticker_036,
            R.mipmap.fer_alo_pack_001_sticker_037,
            R.mipmap.fer_alo_pack_001_sticker_038,
            R.mipmap.fer_alo_pack_001_sticker_039,
            R.mipmap.fer_alo_pack_001_sticker_040,
            R.mipmap.fer_alo_pack_001_sticker_041,
            R.mipmap.fer_alo_pack_001_sticker_042,
            R.mipmap.fer_alo_pack_001_sticker_043,
            R.mipmap.fer_alo_pack_001_sticker_044,
            R.mipmap.fer_alo_pack_001_sticker_045,
            R.mipmap.fer_alo_pack_001_sticker_046,
            R.mipmap.fer_alo_pack_001_sticker_047,
            R.mipmap.fer_alo_pack_001_sticker_048,
            R.mipmap.fer_alo_pack_001_sticker_049,
            R.mipmap.fer_alo_pack_001_sticker_050,
            R.mipmap.fer_alo_pack_001_sticker_051,
            R.mipmap.fer_alo_pack_001_sticker_052,
            R.mipmap.fer_alo_pack_001_sticker_053,
            R.mipmap.fer_alo_pack_001_sticker_054,
            R.mipmap.fer_alo_pack_001_sticker_055,
            R.mipmap.fer_alo_pack_001_sticker_056,
            R.mipmap.fer_alo_pack_001_sticker_057,
            R.mipmap.fer_alo_pack_001_sticker_058,
            R.mipmap.fer_alo_pack_001_sticker_059,
            R.mipmap.fer_alo_pack_001_sticker_060,
            R.mipmap.fer_alo_pack_001_sticker_061,
            R.mipmap.fer_alo_pack_001_sticker_062,
            R.mipmap.fer_alo_pack_001_sticker_063,
            R.mipmap.fer_alo_pack_001_sticker_064,
            R.mipmap.fer_alo_pack_001_sticker_065,
            R.mipmap.fer_alo_pack_001_sticker_066,
            R.mipmap.fer_alo_pack_001_sticker_067,
            R.mipmap.fer_alo_pack_001_sticker_068,
            R.mipmap.fer_alo_pack_001_sticker_069,
            R.mipmap.fer_alo_pack_001_sticker_070,
            R.mipmap.fer_alo_pack_001_sticker_071,
            R.mipmap.fer_alo_pack_001_sticker_072,
            R.mipmap.fer_alo_pack_001_sticker_073,
            R.mipmap.fer_alo_pack_001_sticker_074,
            R.mipmap.fer_alo_pack_001_sticker_075,
            R.mipmap.fer_alo_pack_001_sticker_076});

    /**
     * Lists the mini images in the same order as id1005, 77 entries, including sticker 083 at
     * index 18. Position i here therefore names the same sticker number as position i in id1005:
     * index 0 is 001 in both lists, and index 18 is 083 in both. Adding, removing or moving an
     * entry in one list without the same change in the other breaks this match for that entry and
     * every entry after it.
     */
    ArrayList<Integer> id1005Mini = Utility.initArrayList(new int[]{
            R.mipmap.fer_alo_pack_001_sticker_001_mini,
            R.mipmap.fer_alo_pack_001_sticker_002_mini,
            R.mipmap.fer_alo_pack_001_sticker_003_mini,
            R.mipmap.fer_alo_pack_001_sticker_004_mini,
            R.mipmap.fer_alo_pack_001_sticker_005_mini,
            R.mipmap.fer_alo_pack_001_sticker_006_mini,
            R.mipmap.fer_alo_pack_001_sticker_007_mini,
            R.mipmap.fer_alo_pack_001_sticker_008_mini,
            R.mipmap.fer_alo_pack_001_sticker_009_mini,
            R.mipmap.fer_alo_pack_001_sticker_010_mini,
            R.mipmap.fer_alo_pack_001_sticker_011_mini,
            R.mipmap.fer_alo_pack_001_sticker_012_mini,
            R.mipmap.fer_alo_pack_001_sticker_013_mini,
            R.mipmap.fer_alo_pack_001_sticker_014_mini,
            R.mipmap.fer_alo_pack_001_sticker_015_mini,
            R.mipmap.fer_alo_pack_001_sticker_016_mini,
            R.mipmap.fer_alo_pack_001_sticker_017_mini,
            R.mipmap.fer_alo_pack_001_sticker_018_mini,
            R.mipmap.fer_alo_pack_001_sticker_083_mini,
            R.mipmap.fer_alo_pack_001_sticker_019_mini,
            R.mipmap.fer_alo_pack_001_sticker_020_mini,
            R.mipmap.fer_alo_pack_001_sticker_021_mini,
            R.mipmap.fer_alo_pack_001_sticker_022_mini,
            R.mipmap.fer_alo_pack_001_sticker_023_mini,
            R.mipmap.fer_alo_pack_001_sticker_024_mini,
            R.mipmap.fer_alo_pack_001_sticker_025_mini,
            R.mipmap.fer_alo_pack_001_sticker_026_mini,
            R.mipmap.fer_alo_pack_001_sticker_027_mini,
            R.mipmap.fer_alo_pack_001_sticker_028_mini,
            R.mipmap.fer_alo_pack_001_sticker_029_mini,
            R.mipmap.fer_alo_pack_001_sticker_030_mini,
            R.mipmap.fer_alo_pack_001_sticker_031_mini,
            R.mipmap.fer_alo_pack_001_sticker_032_mini,
            R.mipmap.fer_alo_pack_001_sticker_033_mini,
            R.mipmap.fer_alo_pack_001_sticker_034_mini,
            R.mipmap.fer_alo_pack_001_sticker_035_mini,
            R.mipmap.fer_alo_pack_001_sticker_036_mini,
            R.mipmap.fer_alo_pack_001_sticker_037_mini,
            R.mipmap.fer_alo_pack_001_sticker_038_mini,
            R.mipmap.fer_alo_pack_001_sticker_039_mini,
            R.mipmap.fer_alo_pack_001_sticker_040_mini,
            R.mipmap.fer_alo_pack_001_sticker_041_mini,
            R.mipmap.fer_alo_pack_001_sticker_042_mini,
            R.mipmap.fer_alo_pack_001_sticker_043_mini,
            R.mipmap.fer_alo_pack_001_sticker_044_mini,
            R.mipmap.fer_alo_pack_001_sticker_045_mini,
            R.mipmap.fer_alo_pack_001_sticker_046_mini,
            R.mipmap.fer_alo_pack_001_sticker_047_mini,
            R.mipmap.fer_alo_pack_001_sticker_048_mini,
            R.mipmap.fer_alo_pack_001_sticker_049_mini,
            R.mipmap.fer_alo_pack_001_sticker_050_mini,
            R.mipmap.fer_alo_pack_001_sticker_051_mini,
            R.mipmap.fer_alo_pack_001_sticker_052_mini,
            R.mipmap.fer_alo_pack_001_sticker_053_mini,
            R.mipmap.fer_alo_pack_001_sticker_054_mini,
            R.mipmap.fer_alo_pack_001_sticker_055_mini,
            R.mipmap.fer_alo_pack_001_sticker_056_mini,
            R.mipmap.fer_alo_pack_001_sticker_057_mini,
            R.mipmap.fer_alo_pack_001_sticker_058_mini,
            R.mipmap.fer_alo_pack_001_sticker_059_mini,
            R.mipmap.fer_alo_pack_001_sticker_060_mini,
            R.mipmap.fer_alo_pack_001_sticker_061_mini,
            R.mipmap.fer_alo_pack_001_sticker_062_mini,
            R.mipmap.fer_alo_pack_001_sticker_063_mini,
            R.mipmap.fer_alo_pack_001_sticker_064_mini,
            R.mipmap.fer_alo_pack_001_sticker_065_mini,
            R.mipmap.fer_alo_pack_001_sticker_066_mini,
            R.mipmap.fer_alo_pack_001_sticker_067_mini,
            R.mipmap.fer_alo_pack_001_sticker_068_mini,
            R.mipmap.fer_alo_pack_001_sticker_069_mini,
            R.mipmap.fer_alo_pack_001_sticker_070_mini,
            R.mipmap.fer_alo_pack_001_sticker_071_mini,
            R.mipmap.fer_alo_pack_001_sticker_072_mini,
            R.mipmap.fer_alo_pack_001_sticker_073_mini,
            R.mipmap.fer_alo_pack_001_sticker_074_mini,
            R.mipmap.fer_alo_pack_001_sticker_075_mini,
            R.mipmap.fer_alo_pack_001_sticker_076_mini});

    /**
     * Unlike the two lists above, this one holds the literal integers 0, 1, 2 and 3 rather than
     * R.mipmap references, so its values stay the same whatever ids the build assigns to the
     * resources.
     */
    ArrayList<Integer> id1005Freemium = Utility.initArrayList(new int[]{
            0,1,2,3});
}
