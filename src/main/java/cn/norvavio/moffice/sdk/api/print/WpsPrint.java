package cn.norvavio.moffice.sdk.api.print;

/**
 * Print service of the SDK, registered by the router; the tree calls none of its members.
 */
public interface WpsPrint {
}
