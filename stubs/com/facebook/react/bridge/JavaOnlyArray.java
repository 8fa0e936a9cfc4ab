// Stand-in for React Native's JavaOnlyArray: a ReadableArray over a plain Java list.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.Arrays;

public class JavaOnlyArray extends ArrayList<Object> implements WritableArray {
    public static JavaOnlyArray of(Object... values) {
        JavaOnlyArray array = new JavaOnlyArray();
        array.addAll(Arrays.asList(values));
        return array;
    }

    @Override
    public void pushDouble(double value) {
        add(value);
    }

    @Override
    public String getString(int index) {
        return (String) get(index);
    }
}
