// Stand-in for the document SDK's licence verifier interface (package not in the tree, not
// served). The router registers an implementation under it; nothing in the tree asks it, and no
// stand-in here grants a licence.
package license.callback;

public interface LicenseVerifier {
}
