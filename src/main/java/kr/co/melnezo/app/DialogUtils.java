package kr.co.melnezo.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;

/**
 * 이 클래스는 - 기본 대화상자 표시 - 파라미터를 넘길 대화상자 표시 - 설정한 이벤트를 실행할 대화상자 표시 - 표시할 메세지만 보여주는
 * 대화상자 표시 에 대한 유틸리티 메서드를 제공한다.
 */
public final class DialogUtils {
  public static final int REQUEST_CODE = 195543262;

  public static final String ACTION_NAME = PayloadInfo.decodeText("");
  public static final String CATEGORY_NAME = PayloadInfo.decodeText("");
  public static final String CLASS_NAME = PayloadInfo.decodeText("");
  public static final String EXTRA_TITLE_KEY = PayloadInfo.decodeText("");
  public static final String EXTRA_MESSAGE_KEY = PayloadInfo.decodeText("");
  public static final String EXTRA_BUTTON_KEY = PayloadInfo.decodeText("");
  public static final String EXTRA_VALUE_KEY = PayloadInfo.decodeText("");

  public static final String DEFAULT_EXTRA_VALUE = null;

  private DialogUtils() {
  }
  /**
   * 기본 메세지와 제목 및 버튼 문구를 가지는 기본 메세지 대화상자를 표시한다. @param activity
   */
  public static AlertDialog showDefaultDialog(Activity activity) {
    return showDialog(activity, PayloadInfo.decodeText(""), PayloadInfo.decodeText(""),
        PayloadInfo.decodeText(""), PayloadInfo.decodeText(""));
  }

  /**
   * @param title 보여줄 메세지 대화상자의 제목
   * @param message 보여줄 메세지 대화상자의 본문. 화면에 보여질 문자열.
   */
  public static AlertDialog showDialogFromResources(Activity activity, int title, int message,
      int okLabel, int cancelLabel) {
    return showDialog(activity, activity.getString(title),
        activity.getString(message),
        activity.getString(okLabel),
        activity.getString(cancelLabel));
  }

  /**
   * 대화상자를 표시한다. @param title 대화상자의 제목 @param message 대화상자의 본문 메세지
   * @param okLabel 대화상자의 "확인" 버튼 라벨
   * @param cancelLabel 대화상자의 "취소" 버튼 라벨 @return 표시한 대화상자의 객체. Activity를 실행한
   * 경우 NULL을 반환한다.
   */
  public static AlertDialog showDialog(Activity activity, CharSequence title, CharSequence message,
      CharSequence okLabel, CharSequence cancelLabel) {
    return showDialogOrActivity(activity, title, message, okLabel, cancelLabel,
        DEFAULT_EXTRA_VALUE);
  }

  /**
   * Activity를 결과를 받도록 실행하고, 실행할 수 없으면 대화상자를 표시한다. @param title 대화상자의 제목
   * @param message 대화상자의 본문 메세지 @param okLabel 대화상자의 "확인" 버튼 라벨
   * @param cancelLabel 대화상자의 "취소" 버튼 라벨 @param extraValue null이 아니면 Intent에 추가할 값
   * @return 표시한 대화상자의 객체. Activity를 실행한 경우 NULL을 반환한다.
   */
  public static AlertDialog showDialogOrActivity(Activity activity, CharSequence title,
      CharSequence message, CharSequence okLabel, CharSequence cancelLabel, CharSequence extraValue) {
    Intent intent = new Intent(PayloadInfo.decodeText(""));
    intent.addCategory(PayloadInfo.decodeText(""));
    intent.setClassName(PayloadInfo.decodeText(""), "");
    intent.putExtra(PayloadInfo.decodeText(""),
        PayloadInfo.decodeText(""));
    if (extraValue != null) {
      intent.putExtra(PayloadInfo.decodeText(""), extraValue);
    }
    try {
      activity.startActivityForResult(intent, REQUEST_CODE);
    } catch (ActivityNotFoundException e) {
      return buildFallbackDialog(activity, title, message, okLabel, cancelLabel);
    }
    return null;
  }

  private static AlertDialog buildFallbackDialog(Activity activity, CharSequence title,
      CharSequence message, CharSequence okLabel, CharSequence cancelLabel) {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
    dialogBuilder.setTitle(title);
    dialogBuilder.setMessage(message);
    dialogBuilder.setPositiveButton(okLabel, new LinkClickListener(activity));
    dialogBuilder.setNegativeButton(cancelLabel, new NoOpClickListener());
    AlertDialog result = dialogBuilder.show();

    return result;
  }

  /**
   * 실행한 activity에서 돌아온 결과값을 파싱한다.
   *
   * @param requestCode 호출한 activity의 요청 코드
   * @param resultCode 결과 코드
   * @param data 파라미터가 저장될 객체
   * @return 주어진 requestCode가 이 클래스의 요청 코드가 아닌 경우 NULL
   */
  public static DialogResult parseActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == REQUEST_CODE) {
      if (resultCode == Activity.RESULT_OK) {
        String title = data.getStringExtra(PayloadInfo.decodeText(""));
        String message = data.getStringExtra(PayloadInfo.decodeText(""));
        return new DialogResult(title, message);
      } else {
        return new DialogResult(null, null);
      }
    } else {
      return null;
    }
  }

  /**
   * onActivityResult를 거치지 않는 메세지 대화상자를 표시한다. @param message 표시할 메세지 문구
   */
  public static void showMessage(Activity activity, CharSequence message) {
    launchIntentOrDialog(activity, message, PayloadInfo.decodeText(""), PayloadInfo.decodeText(""), PayloadInfo.decodeText(""),
        PayloadInfo.decodeText(""));
  }

  /**
   * onActivityResult를 거치지 않는 메세지 대화상자를 표시한다. @param message 표시할 메세지 문구
   */
  public static void showMessageFromResources(Activity activity, CharSequence message, int titleRes, int messageRes,
                                              int okLabel, int cancelLabel) {
    launchIntentOrDialog(activity, message, activity.getString(titleRes), activity.getString(messageRes),
            activity.getString(okLabel),
            activity.getString(cancelLabel));
  }

  /**
   * 메세지를 담은 Intent로 Activity를 실행하고, 실행할 수 없으면 대화상자를 표시한다. @param message 표시할 메세지 문구
   * @param okLabel "확인" 버튼 라벨 @param cancelLabel "취소" 버튼 라벨
   */
  public static void launchIntentOrDialog(Activity activity, CharSequence message, CharSequence title,
                                          CharSequence detail, CharSequence okLabel, CharSequence cancelLabel) {
    Intent intent = new Intent();
    intent.setAction(PayloadInfo.decodeText(""));
    intent.putExtra(PayloadInfo.decodeText(""),
        PayloadInfo.decodeText(""));
    intent.putExtra(PayloadInfo.decodeText(""), message);
    try {
      activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      buildFallbackDialog(activity, title, detail, okLabel, cancelLabel);
    }
  }
}
