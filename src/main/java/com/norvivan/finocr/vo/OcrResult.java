/*
 * Holds one OCR pass over an identity card: the source image, two regions cut from it, their
 * position arrays, per-character position rows and the recognized text fields. The constructor
 * fills every field from an OcrData through Idrecog_util helpers, and the getters hand back the
 * stored references as they are. getIdcardImg can instead return the card image with number
 * regions masked, built from fixed rows of the position arrays. clear() overwrites arrays in place
 * before dropping them, and after it getIdcardImg and clone throw, since both index into the
 * position rows.
 */
package com.norvivan.finocr.vo;

import com.norvivan.finocr.common.Idrecog_util;

import java.util.Arrays;

/********************************************************** 
 * 파일설명 : OCR 이미지 및 인식결과 VO 
 ***********************************************************/
public  class OcrResult implements Cloneable {
	// OCR 인식 이미지
	private byte[] originalImg;		// 인식 원본 이미지
	private byte[] idcardImg;		// 신분증 이미지
	private byte[] pictureImg;		// 사진 이미지
	
	// OCR 인식 이미지 위치
	private int[] idcardImgPos;		// 신분증 위치
	private int[] pictureImgPos;	// 사진 위치
	
	// OCR 인식 문자 위치
	private int[][] idcardNumPos;		// 신분증 번호 위치
	private int[][] licenseNumPos;		// 면허번호 위치
	
	// OCR 인식 결과
	private String idcardType;		// 신분증 유형
	private String name;			// 이름
	private String idcardNum;		// 신분증 번호
	private String licenseNum;		// 면허번호
	private String issueDate;		// 발급일자
	private String licenseType;		// 면허종별
	
	// 생성자
	public OcrResult(OcrData ocrData) {
		// OCR 인식 이미지 생성
		originalImg = Idrecog_util.copyByteArray(ocrData.getOcrImage());
		// Both cuts read from the stored originalImg, so it must be assigned first; the region
		// arrays passed here come straight from ocrData, and the stored position fields are filled
		// from them below.
		idcardImg = Idrecog_util.cutByteImage(originalImg, ocrData.getIdcardPos());
		pictureImg = Idrecog_util.cutByteImage(originalImg, ocrData.getPicturePos());
		
		// OCR 인식 이미지 위치 생성
		idcardImgPos = Idrecog_util.copyIntArray(ocrData.getIdcardPos());
		pictureImgPos = Idrecog_util.copyIntArray(ocrData.getPicturePos());
		
		// OCR 인식 문자 위치 생성
		idcardNumPos = Idrecog_util.copyIntTwoArray(ocrData.getIdcardNumPos());
		licenseNumPos = Idrecog_util.copyIntTwoArray(ocrData.getLicenseNumPos());

		// OCR 인식 결과 생성
		idcardType = ocrData.getIdcardType();
		name = ocrData.getName();
		idcardNum = ocrData.getIdcardNum();
		licenseNum = ocrData.getLicenseNum();
		issueDate = ocrData.getIssueDate();
		licenseType = ocrData.getLicenseType();		
	}
	
	// 인식 결과 제거
	public void clear() {
		// OCR 인식 클리어
		if(originalImg != null) Arrays.fill(originalImg, (byte)0);
		// Arrays are overwritten in place before their references are dropped below, so any caller
		// still holding an array obtained from a getter sees zeros or -1 afterwards.
		if(idcardImg != null) Arrays.fill(idcardImg, (byte)0);
		if(pictureImg != null) Arrays.fill(pictureImg, (byte)0);
		if(idcardImgPos != null) {
			for(int i=0; i<idcardImgPos.length; i++) 
				idcardImgPos[i] = -1;
		}
		if(pictureImgPos != null) {
			for(int i=0; i<pictureImgPos.length; i++) 
				pictureImgPos[i] = -1;
		}
		if(idcardNumPos != null) {
			// The inner loop uses each row's own length, so rows of different sizes are handled,
			// but a null row would throw a NullPointerException.
			for(int i=0; i<idcardNumPos.length; i++) {
				for(int j=0; j<idcardNumPos[i].length; j++) {
					idcardNumPos[i][j] = -1;
				}
			}
		}
		if(licenseNumPos != null) {
			for(int i=0; i<licenseNumPos.length; i++) {
				for(int j=0; j<licenseNumPos[i].length; j++) {
					licenseNumPos[i][j] = -1;
				}
			}
		}

		
		// OCR 인식 결과 클리어
		idcardType = "";
		name = "";		
		idcardNum = "";
		licenseNum = "";
		licenseType = "";		
		issueDate = "";
		
		// 인식 이미지 해제
		this.originalImg = null;		
		// Every field ends up null after this block, so getters return null, getIdcardImg and
		// clone throw NullPointerException on the position arrays, and toString falls back to its
		// -1 placeholders.
		this.idcardImg = null;		
		this.pictureImg = null;		
						
		// 인식 이미지 위치 해제
		this.idcardImgPos = null;		
		this.pictureImgPos = null;		
				
		// 인식 문자 위치 해제
		this.idcardNumPos = null;		
		this.licenseNumPos = null;		
		
		// 인식 결과 제거
		this.idcardType = null;		 
		this.name = null;		 
		this.idcardNum = null;	 
		this.licenseNum = null;		 
		this.licenseType = null;	 
		this.issueDate = null;		 		
	}	
	
