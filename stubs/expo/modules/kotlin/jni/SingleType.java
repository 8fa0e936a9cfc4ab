// Stand-in for expo's SingleType: one native type kind with its parameter types.
package expo.modules.kotlin.jni;

public final class SingleType {
    /**
     * Accepts any enum here, while Expo's field is typed as its CppType enum.
     */
    public final Enum<?> expectedCppType;
    public final ExpectedType[] parameterTypes;

    public SingleType(Enum<?> expectedCppType, ExpectedType[] parameterTypes) {
        this.expectedCppType = expectedCppType;
        this.parameterTypes = parameterTypes;
    }
}
