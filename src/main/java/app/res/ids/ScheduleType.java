/*
 * Holds a table of 179 int fields and 19 int arrays, all filled by one static initializer that
 * runs when the class is first used; nothing else executes. The scalar fields hold small numbers
 * from 0 to 33 and fall into runs grouped by name suffix, while each array holds larger values in
 * ascending order. Every field is a blank final assigned only in the static block, so none is a
 * compile-time constant: other code reads the values at run time instead of having them inlined,
 * and none can serve as a switch case label.
 */
package app.res.ids;

public final class ScheduleType {

    /**
     * The uppercase single-letter fields attrA to attrZ take the consecutive values 6 to 31, one
     * per letter: attrA 6, attrM 18, attrZ 31.
     */
    public static final int attrA;

    /**
     * The uppercase suffix-0 fields restart more than once: attrA0 0, attrB0 1, attrD0 0, attrE0
     * 1, attrF0 2, then attrH0 0 rising one per letter to attrW0 15, and attrY0 and attrZ0 fall
     * back to 0 and 1.
     */
    public static final int attrA0;

    /**
     * Suffix-1 uppercase fields rise one per letter from attrA1 3 to attrV1 24, then attrX1,
     * attrY1 and attrZ1 restart at 0, 1 and 2.
     */
    public static final int attrA1;

    /**
     * Suffix-2 uppercase fields run from attrA2 16 to attrL2 27; attrN2, attrO2 and attrP2 then
     * take 0, 1 and 2.
     */
    public static final int attrA2;

    public static final int attrB;

    public static final int attrB0;

    public static final int attrB1;

    public static final int attrB2;

    public static final int attrC;

    public static final int attrC1;

    public static final int attrC2;

    public static final int attrD;

    public static final int attrD0;

    public static final int attrD1;

    public static final int attrD2;

    public static final int attrE;

    public static final int attrE0;

    public static final int attrE1;

    public static final int attrE2;

    public static final int attrF;

    public static final int attrF0;

    public static final int attrF1;

    public static final int attrF2;

    public static final int attrG;

    public static final int attrG1;

    public static final int attrG2;

    public static final int attrH;

    public static final int attrH0;

    public static final int attrH1;

    public static final int attrH2;

    public static final int attrI;

    public static final int attrI0;

    public static final int attrI1;

    public static final int attrI2;

    public static final int attrJ;

    public static final int attrJ0;

    public static final int attrJ1;

    public static final int attrJ2;

    public static final int attrK;

    public static final int attrK0;

    public static final int attrK1;

    public static final int attrK2;

    public static final int attrL;

    public static final int attrL0;

    public static final int attrL1;

    public static final int attrL2;

    public static final int attrM;

    public static final int attrM0;

    public static final int attrM1;

    public static final int attrN;

    public static final int attrN0;

    public static final int attrN1;

    public static final int attrN2;

    public static final int attrO;

    public static final int attrO0;

    public static final int attrO1;

    public static final int attrO2;

    public static final int attrP;

    public static final int attrP0;

    public static final int attrP1;

    public static final int attrP2;

    public static final int attrQ;

    public static final int attrQ0;

    public static final int attrQ1;

    public static final int attrR;

    public static final int attrR0;

    public static final int attrR1;

    public static final int attrS;

    public static final int attrS0;

    public static final int attrS1;

    public static final int attrT;

    public static final int attrT0;

    public static final int attrT1;

    public static final int attrU;

    public static final int attrU0;

    public static final int attrU1;

    public static final int attrV;

    public static final int attrV0;

    public static final int attrV1;

    public static final int attrW;

    public static final int attrW0;

    public static final int attrX;

    public static final int attrX1;

    public static final int attrY;

    public static final int attrY0;

    public static final int attrY1;

    public static final int attrZ;

    public static final int attrZ0;

    public static final int attrZ1;

    /**
     * Gets 32, one past attrZ; attrLowerB0 then gets 33, the largest scalar in the class.
     */
    public static final int attrLowerA0;

    /**
     * Lowercase suffix-1 fields count from attrLowerA1 2 to attrLowerJ1 11, then restart in short
     * runs: attrLowerL1 0, attrLowerN1 0, attrLowerP1 0 to attrLowerR1 2, attrLowerT1 0 to
     * attrLowerV1 2, and attrLowerX1 0 to attrLowerZ1 2.
     */
    public static final int attrLowerA1;

