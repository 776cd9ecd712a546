package com.zenbevex.cloudcertapi;

/**
 * 서버 연동 클래스들이 구현하는 공통 상수
 */
public interface ConnectedConstants {
}
