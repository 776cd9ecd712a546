package com.priretec.fido.uaf.protocol;

import java.util.ArrayList;

public class Policy {
    public MatchCriteria[][] accepted;
    public MatchCriteria[] disallowed;

    /** Every accepted criteria, the sets put one after another. */
    public ArrayList<MatchCriteria> getMatchCriteria() {
        ArrayList<MatchCriteria> list = new ArrayList<MatchCriteria>();
        if (accepted != null) {
            for (MatchCriteria[] set : accepted) {
                if (set == null) continue;
                for (MatchCriteria criteria : set) {
                    if (criteria != null) list.add(criteria);
                }
            }
        }
        return list;
    }

    public String[] getAuthenticators() {
        return getAaids();
    }

    public String[] getPermissions() {
        return getAaids();
    }

    /** The AAIDs that the accepted criteria name. */
    public String[] getAaids() {
        ArrayList<String> aaids = new ArrayList<String>();
        for (MatchCriteria criteria : getMatchCriteria()) {
            if (criteria.aaid == null) continue;
            for (String aaid : criteria.aaid) {
                if (!aaids.contains(aaid)) aaids.add(aaid);
            }
        }
        return aaids.toArray(new String[aaids.size()]);
    }
}
