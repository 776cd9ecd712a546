/*
 * Holds the result of one ID-recognition pass: the image bytes, a percentage score, the recognised
 * text fields and integer position arrays for the card, its photo and the number fields. Callers
 * fill it through the setters and read it through the getters. Both pass array references in and
 * out with no copying, so editing an array that was passed in or handed out changes this object
 * too. clone() builds a separate array for each non-null array field. clear() zeroes array
 * contents in place and drops the strings. toString() lays every field out as multi-line debug
 * text.
 */
package com.norvivan.finocr.vo;

import com.norvivan.finocr.common.Idrecog_util;

import java.io.Serializable;
import java.util.Arrays;

/**
 * idrecog ocr 시 output을 담기위한 밸류 오브젝트
 *
 */
public class OcrData implements Serializable, Cloneable{
    
    /**
     * Raw image bytes. clear() fills them with zeros rather than dropping the reference, so the
     * array no longer holds the image content.
     */
    private byte[] ocrImage;
    /**
     * Percentage score set by the caller. Being a primitive, clone() copies it by value and
     * clear() resets it to 0.
     */
    private int ocrPercent;
    
    /**
     * Recognised text fields. Strings are immutable, so the field-by-field copy in clone() already
     * leaves these independent between the two objects.
     */
    private String name;
    private String idcardType;
    private String idcardNum;
    
    private String licenseNum;
    private String licenseType;
    private String issueDate;
    
    /**
     * toString() reads this at indexes 0 to 3, so a non-null array is expected to hold at least
     * four values.
     */
    private int[] idcardPos;
    private int[] picturePos;
    /**
     * Two-level array. toString() reads rows 0 to 12, four values each, while licenseNumPos below
     * is read at rows 0 to 11. clear() checks each row for null separately.
     */
    private int[][] idcardNumPos;
    private int[][] licenseNumPos;
    
	
	/**
	 * No field is set here, so references start null and ocrPercent starts at 0. toString() on a
	 * fresh object prints -1 in every position slot and null for every string.
	 */
	public OcrData() {
	}
	
	
	/*-----------------------------------------------------------
	 * Getters
	 *-----------------------------------------------------------*/
	public byte[] getOcrImage() {
		// The stored array itself is returned, not a copy, so writes by the caller land in this
		// object. clone() is the way to get a separate array.
		return ocrImage;
	}
	
	public int getOcrPercent() {
		return ocrPercent;
	}
	
	public int[] getIdcardPos() {
		return idcardPos;
	}
	
	public int[] getPicturePos() {
		return picturePos;
	}
	
	/**
	 * The outer array and its rows are the same objects this instance holds, so changing one row
	 * through the result changes this object.
	 */
	public int[][] getIdcardNumPos() {
		return idcardNumPos;
	}
	
	public int[][] getLicenseNumPos() {
		return licenseNumPos;
	}
	
	public String getIdcardType() {
		return idcardType;
	}
	
	public String getName() {
		return name;
	}
	
	public String getIdcardNum() {
		return idcardNum;
	}
	
	public String getLicenseNum() {
		return licenseNum;
	}
	
	public String getIssueDate() {
		return issueDate;
	}
	
	public String getLicenseType() {
		return licenseType;
	}
	
	/*-----------------------------------------------------------
	 * Setters
	 *-----------------------------------------------------------*/
	public void setOcrImage(byte[] ocrImage) {
		// Stores the caller's reference as is, so a later clear() zeroes the caller's array as
		// well.
		this.ocrImage = ocrImage;
	}

	/**
	 * No range check is made here; any int is stored and printed as given.
	 */
	public void setOcrPercent(int ocrPercent) {
		this.ocrPercent = ocrPercent;
	}
	
	public void setIdcardPos(int[] idcardPos) {
		this.idcardPos = idcardPos;
	}

	public void setPicturePos(int[] picturePos) {
		this.picturePos = picturePos;
	}

	/**
	 * The whole two-level structure is kept by reference, rows included.
	 */
	public void setIdcardNumPos(int[][] idcardNumPos) {
		this.idcardNumPos = idcardNumPos;
	}
	
	public void setLicenseNumPos(int[][] licenseNumPos) {
		this.licenseNumPos = licenseNumPos;
	}

	public void setIdcardType(String idcardType) {
		this.idcardType = idcardType;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setIdcardNum(String idcardNum) {
		this.idcardNum = idcardNum;
	}
	
	public void setLicenseNum(String licenseNum) {
		this.licenseNum = licenseNum;
	}

	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}

	public void setLicenseType(String licenseType) {
		this.licenseType = licenseType;
	}