	// 복제 : 복사된 배열은 현재 객체에 적용되고, 복제본은 기존 배열을 가진다
	@Override
	public OcrResult clone() {
		OcrResult ocrResult = null;

		try {
			// super.clone() gives a field-by-field copy sharing every array with this object;
			// because the fresh copies below are stored in this, array references handed out
			// earlier stay tied to the clone.
			ocrResult = (OcrResult) super.clone();

			//
			// 복제
			//
			
			// OCR 인식 이미지 복제
			byte[] cloneOriginalImg = Idrecog_util.copyByteArray(getOriginalImg());
			// getIdcardImg(0) returns the stored idcardImg unmasked, but it first reads rows 12
			// and 11 of the position arrays, so short or null position arrays make clone throw;
			// only CloneNotSupportedException is caught.
			byte[] cloneIdCardImg = Idrecog_util.copyByteArray(getIdcardImg(0));
			byte[] clonePictureImg = Idrecog_util.copyByteArray(getPictureImg());
			
			// OCR 인식 이미지 위치 복제
			int[] cloneIntIdCardImgPos = Idrecog_util.copyIntArray(getIdcardImgPos());
			int[] cloneIntPictureImgPos = Idrecog_util.copyIntArray(getPictureImgPos());
			
			// OCR 인식 문자 위치 복제
			int[][] idcardNumPos = Idrecog_util.copyIntTwoArray(getIdcardNumPos());
			int[][] licenseNumPos = Idrecog_util.copyIntTwoArray(getLicenseNumPos());
			// 복제 결과 적용
			this.originalImg = cloneOriginalImg;
			this.idcardImg = cloneIdCardImg;
			this.pictureImg = clonePictureImg;
			this.idcardImgPos = cloneIntIdCardImgPos;
			this.pictureImgPos = cloneIntPictureImgPos;
			this.idcardNumPos = idcardNumPos;
			this.licenseNumPos = licenseNumPos;
	
		} catch (CloneNotSupportedException e) {
			// Object.clone throws this only for classes that do not implement Cloneable, and this
			// class does, so the path that returns null is not reached.
			e.printStackTrace();
		}
		
		return ocrResult;
	}
	
	///////////////////////////////////////////////////////////////////////
	// get 관련 함수들
	
	public byte[] getOriginalImg() {
		return originalImg;
	}
	
