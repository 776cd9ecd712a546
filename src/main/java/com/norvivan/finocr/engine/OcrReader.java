/*
 * Decodes a camera image, runs the native ID-card recogniser on it through
 * cFinoOCRIDCard.procImgSep, and turns its raw output into an OcrData holding the fields, the
 * recognition score, the card and photo rectangles and the digit boxes. decodeGYROSCOPE first
 * rotates the bitmap, then flattens it into 3-byte RGB pixels for the native call. It then parses
 * the semicolon-separated text and derives the rectangles from the ID-number digit boxes. The
 * remaining helpers write pixel arrays or bitmaps as JPEG files (optionally encrypted through
 * CryptoUtil) or as byte arrays. Several of them recycle the Bitmap they are given, so callers
 * must not reuse it afterwards.
 */
package com.norvivan.finocr.engine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import com.norvivan.finocr.common.CryptoUtil;
import com.norvivan.finocr.common.Idrecog_util;
import com.norvivan.finocr.common.LogUtil;
import com.norvivan.finocr.vo.OcrData;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;

public class OcrReader {
    private static final String TAG = "OcrReader";

    /**
     * Writes a debug snapshot into the MAbarcode folder of external storage. It does nothing when
     * boolSave is false or either dimension is zero or negative. pixels must hold at least
     * width*height ARGB ints, stored row by row.
     */
    public static void saveBitmap(boolean boolSave, final int pixels[], final int width, final int height
            , boolean log, boolean createbmp){
        if(!boolSave || width <= 0 || height <= 0)
            return ;

        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            try {
                // mkdir creates only this last folder level, so the storage root must already
                // exist for the files below to open.
                String sdcard = Environment.getExternalStorageDirectory().getPath() + "/MAbarcode";
                if (!(new File(sdcard)).exists()){
                    (new File(sdcard)).mkdir();
                }


                // The name carries the time to the millisecond, so two calls within the same
                // millisecond write to the same file.
                final String bitmapPath = sdcard + "/" + new SimpleDateFormat("yyyy-MM-dd HH.mm.ss.SSS").format(new Date()) + ".jpg";
                FileOutputStream bitmapStream = new FileOutputStream(bitmapPath);

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bitmapStream);
                bitmapStream.close();

                if(createbmp){
                    // This file holds only the raw pixel bytes, with no header, and its name stops
                    // at seconds.
                    FileOutputStream boutfile = new FileOutputStream( sdcard + "/" + new SimpleDateFormat(
                            "yyyy-MM-dd HH.mm.ss").format(new Date()) + ".bmp" );
                    // Each int becomes four bytes in A, R, G, B order. For example, 0xFF112233
                    // gives FF 11 22 33. The array starts zeroed, so |= acts as plain assignment.
                    byte bmpbytes[] = new byte[pixels.length * 4];
                    for( int j = 0; j < pixels.length; j++ )
                    {
                        bmpbytes[j * 4 + 0] |= (byte) ( (pixels[j] & 0xff000000) >> 24 );
                        bmpbytes[j * 4 + 1] |= (byte) ( (pixels[j] & 0xff0000) >> 16 );
                        bmpbytes[j * 4 + 2] |= (byte) ( (pixels[j] & 0xff00) >> 8 );
                        bmpbytes[j * 4 + 3] |= (byte) ( pixels[j] & 0xff );
                    }
                    boutfile.write( bmpbytes );
                    boutfile.close();
                }
            } catch( FileNotFoundException e ) {
                // A file that cannot be opened or written is logged and swallowed, and the method
                // still returns normally.
                LogUtil.d("COCO", e.getMessage());
                e.printStackTrace();
            }catch( IOException e ) {
                e.printStackTrace();
            }

        }catch(Throwable ex ){
            throw ex;
        }

    }

    /**
     * Writes the pixels as a quality-100 JPEG to the exact path given. There is no dimension check
     * here, and I/O errors are printed and then ignored.
     */
    public static void saveBitmap(final String path, final int pixels[], final int width, final int height){

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        try {
            FileOutputStream bitmapStream = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bitmapStream);
            bitmapStream.close();
        } catch( FileNotFoundException ex ) {
            ex.printStackTrace();
        } catch( IOException ex ) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as the first overload, except that index goes into the JPEG name; index 7 adds "_7"
     * before ".jpg". The .bmp name does not include the index.
     */
    public static void saveBitmap(boolean boolSave, final int pixels[], final int width, final int height
            , boolean log, boolean createbmp, long index){
        if(!boolSave || width <= 0 || height <= 0)
            return ;


        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            try {
                String sdcard = Environment.getExternalStorageDirectory().getPath() + "/MAbarcode";
                if (!(new File(sdcard)).exists()){
                    (new File(sdcard)).mkdir();
                }


                final String bitmapPath = sdcard + "/" + new SimpleDateFormat("yyyy-MM-dd HH.mm.ss.SSS").format(new Date()) + "_" + index + ".jpg";
                FileOutputStream bitmapStream = new FileOutputStream(bitmapPath);

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bitmapStream);
                bitmapStream.close();

                if(createbmp){
                    FileOutputStream boutfile = new FileOutputStream( sdcard + "/" + new SimpleDateFormat(
                            "yyyy-MM-dd HH.mm.ss").format(new Date()) + ".bmp" );
                    byte bmpbytes[] = new byte[pixels.length * 4];
                    for( int j = 0; j < pixels.length; j++ )
                    {
                        bmpbytes[j * 4 + 0] |= (byte) ( (pixels[j] & 0xff000000) >> 24 );
                        bmpbytes[j * 4 + 1] |= (byte) ( (pixels[j] & 0xff0000) >> 16 );
                        bmpbytes[j * 4 + 2] |= (byte) ( (pixels[j] & 0xff00) >> 8 );
                        bmpbytes[j * 4 + 3] |= (byte) ( pixels[j] & 0xff );
                    }
                    boutfile.write( bmpbytes );
                    boutfile.close();
                }
            } catch( FileNotFoundException e ) {
                LogUtil.d("COCO", e.getMessage());
                e.printStackTrace();
            }catch( IOException e ) {
                e.printStackTrace();
            }

        }catch(Throwable ex ){
            throw ex;
        }
    }

    /**
     * Always writes to the fixed names Error.jpg and Error.bmp, so each call replaces the previous
     * error image. Unlike saveBitmap, there is no on/off flag.
     */
    public static void saveErrorBitmap(final int pixels[], final int width, final int height, boolean log , boolean createbmp)
    {

        if(width <= 0 || height <= 0 ){
            return ;
        }


        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            try {
                String sdcard = Environment.getExternalStorageDirectory().getPath() + "/MAbarcode";
                if (!(new File(sdcard)).exists()){
                    (new File(sdcard)).mkdir();
                }


                final String bitmapPath = sdcard + "/Error.jpg";
                FileOutputStream bitmapStream = new FileOutputStream(bitmapPath);

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bitmapStream);
                bitmapStream.close();

                if(createbmp){
                    FileOutputStream boutfile = new FileOutputStream( sdcard + "/Error.bmp" );
                    byte bmpbytes[] = new byte[pixels.length * 4];
                    for( int j = 0; j < pixels.length; j++ )
                    {
                        bmpbytes[j * 4 + 0] |= (byte) ( (pixels[j] & 0xff000000) >> 24 );
                        bmpbytes[j * 4 + 1] |= (byte) ( (pixels[j] & 0xff0000) >> 16 );
                        bmpbytes[j * 4 + 2] |= (byte) ( (pixels[j] & 0xff00) >> 8 );
                        bmpbytes[j * 4 + 3] |= (byte) ( pixels[j] & 0xff );
                    }
                    boutfile.write( bmpbytes );
                    boutfile.close();
                }
            } catch( FileNotFoundException e ) {
                e.printStackTrace();
            }catch( IOException e ) {
                e.printStackTrace();
            }

        }catch(Throwable ex ){
            throw ex;
        }

    }

    /**
     * Reads every pixel and then recycles the bitmap passed in, so the caller's Bitmap is unusable
     * after this call.
     */
    public static byte[] extractByteArrayFromImage(Bitmap bitmapByteArr)
    {
        int width = bitmapByteArr.getWidth();
        int height = bitmapByteArr.getHeight();

        int dataBuffer[] = new int[width*height];
        bitmapByteArr.getPixels(dataBuffer, 0, width, 0, 0, width, height);
        bitmapByteArr.recycle();

        return convertIntArrayToByteArray(dataBuffer, width, height);
    }

    /**
     * Packs ARGB ints into 4 bytes per pixel, low byte first: 0xFF112233 is written as 33 22 11
     * FF. For a 2x2 image, row 1 is written before row 0. The result is null only if the stream
     * reports an IOException.
     */
    public static byte[] convertIntArrayToByteArray(int[] data, int width, int height) {
        byte[] val = null;
        int size = 4 * height * width;

        try{
            ByteArrayOutputStream bos = new ByteArrayOutputStream(size);
            DataOutputStream out = new DataOutputStream(bos);

            // rows bottom-up, each pixel written little-endian
            for (int y = height - 1; y >= 0; y--) {
                for (int x = 0; x < width; x++) {
                    // The source is read row-major, so data must have at least width*height
                    // entries.
                    int v = data[y * width + x];
                    out.writeByte(v & 0xff);
                    out.writeByte(v >>> 8 & 0xFF);
                    out.writeByte(v >>> 16 & 0xFF);
                    out.writeByte(v >>> 24 & 0xFF);
                }
            }
            val = bos.toByteArray();
            bos.close();
        }catch(IOException ex){
            val = null;
        }
        return val;
    }
    /**
     * Compresses the pixels to a quality-90 JPEG in memory, then streams those bytes through a
     * cipher that CryptoUtil builds from key. Any failure is printed and leaves whatever bytes
     * reached the file.
     */
    public static void saveEncryptedBitmap(final String path, final int[] pixels, final int width, final int height, final String key) {

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        CipherOutputStream cipherOutputStream = null;
        FileOutputStream fileOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);

        try {
            fileOutputStream = new FileOutputStream(path);
            cipherOutputStream = new CipherOutputStream(fileOutputStream, CryptoUtil.getCipher(key, Cipher.ENCRYPT_MODE));
            cipherOutputStream.write(byteArrayOutputStream.toByteArray());
        } catch (IOException | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException ex) {
            ex.printStackTrace();
        } finally {
            // The cipher stream is closed first because closing it finishes the cipher and writes
            // the final block. Closing the file stream first would lose that block.
            if (cipherOutputStream != null)
                try { cipherOutputStream.close(); } catch (IOException e) {}
            try { byteArrayOutputStream.close(); } catch (IOException e) {}
            if (fileOutputStream != null)
                try { fileOutputStream.close(); } catch (IOException e) {}
            // The bitmap is created locally, so recycling it here frees its memory on every path,
            // including errors.
            bitmap.recycle();
        }
    }

    /**
     * Writes a quality-100 JPEG to path. When key is non-null the bytes are first encrypted with
     * CryptoUtil.encrypt; when key is null the plain JPEG is written. Any exception is printed and
     * swallowed.
     */
    public static void saveBitmap(final String path, final int pixels[], final int width, final int height, final String key, final String tag)
    {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

            byte[] bytes = stream.toByteArray();
            byte[] result = null;

            if(key != null){
                result = CryptoUtil.encrypt(key, bytes);
            }else{
                result = bytes;
            }
            FileOutputStream os = new FileOutputStream(path);
            try {
                os.write(result);
                os.flush();
            } finally {
                os.close();
            }
        }catch(Exception ex){
            ex.printStackTrace();
        } finally {
            bitmap.recycle();
        }

    }

    /**
     * Returns a quality-100 JPEG of the bitmap and recycles it.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap)
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        bitmap.recycle();
        return stream.toByteArray();
    }

    /**
     * Returns an OcrData that is always non-null. It holds only the image when the score is below
     * percent, and nothing at all when data does not decode. Fields and positions are filled only
     * when procImgSep scores at least percent. Every failure during recognition or parsing is
     * swallowed.
     */
    public static OcrData decodeGYROSCOPE(byte[] data, int rotation, int percent, boolean success, int mOcrMeasureMode){
        int Idcard[] = new int[5];
        int IdcardNum[][] = new int[13][4];
        int LicenseNum[][] = new int[12][4];
        int picture[] = new int[4];
        int tmp[][] = new int[13][4];
        byte textData[] = new byte[200];
        OcrData mOcrData = new OcrData();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        // data may be any format BitmapFactory can decode. When it cannot be decoded, an empty
        // OcrData is returned straight away.
        Bitmap tmpBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);

        if(tmpBitmap == null){
            return mOcrData;
        }

        int validImgWidth = tmpBitmap.getWidth();
        int validImgHeight = tmpBitmap.getHeight();

        if(rotation > 0)
        {
            // Rotation replaces the bitmap, so the width and height are re-read, because a quarter
            // turn swaps them.
            tmpBitmap = Idrecog_util.GetRotatedBitmap(tmpBitmap, rotation );
            validImgWidth = tmpBitmap.getWidth();
            validImgHeight = tmpBitmap.getHeight();
        }

        int offset = 0;

        byte [] YUV;
        final int bitmapWidth = validImgWidth;
        final int bitmapHeight = validImgHeight;
        // Three bytes per pixel in R, G, B order, with alpha dropped. A 100x50 image needs 15000
        // bytes and has a row stride of 300, matching the stride passed to procImgSep.
        final int YCbCrBuffSize = bitmapWidth * bitmapHeight * 3;
        YUV = new byte[YCbCrBuffSize];

        int[] argb = new int[bitmapWidth * bitmapHeight];

        // The bitmap and the buffer share the same size, so both centring offsets evaluate to 0
        // and the whole image is copied.
        tmpBitmap.getPixels(argb, 0, bitmapWidth, (bitmapWidth-validImgWidth)/2, (bitmapHeight-validImgHeight)/2, bitmapWidth, bitmapHeight);

        for(int i = 0; i < argb.length; i++) {

            int red = Color.red(argb[i]);
            int green = Color.green(argb[i]);
            int blue = Color.blue(argb[i]);

            YUV[(i*3) + 0 + offset] = (byte)red;
            YUV[(i*3) + 1 + offset] = (byte)green;
            YUV[(i*3) + 2 + offset] = (byte)blue;


        }

        // Stores a JPEG of the rotated image before recognition. bitmapToByteArray recycles
        // tmpBitmap here.
        mOcrData.setOcrImage(OcrReader.bitmapToByteArray(tmpBitmap));

        // any recognition or parsing failure leaves the result partly or wholly unfilled
        try {
            // Idcard and picture are also handed to the native side, so for type values other than
            // 1 to 3 they keep whatever procImgSep wrote into them.
            int result = cFinoOCRIDCard.procImgSep(YUV, validImgWidth, validImgHeight, validImgWidth * 3, textData, Idcard, IdcardNum, LicenseNum, picture, mOcrMeasureMode);

            if(result >= percent)
            {
                mOcrData.setOcrPercent(result);

                // Each digit box is stored as x1, y1, x2, y2. tmp is copied only when the first
                // box has a positive x; otherwise every derived coordinate below starts from
                // zeros.
                if(IdcardNum[0][0] > 0)
                {
                    for(int i = 0; i < 13; i++)
                    {
                        tmp[i][0] = IdcardNum[i][0];
                        tmp[i][1] = IdcardNum[i][1];
                        tmp[i][2] = IdcardNum[i][2];
                        tmp[i][3] = IdcardNum[i][3];
                    }
                }

                String tmpvalue = null;

                // The 200-byte text buffer is decoded as KSC-5601, and the trailing NUL padding is
                // stripped before splitting.
                tmpvalue = new String(textData, "KSC-5601").replace("\0", "");

                // The expected fields are type, ID number, name, issue date, licence number and
                // licence type. Presetting them to empty strings means a short reply, or trailing
                // empties that split drops, still yields six non-null values.
                String TextArr[] = new String[6];

                for(int i = 0; i < TextArr.length; i++){
                    TextArr[i] = "";
                }

                String Text[] = tmpvalue.split(";");

                for(int i = 0; i < Text.length && i < TextArr.length; i++){
                    TextArr[i] = Text[i];
                }

                String idType = TextArr[0];

                // The left and top of the first digit box and the right and bottom of the
                // thirteenth box bound the whole ID number.
                int tmpX = tmp[0][0];
                int tmpY = tmp[0][1];

                int tmpX2 = tmp[12][2];
                int tmpY2 = tmp[12][3];

                int tmpCenter = tmp[6][0];

                int widSize = validImgWidth / 3;
                int heightSize = validImgHeight / 4;

                // A type-2 number whose first digit lies in the right half of the image is handled
                // with the type-3 layout. A non-numeric type makes parseInt throw, which ends
                // parsing.
                if(Integer.parseInt(idType) == 2 && tmpX > validImgWidth / 2){
                    idType = "3";
                }

                // card and photo regions are estimated from the ID number digit boxes
                if(Integer.parseInt(idType) == 1)
                {
                    // Example with tmpX=100, tmpX2=399, tmpY=200 and tmpY2=240: w=300,
                    // Idcard[0]=16, Idcard[2]=798, idWidth=501, Idcard[1]=5 and Idcard[3]=505. The
                    // photo box comes out as 496, 32, 766, 355. All the steps use integer
                    // division, which truncates.
                    int w = tmpX2 - tmpX + 1;

                    Idcard[0] = tmpX - w * 280 / 1000;
                    Idcard[2] = tmpX2 + w * 1330 / 1000;
                    int idWidth = (Idcard[2] - Idcard[0] + 1) * 64 / 100;
                    Idcard[1] = (tmpY + tmpY2)/2 - idWidth * 43 / 100;
                    Idcard[3] = (tmpY + tmpY2)/2 + idWidth * 57 / 100;

                    picture[0] = tmpX2 + w * 325 / 1000;
                    picture[1] = (tmpY + tmpY2)/2 - w * 629 / 1000;
                    picture[2] = picture[0] + w * 900 / 1000;
                    picture[3] = (tmpY + tmpY2)/2 + w * 451 / 1000;
                }
                else if(Integer.parseInt(idType) == 2)
                {
                    // span is the distance between the outer digit edges and w is the inclusive
                    // width. Some photo offsets scale by span and others by w.
                    int span = tmpX2 - tmpX;
                    int w = span + 1;

                    Idcard[0] = tmpX - w * 1220 / 1000;
                    Idcard[2] = tmpX2 + w * 990 / 1000;
                    int idWidth = (Idcard[2] - Idcard[0] + 1) * 63 / 100;
                    Idcard[1] = (tmpY + tmpY2)/2 - idWidth * 37 / 100;
                    Idcard[3] = (tmpY + tmpY2)/2 + idWidth * 63 / 100;

                    picture[0] = tmpX - span * 1079 / 1000;
                    picture[1] = (tmpY + tmpY2)/2 - w * 256 / 1000;
                    picture[2] = picture[0] + span * 1023 / 1000;
                    picture[3] = (tmpY + tmpY2)/2 + w * 1056 / 1000;
                }
                else if(Integer.parseInt(idType) == 3){
                    int span = tmpX2 - tmpX;
                    int w = span + 1;

                    Idcard[0] = tmpX - w * 1880 / 1000;
                    Idcard[2] = tmpX2 + w * 390 / 1000;
                    int idWidth = (Idcard[2] - Idcard[0] + 1) * 60 / 100;
                    Idcard[1] = (tmpY + tmpY2)/2 - idWidth * 37 / 100;
                    Idcard[3] = (tmpY + tmpY2)/2 + idWidth * 63 / 100;

                    picture[0] = tmpX - span * 1740 / 1000;
                    // After the large leftward offset, the photo's left edge is kept at least 10
                    // pixels from the border.
                    if(picture[0] < 10){
                        picture[0] = 10;
                    }
                    picture[1] = (tmpY + tmpY2)/2 - w * 256 / 1000;
                    picture[2] = picture[0] + span * 1050 / 1000;
                    picture[3] = (tmpY + tmpY2)/2 + w * 1080 / 1000;
                }

                // Only the edges that can overshoot are clamped: left and top are raised to 0, and
                // right and bottom are cut to the last pixel.
                if(Idcard[0] < 0) Idcard[0] = 0;
                if(Idcard[1] < 0) Idcard[1] = 0;
                if(Idcard[2] > (validImgWidth - 1)) Idcard[2] = validImgWidth-1;
                if(Idcard[3] > (validImgHeight - 1)) Idcard[3] = validImgHeight-1;

                if(picture[0] < 0) picture[0] = 0;
                if(picture[1] < 0) picture[1] = 0;
                if(picture[2] > (validImgWidth - 1)) picture[2] = validImgWidth - 1;
                if(picture[3] > (validImgHeight - 1)) picture[3] = validImgHeight - 1;

                // The digit boxes are shifted to be relative to the card's top-left corner. The
                // all-zero case is skipped, as is an empty licence set below.
                if(IdcardNum[0][0] > 0)
                {
                    for(int i = 0; i < 13; i++)
                    {
                        IdcardNum[i][0] = IdcardNum[i][0] - Idcard[0];
                        IdcardNum[i][1] = IdcardNum[i][1] - Idcard[1];
                        IdcardNum[i][2] = IdcardNum[i][2] - Idcard[0];
                        IdcardNum[i][3] = IdcardNum[i][3] - Idcard[1];
                    }
                }
                if(LicenseNum[0][0] > 0)
                {
                    for(int i = 0; i < 12; i++)
                    {
                        LicenseNum[i][0] = LicenseNum[i][0] - Idcard[0];
                        LicenseNum[i][1] = LicenseNum[i][1] - Idcard[1];
                        LicenseNum[i][2] = LicenseNum[i][2] - Idcard[0];
                        LicenseNum[i][3] = LicenseNum[i][3] - Idcard[1];
                    }
                }

                mOcrData.setIdcardPos(Idcard);
                mOcrData.setPicturePos(picture);
                mOcrData.setIdcardNumPos(IdcardNum);
                mOcrData.setLicenseNumPos(LicenseNum);
                // The stored type is the recognised text, not idType, so a card moved to the
                // type-3 layout above is still stored as "2" and receives licence fields.
                mOcrData.setIdcardType(TextArr[0]);
                mOcrData.setIdcardNum(TextArr[1]);
                mOcrData.setName(TextArr[2]);
                mOcrData.setIssueDate(TextArr[3]);

                if("2".equals(mOcrData.getIdcardType()) == true){
                    mOcrData.setLicenseNum(TextArr[4]);
                    // A licence type is reported only in measure mode 0; every other mode stores
                    // an empty string.
                    if(mOcrMeasureMode == 0 && TextArr[5] != ""){
                        mOcrData.setLicenseType(TextArr[5]);
                    }else{
                        mOcrData.setLicenseType("");
                    }
                }else{
                    mOcrData.setLicenseNum("");
                    mOcrData.setLicenseType("");
                }

            }
        } catch (Throwable e) {
        }

        // Zeroes the caller's data array and every working buffer, so image and text bytes do not
        // stay in memory. Callers must not rely on data after this returns.
        Arrays.fill(data, (byte) 0);
        Arrays.fill(YUV, (byte) 0);
        Arrays.fill(argb, 0);
        Arrays.fill(textData, (byte) 0);
        tmpBitmap.recycle();
        return mOcrData;
    }
}
