/*
 * Pairs int position constants with int id arrays for reading styled attribute values. Each
 * constant is a zero-based slot number inside some id array, and each array lists ids in the slot
 * order that such positions refer to. Nothing is computed at run time: every member is a static
 * final field set from literals, and the class is abstract, so it cannot be created with new and
 * is reached only through its name. A position constant has meaning only next to the one array it
 * was laid out for, because the same number selects different ids in different arrays, as the
 * examples below show.
 */
package app.resources;

/**
 * Attribute index constants and attribute id arrays used when reading styled
 * resource attributes.
 */
public abstract class ResourceIds {
   /**
    * Position constants start here. Each one is a slot index, not an id. A value of 13 selects the
    * fourteenth element of the array it is used with, so it is in range only for arrays holding at
    * least 14 ids. For example, it fits resArray1 (29 entries) but overruns resArray7 (8 entries).
    */
   public static final int resId1  = 13;
   /**
    * A value of 0 selects the first element. That slot exists in every non-empty array below, but
    * not in resArray4 or resArray14, which hold nothing. Many other constants are also 0; equal
    * values do not make them interchangeable, because each names the first slot of its own array.
    */
   public static final int resId2  = 0;
   /**
    * Each field here is static final with a literal initializer, so the Java compiler inlines its
    * value into any class that reads it. A changed number reaches another class only when that
    * class is recompiled as well.
    */
   public static final int resId3  = 6;
   public static final int resId4  = 2;
   /**
    * Duplicate values such as 2 and 2 on consecutive fields are expected. The constants are
    * grouped per array, and two arrays can each have an id in slot 2.
    */
   public static final int resId5  = 2;
   /**
    * 38 needs an array with at least 39 entries. Only seven arrays here are that long: resArray19,
    * resArray30, resArray39, resArray40, resArray42, resArray67 and resArray133.
    */
   public static final int resId6  = 38;
   /**
    * From this field on, one run of values rises by one per group (14, 15, 16 and so on). Each
    * step therefore moves one slot later in a longer array, not to a different array.
    */
   public static final int resId7  = 14;
   public static final int resId8  = 1;
   public static final int resId9  = 3;
   public static final int resId10 = 3;
   /**
    * 39 still fits resArray30, whose 42 entries take indexes 0 to 41. It also fits the six other
    * arrays of 39 or more entries named above.
    */
   public static final int resId11 = 39;
   public static final int resId12 = 15;
   public static final int resId13 = 0;
   public static final int resId14 = 4;
   public static final int resId15 = 4;
   public static final int resId16 = 40;
   public static final int resId17 = 16;
   public static final int resId18 = 0;
   public static final int resId19 = 1;
   public static final int resId20 = 6;
   /**
    * Another first-slot index. If it is used with the single-entry arrays such as resArray2 or
    * resArray25, 0 is the only position that works for them.
    */
   public static final int resId21 = 0;
   public static final int resId22 = 5;
   public static final int resId23 = 41;
   public static final int resId24 = 17;
   public static final int resId25 = 1;
   public static final int resId26 = 2;
   public static final int resId27 = 7;
   public static final int resId28 = 6;
   /**
    * 42 equals the length of resArray30, so used there it would point one slot past the end (the
    * last index is 41). It still fits resArray19, resArray39, resArray40, resArray42, resArray67
    * and resArray133.
    */
   public static final int resId29 = 42;
   public static final int resId30 = 18;
   public static final int resId31 = 2;
   public static final int resId32 = 3;
   public static final int resId33 = 8;
   public static final int resId34 = 7;
   public static final int resId35 = 43;
   public static final int resId36 = 19;
   public static final int resId37 = 3;
   public static final int resId38 = 4;
   public static final int resId39 = 9;
   /**
    * Zero again. When a new id is added at the front of an array, every position constant paired
    * with that array has to shift up by one; otherwise it reads the neighbouring id.
    */
   public static final int resId40 = 0;
   public static final int resId41 = 8;
   /**
    * 44 rules out resArray30 (42 entries) and leaves six arrays long enough: resArray19,
    * resArray39, resArray40, resArray42, resArray67 and resArray133.
    */
   public static final int resId42 = 44;
   public static final int resId43 = 20;
   public static final int resId44 = 4;
   public static final int resId45 = 5;
   public static final int resId46 = 10;
   public static final int resId47 = 9;
   public static final int resId48 = 45;
   public static final int resId49 = 21;
   public static final int resId50 = 5;
   public static final int resId51 = 6;
   public static final int resId52 = 10;
   public static final int resId53 = 46;
   public static final int resId54 = 22;
   public static final int resId55 = 6;
   public static final int resId56 = 7;
   /**
    * 12 is the last valid index of a 13-entry array such as resArray27, resArray79 or resArray114.
    * Adding 1 to such a constant would run past those arrays.
    */
   public static final int resId57 = 12;
   public static final int resId58 = 47;
   public static final int resId59 = 0;
   public static final int resId60 = 23;
   public static final int resId61 = 7;
   public static final int resId62 = 8;
   public static final int resId63 = 0;
   public static final int resId64 = 14;
   public static final int resId65 = 48;
   public static final int resId66 = 1;
   public static final int resId67 = 24;
   public static final int resId68 = 8;
   public static final int resId69 = 9;
   public static final int resId70 = 0;
   public static final int resId71 = 1;
   public static final int resId72 = 49;
   public static final int resId73 = 2;
   public static final int resId74 = 25;
   public static final int resId75 = 9;
   public static final int resId76 = 10;
   public static final int resId77 = 1;
   public static final int resId78 = 2;
   public static final int resId79 = 0;
   /**
    * 50 is within range only for resArray19 (127 entries), resArray39 (109), resArray40 (90),
    * resArray42 (111), resArray67 (67) and resArray133 (74).
    */
   public static final int resId80 = 50;
   public static final int resId81 = 3;
   public static final int resId82 = 26;
   public static final int resId83 = 10;
   public static final int resId84 = 11;
   public static final int resId85 = 3;
   public static final int resId86 = 51;
   public static final int resId87 = 4;
   public static final int resId88 = 27;
   public static final int resId89 = 11;
   public static final int resId90 = 12;
   public static final int resId91 = 0;
   public static final int resId92 = 4;
   public static final int resId93 = 0;
   public static final int resId94 = 52;
   public static final int resId95 = 5;
   public static final int resId96 = 28;
   public static final int resId97 = 12;
   public static final int resId98 = 13;
   public static final int resId99 = 1;
   public static final int resId100 = 5;
   public static final int resId101 = 1;
   /**
    * Values near 53 keep climbing with each group. Because resArray67 ends at index 66, it stops
    * accepting these constants once they reach 67.
    */
   public static final int resId102 = 53;
   public static final int resId103 = 6;
   public static final int resId104 = 29;
   public static final int resId105 = 15;
   public static final int resId106 = 14;
   public static final int resId107 = 6;
   public static final int resId108 = 2;
   public static final int resId109 = 54;
   public static final int resId110 = 7;
   public static final int resId111 = 30;
   public static final int resId112 = 16;
   public static final int resId113 = 15;
   public static final int resId114 = 7;
   public static final int resId115 = 3;
   public static final int resId116 = 55;
   public static final int resId117 = 8;
   public static final int resId118 = 31;
   public static final int resId119 = 16;
   public static final int resId120 = 0;
   public static final int resId121 = 8;
   public static final int resId122 = 4;
   public static final int resId123 = 56;
   public static final int resId124 = 9;
   public static final int resId125 = 32;
   public static final int resId126 = 0;
   public static final int resId127 = 19;
   public static final int resId128 = 1;
   public static final int resId129 = 9;
   public static final int resId130 = 5;
   /**
    * 57 still fits the six long arrays. The climbing run continues through 61 before the next
    * jump.
    */
   public static final int resId131 = 57;
   public static final int resId132 = 10;
   public static final int resId133 = 33;
   public static final int resId134 = 20;
   public static final int resId135 = 2;
   public static final int resId136 = 6;
   public static final int resId137 = 58;
   public static final int resId138 = 11;
   public static final int resId139 = 34;
   public static final int resId140 = 21;
   public static final int resId141 = 7;
   public static final int resId142 = 59;
   public static final int resId143 = 12;
   public static final int resId144 = 35;
   public static final int resId145 = 0;
   public static final int resId146 = 2;
   public static final int resId147 = 8;
   public static final int resId148 = 60;
   public static final int resId149 = 13;
   public static final int resId150 = 36;
   public static final int resId151 = 0;
   public static final int resId152 = 1;
   public static final int resId153 = 3;
   public static final int resId154 = 9;
   public static final int resId155 = 61;
   public static final int resId156 = 14;
   public static final int resId157 = 37;
   public static final int resId158 = 0;
   public static final int resId159 = 1;
   public static final int resId160 = 2;
   public static final int resId161 = 4;
   public static final int resId162 = 10;
   /**
    * 64 fits only arrays with at least 65 entries: resArray19, resArray39, resArray40, resArray42,
    * resArray67 and resArray133.
    */
   public static final int resId163 = 64;
   public static final int resId164 = 15;
   public static final int resId165 = 39;
   public static final int resId166 = 1;
   public static final int resId167 = 2;
   public static final int resId168 = 5;
   public static final int resId169 = 11;
   public static final int resId170 = 65;
   public static final int resId171 = 16;
   public static final int resId172 = 40;
   public static final int resId173 = 2;
   public static final int resId174 = 3;
   public static final int resId175 = 6;
   public static final int resId176 = 12;
   public static final int resId177 = 66;
   public static final int resId178 = 17;
   public static final int resId179 = 41;
   public static final int resId180 = 0;
   public static final int resId181 = 13;
   /**
    * 67 equals the length of resArray67, so it is one past that array's last index, 66. It fits
    * only resArray19, resArray39, resArray40, resArray42 and resArray133.
    */
   public static final int resId182 = 67;
   public static final int resId183 = 18;
   public static final int resId184 = 1;
   public static final int resId185 = 1;
   public static final int resId186 = 14;
   public static final int resId187 = 68;
   public static final int resId188 = 19;
   public static final int resId189 = 2;
   public static final int resId190 = 2;
   public static final int resId191 = 15;
   public static final int resId192 = 69;
   public static final int resId193 = 20;
   public static final int resId194 = 3;
   public static final int resId195 = 3;
   public static final int resId196 = 0;
   public static final int resId197 = 16;
   public static final int resId198 = 70;
   public static final int resId199 = 21;
   public static final int resId200 = 0;
   public static final int resId201 = 4;
   public static final int resId202 = 4;
   public static final int resId203 = 1;
   public static final int resId204 = 17;
   public static final int resId205 = 71;
   public static final int resId206 = 23;
   public static final int resId207 = 1;
   public static final int resId208 = 5;
   public static final int resId209 = 2;
   public static final int resId210 = 18;
   public static final int resId211 = 72;
   public static final int resId212 = 7;
   public static final int resId213 = 3;
   public static final int resId214 = 19;
   /**
    * 73 is the largest position constant in the class. It is exactly the last index of resArray133
    * (74 entries). Apart from that array, only resArray19, resArray39, resArray40 and resArray42
    * are long enough.
    */
   public static final int resId215 = 73;
   public static final int resId216 = 0;
   public static final int resId217 = 8;
   public static final int resId218 = 4;
   public static final int resId219 = 20;
   public static final int resId220 = 1;
   public static final int resId221 = 9;
   public static final int resId222 = 5;
   public static final int resId223 = 21;
   public static final int resId224 = 0;
   public static final int resId225 = 2;
   public static final int resId226 = 10;
   public static final int resId227 = 6;
   public static final int resId228 = 22;
   public static final int resId229 = 1;
   /**
    * Two zero constants in a row, like the 0 and 0 here, belong to separate groups. Each addresses
    * the first slot of a different array.
    */
   public static final int resId230 = 0;
   public static final int resId231 = 0;
   public static final int resId232 = 7;
   public static final int resId233 = 23;
   public static final int resId234 = 2;
   public static final int resId235 = 1;
   public static final int resId236 = 0;
   public static final int resId237 = 8;
   public static final int resId238 = 24;
   public static final int resId239 = 2;
   public static final int resId240 = 1;
   public static final int resId241 = 9;
   public static final int resId242 = 25;
   public static final int resId243 = 3;
   public static final int resId244 = 0;
   public static final int resId245 = 2;
   public static final int resId246 = 26;
   public static final int resId247 = 4;
   public static final int resId248 = 1;
   public static final int resId249 = 3;
   public static final int resId250 = 27;
   public static final int resId251 = 5;
   public static final int resId252 = 3;
   public static final int resId253 = 4;
   public static final int resId254 = 28;
   public static final int resId255 = 6;
   public static final int resId256 = 4;
   public static final int resId257 = 5;
   public static final int resId258 = 29;
   public static final int resId259 = 7;
   public static final int resId260 = 5;
   public static final int resId261 = 6;
   public static final int resId262 = 30;
   public static final int resId263 = 8;
   public static final int resId264 = 6;
   public static final int resId265 = 7;
   public static final int resId266 = 31;
   public static final int resId267 = 7;
   /**
    * After the long arrays' run ends, the values fall back to small numbers. These fit short
    * arrays, and any array with at least 9 entries accepts indexes up to 8.
    */
   public static final int resId268 = 0;
   public static final int resId269 = 8;
   public static final int resId270 = 32;
   public static final int resId271 = 8;
   public static final int resId272 = 1;
   public static final int resId273 = 9;
   public static final int resId274 = 33;
   public static final int resId275 = 0;
   public static final int resId276 = 9;
   public static final int resId277 = 2;
   public static final int resId278 = 34;
   public static final int resId279 = 1;
   public static final int resId280 = 10;
   public static final int resId281 = 3;
   public static final int resId282 = 35;
   public static final int resId283 = 2;
   public static final int resId284 = 11;
   public static final int resId285 = 4;
   public static final int resId286 = 0;
   public static final int resId287 = 0;
   public static final int resId288 = 36;
   public static final int resId289 = 12;
   public static final int resId290 = 5;
   public static final int resId291 = 1;
   public static final int resId292 = 0;
   public static final int resId293 = 1;
   /**
    * Every position constant in the class is zero or positive. The only way one can miss is by
    * being equal to or greater than the length of the array it is paired with.
    */
   public static final int resId294 = 37;


