// Stand-in for Firebase Performance Monitoring's HTTP client wrapper, which no registry that the build reaches serves.
// Only the members that the app calls; the app part is not in the build yet.
package com.google.firebase.perf.network;

public class FirebasePerfHttpClient {
}
