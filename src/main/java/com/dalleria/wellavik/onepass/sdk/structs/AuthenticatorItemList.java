/*
 * Collects authenticator entries for one flags value, optionally paired index for index with
 * AuthenticatorInfo records, and looks up an Android resource id for that flags value during
 * construction. Both lists start null and are created on first add, so every reader checks for
 * null before use. The Context must be set before the lookup runs, because the lookup returns
 * early without one and leaves resourceId at 0.
 */
package com.dalleria.wellavik.onepass.sdk.structs;

import android.content.Context;

import com.priretec.fido.client.asm.protocol.StatusCode;
import com.priretec.fido.uaf.metadata.CodeAccuracyDescriptor;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.wellavik.onepass.sdk.common.RaonUtil;

import java.util.ArrayList;

public class AuthenticatorItemList {
    private static final String logTag = "AuthenticatorListItems";
    /**
     * Used only by resolveResourceId, which bails out when it is null.
     */
    private Context context;

    /**
     * Null until the first add; getItemCount reports 0 in that state.
     */
    public ArrayList<AuthenticatorEntry> items;
    /**
     * Grows only through addItemWithInfo, so position i lines up with items position i only while
     * every entry is added that way.
     */
    public ArrayList<AuthenticatorInfo> authenticatorInfos;
    /**
     * Keeps the int default 0 when no Context was supplied.
     */
    public int resourceId;
    public String flags;



    public AuthenticatorItemList(String aFlags, Context c) {

        OnePassLogger.d(logTag, "AuthenticatorListItems", StatusCode.xorString(""));
        OnePassLogger.i(logTag, "AuthenticatorListItems", CodeAccuracyDescriptor.decodeString("") + aFlags);

        // Only items is reset here; authenticatorInfos keeps its null default until
        // addItemWithInfo creates it.
        items = null;
        flags = aFlags;
        // Must be assigned before the next call, since resolveResourceId reads this field rather
        // than taking the Context as an argument.
        context = c;
        resolveResourceId(aFlags);

        OnePassLogger.d(logTag, "AuthenticatorListItems", StatusCode.xorString(""));
    }

    public void clear()
    {
        // Empties the lists but keeps the list objects, so later adds reuse them instead of
        // allocating new ones.
        if(authenticatorInfos != null) authenticatorInfos.clear();
        if(items != null) items.clear();
    }

    public int getItemCount()
    {
        return items == null ? 0 : items.size();
    }

    /**
     * Appends to items only; authenticatorInfos does not grow, so for entries added after this
     * call the same index no longer points at a matching pair in the two lists.
     */
    public void addItem(AuthenticatorEntry item)
    {
        if(items == null)
        {
            items = new ArrayList<>();
        }

        items.add(item);
    }

    public void addItemWithInfo(AuthenticatorEntry item, AuthenticatorInfo authenticatorInfo)
    {
        OnePassLogger.d(logTag, CodeAccuracyDescriptor.decodeString(""), StatusCode.xorString(""));

        // Both arguments must be non-null; if either is null nothing is added, so one list never
        // grows without the other.
        if(item == null || authenticatorInfo == null)
        {
            OnePassLogger.w(logTag, CodeAccuracyDescriptor.decodeString(""), StatusCode.xorString(""));
            OnePassLogger.d(logTag, CodeAccuracyDescriptor.decodeString(""), StatusCode.xorString(""));
            return;
        }

        if(items == null)
        {
            items = new ArrayList<>();
        }

        items.add(item);

        if(authenticatorInfos == null)
        {
            authenticatorInfos = new ArrayList<>();
        }

        authenticatorInfos.add(authenticatorInfo);
        OnePassLogger.d(logTag, CodeAccuracyDescriptor.decodeString(""), StatusCode.xorString(""));
    }

    public AuthenticatorEntry getItem(int index)
    {
        // Returns null only when items was never created; otherwise get throws
        // IndexOutOfBoundsException for any index outside 0 to size-1, including every index on a
        // cleared list.
        if(items != null && items.size() >= 0) return items.get(index);
        else return null;
    }



    public AuthenticatorInfo getAuthenticatorInfo(int index)
    {
        // Same rule as getItem: null only before the first addItemWithInfo, otherwise an
        // out-of-range index throws IndexOutOfBoundsException.
        if(authenticatorInfos != null && authenticatorInfos.size() >= 0) return authenticatorInfos.get(index);
        else return null;
    }

    // Picks the icon resource for the authenticator type given by the flags value
    private void resolveResourceId(String aFlags)
    {
        OnePassLogger.d(logTag, CodeAccuracyDescriptor.decodeString(""), StatusCode.xorString(""));
        OnePassLogger.i(logTag, CodeAccuracyDescriptor.decodeString(""),StatusCode.xorString("") + aFlags);

        // Without a Context no lookup runs, so resourceId keeps its earlier value, 0 right after
        // construction.
        if(context == null)
        {
            OnePassLogger.w(logTag, CodeAccuracyDescriptor.decodeString(""), StatusCode.xorString(""));
            OnePassLogger.d(logTag, CodeAccuracyDescriptor.decodeString(""), StatusCode.xorString(""));
            return;
        }

        // Flags are matched as exact decimal strings, so "16" takes its own branch while "0x10" or
        // " 16" falls to default. A null aFlags gets here only when a Context is present, and a
        // switch on a null String throws NullPointerException.
        switch (aFlags) {
            // Several values share one lookup: "2", "2048" and "131072" here, and likewise "4"
            // with "32768", "64" with "4096", and "128" with "65536".
            case "2":
            case "2048":
            case "131072": {
                resourceId = RaonUtil.getResourceID(CodeAccuracyDescriptor.decodeString(""), StatusCode.xorString(""), context);
                break;
            }
            case "8": {
                resourceId = RaonUtil.getResourceID(CodeAccuracyDescriptor.decodeString(""), StatusCode.xorString(""), context);
                break;
            }
            case "16": {
                resourceId = RaonUtil.getResourceID(CodeAccuracyDescriptor.decodeString(""), StatusCode.xorString(""), context);
                break;
            }
            case "4":
            case "32768": {
                resourceId = RaonUtil.getResourceID(CodeAccuracyDescriptor.decodeString(""), StatusCode.xorString(""), context);
                break;
            }
            case "64":
            case "4096": {
                resourceId = RaonUtil.getResourceID(CodeAccuracyDescriptor.decodeString(""), StatusCode.xorString(""), context);
                break;
            }
            case "256": {
                resourceId = RaonUtil.getResourceID(CodeAccuracyDescriptor.decodeString(""), StatusCode.xorString(""), context);
                break;
            }
            case "128":
            case "65536": {
                resourceId = RaonUtil.getResourceID(CodeAccuracyDescriptor.decodeString(""), StatusCode.xorString(""), context);
                break;
            }
            case "512": {
                resourceId = RaonUtil.getResourceID(CodeAccuracyDescriptor.decodeString(""), StatusCode.xorString(""), context);
                break;
            }
            // "32" and every unlisted value land in this branch, so an unknown flags string still
            // triggers a lookup instead of leaving resourceId unchanged.
            case "32":
            default: {
                resourceId = RaonUtil.getResourceID(CodeAccuracyDescriptor.decodeString(""), StatusCode.xorString(""), context);
            }
        }

        OnePassLogger.d(logTag, CodeAccuracyDescriptor.decodeString(""), StatusCode.xorString(""));
    }
}
