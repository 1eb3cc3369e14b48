package diyi.book.componnet;

import diyi.book.controller.PageComponent;

/**
 * A page component that shows the ripple of a tap on the page.
 */
public interface RippleComponent extends PageComponent {
}
