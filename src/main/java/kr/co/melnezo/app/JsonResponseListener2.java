package kr.co.melnezo.app;

public class JsonResponseListener2 {
}
