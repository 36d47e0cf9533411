/*
 * Accumulates message text. MessageDialog passes a fresh builder to populate and then reads the
 * result once through toString.
 */
package talvatra;

public final class MessageTextBuilder {
    private final StringBuilder text = new StringBuilder();

    public void append(String part) {
        text.append(part);
    }

    public void appendLineBreaks(int count) {
        text.append("\n".repeat(count));
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