    /**
     * Lowercase suffix-2 values are not contiguous: attrLowerA2 3 to attrLowerH2 10, then
     * attrLowerI2 12 and attrLowerJ2 14; attrLowerL2 restarts at 0 and climbs to attrLowerU2 9,
     * attrLowerV2 jumps to 11, and attrLowerW2 to attrLowerZ2 run 12 to 15.
     */
    public static final int attrLowerA2;

    /**
     * Bare lowercase letters: attrLowerB 0 and attrLowerC 1, then attrLowerE restarts at 0 and
     * counts to attrLowerN 9, attrLowerP to attrLowerS run 0 to 3, and attrLowerU to attrLowerZ
     * run 0 to 5.
     */
    public static final int attrLowerB;

    public static final int attrLowerB0;

    public static final int attrLowerB1;

    public static final int attrLowerB2;

    public static final int attrLowerC;

    public static final int attrLowerC1;

    public static final int attrLowerC2;

    /**
     * After attrLowerA0 and attrLowerB0, the lowercase suffix-0 fields run from attrLowerD0 0 to
     * attrLowerI0 5, then from attrLowerK0 0 up to attrLowerW0 12, ending with attrLowerY0 0.
     */
    public static final int attrLowerD0;

    public static final int attrLowerD1;

    public static final int attrLowerD2;

    public static final int attrLowerE;

    public static final int attrLowerE0;

    public static final int attrLowerE1;

    public static final int attrLowerE2;

    public static final int attrLowerF;

    public static final int attrLowerF0;

    public static final int attrLowerF1;

    public static final int attrLowerF2;

    public static final int attrLowerG;

    public static final int attrLowerG0;

    public static final int attrLowerG1;

    public static final int attrLowerG2;

    public static final int attrLowerH;

    public static final int attrLowerH0;

    public static final int attrLowerH1;

    public static final int attrLowerH2;

    public static final int attrLowerI;

    public static final int attrLowerI0;

    public static final int attrLowerI1;

    public static final int attrLowerI2;

    public static final int attrLowerJ;

    public static final int attrLowerJ1;

    public static final int attrLowerJ2;

    public static final int attrLowerK;

    public static final int attrLowerK0;

    public static final int attrLowerL;

    public static final int attrLowerL0;

    public static final int attrLowerL1;

    public static final int attrLowerL2;

    public static final int attrLowerM;

    public static final int attrLowerM0;

    public static final int attrLowerM2;

    public static final int attrLowerN;

    public static final int attrLowerN0;

    public static final int attrLowerN1;

    public static final int attrLowerN2;

    public static final int attrLowerO0;

    public static final int attrLowerO2;

    public static final int attrLowerP;

    public static final int attrLowerP0;

    public static final int attrLowerP1;

    public static final int attrLowerP2;

    public static final int attrLowerQ;

    public static final int attrLowerQ0;

    public static final int attrLowerQ1;

    public static final int attrLowerQ2;

    public static final int attrLowerR;

    public static final int attrLowerR0;

    public static final int attrLowerR1;

    public static final int attrLowerR2;

    public static final int attrLowerS;

    public static final int attrLowerS0;

    public static final int attrLowerS2;

    public static final int attrLowerT0;

    public static final int attrLowerT1;

    public static final int attrLowerT2;

    public static final int attrLowerU;

    public static final int attrLowerU0;

    public static final int attrLowerU1;

    public static final int attrLowerU2;

    public static final int attrLowerV;

    public static final int attrLowerV0;

    public static final int attrLowerV1;

    public static final int attrLowerV2;

    public static final int attrLowerW;

    public static final int attrLowerW0;

    public static final int attrLowerW2;

    public static final int attrLowerX;

    public static final int attrLowerX1;

    public static final int attrLowerX2;

    public static final int attrLowerY;

    public static final int attrLowerY0;

    public static final int attrLowerY1;

    public static final int attrLowerY2;

    public static final int attrLowerZ;

    public static final int attrLowerZ1;

    public static final int attrLowerZ2;

    /**
     * The 19 arrays are built last in the static block, each listing its values in ascending
     * order. The final modifier fixes only which array a field refers to; the elements themselves
     * can still be assigned.
     */
    public static final int[] attrArrLowerA;

    public static final int[] attrArrLowerD;

    public static final int[] attrArrLowerO;

    public static final int[] attrArrLowerT;

    public static final int[] attrArrLowerC0;

