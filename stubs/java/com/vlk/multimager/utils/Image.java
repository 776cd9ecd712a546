package com.vlk.multimager.utils;

public class Image {
}
