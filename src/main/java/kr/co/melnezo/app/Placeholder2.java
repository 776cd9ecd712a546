package kr.co.melnezo.app;

public class Placeholder2 {
}