	/**
	 * Mode 0 returns the stored array itself; modes 1 and 2 mask one card-number span; modes 3 to
	 * 6 also mask a license span when idcardType is "2"; any other mode returns the unmasked
	 * image.
	 */
	public byte[] getIdcardImg(int mode) {
		// 신분증 번호 및 면허번호 위치 생성		
		int idcardType4[] = new int[4];
		int idcardType5[] = new int[4];
		int licenseType4[] = new int[4];
		int licenseType5[] = new int[4];

		// Each span takes the first two values of a start row and the last two of an end row; with
		// row 6 = {10,20,18,40} and row 12 = {90,20,98,40}, idcardType4 becomes {10,20,98,40}.
		// These reads run for every mode, so idcardNumPos needs at least 13 rows of 4 values.
		idcardType4[0] = getIdcardNumPos()[6][0];
		idcardType4[1] = getIdcardNumPos()[6][1];
		idcardType4[2] = getIdcardNumPos()[12][2];
		idcardType4[3] = getIdcardNumPos()[12][3];

		idcardType5[0] = getIdcardNumPos()[7][0];
		idcardType5[1] = getIdcardNumPos()[7][1];
		idcardType5[2] = getIdcardNumPos()[12][2];
		idcardType5[3] = getIdcardNumPos()[12][3];
 
		// License spans run from row 0 or row 6 to row 11, so licenseNumPos needs at least 12 rows
		// of 4 values even when no license mask is applied.
		licenseType4[0] = getLicenseNumPos()[0][0];
		licenseType4[1] = getLicenseNumPos()[0][1];
		licenseType4[2] = getLicenseNumPos()[11][2];
		licenseType4[3] = getLicenseNumPos()[11][3];

		licenseType5[0] = getLicenseNumPos()[6][0];
		licenseType5[1] = getLicenseNumPos()[6][1];
		licenseType5[2] = getLicenseNumPos()[11][2];
		licenseType5[3] = getLicenseNumPos()[11][3];

		// 인식 이미지 분류 및 리턴
		// 인식 이미지
		if( mode == 0 ) {
			return idcardImg;
		} 
		// 인식 이미지(mask)
		else if( mode == 1 ) {
			return Idrecog_util.maskByteImage(idcardImg, idcardType4);
		} 
		// 인식 이미지(mask)
		else if( mode == 2 ) {
			return Idrecog_util.maskByteImage(idcardImg, idcardType5);
		}
		//인식 이미지 (mask 옵션 적용된 면허만 따로)
		else if( mode == 3) {
			// equals is called on idcardType, so a null type throws here for modes 3 to 6; any
			// type other than "2" gets the image without a license mask.
			if(idcardType.equals("2")){
				return Idrecog_util.maskByteImage(idcardImg, licenseType4);
			}else{
				return idcardImg;	
			}
		}
		// 인식 이미지(mask)
		else if( mode == 4 ) {
			// For a type "2" card the card-number mask is applied first and its result is passed
			// back in for the license mask, so both spans are blanked in one image.
			if(idcardType.equals("2")) {
				// 신분증+면허 Mask 처리 
				return Idrecog_util.maskByteImage(Idrecog_util.maskByteImage(idcardImg, idcardType4), licenseType4);
			}else{
				return Idrecog_util.maskByteImage(idcardImg, idcardType4);
			}
		}
		// 인식 이미지(mask)
		else if( mode == 5 ) {
			// Same as mode 4, except the card-number span starts at row 7 instead of row 6.
			if(idcardType.equals("2")) {
				// 신분증+면허 Mask 처리 
				return Idrecog_util.maskByteImage(Idrecog_util.maskByteImage(idcardImg, idcardType5), licenseType4);
			}else{
				return Idrecog_util.maskByteImage(idcardImg, idcardType5);
			}
		}
		// 인식 이미지(Mask)
		else if( mode == 6 ) {
			// The only mode that pairs the row 7 card-number span with the row 6 license span.
			if(idcardType.equals("2")) {
				// 신분증+면허 Mask 처리 
				return Idrecog_util.maskByteImage(Idrecog_util.maskByteImage(idcardImg, idcardType5), licenseType5);
			}else{
				return Idrecog_util.maskByteImage(idcardImg, idcardType5);
			}
		}
		// Reached for any mode outside 0 to 6.
		return idcardImg;

	}

	public byte[] getPictureImg() {
		return pictureImg;
	}
	
	public int[] getIdcardImgPos() {
		return idcardImgPos;
	}

	public int[] getPictureImgPos() {
		return pictureImgPos;
	}
	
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
	
