package kr.co.melnezo.app;

import android.content.Context;
import android.view.View;

/**
 * Context와 뷰 검색을 제공하는 인터페이스입니다.
 */
public interface ViewContextHolder {
    /**
     * Context를 반환합니다.
     *
     * @return 컨텍스트
     */
    Context getContext();

    /**
     * ID로 뷰를 검색합니다.
     *
     * @param id 뷰 ID
     * @return 검색된 뷰
     */
    View findViewById(int id);
}
