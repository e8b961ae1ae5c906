// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.common;

import org.apache.commons.lang3.tuple.Pair;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Config values with defaults, ranges and comments, kept in a TOML file: read at load (written
 * with the defaults where missing or invalid) and written again whenever a value is set.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private Path file;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        for (ConfigValue<?> v : values) v.spec = this;
    }

    public boolean isLoaded() { return file != null; }

    /** Reads the file into the values, correcting what is missing or invalid, then writes it back. */
    public void load(Path path) {
        Map<String, Object> read = new LinkedHashMap<>();
        if (Files.exists(path)) {
            try {
                read = Toml.read(Files.readAllLines(path, StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("Could not read config " + path, e);
            }
        }
        for (ConfigValue<?> v : values) v.load(read.get(String.join(".", v.path)));
        file = path;
        save();
    }

    public void save() {
        if (file == null) return;
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
            Files.write(file, Toml.write(values), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write config " + file, e);
        }
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String[] comment = new String[0];

        public Builder comment(String... comment) { this.comment = comment; return this; }

        public Builder push(String path) { currentPath.addAll(Arrays.asList(path.split("\\."))); return this; }

        public Builder pop() { return pop(1); }

        public Builder pop(int count) {
            for (int i = 0; i < count; i++) currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private <T, V extends ConfigValue<T>> V add(V value) {
            values.add(value);
            comment = new String[0];
            return value;
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(currentPath);
            path.addAll(Arrays.asList(name.split("\\.")));
            return path;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) {
            return add(new ConfigValue<>(path(path), defaultValue, validator, comment, null));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path(path), defaultValue, comment));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path(path), defaultValue, min, max, comment));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(path), defaultValue, min, max, comment));
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T o = consumer.apply(this);
            return Pair.of(o, build());
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(new ArrayList<>(values)); }
    }

    public static class ConfigValue<T> {
        final List<String> path;
        final T defaultValue;
        final Predicate<Object> validator;
        final String[] comment;
        final String range;
        ForgeConfigSpec spec;
        private T value;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> validator, String[] comment, String range) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.comment = comment;
            this.range = range;
        }

        public T get() {
            if (spec == null || !spec.isLoaded()) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return value;
        }

        /**
         * Forge's set only updates the loaded config and writes nothing to disk until save() is
         * called, and it fails if no config is loaded yet. This stub instead rewrites the whole
         * file on every set, and before load it quietly keeps the value in memory only.
         */
        public void set(T value) {
            this.value = value;
            if (spec != null) spec.save();
        }

        /** Turns what the file holds into this value's type; null where it does not fit. */
        @SuppressWarnings("unchecked")
        Object convert(Object raw) { return raw; }

        @SuppressWarnings("unchecked")
        void load(Object raw) {
            Object converted = raw == null ? null : convert(raw);
            value = converted != null && validator.test(converted) ? (T) converted : correct(converted);
        }

        T correct(Object invalid) { return defaultValue; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue, String[] comment) {
            super(path, defaultValue, o -> o instanceof Boolean, comment, null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;

        IntValue(List<String> path, int defaultValue, int min, int max, String[] comment) {
            super(path, defaultValue, o -> o instanceof Integer i && i >= min && i <= max, comment, min + " ~ " + max);
            this.min = min;
            this.max = max;
        }

        @Override
        Object convert(Object raw) { return raw instanceof Number n && n.doubleValue() == Math.rint(n.doubleValue()) ? (Object) n.intValue() : null; }

        @Override
        Integer correct(Object invalid) { return invalid instanceof Integer i ? Math.max(min, Math.min(max, i)) : defaultValue; }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min, max;

        DoubleValue(List<String> path, double defaultValue, double min, double max, String[] comment) {
            super(path, defaultValue, o -> o instanceof Double d && d >= min && d <= max, comment, min + " ~ " + max);
            this.min = min;
            this.max = max;
        }

        @Override
        Object convert(Object raw) { return raw instanceof Number n ? (Object) n.doubleValue() : null; }

        @Override
        Double correct(Object invalid) { return invalid instanceof Double d ? Math.max(min, Math.min(max, d)) : defaultValue; }
    }

    /** The small part of TOML these files use: tables, comments, booleans, numbers, strings and lists. */
    static final class Toml {
        static Map<String, Object> read(List<String> lines) {
            Map<String, Object> out = new LinkedHashMap<>();
            String table = "";
            for (String line : lines) {
                String l = line.trim();
                if (l.isEmpty() || l.startsWith("#")) continue;
                if (l.startsWith("[")) { table = l.substring(1, l.lastIndexOf(']')).trim(); continue; }
                int eq = l.indexOf('=');
                if (eq < 0) continue;
                String key = l.substring(0, eq).trim();
                out.put(table.isEmpty() ? key : table + "." + key, parse(l.substring(eq + 1).trim()));
            }
            return out;
        }

        static Object parse(String s) {
            if (s.equals("true") || s.equals("false")) return Boolean.parseBoolean(s);
            if (s.startsWith("\"")) return s.substring(1, s.lastIndexOf('"')).replace("\\\"", "\"").replace("\\\\", "\\");
            if (s.startsWith("[")) {
                List<Object> list = new ArrayList<>();
                String inner = s.substring(1, s.lastIndexOf(']')).trim();
                if (!inner.isEmpty()) for (String part : inner.split(",")) if (!part.isBlank()) list.add(parse(part.trim()));
                return list;
            }
            try {
                if (s.contains(".") || s.contains("E") || s.contains("e")) return Double.parseDouble(s);
                long l = Long.parseLong(s);
                return l == (int) l ? (Object) (int) l : (Object) l;
            } catch (NumberFormatException e) {
                return s;
            }
        }

        static String format(Object v) {
            if (v instanceof String s) return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
            if (v instanceof Enum<?> e) return '"' + e.name() + '"';
            if (v instanceof List<?> list) {
                List<String> parts = new ArrayList<>();
                for (Object o : list) parts.add(format(o));
                return "[" + String.join(", ", parts) + "]";
            }
            return String.valueOf(v);
        }

        static List<String> write(List<ConfigValue<?>> values) {
            List<String> lines = new ArrayList<>();
            String table = null;
            for (ConfigValue<?> v : values) {
                String t = String.join(".", v.path.subList(0, v.path.size() - 1));
                String indent = t.isEmpty() ? "" : "\t";
                if (!t.equals(table)) {
                    if (!lines.isEmpty()) lines.add("");
                    if (!t.isEmpty()) lines.add("[" + t + "]");
                    table = t;
                }
                for (String c : v.comment) lines.add(indent + "#" + c);
                if (v.range != null) lines.add(indent + "#Range: " + v.range);
                lines.add(indent + v.path.get(v.path.size() - 1) + " = " + format(v.value));
            }
            return lines;
        }
    }
}
