// Stand-in for Firebase Performance Monitoring's URL connection wrapper
// (com.google.firebase.perf.network.FirebasePerfUrlConnection), which no registry that the build reaches serves.
// It measures nothing: the connection is handed back as it is.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
