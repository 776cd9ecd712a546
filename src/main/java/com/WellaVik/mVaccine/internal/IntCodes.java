/*
 * Holder of integer values in public static fields, with no instances. Nothing in this class
 * assigns them, so each reads 0 until other code writes it. The fields form four groups of
 * letter-named values plus codeDefault.
 */
package com.WellaVik.mVaccine.internal;

public final class IntCodes {
	
	/**
	 * The fields aren't final, so any class can overwrite them, and a read sees whatever was last
	 * written. No synchronization is applied.
	 */
	public static int codeA;
	public static int codeB;
	public static int codeC;
	public static int codeD;
	public static int codeE;
	public static int codeF;
	public static int codeG;
	public static int codeH;
	public static int codeI;
	public static int codeJ;
	public static int codeK;
	public static int codeL;
	public static int codeM;
	public static int codeN;
	public static int codeO;
	public static int codeP;
	public static int codeQ;
	public static int codeR;
	public static int codeS;
	public static int codeT;
	public static int codeU;
	public static int codeV;
	public static int codeW;
	public static int codeX;
	public static int codeY;
	public static int codeZ;
	
	/**
	 * Lowercase-named fields run A to Z, matching the uppercase group one for one.
	 */
	public static int codeLowA;
	public static int codeLowB;
	public static int codeLowC;
	public static int codeLowD;
	public static int codeLowE;
	public static int codeLowF;
	public static int codeLowG;
	public static int codeLowH;
	public static int codeLowI;
	public static int codeLowJ;
	public static int codeLowK;
	public static int codeLowL;
	public static int codeLowM;
	public static int codeLowN;
	public static int codeLowO;
	public static int codeLowP;
	public static int codeLowQ;
	public static int codeLowR;
	public static int codeLowS;
	public static int codeLowT;
	public static int codeLowU;
	public static int codeLowV;
	public static int codeLowW;
	public static int codeLowX;
	public static int codeLowY;
	public static int codeLowZ;
	
	/**
	 * This group skips letters: it has A to M, then U, W and X.
	 */
	public static int codeAa;
	public static int codeBa;
	public static int codeCa;
	public static int codeDa;
	public static int codeEa;
	public static int codeFa;
	public static int codeGa;
	public static int codeHa;
	public static int codeIa;
	public static int codeJa;
	public static int codeKa;
	public static int codeLa;
	public static int codeMa;
	public static int codeUa;
	public static int codeWa;
	public static int codeXa;
	
	/**
	 * This group has A to N, then T, V and X.
	 */
	public static int codeLowAa;
	public static int codeLowBa;
	public static int codeLowCa;
	public static int codeLowDa;
	public static int codeLowEa;
	public static int codeLowFa;
	public static int codeLowGa;
	public static int codeLowHa;
	public static int codeLowIa;
	public static int codeLowJa;
	public static int codeLowKa;
	public static int codeLowLa;
	public static int codeLowMa;
	public static int codeLowNa;
	public static int codeLowTa;
	public static int codeLowVa;
	public static int codeLowXa;
	
	public static int codeDefault;

	/**
	 * The private constructor keeps the class static-only.
	 */
	private IntCodes() {  }
}
