package com.vlk.multimager.views;

public class AutoImageView {
}
