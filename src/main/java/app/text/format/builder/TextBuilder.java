/*
 * Chainable wrapper around one StringBuilder: of starts the text, each append adds to it and
 * returns the same builder, and toString gives the text so far.
 */
package app.text.format.builder;

/**
 * Builds a text piece by piece: TextBuilder.of("a").append(1).append("b").toString() gives "a1b".
 */
public final class TextBuilder {

    private final StringBuilder text;

    private TextBuilder(String start) {
        // A null start throws NullPointerException, as the StringBuilder constructor does.
        text = new StringBuilder(start);
    }

    public static TextBuilder of(String start) {
        return new TextBuilder(start);
    }

    public TextBuilder append(long value) {
        text.append(value);
        return this;
    }

    public TextBuilder append(String value) {
        // A null value is appended as the four letters "null".
        text.append(value);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
