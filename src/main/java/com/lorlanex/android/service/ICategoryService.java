/*
 * Looks up an exam category's display name by its numeric id.
 */
package com.lorlanex.android.service;

/**
 * The exam categories the app serves.
 */
public interface ICategoryService {
    String getCategoryName(int categoryId);
}