    public static final int[] attrArrLowerJ0;

    public static final int[] attrArrLowerX0;

    public static final int[] attrArrLowerZ0;

    public static final int[] attrArrC0;

    public static final int[] attrArrG0;

    public static final int[] attrArrX0;

    public static final int[] attrArrLowerK1;

    public static final int[] attrArrLowerM1;

    public static final int[] attrArrLowerO1;

    public static final int[] attrArrLowerS1;

    public static final int[] attrArrLowerW1;

    public static final int[] attrArrW1;

    public static final int[] attrArrLowerK2;

    public static final int[] attrArrM2;

    static {
        int i = 6;
        attrA = i;

        // i2 holds 0 and is read again below for attrD0, attrH0, attrN2, attrX1, attrY0 and many
        // lowercase fields, so changing this literal changes every one of them at once.
        int i2 = 0;
        attrA0 = i2;

        int i3 = 3;
        attrA1 = i3;

        int i4 = 16;
        attrA2 = i4;

        int i5 = 7;
        attrB = i5;

        // i6 holds 1 and, like i2, is reused further down for attrE0, attrI0, attrO2, attrY1,
        // attrZ0 and several lowercase fields, tying them all to this literal.
        int i6 = 1;
        attrB0 = i6;

        int i7 = 4;
        attrB1 = i7;

        int i8 = 17;
        attrB2 = i8;

        int i9 = 8;
        attrC = i9;

        int i10 = 5;
        attrC1 = i10;

        int i11 = 18;
        attrC2 = i11;

        int i12 = 9;
        attrD = i12;
        attrD0 = i2;

        // A separate local holds 6 here, so attrD1 does not follow edits to i, which gives attrA
        // the same 6.
        int i13 = 6;
        attrD1 = i13;

        int i14 = 19;
        attrD2 = i14;

        int i15 = 10;
        attrE = i15;
        attrE0 = i6;

        int i16 = 7;
        attrE1 = i16;

        int i17 = 20;
        attrE2 = i17;

        int i18 = 11;
        attrF = i18;

        // i19 holds 2 and is reused for attrJ0, attrP2, attrZ1, attrLowerA1 and several other
        // lowercase fields.
        int i19 = 2;
        attrF0 = i19;

        int i20 = 8;
        attrF1 = i20;

        int i21 = 21;
        attrF2 = i21;

        int i22 = 12;
        attrG = i22;

        int i23 = 9;
        attrG1 = i23;

        int i24 = 22;
        attrG2 = i24;

        int i25 = 13;
        attrH = i25;
        attrH0 = i2;

        int i26 = 10;
        attrH1 = i26;

        int i27 = 23;
        attrH2 = i27;

        int i28 = 14;
        attrI = i28;
        attrI0 = i6;

        int i29 = 11;
        attrI1 = i29;

        int i30 = 24;
        attrI2 = i30;

        int i31 = 15;
        attrJ = i31;
        attrJ0 = i19;

        int i32 = 12;
        attrJ1 = i32;

        int i33 = 25;
        attrJ2 = i33;

        int i34 = 16;
        attrK = i34;

        int i35 = 3;
        attrK0 = i35;

        int i36 = 13;
        attrK1 = i36;

        int i37 = 26;
        attrK2 = i37;

        int i38 = 17;
        attrL = i38;
        // A literal 4 rather than a shared local; from here on, each new local feeds one field,
        // and only i2, i6 and i19 link several fields together.
        attrL0 = 4;

        int i39 = 14;
        attrL1 = i39;

        int i40 = 27;
        attrL2 = i40;

        int i41 = 18;
        attrM = i41;
        attrM0 = 5;

        int i42 = 15;
        attrM1 = i42;

        int i43 = 19;
        attrN = i43;
        attrN0 = 6;

        int i44 = 16;
        attrN1 = i44;
        attrN2 = i2;

        int i45 = 20;
        attrO = i45;
        attrO0 = 7;

        int i46 = 17;
        attrO1 = i46;
        attrO2 = i6;

        int i47 = 21;
        attrP = i47;
        attrP0 = 8;

        int i48 = 18;
        attrP1 = i48;
        attrP2 = i19;

        int i49 = 22;
        attrQ = i49;
        attrQ0 = 9;

        int i50 = 19;
        attrQ1 = i50;

        int i51 = 23;
        attrR = i51;
        attrR0 = 10;

        int i52 = 20;
        attrR1 = i52;

        int i53 = 24;
        attrS = i53;
        attrS0 = 11;

        int i54 = 21;
        attrS1 = i54;

        int i55 = 25;
        attrT = i55;
        attrT0 = 12;

        int i56 = 22;
        attrT1 = i56;

        int i57 = 26;
        attrU = i57;
        attrU0 = 13;

        int i58 = 23;
        attrU1 = i58;

        int i59 = 27;
        attrV = i59;
        attrV0 = 14;

        int i60 = 24;
        attrV1 = i60;

        int i61 = 28;
        attrW = i61;
        attrW0 = 15;

        int i62 = 29;
        attrX = i62;
        attrX1 = i2;

        int i63 = 30;
        attrY = i63;
        attrY0 = i2;
        attrY1 = i6;

        int i64 = 31;
        attrZ = i64;
        attrZ0 = i6;
        attrZ1 = i19;

        int i65 = 32;
        attrLowerA0 = i65;
        attrLowerA1 = i19;

        int i66 = 3;
        attrLowerA2 = i66;
        attrLowerB = i2;
        attrLowerB0 = 33;
        attrLowerB1 = 3;
        attrLowerB2 = 4;
        attrLowerC = i6;
        attrLowerC1 = 4;
        attrLowerC2 = 5;
        attrLowerD0 = i2;
        attrLowerD1 = 5;
        attrLowerD2 = 6;
        attrLowerE = i2;
        attrLowerE0 = i6;
        attrLowerE1 = 6;
        attrLowerE2 = 7;
        attrLowerF = i6;
        attrLowerF0 = i19;
        attrLowerF1 = 7;
        attrLowerF2 = 8;
        attrLowerG = i19;
        attrLowerG0 = 3;
        attrLowerG1 = 8;
        attrLowerG2 = 9;
        attrLowerH = 3;
        attrLowerH0 = 4;
        attrLowerH1 = 9;
        attrLowerH2 = 10;
        attrLowerI = 4;
        attrLowerI0 = 5;
        attrLowerI1 = 10;
        // attrLowerI2 jumps from 10 to 12 here and attrLowerJ2 to 14; the skipped 11 and 13 turn
        // up later as attrLowerV2 and attrLowerX2.
        attrLowerI2 = 12;
        attrLowerJ = 5;
        attrLowerJ1 = 11;
        attrLowerJ2 = 14;
        attrLowerK = 6;
        attrLowerK0 = i2;
        attrLowerL = 7;
        attrLowerL0 = i6;
        // attrLowerL1 and attrLowerL2 both get 0 from i2, so they differ only by name.
        attrLowerL1 = i2;
        attrLowerL2 = i2;
        attrLowerM = 8;
        attrLowerM0 = i19;
        attrLowerM2 = i6;
        attrLowerN = 9;
        attrLowerN0 = 3;
        attrLowerN1 = i2;
        attrLowerN2 = i19;
        attrLowerO0 = 4;
        attrLowerO2 = 3;
        attrLowerP = i2;
        attrLowerP0 = 5;
        attrLowerP1 = i2;
        attrLowerP2 = 4;
        attrLowerQ = i6;
        attrLowerQ0 = 6;
        attrLowerQ1 = i6;
        attrLowerQ2 = 5;
        attrLowerR = i19;
        attrLowerR0 = 7;
        attrLowerR1 = i19;
        attrLowerR2 = 6;
        attrLowerS = 3;
        attrLowerS0 = 8;
        attrLowerS2 = 7;
        attrLowerT0 = 9;
        attrLowerT1 = i2;
        attrLowerT2 = 8;
        attrLowerU = i2;
        attrLowerU0 = 10;
        attrLowerU1 = i6;
        attrLowerU2 = 9;
        attrLowerV = i6;
        attrLowerV0 = 11;
        attrLowerV1 = i19;
        // Equal to attrLowerV0 at 11, just as attrLowerW2 equals attrLowerW0 at 12 below, so a
        // value does not identify a single field.
        attrLowerV2 = 11;
        attrLowerW = i19;
        attrLowerW0 = 12;
        attrLowerW2 = 12;
        attrLowerX = 3;
        attrLowerX1 = i2;
        attrLowerX2 = 13;
        attrLowerY = 4;
        attrLowerY0 = i2;
        attrLowerY1 = i6;
        attrLowerY2 = 14;
        attrLowerZ = 5;
        attrLowerZ1 = i19;
        attrLowerZ2 = 15;
        // Two consecutive values.
        attrArrLowerA = new int[]{2130969017, 2130969018};
        // Ten values; 2130968938, 2130968943, 2130968949 and 2130969052 also appear in attrArrX0,
        // and 2130968846 also appears in attrArrLowerJ0, attrArrX0 and attrArrLowerO1.
        attrArrLowerD = new int[]{2130968846, 2130968938, 2130968940, 2130968942, 2130968943, 2130968947, 2130968948,
                2130968949, 2130968952, 2130969052};
        // Four values with 2130968643 absent from the run; that value alone forms attrArrLowerM1.
        attrArrLowerO = new int[]{2130968641, 2130968642, 2130968644, 2130968645};
        // The longest array, 34 values: five smaller ones first, then 29 larger; 16843039,
        // 2130968912, 2130969128 and 2130969145 recur in other arrays.
        attrArrLowerT = new int[]{16842804, 16842923, 16843039, 16843087, 16843237, 2130968686, 2130968687, 2130968688,
                2130968690, 2130968691, 2130968692, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699,
                2130968704, 2130968705, 2130968706, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726,
                2130968727, 2130968912, 2130968922, 2130968926, 2130969128, 2130969145, 2130969238, 2130969241};
        // Six values, all from the larger range.
        attrArrLowerC0 = new int[]{2130968685, 2130968700, 2130968701, 2130968702, 2130969151, 2130969152};
        // Thirteen values, sharing 2130968634 and 2130968635 with attrArrG0 and 2130968846 with
        // attrArrLowerD.
        attrArrLowerJ0 = new int[]{2130968634, 2130968635, 2130968646, 2130968846, 2130968864, 2130968865, 2130968912,
                2130968920, 2130969048, 2130969112, 2130969128, 2130969145, 2130969283};
        // A one-element array; attrArrLowerK1 and attrArrLowerM1 below also hold one value each.
        attrArrLowerX0 = new int[]{2130968640};
        attrArrLowerZ0 = new int[]{2130968945, 2130969022};
        // Three values, two small and then one large.
        attrArrC0 = new int[]{16843017, 16843264, 2130968903};
        // Sixteen values: four consecutive small ones, then twelve large.
        attrArrG0 = new int[]{16843191, 16843192, 16843193, 16843194, 2130968634, 2130968635, 2130968794, 2130968921,
                2130968923, 2130968924, 2130968925, 2130968927, 2130968928, 2130969128, 2130969171, 2130969172};
        // Twelve values, three small then nine large; five of the large ones match entries of
        // attrArrLowerD.
        attrArrX0 = new int[]{16842964, 16842973, 16843039, 2130968846, 2130968907, 2130968938, 2130968939, 2130968941,
                2130968943, 2130968946, 2130968949, 2130969052};
        attrArrLowerK1 = new int[]{2130968935};
        attrArrLowerM1 = new int[]{2130968643};
        // Three values; 16843039 and 2130968846 also occur in attrArrX0.
        attrArrLowerO1 = new int[]{16843039, 2130968846, 2130969045};
        // Three values, all from the smaller range; 16843087 also appears in attrArrLowerT.
        attrArrLowerS1 = new int[]{16842754, 16842994, 16843087};
        // 25 values forming one consecutive run from 2130969184 to 2130969209, with only
        // 2130969206 left out.
        attrArrLowerW1 = new int[]{2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190,
                2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199,
                2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969207, 2130969208, 2130969209};
        // Sixteen values: twelve small, then four large; 16842906 is shared with attrArrLowerK2.
        attrArrW1 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130968893, 2130968901, 2130969214, 2130969240};
        // 28 values: two small, then 26 large in several consecutive runs.
        attrArrLowerK2 = new int[]{16842906, 16843088, 2130968652, 2130968653, 2130968654, 2130968655, 2130968656,
                2130968657, 2130968658, 2130968659, 2130968660, 2130968795, 2130968796, 2130968797, 2130968798, 2130968849,
                2130968850, 2130968909, 2130968910, 2130968911, 2130968915, 2130968916, 2130968917, 2130969094, 2130969095,
                2130969096, 2130969097, 2130969098};
        // Three values; 16842804 also opens attrArrLowerT.
        attrArrM2 = new int[]{16842804, 2130968847, 2130968848};
    }
}
