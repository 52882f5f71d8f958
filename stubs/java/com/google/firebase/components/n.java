// Stand-in for Firebase's Component (obfuscated): the type it provides (alone or into a set) and its factory.
package com.google.firebase.components;

public final class n<T> {
    final Class<T> type;
    final boolean intoSet;
    final ComponentFactory factory;

    private n(Class<T> type, boolean intoSet, ComponentFactory factory) {
        this.type = type;
        this.intoSet = intoSet;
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
        private ComponentFactory factory;

        b(Class<T> type, boolean intoSet) {
            this.type = type;
            this.intoSet = intoSet;
        }

        public b<T> b(u dependency) {
            return this;
        }

        public b<T> f(ComponentFactory factory) {
            this.factory = factory;
            return this;
        }

        public n<T> d() {
            return new n<>(type, intoSet, factory);
        }
    }
}
