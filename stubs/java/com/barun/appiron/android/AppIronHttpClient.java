// Stand-in for the AppIron SDK's HTTP client (com.barun.appiron.android.AppIronHttpClient): an outside
// app-integrity SDK that no registry serves. The type alone, that ai.sec.appiron's verifier holds.
package com.barun.appiron.android;

public class AppIronHttpClient {
}