	/*-----------------------------------------------------------
	 * 복사와 삭제 관련 메소드
	 *-----------------------------------------------------------*/
	/**
	 * 자신의 객체를 복사하여 리턴하는 메소드
	 * (얕은 복사가 아닌 깊은 복사가 필요하므로 하기와 같이 각각을 Clone 한다.) 
	 */
	@Override
	public OcrData clone() {
		
		// Stays null only if Object.clone() throws, which it does not for a class implementing
		// Cloneable.
		OcrData ocrData = null;
		
		try {
			// Object.clone() gives a field-by-field copy. ocrPercent and the strings are done at
			// this point, but every array still points at this object's array until it is replaced
			// below.
			ocrData = (OcrData)super.clone();
			
			// Each non-null array is passed through an Idrecog_util helper and the result is set
			// on the copy. A null array stays null, as super.clone() already set it. The byte
			// array, the one-level int arrays and the two-level int arrays each use their own
			// helper.
			if(getOcrImage()!=null) 		ocrData.setOcrImage(Idrecog_util.copyByteArray(getOcrImage()));
			if(getIdcardPos()!=null) 		ocrData.setIdcardPos(Idrecog_util.copyIntArray(getIdcardPos()));
			if(getPicturePos()!=null) 		ocrData.setPicturePos(Idrecog_util.copyIntArray(getPicturePos()));
			// Two-level arrays go through a separate helper, since a copy of only the outer array
			// would leave the rows shared between the two objects.
			if(getIdcardNumPos()!=null) 	ocrData.setIdcardNumPos(Idrecog_util.copyIntTwoArray(getIdcardNumPos()));
			if(getLicenseNumPos()!=null) 	ocrData.setLicenseNumPos(Idrecog_util.copyIntTwoArray(getLicenseNumPos()));
			
		} catch (CloneNotSupportedException e) {
			// The exception is only printed. The method then carries on and returns the current
			// value of ocrData.
			e.printStackTrace();
		}
		
		// Example: with only ocrImage set, the copy holds the helper's result for ocrImage and
		// null for the other four arrays. ocrPercent and the strings match the original.
		return ocrData;
	}
	
	
	/**
	 * 멤버 필드들을 메모리 상에서 명시적으로 정리하는 메소드
	 */
	public void clear() {
		
		// Zeroes in place instead of nulling the reference, so the array object stays set. After
		// clear(), toString() shows 0 instead of -1 for each position array that was set.
		if(ocrImage!=null)			Arrays.fill(ocrImage, (byte)0);
		ocrPercent= 0;
		if(idcardPos!=null) 		Arrays.fill(idcardPos, 0);
		if(picturePos!=null) 		Arrays.fill(picturePos, 0);
		// The outer array and each row are checked for null separately, so a null row is skipped
		// and the loop still reaches the rows after it. Rows are zeroed, but the outer array keeps
		// its length and rows.
		if(idcardNumPos!=null) 		for(int i=0; i<idcardNumPos.length; i++) if(idcardNumPos[i] !=null) Arrays.fill(idcardNumPos[i], 0);
		if(licenseNumPos!=null) 	for(int i=0; i<licenseNumPos.length; i++) if(licenseNumPos[i] !=null) Arrays.fill(licenseNumPos[i], 0);
		
		
		// Each string field ends as null, the same state as a fresh object, so toString()
		// afterwards shows them as null.
		idcardType		= "";				idcardType=null;
		name			= "";				name=null;
		idcardNum 		= "";				idcardNum=null;
		licenseNum		= "";				licenseNum=null;
		issueDate		= "";				issueDate=null;
		licenseType		= "";				licenseType=null;
	}
	
	

