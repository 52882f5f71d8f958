// Stand-in for Firebase's Component (obfuscated): the type it provides (alone or into a set), what it needs, and its factory.
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.List;

public final class n<T> {
    final Class<T> type;
    final boolean intoSet;
    final List<u> dependencies;
    final ComponentFactory factory;

    private n(Class<T> type, boolean intoSet, List<u> dependencies, ComponentFactory factory) {
        this.type = type;
        this.intoSet = intoSet;
        this.dependencies = dependencies;
        this.factory = factory;
    }

    public static <T> b<T> a(Class<T> type) {
        return new b<>(type, false);
    }

    public static <T> b<T> h(Class<T> type) {
        return new b<>(type, true);
    }

    public static <T> n<T> g(T value, Class<T> type) {
        return h(type).f(container -> value).d();
    }

    public static final class b<T> {
        private final Class<T> type;
        private final boolean intoSet;
        private final List<u> dependencies = new ArrayList<>();
        private ComponentFactory factory;

        b(Class<T> type, boolean intoSet) {
            this.type = type;
            this.intoSet = intoSet;
        }

        public b<T> b(u dependency) {
            dependencies.add(dependency);
            return this;
        }

        public b<T> f(ComponentFactory factory) {
            this.factory = factory;
            return this;
        }

        public n<T> d() {
            return new n<>(type, intoSet, dependencies, factory);
        }
    }
}
