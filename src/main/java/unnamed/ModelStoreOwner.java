/*
 * Anything that can hand out the ModelStore its models live in.
 */
package unnamed;

public interface ModelStoreOwner {
    ModelStore getModelStore();
}
