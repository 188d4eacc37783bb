package com.velrono.data.db.entity;

/** Stored by its key alone: nothing reads more of it. */
public class DBSynVideoLearnState extends IdEntity {
}