	/*-----------------------------------------------------------
	 * 내용 디버깅 및 출력 관련
	 *-----------------------------------------------------------*/
	@Override
	public String toString() {
		
		// Fixed layout in this order: ocrPercent, each position array as a bracketed row of four
		// values, then the six strings, one per line.
		StringBuilder strBuilder = new StringBuilder();
		
		strBuilder.append(" ocrPercent   =  ").append(ocrPercent).append("\n");
		strBuilder.append(" idcardPos    =  ["); 
		// A null array prints -1 in each slot, so a missing array shows as [-1,-1,-1,-1]. A
		// non-null one is read at indexes 0 to 3.
		strBuilder = strBuilder.append(idcardPos==null? -1 : idcardPos[0]).append(",");
		strBuilder = strBuilder.append(idcardPos==null? -1 : idcardPos[1]).append(",");
		strBuilder = strBuilder.append(idcardPos==null? -1 : idcardPos[2]).append(",");
		strBuilder = strBuilder.append(idcardPos==null? -1 : idcardPos[3]).append("]\n");
		strBuilder.append(" picturePos   =  ["); 
		strBuilder = strBuilder.append(picturePos==null? -1 : picturePos[0]).append(",");
		strBuilder = strBuilder.append(picturePos==null? -1 : picturePos[1]).append(",");
		strBuilder = strBuilder.append(picturePos==null? -1 : picturePos[2]).append(",");
		strBuilder = strBuilder.append(picturePos==null? -1 : picturePos[3]).append("]\n");
		
		// Only the outer reference is tested for null. When it is set, each of rows 0 to 12 is
		// read directly at columns 0 to 3, giving thirteen bracketed lines.
		strBuilder.append(" idcardNumPos[0] =  ["); 
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[0][0]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[0][1]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[0][2]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[0][3]).append("]\n");
		strBuilder.append(" idcardNumPos[1] =  ["); 
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[1][0]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[1][1]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[1][2]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[1][3]).append("]\n");
		strBuilder.append(" idcardNumPos[2] =  ["); 
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[2][0]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[2][1]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[2][2]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[2][3]).append("]\n");
		strBuilder.append(" idcardNumPos[3] =  ["); 
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[3][0]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[3][1]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[3][2]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[3][3]).append("]\n");
		strBuilder.append(" idcardNumPos[4] =  ["); 
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[4][0]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[4][1]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[4][2]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[4][3]).append("]\n");
		strBuilder.append(" idcardNumPos[5] =  ["); 
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[5][0]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[5][1]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[5][2]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[5][3]).append("]\n");
		strBuilder.append(" idcardNumPos[6] =  ["); 
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[6][0]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[6][1]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[6][2]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[6][3]).append("]\n");
		strBuilder.append(" idcardNumPos[7] =  ["); 
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[7][0]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[7][1]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[7][2]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[7][3]).append("]\n");
		strBuilder.append(" idcardNumPos[8] =  ["); 
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[8][0]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[8][1]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[8][2]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[8][3]).append("]\n");
		strBuilder.append(" idcardNumPos[9] =  ["); 
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[9][0]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[9][1]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[9][2]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[9][3]).append("]\n");
		strBuilder.append(" idcardNumPos[10] =  ["); 
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[10][0]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[10][1]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[10][2]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[10][3]).append("]\n");
		strBuilder.append(" idcardNumPos[11] =  ["); 
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[11][0]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[11][1]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[11][2]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[11][3]).append("]\n");
		strBuilder.append(" idcardNumPos[12] =  ["); 
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[12][0]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[12][1]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[12][2]).append(",");
		strBuilder = strBuilder.append(idcardNumPos==null? -1 : idcardNumPos[12][3]).append("]\n");
		
		// Same pattern as idcardNumPos, but for rows 0 to 11: twelve rows instead of thirteen,
		// each read at columns 0 to 3.
		strBuilder.append(" licenseNumPos[0] =  ["); 
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[0][0]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[0][1]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[0][2]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[0][3]).append("]\n");
		strBuilder.append(" licenseNumPos[1] =  ["); 
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[1][0]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[1][1]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[1][2]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[1][3]).append("]\n");
		strBuilder.append(" licenseNumPos[2] =  ["); 
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[2][0]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[2][1]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[2][2]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[2][3]).append("]\n");
		strBuilder.append(" licenseNumPos[3] =  ["); 
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[3][0]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[3][1]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[3][2]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[3][3]).append("]\n");
		strBuilder.append(" licenseNumPos[4] =  ["); 
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[4][0]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[4][1]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[4][2]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[4][3]).append("]\n");
		strBuilder.append(" licenseNumPos[5] =  ["); 
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[5][0]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[5][1]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[5][2]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[5][3]).append("]\n");
		strBuilder.append(" licenseNumPos[6] =  ["); 
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[6][0]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[6][1]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[6][2]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[6][3]).append("]\n");
		strBuilder.append(" licenseNumPos[7] =  ["); 
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[7][0]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[7][1]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[7][2]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[7][3]).append("]\n");
		strBuilder.append(" licenseNumPos[8] =  ["); 
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[8][0]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[8][1]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[8][2]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[8][3]).append("]\n");
		strBuilder.append(" licenseNumPos[9] =  ["); 
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[9][0]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[9][1]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[9][2]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[9][3]).append("]\n");
		strBuilder.append(" licenseNumPos[10] =  ["); 
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[10][0]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[10][1]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[10][2]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[10][3]).append("]\n");
		strBuilder.append(" licenseNumPos[11] =  ["); 
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[11][0]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[11][1]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[11][2]).append(",");
		strBuilder = strBuilder.append(licenseNumPos==null? -1 : licenseNumPos[11][3]).append("]\n");
		
		// Strings are appended directly, so a null field appears as the text null.
		strBuilder.append(" idcardType   =  ").append(idcardType).append("\n");
		strBuilder.append(" name         =  ").append(name).append("\n");
		strBuilder.append(" idcardNum    =  ").append(idcardNum).append("\n");
		strBuilder.append(" licenseNum   =  ").append(licenseNum).append("\n");
		strBuilder.append(" issueDate    =  ").append(issueDate).append("\n");
		// The last line has no trailing newline, unlike every line before it.
		strBuilder.append(" licenseType   =  ").append(licenseType);
			
		
		return strBuilder.toString();
	}
	
}
