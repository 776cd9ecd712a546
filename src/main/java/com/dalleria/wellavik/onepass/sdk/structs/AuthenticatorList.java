package com.dalleria.wellavik.onepass.sdk.structs;

import android.content.Context;

import com.priretec.fido.uaf.protocol.AuthenticatorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The authenticators of a request: the entries that the server allows, and the device's
 * authenticators grouped by their user verification method for the ASM list screen.
 */
public class AuthenticatorList {
    private final Context context;
    private final List<AuthenticatorEntry> entries = new ArrayList<>();
    private final List<AuthenticatorItemList> groups = new ArrayList<>();
    private int position;

    public AuthenticatorList(Context context) {
        this.context = context;
    }

    public void add(AuthenticatorEntry entry) {
        entries.add(entry);
    }

    /** Puts the device's authenticator in the group of its user verification method. */
    public void add(AuthenticatorInfo info) {
        if (info == null) {
            return;
        }
        String flags = String.valueOf(info.userVerification);
        AuthenticatorItemList group = null;
        for (AuthenticatorItemList candidate : groups) {
            if (candidate.flags.equals(flags)) {
                group = candidate;
            }
        }
        if (group == null) {
            group = new AuthenticatorItemList(flags, context);
            groups.add(group);
        }
        AuthenticatorEntry entry = findAuthenticatorEntry(info.aaid);
        if (entry == null) {
            entry = new AuthenticatorEntry();
            entry.name = info.aaid;
            entry.label = info.title;
        }
        group.addItemWithInfo(entry, info);
    }

    /** The number of groups. */
    public int size() {
        return groups.size();
    }

    public void clear() {
        groups.clear();
        position = 0;
    }

    public void rewind() {
        position = 0;
    }

    /** The next group, or null after the last one. */
    public AuthenticatorItemList next() {
        return position < groups.size() ? groups.get(position++) : null;
    }

    /** The allowed entry whose authenticator or key the id names. */
    public AuthenticatorEntry findAuthenticator(String id) {
        for (AuthenticatorEntry entry : entries) {
            if (id != null && (id.equals(entry.name) || id.equals(entry.value))) {
                return entry;
            }
        }
        return null;
    }

    /** The allowed entry of the authenticator (AAID). */
    public AuthenticatorEntry findAuthenticatorEntry(String aaid) {
        for (AuthenticatorEntry entry : entries) {
            if (aaid != null && aaid.equals(entry.name)) {
                return entry;
            }
        }
        return null;
    }
}
