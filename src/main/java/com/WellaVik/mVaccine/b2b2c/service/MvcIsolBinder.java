package com.WellaVik.mVaccine.b2b2c.service;

import com.WellaVik.mVaccine.b2b2c.IMvcIsolService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * The isolation service's binder: Magisk counts as present when one of the service's names is a file that exists
 * or shows in this process' mounts.
 */
final class MvcIsolBinder extends IMvcIsolService.Stub {
    static final String MOUNTS = "/proc/self/mounts";

    final MvcIsolService service;

    MvcIsolBinder(MvcIsolService service) {
        this.service = service;
    }

    @Override
    public boolean isMagiskPresent() {
        for (String name : service.decodedNames) {
            if (name.length() > 0 && new File(name).exists()) return true;
        }
        try (BufferedReader mounts = new BufferedReader(new FileReader(MOUNTS))) {
            for (String line; (line = mounts.readLine()) != null; ) {
                for (String name : service.decodedNames) {
                    if (name.length() > 0 && line.contains(name)) return true;
                }
            }
        } catch (IOException e) {
            return false;
        }
        return false;
    }
}
