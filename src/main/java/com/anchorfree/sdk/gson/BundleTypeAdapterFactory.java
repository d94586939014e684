/*
 * create hands out a BundleAdapter for Bundle and its subclasses only, and write and read call
 * themselves for nested bundles. A round trip does not keep every type. An int comes back as a
 * long, so 7 written as an int reads back as long 7, and a value written as text, such as an
 * array, comes back as a plain String.
 */
package com.anchorfree.sdk.gson;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Lets the SDK's Gson write a Bundle as a JSON object (strings, numbers, booleans and nested
 * bundles; any other value as its text) and read one back (whole numbers as long).
 */
public class BundleTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null lets Gson try its other factories for every type that is not a Bundle.
        return Bundle.class.isAssignableFrom(type.getRawType()) ? (TypeAdapter<T>) new BundleAdapter() : null;
    }

    static class BundleAdapter extends TypeAdapter<Bundle> {
        @Override
        public void write(JsonWriter out, Bundle bundle) throws IOException {
            if (bundle == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                out.name(key);
                if (value == null) {
                    out.nullValue();
                } else if (value instanceof Bundle) {
                    // A nested Bundle becomes a nested JSON object, and read turns it back into a
                    // Bundle through its BEGIN_OBJECT case.
                    write(out, (Bundle) value);
                } else if (value instanceof Boolean) {
                    out.value((Boolean) value);
                } else if (value instanceof Number) {
                    out.value((Number) value);
                } else {
                    // Any other value, such as an array or a Parcelable, is written as its
                    // String.valueOf text.
                    out.value(String.valueOf(value));
                }
            }
            out.endObject();
        }

        @Override
        public Bundle read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            Bundle bundle = new Bundle();
            in.beginObject();
            while (in.hasNext()) {
                String key = in.nextName();
                switch (in.peek()) {
                    case BEGIN_OBJECT:
                        bundle.putBundle(key, read(in));
                        break;
                    case BOOLEAN:
                        bundle.putBoolean(key, in.nextBoolean());
                        break;
                    case NUMBER:
                        double number = in.nextDouble();
                        // A number with no fractional part is stored as a long and any other
                        // number as a double, so 3.0 becomes long 3 while 2.5 stays the double
                        // 2.5.
                        if (number == Math.rint(number)) {
                            bundle.putLong(key, (long) number);
                        } else {
                            bundle.putDouble(key, number);
                        }
                        break;
                    case NULL:
                        in.nextNull();
                        // A JSON null keeps its key in the Bundle, stored as a null String.
                        bundle.putString(key, null);
                        break;
                    default:
                        bundle.putString(key, in.nextString());
                }
            }
            in.endObject();
            return bundle;
        }
    }
}