	@Override
	public String toString() {
		// Images are shown only by length, 0 when null, and only the first four values of each
		// region and rows 0 to 6 of each character-position array are printed; issueDate is not
		// included.
		return  " originalImg   =  "+  (originalImg == null ? 0 : originalImg.length) +
				"\n" + " idcardImg    =  "+  (idcardImg == null ? 0 : idcardImg.length) +
				"\n" + " pictureImg   =  "+  (pictureImg == null ? 0 : pictureImg.length) +
				"\n" + " getIdcardImgPos   =  " + (idcardImgPos == null ? "-1,-1,-1,-1" : getIdcardImgPos()[0]+
														  "," + getIdcardImgPos()[1]+","+getIdcardImgPos()[2]+","+getIdcardImgPos()[3])+
				"\n" + " pictureImgPos   =  " + (pictureImgPos == null ? "-1,-1,-1,-1" : getPictureImgPos()[0]+
							  "," + getPictureImgPos()[1]+","+getPictureImgPos()[2]+","+getPictureImgPos()[3]) +
				"\n" + " getIdcardImgPos   =  " + (idcardNumPos == null ? "[-1,-1,-1,-1],[-1,-1,-1,-1],[-1,-1,-1,-1],[-1,-1,-1,-1],[-1,-1,-1,-1],[-1,-1,-1,-1],[-1,-1,-1,-1]" : "[" + getIdcardNumPos()[0][0]+
						  "," + getIdcardNumPos()[0][1]+","+getIdcardNumPos()[0][2]+","+getIdcardNumPos()[0][3]+"][" + getIdcardNumPos()[1][0]+
						  "," + getIdcardNumPos()[1][1]+","+getIdcardNumPos()[1][2]+","+getIdcardNumPos()[1][3]+"]["+ getIdcardNumPos()[2][0]+
						  "," + getIdcardNumPos()[2][1]+","+getIdcardNumPos()[2][2]+","+getIdcardNumPos()[2][3]+"]["+ getIdcardNumPos()[3][0]+
						  "," + getIdcardNumPos()[3][1]+","+getIdcardNumPos()[3][2]+","+getIdcardNumPos()[3][3]+"]["+ getIdcardNumPos()[4][0]+
						  "," + getIdcardNumPos()[4][1]+","+getIdcardNumPos()[4][2]+","+getIdcardNumPos()[4][3]+"]["+ getIdcardNumPos()[5][0]+
						  "," + getIdcardNumPos()[5][1]+","+getIdcardNumPos()[5][2]+","+getIdcardNumPos()[5][3]+"]["+ getIdcardNumPos()[6][0]+
						  "," + getIdcardNumPos()[6][1]+","+getIdcardNumPos()[6][2]+","+getIdcardNumPos()[6][3]+"]" )+
				"\n" + " getLicenseNumPos   =  " + (licenseNumPos == null ? "[-1,-1,-1,-1],[-1,-1,-1,-1],[-1,-1,-1,-1],[-1,-1,-1,-1],[-1,-1,-1,-1],[-1,-1,-1,-1],[-1,-1,-1,-1]" : "[" + getLicenseNumPos()[0][0]+
						  "," + getLicenseNumPos()[0][1]+","+getLicenseNumPos()[0][2]+","+getLicenseNumPos()[0][3]+"][" + getLicenseNumPos()[1][0]+
						  "," + getLicenseNumPos()[1][1]+","+getLicenseNumPos()[1][2]+","+getLicenseNumPos()[1][3]+"]["+ getLicenseNumPos()[2][0]+
						  "," + getLicenseNumPos()[2][1]+","+getLicenseNumPos()[2][2]+","+getLicenseNumPos()[2][3]+"]["+ getLicenseNumPos()[3][0]+
						  "," + getLicenseNumPos()[3][1]+","+getLicenseNumPos()[3][2]+","+getLicenseNumPos()[3][3]+"]["+ getLicenseNumPos()[4][0]+
						  "," + getLicenseNumPos()[4][1]+","+getLicenseNumPos()[4][2]+","+getLicenseNumPos()[4][3]+"]["+ getLicenseNumPos()[5][0]+
						  "," + getLicenseNumPos()[5][1]+","+getLicenseNumPos()[5][2]+","+getLicenseNumPos()[5][3]+"]["+ getLicenseNumPos()[6][0]+
						  "," + getLicenseNumPos()[6][1]+","+getLicenseNumPos()[6][2]+","+getLicenseNumPos()[6][3]+"]"  ) +
				"\n" + " idcardType   =  " + idcardType +
				"\n" + " name         =  " + name +
				"\n" + " idcardNum    =  " + idcardNum +
				"\n" + " licenseNum   =  " + licenseNum +
				"\n" + " licenseType =  " + licenseType;
	}	
	
}
