package cn.norvavio.moffice.sdk.sign;

import license.callback.LicenseVerifier;

/**
 * Licence verifier that the router registers. Nothing in the tree consults it, and it grants
 * nothing.
 */
public class SignImpl implements LicenseVerifier {
}
