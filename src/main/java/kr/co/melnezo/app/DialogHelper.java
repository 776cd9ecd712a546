package kr.co.melnezo.app;

import android.app.Activity;

import kr.co.evbeno.dgbb.R;

/**
 * 다이얼로그를 표시하기 위한 유틸리티 클래스
 */
public class DialogHelper {

    public static boolean isShowing;
    /** Whether the trusted-app list comes from the staging server (false: the real one). */
    public static boolean appListSource;

    public static void showMessage(Activity context, String msg, boolean isFinish) {

        String title = context.getString(R.string.lang_1158);

        AlertHelper.showTitledMessageWithButton(
                context,
                title,
                msg,
                new FinishOnConfirmListener(isFinish, context));

    }

}
