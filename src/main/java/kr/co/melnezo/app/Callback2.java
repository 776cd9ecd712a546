package kr.co.melnezo.app;

/**
 * 
 * 작업 완료 결과 callback
 *
 */
public interface Callback2<T> {
  public void onComplete(T result, Exception e);
}
