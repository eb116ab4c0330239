// Stand-in for RxHttp 1.x's ParameterizedTypeImpl: get(A, B, C) is the nested type A<B<C>>.
package rxhttp.wrapper.entity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * Each level carries exactly one argument: get(List, Set, String) recurses into List<Set<String>>.
 * Passing no types throws ArrayIndexOutOfBoundsException.
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Type rawType;
    private final Type argument;

    private ParameterizedTypeImpl(Type rawType, Type argument) {
        this.rawType = rawType;
        this.argument = argument;
    }

    public static ParameterizedTypeImpl get(Type rawType, Type... types) {
        Type argument = types.length == 1 ? types[0] : get(types[0], Arrays.copyOfRange(types, 1, types.length));
        return new ParameterizedTypeImpl(rawType, argument);
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{argument};
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
