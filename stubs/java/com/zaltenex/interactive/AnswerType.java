/*
 * Stand-in for the maker's interaction SDK answer keys (com.zaltenex.interactive, not served): the
 * wire key of each choice and the letter shown for it.
 */
package com.zaltenex.interactive;

public enum AnswerType {
    A("0", "A"), B("1", "B"), C("2", "C"), D("3", "D"), E("4", "E"), F("5", "F");

    private final String key;
    private final String text;

    AnswerType(String key, String text) {
        this.key = key;
        this.text = text;
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }
}
