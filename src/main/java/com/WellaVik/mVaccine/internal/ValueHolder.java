/*
 * Declares a flat set of public static int fields with no initializers and no methods, so every
 * field reads 0 until other code assigns it, and any write is seen by all readers in the process.
 * Many names match fields of ResourceIds, yet storage is separate: ValueHolder.valueA starts at 0
 * while ResourceIds.valueA starts at 6. The private constructor blocks instances.
 */
package com.WellaVik.mVaccine.internal;

public final class ValueHolder {
    private ValueHolder() {
    }

    public static int valueA;
    public static int valueAA;
    public static int valueAB;
    public static int valueAa;
    public static int valueB;
    public static int valueBa;
    public static int valueC;
    public static int valueCC;
    public static int valueCa;
    public static int valueD;
    public static int valueDa;
    public static int valueDd;
    public static int valueE;
    public static int valueEA;
    public static int valueEa;
    /**
     * A plain int here, but ResourceIds.valueF is a six-element int array, so the shared name does
     * not imply a shared type.
     */
    public static int valueF;
    public static int valueFC;
    public static int valueFa;
    public static int valueG;
    public static int valueGa;
    /**
     * An int here, whereas ResourceIds.valueGb is an int array.
     */
    public static int valueGb;
    public static int valueH;
    public static int valueHa;
    public static int valueHb;
    public static int valueHc;
    public static int valueI;
    public static int valueIa;
    public static int valueJ;
    public static int valueJA;
    /**
     * valueJa and valueJa2 below are separate fields; ResourceIds.valueJa2 is an array, while this
     * class keeps both as ints.
     */
    public static int valueJa;
    public static int valueK;
    public static int valueKA;
    public static int valueKB;
    public static int valueKa;
    public static int valueKc;
    public static int valueKd;
    public static int valueL;
    public static int valueLC;
    public static int valueLa;
    /**
     * A plain int, whereas ResourceIds.valueM is a two-element int array of attribute IDs.
     */
    public static int valueM;
    public static int valueMa;
    public static int valueN;
    public static int valueNa;
    public static int valueO;
    public static int valueOa;
    public static int valueP;
    public static int valuePa;
    public static int valueQ;
    public static int valueQa;
    public static int valueQb;
    public static int valueQc;
    public static int valueR;
    public static int valueRB;
    public static int valueRC;
    public static int valueRa;
    public static int valueS;
    public static int valueSa;
    public static int valueSd;
    public static int valueT;
    public static int valueTa;
    public static int valueTc;
    public static int valueU;
    public static int valueUC;
    public static int valueUa;
    public static int valueUb;
    /**
     * An int here, whereas ResourceIds.valueV is a four-element array of layout attribute IDs.
     */
    public static int valueV;
    public static int valueVB;
    public static int valueVa;
    public static int valueW;
    public static int valueWa;
    public static int valueWb;
    public static int valueX;
    public static int valueXB;
    public static int valueXC;
    public static int valueXa;
    public static int valueY;
    public static int valueYa;
    public static int valueZ;
    public static int valueZA;
    public static int valueZa;
    /**
     * Names with a trailing 2 begin here; each is its own field, so valueA2 and valueA above hold
     * independent values.
     */
    public static int valueA2;
    public static int valueAa2;
    /**
     * Starts at 0 here, while ResourceIds.valueDefault starts at 32.
     */
    public static int valueDefault;
    public static int valueB2;
    public static int valueBA2;
    public static int valueBa2;
    public static int valueC2;
    public static int valueCa2;
    public static int valueCd2;
    public static int valueD2;
    public static int valueDa2;
    public static int valueE2;
    public static int valueEa2;
    public static int valueEc2;
    public static int valueEd2;
    public static int valueF2;
    public static int valueFa2;
    public static int valueG2;
    public static int valueGa2;
    public static int valueH2;
    public static int valueHa2;
    public static int valueHb2;
    public static int valueI2;
    public static int valueIC2;
    public static int valueIa2;
    public static int valueJ2;
    public static int valueJa2;
    public static int valueK2;
    public static int valueKC2;
    public static int valueKa2;
    public static int valueL2;
    public static int valueLa2;
    public static int valueM2;
    public static int valueMa2;
    public static int valueN2;
    public static int valueNa2;
    public static int valueNd2;
    public static int valueO2;
    /**
     * An int, while ResourceIds.valueOa2 is a seven-element all-zero array.
     */
    public static int valueOa2;
    public static int valueP2;
    public static int valuePC2;
    public static int valuePa2;
    public static int valueQ2;
    public static int valueQa2;
    public static int valueR2;
    public static int valueRa2;
    public static int valueRc2;
    public static int valueS2;
    public static int valueSa2;
    public static int valueT2;
    public static int valueTa2;
    public static int valueTd2;
    public static int valueU2;
    public static int valueUa2;
    public static int valueV2;
    public static int valueVA2;
    public static int valueVa2;
    public static int valueW2;
    public static int valueWa2;
    public static int valueX2;
    /**
     * A plain int, while ResourceIds.valueXA2 is a four-element int array that begins with
     * android.R.attr.button.
     */
    public static int valueXA2;
    public static int valueXa2;
    public static int valueY2;
    public static int valueYa2;
    public static int valueZ2;
    public static int valueZC2;
    /**
     * Last field; like all the others here, it stays 0 until assigned.
     */
    public static int valueZa2;
}
