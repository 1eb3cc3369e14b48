// Stand-in for fairy-easy HttpModel's HttpType (not served): the network checks that can be run.
package fairy.easy.httpmodel.resource;

public enum HttpType {
    NET, PING, TRACE_ROUTE
}
