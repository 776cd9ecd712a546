/*
 * Holds a process-wide table of public static int values and int arrays, with no methods of its
 * own. Scalar fields start at values between 1 and 124 when initialized, or at the int default 0
 * when declared without a value. The arrays list android.R.attr framework attribute IDs in a fixed
 * order, and many also hold zero entries. Nothing is final, so any code can reassign a field or
 * overwrite an array element, and every reader in the process then sees the change. Fields that
 * share a name with ones in ConfigHolder, StatusHolder or ValueHolder are separate storage.
 */
package com.WellaVik.mVaccine.internal;

public final class ResourceIds {
    private ResourceIds() {
    }
    /**
     * ResourceIds.valueA starts at 6, while the like-named fields in ConfigHolder, StatusHolder
     * and ValueHolder start at 0, so reading the wrong class yields a different number.
     */
    public static int valueA = 6;
    public static int valueAA = 5;
    public static int valueAB = 4;
    public static int valueAC = 11;
    /**
     * Java names are case-sensitive, so valueAA (5), valueAa (11), valueAaA (22) and valueAaa
     * (115) are four unrelated fields even though they differ only in letter case.
     */
    public static int valueAa = 11;
    /**
     * Many fields share one number, for example valueAb and valueAc are both 3, so a value alone
     * does not tell which field it came from.
     */
    public static int valueAb = 3;
    public static int valueAc = 3;
    public static int valueAd = 81;
    public static int valueB = 3;
    /**
     * valueBB starts at 3 and valueBB2 further down at 4; a trailing 2 makes a separate field, so
     * updating one does not touch the other.
     */
    public static int valueBB = 3;
    public static int valueBC = 72;
    public static int valueBD = 70;
    public static int valueBE = 6;
    public static int valueBb = 27;
    public static int valueBc = 92;
    public static int valueBd = 14;
    public static int valueBg = 1;
    public static int valueC = 10;
    public static int valueCA = 13;
    public static int valueCB = 21;
    public static int valueCC = 82;
    public static int valueCa = 3;
    /**
     * Declared without a value, so this reads 0 from class initialization until some code assigns
     * it; every other field here declared without a value behaves the same way.
     */
    public static int valueCb;
    public static int valueCc = 12;
    public static int valueCd;
    public static int valueCe = 10;
    public static int valueD = 3;
    public static int valueDA = 6;
    public static int valueDB = 7;
    public static int valueDC = 87;
    public static int valueDa = 12;
    public static int valueDb = 1;
    public static int valueDc = 1;
    public static int valueDd = 108;
    public static int valueDf = 13;
    public static int valueDg = 3;
    public static int valueE = 14;
    public static int valueEA = 6;
    public static int valueEB = 2;
    public static int valueEC = 2;
    public static int valueEF;
    public static int valueEa = 3;
    public static int valueEb = 13;
    public static int valueEc;
    public static int valueEd = 1;
    public static int valueFA = 67;
    public static int valueFB = 3;
    public static int valueFC = 16;
    public static int valueFa = 17;
    public static int valueFb = 14;
    public static int valueFc = 15;
    public static int valueFd = 3;
    public static int valueG = 3;
    public static int valueGB = 46;
    public static int valueGC;
    public static int valueGa = 10;
    public static int valueGc = 1;
    public static int valueGd = 11;
    public static int valueGg = 25;
    public static int valueH = 26;
    public static int valueHA = 15;
    public static int valueHB = 12;
    public static int valueHC = 23;
    public static int valueHa = 9;
    public static int valueHb;
    public static int valueHc = 3;
    public static int valueHd;
    public static int valueHe = 12;
    public static int valueI = 19;
    public static int valueIA = 6;
    public static int valueIB = 114;
    public static int valueIC = 105;
    public static int valueIE = 29;
    public static int valueIa = 107;
    public static int valueIb = 1;
    public static int valueIc;
    public static int valueId = 7;
    public static int valueJ = 20;
    public static int valueJA = 2;
    public static int valueJB;
    public static int valueJC = 2;
    public static int valueJa = 2;
    public static int valueJb = 50;
    public static int valueJc = 25;
    public static int valueJd = 2;
    public static int valueK = 4;
    public static int valueKA = 112;
    public static int valueKB = 117;
    public static int valueKC = 14;
    public static int valueKa = 1;
    public static int valueKb;
    public static int valueKc = 2;
    public static int valueKd = 7;
    public static int valueL = 2;
    public static int valueLA = 11;
    public static int valueLB = 16;
    public static int valueLC = 8;
    public static int valueLa = 1;
    public static int valueLb;
    public static int valueLc;
    public static int valueLe = 6;
    public static int valueLg = 1;
    public static int valueMA = 3;
    public static int valueMB = 3;
    public static int valueMC = 8;
    public static int valueMa = 24;
    public static int valueMb = 68;
    public static int valueMc = 6;
    public static int valueMd = 5;
    public static int valueMf = 23;
    public static int valueN = 2;
    public static int valueNA = 1;
    public static int valueNC;
    public static int valueNE = 36;
    public static int valueNa = 8;
    public static int valueNb = 19;
    public static int valueNc = 60;
    public static int valueNd = 5;
    public static int valueNe;
    public static int valueO = 3;
    /**
     * valueOA and valueOA2 further down are both left at 0, yet they stay independent once either
     * is assigned.
     */
    public static int valueOA;
    public static int valueOB = 123;
    public static int valueOC = 59;
    public static int valueOa = 9;
    public static int valueOb = 98;
    public static int valueOd = 9;
    public static int valueOe = 14;
    public static int valueP = 13;
    public static int valuePA = 3;
    public static int valuePB = 13;
    public static int valuePC = 102;
    public static int valuePa;
    public static int valuePb;
    public static int valuePc = 4;
    public static int valuePd = 1;
    public static int valuePf = 39;
    public static int valueQ = 1;
    public static int valueQA = 21;
    public static int valueQB = 5;
    /**
     * 124 is the largest starting value among the scalars; valueQa is a plain int, whereas
     * valueQaArr further down is a separate one-element array.
     */
    public static int valueQa = 124;
    public static int valueQb = 27;
    public static int valueQc = 8;
    public static int valueQd = 11;
    public static int valueQe = 2;
    public static int valueR = 5;
    public static int valueRA = 23;
    public static int valueRB = 24;
    public static int valueRC = 80;
    public static int valueRD = 84;
    public static int valueRa = 1;
    public static int valueRb = 2;
    public static int valueRc = 2;
    public static int valueRd = 28;
    public static int valueS = 17;
    public static int valueSA = 49;
    public static int valueSB = 7;
    public static int valueSC = 41;
    public static int valueSa;
    public static int valueSb = 1;
    public static int valueSc = 12;
    public static int valueSd = 55;
    public static int valueT = 5;
    public static int valueTC = 15;
    public static int valueTD = 9;
    public static int valueTF = 7;
    public static int valueTa = 5;
    public static int valueTc = 9;
    public static int valueU = 27;
    public static int valueUA;
    public static int valueUB = 20;
    public static int valueUC = 7;
    public static int valueUa = 119;
    public static int valueUb = 15;
    public static int valueUc = 20;
    public static int valueVA = 6;
    public static int valueVB = 1;
    public static int valueVC = 4;
    public static int valueVa = 4;
    public static int valueVc = 2;
    public static int valueW = 11;
    public static int valueWA = 22;
    public static int valueWB = 20;
    public static int valueWC = 13;
    public static int valueWE = 90;
    public static int valueWa = 34;
    public static int valueWb = 9;
    public static int valueWc = 7;
    public static int valueX = 17;
    public static int valueXB = 1;
    public static int valueXC = 94;
    public static int valueXF = 2;
    public static int valueXa = 12;
    public static int valueXb = 93;
    public static int valueXc = 8;
    public static int valueXf = 6;
    public static int valueY = 91;
    public static int valueYA = 63;
    public static int valueYB = 8;
    public static int valueYC = 96;
    public static int valueYD = 2;
    public static int valueYa = 2;
    public static int valueYc = 18;
    public static int valueYd = 4;
    public static int valueZA = 7;
    public static int valueZB = 7;
    public static int valueZC = 3;
    public static int valueZa = 16;
    public static int valueZb = 1;
    public static int valueZc = 4;
    /**
     * Starts at 0, as do ConfigHolder.KEY_LENGTH and StatusHolder.KEY_LENGTH, but the three are
     * distinct statics, so assigning one leaves the other two unchanged.
     */
    public static int KEY_LENGTH;
    public static int valueAaA = 22;
    public static int valueAaB = 120;
    public static int valueAaC = 1;
    public static int valueAaD = 7;
    public static int valueAaa = 115;
    public static int valueAab = 1;
    public static int valueAac = 12;
    public static int valueAad = 83;
    /**
     * Starts at 32, whereas ConfigHolder, StatusHolder and ValueHolder each declare their own
     * valueDefault that starts at 0.
     */
    public static int valueDefault = 32;
    /**
     * valueBa2 is an int starting at 2, while valueBaArr further down is a three-element array;
     * despite the similar names they share nothing.
     */
    public static int valueBa2 = 2;
    /**
     * valueBA is an int starting at 7, unrelated to the array valueBAArr declared among the arrays
     * below.
     */
    public static int valueBA = 7;
    public static int valueBB2 = 4;
    public static int valueBC2 = 2;
    public static int valueBba = 5;
    public static int valueBbb = 15;
    public static int valueBbd = 73;
    public static int valueBbe = 1;
    /**
     * Left at 0 until assigned; it is a plain mutable int like the value fields around it.
     */
    public static int messageType_c;
    /**
     * valueCA2 starts at 3 while valueCA above starts at 13, so the suffix changes the number, not
     * only the name.
     */
    public static int valueCA2 = 3;
    public static int valueCB2 = 31;
    public static int valueCC2 = 2;
    public static int valueCF = 4;
    public static int valueCa2 = 86;
    public static int valueCb2 = 10;
    public static int valueCc2 = 1;
    public static int valueCd2 = 17;
    public static int valueCf = 121;
    public static int valueD2 = 15;
    public static int valueDA2 = 21;
    public static int valueDB2 = 16;
    public static int valueDC2;
    public static int valueDa2 = 18;
    public static int valueDb2 = 2;
    public static int valueDc2 = 110;
    public static int valueDg2 = 1;
    public static int valueE2;
    public static int valueEA2 = 4;
    public static int valueEB2 = 6;
    public static int valueEC2 = 118;
    public static int valueEa2 = 4;
    public static int valueEb2 = 1;
    public static int valueEc2 = 51;
    public static int valueEd2 = 79;
    public static int valueF2 = 95;
    public static int valueFA2 = 6;
    public static int valueFB2 = 15;
    public static int valueFC2 = 28;
    public static int valueFa2 = 5;
    public static int valueFb2 = 30;
    public static int valueFc2 = 11;
    public static int valueFd2 = 6;
    public static int valueFf = 2;
    public static int valueG2 = 4;
    /**
     * A plain int left at 0, whereas valueGA without the suffix is a four-element int array;
     * mixing them up is a type error at compile time.
     */
    public static int valueGA2;
    public static int valueGB2;
    public static int valueGC2 = 89;
    public static int valueGa2 = 33;
    public static int valueGb2;
    public static int valueGc2 = 4;
    public static int valueGd2 = 113;
    public static int valueGe = 29;
    public static int valueH2 = 5;
    public static int valueHA2 = 9;
    public static int valueHB2 = 10;
    public static int valueHC2 = 16;
    public static int valueHD = 40;
    public static int valueHa2 = 5;
    public static int valueHb2 = 109;
    public static int valueHc2 = 19;
    public static int valueHd2 = 9;
    public static int valueI2 = 9;
    public static int valueIA2 = 1;
    public static int valueIB2 = 57;
    public static int valueIC2 = 3;
    public static int valueID = 65;
    public static int valueIE2 = 26;
    public static int valueIb2 = 2;
    public static int valueIc2 = 1;
    public static int valueId2 = 100;
    public static int valueIe = 6;
    public static int valueJ2 = 19;
    public static int valueJA2 = 61;
    public static int valueJC2;
    public static int valueJb2 = 5;
    public static int valueJc2 = 28;
    public static int valueJd2;
    public static int valueJe = 11;
    public static int valueKA2 = 2;
    public static int valueKB2;
    public static int valueKC2 = 18;
    public static int valueKE = 14;
    public static int valueKa2 = 5;
    public static int valueKb2 = 104;
    public static int valueKc2 = 5;
    public static int valueKd2 = 56;
    public static int valueKg = 22;
    public static int valueL2 = 19;
    public static int valueLA2 = 14;
    public static int valueLB2 = 7;
    public static int valueLC2 = 1;
    public static int valueLE = 2;
    public static int valueLF = 6;
    public static int valueLa2 = 2;
    public static int valueLb2 = 54;
    public static int valueLc2;
    public static int valueLd = 99;
    public static int valueM2 = 1;
    public static int valueMA2 = 53;
    public static int valueMB2 = 4;
    public static int valueMC2 = 77;
    public static int valueMa2 = 4;
    public static int valueMb2 = 66;
    public static int valueMc2 = 3;
    public static int valueMd2 = 6;
    public static int valueN2 = 5;
    public static int valueNA2 = 21;
    /**
     * valueNB is an int starting at 18, while valueNBArr below is a one-element array holding
     * android.R.attr.minWidth.
     */
    public static int valueNB = 18;
    public static int valueNC2 = 8;
    public static int valueND = 4;
    public static int valueNa2 = 4;
    public static int valueNb2 = 7;
    public static int valueNc2 = 106;
    public static int valueNd2;
    public static int valueO2 = 7;
    public static int valueOA2;
    public static int valueOB2 = 5;
    public static int valueOC2 = 122;
    public static int valueOb2 = 1;
    public static int valueOc = 4;
    public static int valueOd2 = 47;
    public static int valueP2 = 3;
    public static int valuePA2 = 9;
    public static int valuePB2 = 1;
    public static int valuePC2;
    public static int valuePa2 = 75;
    public static int valuePb2 = 17;
    public static int valuePc2;
    public static int valuePd2;
    public static int valuePf2 = 8;
    public static int valueQ2 = 1;
    public static int valueQA2 = 1;
    public static int valueQB2 = 116;
    /**
     * valueQC is an int starting at 2; valueQC2 below is an eight-element all-zero array.
     */
    public static int valueQC = 2;
    public static int valueQD;
    public static int valueQF = 2;
    public static int valueQb2 = 42;
    public static int valueQc2 = 10;
    public static int valueQd2 = 8;
    public static int valueQe2 = 85;
    public static int valueR2 = 25;
    public static int valueRA2 = 26;
    public static int valueRB2 = 44;
    public static int valueRC2 = 101;
    public static int valueRa2 = 24;
    public static int valueRb2 = 8;
    public static int valueRc2 = 2;
    public static int valueRd2 = 16;
    public static int valueRe = 1;
    public static int valueSA2 = 64;
    public static int valueSC2 = 111;
    public static int valueSa2 = 58;
    public static int valueSb2 = 45;
    public static int valueSc2 = 43;
    public static int valueSd2 = 8;
    public static int valueSe = 13;
    public static int valueT2 = 76;
    public static int valueTB2 = 48;
    public static int valueTC2 = 5;
    public static int valueTD2 = 78;
    public static int valueTa2 = 3;
    public static int valueTb = 2;
    public static int valueTc2 = 3;
    public static int valueTd = 97;
    public static int valueU2 = 1;
    public static int valueUA2 = 13;
    public static int valueUB2 = 69;
    public static int valueUC2 = 18;
    public static int valueUa2 = 1;
    public static int valueUb2 = 22;
    public static int valueUc2 = 20;
    public static int valueV2 = 4;
    public static int valueVA2 = 62;
    public static int valueVB2 = 37;
    public static int valueVC2 = 1;
    public static int valueVF = 10;
    public static int valueVa2 = 71;
    public static int valueVb = 74;
    public static int valueVc2 = 4;
    public static int valueVf = 3;
    /**
     * valueW2, valueWA2 and valueWB2 are all left at 0, so until something assigns them they read
     * the same and cannot be told apart by value.
     */
    public static int valueW2;
    public static int valueWA2;
    public static int valueWB2;
    public static int valueWC2 = 10;
    public static int valueWa2 = 5;
    public static int valueWc2;
    public static int valueX2 = 3;
    public static int valueXA = 1;
    public static int valueXB2 = 3;
    public static int valueXC2 = 6;
    public static int valueXc2;
    public static int valueXd = 38;
    public static int valueY2 = 10;
    public static int valueYA2 = 4;
    public static int valueYB2 = 88;
    public static int valueYC2 = 12;
    public static int valueYE = 52;
    public static int valueYa2 = 3;
    public static int valueYb2 = 5;
    public static int valueYc2 = 8;
    public static int valueZ2 = 2;
    public static int valueZA2 = 11;
    public static int valueZB2 = 103;
    public static int valueZC2;
    public static int valueZD = 4;
    public static int valueZa2 = 5;
    public static int valueZb2 = 35;
    public static int valueZc2 = 1;
    /**
     * Last scalar field; the declarations after it are int arrays whose references and elements
     * are both open to reassignment.
     */
    public static int valueZd = 2;
    /**
     * Every entry is zero; because this array object is shared, writing an element here changes
     * what all other readers of valueZArr see.
     */
    public static int[] valueZArr = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * One element, android.R.attr.layout_gravity, so index 0 is the only valid position; valueV
     * below also lists this ID first.
     */
    public static int[] key = {android.R.attr.layout_gravity};
    public static int[] valueNBArr = {android.R.attr.minWidth};
    /**
     * Zero-length array: any index access throws ArrayIndexOutOfBoundsException, and a loop over
     * it runs no iterations.
     */
    public static int[] valueRE = new int[0];
    /**
     * Six zero entries, valid indices 0 to 5.
     */
    public static int[] valueXaArr = {0, 0, 0, 0, 0, 0};
    public static int[] valueWbArr = {0, 0};
    /**
     * android.R.attr.layout at index 0 followed by seven zero entries, eight elements in total.
     */
    public static int[] valueXbArr = {android.R.attr.layout, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Six framework attribute IDs; valueLdArr lists the same six in the same order but is a
     * separate array object, so writing an element of one does not reach the other.
     */
    public static int[] valueDF = {android.R.attr.constantSize, android.R.attr.dither, android.R.attr.enterFadeDuration,
            android.R.attr.exitFadeDuration, android.R.attr.variablePadding, android.R.attr.visible};
    /**
     * Two entries: android.R.attr.drawable at index 0 and android.R.attr.id at index 1.
     */
    public static int[] valueJbArr = {android.R.attr.drawable, android.R.attr.id};
    /**
     * Four IDs beginning with android.R.attr.drawable, like valueJbArr; only valueGA is an array,
     * valueGA2 being a plain int.
     */
    public static int[] valueGA = {android.R.attr.drawable, android.R.attr.fromId, android.R.attr.reversible,
            android.R.attr.toId};
    /**
     * Four elements: android.R.attr.src at index 0 and zeros at 1 to 3; valueMgArr below is a
     * different, two-element all-zero array.
     */
    public static int[] valueMg = {android.R.attr.src, 0, 0, 0};
    /**
     * Four elements with android.R.attr.thumb at index 0; valueOc2 below holds the same ID, but at
     * index 2.
     */
    public static int[] valueYb = {android.R.attr.thumb, 0, 0, 0};
    /**
     * Seven IDs with android.R.attr.textAppearance last, at index 6; valueBAArr below puts that
     * same ID at index 0.
     */
    public static int[] valueTA = {android.R.attr.drawableBottom, android.R.attr.drawableEnd, android.R.attr.drawableLeft,
            android.R.attr.drawableRight, android.R.attr.drawableStart, android.R.attr.drawableTop,
            android.R.attr.textAppearance};
    /**
     * android.R.attr.textAppearance at index 0, every later entry zero.
     */
    public static int[] valueBAArr = {android.R.attr.textAppearance, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Mostly zeros, with android.R.attr.windowAnimationStyle and windowIsFloating next to each
     * other partway through; code that reads them by index must use their exact positions, which
     * shift if entries before them are added or removed.
     */
    public static int[] valueTB3 = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, android.R.attr.windowAnimationStyle, android.R.attr.windowIsFloating, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0};
    public static int[] valueQaArr = {0};
    public static int[] valueMgArr = {0, 0};
    /**
     * Index 0 is zero, index 1 android.R.attr.alpha, index 2 android.R.attr.color; valueM below
     * holds android.R.attr.color at index 0 instead.
     */
    public static int[] valueDe = {0, android.R.attr.alpha, android.R.attr.color};
    /**
     * An int array here, while ValueHolder.valueXA2 is a plain int, so one name has different
     * types in the two classes.
     */
    public static int[] valueXA2 = {android.R.attr.button, 0, 0, 0};
    public static int[] valueQC2 = {0, 0, 0, 0, 0, 0, 0, 0};
    public static int[] valueOa2 = {0, 0, 0, 0, 0, 0, 0};
    /**
     * Five font attribute IDs at indices 0 to 4, then five zeros, ten elements in total.
     */
    public static int[] valueJa2 = {android.R.attr.font, android.R.attr.fontStyle, android.R.attr.fontVariationSettings,
            android.R.attr.fontWeight, android.R.attr.ttcIndex, 0, 0, 0, 0, 0};
    /**
     * Twelve gradient attribute IDs and no zero entries; for example index 6 is
     * android.R.attr.gradientRadius and index 11 is android.R.attr.type.
     */
    public static int[] valueHg = {android.R.attr.centerColor, android.R.attr.centerX, android.R.attr.centerY,
            android.R.attr.endColor, android.R.attr.endX, android.R.attr.endY, android.R.attr.gradientRadius,
            android.R.attr.startColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.tileMode,
            android.R.attr.type};
    /**
     * Two entries: android.R.attr.color at index 0 and android.R.attr.offset at index 1.
     */
    public static int[] valueM = {android.R.attr.color, android.R.attr.offset};
    /**
     * Five layout IDs at indices 0 to 4, then four zeros, nine elements in total.
     */
    public static int[] valueDdArr = {android.R.attr.baselineAligned, android.R.attr.baselineAlignedChildIndex,
            android.R.attr.gravity, android.R.attr.orientation, android.R.attr.weightSum, 0, 0, 0, 0};
    /**
     * Index 0 is layout_gravity, 1 layout_height, 2 layout_weight and 3 layout_width, so for
     * example valueV[2] yields the ID of android.R.attr.layout_weight.
     */
    public static int[] valueV = {android.R.attr.layout_gravity, android.R.attr.layout_height, android.R.attr.layout_weight,
            android.R.attr.layout_width};
    public static int[] valueWf = {android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset};
    /**
     * Six IDs; android.R.attr.id sits at index 2 here but at index 9 in valueNf and index 1 in
     * valueJbArr.
     */
    public static int[] valueF = {android.R.attr.checkableBehavior, android.R.attr.enabled, android.R.attr.id,
            android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.visible};
    /**
     * Four zeros, then thirteen IDs from alphabeticShortcut at index 4 to visible at index 16,
     * then six zeros, twenty-three elements in total.
     */
    public static int[] valueNf = {0, 0, 0, 0, android.R.attr.alphabeticShortcut, android.R.attr.checkable,
            android.R.attr.checked, android.R.attr.enabled, android.R.attr.icon, android.R.attr.id,
            android.R.attr.menuCategory, android.R.attr.numericShortcut, android.R.attr.onClick,
            android.R.attr.orderInCategory, android.R.attr.title, android.R.attr.titleCondensed, android.R.attr.visible,
            0, 0, 0, 0, 0, 0};
    /**
     * Seven IDs followed by two zeros; windowAnimationStyle at index 6 also appears inside
     * valueTB3.
     */
    public static int[] valueBcArr = {android.R.attr.headerBackground, android.R.attr.horizontalDivider,
            android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha, android.R.attr.itemTextAppearance,
            android.R.attr.verticalDivider, android.R.attr.windowAnimationStyle, 0, 0};
    /**
     * popupAnimationStyle at index 0, popupBackground at index 1, zero at index 2; serverId below
     * holds popupBackground at index 2.
     */
    public static int[] valueBaArr = {android.R.attr.popupAnimationStyle, android.R.attr.popupBackground, 0};
    public static int[] valueRf = {0};
    public static int[] valueSB2 = {0, 0};
    /**
     * focusable, imeOptions, inputType and maxWidth at indices 0 to 3, with zeros after; valueTA2
     * below also starts with focusable.
     */
    public static int[] valueIaArr = {android.R.attr.focusable, android.R.attr.imeOptions, android.R.attr.inputType,
            android.R.attr.maxWidth, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Five entries: dropDownWidth, entries, popupBackground and prompt at indices 0 to 3, and zero
     * at index 4.
     */
    public static int[] serverId = {android.R.attr.dropDownWidth, android.R.attr.entries, android.R.attr.popupBackground,
            android.R.attr.prompt, 0};
    /**
     * Same six IDs in the same order as valueDF, held in a separate array object.
     */
    public static int[] valueLdArr = {android.R.attr.constantSize, android.R.attr.dither, android.R.attr.enterFadeDuration,
            android.R.attr.exitFadeDuration, android.R.attr.variablePadding, android.R.attr.visible};
    public static int[] valueTE = {android.R.attr.drawable};
    /**
     * textOff at 0, textOn at 1, thumb at 2, then eleven zeros, fourteen elements in total.
     */
    public static int[] valueOc2 = {android.R.attr.textOff, android.R.attr.textOn, android.R.attr.thumb, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0};
    /**
     * Twelve text-styling IDs from fontFamily to typeface at indices 0 to 11, then four zeros,
     * sixteen elements.
     */
    public static int[] valueVb2 = {android.R.attr.fontFamily, android.R.attr.shadowColor, android.R.attr.shadowDx,
            android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.textColor,
            android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.textFontWeight,
            android.R.attr.textSize, android.R.attr.textStyle, android.R.attr.typeface, 0, 0, 0, 0};
    /**
     * gravity at index 0 and minHeight at index 1, zeros after; ValueHolder.valueGb is a plain
     * int, not an array.
     */
    public static int[] valueGb = {android.R.attr.gravity, android.R.attr.minHeight, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * focusable at index 0, theme at index 1, then three zeros.
     */
    public static int[] valueTA2 = {android.R.attr.focusable, android.R.attr.theme, 0, 0, 0};
    /**
     * background at index 0 and two zeros; valueTb above is an unrelated int that starts at 2.
     */
    public static int[] valueTb2 = {android.R.attr.background, 0, 0};
    /**
     * Last field: id, inflatedId and layout at indices 0 to 2.
     */
    public static int[] valueKD = {android.R.attr.id, android.R.attr.inflatedId, android.R.attr.layout};
}
