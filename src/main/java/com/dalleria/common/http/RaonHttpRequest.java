package com.dalleria.common.http;

public class RaonHttpRequest {
}
