/*
 * Picks a string for the device's default locale from one of three fixed locale tables, with a
 * decoded fallback when the locale has no entry. The primary table covers nine locales, the
 * secondary only the UK and Germany, and the tertiary is the primary without China. Lookup matches
 * the whole Locale, language and country, so Korean without a country misses and gets the
 * fallback.
 */
package kr.co.melnezo.app;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kr.co.evbeno.dgbb.onepass.context.IssuedCertContext;
import kr.co.evbeno.dgbb.onepass.context.ResultDataContext;

public final class LocaleStrings {

    /**
     * Nine entries, one per locale constant listed in the static block.
     */
    private static final Map<Locale, String> primaryMap;
    private static final Map<Locale, String> secondaryMap;
    private static final Map<Locale, String> tertiaryMap;
    private static final String defaultValue;

    static {
        defaultValue = ResultDataContext.decodeXor("");

        primaryMap = new HashMap<>();
        primaryMap.put(Locale.CANADA, IssuedCertContext.decodeXor(""));
        primaryMap.put(Locale.CHINA, ResultDataContext.decodeXor(""));
        primaryMap.put(Locale.FRANCE, IssuedCertContext.decodeXor(""));
        primaryMap.put(Locale.GERMANY, ResultDataContext.decodeXor(""));
        primaryMap.put(Locale.ITALY, IssuedCertContext.decodeXor(""));
        primaryMap.put(Locale.JAPAN, ResultDataContext.decodeXor(""));
        primaryMap.put(Locale.KOREA, IssuedCertContext.decodeXor(""));
        primaryMap.put(Locale.TAIWAN, ResultDataContext.decodeXor(""));
        primaryMap.put(Locale.UK, IssuedCertContext.decodeXor(""));

        secondaryMap = new HashMap<>();
        secondaryMap.put(Locale.UK, ResultDataContext.decodeXor(""));
        secondaryMap.put(Locale.GERMANY, IssuedCertContext.decodeXor(""));

        tertiaryMap = new HashMap<>();
        // Must stay after the primary table is filled, since it copies whatever that table holds
        // at this point.
        tertiaryMap.putAll(primaryMap);
        tertiaryMap.remove(Locale.CHINA);
    }

    private LocaleStrings() {
    }

    public static String getPrimary() {
        return lookupLocalized(primaryMap);
    }

    public static String getSecondary() {
        return lookupLocalized(secondaryMap);
    }

    public static String getTertiary() {
        return lookupLocalized(tertiaryMap);
    }

    /**
     * 기본 Locale에 맞는 문자열을 반환하며, 없으면 대체 문자열을 반환한다.
     */
    private static String lookupLocalized(Map<Locale, String> localizedStrings) {
        Locale currentLocale = Locale.getDefault();
        // A null default locale gets a different decoded string from the missing-key fallback
        // below.
        if (currentLocale == null) {
            return ResultDataContext.decodeXor("");
        }
        String result = localizedStrings.get(currentLocale);
        if (result == null) {
            result = IssuedCertContext.decodeXor("");
        }
        return result;
    }

}
