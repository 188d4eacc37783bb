/*
 * The class states in order: before, on, after.
 */
package com.zaltenex.edu.component.classstate.model;

public enum ClassState {
    Before, On, After
}
