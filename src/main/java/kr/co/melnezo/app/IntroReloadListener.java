/*
 * Handles a dialog click by resetting the app to its intro page, but only when the Cordova web
 * view exists and is hidden. In that case the session is logged out and the intro URL is loaded;
 * the dialog is dismissed in every case.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;
import android.view.View;

import kr.co.evbeno.dgbb.EBZSMIntro;

public class IntroReloadListener implements DialogInterface.OnClickListener
{

    public final WebViewLoader host;

    public IntroReloadListener(WebViewLoader host)
    {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {

        View view = host.activity.getCordovaWebView().getView();
        // A visible web view, or none at all, skips the logout and reload; only the dismiss below
        // runs.
        if (view != null && host.activity.getCordovaWebView().getView().getVisibility() != View.VISIBLE)
        {

            // 로그아웃 처리
            DeviceCheckManager.getInstance().logoutInProgress = true;
            // The logoutInProgress flag is raised only around this call and lowered before the
            // intro page loads.
            SessionManager.getInstance().logout(true);
            DeviceCheckManager.getInstance().logoutInProgress = false;
            // intro load
            host.activity.getCordovaWebView().loadUrl(EBZSMIntro.initUrl);

        }

        dialog.dismiss();

    }

}
