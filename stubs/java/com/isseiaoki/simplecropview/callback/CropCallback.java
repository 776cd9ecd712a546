package com.isseiaoki.simplecropview.callback;

public interface CropCallback {
}
