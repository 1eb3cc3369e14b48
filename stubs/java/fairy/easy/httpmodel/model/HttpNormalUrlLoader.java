// Stand-in for fairy-easy HttpModel's HttpNormalUrlLoader (not served): the plain host loader the
// checks are configured with.
package fairy.easy.httpmodel.model;

public class HttpNormalUrlLoader {
}
