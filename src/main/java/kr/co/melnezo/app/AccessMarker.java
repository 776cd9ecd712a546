package kr.co.melnezo.app;

public class AccessMarker {
}
