package kr.co.melnezo.app;

/**
 * 대화상자 activity에서 돌아온 결과값 (제목, 메세지)
 */
public class DialogResult {
    public final String title;
    public final String message;

    public DialogResult(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
