/*
 * Holds only a nullable Long key; a null id is what hasKey reports as no key.
 */
package com.velrono.data.db.entity;

/** An entity that the app stores by its key alone (column "_id"). */
public abstract class IdEntity {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
