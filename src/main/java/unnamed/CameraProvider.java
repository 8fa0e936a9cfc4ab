/*
 * An empty marker interface that CameraInfoImpl extends.
 */
package unnamed;

public interface CameraProvider {}
