/*
 * Stand-in for the maker's interaction SDK question types (com.zaltenex.interactive, not served),
 * with their wire values.
 */
package com.zaltenex.interactive;

public enum QuestionType {
    NONE(0), SINGLE_CHOICE(1), MULTIPLE_CHOICE(2), JUDGEMENT(3), SUBJECTIVE_QUESTION(4);

    private final int value;

    QuestionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