   /**
    * Id arrays start here. final fixes only the array reference, so an element written through any
    * of these public fields would be seen by every reader; the contents are kept as listed. This
    * array has 29 entries in increasing order and accepts indexes 0 to 28. Index 12 holds
    * 2130903432, which is also the only value of resArray47.
    */
   public static final int[] resArray1  = new int[] {
     2130903110,     2130903117,     2130903118,     2130903335,     2130903336,     2130903337,     2130903338,     2130903339,
     2130903340,     2130903381,     2130903399,     2130903400,     2130903432,     2130903549,     2130903557,     2130903563,
     2130903564,     2130903568,     2130903581,     2130903604,     2130903722,     2130903846,     2130903894,     2130903901,
     2130903902,     2130904007,     2130904011,     2130904133,     2130904147
   };
   /**
    * Has exactly one entry, so only index 0 is valid. The same value also opens resArray44,
    * resArray69 and resArray102, and in each of them it sits at slot 0.
    */
   public static final int[] resArray2  = new int[] {
     16842931
   };
   /**
    * A single id that also appears as the first entry of resArray27. A position of 0 therefore
    * finds the same value in both arrays.
    */
   public static final int[] resArray3  = new int[] {
     16843071
   };
   /**
    * Holds no ids, so every position constant, even 0, is past its end. new int[0] creates a
    * separate object, so this array and resArray14 are not the same reference even though both are
    * empty.
    */
   public static final int[] resArray4  = new int[0];
   public static final int[] resArray5  = new int[] {
     2130903110,     2130903117,     2130903252,     2130903549,     2130904011,     2130904147
   };
   /**
    * Two entries, indexes 0 and 1. A constant of 2 or more belongs to some other array.
    */
   public static final int[] resArray6  = new int[] {
     2130903459,     2130903588
   };
   public static final int[] resArray7  = new int[] {
     16842994,     2130903182,     2130903185,     2130903711,     2130903712,     2130903842,     2130903956,     2130903964
   };
   /**
    * Has the same six values in the same order as resArray124. The two are separate allocations,
    * though, so writing to an element of one would not change the other.
    */
   public static final int[] resArray8  = new int[] {
     16843036,     16843156,     16843157,     16843158,     16843532,     16843533
   };
   /**
    * Its second entry, 16843161, is also the first entry of resArray10 and the only entry of
    * resArray125. The same id therefore sits at index 1 here but at index 0 in those arrays.
    */
   public static final int[] resArray9  = new int[] {
     16842960,     16843161
   };
   public static final int[] resArray10  = new int[] {
     16843161,     16843849,     16843850,     16843851
   };
   /**
    * Nine entries, indexes 0 to 8.
    */
   public static final int[] resArray11  = new int[] {
     16842964,     16843919,     16844096,     2130903432,     2130903460,     2130903700,     2130903701,     2130903702,
     2130903997
   };
   public static final int[] resArray12  = new int[] {
     2130903988,     2130903989,     2130903993,     2130903994
   };
   public static final int[] resArray13  = new int[] {
     2130903697,     2130903698,     2130903699
   };
   /**
    * The second empty array. Like resArray4, it rejects every index.
    */
   public static final int[] resArray14  = new int[0];
   public static final int[] resArray15  = new int[] {
     16843033,     2130903977,     2130904130,     2130904131
   };
   /**
    * Four entries. The first value also appears in resArray127, where it sits at index 2 instead
    * of 0.
    */
   public static final int[] resArray16  = new int[] {
     16843074,     2130904124,     2130904125,     2130904126
   };
   public static final int[] resArray17  = new int[] {
     16842804,     16843117,     16843118,     16843119,     16843120,     16843666,     16843667
   };
   /**
    * Twenty-two entries, indexes 0 to 21.
    */
   public static final int[] resArray18  = new int[] {
     16842804,     2130903103,     2130903104,     2130903105,     2130903106,     2130903107,     2130903412,     2130903413,
     2130903414,     2130903415,     2130903417,     2130903418,     2130903419,     2130903420,     2130903436,     2130903492,
     2130903528,     2130903537,     2130903632,     2130903704,     2130904053,     2130904102
   };
   /**
    * The longest array, with 127 entries (indexes 0 to 126). Every position constant in the class,
    * up to the largest value of 73, is in range here.
    */
   public static final int[] resArray19  = new int[] {
     16842839,     16842926,     2130903040,     2130903041,     2130903042,     2130903043,     2130903044,     2130903045,
     2130903046,     2130903047,     2130903048,     2130903049,     2130903050,     2130903051,     2130903052,     2130903054,
     2130903055,     2130903056,     2130903057,     2130903058,     2130903059,     2130903060,     2130903061,     2130903062,
     2130903063,     2130903064,     2130903065,     2130903066,     2130903067,     2130903068,     2130903069,     2130903070,
     2130903071,     2130903072,     2130903077,     2130903082,     2130903083,     2130903084,     2130903085,     2130903101,
     2130903155,     2130903174,     2130903175,     2130903176,     2130903177,     2130903178,     2130903187,     2130903188,
     2130903205,     2130903216,     2130903265,     2130903266,     2130903267,     2130903269,     2130903270,     2130903271,
     2130903272,     2130903297,     2130903299,     2130903321,     2130903350,     2130903396,     2130903397,     2130903398,
     2130903402,     2130903407,     2130903425,     2130903426,     2130903429,     2130903430,     2130903431,     2130903563,
     2130903579,     2130903707,     2130903708,     2130903709,     2130903710,     2130903713,     2130903714,     2130903715,
     2130903716,     2130903717,     2130903718,     2130903719,     2130903720,     2130903721,     2130903872,     2130903873,
     2130903874,     2130903893,     2130903895,     2130903906,     2130903908,     2130903909,     2130903910,     2130903929,
     2130903930,     2130903931,     2130903932,     2130903974,     2130903975,     2130904018,     2130904076,     2130904078,
     2130904079,     2130904080,     2130904082,     2130904083,     2130904084,     2130904085,     2130904091,     2130904092,
     2130904150,     2130904151,     2130904153,     2130904154,     2130904190,     2130904199,     2130904200,     2130904201,
     2130904202,     2130904203,     2130904204,     2130904205,     2130904206,     2130904207,     2130904208
   };
   /**
    * Twenty-seven entries, so the valid indexes run from 0 to 26.
    */
   public static final int[] resArray20  = new int[] {
     2130903100,     2130903111,     2130903121,     2130903122,     2130903123,     2130903124,     2130903125,     2130903127,
     2130903128,     2130903129,     2130903130,     2130903131,     2130903132,     2130903133,     2130903134,     2130903135,
     2130903136,     2130903137,     2130903565,     2130903566,     2130903631,     2130903780,     2130903784,     2130903852,
     2130903854,     2130904188,     2130904189
   };
   public static final int[] resArray21  = new int[] {
     16843065,     2130903554,     2130903582,     2130903587,     2130903794,     2130903948,     2130903950,     2130904162,
     2130904165,     2130904172
   };
   /**
    * Seventeen entries, indexes 0 to 16.
    */
   public static final int[] resArray22  = new int[] {
     2130903081,     2130903119,     2130903432,     2130903478,     2130903479,     2130903480,     2130903481,     2130903482,
     2130903483,     2130903484,     2130903558,     2130903789,     2130903845,     2130903864,     2130903866,     2130903867,
     2130903916
   };
   public static final int[] resArray23  = new int[] {
     16843072,     2130903327,     2130903598,     2130903935,     2130903943
   };
   /**
    * Twenty-four entries. The pair 2130903935 and 2130903943 sits at indexes 21 and 22 here, while
    * in resArray84 the same pair sits at 0 and 1.
    */
   public static final int[] resArray24  = new int[] {
     16843039,     16843040,     16843840,     2130903119,     2130903144,     2130903145,     2130903146,     2130903147,
     2130903148,     2130903150,     2130903151,     2130903152,     2130903153,     2130903544,     2130903727,     2130903728,
     2130903729,     2130903864,     2130903866,     2130903867,     2130903871,     2130903935,     2130903943,     2130903947
   };
   public static final int[] resArray25  = new int[] {
     2130903086
   };
   public static final int[] resArray26  = new int[] {
     2130903905,     2130903946
   };
   /**
    * Thirteen entries, indexes 0 to 12. Its first two values are the ones resArray3 and resArray23
    * start with.
    */
   public static final int[] resArray27  = new int[] {
     16843071,     16843072,     2130903191,     2130903192,     2130903193,     2130903195,     2130903196,     2130903197,
     2130903341,     2130903342,     2130903344,     2130903345,     2130903347
   };
   public static final int[] resArray28  = new int[] {
     2130903199
   };
   public static final int[] resArray29  = new int[] {
     16843016,     2130903202,     2130903203,     2130903204
   };
   /**
    * Forty-two entries, indexes 0 to 41. This is the shortest array that still accepts the
    * constants 38 through 41.
    */
   public static final int[] resArray30  = new int[] {
     16842804,     16842901,     16842904,     16842923,     16843039,     16843087,     16843237,     2130903208,
     2130903209,     2130903213,     2130903214,     2130903217,     2130903218,     2130903219,     2130903221,     2130903222,
     2130903223,     2130903224,     2130903225,     2130903226,     2130903227,     2130903232,     2130903233,     2130903234,
     2130903236,     2130903245,     2130903246,     2130903247,     2130903248,     2130903249,     2130903250,     2130903251,
     2130903448,     2130903555,     2130903569,     2130903573,     2130903918,     2130903935,     2130903943,     2130903953,
     2130904093,     2130904103
   };
   public static final int[] resArray31  = new int[] {
     2130903207,     2130903228,     2130903229,     2130903230,     2130903933,     2130903965,     2130903966
   };
   public static final int[] resArray32  = new int[] {
     2130903583,     2130903585,     2130903586
   };
   public static final int[] resArray33  = new int[] {
     2130903241,     2130903244
   };
   public static final int[] resArray34  = new int[] {
     2130903242,     2130903758,     2130903934
   };
   /**
    * Twenty-four entries, indexes 0 to 23.
    */
   public static final int[] resArray35  = new int[] {
     2130903256,     2130903257,     2130903258,     2130903348,     2130903462,     2130903463,     2130903464,     2130903465,
     2130903466,     2130903467,     2130903468,     2130903469,     2130903477,     2130903539,     2130903783,     2130903923,
     2130903925,     2130903998,     2130904133,     2130904135,     2130904136,     2130904143,     2130904146,     2130904149
   };
   public static final int[] resArray36  = new int[] {
     2130903641,     2130903642
   };
   public static final int[] resArray37  = new int[] {
     16843173,     16843551,     16844359,     2130903087,     2130903627
   };
   public static final int[] resArray38  = new int[] {
     16843015,     2130903179,     2130903189,     2130903190
   };
   /**
    * 109 entries. Index 13 holds 16843551 here, while index 13 holds 16843840 in resArray40 and
    * 16843189 in resArray42. A constant laid out for one of these three arrays therefore reads the
    * wrong id in the others.
    */
   public static final int[] resArray39  = new int[] {
     16842948,     16842960,     16842972,     16842996,     16842997,     16842999,     16843000,     16843001,
     16843002,     16843039,     16843040,     16843071,     16843072,     16843551,     16843552,     16843553,
     16843554,     16843555,     16843556,     16843557,     16843558,     16843559,     16843560,     16843701,
     16843702,     16843770,     16843840,     2130903092,     2130903139,     2130903140,     2130903141,     2130903201,
     2130903331,     2130903411,     2130903508,     2130903509,     2130903510,     2130903511,     2130903512,     2130903513,
     2130903514,     2130903515,     2130903516,     2130903517,     2130903518,     2130903519,     2130903520,     2130903522,
     2130903523,     2130903524,     2130903525,     2130903526,     2130903643,     2130903644,     2130903645,     2130903646,
     2130903647,     2130903648,     2130903649,     2130903650,     2130903651,     2130903652,     2130903653,     2130903654,
     2130903655,     2130903656,     2130903657,     2130903658,     2130903659,     2130903660,     2130903661,     2130903662,
     2130903663,     2130903664,     2130903665,     2130903666,     2130903667,     2130903668,     2130903669,     2130903670,
     2130903671,     2130903672,     2130903673,     2130903674,     2130903675,     2130903676,     2130903677,     2130903678,
     2130903679,     2130903680,     2130903681,     2130903682,     2130903683,     2130903684,     2130903686,     2130903687,
     2130903688,     2130903689,     2130903690,     2130903691,     2130903692,     2130903693,     2130903836,     2130903837,
     2130903880,     2130903887,     2130904176,     2130904178,     2130904191
   };
   /**
    * Ninety entries, indexes 0 to 89. Its opening values differ from resArray39 after the first
    * one, so the slots of the two arrays do not line up.
    */
   public static final int[] resArray40  = new int[] {
     16842948,     16842965,     16842966,     16842967,     16842968,     16842969,     16842972,     16843039,
     16843040,     16843071,     16843072,     16843699,     16843700,     16843840,     2130903139,     2130903140,
     2130903141,     2130903201,     2130903328,     2130903331,     2130903508,     2130903509,     2130903510,     2130903511,
     2130903512,     2130903513,     2130903514,     2130903515,     2130903516,     2130903517,     2130903518,     2130903519,
     2130903520,     2130903522,     2130903523,     2130903524,     2130903525,     2130903526,     2130903635,     2130903643,
     2130903644,     2130903645,     2130903646,     2130903647,     2130903648,     2130903649,     2130903650,     2130903651,
     2130903652,     2130903653,     2130903654,     2130903655,     2130903656,     2130903657,     2130903658,     2130903659,
     2130903660,     2130903661,     2130903662,     2130903663,     2130903664,     2130903665,     2130903666,     2130903667,
     2130903668,     2130903669,     2130903670,     2130903671,     2130903672,     2130903673,     2130903674,     2130903675,
     2130903676,     2130903677,     2130903678,     2130903679,     2130903680,     2130903681,     2130903682,     2130903683,
     2130903684,     2130903686,     2130903687,     2130903688,     2130903689,     2130903690,     2130903691,     2130903692,
     2130903693,     2130903696
   };
   public static final int[] resArray41  = new int[] {
     2130903333,     2130903891
   };
   /**
    * 111 entries. It matches resArray39 until 16843189 and 16843190 appear after 16843072. From
    * that point every later id sits at a higher index than its place in resArray39.
    */
   public static final int[] resArray42  = new int[] {
     16842948,     16842960,     16842972,     16842996,     16842997,     16842999,     16843000,     16843001,
     16843002,     16843039,     16843040,     16843071,     16843072,     16843189,     16843190,     16843551,
     16843552,     16843553,     16843554,     16843555,     16843556,     16843557,     16843558,     16843559,
     16843560,     16843701,     16843702,     16843770,     16843840,     2130903092,     2130903139,     2130903140,
     2130903141,     2130903201,     2130903331,     2130903395,     2130903411,     2130903508,     2130903509,     2130903510,
     2130903511,     2130903512,     2130903513,     2130903514,     2130903515,     2130903516,     2130903517,     2130903518,
     2130903519,     2130903520,     2130903522,     2130903523,     2130903524,     2130903525,     2130903526,     2130903643,
     2130903644,     2130903645,     2130903646,     2130903647,     2130903648,     2130903649,     2130903650,     2130903651,
     2130903652,     2130903653,     2130903654,     2130903655,     2130903656,     2130903657,     2130903658,     2130903659,
     2130903660,     2130903661,     2130903662,     2130903663,     2130903664,     2130903665,     2130903666,     2130903667,
     2130903668,     2130903669,     2130903670,     2130903671,     2130903672,     2130903673,     2130903674,     2130903675,
     2130903676,     2130903677,     2130903678,     2130903679,     2130903680,     2130903681,     2130903682,     2130903683,
     2130903684,     2130903686,     2130903687,     2130903688,     2130903689,     2130903690,     2130903691,     2130903692,
     2130903693,     2130903836,     2130903837,     2130903880,     2130903887,     2130904176,     2130904178
   };
   public static final int[] resArray43  = new int[] {
     2130903626,     2130903996
   };
   /**
    * Seven entries, starting with the single value of resArray2.
    */
   public static final int[] resArray44  = new int[] {
     16842931,     2130903638,     2130903639,     2130903640,     2130903685,     2130903694,     2130903695
   };
   public static final int[] resArray45  = new int[] {
     2130903099,     2130903375,     2130903376,     2130903377,     2130903378,     2130903379,     2130903380,     2130903382,
     2130903383
   };
   public static final int[] resArray46  = new int[] {
     2130903097,     2130903098,     2130903138,     2130903264,     2130903416,     2130903543,     2130903973,     2130904105
   };
   public static final int[] resArray47  = new int[] {
     2130903432
   };
   /**
    * Seven entries, indexes 0 to 6. 2130903432 sits at index 1 here.
    */
   public static final int[] resArray48  = new int[] {
     2130903255,     2130903432,     2130903470,     2130903471,     2130903555,     2130903953,     2130903957
   };
   public static final int[] resArray49  = new int[] {
     2130903142,     2130903143
   };
   /**
    * Seventeen entries, indexes 0 to 16.
    */
   public static final int[] resArray50  = new int[] {
     16842766,     2130903119,     2130903120,     2130903154,     2130903432,     2130903448,     2130903485,     2130903486,
     2130903555,     2130903567,     2130903782,     2130903900,     2130903918,     2130903935,     2130903943,     2130903953,
     2130904184
   };
   /**
    * Its single entry equals the first entry of resArray49. Index 0 reads the same id in both
    * arrays, but only resArray49 has an index 1.
    */
   public static final int[] resArray51  = new int[] {
     2130903142
   };
   public static final int[] resArray52  = new int[] {
     2130903615,     2130903705
   };
   /**
    * Its seven values are consecutive, so here index i holds 2130903529 plus i; for example, index
    * 6 holds 2130903535. This offset rule is true only for this array, not for the arrays in
    * general.
    */
   public static final int[] resArray53  = new int[] {
     2130903529,     2130903530,     2130903531,     2130903532,     2130903533,     2130903534,     2130903535
   };
   public static final int[] resArray54  = new int[] {
     16844082,     16844083,     16844095,     16844143,     16844144,     2130903527,     2130903536,     2130903537,
     2130903538,     2130904183
   };
   public static final int[] resArray55  = new int[] {
     16843017,     16843264,     2130903541
   };
   /**
    * Three entries. Index 1 holds 16842960 here, but in resArray57, which leaves that value out,
    * index 1 holds 16842961.
    */
   public static final int[] resArray56  = new int[] {
     16842755,     16842960,     16842961
   };
   /**
    * resArray56 without its middle entry. It has only indexes 0 and 1, so an index of 2 that fits
    * resArray56 overruns this array.
    */
   public static final int[] resArray57  = new int[] {
     16842755,     16842961
   };
   /**
    * Twelve entries, indexes 0 to 11.
    */
   public static final int[] resArray58  = new int[] {
     16843165,     16843166,     16843169,     16843170,     16843171,     16843172,     16843265,     16843275,
     16844048,     16844049,     16844050,     16844051
   };
   public static final int[] resArray59  = new int[] {
     16843173,     16844052
   };
   public static final int[] resArray60  = new int[] {
     2130903089,     2130903173,     2130903349,     2130903370,     2130903862,     2130903919,     2130903920,     2130903921,
     2130904193
   };
   public static final int[] resArray61  = new int[] {
     2130903727,     2130903728,     2130903729,     2130903864,     2130903866,     2130903867,     2130903869,     2130903871
   };
   /**
    * Eighteen entries. Its indexes 1 to 11 hold exactly the eleven values of resArray137, so a
    * slot here is one higher than the same id's slot there.
    */
   public static final int[] resArray62  = new int[] {
     16843551,     16843552,     16843553,     16843554,     16843555,     16843556,     16843557,     16843558,
     16843559,     16843560,     16843770,     16843840,     2130903374,     2130903542,     2130903836,     2130903838,
     2130904176,     2130904178
   };
   /**
    * Twenty entries. It shares its first sixteen entries with resArray65, but index 16 holds
    * 2130904195 here and 2130904194 there. Index 1 holds 16843554, whereas resArray62 has 16843552
    * at index 1.
    */
   public static final int[] resArray63  = new int[] {
     16843551,     16843554,     16843555,     16843556,     16843557,     16843558,     16843559,     16843560,
     16843770,     16843840,     2130903374,     2130903542,     2130903836,     2130903838,     2130904176,     2130904178,
     2130904195,     2130904196,     2130904197,     2130904198
   };
   public static final int[] resArray64  = new int[] {
     2130903374,     2130903411,     2130903542,     2130903624,     2130903838,     2130903880,     2130903882,     2130903883,
     2130903884,     2130903885,     2130903967,     2130904176
   };
   /**
    * Twenty entries. Its tail, 2130904194 to 2130904197, is shifted by one from resArray63's tail,
    * so the two arrays disagree at every index from 16 to 19.
    */
   public static final int[] resArray65  = new int[] {
     16843551,     16843554,     16843555,     16843556,     16843557,     16843558,     16843559,     16843560,
     16843770,     16843840,     2130903374,     2130903542,     2130903836,     2130903838,     2130904176,     2130904178,
     2130904194,     2130904195,     2130904196,     2130904197
   };
   public static final int[] resArray66  = new int[] {
     2130903542,     2130903838,     2130903839,     2130903840,     2130903855,     2130903857,     2130903858,     2130904180,
     2130904181,     2130904182
   };
   /**
    * Sixty-seven entries, indexes 0 to 66. The climbing position constants stop fitting here once
    * they reach 67.
    */
   public static final int[] resArray67  = new int[] {
     16842948,     16842996,     16842997,     16842999,     16843000,     16843001,     16843002,     16843701,
     16843702,     2130903139,     2130903140,     2130903141,     2130903201,     2130903331,     2130903643,     2130903644,
     2130903645,     2130903646,     2130903647,     2130903648,     2130903649,     2130903650,     2130903651,     2130903652,
     2130903653,     2130903654,     2130903655,     2130903656,     2130903657,     2130903658,     2130903659,     2130903660,
     2130903661,     2130903662,     2130903663,     2130903664,     2130903665,     2130903666,     2130903667,     2130903668,
     2130903669,     2130903670,     2130903671,     2130903672,     2130903673,     2130903675,     2130903676,     2130903677,
     2130903678,     2130903679,     2130903680,     2130903681,     2130903682,     2130903683,     2130903684,     2130903686,
     2130903687,     2130903688,     2130903689,     2130903690,     2130903691,     2130903692,     2130903693,     2130903781,
     2130903786,     2130903793,     2130903797
   };
   /**
    * Nine entries. 16842948 sits at index 1 here, rather than at index 0 as it does in resArray39,
    * resArray40, resArray42 and resArray111.
    */
   public static final int[] resArray68  = new int[] {
     16842927,     16842948,     16843046,     16843047,     16843048,     2130903400,     2130903405,     2130903787,
     2130903951
   };
   public static final int[] resArray69  = new int[] {
     16842931,     16842996,     16842997,     16843137
   };
   public static final int[] resArray70  = new int[] {
     2130903580,     2130903584,     2130904171
   };
   public static final int[] resArray71  = new int[] {
     16843436,     16843437
   };
   public static final int[] resArray72  = new int[] {
     2130903112,     2130903113,     2130903114,     2130903115,     2130903119
   };
   public static final int[] resArray73  = new int[] {
     2130903730,     2130903731,     2130903732,     2130903733,     2130903734,     2130903735
   };
   public static final int[] resArray74  = new int[] {
     16843296,     16843916,     2130903424,     2130903960,     2130903961,     2130903962,     2130903963
   };
   /**
    * Twenty-two entries, indexes 0 to 21.
    */
   public static final int[] resArray75  = new int[] {
     16842964,     16843191,     16843192,     16843193,     16843194,     16843237,     2130903119,     2130903120,
     2130903358,     2130903432,     2130903568,     2130903570,     2130903571,     2130903572,     2130903574,     2130903575,
     2130903918,     2130903935,     2130903943,     2130903999,     2130904000,     2130904148
   };
   public static final int[] resArray76  = new int[] {
     16842766,     2130903206,     2130903933,     2130903966
   };
   public static final int[] resArray77  = new int[] {
     16843277,     2130903119,     2130903384,     2130903385,     2130903386,     2130903387,     2130903851,     2130903907,
     2130904209,     2130904210,     2130904211
   };
   public static final int[] resArray78  = new int[] {
     16843191,     16843192,     16843193,     16843194,     2130903596,     2130903608,     2130903609,     2130903616,
     2130903617,     2130903622
   };
   public static final int[] resArray79  = new int[] {
     16843237,     2130903194,     2130903208,     2130903210,     2130903211,     2130903212,     2130903213,     2130903918,
     2130903935,     2130903943,     2130903990,     2130903999,     2130904000
   };
   public static final int[] resArray80  = new int[] {
     16843015,     2130903179,     2130903181,     2130903183,     2130903184,     2130903189,     2130903200,     2130903215,
     2130903449,     2130903456,     2130904186
   };
   public static final int[] resArray81  = new int[] {
     2130903991,     2130903992
   };
   public static final int[] resArray82  = new int[] {
     2130903401,     2130903403,     2130903404,     2130903406,     2130903633
   };
   public static final int[] resArray83  = new int[] {
     2130903189,     2130904186
   };
   public static final int[] resArray84  = new int[] {
     2130903935,     2130903943
   };
   public static final int[] resArray85  = new int[] {
     2130904109,     2130904110,     2130904111,     2130904112,     2130904166,     2130904167,     2130904168
   };
   /**
    * Differs from resArray87 only at index 0. Indexes 1 and 2 read the same ids in both arrays.
    */
   public static final int[] resArray86  = new int[] {
     16843958,     16844159,     2130903704
   };
   public static final int[] resArray87  = new int[] {
     16842804,     16844159,     2130903704
   };
   public static final int[] resArray88  = new int[] {
     2130903119,     2130903243,     2130903625
   };
   public static final int[] resArray89  = new int[] {
     2130903723,     2130903725,     2130903845,     2130904008,     2130904134
   };
   public static final int[] resArray90  = new int[] {
     16842766,     16842960,     16843156,     16843230,     16843231,     16843232
   };
   /**
    * Twenty-three entries, indexes 0 to 22.
    */
   public static final int[] resArray91  = new int[] {
     16842754,     16842766,     16842960,     16843014,     16843156,     16843230,     16843231,     16843233,
     16843234,     16843235,     16843236,     16843237,     16843375,     2130903053,     2130903073,     2130903075,
     2130903088,     2130903334,     2130903574,     2130903575,     2130903853,     2130903949,     2130904156
   };
   public static final int[] resArray92  = new int[] {
     16842926,     16843052,     16843053,     16843054,     16843055,     16843056,     16843057,     2130903899,
     2130904001
   };
   public static final int[] resArray93  = new int[] {
     2130903798,     2130903799,     2130903800,     2130903801,     2130903802,     2130903803
   };
   public static final int[] resArray94  = new int[] {
     2130903092,     2130903411,     2130903835,     2130903837,     2130903880,     2130904176
   };
   public static final int[] resArray95  = new int[] {
     2130903856,     2130903859
   };
   public static final int[] resArray96  = new int[] {
     2130903095,     2130903371,     2130903635,     2130903804,     2130903836,     2130903954
   };
   public static final int[] resArray97  = new int[] {
     2130903388,     2130903636
   };
   public static final int[] resArray98  = new int[] {
     2130904050,     2130904051,     2130904052
   };
   public static final int[] resArray99  = new int[] {
     16843093,     16843097,     16843173,     2130903726,     2130903935
   };
   /**
    * Sixteen entries, indexes 0 to 15.
    */
   public static final int[] resArray100  = new int[] {
     2130903076,     2130903119,     2130903432,     2130903594,     2130903595,     2130903600,     2130903601,     2130903605,
     2130903606,     2130903607,     2130903619,     2130903620,     2130903621,     2130903622,     2130903630,     2130903788
   };
   public static final int[] resArray101  = new int[] {
     2130903548,     2130903603,     2130903790,     2130903864,     2130903869,     2130903871,     2130903935,     2130903943
   };
   /**
    * Thirty-six entries, indexes 0 to 35.
    */
   public static final int[] resArray102  = new int[] {
     16842931,     16842964,     16842973,     16843039,     2130903157,     2130903403,     2130903404,     2130903422,
     2130903432,     2130903548,     2130903595,     2130903597,     2130903599,     2130903600,     2130903601,     2130903602,
     2130903607,     2130903608,     2130903609,     2130903610,     2130903611,     2130903612,     2130903613,     2130903614,
     2130903618,     2130903620,     2130903622,     2130903623,     2130903788,     2130903935,     2130903943,     2130904002,
     2130904003,     2130904004,     2130904005,     2130904157
   };
   public static final int[] resArray103  = new int[] {
     2130903240,     2130904049
   };
   public static final int[] resArray104  = new int[] {
     2130903408,     2130903409,     2130903410,     2130903703,     2130903777,     2130903785,     2130903841,     2130903849,
     2130903860,     2130904158,     2130904159,     2130904160
   };
   public static final int[] resArray105  = new int[] {
     16843126,     16843465,     2130903861
   };
   public static final int[] resArray106  = new int[] {
     2130903987
   };
   public static final int[] resArray107  = new int[] {
     16842972,     16843551,     2130903674,     2130903836,     2130904191
   };
   /**
    * Its one value is also index 1 of resArray34.
    */
   public static final int[] resArray108  = new int[] {
     2130903758
   };
   public static final int[] resArray109  = new int[] {
     2130903795,     2130904187
   };
   public static final int[] resArray110  = new int[] {
     2130903863,     2130903870
   };
   /**
    * Twelve entries, indexes 0 to 11. It starts with 16842948, the only value of resArray142.
    */
   public static final int[] resArray111  = new int[] {
     16842948,     16842987,     16842993,     2130903487,     2130903488,     2130903489,     2130903490,     2130903491,
     2130903637,     2130903917,     2130903972,     2130903978
   };
   public static final int[] resArray112  = new int[] {
     2130903589
   };
   public static final int[] resArray113  = new int[] {
     2130903149
   };
   public static final int[] resArray114  = new int[] {
     16842804,     16843087,     16843088,     2130903119,     2130903389,     2130903391,     2130903432,     2130903540,
     2130903556,     2130903845,     2130903999,     2130904000,     2130904132
   };
   /**
    * Twenty-nine entries, indexes 0 to 28.
    */
   public static final int[] resArray115  = new int[] {
     16842804,     16842970,     16843039,     16843087,     16843088,     16843296,     16843364,     2130903090,
     2130903091,     2130903102,     2130903109,     2130903119,     2130903245,     2130903326,     2130903390,     2130903545,
     2130903548,     2130903556,     2130903576,     2130903634,     2130903903,     2130903904,     2130903926,     2130903927,
     2130903928,     2130904006,     2130904015,     2130904185,     2130904192
   };
   public static final int[] resArray116  = new int[] {
     2130903353,     2130903354,     2130903355,     2130903356,     2130903357,     2130903359,     2130903360,     2130903361,
     2130903362,     2130903363
   };
   public static final int[] resArray117  = new int[] {
     2130903341,     2130903342,     2130903343,     2130903344,     2130903345,     2130903346,     2130903347,     2130903935,
     2130903943,     2130903999,     2130904000
   };
   public static final int[] resArray118  = new int[] {
     16843039,     16843040,     16843840,     2130903119,     2130903144,     2130903352,     2130903935,     2130903943
   };
   /**
    * Thirty entries, indexes 0 to 29.
    */
   public static final int[] resArray119  = new int[] {
     16842766,     16842788,     16843078,     16843486,     16843487,     2130903546,     2130903547,     2130903628,
     2130903629,     2130903796,     2130904106,     2130904107,     2130904108,     2130904113,     2130904114,     2130904115,
     2130904119,     2130904120,     2130904121,     2130904122,     2130904123,     2130904127,     2130904128,     2130904129,
     2130904162,     2130904163,     2130904164,     2130904169,     2130904170,     2130904171
   };
   public static final int[] resArray120  = new int[] {
     2130903969,     2130903970,     2130903971
   };
   public static final int[] resArray121  = new int[] {
     16843039,     2130903074,     2130903093,     2130903116,     2130903119,     2130903120,     2130903432,     2130903778,
     2130903935,     2130903943
   };
   public static final int[] resArray122  = new int[] {
     16842930,     16843126,     16843131,     16843362,     2130903894
   };
   public static final int[] resArray123  = new int[] {
     16842960,     2130903332
   };
   /**
    * Same contents as resArray8, so a position constant laid out for either array reads the same
    * id from both. Each array is still its own object.
    */
   public static final int[] resArray124  = new int[] {
     16843036,     16843156,     16843157,     16843158,     16843532,     16843533
   };
   /**
    * One entry, the value found at index 1 of resArray9 and index 0 of resArray10.
    */
   public static final int[] resArray125  = new int[] {
     16843161
   };
   public static final int[] resArray126  = new int[] {
     2130903392
   };
   public static final int[] resArray127  = new int[] {
     16843044,     16843045,     16843074,     2130903955,     2130903976,     2130904016,     2130904017,     2130904019,
     2130904116,     2130904117,     2130904118,     2130904161,     2130904173,     2130904174
   };
   /**
    * One entry, which also closes resArray80 at index 10 and resArray83 at index 1.
    */
   public static final int[] resArray128  = new int[] {
     2130904186
   };
   public static final int[] resArray129  = new int[] {
     16842754,     16842994,     16843087
   };
   /**
    * Twenty-seven entries that run upward with two gaps, at 2130904042 and 2130904045. Index 21
    * holds 2130904041, but index 22 holds 2130904043, so the value cannot be worked out as the
    * first value plus the index beyond slot 21.
    */
   public static final int[] resArray130  = new int[] {
     2130904020,     2130904021,     2130904022,     2130904023,     2130904024,     2130904025,     2130904026,     2130904027,
     2130904028,     2130904029,     2130904030,     2130904031,     2130904032,     2130904033,     2130904034,     2130904035,
     2130904036,     2130904037,     2130904038,     2130904039,     2130904040,     2130904041,     2130904043,     2130904044,
     2130904046,     2130904047,     2130904048
   };
   /**
    * Sixteen entries, indexes 0 to 15.
    */
   public static final int[] resArray131  = new int[] {
     16842901,     16842902,     16842903,     16842904,     16842906,     16842907,     16843105,     16843106,
     16843107,     16843108,     16843692,     16844165,     2130903528,     2130903537,     2130904053,     2130904102
   };
   public static final int[] resArray132  = new int[] {
     2130904097
   };
   /**
    * Seventy-four entries, indexes 0 to 73. The class's largest position constant, 73, lands on
    * its last slot.
    */
   public static final int[] resArray133  = new int[] {
     16842766,     16842906,     16843039,     16843071,     16843088,     16843095,     16843098,     2130903162,
     2130903163,     2130903164,     2130903165,     2130903166,     2130903167,     2130903168,     2130903169,     2130903170,
     2130903171,     2130903172,     2130903364,     2130903365,     2130903366,     2130903367,     2130903368,     2130903369,
     2130903372,     2130903373,     2130903438,     2130903439,     2130903440,     2130903441,     2130903442,     2130903443,
     2130903444,     2130903445,     2130903450,     2130903451,     2130903452,     2130903453,     2130903454,     2130903455,
     2130903457,     2130903458,     2130903461,     2130903550,     2130903551,     2130903552,     2130903553,     2130903559,
     2130903560,     2130903561,     2130903562,     2130903875,     2130903876,     2130903877,     2130903878,     2130903879,
     2130903888,     2130903889,     2130903890,     2130903896,     2130903897,     2130903898,     2130903935,     2130903943,
     2130903980,     2130903981,     2130903982,     2130903983,     2130903984,     2130903985,     2130903986,     2130904012,
     2130904013,     2130904014
   };
   public static final int[] resArray134  = new int[] {
     16842804,     2130903446,     2130903447
   };
   /**
    * Thirty entries, indexes 0 to 29.
    */
   public static final int[] resArray135  = new int[] {
     16842927,     16843072,     2130903180,     2130903253,     2130903254,     2130903335,     2130903336,     2130903337,
     2130903338,     2130903339,     2130903340,     2130903722,     2130903724,     2130903779,     2130903788,     2130903843,
     2130903844,     2130903894,     2130904007,     2130904009,     2130904010,     2130904133,     2130904137,     2130904138,
     2130904139,     2130904140,     2130904141,     2130904142,     2130904144,     2130904145
   };
   public static final int[] resArray136  = new int[] {
     16842804,     16842904,     16842965,     16842998,     16843071,     16843072,     16843087,     2130903119,
     2130903952
   };
   /**
    * Eleven entries, equal to resArray62's slots 1 to 11 taken in order.
    */
   public static final int[] resArray137  = new int[] {
     16843552,     16843553,     16843554,     16843555,     16843556,     16843557,     16843558,     16843559,
     16843560,     16843770,     16843840
   };
   public static final int[] resArray138  = new int[] {
     16842960,     2130903108,     2130903329,     2130903330,     2130903427,     2130903636,     2130903833,     2130903880,
     2130903979,     2130904175,     2130904177
   };
   public static final int[] resArray139  = new int[] {
     2130903332,     2130903912,     2130903913,     2130903914,     2130903915
   };
   public static final int[] resArray140  = new int[] {
     16842752,     16842970,     2130903865,     2130903868,     2130904104
   };
   public static final int[] resArray141  = new int[] {
     16842964,     2130903119,     2130903120
   };
   /**
    * A single entry that opens several longer arrays, so index 0 reads the same id in each of
    * them.
    */
   public static final int[] resArray142  = new int[] {
     16842948
   };
   /**
    * The last array: three entries, indexes 0 to 2.
    */
   public static final int[] resArray143  = new int[] {
     16842960,     16842994,     16842995
   };
}
