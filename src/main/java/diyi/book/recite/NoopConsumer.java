/*
 * RxJava consumer that ignores every value it receives; accept does not use the stored owner.
 */
package diyi.book.recite;

import io.reactivex.functions.Consumer;

final class NoopConsumer implements Consumer {
    final ReciteComponent owner;

    @Override
    public final void accept(Object obj) throws Exception {
    }

    NoopConsumer(ReciteComponent reciteComponent) {
        owner = reciteComponent;
    }
}
