/*
 * Hands out a single ICategoryService, built once in a static field; its names are held in a
 * SparseArray filled by an instance initializer.
 */
package com.lorlanex.android.service;

import android.util.SparseArray;

/**
 * The services the app offers to its modules.
 */
public class ServiceFactory {

    /** The exam categories of this app (clinical physician exams), by second category id. */
    private static final ICategoryService CATEGORY_SERVICE = new ICategoryService() {
        private final SparseArray<String> names = new SparseArray<>();

        {
            names.put(5601, "临床执业医师");
            names.put(5602, "临床助理医师");
        }

        @Override
        public String getCategoryName(int categoryId) {
            // An id that is not in the map gives the empty string, never null.
            return names.get(categoryId, "");
        }
    };

    public static ICategoryService getCategoryService() {
        return CATEGORY_SERVICE;
    }
}
