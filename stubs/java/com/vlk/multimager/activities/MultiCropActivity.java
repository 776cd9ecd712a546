package com.vlk.multimager.activities;

public class MultiCropActivity {
}
