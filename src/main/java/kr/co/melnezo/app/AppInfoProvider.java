package kr.co.melnezo.app;

public class AppInfoProvider {
}
