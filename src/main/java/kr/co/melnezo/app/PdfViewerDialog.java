/*
 * A full-screen dialog that shows a PDF file, whose path and options come from a Bundle, and
 * tracks the current page. The OK button acts as "next page" until the last page is reached, then
 * dismisses the dialog. onCreate reads the arguments and starts an asynchronous load. loadComplete
 * then sets zoom limits from the first page's width and, when touch exploration is on, puts the
 * extracted text into the view's content description. Static accessors expose private state to
 * separate listener classes. saveToDownloads writes given bytes to public downloads storage: by
 * direct file before Android Q, through MediaStore from Q on.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.util.Constants;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.onepass.Util;

public class PdfViewerDialog extends AlertDialog implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {

    public static String reserveKeyOne = PluginCallRecord.decode("");
    public static String reserveKeyTwo = CertManager.decode("");

    /**
     * These are the Bundle keys read in onCreate; whoever builds the arguments Bundle must use
     * these same static values.
     */
    public static  String pathExtraKey = PluginCallRecord.decode("");
    public static String titleExtraKey = CertManager.decode("");
    public static String subtitleExtraKey = PluginCallRecord.decode("");
    public static String buttonTextExtraKey = CertManager.decode("");
    public static String extraKeyA = PluginCallRecord.decode("");
    public static String reserveKeyThree = CertManager.decode("");
    public static String reserveKeyFour = PluginCallRecord.decode("");
    public static String reserveKeyFive = CertManager.decode("");
    public static String extraKeyB = PluginCallRecord.decode("");
    public static String extraKeyC = CertManager.decode("");
    public static String dataKey = PluginCallRecord.decode("");

    /**
     * The activity passed in, used for system services, string resources and the content resolver.
     */
    public Activity context;
    public Bundle arguments;

    private PDFView pdfView;
    private Button okButton, closeButton;
    private ImageView pdfDownloadIcon;
    private Button downloadButton;

    /**
     * A zero-based page index, updated by onPageChanged and exposed through getCurrentPage.
     */
    private int currentPage = 0;
    /**
     * The gap between pages, passed to the viewer's spacing option when the document is loaded.
     */
    private int pageSpacing = 10;
    private String titleText = "";
    private String filePath = "";
    private String subtitleText = "";
    private String buttonText = "";
    private String closeMode = "";
    /**
     * Set in onCreate and checked in loadComplete to decide whether to extract the document text.
     */
    private boolean touchExplorationEnabled = false;
    private String fileName = "";
    private String mimeType = "";
    private byte[] pdfBytes;
    private Activity ownerActivity;
    private TextView titleView;

    /**
     * These static accessors let the separate listener classes read the private fields of a given
     * dialog.
     */
    public static String getSubtitleText(PdfViewerDialog dialog) {
        return dialog.subtitleText;
    }

    public static int getCurrentPage(PdfViewerDialog dialog) {
        return dialog.currentPage;
    }

    public static PDFView getPdfView(PdfViewerDialog dialog) {
        return dialog.pdfView;
    }

    public static String getMimeType(PdfViewerDialog dialog) {
        return dialog.mimeType;
    }

    /**
     * A static bridge to the private saveToDownloads, for use from listener classes.
     */
    public static void saveToDownloads(PdfViewerDialog dialog, String fileName, String downloadMimeType, byte[] bytes) {
        dialog.saveToDownloads(fileName, downloadMimeType, bytes);
    }

    public static byte[] getPdfBytes(PdfViewerDialog dialog) {
        return dialog.pdfBytes;
    }

    public static int getPageSpacing(PdfViewerDialog dialog) {
        return dialog.pageSpacing;
    }

    public static String getFileName(PdfViewerDialog dialog) {
        return dialog.fileName;
    }

    /**
     * The FilterFullScreenDialog theme makes the dialog take the full screen.
     */
    public PdfViewerDialog(Activity context, Bundle arguments) {
        super(context, R.style.FilterFullScreenDialog);
        this.context = context;
        this.arguments = arguments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing FLAG_SECURE on this window lets its content appear in screenshots and on
        // non-secure displays.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_pdf_complete_viewer);

        this.titleView = findViewById(R.id.tv_pdf_title);
        this.pdfView = findViewById(R.id.pdfView);
        this.okButton = findViewById(R.id.bt_ok);
        this.closeButton = findViewById(R.id.bt_close);
        this.downloadButton = findViewById(R.id.bt_down);
        this.pdfDownloadIcon = (ImageView) findViewById(R.id.iv_pdfdown);

        // A key missing from the Bundle returns null and replaces the "" default. The later
        // "".equals checks are then false, so a null title is passed to setText unchanged.
        this.titleText = arguments.getString(titleExtraKey);
        this.filePath = arguments.getString(pathExtraKey);
        this.subtitleText = arguments.getString(subtitleExtraKey);
        this.buttonText = arguments.getString(buttonTextExtraKey);
        this.closeMode = arguments.getString(extraKeyA);
        this.fileName = arguments.getString(extraKeyB);
        this.mimeType = arguments.getString(extraKeyC);
        this.pdfBytes = arguments.getByteArray(dataKey);

        try {
            // A failing service lookup only prints its stack trace and leaves the flag false, so
            // onCreate continues.
            AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(PluginCallRecord.decode(""));
            if (accessibilityManager.isTouchExplorationEnabled()) {
                touchExplorationEnabled = true;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        Log.v(CertManager.decode(""), PluginCallRecord.decode("") + titleText);
        Log.v(CertManager.decode(""), PluginCallRecord.decode("") + filePath);
        Log.v(CertManager.decode(""), PluginCallRecord.decode("") + subtitleText);
        Log.v(CertManager.decode(""), PluginCallRecord.decode("") + buttonText);
        Log.v(CertManager.decode(""), PluginCallRecord.decode("") + closeMode);
        Log.v(CertManager.decode(""), PluginCallRecord.decode("") + pdfBytes);

        // Only an empty title is replaced with the default; a null title passes through.
        if("".equals(titleText)) {
            titleText = CertManager.decode("");
        }
        this.titleView.setText(titleText);

        // Loading is asynchronous. The viewer calls back loadComplete, onPageChanged and
        // onPageError on this dialog, and PdfPageBorderDrawer draws on each page.
        pdfView.fromFile(new File(filePath))
                .onLoad(this)
                .onPageChange(this)
                .onPageError(this)
                .spacing(pageSpacing)
                .onDraw(new PdfPageBorderDrawer(this))
                .load();

        pdfView.setBackgroundColor(Color.parseColor(PluginCallRecord.decode("")));
        // bringToFront keeps the close and download buttons drawn above the PDF view.
        closeButton.bringToFront();
        closeButton.setOnClickListener(new ButtonClickListener(this));

        // 파일다운로드
        downloadButton.bringToFront();
        downloadButton.setOnClickListener(new ToastClickListener(this));
    }

    /**
     * 파일 완료되면 호출
     */
    @Override
    public void loadComplete(int nbPages) {
        // Sets up the OK button for the starting page. A one-page document gets the dismiss action
        // at once, since 0 + 1 == 1.
        updateOkButton(this.currentPage, pdfView.getPageCount());

        // The zoom limits are relative to the fit-to-width scale. For example, with a view 1080 px
        // wide and a page 540 wide, scale is 2.0, min is 1.9 and max is 6.0, and the view zooms to
        // 1.9. The Constants.Pinch fields are static, so they apply to every PDFView in the
        // process.
        int w = pdfView.getWidth();
        float pw = pdfView.getPageSize(0).getWidth();
        float scale = ((float) w) / pw;
        float min = scale * 0.95f;
        float max = scale * 3.0f;
        pdfView.setMinZoom(min);
        Constants.Pinch.MINIMUM_ZOOM = min;

        pdfView.setMaxZoom(max);
        Constants.Pinch.MAXIMUM_ZOOM = max;
        pdfView.zoomTo(min);

        try {
            // Only with touch exploration on Android N or later, PDFBox extracts the whole
            // document text and sets it as the content description. Any exception is printed and
            // the loaded view is left as it is.
            if(touchExplorationEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                PDFBoxResourceLoader.init(context);
                PDDocument document = PDDocument.load(new File(filePath));

                PDFTextStripper stripper = new PDFTextStripper();
                String text = stripper.getText(document);
                pdfView.setContentDescription(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Reaching the last page switches the OK button to dismiss; moving back to an earlier page
        // does not switch it back here.
        this.currentPage = page;
        Util.logcat(getClass().getSimpleName(), CertManager.decode("") + pdfView.getScrollY());
        if(page + 1 == pageCount) {
            showOkButton();
        }
    }

    @Override
    public void onPageError(int page, Throwable t) {

    }

    /**
     * The button keeps the same text in both states; only its click listener changes.
     */
    private void showOkButton() {
        okButton.setText(buttonText);
        okButton.setOnClickListener(new PdfViewerDismissClickListener(this));
    }

    private void updateOkButton(int page, int pageCount) {
        // The button becomes visible unless buttonText is exactly empty, so a null text also shows
        // it; otherwise the layout's visibility stays.
        if(!"".equals(buttonText)) {
            okButton.setVisibility(View.VISIBLE);
        }

        if(page + 1 == pageCount) {
            showOkButton();
        } else {
            String text = buttonText;
            okButton.setText(text);
            okButton.setOnClickListener(new PageNextListener(this));
        }
    }

    /**
     * Closing asks for confirmation when closeMode equals a fixed value, and a positive answer
     * dismisses through DismissOnPositiveListener; any other mode dismisses at once.
     */
    public void onCloseRequested() {
        if(PluginCallRecord.decode("").equals(closeMode)) {
            AlertHelper.showTitledTwoButtonDialog(ownerActivity, context.getString(R.string.pdf_cancel_alert_msg), new DismissOnPositiveListener(this));
        } else {
            dismiss();
        }
    }

    /**
     * Before Q, it writes the bytes to a file under external storage. From Q on, it inserts a
     * Downloads row with the name, a MIME type and a column set to 1, writes through a file
     * descriptor, then updates that column to 0.
     */
    private void saveToDownloads(String fileName, String downloadMimeType, byte[] bytes) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                String downloadsPath = Environment.getExternalStorageDirectory().getAbsolutePath() + CertManager.decode("") + fileName;
                File desFile = new File (downloadsPath);
                FileOutputStream fos = new FileOutputStream (desFile);
                fos.write (bytes);

            } else {
                String downloadsPath;
                ContentValues values = new ContentValues();
                values.put(CertManager.decode(""), fileName);
                // The type stored depends on which of two fixed values downloadMimeType matches;
                // any other value falls to the last branch.
                if (PluginCallRecord.decode("").equals(downloadMimeType)) values.put(CertManager.decode(""), PluginCallRecord.decode(""));
                else if (CertManager.decode("").equals(downloadMimeType)) values.put(PluginCallRecord.decode(""), CertManager.decode(""));
                else values.put(PluginCallRecord.decode(""), CertManager.decode(""));
                values.put(PluginCallRecord.decode(""), 1);

                ContentResolver resolver = context.getApplicationContext().getContentResolver();
                Uri uri = resolver.insert(MediaStore.Downloads.getContentUri(CertManager.decode("")), values);

                try {
                    ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, PluginCallRecord.decode(""), null);
                    // If no descriptor is returned, the method returns without writing, and the
                    // inserted row remains.
                    if (pfd == null) {
                        return;
                    } else {
                        FileOutputStream fos = new FileOutputStream(pfd.getFileDescriptor());
                        fos.write(bytes);
                        fos.close();
                        pfd.close();

                        values.clear();
                        values.put(CertManager.decode(""), 0);
                        resolver.update(uri, values, null, null);

                        // The query result only decides whether a downloads directory under
                        // external storage is created.
                        Cursor cursor = resolver.query(uri, new String[]{PluginCallRecord.decode(""), CertManager.decode("")}, null, null);
                        try {
                            if (cursor != null && cursor.moveToFirst()) {
                                downloadsPath = Environment.getExternalStorageDirectory().getAbsolutePath() + PluginCallRecord.decode("");
                                File downloadsDir = new File(downloadsPath);
                                if (!downloadsDir.exists()) {
                                    downloadsDir.mkdirs();
                                }
                            }
                        } finally {
                            if (cursor != null) cursor.close();
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        } catch(Exception e) {
            // Every failure ends in a printed stack trace, so callers get no signal that saving
            // failed.
            e.printStackTrace();
        }
    }
}
