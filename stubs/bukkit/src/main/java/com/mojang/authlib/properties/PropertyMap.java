// Stand-in for authlib: only what Wartungssystem and the stand-in server call.
package com.mojang.authlib.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// A multimap: one name may hold several properties.
public class PropertyMap {

    private final Map<String, List<Property>> properties = new LinkedHashMap<>();

    public boolean put(String name, Property property) {
        return properties.computeIfAbsent(name, key -> new ArrayList<>()).add(property);
    }

    public Collection<Property> get(String name) {
        return properties.getOrDefault(name, Collections.emptyList());
    }
}
