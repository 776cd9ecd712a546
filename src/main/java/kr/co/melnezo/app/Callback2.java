package kr.co.melnezo.app;

public interface Callback2 {
}
