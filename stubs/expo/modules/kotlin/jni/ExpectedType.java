// Stand-in for expo's ExpectedType: the JS types an argument accepts.
package expo.modules.kotlin.jni;

public final class ExpectedType {
    public final SingleType[] possibleTypes;

    public ExpectedType(SingleType... possibleTypes) {
        this.possibleTypes = possibleTypes;
    }
}
