package com.google.firebase.perf.network;

public class FirebasePerfHttpClient {
}
