// Stand-in for the platform's hidden libcore interface sun.nio.cs.HistoricallyNamedCharset, which
// the SDK's class path does not expose: a charset that also has a historical name.
package sun.nio.cs;

public interface HistoricallyNamedCharset {
    String historicalName();
}
