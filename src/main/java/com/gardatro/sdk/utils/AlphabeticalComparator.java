/*
 * Orders strings by String.compareTo, so the order is case-sensitive and a null argument throws.
 */
package com.gardatro.sdk.utils;

import java.util.Comparator;

/**
 * Orders strings alphabetically.
 */
final class AlphabeticalComparator implements Comparator<String> {

    @Override
    public int compare(String a, String b) {
        return a.compareTo(b);
    }
}
