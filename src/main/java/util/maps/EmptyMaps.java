/*
 * Holds five fields that are assigned in a chain, so all of them refer to the single shared
 * EmptyMapHolder instance and are the same object.
 */
package util.maps;

import collections.EmptyMapHolder;

import java.util.Map;

public final class EmptyMaps {
    public final Map primaryMap;
    public final Map secondaryMap;
    public final Map tertiaryMap;
    public final Map quaternaryMap;
    public final Map quinaryMap;
    
    public EmptyMaps() {
        EmptyMapHolder holder = EmptyMapHolder.instance;
        primaryMap = holder;
        secondaryMap = primaryMap;
        tertiaryMap = secondaryMap;
        quaternaryMap = tertiaryMap;
        quinaryMap = quaternaryMap;
    }
}
