package kr.co.melnezo.app;

/**
 * 웹 액션 처리 리스너
 */
public interface WebActionListener {
    void onWebAction(Object param);
    void onReceivedErrorWebAction(String param);
}
