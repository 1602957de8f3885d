/*
 * Stateless RxJava mapping function that casts its input to a List and returns it unchanged; a
 * non-List input throws ClassCastException.
 */
package app.detector.data;

import java.util.List;

import io.reactivex.functions.Function;

public final class ListPostProcessor implements Function {
    public static final ListPostProcessor INSTANCE = new ListPostProcessor();

    private ListPostProcessor() {
    }

    @Override
    public final Object apply(Object input) {
        List list = (List) input;
        DetectorDao.asIterable(list);
        return list;
    }
}
