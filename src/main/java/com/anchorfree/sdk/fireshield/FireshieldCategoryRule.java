package com.anchorfree.sdk.fireshield;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * A fireshield rule for a category of domains.
 */
public class FireshieldCategoryRule {
    /**
     * How the SDK's Gson writes and reads the rules: by their fields, which is Gson's own way, so
     * the factory leaves every type to Gson.
     */
    public static final TypeAdapterFactory SERIALIZER = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null tells Gson this factory does not handle the type. Gson then tries its
            // next factories, down to its reflective field mapping.
            return null;
        }
    };
}
