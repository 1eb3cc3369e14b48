// Stand-in for the document SDK's message builder (package not in the tree, not served).
package text;

public final class MessageBuilder {
    private final StringBuilder text;

    private MessageBuilder(String start) {
        text = new StringBuilder(start);
    }

    public static MessageBuilder newBuilder(String start) {
        return new MessageBuilder(start);
    }

    public MessageBuilder append(String part) {
        text.append(part);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
