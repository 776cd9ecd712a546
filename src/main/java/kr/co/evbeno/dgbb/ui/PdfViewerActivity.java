/*
 * Shows a local PDF named in the launching Intent, with a title, a close button and a confirm
 * button whose label and click action depend on whether the reader has reached the last page.
 * onCreate reads the extras and starts an asynchronous load. The PDF view then calls back into
 * loadComplete, which fits the zoom range to the first page and, when touch exploration is on,
 * sets the document's text as the view's content description. onPageChanged tracks the page and
 * switches the confirm button to its final action on the last page. Closing always goes through
 * onCloseRequested.
 */
package kr.co.evbeno.dgbb.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.util.Constants;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import java.io.File;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.onepass.Util;
import kr.co.evbeno.dgbb.onepass.context.IssuedCertContext;
import kr.co.melnezo.app.PageBorderDrawer;
import kr.co.melnezo.app.PdfExitDialogListener;
import kr.co.melnezo.app.PdfViewerClickListener;
import kr.co.melnezo.app.PdfViewerCloseClickListener;
import kr.co.melnezo.app.ResultCloseClickListener;
import kr.co.melnezo.app.StringTableB;
import kr.co.melnezo.app.WebViewHelper;

public class PdfViewerActivity
		extends FragmentActivity
		implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {

	public static String logTag = StringTableB.decodeString("");
	/**
	 * Extra keys are public so the code that builds the Intent and onCreate use the same strings;
	 * onCreate reads only the title, path, required, button name and close alert keys.
	 */
	public static String EXTRA_PDF_TYPE = IssuedCertContext.decodeXor("");
	private Activity activity;
	/**
	 * Zero-based index of the visible page, kept by onPageChanged; starting at 0 lets
	 * loadComplete's first button refresh treat the first page as current.
	 */
	private int currentPage = 0;
	/**
	 * Gap between pages passed to the PDF view builder; external listeners read it through
	 * getPageSpacing.
	 */
	private int pageSpacing = 10;

	private PDFView pdfView;
	private TextView titleView;
	private Button closeButton;
	private Button confirmButton;

	private	String title = "";
	private String filePath = "";
	private String mode = "";
	private String buttonText = "";
	private String closeMode = "";
	/**
	 * Set once in onCreate and read in loadComplete to decide whether the PDF text is extracted
	 * for screen readers.
	 */
	private boolean touchExplorationEnabled = false;

	public static String EXTRA_PDF_TITLE = IssuedCertContext.decodeXor("");
	public static String EXTRA_PDF_PATH = StringTableB.decodeString("");

	public static String EXTRA_PDF_REQUIRED = StringTableB.decodeString("");

	public static String EXTRA_PDF_BUTTON_NAME = IssuedCertContext.decodeXor("");
	public static String EXTRA_PDF_CLOSE_ALERT = StringTableB.decodeString("");

	public static String EXTRA_PDF_OPTIONS = IssuedCertContext.decodeXor("");
	public static String EXTRA_PDF_IS_LOCAL = StringTableB.decodeString("");
	public static String EXTRA_PDF_FILE_NAME = IssuedCertContext.decodeXor("");
	public static String EXTRA_PDF_FILE_EXT = StringTableB.decodeString("");
	public static String EXTRA_PDF_DATA = IssuedCertContext.decodeXor("");

	// 외부 리스너 클래스에서 사용하는 접근자
	public static int getPageSpacing(PdfViewerActivity activity) {
		return activity.pageSpacing;
	}

	public static PDFView getPdfView(PdfViewerActivity activity) {
		return activity.pdfView;
	}

	public static String getMode(PdfViewerActivity activity) {
		return activity.mode;
	}

	public static int getCurrentPage(PdfViewerActivity activity) {
		return activity.currentPage;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_pdf_viewer);

		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

		Log.v(StringTableB.decodeString(""),
				IssuedCertContext.decodeXor(""));

		// View들 초기화
		activity = this;
		titleView = (TextView)findViewById(R.id.tv_pdf_title);
		pdfView = (PDFView)findViewById(R.id.pdfView);
		confirmButton = (Button)findViewById(R.id.bt_ok);
		closeButton = (Button)findViewById(R.id.bt_close);

		// getStringExtra gives null for a missing extra, and the empty-title fallback below
		// matches only an empty string.
		Intent intent = this.getIntent();
		title = intent.getStringExtra(EXTRA_PDF_TITLE);
		filePath = intent.getStringExtra(EXTRA_PDF_PATH);
		mode = intent.getStringExtra(EXTRA_PDF_REQUIRED);
		buttonText = intent.getStringExtra(EXTRA_PDF_BUTTON_NAME);
		closeMode = intent.getStringExtra(EXTRA_PDF_CLOSE_ALERT);

		try {
			// Any failure while querying accessibility is logged and leaves
			// touchExplorationEnabled false, so the PDF still shows, just without the text
			// description.
			AccessibilityManager am =
					(AccessibilityManager)getSystemService(StringTableB.decodeString(""));
			if (am.isTouchExplorationEnabled()) {
				touchExplorationEnabled = true;
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

		Log.v(IssuedCertContext.decodeXor(""), StringTableB.decodeString("") + title);
		Log.v(IssuedCertContext.decodeXor(""), StringTableB.decodeString("") + filePath);
		Log.v(IssuedCertContext.decodeXor(""), StringTableB.decodeString("") + mode);
		Log.v(IssuedCertContext.decodeXor(""), StringTableB.decodeString("") + buttonText);
		Log.v(IssuedCertContext.decodeXor(""), StringTableB.decodeString("") + closeMode);

		if ("".equals(title))
			title = IssuedCertContext.decodeXor("");

		// View들 셋팅
		titleView.setText(title);
		// Loading is asynchronous, and this activity receives the load, page-change and page-error
		// callbacks; PageBorderDrawer draws over each page.
		pdfView.fromFile(new File(filePath))
				.onLoad(this)
				.onPageChange(this)
				.onPageError(this)
				.spacing(pageSpacing)
				.onDraw(new PageBorderDrawer(this))
				.load();
		pdfView.setBackgroundColor(Color.parseColor(StringTableB.decodeString("")));

		// Raises the close button above the PDF view so it keeps receiving touches where the two
		// overlap.
		closeButton.bringToFront();
		closeButton.setOnClickListener(new PdfViewerCloseClickListener(this));
	}

	@Override
	public void loadComplete(int nbPages) {

		// Runs with page 0, so a one-page document gets the final confirm action at once.
		updatePageButton(currentPage, pdfView.getPageCount());

		// Scale maps the first page's reported width onto the view width; e.g. view 1080 and page
		// 540 give 2.0, so zoom runs 1.9 to 6.0 and starts at 1.9, showing the page at 95% of the
		// view width.
		float scale = (float)pdfView.getWidth() / (float)pdfView.getPageSize(0).getWidth();
		float minZoom = scale * 0.95f;
		float maxZoom = scale * 3.0f;
		pdfView.setMinZoom(minZoom);
		// The pinch limits are static library fields, so they also apply to any other PDF view in
		// the process.
		Constants.Pinch.MINIMUM_ZOOM = minZoom;
		pdfView.setMaxZoom(maxZoom);
		Constants.Pinch.MAXIMUM_ZOOM = maxZoom;
		pdfView.zoomTo(minZoom);

		try {
			// Text extraction runs only with touch exploration on and Android N or later; PDFBox
			// is initialised first, and the whole text becomes the content description so a screen
			// reader reads the document.
			if (touchExplorationEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				PDFBoxResourceLoader.init(getApplicationContext());
				PDDocument document = PDDocument.load(new File(filePath));
				String pdfString = new PDFTextStripper().getText(document);

				// 전체 PDF 내용 읽도록 설정
				pdfView.setContentDescription(pdfString);

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onPageChanged(int page, int pageCount) {
		currentPage = page;

		Util.logcat(getClass().getSimpleName(), StringTableB.decodeString("") + pdfView.getScrollY());
		// page is zero-based, so page 4 of 5 counts as the last page.
		if (page + 1 == pageCount) {
			updateConfirmButton();
		}
	}

	/**
	 * Final action: shows buttonText and hands the click to ResultCloseClickListener, replacing
	 * any earlier listener each time the last page is reached.
	 */
	private void updateConfirmButton() {
		confirmButton.setText(buttonText);
		confirmButton.setOnClickListener(new ResultCloseClickListener(this));
	}

	private void updatePageButton(int page, int pageCount) {

		// A null buttonText also passes this test and makes the button visible.
		if (!"".equals(buttonText))
			confirmButton.setVisibility(View.VISIBLE);

		// 마지막 페이지면 confirm창으로 전환
		if (page + 1 == pageCount) {
			updateConfirmButton();
		}
		else {
			// 모드에 따라 스크롤 안내 문구 표시
			String text = buttonText;

			// When mode matches this constant, the button shows a scroll-down prompt instead of
			// buttonText; until the last page, PdfViewerClickListener handles the click.
			if (IssuedCertContext.decodeXor("").equals(mode))
				text = getString(R.string.pdf_button_text_scroll_down);

				confirmButton.setText(text);

				confirmButton.setOnClickListener(new PdfViewerClickListener(this));
		}
	}

	@Override
	public void onPageError(int page, Throwable t) {
	}

	@Override
	public void onBackPressed() {
		// Routes back through onCloseRequested so the close-alert setting applies instead of a
		// direct finish.
		onCloseRequested();
	}

	/**
	 * Public so listeners can call it; depending on closeMode it shows a two-button dialog whose
	 * outcome PdfExitDialogListener handles, or it returns RESULT_CANCELED and finishes.
	 */
	public void onCloseRequested() {
		// 닫기 모드에 따라 닫기 전에 알럿창 확인
		if (IssuedCertContext.decodeXor("").equals(closeMode)) {

			WebViewHelper.showTitledTwoButtonDialog(
					activity,
					getString(R.string.pdf_cancel_alert_msg),
					new PdfExitDialogListener(this));
		}
		else {
			setResult(RESULT_CANCELED);
			finish();
		}
	}
}
