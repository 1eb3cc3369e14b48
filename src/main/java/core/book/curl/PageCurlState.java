package core.book.curl;

/** A page that takes part in the curl turn: told whether it is the page turning away and how much of it shows. */
public interface PageCurlState {
    void setState(boolean outgoing, float progress);
}
