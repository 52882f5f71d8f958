// Stand-in for Firebase's ComponentRuntime: makes each component's instance from the others.
package com.google.firebase.components;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ComponentRuntime implements ComponentContainer {
    private final List<Component<?>> components;

    public ComponentRuntime(List<Component<?>> components) {
        this.components = components;
    }

    private Component<?> find(Class<?> type) {
        for (Component<?> component : components) {
            if (!component.intoSet && component.type == type) {
                return component;
            }
        }
        return null;
    }

    @Override
    public <T> T get(Class<T> type) {
        Component<?> component = find(type);
        if (component == null) {
            throw new IllegalArgumentException("No component provides " + type.getName());
        }
        // The factory runs on every call, unlike Firebase, which creates each component once and
        // reuses it.
        return type.cast(component.factory.create(this));
    }

    @Override
    public <T> Set<T> setOf(Class<T> type) {
        Set<T> instances = new HashSet<>();
        for (Component<?> component : components) {
            if (component.intoSet && component.type == type) {
                instances.add(type.cast(component.factory.create(this)));
            }
        }
        return instances;
    }
}
