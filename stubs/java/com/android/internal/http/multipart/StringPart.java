package com.android.internal.http.multipart;

public class StringPart {
}
